package com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base;

import java.util.List;

/**
 * The half hours of the week ([day][half hour], 1 = taken) that the types excluding the one shown
 * already use.
 */
public class MutexScheduleData {
    private final List<List<Integer>> scheduleData;

    public MutexScheduleData(List<List<Integer>> scheduleData) {
        this.scheduleData = scheduleData;
    }

    public List<List<Integer>> getScheduleData() {
        return scheduleData;
    }
}
