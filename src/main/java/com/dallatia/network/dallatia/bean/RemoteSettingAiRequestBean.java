package com.dallatia.network.dallatia.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The data of a Range or Get request for an AI, alarm or thermal page: the page type.
 */
public class RemoteSettingAiRequestBean {
    @SerializedName("PageType")
    private String pageType;

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }
}
