package com.dallatia.network.dallatia.bean.ai;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The reply to a face- or plate-group Add: the groups the device now holds.
 */
public class AddFacesGroupResponseBean {
    @SerializedName("Group")
    private List<GroupBean> groupBeanList;

    public List<GroupBean> getGroupBeanList() {
        return groupBeanList;
    }
}
