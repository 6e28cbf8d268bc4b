package com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model;

import com.dallatia.camviewplus.R;

import java.util.List;

/**
 * Group of permission check items, shown as a two-column grid.
 */
public class PolicyEntity extends BaseSettingItem<List<CheckItem>> {

    public PolicyEntity(int id) {
        super(id);
    }

    @Override
    public int getItemType() {
        return R.id.remote_setting_policy_rv_item;
    }
}
