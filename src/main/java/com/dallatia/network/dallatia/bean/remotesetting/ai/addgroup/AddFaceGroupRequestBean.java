/*
 * Builds the JSON body that creates face groups; the caller sets MsgId and a list of nested
 * GroupBean entries, which Gson writes under Group.
 */
package com.dallatia.network.dallatia.bean.remotesetting.ai.addgroup;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Creates face groups: each with its name and detection type.
 */
public class AddFaceGroupRequestBean {
    @SerializedName("MsgId")
    private String msgId;
    @SerializedName("Group")
    private List<GroupBean> groupBeanList;

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setGroupBeanList(List<GroupBean> groupBeanList) {
        this.groupBeanList = groupBeanList;
    }

    /**
     * One group to create.
     */
    public static class GroupBean {
        /**
         * This nested GroupBean is a request type, distinct from the response GroupBean in the ai
         * package that carries an id; DetectType is sent as 0 if unset.
         */
        @SerializedName("DetectType")
        private int detectType;
        @SerializedName("Name")
        private String name;

        public void setDetectType(int detectType) {
            this.detectType = detectType;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
