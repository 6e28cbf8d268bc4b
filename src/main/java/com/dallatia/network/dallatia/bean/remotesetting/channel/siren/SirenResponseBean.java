/*
 * Holds each channel's current siren values, read from the device into a map keyed by channel. The
 * getter returns that map itself, so a caller can change a channel's ChannelBean through its
 * setters in place. Nothing here checks the values against the bounds in SirenRangeBean.
 */
package com.dallatia.network.dallatia.bean.remotesetting.channel.siren;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * The siren of each channel: on or off, the sound it plays, its volume and how long it sounds
 * (seconds).
 */
public class SirenResponseBean {
    @SerializedName("channel_info")
    private Map<String, ChannelBean> channelInfo;

    public Map<String, ChannelBean> getChannelInfo() {
        return channelInfo;
    }

    /**
     * One channel's values. All four fields are boxed, so a key the device omits stays null and
     * unboxing it would throw.
     */
    public static class ChannelBean {
        @SerializedName("siren_switch")
        private Boolean sirenSwitch;
        @SerializedName("siren_type")
        private String sirenType;
        @SerializedName("volume")
        private Integer volume;
        @SerializedName("duration")
        private Integer duration;

        public Boolean getSirenSwitch() {
            return sirenSwitch;
        }

        public void setSirenSwitch(Boolean sirenSwitch) {
            this.sirenSwitch = sirenSwitch;
        }

        public String getSirenType() {
            return sirenType;
        }

        public void setSirenType(String sirenType) {
            this.sirenType = sirenType;
        }

        public Integer getVolume() {
            return volume;
        }

        /**
         * Any Integer is accepted here; keeping it within the range's MinMax is left to the
         * caller.
         */
        public void setVolume(Integer volume) {
            this.volume = volume;
        }

        public Integer getDuration() {
            return duration;
        }

        public void setDuration(Integer duration) {
            this.duration = duration;
        }
    }
}
