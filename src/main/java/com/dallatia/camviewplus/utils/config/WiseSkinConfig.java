/*
 * Configuration variant with its own skin, feedback address and policy link, casting and smart
 * home turned on, and a null getOldDbPath.
 */
package com.dallatia.camviewplus.utils.config;

public class WiseSkinConfig extends BaseAppConfig {

    @Override
    public String getSkin() {
        return "advisionwise";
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
    public String[] getFeedbackEmail() {
        return new String[]{"support@oem01.example"};
    }

    @Override
    public String getPrivacyPolicyUrl() {
        return "https://oem01.example/en/privacy-policy/";
    }

    @Override
    public String getOldDbPath() {
        // Returns null while getSkin returns a name, unlike configs that use one value for both.
        return null;
    }
}
