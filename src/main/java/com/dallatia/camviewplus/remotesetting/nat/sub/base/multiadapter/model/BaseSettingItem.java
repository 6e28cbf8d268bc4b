/*
 * Abstract model for one row of a multi-type settings list; each subclass returns its own
 * item-type id from getItemType, which MultiItemEntity exposes to a multi-type adapter. Each row
 * holds an id, a label given as text or as a string resource, and a value held either in a
 * MutableLiveData or in an ObservableField, chosen by the constructor used. It also holds a
 * disable flag and input-type and length limits for text fields. Fields that a constructor leaves
 * unset keep their defaults.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model;

import android.text.InputType;

import androidx.annotation.StringRes;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.base.SingleLiveEvent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public abstract class BaseSettingItem<T> implements MultiItemEntity {
	private int id;
	/**
	 * Default input type turns off keyboard suggestions; setInputType replaces the whole value,
	 * not single flags.
	 */
	private int inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
	/**
	 * Default length limit of 32; this class only stores it, and readers get it through
	 * getInputLength.
	 */
	private int inputLength = 32;
	@StringRes private int labelId;
	private String labelText = "";
	/**
	 * Defaults to a SingleLiveEvent; the constructor taking a MutableLiveData swaps in the
	 * caller's holder.
	 */
	private MutableLiveData<T> labelValue = new SingleLiveEvent<>();

	/**
	 * Rows start enabled.
	 */
	private MutableLiveData<Boolean> disable = new MutableLiveData<>(false);

	public BaseSettingItem(int id) {
		this.id = id;
	}

	public BaseSettingItem(int id, int labelId, String labelText) {
		this.id = id;
		this.labelId = labelId;
		this.labelText = labelText;
	}

	public BaseSettingItem(int id, String labelText) {
		this.id = id;
		this.labelText = labelText;
	}

	/**
	 * Resolves the resource to text at once and does not store labelId, so getLabelId returns 0
	 * for rows built here.
	 */
	public BaseSettingItem(int id, @StringRes int labelId){
	    this.id = id;
	    this.labelText = StringUtils.getString(labelId);
    }

	/**
	 * Keeps the caller's holder instead of a new one, so the caller and the row share one value.
	 */
	public BaseSettingItem(int id, String labelText, MutableLiveData<T> labelValue) {
		this.id = id;
		this.labelText = labelText;
		this.labelValue = labelValue;
	}

	public BaseSettingItem(int id, String labelText, ObservableField<T> observableLabelValue) {
		this.id = id;
		this.labelText = labelText;
		this.observableLabelValue = observableLabelValue;
	}

	public int getId() {
		return id;
	}

	public MutableLiveData<Boolean> getDisable() {
		return disable;
	}

	public int getLabelId() {
		return labelId;
	}

	public void setLabelId(int labelId) {
		this.labelId = labelId;
	}

	public String getLabelText() {
		return labelText;
	}

	public void setLabelText(String labelText) {
		this.labelText = labelText;
	}

	public MutableLiveData<T> getLabelValue() {
		return labelValue;
	}

	/**
	 * Separate from labelValue; nothing in this class copies values between the two holders.
	 */
	private ObservableField<T> observableLabelValue = new ObservableField<>();

	public ObservableField<T> getObservableLabelValue() {
		return observableLabelValue;
	}

	public void setObservableLabelValue(ObservableField<T> observableLabelValue) {
		this.observableLabelValue = observableLabelValue;
	}

	public int getInputType() {
		return inputType;
	}


	public void setInputType(int inputType) {
		this.inputType = inputType;
	}

	public int getInputLength() {
		return inputLength;
	}


	public void setInputLength(int inputLength) {
		this.inputLength = inputLength;
	}

	/**
	 * SOURCE retention means the marker is dropped at compile time and only tags source elements.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER})
	public @interface BindingMarker{
	}
}
