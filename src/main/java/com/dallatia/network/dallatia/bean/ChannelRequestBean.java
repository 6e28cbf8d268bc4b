package com.dallatia.network.dallatia.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A request about one channel, named by its key ("CH1" ...).
 */
public class ChannelRequestBean {
    @SerializedName("Channel")
    private String channel;

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
