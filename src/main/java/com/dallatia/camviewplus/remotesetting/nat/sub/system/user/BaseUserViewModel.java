package com.dallatia.camviewplus.remotesetting.nat.sub.system.user;

import androidx.lifecycle.MutableLiveData;

import com.dallatia.camviewplus.base.BaseLifecycleFragment;
import com.dallatia.camviewplus.base.LifecycleViewModel;
import com.dallatia.camviewplus.base.ViewEvent;

/**
 * Base of the user pages' view models: whether the edited user is enabled, shared between the
 * pages, and the loading events that the page shows as a progress dialog.
 */
public abstract class BaseUserViewModel extends LifecycleViewModel {
    public final MutableLiveData<Boolean> enableLiveData = new MutableLiveData<>();

    protected void showLoading() {
        setViewEvent(new ViewEvent<>(BaseLifecycleFragment.SHOW_LOADING));
    }

    protected void dismissLoading() {
        setViewEvent(new ViewEvent<>(BaseLifecycleFragment.DISMISS_LOADING));
    }
}
