package com.dallatia.camviewplus.playback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The time span of the recording to play back for an event.
 */
public class PlaybackTimeHelper {
    /**
     * How long the recording of one captured event plays.
     */
    private static final long EVENT_PLAYBACK_MILLIS = 60 * 1000L;

    /**
     * The end of the playback of an event captured at start ("yyyy-MM-dd HH:mm:ss"), in the same
     * form; start itself when it cannot be read.
     */
    public static String endTimeStringFromDateTimeString(String start) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        // any fixed zone: only the clock is moved on
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.format(new Date(format.parse(start).getTime() + EVENT_PLAYBACK_MILLIS));
        } catch (java.text.ParseException e) {
            return start;
        }
    }
}
