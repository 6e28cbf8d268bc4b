/*
 * Loads, edits and saves one stream's encode parameters, using streamType to pick the main, sub or
 * mobile calls of StreamApi. initData fetches the allowed range first, and only a successful range
 * triggers the parameter fetch. Both results then go to the repository, which builds the items
 * published through resultData. Edits, change checks and copy calls are delegated to the
 * repository, so streamType must be set before initData or saveData, and the repository must be
 * set before any response arrives. Each request times out after 15 seconds; loading and loadFailed
 * report progress and failure, and saveLiveData carries the save response.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.record.encode;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dallatia.camviewplus.remotesetting.nat.sub.base.BaseRemoteSettingViewModel;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.BaseSettingItem;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.ApiError;
import com.dallatia.network.aisetting.StreamApi;
import com.dallatia.network.dallatia.bean.remotesetting.record.encode.StreamRangeBean;
import com.dallatia.network.dallatia.bean.remotesetting.record.encode.StreamResponseBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class RemoteSettingStreamModel extends BaseRemoteSettingViewModel<StreamResponseBean> {

    /**
     * Kept from the range request so it can be passed to the repository together with the
     * parameters once they load.
     */
    private StreamRangeBean range;
    private StreamResponseBean responseData;
    private RemoteSettingStreamRepository repository;

    private final MutableLiveData<ApiResponse<ApiError>> saveLiveData = new MutableLiveData<>();
    private MutableLiveData<List<BaseSettingItem>> resultData = new MutableLiveData<>();
    // 0: main stream, 1: sub stream, 2: mobile stream
    private int streamType = 0;
    /**
     * Starts true; the fragment sets it false while an edit row shows error text.
     */
    public final MutableLiveData<Boolean> saveEnabled = new MutableLiveData<>(true);

    private static final String STATE_SUCCESS = "success";

    public RemoteSettingStreamModel(@NonNull Application application) {
        super(application);
    }

    private void onRangeLoaded(ApiResponse response) throws Exception {
        // A missing result or missing data counts as a failed load, whatever else the response
        // holds.
        if (response.getResult() == null || response.getData() == null) {
            loading.setValue(false);
            loadFailed.setValue(true);
            return;
        }
        // After a successful range, loading stays true until the parameter request finishes.
        if(STATE_SUCCESS.equals(response.getResult()) && response.getData() != null){
            range = (StreamRangeBean) response.getData();
            queStreamConfigData();
        } else {
            loadFailed.setValue(true);
            loading.setValue(false);
        }
    }

    private void onRangeError(Throwable error) throws Exception {
        // RxJava's timeout signals its error on the computation scheduler, so these error paths
        // use postValue rather than setValue.
        loadFailed.postValue(true);
        loading.postValue(false);
    }

    private void onStreamDataLoaded(ApiResponse response) throws Exception {
        if(response.getResult() == null || response.getData() == null) {
            loading.setValue(false);
            loadFailed.setValue(true);
            return;
        }
        if(STATE_SUCCESS.equals(response.getResult()) && response.getData() != null) {
            responseData = (StreamResponseBean) response.getData();
            // The repository fills resultData, which in turn drives the fragment's list.
            repository.initItemData(range, responseData, resultData);
        } else {
            loadFailed.setValue(true);
        }
        // Runs after both success and a non-success result, ending the two-step load.
        loading.setValue(false);
    }

    private void onLoadError(Throwable error) throws Exception {
        loadFailed.postValue(true);
        loading.postValue(false);
    }

    private void onSaveResult(ApiResponse apiResponse) throws Exception {
        if (apiResponse != null) {
            // Only values the device took become the unchanged state; after a refusal the edits
            // still count as unsaved.
            if (STATE_SUCCESS.equals(apiResponse.getResult())) {
                repository.saveData();
            }
            // The fragment shows a toast based on this response.
            saveLiveData.setValue(apiResponse);
            loading.setValue(false);
        }
    }

    private void onSaveError(Throwable error) throws Exception {
        // A failed or timed-out save only clears loading; saveLiveData gets nothing, so no toast
        // appears.
        loading.postValue(false);
    }

    /**
     * Called only after a successful range response, so range is set when the parameters arrive.
     */
    private void queStreamConfigData() {
        Observable<ApiResponse<StreamResponseBean>> observable = null;
        switch (streamType) {
            case 0:
                observable = StreamApi.getMainStreamParam(context, device.getApiLoginInfo());
                break;
            case 1:
                observable = StreamApi.getSubStreamParam(context, device.getApiLoginInfo());
                break;
            case 2:
                observable = StreamApi.getMobileStreamParam(context, device.getApiLoginInfo());
                break;
        }

        observable.timeout(15, TimeUnit.SECONDS)
                  .subscribe(this::onStreamDataLoaded, this::onLoadError);
    }

    public boolean checkDataChange() {
        return repository.checkDataChange();
    }

    public boolean checkSupportCopy() {
        return repository.checkSupportCopy();
    }

    public void copy(String currentChannel, List<String> copyChannels) {
        repository.copy(currentChannel, copyChannels);
    }

    public String getCurrentChannel() {
        return repository.getCurrentChannel();
    }

    public MutableLiveData<List<BaseSettingItem>> getResultData() {
        return resultData;
    }

    public LiveData<ApiResponse<ApiError>> getSaveLiveData() {
        return saveLiveData;
    }

    public ArrayList<String> getSupportCopyChannel() {
        return repository.getSupportCopyChannel();
    }

    @Override
    public void initData() {
        // Without login info, the method returns quietly and leaves loading and loadFailed
        // unchanged.
        if (device.getApiLoginInfo() == null) {
            return;
        }
        loading.setValue(true);
        Observable<ApiResponse<StreamRangeBean>> observable = null;
        switch (streamType) {
            case 0:
                observable = StreamApi.getMainStreamRange(context, device.getApiLoginInfo());
                break;
            case 1:
                observable = StreamApi.getSubStreamRange(context, device.getApiLoginInfo());
                break;
            case 2:
                observable = StreamApi.getMobileStreamRange(context, device.getApiLoginInfo());
                break;
        }
        observable.timeout(15, TimeUnit.SECONDS).subscribe(this::onRangeLoaded, this::onRangeError);
    }

    public void refresh() {
        initData();
    }

    public void saveData() {
        loading.setValue(true);
        Observable<ApiResponse<ApiError>> observable = null;
        switch (streamType) {
            case 0:
                // Sends the repository's copy of the parameters, which is where setItemData writes
                // edits, not the responseData field.
                observable = StreamApi.saveMainStreamParam(context, device.getApiLoginInfo(), repository.getResponseData());
                break;
            case 1:
                observable = StreamApi.saveSubStreamParam(context, device.getApiLoginInfo(), repository.getResponseData());
                break;
            case 2:
                observable = StreamApi.saveMobileStreamParam(context, device.getApiLoginInfo(), repository.getResponseData());
                break;
        }
        observable.timeout(15, TimeUnit.SECONDS).subscribe(this::onSaveResult, this::onSaveError);
    }

    /**
     * The id is the setting item's id; the repository maps it to the matching parameter.
     */
    public void setItemData(int id, Object value) {
        repository.setItemData(id, value);
    }

    public void setRepository(RemoteSettingStreamRepository repository) {
        this.repository = repository;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }
}
