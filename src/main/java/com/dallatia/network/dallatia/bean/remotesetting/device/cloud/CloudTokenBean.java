package com.dallatia.network.dallatia.bean.remotesetting.device.cloud;

import com.google.gson.annotations.SerializedName;

/**
 * A Dropbox authorization for the device: an access token, or on devices with short-lived
 * tokens a refresh token with the app's key and its encrypted secret.
 */
public class CloudTokenBean {
    @SerializedName("enc_app_secret")
    private String encAppSecret;
    private String client;
    @SerializedName("app_key")
    private String appKey;
    @SerializedName("refresh_token")
    private String refreshToken;
    @SerializedName("access_token")
    private String accessToken;

    public void setEncAppSecret(String encAppSecret) {
        this.encAppSecret = encAppSecret;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
