package com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model;

import androidx.lifecycle.MutableLiveData;

import com.dallatia.camviewplus.R;

/**
 * Row that names the one channel there is, in place of a channel drop-down.
 */
public class ChannelItem extends BaseSettingItem<String> {

    public ChannelItem(int id, String labelText, MutableLiveData<String> labelValue) {
        super(id, labelText, labelValue);
    }

    @Override
    public int getItemType() {
        return R.id.remote_setting_channel_item;
    }
}
