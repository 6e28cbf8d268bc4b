package com.dallatia.camviewplus.model.data;

import androidx.databinding.ObservableBoolean;

import com.dallatia.camviewplus.model.ChannelModel;
import com.dallatia.network.dallatia.api.ApiChannelInfo;

/**
 * A channel of a logged-in device.
 */
public class RSChannel {
    /**
     * Whether the channel's floodlight, its siren (audio alarm) and its red-blue light are on, as
     * the device last told.
     */
    public final ObservableBoolean isFloodLightOn = new ObservableBoolean(false);
    public final ObservableBoolean isFloodAlertOn = new ObservableBoolean(false);
    public final ObservableBoolean isRedBlueLightOn = new ObservableBoolean(false);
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

    /**
     * True when the channel offers AI (face) functions.
     */
    public boolean isShowAi() {
        return channelApiInfo != null && channelApiInfo.isAi();
    }
}
