package com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model;

import androidx.lifecycle.MutableLiveData;

import com.dallatia.camviewplus.R;

/**
 * On/off row whose value is a Boolean held in labelValue. isNeedIncreased lets a long label take
 * more than one line.
 */
public class SwitchItem extends BaseSettingItem<Boolean> {
    private final MutableLiveData<Boolean> isNeedIncreased = new MutableLiveData<>(false);

    public SwitchItem(int id, String labelText) {
        super(id, labelText);
    }

    @Override
    public int getItemType() {
        return R.id.remote_setting_switch_item;
    }

    public MutableLiveData<Boolean> getIsNeedIncreased() {
        return isNeedIncreased;
    }
}
