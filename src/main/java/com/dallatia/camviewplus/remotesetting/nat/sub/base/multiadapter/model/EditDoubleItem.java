/*
 * Edit-tips row with two extra string inputs next to the inherited value; it keeps the parent's
 * validation and text watcher but reports R.id.remote_setting_edit_double_item.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model;

import androidx.lifecycle.MutableLiveData;

import com.dallatia.camviewplus.R;

public class EditDoubleItem extends RemoteSettingEditTipsItem {

	/**
	 * Both start null; the parent's checkTextRegex checks only labelValue and never these two.
	 */
	private MutableLiveData<String> editValueFirst = new MutableLiveData<>();
	private MutableLiveData<String> editValueSecond = new MutableLiveData<>();

	public EditDoubleItem(int id, String labelText) {
		super(id, labelText);
	}

	@Override
	public int getItemType() {
		return R.id.remote_setting_edit_double_item;
	}

	public MutableLiveData<String> getEditValueFirst() {
		return editValueFirst;
	}

	public MutableLiveData<String> getEditValueSecond() {
		return editValueSecond;
	}

}
