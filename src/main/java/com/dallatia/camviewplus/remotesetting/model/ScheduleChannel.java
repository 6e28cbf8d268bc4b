/*
 * Pairs a schedule type with a channel name, both kept as plain strings.
 */
package com.dallatia.camviewplus.remotesetting.model;

public class ScheduleChannel {
    private String channelName;
    private String scheduleType;

    /**
     * The schedule type comes first here, the reverse of the field order, so swapped arguments
     * still compile but store each value in the other field.
     */
    public ScheduleChannel(String scheduleType, String channelName) {
        this.scheduleType = scheduleType;
        this.channelName = channelName;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getScheduleType() {
        return scheduleType;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setScheduleType(String scheduleType) {
        this.scheduleType = scheduleType;
    }
}
