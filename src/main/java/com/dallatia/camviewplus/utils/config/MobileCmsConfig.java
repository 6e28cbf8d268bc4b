/*
 * Configuration variant with its own skin, policy link and flags. Card devices, user plans and app
 * rating prompts are turned off, and casting and smart home are turned on.
 */
package com.dallatia.camviewplus.utils.config;

public class MobileCmsConfig extends BaseAppConfig {

    @Override
    public String getSkin() {
        return "xiqmobilecms";
    }

    @Override
    public String getOldDbPath() {
        // Differs from the skin value returned by getSkin.
        return "xiqcms";
    }

    @Override
    public String getPrivacyPolicyUrl() {
        return "https://oem06.example/pages/cms-privacy-policy";
    }

    @Override
    public boolean enableEvaluateAppScore() {
        return false;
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
    public boolean isEnableSmartHome() {
        return true;
    }
}
