package com.dallatia.network.dallatia.bean.remotesetting.schedules;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * The schedules of a schedule page: for each channel, one per schedule type.
 */
public class ScheduleResponseBean {
    @SerializedName("channel_info")
    private Map<String, List<ScheduleBean>> channelInfo;

    public Map<String, List<ScheduleBean>> getChannelInfo() {
        return channelInfo;
    }
}
