/*
 * Configuration variant with its own skin, matching device and client ports, no user plan, and an
 * empty policy link and feedback entry.
 */
package com.dallatia.camviewplus.utils.config;

public class EmptyPolicyConfig extends BaseAppConfig {

    @Override
    public String getSkin() {
        return "eyecam";
    }

    @Override
    public String getOldDbPath() {
        return "eyecam";
    }

    /**
     * The device port and the client port are both 7050.
     */
    @Override
    public int getDefaultPort() {
        return 7050;
    }


    @Override
    public int getDefaultClientPort() {
        return 7050;
    }

    @Override
    public String getPrivacyPolicyUrl() {
        return "";
    }

    @Override
    public boolean isShowUserPlan() {
        return false;
    }

    @Override
    public String[] getFeedbackEmail() {
        // The array holds one element, so its length is 1, not 0.
        return new String[] {""};
    }
}
