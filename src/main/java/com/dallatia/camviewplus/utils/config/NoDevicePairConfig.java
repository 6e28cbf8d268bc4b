/*
 * Configuration variant that uses one name for skin, getOldDbPath and language pack, turns on
 * smart home and casting, and turns off device pairing.
 */
package com.dallatia.camviewplus.utils.config;

public class NoDevicePairConfig extends BaseAppConfig {

    @Override
    public String getSkin() {
        return "isiwiplus";
    }

    @Override
    public String getOldDbPath() {
        return "isiwiplus";
    }

    @Override
    public String getLgPack() {
        return "isiwiplus";
    }

    @Override
    public String getPrivacyPolicyUrl() {
        return "https://www.oem09.example/privacy-policy-cloud.html";
    }

    @Override
    public boolean isEnableSmartHome() {
        return true;
    }

    @Override
    public boolean isEnableCast() {
        return true;
    }

    @Override
    public String[] getFeedbackEmail() {
        return new String[]{"Supporto@oem09.example"};
    }

    /**
     * The only config shown that turns device pairing off.
     */
    @Override
    public boolean isSupportDevicePair() {
        return false;
    }
}
