/*
 * Holds the sound detection page in the form Gson reads from the device and writes back: a map
 * from channel key to that channel's settings, plus a PageType string. Equality and hashing
 * serialize the page with GsonUtils.getGson() and compare the text, so any setter call or PageType
 * change affects them. ChannelBean.copy lets one channel take another's settings, by way of a JSON
 * round trip, while it keeps its own Status, Reason and CopyCh. Both classes implement
 * Serializable. That carries only when every value they hold is serializable too, which includes
 * the untyped timeSchedule.
 */
package com.dallatia.network.dallatia.bean.remotesetting.ai.setup;

import com.dallatia.network.common.util.GsonUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The sound detection settings of every channel, as read from and sent to the device.
 */
public class SoundDetectionResponseBean implements Serializable {
    /**
     * Only Gson fills this map, since it has no setter, and it stays null when the JSON has no
     * ChannelInfo key. The getter returns the stored map, not a copy.
     */
    @SerializedName("ChannelInfo")
    private Map<String, ChannelBean> channelInfo;
    /**
     * PageType has a setter but no getter, so it is seen only in the JSON. Because it is part of
     * that text, two pages that differ only in PageType are not equal.
     */
    @SerializedName("PageType")
    private String pageType;

    public Map<String, ChannelBean> getChannelInfo() {
        return channelInfo;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    /**
     * Two pages are equal when they would send the same JSON.
     */
    @Override
    public boolean equals(Object o) {
        // A null argument fails instanceof and gives false. Otherwise the pages are compared by
        // their whole JSON text, so the order in which the channel map writes its entries matters
        // as much as the values do.
        return o instanceof SoundDetectionResponseBean
                && GsonUtils.getGson().toJson(this).equals(GsonUtils.getGson().toJson(o));
    }

    @Override
    public int hashCode() {
        // Hashes the same text that equals compares, so the result changes after any setter call.
        // A page should not be changed while it is a key in a hash-based collection.
        return GsonUtils.getGson().toJson(this).hashCode();
    }

    /**
     * The sound detection of one channel; Status and Reason say whether the channel can be set.
     */
    public static class ChannelBean implements Serializable {
        /**
         * Status and Reason have getters only, and copy() does not touch them, so a channel keeps
         * its own state when it takes another channel's settings.
         */
        @SerializedName("Status")
        private String status;
        @SerializedName("Reason")
        private String reason;
        @SerializedName("Switch")
        private Boolean switchX;
        @SerializedName("RiseSwitch")
        private Boolean riseSwitch;
        @SerializedName("RiseSensitivity")
        private Integer riseSensitivity;
        @SerializedName("SoundIntensity")
        private Integer soundIntensity;
        @SerializedName("DeclineSwitch")
        private Boolean declineSwitch;
        @SerializedName("DeclineSensitivity")
        private Integer declineSensitivity;
        /**
         * Typed Object, so Gson keeps whatever JSON shape arrives as a map, a list, a Boolean, a
         * Double or a String. It has a getter but no setter, so only Gson or copy() can set it.
         */
        @SerializedName("TimeSchedule")
        private Object timeSchedule;
        @SerializedName("LatchTime")
        private String latchTime;
        @SerializedName("PostRecording")
        private String postRecording;
        @SerializedName("SendEmail")
        private Boolean sendEmail;
        @SerializedName("HttpListening")
        private Boolean httpListening;
        /**
         * The list fields are stored and returned as they are, so a caller who edits a list from a
         * getter edits this channel.
         */
        @SerializedName("AlarmOut")
        private List<String> alarmOut;
        @SerializedName("FtpPictureUpload")
        private Boolean ftpPictureUpload;
        @SerializedName("FtpVideoUpload")
        private Boolean ftpVideoUpload;
        @SerializedName("CloudPicture")
        private Boolean cloudPicture;
        @SerializedName("CloudVideo")
        private Boolean cloudVideo;
        @SerializedName("RecordEnable")
        private Boolean recordenable;
        @SerializedName("FtpPictureUploadChannel")
        private List<String> ftpPictureUploadChannel;
        @SerializedName("RecordChannel")
        private List<String> recordChannel;
        /**
         * CopyCh has no setter, and copy() leaves it alone, as it does Status and Reason.
         */
        @SerializedName("CopyCh")
        private String copyCh;
        /**
         * Each inner list is one row of integers. The number of rows and the length of each row
         * are whatever the device sends, and nothing here checks them.
         */
        @SerializedName("Schedule")
        private List<List<Integer>> schedule;

        public String getStatus() {
            return status;
        }

        public String getReason() {
            return reason;
        }

        public Boolean getSwitchX() {
            return switchX;
        }

        public void setSwitchX(Boolean switchX) {
            this.switchX = switchX;
        }

        public Boolean getRiseSwitch() {
            return riseSwitch;
        }

        public void setRiseSwitch(Boolean riseSwitch) {
            this.riseSwitch = riseSwitch;
        }

        public Integer getRiseSensitivity() {
            return riseSensitivity;
        }

        public void setRiseSensitivity(Integer riseSensitivity) {
            this.riseSensitivity = riseSensitivity;
        }

        public Integer getSoundIntensity() {
            return soundIntensity;
        }

        public void setSoundIntensity(Integer soundIntensity) {
            this.soundIntensity = soundIntensity;
        }

        public Boolean getDeclineSwitch() {
            return declineSwitch;
        }

        public void setDeclineSwitch(Boolean declineSwitch) {
            this.declineSwitch = declineSwitch;
        }

        public Integer getDeclineSensitivity() {
            return declineSensitivity;
        }

        public void setDeclineSensitivity(Integer declineSensitivity) {
            this.declineSensitivity = declineSensitivity;
        }

        public Object getTimeSchedule() {
            return timeSchedule;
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

        public Boolean getHttpListening() {
            return httpListening;
        }

        public void setHttpListening(Boolean httpListening) {
            this.httpListening = httpListening;
        }

        public List<String> getAlarmOut() {
            return alarmOut;
        }

        public void setAlarmOut(List<String> alarmOut) {
            this.alarmOut = alarmOut;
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

        public Boolean getCloudPicture() {
            return cloudPicture;
        }

        public void setCloudPicture(Boolean cloudPicture) {
            this.cloudPicture = cloudPicture;
        }

        public Boolean getCloudVideo() {
            return cloudVideo;
        }

        public void setCloudVideo(Boolean cloudVideo) {
            this.cloudVideo = cloudVideo;
        }

        public Boolean getRecordenable() {
            return recordenable;
        }

        public void setRecordenable(Boolean recordenable) {
            this.recordenable = recordenable;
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

        public List<List<Integer>> getSchedule() {
            return schedule;
        }

        public void setSchedule(List<List<Integer>> schedule) {
            this.schedule = schedule;
        }

        /**
         * Takes every setting of src, leaving this channel's Status, Reason and CopyCh as they are. The
         * values go through JSON, so the two channels share no list or schedule.
         */
        public void copy(ChannelBean src) {
            // Round-tripping src through JSON gives a new object whose lists and nested values are
            // fresh, so later edits to either channel do not reach the other. timeSchedule comes
            // back in Gson's generic form, such as a map, a list or a Double, whatever type src
            // held. A null src serializes to the text null and parses back to null, so the next
            // line then throws NullPointerException.
            ChannelBean c = GsonUtils.getGson().fromJson(GsonUtils.getGson().toJson(src), ChannelBean.class);
            // Copies field by field instead of replacing this object, so anything holding this
            // channel, such as the page's map, sees the new settings. For example, if src has
            // riseSensitivity 50 and status "A", and this channel has riseSensitivity 10 and
            // status "B", this channel ends with riseSensitivity 50 and status "B".
            switchX = c.switchX;
            riseSwitch = c.riseSwitch;
            riseSensitivity = c.riseSensitivity;
            soundIntensity = c.soundIntensity;
            declineSwitch = c.declineSwitch;
            declineSensitivity = c.declineSensitivity;
            timeSchedule = c.timeSchedule;
            latchTime = c.latchTime;
            postRecording = c.postRecording;
            sendEmail = c.sendEmail;
            httpListening = c.httpListening;
            alarmOut = c.alarmOut;
            ftpPictureUpload = c.ftpPictureUpload;
            ftpVideoUpload = c.ftpVideoUpload;
            cloudPicture = c.cloudPicture;
            cloudVideo = c.cloudVideo;
            recordenable = c.recordenable;
            ftpPictureUploadChannel = c.ftpPictureUploadChannel;
            recordChannel = c.recordChannel;
            schedule = c.schedule;
        }
    }
}
