package com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model;

import androidx.lifecycle.MutableLiveData;

import com.dallatia.camviewplus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down row over a list of texts. A choice sets checkedPosition, and its text goes to
 * checkedItem and to labelValue. The list starts empty and mutable, so callers may add to it.
 */
public class SpinnerItem extends BaseSettingItem<String> {
    private List<String> items = new ArrayList<>();
    private final MutableLiveData<Integer> checkedPosition = new MutableLiveData<>();
    private final MutableLiveData<String> checkedItem = new MutableLiveData<>();

    public SpinnerItem(int id, String labelText) {
        super(id, labelText);
    }

    @Override
    public int getItemType() {
        return R.id.remote_setting_spinner_item;
    }

    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public MutableLiveData<Integer> getCheckedPosition() {
        return checkedPosition;
    }

    public MutableLiveData<String> getCheckedItem() {
        return checkedItem;
    }
}
