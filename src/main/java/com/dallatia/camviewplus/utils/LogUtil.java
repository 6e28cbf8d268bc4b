package com.dallatia.camviewplus.utils;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log. The optional arguments are applied with String.format, so
 * the message may hold format specifiers.
 */
public class LogUtil {

    public static void d(String tag, String msg, Object... args) {
        Log.d(tag, format(msg, args));
    }

    public static void i(String tag, String msg, Object... args) {
        Log.i(tag, format(msg, args));
    }

    public static void e(String tag, String msg, Object... args) {
        Log.e(tag, format(msg, args));
    }

    private static String format(String msg, Object... args) {
        return args == null || args.length == 0 ? String.valueOf(msg) : String.format(msg, args);
    }
}
