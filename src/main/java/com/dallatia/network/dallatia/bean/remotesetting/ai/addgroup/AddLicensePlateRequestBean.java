/*
 * Builds the JSON body that adds plates; each PlateInfoBean names its target group by long id, and
 * Gson sends the list under PlateInfo.
 */
package com.dallatia.network.dallatia.bean.remotesetting.ai.addgroup;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Adds plates to plate groups.
 */
public class AddLicensePlateRequestBean {
    @SerializedName("MsgId")
    private String msgId;
    @SerializedName("PlateInfo")
    private List<PlateInfoBean> plateInfo;

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setPlateInfo(List<PlateInfoBean> plateInfo) {
        this.plateInfo = plateInfo;
    }
}
