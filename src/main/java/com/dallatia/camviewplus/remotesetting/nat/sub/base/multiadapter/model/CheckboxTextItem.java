/*
 * Boolean-valued setting row with item type R.id.remote_setting_checkbox_text; it adds nothing to
 * the base class beyond that type id.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model;

import com.dallatia.camviewplus.R;

public class CheckboxTextItem extends BaseSettingItem<Boolean> {

    public CheckboxTextItem(int id) {
        super(id);
    }

    public CheckboxTextItem(int id, String labelText) {
        super(id, labelText);
    }

    @Override
    public int getItemType() {
        return R.id.remote_setting_checkbox_text;
    }

}
