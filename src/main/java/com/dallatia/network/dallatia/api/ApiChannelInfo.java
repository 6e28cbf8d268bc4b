package com.dallatia.network.dallatia.api;

import java.util.List;

/**
 * The channels a device reports at login.
 */
public class ApiChannelInfo {
    private List<ChannelInfo> channels;

    public List<ChannelInfo> getChannels() {
        return channels;
    }

    /**
     * One channel: its key ("CH1", "IP_CH2" ...) and its name.
     */
    public static class ChannelInfo {
        private String channel;
        private String name;

        public String getChannel() {
            return channel;
        }

        public String getName() {
            return name;
        }
    }
}
