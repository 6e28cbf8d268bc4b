package com.dallatia.network.dallatia.bean.ai;

import com.google.gson.annotations.SerializedName;

/**
 * One captured face: its id, channel number, start time in seconds, match similarity in percent
 * (null when unmatched) and base64 image.
 */
public class ApiSnapedFaceInfoBean {
    @SerializedName("UUId")
    private String uuid;
    @SerializedName("Chn")
    private int chn;
    @SerializedName("StartTime")
    private long startTime;
    @SerializedName("Similarity")
    private Float similarity;
    @SerializedName("FaceImage")
    private String faceImage;

    public String getUuid() {
        return uuid;
    }

    public int getChn() {
        return chn;
    }

    public long getStartTime() {
        return startTime;
    }

    public Float getSimilarity() {
        return similarity;
    }

    public String getFaceImage() {
        return faceImage;
    }
}
