/*
 * Builds the JSON body that opens an object search through setters alone; Gson reads the private
 * fields when writing.
 */
package com.dallatia.network.dallatia.bean.ai;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Starts an object search: channel numbers, time span and detection types.
 */
public class SearchSnapedObjectRequest {
    @SerializedName("Engine")
    private int engine;
    @SerializedName("Chn")
    private List<Integer> chn;
    @SerializedName("StartTime")
    private String startTime;
    @SerializedName("EndTime")
    private String endTime;
    /**
     * Type holds the detection types as ints; like Chn, it stays null until set, and with Gson's
     * default settings is then omitted.
     */
    @SerializedName("Type")
    private List<Integer> type;

    public void setEngine(int engine) {
        this.engine = engine;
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

    public void setType(List<Integer> type) {
        this.type = type;
    }
}
