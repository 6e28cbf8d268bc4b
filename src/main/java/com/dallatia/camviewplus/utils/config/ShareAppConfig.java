/*
 * Configuration variant that turns on card devices, casting, app rating, smart home, setting every
 * stream type, a vendor push option and app sharing, and picks its privacy policy page from the
 * app's locale.
 */
package com.dallatia.camviewplus.utils.config;

import com.dallatia.camviewplus.utils.AppConstants;

public class ShareAppConfig extends BaseAppConfig {

    @Override
    public String getOldDbPath() {
        return "rxcamview";
    }

    @Override
    public String getPrivacyPolicyUrl() {
        // Chooses the page by locale. "de-DE" gets the German page, "zh-CN" or "zh-TW" gets the
        // Chinese one, and any other value, such as "de-AT" or null, falls through to the English
        // page.
        String language = AppConstants.getLocaleLanguage();
        if ("de-DE".equals(language)) {
            return "http://policy.oem11.example/app/DE/privacy_policy.html";
        } else if ("zh-CN".equals(language) || "zh-TW".equals(language)) {
            return "http://privacy-policy.oem11.example/app/CN/privacy_policy.html";
        }
        return "http://privacy-policy.oem11.example/app/EN/privacy_policy.html";
    }

    @Override
    public boolean isUseCardDevice() {
        return true;
    }

    @Override
    public boolean isEnableCast() {
        return true;
    }

    @Override
    public boolean enableEvaluateAppScore() {
        return true;
    }

    @Override
    public boolean isEnableSmartHome() {
        return true;
    }

    @Override
    public boolean isSupportSetAllStreamType() {
        return true;
    }

    @Override
    public boolean isSupportBaiDuPushCustomizeVendor() {
        return true;
    }

    @Override
    public boolean enableShareApp() {
        return true;
    }
}
