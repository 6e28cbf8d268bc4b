package com.dallatia.camviewplus.remotesetting.nat.sub.system.general.bean;

/**
 * A date and time the user picked in DatePickerPopupWindow, and which picker it came from.
 */
public class DateTimeBean {
    /**
     * The picker type: 0 system time, 1 and 2 the daylight-saving start and end dates, 3 and 4
     * the times of day of a week-mode start and end.
     */
    private final int pickerType;
    private final int year;
    /**
     * 1 for January.
     */
    private final int month;
    private final int day;
    private final int hour;
    private final int minute;
    private final int second;

    public DateTimeBean(int pickerType, int year, int month, int day, int hour, int minute, int second) {
        this.pickerType = pickerType;
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    public int getPickerType() {
        return pickerType;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }
}
