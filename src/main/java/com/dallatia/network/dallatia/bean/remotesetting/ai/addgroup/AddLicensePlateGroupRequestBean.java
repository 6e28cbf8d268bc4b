/*
 * Builds the JSON body that creates plate groups; each entry is a LicensePlateGroupBean holding
 * only a name, sent as a list under Group.
 */
package com.dallatia.network.dallatia.bean.remotesetting.ai.addgroup;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Creates plate groups.
 */
public class AddLicensePlateGroupRequestBean {
    @SerializedName("MsgId")
    private String msgId;
    @SerializedName("Group")
    private List<LicensePlateGroupBean> groupBeanList;

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setGroupBeanList(List<LicensePlateGroupBean> groupBeanList) {
        this.groupBeanList = groupBeanList;
    }
}
