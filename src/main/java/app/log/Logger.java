/*
 * Passes each tag and message, and for errors the throwable, straight to android.util.Log at
 * debug, warning or error level.
 */
package app.log;

import android.util.Log;

/**
 * Logging facade over android.util.Log.
 */
public final class Logger {
    private Logger() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void warning(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
