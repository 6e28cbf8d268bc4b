package com.dallatia.camviewplus.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * One app-wide timer: timer() replaces the pending one, cancel() drops it. The callback runs on
 * the main thread.
 */
public class TimerUtils {
    private static Disposable sDisposable;

    public interface TimerCallback {
        void doNext(long number);
    }

    public static synchronized void timer(long milliseconds, TimerCallback callback) {
        cancel();
        sDisposable = Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::doNext);
    }

    public static synchronized void cancel() {
        if (sDisposable != null) {
            sDisposable.dispose();
            sDisposable = null;
        }
    }
}
