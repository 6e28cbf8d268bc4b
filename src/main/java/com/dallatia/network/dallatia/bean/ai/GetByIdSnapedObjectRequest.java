/*
 * Write-only Gson request bean for captured objects by id. It is built like the face request, but
 * has an object-image flag and no face, body or feature flags.
 */
package com.dallatia.network.dallatia.bean.ai;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Asks for captured objects by id, saying which images to include (1 yes, 0 no).
 */
public class GetByIdSnapedObjectRequest {
    @SerializedName("UUIds")
    private List<String> uuids;
    @SerializedName("Engine")
    private int engine;
    @SerializedName("WithBackgroud")
    private int withBackgroud;
    @SerializedName("WithObjectImage")
    private int withObjectImage;

    /**
     * Named setUUIds, unlike setUuids in the face request; the setter name does not affect the
     * JSON key, which comes from the annotation.
     */
    public void setUUIds(List<String> uuids) {
        this.uuids = uuids;
    }

    public void setEngine(int engine) {
        this.engine = engine;
    }

    public void setWithBackgroud(int withBackgroud) {
        this.withBackgroud = withBackgroud;
    }

    public void setWithObjectImage(int withObjectImage) {
        this.withObjectImage = withObjectImage;
    }
}
