/*
 * Write-only Gson request bean for changing an assistant's smart-home binding. Callers fill it
 * through setters, and the plain Gson leaves null strings out of the body.
 */
package com.dallatia.network.dallatia.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Changes the smart-home binding of one assistant: Operate is "Bind", "UnBind" or "Apply" (the
 * stream).
 */
public class SmartHomePageSetRequest {
    @SerializedName("SmartHomePage")
    private String smartHomePage;
    @SerializedName("ScreenStream")
    private String screenStream;
    @SerializedName("UserName")
    private String userName;
    @SerializedName("Operate")
    private String operate;
    /**
     * A primitive, so it is always sent, as false unless set, even for an Apply.
     */
    @SerializedName("BindEnable")
    private boolean bindEnable;

    public void setSmartHomePage(String smartHomePage) {
        this.smartHomePage = smartHomePage;
    }

    public void setScreenStream(String screenStream) {
        this.screenStream = screenStream;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }

    public void setBindEnable(boolean bindEnable) {
        this.bindEnable = bindEnable;
    }
}
