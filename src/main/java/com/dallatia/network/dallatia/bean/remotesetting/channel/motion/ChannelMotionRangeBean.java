package com.dallatia.network.dallatia.bean.remotesetting.channel.motion;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * What the motion page offers per channel; a channel it leaves out has no motion detection, and a
 * setting a channel does not offer is null.
 */
public class ChannelMotionRangeBean {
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
     * The settings of a channel; those typed Object are offered when present.
     */
    public static class Items {
        @SerializedName("switch")
        private Object enable;
        @SerializedName("sensitivity")
        private IntOptions sensitivity;
        @SerializedName("smd_camera")
        private Options smdCamera;
        @SerializedName("smd_recorder")
        private Options smdRecorder;
        @SerializedName("network_switch")
        private Options networkSwitch;
        @SerializedName("light_linkage")
        private Object lightLinkage;
        @SerializedName("distance")
        private MinMax distance;
        @SerializedName("region_setting")
        private Object regionSetting;

        public Object getEnable() {
            return enable;
        }

        public IntOptions getSensitivity() {
            return sensitivity;
        }

        public Options getSmdCamera() {
            return smdCamera;
        }

        public Options getSmdRecorder() {
            return smdRecorder;
        }

        public Options getNetworkSwitch() {
            return networkSwitch;
        }

        public Object getLightLinkage() {
            return lightLinkage;
        }

        public MinMax getDistance() {
            return distance;
        }

        public Object getRegionSetting() {
            return regionSetting;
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
