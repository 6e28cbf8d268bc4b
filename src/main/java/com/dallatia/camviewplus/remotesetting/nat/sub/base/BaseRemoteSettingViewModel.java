package com.dallatia.camviewplus.remotesetting.nat.sub.base;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dallatia.camviewplus.model.data.RSDevice;

/**
 * Shared state of a remote-setting page: the device it talks to, the page's data as edited and
 * as last loaded or saved, and what the screen shows while it loads, refreshes and saves.
 * BaseRemoteSettingFragment sets context and device before initData.
 */
public abstract class BaseRemoteSettingViewModel<T> extends AndroidViewModel {
    protected Context context;
    protected RSDevice device;
    /**
     * True while a request runs: the screen shows a progress dialog.
     */
    protected final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /**
     * True when the first load failed: the screen offers Exit / Refresh.
     */
    protected final MutableLiveData<Boolean> loadFailed = new MutableLiveData<>();
    /**
     * The outcome of a refresh the user asked for; false tells that it failed.
     */
    protected final MutableLiveData<Boolean> refreshResult = new MutableLiveData<>();
    /**
     * Set after a successful save: true when the screen is to close.
     */
    protected final MutableLiveData<Boolean> saveSuccess = new MutableLiveData<>();
    protected T pageData;
    protected T originalData;

    public BaseRemoteSettingViewModel(@NonNull Application application) {
        super(application);
        context = application;
    }

    /**
     * Loads the page; called once the screen is ready.
     */
    public abstract void initData();

    public String getString(@StringRes int resId) {
        return getApplication().getString(resId);
    }

    public MutableLiveData<Boolean> getAppearQueryException() {
        return loadFailed;
    }
}
