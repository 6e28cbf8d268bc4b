/*
 * Time-entry row with separate hour and minute string holders next to the inherited value, plus a
 * flag that hides the label; item type R.id.remote_setting_edit_time_item.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model;

import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.dallatia.camviewplus.R;

public class EditTimeItem extends BaseSettingItem<String> {

	/**
	 * Final and created once, so observers keep the same holder for this item's lifetime; the
	 * values start null.
	 */
	private final MutableLiveData<String> editHourValue = new MutableLiveData<>();
	private final MutableLiveData<String> editMinuteValue = new MutableLiveData<>();
	/**
	 * Starts false; the getter isHideLabelText returns this field itself, not a boolean.
	 */
	private ObservableField<Boolean> hideLabelText = new ObservableField<>(false);

	public EditTimeItem(int id, String labelText) {
		super(id, labelText);
	}

	public EditTimeItem(int id, String labelText, MutableLiveData<String> labelValue) {
		super(id, labelText, labelValue);
	}

	public EditTimeItem(int id, int labelId, String labelText) {
		super(id, labelId, labelText);
	}

	public EditTimeItem(int id) {
		super(id);
	}

	@Override
	public int getItemType() {
		return R.id.remote_setting_edit_time_item;
	}

	public MutableLiveData<String> getEditHourValue() {
		return editHourValue;
	}

	public MutableLiveData<String> getEditMinuteValue() {
		return editMinuteValue;
	}


	public ObservableField<Boolean> isHideLabelText() {
		return hideLabelText;
	}
}
