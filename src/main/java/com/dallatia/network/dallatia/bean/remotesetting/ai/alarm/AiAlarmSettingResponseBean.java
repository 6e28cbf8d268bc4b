/*
 * Holds the AI alarm linkage page as Gson maps it: a map from channel key to a ChannelBean of
 * linkage flags, strings, channel lists and untyped schedule and voice-prompt data. Getters and
 * setters only read and store fields, with no checks, so a page is edited in place. Its state is
 * whatever the fields hold when it is next serialized. Equality and hash code both come from the
 * JSON text that GsonUtils.getGson() makes of the whole page, so a change to any channel field, to
 * the map or to pageType changes both.
 */
package com.dallatia.network.dallatia.bean.remotesetting.ai.alarm;

import com.dallatia.network.common.util.GsonUtils;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * The AI alarm linkage settings of every channel, as read from and sent to the device.
 */
public class AiAlarmSettingResponseBean {
    /**
     * Holds one entry per key of the JSON ChannelInfo object. It stays null when the JSON has no
     * ChannelInfo, so callers must check it before iterating.
     */
    @SerializedName("ChannelInfo")
    private Map<String, ChannelBean> channelInfo;
    /**
     * Has a setter but no getter, yet it is still serialized with the page, so it takes part in
     * equals and hashCode.
     */
    @SerializedName("PageType")
    private String pageType;

    public Map<String, ChannelBean> getChannelInfo() {
        return channelInfo;
    }

    /**
     * Stores the map itself, not a copy, so later changes to that map show in this page and in its
     * equals result.
     */
    public void setChannelInfo(Map<String, ChannelBean> channelInfo) {
        this.channelInfo = channelInfo;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    /**
     * Two pages are equal when they would send the same JSON.
     */
    @Override
    public boolean equals(Object o) {
        // Compares the two JSON strings character by character, so key and field order in that
        // output count as well as values; null or another type gives false. Example: two pages
        // that differ only in one channel's Buzzer value serialize differently and are unequal,
        // and setting the value back makes them equal again. Each call serializes both pages in
        // full, so the cost grows with the number of channels.
        return o instanceof AiAlarmSettingResponseBean
                && GsonUtils.getGson().toJson(this).equals(GsonUtils.getGson().toJson(o));
    }

    @Override
    public int hashCode() {
        // Hashes the same JSON string that equals compares, so pages that are equal under equals
        // always share a hash. A page whose fields change while it sits in a hash-based collection
        // will no longer be found there.
        return GsonUtils.getGson().toJson(this).hashCode();
    }

    /**
     * The alarm linkage of one channel; Status and Reason say whether the channel can be set.
     */
    public static class ChannelBean {
        /**
         * Status and Reason have getters only; this class reads them and never sets them.
         */
        @SerializedName("Status")
        private String status;
        @SerializedName("Reason")
        private String reason;
        @SerializedName("AlarmType")
        private String alarmType;
        @SerializedName("Buzzer")
        private String buzzer;
        /**
         * Timing values are held as the text the JSON carries; nothing here parses them or bounds
         * them.
         */
        @SerializedName("LatchTime")
        private String latchTime;
        @SerializedName("PostRecording")
        private String postRecording;
        /**
         * Boxed, so a key missing from the JSON stays null rather than false. Unboxing a null
         * getter result in a condition throws NullPointerException.
         */
        @SerializedName("SendEmail")
        private Boolean sendEmail;
        @SerializedName("ShowMessage")
        private Boolean showMessage;
        @SerializedName("FullScreen")
        private Boolean fullScreen;
        @SerializedName("HttpListening")
        private Boolean httpListening;
        @SerializedName("LightLinkage")
        private Boolean lightLinkage;
        @SerializedName("EnforcerlightLinkage")
        private Boolean enforcerlightLinkage;
        @SerializedName("SirenLinkage")
        private Boolean sirenLinkage;
        @SerializedName("FtpPictureUpload")
        private Boolean ftpPictureUpload;
        @SerializedName("FtpVideoUpload")
        private Boolean ftpVideoUpload;
        @SerializedName("PictureToCloud")
        private Boolean pictureToCloud;
        @SerializedName("VideoToCloud")
        private Boolean videoToCloud;
        @SerializedName("RecordEnable")
        private Boolean recordEnable;
        /**
         * Each list holds string entries. The setters below store the list passed in and the
         * getters return that same list, so editing a returned list edits this channel and its
         * page's equality.
         */
        @SerializedName("AlarmOut")
        private List<String> alarmOut;
        @SerializedName("FtpPictureUploadChannel")
        private List<String> ftpPictureUploadChannel;
        @SerializedName("RecordChannel")
        private List<String> recordChannel;
        /**
         * Read-only here, like Status and Reason.
         */
        @SerializedName("CopyCh")
        private String copyCh;
        /**
         * Kept as Object, so this class gives these four values no structure and no setter; they
         * carry whatever Gson built from the JSON.
         */
        @SerializedName("VoicePromptsIndex")
        private Object voicePromptsIndex;
        @SerializedName("VoicePromptsTime")
        private Object voicePromptsTime;
        @SerializedName("VoicePromptsSelect")
        private Object voicePromptsSelect;
        @SerializedName("Schedule")
        private Object schedule;

        public String getStatus() {
            return status;
        }

        public String getReason() {
            return reason;
        }

        public String getAlarmType() {
            return alarmType;
        }

        public void setAlarmType(String alarmType) {
            this.alarmType = alarmType;
        }

        public String getBuzzer() {
            return buzzer;
        }

        public void setBuzzer(String buzzer) {
            this.buzzer = buzzer;
        }

        public String getLatchTime() {
            return latchTime;
        }

        public void setLatchTime(String latchTime) {
            this.latchTime = latchTime;
        }

        public String getPostRecording() {
            return postRecording;
        }

        public void setPostRecording(String postRecording) {
            this.postRecording = postRecording;
        }

        public Boolean getSendEmail() {
            return sendEmail;
        }

        public void setSendEmail(Boolean sendEmail) {
            this.sendEmail = sendEmail;
        }

        public Boolean getShowMessage() {
            return showMessage;
        }

        public void setShowMessage(Boolean showMessage) {
            this.showMessage = showMessage;
        }

        public Boolean getFullScreen() {
            return fullScreen;
        }

        public void setFullScreen(Boolean fullScreen) {
            this.fullScreen = fullScreen;
        }

        public Boolean getHttpListening() {
            return httpListening;
        }

        public void setHttpListening(Boolean httpListening) {
            this.httpListening = httpListening;
        }

        public Boolean getLightLinkage() {
            return lightLinkage;
        }

        public void setLightLinkage(Boolean lightLinkage) {
            this.lightLinkage = lightLinkage;
        }

        public Boolean getEnforcerlightLinkage() {
            return enforcerlightLinkage;
        }

        public void setEnforcerlightLinkage(Boolean enforcerlightLinkage) {
            this.enforcerlightLinkage = enforcerlightLinkage;
        }

        public Boolean getSirenLinkage() {
            return sirenLinkage;
        }

        public void setSirenLinkage(Boolean sirenLinkage) {
            this.sirenLinkage = sirenLinkage;
        }

        public Boolean getFtpPictureUpload() {
            return ftpPictureUpload;
        }

        public void setFtpPictureUpload(Boolean ftpPictureUpload) {
            this.ftpPictureUpload = ftpPictureUpload;
        }

        public Boolean getFtpVideoUpload() {
            return ftpVideoUpload;
        }

        public void setFtpVideoUpload(Boolean ftpVideoUpload) {
            this.ftpVideoUpload = ftpVideoUpload;
        }

        public Boolean getPictureToCloud() {
            return pictureToCloud;
        }

        public void setPictureToCloud(Boolean pictureToCloud) {
            this.pictureToCloud = pictureToCloud;
        }

        public Boolean getVideoToCloud() {
            return videoToCloud;
        }

        public void setVideoToCloud(Boolean videoToCloud) {
            this.videoToCloud = videoToCloud;
        }

        public Boolean getRecordEnable() {
            return recordEnable;
        }

        public void setRecordEnable(Boolean recordEnable) {
            this.recordEnable = recordEnable;
        }

        public List<String> getAlarmOut() {
            return alarmOut;
        }

        public void setAlarmOut(List<String> alarmOut) {
            this.alarmOut = alarmOut;
        }

        public List<String> getFtpPictureUploadChannel() {
            return ftpPictureUploadChannel;
        }

        public void setFtpPictureUploadChannel(List<String> ftpPictureUploadChannel) {
            this.ftpPictureUploadChannel = ftpPictureUploadChannel;
        }

        public List<String> getRecordChannel() {
            return recordChannel;
        }

        public void setRecordChannel(List<String> recordChannel) {
            this.recordChannel = recordChannel;
        }

        public String getCopyCh() {
            return copyCh;
        }

        public Object getVoicePromptsIndex() {
            return voicePromptsIndex;
        }

        public Object getVoicePromptsTime() {
            return voicePromptsTime;
        }

        public Object getVoicePromptsSelect() {
            return voicePromptsSelect;
        }

        public Object getSchedule() {
            return schedule;
        }
    }
}
