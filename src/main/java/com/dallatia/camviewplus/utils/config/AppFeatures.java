package com.dallatia.camviewplus.utils.config;

/**
 * Feature switches of the live view.
 */
public class AppFeatures {

    public boolean isCloseAllLiveChannel() {
        return true;
    }
}
