package com.dallatia.camviewplus.remotesetting.nat.sub.system.user;

import android.text.InputType;

import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.EditItem;

/**
 * The row that repeats the new password, as a hidden text input.
 */
public class ConfirmPasswordItem extends EditItem {

    public ConfirmPasswordItem(int id, String labelText) {
        super(id, labelText);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
