package com.dallatia.network.dallatia.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for the smart-home binding of one assistant ("Google" or "Amazon").
 */
public class SmartHomePageGetRequest {
    @SerializedName("SmartHomePage")
    private String smartHomePage;

    public void setSmartHomePage(String smartHomePage) {
        this.smartHomePage = smartHomePage;
    }
}
