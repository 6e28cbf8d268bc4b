package com.dallatia.camviewplus.model;

/**
 * One channel of a device: its number, counted from 1, and its name.
 */
public class ChannelModel {
    private final int channelNO;
    private final String channelName;

    public ChannelModel(int channelNO, String channelName) {
        this.channelNO = channelNO;
        this.channelName = channelName;
    }

    public int getChannelNO() {
        return channelNO;
    }

    public String getChannelName() {
        return channelName;
    }
}
