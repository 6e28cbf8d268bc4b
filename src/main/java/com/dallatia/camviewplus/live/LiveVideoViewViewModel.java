package com.dallatia.camviewplus.live;

import androidx.databinding.ObservableField;

import com.dallatia.camviewplus.model.data.RSChannel;

/**
 * One live-view window: the channel open in it, and that channel's name ("" when none is open).
 */
public class LiveVideoViewViewModel {
    public final ObservableField<String> mSelectedChannelDevChName = new ObservableField<>("");
    private RSChannel mChannel;

    public RSChannel getChannel() {
        return mChannel;
    }

    public void open(RSChannel channel) {
        mChannel = channel;
        mSelectedChannelDevChName.set(channel.getModel().getChannelName());
    }

    public void close() {
        mChannel = null;
        mSelectedChannelDevChName.set("");
    }
}
