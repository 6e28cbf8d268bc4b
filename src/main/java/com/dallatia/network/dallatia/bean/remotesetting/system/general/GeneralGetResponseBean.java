/*
 * Holds the General page's device name, timeouts and preview flag as parsed from the device and as
 * changed through the setters before saving. The fields are boxed so an absent key stays null, and
 * equals and hashCode both use all four fields, so two copies compare value by value.
 */
package com.dallatia.network.dallatia.bean.remotesetting.system.general;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * The values of the device's General page, as read and as saved.
 */
public class GeneralGetResponseBean {
    @SerializedName("device_name")
    private String deviceName;
    /**
     * Integer, not int, so a missing value stays null rather than 0.
     */
    @SerializedName("menu_timeouts")
    private Integer menuTimeouts;
    @SerializedName("session_timeout")
    private Integer sessionTimeout;
    @SerializedName("preview_session_timeout")
    private Boolean previewSessionTimeout;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public Integer getMenuTimeouts() {
        return menuTimeouts;
    }

    public void setMenuTimeouts(Integer menuTimeouts) {
        this.menuTimeouts = menuTimeouts;
    }

    public Integer getSessionTimeout() {
        return sessionTimeout;
    }

    public void setSessionTimeout(Integer sessionTimeout) {
        this.sessionTimeout = sessionTimeout;
    }

    public Boolean getPreviewSessionTimeout() {
        return previewSessionTimeout;
    }

    public void setPreviewSessionTimeout(Boolean previewSessionTimeout) {
        this.previewSessionTimeout = previewSessionTimeout;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GeneralGetResponseBean)) return false;
        GeneralGetResponseBean that = (GeneralGetResponseBean) o;
        // Null-safe per field; a single difference, e.g. sessionTimeout 300 against 600, makes the
        // result false.
        return Objects.equals(deviceName, that.deviceName) && Objects.equals(menuTimeouts, that.menuTimeouts)
                && Objects.equals(sessionTimeout, that.sessionTimeout)
                && Objects.equals(previewSessionTimeout, that.previewSessionTimeout);
    }

    @Override
    public int hashCode() {
        // Uses the same four fields as equals, so equal beans always hash equal.
        return Objects.hash(deviceName, menuTimeouts, sessionTimeout, previewSessionTimeout);
    }
}
