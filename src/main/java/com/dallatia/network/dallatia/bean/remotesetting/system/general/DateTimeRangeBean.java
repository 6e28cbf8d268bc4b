package com.dallatia.network.dallatia.bean.remotesetting.system.general;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * What the device's date and time page allows: the formats, time zones and NTP server length, and
 * for daylight saving its modes, offsets and the month, week and weekday names of its start and
 * end. A field the device does not offer is null.
 */
public class DateTimeRangeBean {
    @SerializedName("date_format")
    private Items dateFormat;
    @SerializedName("time_format")
    private Items timeFormat;
    @SerializedName("time_zone")
    private Items timeZone;
    @SerializedName("ntp_server")
    private Text ntpServer;
    @SerializedName("dst_mode")
    private Items dstMode;
    @SerializedName("time_offset")
    private Items timeOffset;
    private Items month;
    private Items week;
    private Items weekday;

    public Items getDateFormat() {
        return dateFormat;
    }

    public Items getTimeFormat() {
        return timeFormat;
    }

    public Items getTimeZone() {
        return timeZone;
    }

    public Text getNtpServer() {
        return ntpServer;
    }

    public Items getDstMode() {
        return dstMode;
    }

    public Items getTimeOffset() {
        return timeOffset;
    }

    public Items getMonth() {
        return month;
    }

    public Items getWeek() {
        return week;
    }

    public Items getWeekday() {
        return weekday;
    }

    public static class Items {
        private List<String> items;

        public List<String> getItems() {
            return items;
        }
    }

    public static class Text {
        @SerializedName("max_len")
        private int maxLen;

        public int getMaxLen() {
            return maxLen;
        }
    }
}
