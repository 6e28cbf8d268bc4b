/*
 * Configuration variant that shares MobileCmsConfig's skin and flags but has its own policy link
 * and full-window default stream type.
 */
package com.dallatia.camviewplus.utils.config;

public class MobileCmsStreamConfig extends BaseAppConfig {

    @Override
    public String getSkin() {
        return "xiqmobilecms";
    }

    @Override
    public String getOldDbPath() {
        // An empty string, where MobileCmsConfig returns a name.
        return "";
    }

    @Override
    public int getDefaultStreamTypeInFullWindow() {
        // The full-window default stream type is 2 here, against 4 in AiColorConfig.
        return 2;
    }

    @Override
    public boolean isShowUserPlan() {
        return false;
    }

    @Override
    public boolean isUseCardDevice() {
        return false;
    }

    @Override
    public boolean isEnableCast() {
        return true;
    }

    @Override
    public boolean enableEvaluateAppScore() {
        return false;
    }

    @Override
    public boolean isEnableSmartHome() {
        return true;
    }

    @Override
    public String getPrivacyPolicyUrl() {
        return "https://oem06.example/pages/ipcctv-app-privacy-policy";
    }
}
