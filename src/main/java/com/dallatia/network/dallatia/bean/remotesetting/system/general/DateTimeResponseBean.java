/*
 * Holds the date, time, NTP and daylight-saving values of the device as Gson parses them and as
 * the setters prepare them for saving. Every field is a String or a Boolean, so a key missing from
 * the reply stays null instead of taking a default. equals compares all nineteen fields and
 * hashCode a subset of them, so two copies can be compared for any difference in value.
 */
package com.dallatia.network.dallatia.bean.remotesetting.system.general;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * The values of the device's date and time page, as read and as saved. Times are
 * "yyyy-MM-dd HH:mm:ss" (system time, daylight-saving start and end dates) or "HH:mm:ss" (the
 * time of day of a week-mode start and end).
 */
public class DateTimeResponseBean {
    /**
     * Takes part in equals like every other field, so two otherwise identical beans whose time
     * strings differ compare unequal.
     */
    @SerializedName("system_time")
    private String systemTime;
    @SerializedName("date_format")
    private String dateFormat;
    @SerializedName("time_format")
    private String timeFormat;
    @SerializedName("time_zone")
    private String timeZone;
    /**
     * Boolean, not boolean: null means the reply had no such key, and Objects.equals treats it as
     * equal only to another null.
     */
    @SerializedName("ntp_enable")
    private Boolean ntpEnable;
    @SerializedName("ntp_server")
    private String ntpServer;
    @SerializedName("dst_enable")
    private Boolean dstEnable;
    /**
     * The start and end come in two shapes, month, week, weekday and an HH:mm:ss time, or full
     * start and end dates; the bean stores both sets whatever this mode holds.
     */
    @SerializedName("dst_mode")
    private String dstMode;
    /**
     * Kept as text, not parsed as a number, and compared as a string in equals.
     */
    @SerializedName("time_offset")
    private String timeOffset;
    /**
     * Week-mode start: a month, its week and weekday, each as the text the device sends, with
     * startTime as HH:mm:ss.
     */
    @SerializedName("start_month")
    private String startMonth;
    @SerializedName("start_week")
    private String startWeek;
    @SerializedName("start_weekday")
    private String startWeekday;
    @SerializedName("start_time")
    private String startTime;
    @SerializedName("end_month")
    private String endMonth;
    @SerializedName("end_week")
    private String endWeek;
    @SerializedName("end_weekday")
    private String endWeekday;
    @SerializedName("end_time")
    private String endTime;
    /**
     * Date-mode start and end, both as yyyy-MM-dd HH:mm:ss per the class comment.
     */
    @SerializedName("start_date")
    private String startDate;
    @SerializedName("end_date")
    private String endDate;

    public String getSystemTime() {
        return systemTime;
    }

    public void setSystemTime(String systemTime) {
        this.systemTime = systemTime;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public Boolean getNtpEnable() {
        return ntpEnable;
    }

    public void setNtpEnable(Boolean ntpEnable) {
        this.ntpEnable = ntpEnable;
    }

    public String getNtpServer() {
        return ntpServer;
    }

    public void setNtpServer(String ntpServer) {
        this.ntpServer = ntpServer;
    }

    public Boolean getDstEnable() {
        return dstEnable;
    }

    public void setDstEnable(Boolean dstEnable) {
        this.dstEnable = dstEnable;
    }

    public String getDstMode() {
        return dstMode;
    }

    public void setDstMode(String dstMode) {
        this.dstMode = dstMode;
    }

    public String getTimeOffset() {
        return timeOffset;
    }

    public void setTimeOffset(String timeOffset) {
        this.timeOffset = timeOffset;
    }

    public String getStartMonth() {
        return startMonth;
    }

    public void setStartMonth(String startMonth) {
        this.startMonth = startMonth;
    }

    public String getStartWeek() {
        return startWeek;
    }

    public void setStartWeek(String startWeek) {
        this.startWeek = startWeek;
    }

    public String getStartWeekday() {
        return startWeekday;
    }

    public void setStartWeekday(String startWeekday) {
        this.startWeekday = startWeekday;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndMonth() {
        return endMonth;
    }

    public void setEndMonth(String endMonth) {
        this.endMonth = endMonth;
    }

    public String getEndWeek() {
        return endWeek;
    }

    public void setEndWeek(String endWeek) {
        this.endWeek = endWeek;
    }

    public String getEndWeekday() {
        return endWeekday;
    }

    public void setEndWeekday(String endWeekday) {
        this.endWeekday = endWeekday;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference gives true at once; instanceof also yields false for null, so no
        // separate null check is needed.
        if (this == o) return true;
        if (!(o instanceof DateTimeResponseBean)) return false;
        DateTimeResponseBean that = (DateTimeResponseBean) o;
        // Objects.equals is null-safe, so two null fields match and a null against a non-null does
        // not. All nineteen fields take part, so a change to any one of them, even only endDate,
        // makes the beans unequal.
        return Objects.equals(systemTime, that.systemTime) && Objects.equals(dateFormat, that.dateFormat)
                && Objects.equals(timeFormat, that.timeFormat) && Objects.equals(timeZone, that.timeZone)
                && Objects.equals(ntpEnable, that.ntpEnable) && Objects.equals(ntpServer, that.ntpServer)
                && Objects.equals(dstEnable, that.dstEnable) && Objects.equals(dstMode, that.dstMode)
                && Objects.equals(timeOffset, that.timeOffset) && Objects.equals(startMonth, that.startMonth)
                && Objects.equals(startWeek, that.startWeek) && Objects.equals(startWeekday, that.startWeekday)
                && Objects.equals(startTime, that.startTime) && Objects.equals(endMonth, that.endMonth)
                && Objects.equals(endWeek, that.endWeek) && Objects.equals(endWeekday, that.endWeekday)
                && Objects.equals(endTime, that.endTime) && Objects.equals(startDate, that.startDate)
                && Objects.equals(endDate, that.endDate);
    }

    @Override
    public int hashCode() {
        // Hashes only the first eight fields; equal beans agree on those too, so the contract with
        // equals holds, and beans differing only in the offset or the daylight-saving start and
        // end fields share a hash.
        return Objects.hash(systemTime, dateFormat, timeFormat, timeZone, ntpEnable, ntpServer, dstEnable, dstMode);
    }
}
