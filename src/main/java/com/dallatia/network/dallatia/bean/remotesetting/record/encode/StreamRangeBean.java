package com.dallatia.network.dallatia.bean.remotesetting.record.encode;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * What one stream's encode page offers per channel: the choices or bounds of each setting. A
 * setting the channel does not offer is null.
 */
public class StreamRangeBean {
    @SerializedName("channel_info")
    private ChannelInfo channelInfo;

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    /**
     * The channels, by channel key.
     */
    public static class ChannelInfo {
        @SerializedName("items")
        private Map<String, ChannelRange> items;

        public Map<String, ChannelRange> getItems() {
            return items;
        }
    }

    /**
     * One channel's range.
     */
    public static class ChannelRange {
        @SerializedName("items")
        private Items items;

        public Items getItems() {
            return items;
        }
    }

    /**
     * The settings of a channel; audio is offered when present.
     */
    public static class Items {
        @SerializedName("resolution")
        private Options resolution;
        @SerializedName("fps")
        private IntOptions fps;
        @SerializedName("bitrate_mode")
        private Options bitrateMode;
        @SerializedName("video_quality")
        private Options videoQuality;
        @SerializedName("bitrate")
        private MinMax bitrate;
        @SerializedName("video_encode_type")
        private Options videoEncodeType;
        @SerializedName("audio")
        private Object audio;

        public Options getResolution() {
            return resolution;
        }

        public IntOptions getFps() {
            return fps;
        }

        public Options getBitrateMode() {
            return bitrateMode;
        }

        public Options getVideoQuality() {
            return videoQuality;
        }

        public MinMax getBitrate() {
            return bitrate;
        }

        public Options getVideoEncodeType() {
            return videoEncodeType;
        }

        public Object getAudio() {
            return audio;
        }
    }

    /**
     * The values a setting can take.
     */
    public static class Options {
        @SerializedName("items")
        private List<String> items;

        public List<String> getItems() {
            return items;
        }
    }

    /**
     * The numbers a setting can take.
     */
    public static class IntOptions {
        @SerializedName("items")
        private List<Integer> items;

        public List<Integer> getItems() {
            return items;
        }
    }

    /**
     * The bounds of a number.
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
