/*
 * Holds the cloud storage settings read from the device, including a per-channel map of upload
 * folders. equals and hashCode are value-based over all six fields. The channelInfo map takes part
 * in that comparison through FolderName's own equals, so two beans are equal exactly when every
 * field and every channel's folder name match.
 */
package com.dallatia.network.dallatia.bean.remotesetting.device.cloud;

import com.google.gson.annotations.SerializedName;

import java.util.Map;
import java.util.Objects;

/**
 * The device's cloud storage: on or off, the cloud type and its status, overwrite and video type,
 * and the folder each channel uploads to, by channel.
 */
public class CloudResponseBean {
    @SerializedName("cloud_storage")
    private Boolean cloudStorage;
    @SerializedName("cloud_type")
    private String cloudType;
    @SerializedName("cloud_status")
    private String cloudStatus;
    @SerializedName("cloud_overwrite")
    private String cloudOverWrite;
    @SerializedName("video_type")
    private String videoType;
    @SerializedName("channel_info")
    private Map<String, FolderName> channelInfo;

    /**
     * Returns the boxed field, so the result may be null. Unboxing it directly in a condition
     * would throw NullPointerException when the key was missing.
     */
    public Boolean isCloudStorage() {
        return cloudStorage;
    }

    /**
     * Returns the same field as isCloudStorage.
     */
    public Boolean getCloudStorage() {
        return cloudStorage;
    }

    public void setCloudStorage(Boolean cloudStorage) {
        this.cloudStorage = cloudStorage;
    }

    public String getCloudType() {
        return cloudType;
    }

    public void setCloudType(String cloudType) {
        this.cloudType = cloudType;
    }

    /**
     * cloudStatus has no setter, so it only ever holds what Gson read.
     */
    public String getCloudStatus() {
        return cloudStatus;
    }

    public String getCloudOverWrite() {
        return cloudOverWrite;
    }

    public void setCloudOverWrite(String cloudOverWrite) {
        this.cloudOverWrite = cloudOverWrite;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public Map<String, FolderName> getChannelInfo() {
        return channelInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof rejects null and accepts subclasses, so no separate null or getClass check is
        // needed.
        if (!(o instanceof CloudResponseBean)) return false;
        CloudResponseBean that = (CloudResponseBean) o;
        // Objects.equals treats two nulls as equal, so a key missing from both beans does not
        // break equality. The maps compare entry by entry, using FolderName.equals on the values.
        return Objects.equals(cloudStorage, that.cloudStorage) && Objects.equals(cloudType, that.cloudType)
                && Objects.equals(cloudStatus, that.cloudStatus) && Objects.equals(cloudOverWrite, that.cloudOverWrite)
                && Objects.equals(videoType, that.videoType) && Objects.equals(channelInfo, that.channelInfo);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal beans always hash alike.
        return Objects.hash(cloudStorage, cloudType, cloudStatus, cloudOverWrite, videoType, channelInfo);
    }

    public static class FolderName {
        @SerializedName("folder_name")
        private String folderName;

        public String getFolderName() {
            return folderName;
        }

        public void setFolderName(String folderName) {
            this.folderName = folderName;
        }

        @Override
        public boolean equals(Object o) {
            // A null argument fails instanceof and is never equal. Two FolderNames whose names are
            // both null are equal.
            return o instanceof FolderName && Objects.equals(folderName, ((FolderName) o).folderName);
        }

        @Override
        public int hashCode() {
            // Objects.hashCode gives 0 for a null name, which stays consistent with equals
            // treating null names as equal.
            return Objects.hashCode(folderName);
        }
    }
}
