/*
 * Configuration variant with its own skin and policy link and two feedback addresses; other
 * settings come from BaseAppConfig.
 */
package com.dallatia.camviewplus.utils.config;

public class DualFeedbackConfig extends BaseAppConfig {

    @Override
    public String getSkin() {
        return "eurovmsplus";
    }

    @Override
    public String getOldDbPath() {
        return null;
    }

    @Override
    public String[] getFeedbackEmail() {
        // Callers receive both entries in this order.
        return new String[]{"user1@mail.example", "user2@mail.example"};
    }

    @Override
    public String getPrivacyPolicyUrl() {
        return "http://www.oem08.example/Viewer_Privacy_Policy.html";
    }
}
