/*
 * Holds the option lists and the chosen values of a row that has three drop-downs.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model;

import androidx.lifecycle.MutableLiveData;

import com.dallatia.camviewplus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of three drop-downs with a time text after them (content_tv). Each drop-down's chosen text
 * goes to its checked item; labelValue is the time text. labelId tells the rows apart.
 */
public class ThreeSpinnerItem extends BaseSettingItem<String> {
    /**
     * The lists are final and start empty; callers fill them through the getters, so the same list
     * objects stay attached to the row for its whole life.
     */
    private final List<String> firstItems = new ArrayList<>();
    private final List<String> secondItems = new ArrayList<>();
    private final List<String> thirdItems = new ArrayList<>();
    /**
     * One LiveData per drop-down holds that drop-down's chosen text, and each of the three is set
     * and observed on its own.
     */
    private final MutableLiveData<String> checkedFirstItem = new MutableLiveData<>();
    private final MutableLiveData<String> checkedSecondItem = new MutableLiveData<>();
    private final MutableLiveData<String> checkedThirdItem = new MutableLiveData<>();

    /**
     * labelId is passed on to the three-argument BaseSettingItem constructor, together with id and
     * labelText.
     */
    public ThreeSpinnerItem(int id, int labelId, String labelText) {
        super(id, labelId, labelText);
    }

    @Override
    public int getItemType() {
        return R.id.remote_setting_three_spinner_item;
    }

    public List<String> getFirstItems() {
        return firstItems;
    }

    public List<String> getSecondItems() {
        return secondItems;
    }

    public List<String> getThirdItems() {
        return thirdItems;
    }

    public MutableLiveData<String> getCheckedFirstItem() {
        return checkedFirstItem;
    }

    public MutableLiveData<String> getCheckedSecondItem() {
        return checkedSecondItem;
    }

    public MutableLiveData<String> getCheckedThirdItem() {
        return checkedThirdItem;
    }
}
