/*
 * Row for one port mapping, with internal and external port strings, a disable flag for each, and
 * a checked flag; item type R.id.remote_setting_port_item. It extends the raw BaseSettingItem, so
 * its inherited value holder is untyped.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model;

import androidx.lifecycle.MutableLiveData;

import com.dallatia.camviewplus.R;

public class PortItem extends BaseSettingItem {
	/**
	 * Port strings start null, while the three boolean flags start false.
	 */
	private MutableLiveData<String> internalPort = new MutableLiveData<>();
	private MutableLiveData<String> externalPort = new MutableLiveData<>();
	private MutableLiveData<Boolean> internalPortDisable = new MutableLiveData<>(false);
	private MutableLiveData<Boolean> externalPortDisable = new MutableLiveData<>(false);
	private MutableLiveData<Boolean> checked = new MutableLiveData<>(false);

	public PortItem(int id, String labelText) {
		super(id, labelText);
	}

	@Override
	public int getItemType() {
		return R.id.remote_setting_port_item;
	}

	public MutableLiveData<String> getInternalPort() {
		return internalPort;
	}

	public MutableLiveData<String> getExternalPort() {
		return externalPort;
	}

	public MutableLiveData<Boolean> getIsInternalPortDisable() {
		return internalPortDisable;
	}

	public MutableLiveData<Boolean> getIsExternalPortDisable() {
		return externalPortDisable;
	}

	public MutableLiveData<Boolean> getIsChecked() {
		return checked;
	}
}
