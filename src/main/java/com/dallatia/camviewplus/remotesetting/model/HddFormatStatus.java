/*
 * Carries one disk-formatting status parsed with Gson. The annotations bind the JSON keys "HddNO",
 * "Process" and "State" to the fields, so the getter and setter names play no part in the mapping.
 */
package com.dallatia.camviewplus.remotesetting.model;

import com.google.gson.annotations.SerializedName;

public class HddFormatStatus {
    @SerializedName("HddNO")
    private int hddNo;
    @SerializedName("Process")
    private int process;
    @SerializedName("State")
    private int state;

    public int getHddNO() {
        return hddNo;
    }

    public int getProcess() {
        return process;
    }

    public int getState() {
        return state;
    }

    public void setHddNO(int hddNo) {
        this.hddNo = hddNo;
    }

    public void setProcess(int process) {
        this.process = process;
    }

    public void setState(int state) {
        this.state = state;
    }
}
