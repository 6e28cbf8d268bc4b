/*
 * Holds what one tab of a schedule screen displays. Its fixed values are the type, whether the
 * colour mark shows and that colour, and three LiveData fields are left for the view to observe.
 * The three-argument constructor always shows the colour mark. The tab's background is worked out
 * once from selected: the selected tab gets the timebar colour and the others white. isMutexType
 * starts false.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base;

import androidx.annotation.ColorRes;
import androidx.lifecycle.MutableLiveData;

import com.dallatia.camviewplus.R;

/**
 * One tab of a schedule screen: the schedule type it shows, its colour mark, whether it is the
 * selected tab (its background follows), and whether its type excludes the selected one.
 */
public class ScheduleTabViewModel {
    private final String subType;
    private final boolean showTypeColor;
    @ColorRes
    private final int typeColor;
    private final MutableLiveData<Boolean> isTabSelected;
    private final MutableLiveData<Integer> tabBackGroundColor;
    private final MutableLiveData<Boolean> isMutexType = new MutableLiveData<>(false);

    public ScheduleTabViewModel(String subType, @ColorRes int typeColor, boolean selected) {
        this(subType, true, typeColor, selected);
    }

    public ScheduleTabViewModel(String subType, boolean showTypeColor, @ColorRes int typeColor, boolean selected) {
        this.subType = subType;
        this.showTypeColor = showTypeColor;
        this.typeColor = typeColor;
        isTabSelected = new MutableLiveData<>(selected);
        // Only the selected flag passed to the constructor decides this starting background.
        tabBackGroundColor = new MutableLiveData<>(selected ? R.color.timebar_time_color_normal : R.color.color_white_bg);
    }

    public String getSubType() {
        return subType;
    }

    /**
     * For an unknown type, the name shown is the type string exactly as the device sends it.
     */
    public String getSubTypeName() {
        return ScheduleTypeUtils.getScheduleSubTypeStr(subType);
    }

    public boolean isShowTypeColor() {
        return showTypeColor;
    }

    @ColorRes
    public int getTypeColor() {
        return typeColor;
    }

    public MutableLiveData<Boolean> getIsTabSelected() {
        return isTabSelected;
    }

    public MutableLiveData<Integer> getTabBackGroundColor() {
        return tabBackGroundColor;
    }

    public MutableLiveData<Boolean> getIsMutexType() {
        return isMutexType;
    }
}
