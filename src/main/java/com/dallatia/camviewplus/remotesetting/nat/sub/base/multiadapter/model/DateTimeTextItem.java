/*
 * String-valued row with item type R.id.remote_setting_date_time_text_item, plus a plain
 * visibility flag.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model;

import androidx.databinding.ObservableField;

import com.dallatia.camviewplus.R;

public class DateTimeTextItem extends BaseSettingItem<String> {

    /**
     * Public field, true unless the four-argument constructor passes false; a later change
     * notifies no observer.
     */
    public boolean visible = true;

    public DateTimeTextItem(int id) {
        super(id);
    }

    public DateTimeTextItem(int id, String labelText) {
        super(id, labelText);
    }

    /**
     * Shares the caller's ObservableField, so values set by the caller show in this row.
     */
    public DateTimeTextItem(int id, String labelText, ObservableField<String> observableLabelValue) {
        super(id, labelText, observableLabelValue);
    }

    public DateTimeTextItem(int id, String labelText, ObservableField<String> observableLabelValue, boolean visible) {
        super(id, labelText, observableLabelValue);
        this.visible = visible;
    }

    @Override
    public int getItemType() {
        return R.id.remote_setting_date_time_text_item;
    }
}
