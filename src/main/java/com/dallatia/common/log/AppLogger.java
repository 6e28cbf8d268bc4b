package com.dallatia.common.log;

import android.util.Log;

/**
 * The common library's log: its lines go to android.util.Log.
 */
public class AppLogger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
