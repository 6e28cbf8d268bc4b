/*
 * Holds one stream's encode settings per channel as Gson reads them from the device and as they
 * are written back after edits through the setters. The outer map is a LinkedHashMap, so channels
 * keep the order of their keys in the JSON, and each ChannelInfo uses boxed types so that a
 * setting the channel lacks stays null.
 */
package com.dallatia.network.dallatia.bean.remotesetting.record.encode;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;

/**
 * The encode settings of one stream (main, sub or mobile) of every channel, by channel key, as
 * read from and sent to the device.
 */
public class StreamResponseBean {
    /**
     * Keyed by channel key; iteration follows the order of the reply, which a plain HashMap would
     * not keep.
     */
    @SerializedName("channel_info")
    private LinkedHashMap<String, ChannelInfo> channelInfo;

    public LinkedHashMap<String, ChannelInfo> getChannelInfo() {
        return channelInfo;
    }

    /**
     * One channel's stream; a setting the channel does not have is null.
     */
    public static class ChannelInfo {
        /**
         * With Gson's default settings null fields are left out when serializing, so sending this
         * back writes only the settings that were read or set.
         */
        @SerializedName("resolution")
        private String resolution;
        @SerializedName("fps")
        private Integer fps;
        @SerializedName("bitrate_mode")
        private String bitrateMode;
        @SerializedName("video_quality")
        private String videoQuality;
        @SerializedName("bitrate")
        private Integer bitrate;
        @SerializedName("video_encode_type")
        private String videoEncodeType;
        /**
         * Boolean rather than boolean, so null (no audio setting) differs from false (audio off).
         */
        @SerializedName("audio")
        private Boolean audio;

        public String getResolution() {
            return resolution;
        }

        public void setResolution(String resolution) {
            this.resolution = resolution;
        }

        public Integer getFps() {
            return fps;
        }

        public void setFps(Integer fps) {
            this.fps = fps;
        }

        public String getBitrateMode() {
            return bitrateMode;
        }

        public void setBitrateMode(String bitrateMode) {
            this.bitrateMode = bitrateMode;
        }

        public String getVideoQuality() {
            return videoQuality;
        }

        public void setVideoQuality(String videoQuality) {
            this.videoQuality = videoQuality;
        }

        public Integer getBitrate() {
            return bitrate;
        }

        public void setBitrate(Integer bitrate) {
            this.bitrate = bitrate;
        }

        public String getVideoEncodeType() {
            return videoEncodeType;
        }

        public void setVideoEncodeType(String videoEncodeType) {
            this.videoEncodeType = videoEncodeType;
        }

        public Boolean getAudio() {
            return audio;
        }

        public void setAudio(Boolean audio) {
            this.audio = audio;
        }
    }
}
