package com.dallatia.network.dallatia.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The smart-home binding of one assistant: the bound account, whether it is bound and the stream
 * shown ("Mainstream" or "Substream").
 */
public class SmartHomePageGetResponse {
    @SerializedName("UserName")
    private String userName;
    @SerializedName("BindEnable")
    private boolean bindEnable;
    @SerializedName("ScreenStream")
    private String screenStream;

    public String getUserName() {
        return userName;
    }

    public boolean getBindEnable() {
        return bindEnable;
    }

    public String getScreenStream() {
        return screenStream;
    }
}
