package com.dallatia.network.dallatia.bean.remotesetting.schedules;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * What a schedule page offers: the channels that have it and, for each, its schedule types.
 */
public class ScheduleRangeBean {
    @SerializedName("channel_info")
    private Map<String, List<String>> channelInfo;

    public Map<String, List<String>> getChannelInfo() {
        return channelInfo;
    }
}
