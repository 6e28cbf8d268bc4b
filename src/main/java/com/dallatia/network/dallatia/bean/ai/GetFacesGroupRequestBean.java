package com.dallatia.network.dallatia.bean.ai;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Asks for the face or plate groups (all of them when the id list is empty) and how much of each to
 * include.
 */
public class GetFacesGroupRequestBean {
    @SerializedName("MsgId")
    private String msgId;
    @SerializedName("TypeFlags")
    private int typeFlags;
    @SerializedName("DefaultVal")
    private int defaultVal;
    @SerializedName("GroupsId")
    private List<Integer> groupsId;
    @SerializedName("WithInternal")
    private int withInternal;
    @SerializedName("SimpleInfo")
    private int simpleInfo;

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setTypeFlags(int typeFlags) {
        this.typeFlags = typeFlags;
    }

    public void setDefaultVal(int defaultVal) {
        this.defaultVal = defaultVal;
    }

    public void setGroupsId(List<Integer> groupsId) {
        this.groupsId = groupsId;
    }

    public void setWithInternal(int withInternal) {
        this.withInternal = withInternal;
    }

    public void setSimpleInfo(int simpleInfo) {
        this.simpleInfo = simpleInfo;
    }
}
