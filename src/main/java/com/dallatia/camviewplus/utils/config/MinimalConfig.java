/*
 * Configuration variant that sets only a null getOldDbPath, a policy link and one feedback
 * address; the skin and all flags come from BaseAppConfig.
 */
package com.dallatia.camviewplus.utils.config;

public class MinimalConfig extends BaseAppConfig {

    @Override
    public String getOldDbPath() {
        return null;
    }

    @Override
    public String getPrivacyPolicyUrl() {
        return "https://oem03.example/app/PrivacyPolicy.html";
    }

    @Override
    public String[] getFeedbackEmail() {
        return new String[]{"tech.support@oem03.example"};
    }
}
