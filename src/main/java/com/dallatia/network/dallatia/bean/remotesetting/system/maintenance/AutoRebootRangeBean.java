package com.dallatia.network.dallatia.bean.remotesetting.system.maintenance;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * What the device's auto-reboot page allows: the periods, the weekdays of a weekly reboot and the
 * days of a monthly one. A device without auto reboot has no auto_reboot field.
 */
public class AutoRebootRangeBean {
    @SerializedName("auto_reboot")
    private Object autoReboot;
    private Items period;
    private Items week;
    private Range day;

    public Object getAutoReboot() {
        return autoReboot;
    }

    public Items getPeriod() {
        return period;
    }

    public Items getWeek() {
        return week;
    }

    public Range getDay() {
        return day;
    }

    public static class Items {
        private List<String> items;

        public List<String> getItems() {
            return items;
        }
    }

    public static class Range {
        private int min;
        private int max;

        public int getMin() {
            return min;
        }

        public int getMax() {
            return max;
        }
    }
}
