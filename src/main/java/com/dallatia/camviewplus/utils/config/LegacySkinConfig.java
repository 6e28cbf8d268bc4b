/*
 * Configuration variant that sets only its skin, the same value for getOldDbPath, and a policy
 * link; everything else comes from BaseAppConfig.
 */
package com.dallatia.camviewplus.utils.config;

public class LegacySkinConfig extends BaseAppConfig {

    @Override
    public String getSkin() {
        return "qsee";
    }

    @Override
    public String getOldDbPath() {
        return "qsee";
    }

    @Override
    public String getPrivacyPolicyUrl() {
        return "http://www.oem04.example/Home/Index/detail/id/60.html";
    }
}
