/*
 * Setting row whose value is a list of CheckItem entries, reported as
 * R.id.remote_setting_rv_check_item. Its extra selected flag starts null, because the
 * MutableLiveData is created without an initial value.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model;

import androidx.lifecycle.MutableLiveData;

import com.dallatia.camviewplus.R;

import java.util.List;

public class CheckListItem extends BaseSettingItem<List<CheckItem>> {
	private final MutableLiveData<Boolean> selected = new MutableLiveData<>();

	public CheckListItem(int id) {
		super(id);
	}

	public CheckListItem(int id, String labelText) {
		super(id, labelText);
	}

	@Override
	public int getItemType() {
		return R.id.remote_setting_rv_check_item;
	}

	public MutableLiveData<Boolean> getSelected() {
		return selected;
	}

}
