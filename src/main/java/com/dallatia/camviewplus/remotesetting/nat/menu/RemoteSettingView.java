package com.dallatia.camviewplus.remotesetting.nat.menu;

/**
 * What the remote-setting host tells its menu: the device it shows and where it was opened from.
 */
public interface RemoteSettingView {

    long getDevicePrimaryKey();

    /**
     * True when opened from live view, where back closes the whole host.
     */
    boolean isFromLive();
}
