package com.dallatia.camviewplus.utils;

import com.google.gson.Gson;

/**
 * Deep copies of the settings beans, taken as the "unchanged" snapshot that edits are compared
 * with.
 */
public class ObjectCopier {
    private static final Gson GSON = new Gson();

    /**
     * A copy of source that shares no object with it, made through its JSON form; null for null.
     */
    @SuppressWarnings("unchecked")
    public static <T> T copy(T source) {
        if (source == null) {
            return null;
        }
        return (T) GSON.fromJson(GSON.toJson(source), source.getClass());
    }
}
