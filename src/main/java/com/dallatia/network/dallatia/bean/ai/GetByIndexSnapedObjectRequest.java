/*
 * Carries one paging request for object or plate results; the caller fills it through setters and
 * Gson writes each field under its serialized name.
 */
package com.dallatia.network.dallatia.bean.ai;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for one page of the last object or plate search: start index, count, and which images to
 * include (1 yes, 0 no).
 */
public class GetByIndexSnapedObjectRequest {
    @SerializedName("MsgId")
    private String msgId;
    @SerializedName("Engine")
    private int engine;
    /**
     * StartIndex and Count choose a window within the matches counted by the preceding object or
     * plate search.
     */
    @SerializedName("StartIndex")
    private int startIndex;
    @SerializedName("Count")
    private int count;
    /**
     * Every field apart from MsgId is a primitive int, so flags left unset go out as 0, meaning
     * not included.
     */
    @SerializedName("SimpleInfo")
    private int simpleInfo;
    @SerializedName("WithBackgroud")
    private int withBackgroud;
    @SerializedName("WithObjectImage")
    private int withObjectImage;

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setEngine(int engine) {
        this.engine = engine;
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

    public void setWithBackgroud(int withBackgroud) {
        this.withBackgroud = withBackgroud;
    }

    public void setWithObjectImage(int withObjectImage) {
        this.withObjectImage = withObjectImage;
    }
}
