package com.dallatia.network.dallatia.bean.remotesetting.schedules;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One schedule of a setting: its type and, for each day of the week, the hours it is on.
 */
public class ScheduleBean implements Serializable {
    @SerializedName("schedule_type")
    private String scheduleType;
    @SerializedName("week")
    private List<List<Integer>> week;

    public String getScheduleType() {
        return scheduleType;
    }

    /**
     * Seven days from Sunday, each with one value per half hour from 00:00: 1 on, 0 off.
     */
    public List<List<Integer>> getWeek() {
        return week;
    }

    public void setWeek(List<List<Integer>> week) {
        this.week = week;
    }
}
