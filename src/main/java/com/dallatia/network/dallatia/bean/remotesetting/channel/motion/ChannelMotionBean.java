/*
 * Holds every channel's motion detection values, which Gson reads from the channel_info JSON
 * object into an ordered map keyed by channel. Each ChannelInfo keeps its values in boxed types,
 * so a key the device leaves out stays null instead of becoming false or 0. The setters let a
 * channel's entry be edited in place. The grid size, mbcol and mbrow, can only be read.
 */
package com.dallatia.network.dallatia.bean.remotesetting.channel.motion;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * The motion detection values of every channel, by channel key, as read from and sent to the
 * device.
 */
public class ChannelMotionBean {
    /**
     * Declared as LinkedHashMap rather than Map, so Gson builds an insertion-ordered map and the
     * channels iterate in the order the JSON listed them.
     */
    @SerializedName("channel_info")
    private LinkedHashMap<String, ChannelInfo> channelInfo;

    public LinkedHashMap<String, ChannelInfo> getChannelInfo() {
        return channelInfo;
    }

    /**
     * One channel. Its motion area is a grid of mbcol x mbrow blocks: one number per row, whose bit
     * n is set when the block in column n detects motion.
     */
    public static class ChannelInfo {
        /**
         * This is a boxed Boolean, so a channel whose JSON lacks the key yields null rather than
         * false, and callers must null-check it before unboxing; the other boxed fields work the
         * same way.
         */
        @SerializedName("switch")
        private Boolean enable;
        @SerializedName("sensitivity")
        private Integer sensitivity;
        @SerializedName("smd_camera")
        private String smdCamera;
        @SerializedName("smd_recorder")
        private String smdRecorder;
        @SerializedName("network_switch")
        private String networkSwitch;
        @SerializedName("light_linkage")
        private Boolean lightLinkage;
        @SerializedName("distance")
        private Integer distance;
        /**
         * Holds one number per block row. For example, with mbcol 4, a row value of 5 (binary
         * 0101) marks columns 0 and 2 as detecting motion.
         */
        @SerializedName("region_setting")
        private List<Integer> regionSetting;
        /**
         * mbcol and mbrow have getters but no setters, so code using this class cannot change the
         * grid size that was read from the device.
         */
        @SerializedName("mbcol")
        private Integer mbcol;
        @SerializedName("mbrow")
        private Integer mbrow;

        public Boolean getEnable() {
            return enable;
        }

        public void setEnable(Boolean enable) {
            this.enable = enable;
        }

        public Integer getSensitivity() {
            return sensitivity;
        }

        public void setSensitivity(Integer sensitivity) {
            this.sensitivity = sensitivity;
        }

        public String getSmdCamera() {
            return smdCamera;
        }

        public void setSmdCamera(String smdCamera) {
            this.smdCamera = smdCamera;
        }

        public String getSmdRecorder() {
            return smdRecorder;
        }

        public void setSmdRecorder(String smdRecorder) {
            this.smdRecorder = smdRecorder;
        }

        public String getNetworkSwitch() {
            return networkSwitch;
        }

        public void setNetworkSwitch(String networkSwitch) {
            this.networkSwitch = networkSwitch;
        }

        public Boolean getLightLinkage() {
            return lightLinkage;
        }

        public void setLightLinkage(Boolean lightLinkage) {
            this.lightLinkage = lightLinkage;
        }

        public Integer getDistance() {
            return distance;
        }

        public void setDistance(Integer distance) {
            this.distance = distance;
        }

        /**
         * Returns the bean's own list, so changing an element in place changes the bean without
         * calling setRegionSetting.
         */
        public List<Integer> getRegionSetting() {
            return regionSetting;
        }

        public void setRegionSetting(List<Integer> regionSetting) {
            this.regionSetting = regionSetting;
        }

        public Integer getMbcol() {
            return mbcol;
        }

        public Integer getMbrow() {
            return mbrow;
        }
    }
}
