package com.dallatia.camviewplus.remotesetting.nat.sub.ai.setup;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.SingleLiveEvent;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.BaseRemoteSettingViewModel;
import com.dallatia.camviewplus.utils.LogUtil;
import com.dallatia.camviewplus.utils.ObjectCopier;
import com.dallatia.network.common.model.AiChannelErrorData;
import com.dallatia.network.common.model.ApiResponse;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Backs a page whose Range and Get hold every channel (T the values, B the range): the range is
 * loaded first, then the values; the rows show one of the channels that can be set, and a save
 * sends every channel. pageData is the copy being edited, originalData the last loaded or saved one.
 */
public abstract class BaseAiSetupViewModel<T, B> extends BaseRemoteSettingViewModel<T> {
    private static final String TAG = "BaseAiSetupViewModel";
    protected B rangeBean;
    /**
     * The channels that can be set; the channel spinner's positions index it.
     */
    protected List<String> supportAiChannels = new ArrayList<>();
    protected int currentChannelIndex = 0;
    private final MutableLiveData<Boolean> noChannelSupportAiSet = new SingleLiveEvent<>();
    protected final MutableLiveData<List<MultiItemEntity>> channelParamData = new SingleLiveEvent<>();
    private final MutableLiveData<ApiResponse<AiChannelErrorData>> result = new SingleLiveEvent<>();

    public BaseAiSetupViewModel(@NonNull Application application) {
        super(application);
    }

    protected abstract Observable<? extends ApiResponse<? extends B>> rangeRequest();

    protected abstract Observable<? extends ApiResponse<? extends T>> getRequest();

    protected abstract Observable<ApiResponse<AiChannelErrorData>> setRequest(T data);

    /**
     * The channels of data that are online and configured, in the order of the page; null when it
     * has no channels.
     */
    protected abstract List<String> getSupportAiChannelList(T data);

    /**
     * Builds the rows of the chosen channel into channelParamData.
     */
    protected abstract void initView();

    @Override
    public void initData() {
        if (device == null || device.getApiLoginInfo() == null) {
            LogUtil.d(TAG, "Device is null, please check send device!!!");
            return;
        }
        queryDataRange(false);
    }

    /**
     * Loads the range, then the values. A failure shows as a failed refresh when isRefresh, else
     * as a failed first load.
     */
    public void queryDataRange(boolean isRefresh) {
        loading.setValue(true);
        rangeRequest().subscribe(response -> {
            if ("success".equals(response.getResult()) && response.getData() != null) {
                rangeBean = response.getData();
                queryData(isRefresh);
            } else {
                onQueryFailed(isRefresh);
            }
        }, error -> onQueryFailed(isRefresh));
    }

    private void queryData(boolean isRefresh) {
        getRequest().subscribe(response -> {
            if (!"success".equals(response.getResult()) || response.getData() == null) {
                onQueryFailed(isRefresh);
                return;
            }
            List<String> channels = getSupportAiChannelList(response.getData());
            if (channels == null) {
                onQueryFailed(isRefresh);
                return;
            }
            loading.setValue(false);
            pageData = response.getData();
            originalData = ObjectCopier.copy(pageData);
            supportAiChannels = channels;
            if (supportAiChannels.isEmpty()) {
                noChannelSupportAiSet.setValue(true);
                return;
            }
            if (currentChannelIndex >= supportAiChannels.size()) {
                currentChannelIndex = 0;
            }
            initView();
            if (isRefresh) {
                refreshResult.setValue(true);
            }
        }, error -> onQueryFailed(isRefresh));
    }

    private void onQueryFailed(boolean isRefresh) {
        loading.setValue(false);
        onLoadFailed(isRefresh);
    }

    public boolean checkDataChanged() {
        return pageData != null && !pageData.equals(originalData);
    }

    /**
     * Sends every channel's values. On success the screen closes when exit is true; a refusal goes
     * to getResult with the device's error code and channel errors.
     */
    public void saveChannelData(boolean exit) {
        if (pageData == null) {
            ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
            return;
        }
        loading.setValue(true);
        setRequest(pageData).subscribe(response -> {
            loading.setValue(false);
            if ("success".equals(response.getResult())) {
                originalData = ObjectCopier.copy(pageData);
                ToastUtils.showShort(R.string.IDS_SAVE_SUCCESS);
                saveSuccess.setValue(exit);
            } else {
                result.setValue(response);
            }
        }, error -> {
            loading.setValue(false);
            ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
        });
    }

    public String getCurrentChannel() {
        return supportAiChannels.get(currentChannelIndex);
    }

    public MutableLiveData<Boolean> getNoChannelSupportAiSet() {
        return noChannelSupportAiSet;
    }

    public MutableLiveData<List<MultiItemEntity>> getChannelParamData() {
        return channelParamData;
    }

    public MutableLiveData<ApiResponse<AiChannelErrorData>> getResult() {
        return result;
    }
}
