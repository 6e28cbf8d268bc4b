/*
 * Gson target for the data of a refused AI save. It is filled from the JSON keys in the
 * @SerializedName annotations and read through getters only, so its values are whatever the device
 * sent. maxLimitNum is an Integer and stays null when its key is absent. Each channel list is
 * likewise null when its key is missing, so check it before iterating.
 */
package com.dallatia.network.common.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The data of a refused AI save: the limit that was passed and the channels that use each
 * detection.
 */
public class AiChannelErrorData {
    @SerializedName("max_limit_num")
    private Integer maxLimitNum;
    /**
     * A primitive int, so an absent key and a limit of zero both read as 0.
     */
    @SerializedName("max_target_detection_num")
    private int maxTargetDetectionNum;
    @SerializedName("fd_channel")
    private List<String> fdChannel;
    @SerializedName("pdvd_channel")
    private List<String> pdvdChannel;
    @SerializedName("pid_pdvd_channel")
    private List<String> pidPdvdChannel;
    @SerializedName("lcd_pdvd_channel")
    private List<String> lcdPdvdChannel;
    @SerializedName("intrusion_pdvd_channel")
    private List<String> intrusionPdvdChannel;
    @SerializedName("regionentrance_pdvd_channel")
    private List<String> regionentrancePdvdChannel;
    @SerializedName("regionexiting_pdvd_channel")
    private List<String> regionexitingPdvdChannel;

    public Integer getMaxLimitNum() {
        return maxLimitNum;
    }

    public int getMaxTargetDetectionNum() {
        return maxTargetDetectionNum;
    }

    /**
     * Holds channel keys as strings, not the numbers used elsewhere in capture beans.
     */
    public List<String> getFdChannel() {
        return fdChannel;
    }

    public List<String> getPdvdChannel() {
        return pdvdChannel;
    }

    public List<String> getPidPdvdChannel() {
        return pidPdvdChannel;
    }

    public List<String> getLcdPdvdChannel() {
        return lcdPdvdChannel;
    }

    public List<String> getIntrusionPdvdChannel() {
        return intrusionPdvdChannel;
    }

    public List<String> getRegionentrancePdvdChannel() {
        return regionentrancePdvdChannel;
    }

    public List<String> getRegionexitingPdvdChannel() {
        return regionexitingPdvdChannel;
    }
}
