package com.dallatia.network.dallatia.bean.ai;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The face or plate groups and the channel labels the device offers for a search.
 */
public class GetFacesGroupResponseBean {
    @SerializedName("Group")
    private List<GroupBean> group;
    @SerializedName("Channel")
    private List<String> channel;

    public List<GroupBean> getGroup() {
        return group;
    }

    public List<String> getChannel() {
        return channel;
    }
}
