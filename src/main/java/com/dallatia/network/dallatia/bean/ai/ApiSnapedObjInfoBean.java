package com.dallatia.network.dallatia.bean.ai;

import com.google.gson.annotations.SerializedName;

/**
 * One captured object (person, vehicle or plate): its id, channel number, start time in seconds and
 * base64 image.
 */
public class ApiSnapedObjInfoBean {
    @SerializedName("UUId")
    private String uuid;
    @SerializedName("Chn")
    private int chn;
    @SerializedName("StartTime")
    private long startTime;
    @SerializedName("ObjectImage")
    private String objectImage;

    public String getUuid() {
        return uuid;
    }

    public int getChn() {
        return chn;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getObjectImage() {
        return objectImage;
    }
}
