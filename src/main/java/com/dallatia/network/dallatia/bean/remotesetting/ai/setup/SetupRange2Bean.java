package com.dallatia.network.dallatia.bean.remotesetting.ai.setup;

import com.dallatia.network.dallatia.bean.remotesetting.ai.RuleInfoRange;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * What an AI detection page with a time window (setup 2) offers per channel; an option the channel
 * does not offer is null.
 */
public class SetupRange2Bean {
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
         * The options of a channel.
         */
        public static class Items {
            @SerializedName("RuleInfo")
            private RuleInfoRange ruleInfo;

            public RuleInfoRange getRuleInfo() {
                return ruleInfo;
            }
        }
    }
}
