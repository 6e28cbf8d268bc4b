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
     * One channel: its key ("CH1", "IP_CH2" ...), its name and whether it offers AI.
     */
    public static class ChannelInfo {
        private String channel;
        private String name;
        private boolean ai;

        public String getChannel() {
            return channel;
        }

        public String getName() {
            return name;
        }

        /**
         * True when the channel offers AI (face) functions.
         */
        public boolean isAi() {
            return ai;
        }
    }
}
