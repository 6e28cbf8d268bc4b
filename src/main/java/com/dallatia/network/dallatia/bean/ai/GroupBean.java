package com.dallatia.network.dallatia.bean.ai;

import com.google.gson.annotations.SerializedName;

/**
 * One face or plate group: its name and id.
 */
public class GroupBean {
    @SerializedName("Name")
    private String name;
    @SerializedName("Id")
    private long id;

    public String getName() {
        return name;
    }

    public long getId() {
        return id;
    }
}
