package com.dallatia.network.common.util;

import com.google.gson.Gson;

/**
 * The Gson instance that writes requests and reads replies.
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
