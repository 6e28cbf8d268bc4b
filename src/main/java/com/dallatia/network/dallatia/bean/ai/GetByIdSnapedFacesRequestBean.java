/*
 * Write-only Gson request bean: setters fill the fields, and Gson reads those fields directly, so
 * no getters are needed.
 */
package com.dallatia.network.dallatia.bean.ai;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Asks for captured faces by id, saying which images and data to include (1 yes, 0 no).
 */
public class GetByIdSnapedFacesRequestBean {
    @SerializedName("UUIds")
    private List<String> uuids;
    /**
     * Every int here is primitive and always sent; an unset flag goes out as 0.
     */
    @SerializedName("Engine")
    private int engine;
    @SerializedName("WithFaceImage")
    private int withFaceImage;
    @SerializedName("WithBodyImage")
    private int withBodyImage;
    /**
     * The JSON key is spelled "WithBackgroud" exactly as written and must stay that way to match
     * the device.
     */
    @SerializedName("WithBackgroud")
    private int withBackgroud;
    @SerializedName("WithFeature")
    private int withFeature;

    public void setUuids(List<String> uuids) {
        this.uuids = uuids;
    }

    public void setEngine(int engine) {
        this.engine = engine;
    }

    public void setWithFaceImage(int withFaceImage) {
        this.withFaceImage = withFaceImage;
    }

    public void setWithBodyImage(int withBodyImage) {
        this.withBodyImage = withBodyImage;
    }

    public void setWithBackgroud(int withBackgroud) {
        this.withBackgroud = withBackgroud;
    }

    public void setWithFeature(int withFeature) {
        this.withFeature = withFeature;
    }
}
