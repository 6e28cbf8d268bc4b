package com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model;

import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.SingleLiveEvent;

/**
 * Row that opens something else when tapped: clickListener hands the item itself on, once per tap.
 * contentText shows the current choice beside the label, and focused marks the row.
 */
public class ClickItem extends BaseSettingItem<String> {
    private final ObservableField<String> contentText = new ObservableField<>();
    private final MutableLiveData<ClickItem> clickListener = new SingleLiveEvent<>();
    public MutableLiveData<Boolean> focused = new MutableLiveData<>(false);

    public ClickItem(int id, String labelText) {
        super(id, labelText);
    }

    @Override
    public int getItemType() {
        return R.id.remote_setting_skip_item;
    }

    public void onClick() {
        clickListener.setValue(this);
    }

    public ObservableField<String> getContentText() {
        return contentText;
    }

    public LiveData<ClickItem> getClickListener() {
        return clickListener;
    }
}
