package com.dallatia.camviewplus.remotesetting.nat.sub.system.user;

import android.text.InputType;

import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.RemoteSettingEditTipsItem;

/**
 * The new-password row: a hidden text input with the device's length rule as its tip.
 */
public class NewPasswordItem extends RemoteSettingEditTipsItem {

    public NewPasswordItem(int id, String labelText) {
        super(id, labelText);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
