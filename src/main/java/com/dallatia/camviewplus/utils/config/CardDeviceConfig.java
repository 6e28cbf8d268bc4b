/*
 * Configuration variant that turns on card devices, casting and smart home and sets its own policy
 * link and feedback address; everything else comes from BaseAppConfig.
 */
package com.dallatia.camviewplus.utils.config;

public class CardDeviceConfig extends BaseAppConfig {

    @Override
    public String getOldDbPath() {
        // An empty string rather than the null some sibling configs return.
        return "";
    }

    @Override
    public String getPrivacyPolicyUrl() {
        return "http://oem02.example/Mobile.aspx";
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
    public boolean isUseCardDevice() {
        return true;
    }

    @Override
    public String[] getFeedbackEmail() {
        return new String[] {"info@oem02.example"};
    }
}
