package com.dallatia.network.dallatia.bean.remotesetting.device.cloud;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The cloud types, overwrite modes and video types that the device's cloud storage offers; null
 * where it offers none.
 */
public class CloudRangeBean {
    @SerializedName("cloud_type")
    private Items cloudType;
    @SerializedName("cloud_overwrite")
    private Items cloudOverWrite;
    @SerializedName("video_type")
    private Items videoType;

    public Items getCloudType() {
        return cloudType;
    }

    public Items getCloudOverWrite() {
        return cloudOverWrite;
    }

    public Items getVideoType() {
        return videoType;
    }

    public static class Items {
        private List<String> items;

        public List<String> getItems() {
            return items;
        }
    }
}
