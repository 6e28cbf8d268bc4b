package com.dallatia.network.dallatia.bean.remotesetting.ai.addgroup;

import com.dallatia.network.dallatia.bean.ai.GroupBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The face or plate groups the device holds, each with its name and id.
 */
public class AiUploadFunctionGetResponseBean {
    @SerializedName("Group")
    private List<GroupBean> groups;

    public List<GroupBean> getGroups() {
        return groups;
    }
}
