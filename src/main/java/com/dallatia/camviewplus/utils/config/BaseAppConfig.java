/*
 * AppConfig.config holds this class unless the manifest names a brand class; each getter returns a
 * fixed value, and a brand changes one by overriding it. getP2PServerParam reads getCustomer, so a
 * brand that overrides getCustomer also changes the P2P parameters.
 */
package com.dallatia.camviewplus.utils.config;

import android.widget.ImageView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The settings of the app when no brand is chosen. Each brand's config overrides the ones it
 * changes.
 */
public class BaseAppConfig {

    public String getSkin() {
        return "";
    }

    public String getOldDbPath() {
        // null here, where the other text getters give the empty string.
        return null;
    }

    public String getPrivacyPolicyUrl() {
        return "";
    }

    public String getLgPack() {
        return "";
    }

    public String getOemType() {
        return "";
    }

    public String getDDNSServerAddress() {
        return "";
    }

    public String[] getFeedbackEmail() {
        // A new empty array on each call, never null.
        return new String[0];
    }

    public boolean isEnableCast() {
        return false;
    }

    public boolean isEnableSmartHome() {
        return false;
    }

    public boolean isUseCardDevice() {
        return false;
    }

    public boolean isShowUserPlan() {
        return true;
    }

    public boolean enableEvaluateAppScore() {
        return true;
    }

    public boolean isSupportSetAllStreamType() {
        return false;
    }

    public boolean isSupportDevicePair() {
        return true;
    }

    public boolean isFishEyeOnCeil() {
        return false;
    }

    public boolean isOnlineSearchUseIpLogin() {
        return false;
    }

    public boolean isSupportBaiDuPushCustomizeVendor() {
        return false;
    }

    public boolean enableShareApp() {
        return false;
    }

    public boolean isSupportVoiceControl() {
        return false;
    }

    public int getDefaultStreamTypeInFullWindow() {
        return 1;
    }

    public int getDefaultPort() {
        return 80;
    }

    public int getDefaultClientPort() {
        return 9000;
    }

    public int getCustomer() {
        return 0;
    }

    public int getPtzSpeedMultiple() {
        return 1;
    }

    /**
     * With getPtzMaxSpeed, the default speed range is 1 to 8, at a multiple of 1.
     */
    public int getPtzMinSpeed() {
        return 1;
    }

    public int getPtzMaxSpeed() {
        return 8;
    }

    public int getMaxDeviceCountLimit() {
        return 64;
    }

    public ImageView.ScaleType getStartUpPageImgScaleType() {
        return ImageView.ScaleType.FIT_XY;
    }

    /**
     * Fills the P2P server parameters; a brand with its own servers puts them in after this.
     */
    public void getP2PServerParam(JSONObject itemObject) {
        try {
            // put replaces only the customer key; the other entries of itemObject stay as they
            // were.
            itemObject.put("customer", getCustomer());
        } catch (JSONException e) {
            // The failure is only printed; itemObject then lacks the customer key, and the caller
            // is not told.
            e.printStackTrace();
        }
    }
}
