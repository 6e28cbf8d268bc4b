/*
 * Setting row whose value is a list of CheckItem options, reported as
 * R.id.remote_setting_multiple_choice_checkbox; unlike CheckListItem it has no selected flag.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model;

import com.dallatia.camviewplus.R;

import java.util.List;

public class MultipleChoiceItem extends BaseSettingItem<List<CheckItem>> {

    public MultipleChoiceItem(int id) {
        super(id);
    }

    public MultipleChoiceItem(int id, String labelText) {
        super(id, labelText);
    }

    @Override
    public int getItemType() {
        return R.id.remote_setting_multiple_choice_checkbox;
    }

}
