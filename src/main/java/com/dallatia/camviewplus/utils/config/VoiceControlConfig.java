/*
 * Configuration variant with its own customer number, skin, language pack, DDNS server and
 * start-up image scaling. It turns on card devices, casting, voice control and smart home, and
 * picks its policy page from the app's locale.
 */
package com.dallatia.camviewplus.utils.config;

import android.widget.ImageView;

import com.dallatia.camviewplus.utils.AppConstants;

public class VoiceControlConfig extends BaseAppConfig {

    @Override
    public int getCustomer() {
        return 266;
    }

    @Override
    public String getPrivacyPolicyUrl() {
        // "it-IT" selects the Italian page; every other locale, including other Italian variants,
        // gets the English one.
        return "it-IT".equals(AppConstants.getLocaleLanguage()) ?
                "https://www.oem10.example/it-it/Informativa-privacy-e-cookie" : "https://www.oem10.example/en-us/Cookies-and-Privacy-policy";
    }

    @Override
    public String[] getFeedbackEmail() {
        return new String[]{"cloud@oem10.example"};
    }

    @Override
    public String getSkin() {
        return "iuvspro";
    }

    @Override
    public String getDDNSServerAddress() {
        return "www.ddns.oem10.example";
    }

    @Override
    public String getLgPack() {
        return "iuvspro";
    }

    @Override
    public ImageView.ScaleType getStartUpPageImgScaleType() {
        // CENTER_CROP scales the start-up image to fill its view and crops whatever overflows.
        return ImageView.ScaleType.CENTER_CROP;
    }

    @Override
    public String getOldDbPath() {
        return "iuvspro";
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
    public boolean isSupportVoiceControl() {
        return true;
    }

    @Override
    public boolean isEnableSmartHome() {
        return true;
    }
}
