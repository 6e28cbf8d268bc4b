/*
 * App configuration variant on top of BaseAppConfig, with its own skin, policy link and feedback
 * address, and with casting, smart home and setting every stream type turned on; anything not
 * overridden keeps the base value.
 */
package com.dallatia.camviewplus.utils.config;

public class AiColorConfig extends BaseAppConfig {

    @Override
    public String getSkin() {
        return "aicolor";
    }

    @Override
    public String getOldDbPath() {
        // Returns null here, where some sibling configs return an empty string or a name.
        return null;
    }

    @Override
    public boolean isEnableCast() {
        return true;
    }

    @Override
    public boolean isEnableSmartHome() {
        return true;
    }

    @Override
    public int getDefaultStreamTypeInFullWindow() {
        return 4;
    }

    @Override
    public String getPrivacyPolicyUrl() {
        return "https://www.oem07.example/privacy";
    }

    @Override
    public String[] getFeedbackEmail() {
        return new String[]{"support@oem07.example"};
    }

    @Override
    public boolean isSupportSetAllStreamType() {
        return true;
    }
}
