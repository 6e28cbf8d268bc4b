/*
 * Configuration variant with its own skin, OEM type, customer number, ports and PTZ speed range.
 * It turns on card devices, casting, smart home, fisheye ceiling mounting and IP login for online
 * search.
 */
package com.dallatia.camviewplus.utils.config;

public class PtzSpeedConfig extends BaseAppConfig {

    @Override
    public String getPrivacyPolicyUrl() {
        // The policy page is loaded from the app's bundled assets rather than from a web address.
        return "file:///android_asset/privacy/zipvision/ZipVision-Privacy-Policy.html";
    }

    @Override
    public String getOldDbPath() {
        return null;
    }

    @Override
    public String getSkin() {
        return "zip";
    }

    @Override
    public boolean isUseCardDevice() {
        return true;
    }

    @Override
    public boolean isEnableCast() {
        return true;
    }

    @Override
    public int getCustomer() {
        return 116;
    }

    @Override
    public boolean isFishEyeOnCeil() {
        return true;
    }

    @Override
    public boolean isEnableSmartHome() {
        return true;
    }

    @Override
    public boolean isOnlineSearchUseIpLogin() {
        return true;
    }

    @Override
    public String getOemType() {
        return "zip";
    }

    /**
     * PTZ speed uses a multiple of 1 over a range from 1 to 10.
     */
    @Override
    public int getPtzSpeedMultiple() {
        return 1;
    }

    @Override
    public int getPtzMinSpeed() {
        return 1;
    }

    @Override
    public int getPtzMaxSpeed() {
        return 10;
    }

    /**
     * The device port and the client port are both 8240.
     */
    @Override
    public int getDefaultPort() {
        return 8240;
    }

    @Override
    public int getDefaultClientPort() {
        return 8240;
    }
}
