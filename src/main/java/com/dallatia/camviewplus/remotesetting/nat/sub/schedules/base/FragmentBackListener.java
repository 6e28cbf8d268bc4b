package com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base;

/**
 * Lets the fragment on screen handle the host's back press. A fragment implements either method:
 * onInterceptBack returns true when it took the back press (for example to ask about unsaved
 * changes); by default it hands the press to onBackForward and takes it.
 */
public interface FragmentBackListener {

    default void onBackForward() {
    }

    default boolean onInterceptBack() {
        onBackForward();
        return true;
    }
}
