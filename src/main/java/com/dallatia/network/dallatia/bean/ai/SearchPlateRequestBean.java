/*
 * Builds the JSON body that opens a plate search; it has setters only, so Gson is the sole reader
 * of its fields.
 */
package com.dallatia.network.dallatia.bean.ai;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Starts a plate search: alarm groups, channel numbers, time span, plate numbers and how many
 * characters may differ.
 */
public class SearchPlateRequestBean {
    /**
     * Unlike the face search request, this one has no MsgId field.
     */
    @SerializedName("Engine")
    private int engine;
    /**
     * Unset list fields stay null, and Gson with default settings leaves null fields out of the
     * JSON instead of writing null.
     */
    @SerializedName("AlarmGroup")
    private List<Long> alarmGroup;
    @SerializedName("Chn")
    private List<Integer> chn;
    @SerializedName("StartTime")
    private String startTime;
    @SerializedName("EndTime")
    private String endTime;
    @SerializedName("PlatesId")
    private List<String> platesId;
    /**
     * MaxErrorCharCnt is an int, so a caller who never sets it sends 0.
     */
    @SerializedName("MaxErrorCharCnt")
    private int maxErrorCharCnt;

    public void setEngine(int engine) {
        this.engine = engine;
    }

    public void setAlarmGroup(List<Long> alarmGroup) {
        this.alarmGroup = alarmGroup;
    }

    public void setChn(List<Integer> chn) {
        this.chn = chn;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setPlatesId(List<String> platesId) {
        this.platesId = platesId;
    }

    public void setMaxErrorCharCnt(int maxErrorCharCnt) {
        this.maxErrorCharCnt = maxErrorCharCnt;
    }
}
