/*
 * Separator row with item type R.id.remote_setting_divider; its label text comes straight from the
 * constructor.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model;

import com.dallatia.camviewplus.R;

public class DividerItem extends BaseSettingItem<String> {
    public DividerItem(int id, String label) {
        super(id, label);
    }

    @Override
    public int getItemType() {
        return R.id.remote_setting_divider;
    }
}
