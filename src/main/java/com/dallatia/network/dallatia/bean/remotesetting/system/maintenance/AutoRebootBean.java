/*
 * Carries the device's auto-reboot values between JSON and the app, with only auto_reboot renamed
 * from its Java name, and compares two sets of values field by field.
 */
package com.dallatia.network.dallatia.bean.remotesetting.system.maintenance;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * When the device reboots by itself: on or off, every day, week (on a weekday) or month (on a
 * day), at hour:minute.
 */
public class AutoRebootBean {
    @SerializedName("auto_reboot")
    private Boolean autoReboot;
    private String period;
    private String week;
    /**
     * Boxed Integer fields stay null when the reply leaves a key out, so a missing day reads as
     * null rather than 0.
     */
    private Integer day;
    private Integer hour;
    private Integer minute;

    public Boolean getAutoReboot() {
        return autoReboot;
    }

    public void setAutoReboot(Boolean autoReboot) {
        this.autoReboot = autoReboot;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public Integer getDay() {
        return day;
    }

    public void setDay(Integer day) {
        this.day = day;
    }

    public Integer getHour() {
        return hour;
    }

    public void setHour(Integer hour) {
        this.hour = hour;
    }

    public Integer getMinute() {
        return minute;
    }

    public void setMinute(Integer minute) {
        this.minute = minute;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AutoRebootBean)) return false;
        AutoRebootBean that = (AutoRebootBean) o;
        // Objects.equals counts two nulls as equal, so two beans that both lack week and day still
        // match when the other four fields agree.
        return Objects.equals(autoReboot, that.autoReboot) && Objects.equals(period, that.period)
                && Objects.equals(week, that.week) && Objects.equals(day, that.day)
                && Objects.equals(hour, that.hour) && Objects.equals(minute, that.minute);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, so equal beans always give equal
        // hashes.
        return Objects.hash(autoReboot, period, week, day, hour, minute);
    }
}
