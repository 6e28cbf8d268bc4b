/*
 * Builds the JSON body that adds faces, sending MsgId as a JSON number because it is an int here,
 * unlike the string MsgId of the other requests.
 */
package com.dallatia.network.dallatia.bean.remotesetting.ai.addgroup;

import com.dallatia.network.dallatia.bean.ai.FaceInfoBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Adds faces to face groups.
 */
public class RemoteSettingAddFacesRequestBean {
    @SerializedName("MsgId")
    private int msgId;
    /**
     * Count is set on its own; nothing here derives it from faceInfo.
     */
    @SerializedName("Count")
    private int count;
    @SerializedName("FaceInfo")
    private List<FaceInfoBean> faceInfo;

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFaceInfo(List<FaceInfoBean> faceInfo) {
        this.faceInfo = faceInfo;
    }
}
