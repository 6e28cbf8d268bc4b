/*
 * Base for a settings screen: it holds observable refresh and save flags and a title resource id,
 * and offers refresh and save hooks that do nothing by default plus an abstract back hook.
 */
package com.dallatia.camviewplus.remotesetting.dialog;

import androidx.annotation.StringRes;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public abstract class RemoteSettingBase {
    public final ObservableBoolean refreshEnabled = new ObservableBoolean(true);
    public final ObservableBoolean saveEnabled = new ObservableBoolean(true);
    /**
     * getTitleName() runs while the base constructor initialises fields, before subclass fields
     * are set, so overrides must not depend on subclass instance state.
     */
    public final ObservableInt titleName = new ObservableInt(getTitleName());

    public LiveData<Boolean> getSaveEnable() {
        // Each call creates a new LiveData that already holds true.
        return new MutableLiveData<>(true);
    }

    @StringRes
    public abstract int getTitleName();

    public void onRefresh() {

    }

    public void onSave() {

    }

    public abstract void onBack();
}
