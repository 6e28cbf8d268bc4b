/*
 * Each call reads or writes one boolean in the app's default shared preferences, under key.
 */
package com.dallatia.camviewplus.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The app's own settings, kept on the phone.
 */
public class PreferenceUtils {

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defaultValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        // apply writes to disk in the background; a read right after still sees the new value.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
