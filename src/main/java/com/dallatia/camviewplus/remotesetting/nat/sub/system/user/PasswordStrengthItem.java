/*
 * A row for the password strength meter, holding a bar count as LiveData that the view observes.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.system.user;

import androidx.lifecycle.MutableLiveData;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.BaseSettingItem;

/**
 * The strength meter under the new password: selectCount of its three bars are filled
 * (PasswordTextUtils.getPasswordStrength).
 */
public class PasswordStrengthItem extends BaseSettingItem<Integer> {
    /**
     * Starts at 0, which means no bars are filled.
     */
    private final MutableLiveData<Integer> selectCount = new MutableLiveData<>(0);

    public PasswordStrengthItem(int id, String labelText) {
        super(id, labelText);
    }

    @Override
    public int getItemType() {
        // The adapter uses this id to pick the strength row's layout.
        return R.id.remote_setting_password_strength_item;
    }

    public MutableLiveData<Integer> getSelectCount() {
        return selectCount;
    }
}
