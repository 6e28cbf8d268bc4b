package com.dallatia.camviewplus.remotesetting.nat.sub.base;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.utils.ObjectCopier;
import com.dallatia.network.common.model.ApiError;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.util.GsonUtils;

import io.reactivex.Observable;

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

    /**
     * A failed load: on the first load the screen offers Exit / Refresh, on a refresh it is told.
     */
    protected void onLoadFailed(boolean refresh) {
        if (refresh) {
            refreshResult.setValue(false);
        } else {
            loadFailed.setValue(true);
        }
    }

    /**
     * Saves pageData through request; a successful save becomes the unchanged state, and closes
     * the screen when exit is true.
     */
    protected void save(Observable<ApiResponse<ApiError>> request, boolean exit) {
        if (pageData == null) return;
        loading.setValue(true);
        request.subscribe(response -> {
            loading.setValue(false);
            if ("success".equals(response.getResult())) {
                originalData = ObjectCopier.copy(pageData);
                ToastUtils.showShort(R.string.IDS_SAVE_SUCCESS);
                saveSuccess.setValue(exit);
            } else {
                ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
            }
        }, error -> {
            loading.setValue(false);
            ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
        });
    }

    protected boolean isDataChanged() {
        return pageData != null && !GsonUtils.getGson().toJson(pageData).equals(GsonUtils.getGson().toJson(originalData));
    }

    public String getString(@StringRes int resId) {
        return getApplication().getString(resId);
    }

    public MutableLiveData<Boolean> getAppearQueryException() {
        return loadFailed;
    }
}
