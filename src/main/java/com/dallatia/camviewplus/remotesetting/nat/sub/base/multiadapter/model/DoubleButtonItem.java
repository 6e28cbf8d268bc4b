/*
 * Row with two buttons: onLeftClick and onRightClick run whatever listener was last registered
 * through the matching setter. Registering again replaces the earlier listener.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model;

import com.dallatia.camviewplus.R;

public class DoubleButtonItem extends BaseSettingItem<String> {

    private ButtonClickListener leftButtonListener;
    private ButtonClickListener rightButtonListener;

    public DoubleButtonItem(int id) {
        super(id);
    }

    @Override
    public int getItemType() {
        return R.id.remote_setting_double_button_item;
    }

    /**
     * With no listener set the click is dropped silently, so it is fine to call this before
     * registration.
     */
    public void onLeftClick() {
        if (leftButtonListener != null) {
            leftButtonListener.onButtonClick();
        }
    }

    public void onRightClick() {
        if (rightButtonListener != null) {
            rightButtonListener.onButtonClick();
        }
    }

    public void setLeftButtonClick(ButtonClickListener listener) {
        this.leftButtonListener = listener;
    }

    public void setRightButtonClick(ButtonClickListener listener) {
        this.rightButtonListener = listener;
    }

    /**
     * Takes no arguments, so a listener learns nothing about which row or button fired.
     */
    public interface ButtonClickListener {
        void onButtonClick();
    }

}
