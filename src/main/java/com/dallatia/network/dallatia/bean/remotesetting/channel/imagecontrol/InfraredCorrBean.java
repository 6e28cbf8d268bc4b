/*
 * Carries a one-way thermal correction request: the caller sets a channel and a correction type,
 * and Gson writes both under the snake_case keys.
 */
package com.dallatia.network.dallatia.bean.remotesetting.channel.imagecontrol;

import com.google.gson.annotations.SerializedName;

/**
 * A thermal correction command for one channel: "BackgroundCorr" or "ShutterCorr".
 */
public class InfraredCorrBean {
    @SerializedName("channel")
    private String channel;
    /**
     * The setter accepts any string and does not check it against the two types in the class
     * comment.
     */
    @SerializedName("infrared_corr_type")
    private String infraredCorrType;

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setInfraredCorrType(String infraredCorrType) {
        this.infraredCorrType = infraredCorrType;
    }
}
