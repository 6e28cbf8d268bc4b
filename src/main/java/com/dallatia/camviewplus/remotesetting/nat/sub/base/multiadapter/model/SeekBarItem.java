/*
 * Holds a slider row's range and position for its bound layout.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model;

import androidx.lifecycle.MutableLiveData;

import com.dallatia.camviewplus.R;

/**
 * Slider row from min to max; the slider's position is progress.
 */
public class SeekBarItem extends BaseSettingItem<Integer> {
    /**
     * min and max are plain fields, so a bound layout only sees a change when the row is bound
     * again.
     */
    private int min;
    private int max;
    private final MutableLiveData<Integer> progress = new MutableLiveData<>();

    public SeekBarItem(int id, String labelText) {
        super(id, labelText);
    }

    @Override
    public int getItemType() {
        return R.id.remote_setting_seekbar_item;
    }

    /**
     * Sets the range and the position in one call; only progress reaches observers, because min
     * and max do not notify.
     */
    public void setSeekParams(int min, int max, Integer progress) {
        this.min = min;
        this.max = max;
        this.progress.setValue(progress);
    }

    public int getMin() {
        return min;
    }

    public int getMax() {
        return max;
    }

    public MutableLiveData<Integer> getProgress() {
        return progress;
    }
}
