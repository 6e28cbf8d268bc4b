/*
 * String-valued row with item type R.id.remote_setting_not_clickable_button_item; it has no click
 * handling of its own.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model;

import androidx.lifecycle.MutableLiveData;

import com.dallatia.camviewplus.R;

public class NotClickableButtonItem extends BaseSettingItem<String> {

    public NotClickableButtonItem(int id) {
        super(id);
    }

    public NotClickableButtonItem(int id, String labelText) {
        super(id, labelText);
    }

    /**
     * Shares the caller's MutableLiveData, so values the caller sets show in this row.
     */
    public NotClickableButtonItem(int id, String labelText, MutableLiveData<String> labelValue) {
        super(id, labelText, labelValue);
    }

    @Override
    public int getItemType() {
        return R.id.remote_setting_not_clickable_button_item;
    }

}
