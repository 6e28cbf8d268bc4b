package com.dallatia.network.dallatia.bean.remotesetting.ai.addgroup;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The ids of the face or plate groups the device holds.
 */
public class AiUploadFunctionGetIdResponseBean {
    @SerializedName("GroupsId")
    private List<Integer> groupsId;

    public List<Integer> getGroupsId() {
        return groupsId;
    }

    public void setGroupsId(List<Integer> groupsId) {
        this.groupsId = groupsId;
    }
}
