package com.dallatia.network.dallatia.bean.remotesetting.ai.addgroup;

import com.google.gson.annotations.SerializedName;

/**
 * One plate to add: its group id, the plate number as its id, and the owner's sex.
 */
public class PlateInfoBean {
    @SerializedName("GrpId")
    private long grpId;
    @SerializedName("Sex")
    private int sex;
    @SerializedName("Id")
    private String id;

    public void setGrpId(long grpId) {
        this.grpId = grpId;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setId(String id) {
        this.id = id;
    }
}
