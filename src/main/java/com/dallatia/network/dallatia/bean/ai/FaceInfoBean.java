package com.dallatia.network.dallatia.bean.ai;

import com.google.gson.annotations.SerializedName;

/**
 * One face to add to a group: group id, sex (0 male, 1 female), base64 image, name and remark.
 */
public class FaceInfoBean {
    @SerializedName("GrpId")
    private long grpId;
    @SerializedName("Sex")
    private int sex;
    @SerializedName("Image1")
    private String image1;
    @SerializedName("Name")
    private String name;
    @SerializedName("Remark")
    private String remark;

    public void setGrpId(long grpId) {
        this.grpId = grpId;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
