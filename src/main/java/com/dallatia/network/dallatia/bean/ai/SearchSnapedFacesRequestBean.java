/*
 * Builds the JSON body that opens a face search; the match count in its reply then bounds the
 * paging requests that follow.
 */
package com.dallatia.network.dallatia.bean.ai;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Starts a face search: alarm groups, channel numbers and time span.
 */
public class SearchSnapedFacesRequestBean {
    @SerializedName("MsgId")
    private String msgId;
    @SerializedName("Engine")
    private int engine;
    /**
     * WithRecord, like Engine, is a primitive int and goes out as 0 when never set.
     */
    @SerializedName("WithRecord")
    private int withRecord;
    /**
     * AlarmGroup holds longs, the same type as the ids in GroupBean, whereas Chn holds int channel
     * numbers.
     */
    @SerializedName("AlarmGroup")
    private List<Long> alarmGroup;
    @SerializedName("Chn")
    private List<Integer> chn;
    @SerializedName("StartTime")
    private String startTime;
    @SerializedName("EndTime")
    private String endTime;

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setEngine(int engine) {
        this.engine = engine;
    }

    public void setWithRecord(int withRecord) {
        this.withRecord = withRecord;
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
}
