/*
 * Row with item type R.id.remote_setting_qr_code_item whose content text starts equal to the label
 * and can then change through setContentText without touching the label.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model;

import com.dallatia.camviewplus.R;

public class QrCodeItem extends BaseSettingItem {
    private String contentText;

    public QrCodeItem(int id, String labelText) {
        super(id, labelText);
        contentText = labelText;
    }

    @Override
    public int getItemType() {
        return R.id.remote_setting_qr_code_item;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String labelText) {
        this.contentText = labelText;
    }

}
