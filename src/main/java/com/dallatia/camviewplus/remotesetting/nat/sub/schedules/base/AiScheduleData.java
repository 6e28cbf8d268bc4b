package com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base;

import androidx.annotation.ColorRes;

import java.util.List;

/**
 * The week grid of the schedule type shown ([day][half hour], 1 = on) and the colour it is drawn
 * in.
 */
public class AiScheduleData {
    @ColorRes
    private final int scheduleTypeColor;
    private final List<List<Integer>> scheduleData;

    public AiScheduleData(@ColorRes int scheduleTypeColor, List<List<Integer>> scheduleData) {
        this.scheduleTypeColor = scheduleTypeColor;
        this.scheduleData = scheduleData;
    }

    @ColorRes
    public int getScheduleTypeColor() {
        return scheduleTypeColor;
    }

    public List<List<Integer>> getScheduleData() {
        return scheduleData;
    }
}
