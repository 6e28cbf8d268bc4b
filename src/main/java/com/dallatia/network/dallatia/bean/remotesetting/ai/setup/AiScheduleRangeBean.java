package com.dallatia.network.dallatia.bean.remotesetting.ai.setup;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * What the AI or thermal schedule page offers per channel: the channels that have it, whether a
 * channel has the AI schedule switch, and whether its schedules can be copied.
 */
public class AiScheduleRangeBean {
    @SerializedName("ChannelInfo")
    private ChannelInfo channelInfo;

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    /**
     * The channels, by name.
     */
    public static class ChannelInfo {
        @SerializedName("Items")
        private Map<String, ChannelDetail> items;

        public Map<String, ChannelDetail> getItems() {
            return items;
        }
    }

    /**
     * One channel.
     */
    public static class ChannelDetail {
        @SerializedName("Items")
        private Items items;

        public Items getItems() {
            return items;
        }

        /**
         * The options of a channel; an option it does not offer is null.
         */
        public static class Items {
            @SerializedName("AISchedule")
            private Object aiSchedule;

            public Object getAISchedule() {
                return aiSchedule;
            }
        }
    }
}
