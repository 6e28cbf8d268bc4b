/*
 * Carries one paging request for face results as JSON: the caller fills it through setters, and
 * Gson writes each private field under its serialized name, since nothing here reads them back.
 */
package com.dallatia.network.dallatia.bean.ai;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for one page of the last face search: start index, count, and which images and data to
 * include (1 yes, 0 no).
 */
public class GetByIndexSnapedFacesRequestBean {
    @SerializedName("MsgId")
    private String msgId;
    @SerializedName("Engine")
    private int engine;
    /**
     * MatchedFaces is a plain int, so it is sent as 0 unless set.
     */
    @SerializedName("MatchedFaces")
    private int matchedFaces;
    /**
     * StartIndex and Count pick a window within the matches that the preceding face search
     * reported in its Count.
     */
    @SerializedName("StartIndex")
    private int startIndex;
    @SerializedName("Count")
    private int count;
    /**
     * The five int flags default to 0, so any flag the caller never sets is sent as 0, which means
     * leave that part out.
     */
    @SerializedName("SimpleInfo")
    private int simpleInfo;
    @SerializedName("WithFaceImage")
    private int withFaceImage;
    @SerializedName("WithBodyImage")
    private int withBodyImage;
    @SerializedName("WithBackgroud")
    private int withBackgroud;
    @SerializedName("WithFeature")
    private int withFeature;

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setEngine(int engine) {
        this.engine = engine;
    }

    public void setMatchedFaces(int matchedFaces) {
        this.matchedFaces = matchedFaces;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSimpleInfo(int simpleInfo) {
        this.simpleInfo = simpleInfo;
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
