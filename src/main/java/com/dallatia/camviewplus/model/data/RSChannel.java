package com.dallatia.camviewplus.model.data;

import com.dallatia.camviewplus.model.ChannelModel;
import com.dallatia.network.dallatia.api.ApiChannelInfo;

/**
 * A channel of a logged-in device.
 */
public class RSChannel {
    private final RSDevice mDevice;
    private final ChannelModel model;
    private final ApiChannelInfo.ChannelInfo channelApiInfo;

    public RSChannel(RSDevice device, ChannelModel model, ApiChannelInfo.ChannelInfo channelApiInfo) {
        this.mDevice = device;
        this.model = model;
        this.channelApiInfo = channelApiInfo;
    }

    public RSDevice getmDevice() {
        return mDevice;
    }

    public ChannelModel getModel() {
        return model;
    }

    public ApiChannelInfo.ChannelInfo getChannelApiInfo() {
        return channelApiInfo;
    }
}
