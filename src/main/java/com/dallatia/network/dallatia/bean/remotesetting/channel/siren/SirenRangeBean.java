/*
 * Gson reads the siren options into a map from channel key to ChannelRange. A field Gson finds no
 * key for stays null, and that null is how a missing option shows. The siren type gives a list of
 * names, and volume and duration each give a min/max pair.
 */
package com.dallatia.network.dallatia.bean.remotesetting.channel.siren;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * What the siren page offers per channel; an option the channel does not offer is null.
 */
public class SirenRangeBean {
    @SerializedName("channel_info")
    private Map<String, ChannelRange> channelInfo;

    public Map<String, ChannelRange> getChannelInfo() {
        return channelInfo;
    }

    /**
     * The options of one channel.
     */
    public static class ChannelRange {
        /**
         * Typed Object so that Gson accepts whatever JSON shape the device sends here; only
         * whether the field is null is meaningful.
         */
        @SerializedName("siren_switch")
        private Object sirenSwitch;
        @SerializedName("siren_type")
        private Items sirenType;
        @SerializedName("volume")
        private MinMax volume;
        @SerializedName("duration")
        private MinMax duration;

        public Object getSirenSwitch() {
            return sirenSwitch;
        }

        public Items getSirenType() {
            return sirenType;
        }

        public MinMax getVolume() {
            return volume;
        }

        public MinMax getDuration() {
            return duration;
        }
    }

    /**
     * The names that a channel's siren type can take.
     */
    public static class Items {
        @SerializedName("items")
        private List<String> items;

        public List<String> getItems() {
            return items;
        }
    }

    /**
     * min and max are primitive ints, so if the JSON has a MinMax object but lacks one of its
     * bounds, that bound reads 0 rather than null.
     */
    public static class MinMax {
        @SerializedName("min")
        private int min;
        @SerializedName("max")
        private int max;

        public int getMin() {
            return min;
        }

        public int getMax() {
            return max;
        }
    }
}
