package com.dallatia.camviewplus.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates and times as the device writes them. The device reports the times of its captures in
 * seconds since 1970 (UTC); millis2String writes such a time as it reads in UTC, so adding
 * getTimezoneOffset first gives the local time.
 */
public class TimeStringUtils {
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * Today, as "yyyy-MM-dd".
     */
    public static String getNowDay() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
    }

    /**
     * millis as "yyyy-MM-dd HH:mm:ss" in UTC.
     */
    public static String millis2String(long millis) {
        return utcFormat().format(new Date(millis));
    }

    /**
     * How far local time is ahead of UTC now, in milliseconds.
     */
    public static long getTimezoneOffset() {
        return TimeZone.getDefault().getOffset(System.currentTimeMillis());
    }

    static SimpleDateFormat utcFormat() {
        SimpleDateFormat format = new SimpleDateFormat(DATE_TIME, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }
}
