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
}
