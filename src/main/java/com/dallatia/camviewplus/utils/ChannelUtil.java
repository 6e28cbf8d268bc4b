package com.dallatia.camviewplus.utils;

import com.dallatia.camviewplus.model.data.RSChannel;
import com.dallatia.camviewplus.model.data.RSDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel helpers.
 */
public class ChannelUtil {

    /**
     * The device's channels without channel zero (the recorder's composite view), in order.
     */
    public static List<RSChannel> getChannelListNoZero(RSDevice device) {
        List<RSChannel> channels = new ArrayList<>();
        for (RSChannel channel : device.getChannelList()) {
            if (channel.getModel().getChannelNO() != 0) {
                channels.add(channel);
            }
        }
        return channels;
    }
}
