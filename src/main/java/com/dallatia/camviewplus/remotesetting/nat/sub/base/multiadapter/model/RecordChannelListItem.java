/*
 * Row whose value is a list of ChannelOption entries, with item type
 * R.id.remote_setting_record_channel.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model;

import androidx.lifecycle.MutableLiveData;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.remotesetting.nat.sub.component.recordchannel.ChannelOption;

import java.util.List;

public class RecordChannelListItem extends BaseSettingItem<List<ChannelOption>> {

    /**
     * checkedItem starts null and is read through its getter; checked is a public field starting
     * false and has no getter.
     */
    private final MutableLiveData<String> checkedItem = new MutableLiveData<>();
    public MutableLiveData<Boolean> checked = new MutableLiveData<>(false);

    public MutableLiveData<String> getCheckedItem(){
        return checkedItem;
    }

    public RecordChannelListItem(int id, String labelText) {
        super(id, labelText);
    }

    @Override
    public int getItemType() {
        return R.id.remote_setting_record_channel;
    }

}
