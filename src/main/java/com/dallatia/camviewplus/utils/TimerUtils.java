package com.dallatia.camviewplus.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * One app-wide timer: timer() replaces the pending one, cancel() drops it. The callback runs on
 * the main thread, with the number of the tick (0).
 */
public class TimerUtils {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Runnable sPending;

    public interface TimerCallback {
        void doNext(long number);
    }

    public static synchronized void timer(long milliseconds, TimerCallback callback) {
        cancel();
        sPending = () -> callback.doNext(0);
        HANDLER.postDelayed(sPending, milliseconds);
    }

    public static synchronized void cancel() {
        if (sPending != null) {
            HANDLER.removeCallbacks(sPending);
            sPending = null;
        }
    }
}
