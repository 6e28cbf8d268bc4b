package com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model;

import com.dallatia.camviewplus.R;

/**
 * Row with one button that shows the label and runs the given action when pressed.
 */
public class ButtonItem extends BaseSettingItem<String> {
    private DoubleButtonItem.ButtonClickListener buttonListener;

    public ButtonItem(int id, String labelText) {
        super(id, labelText);
    }

    @Override
    public int getItemType() {
        return R.id.remote_setting_button_item;
    }

    public void onButtonClick() {
        if (buttonListener != null) {
            buttonListener.onButtonClick();
        }
    }

    public void setButtonClick(DoubleButtonItem.ButtonClickListener listener) {
        this.buttonListener = listener;
    }
}
