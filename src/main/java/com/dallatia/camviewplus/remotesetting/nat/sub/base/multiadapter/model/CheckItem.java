/*
 * Boolean-valued setting row that reports R.id.remote_setting_check_item as its item type; label
 * and value come from the base class.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model;

import com.dallatia.camviewplus.R;

public class CheckItem extends BaseSettingItem<Boolean> {
    public CheckItem(int id) {
        super(id);
    }

    public CheckItem(int id, String labelText) {
        super(id, labelText);
    }

    @Override
    public int getItemType() {
        return R.id.remote_setting_check_item;
    }
}
