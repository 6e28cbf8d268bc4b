/*
 * Plain text-entry row with item type R.id.remote_setting_edit_item, adding a hint string to the
 * base label, value and input limits.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model;

import androidx.lifecycle.MutableLiveData;

import com.dallatia.camviewplus.R;

public class EditItem extends BaseSettingItem<String> {

	/**
	 * Starts as an empty string, not null.
	 */
	private String hintStr = "";


	public EditItem(int id) {
		super(id);
	}

	public EditItem(int id, String labelText) {
		super(id, labelText);
	}

	public EditItem(int id, String labelText, MutableLiveData<String> labelValue) {
		super(id, labelText, labelValue);
	}

	/**
	 * Stores labelId and labelText as given; neither is resolved from the other.
	 */
	public EditItem(int id, int labelId, String labelText) {
		super(id, labelId, labelText);
	}


	@Override
	public int getItemType() {
		return R.id.remote_setting_edit_item;
	}

	public String getHintStr() {
		return hintStr;
	}

	public void setHintStr(String hintStr) {
		this.hintStr = hintStr;
	}
}
