package com.dallatia.network.dallatia.bean.remotesetting.ai.addgroup;

import com.google.gson.annotations.SerializedName;

/**
 * One plate group to create: its name.
 */
public class LicensePlateGroupBean {
    @SerializedName("Name")
    private String name;

    public void setName(String name) {
        this.name = name;
    }
}
