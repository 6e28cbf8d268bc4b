/*
 * Backs the general settings screen. It fetches the device's ranges and values, turns them into
 * list items posted to itemList, takes edits through setNewData, and sends pageData to the device
 * on save. rangeBean is set by the first request and is read by buildEmailMultipleItems,
 * getMenuTimeoutIndex, setNewData and saveGeneralParameter, so these depend on a load in which the
 * range response carried data. Progress is reported through loading, and a load or refresh outcome
 * is reported through loadFailed or refreshResult.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.system.general.viewmodel;

import android.app.Application;
import android.text.InputType;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.BaseRemoteSettingViewModel;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.EditItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.RemoteSettingEditTipsItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SpinnerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SwitchItem;
import com.dallatia.camviewplus.utils.LogUtil;
import com.dallatia.camviewplus.utils.ObjectCopier;
import com.dallatia.network.common.model.ApiError;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.aisetting.RemoteSettingApi;
import com.dallatia.network.dallatia.bean.remotesetting.system.general.GeneralGetResponseBean;
import com.dallatia.network.dallatia.bean.remotesetting.system.general.GeneralRangeResponseBean;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the allowed ranges first and then the current values, and builds list items from both.
 * Edits are made to pageData and compared against the originalData snapshot.
 */
public class GeneralViewModel extends BaseRemoteSettingViewModel<GeneralGetResponseBean> {

    private static final String TAG = "GeneralViewModel";

    /**
     * Set only from a range response that carries data. A later response without data leaves the
     * earlier value in place.
     */
    private GeneralRangeResponseBean rangeBean;
    private MutableLiveData<List<MultiItemEntity>> itemList = new MutableLiveData<>();
    /**
     * The same list object is cleared and refilled on each rebuild and handed to every menu
     * timeout SpinnerItem created.
     */
    private List<String> menuTimeoutLabels = new ArrayList<>();

    public GeneralViewModel(@NonNull Application application) {
        super(application);
    }

    private void buildEmailMultipleItems(GeneralGetResponseBean resultBean) {
        List<MultiItemEntity> list = new ArrayList<>();
        // Each item is added only when its part of the range, and where checked its current value,
        // is present. The list can therefore hold zero to four items, always in the order name,
        // menu timeout, session timeout, preview switch.
        if (rangeBean.getDeviceName() != null) {
            EditItem d_name_item = new EditItem(ItemIds.DEVICE_NAME, StringUtils.getString(R.string.IDS_DEVICENAME));
            d_name_item.setInputLength(rangeBean.getDeviceName().getMaxLen());
            d_name_item.getLabelValue().setValue(resultBean.getDeviceName());
            list.add(d_name_item);
        }
        if (rangeBean.getMenuTimeouts() != null && rangeBean.getMenuTimeouts().getMenuTimeoutsItems() != null && resultBean.getMenuTimeouts() != null) {
            menuTimeoutLabels.clear();
            SpinnerItem m_timeout_item = new SpinnerItem(ItemIds.MENU_TIMEOUT, StringUtils.getString(R.string.IDS_SETTINGS_SYS_GENERAL_MENU_TIMEOUT));
            List<Integer> time_items = rangeBean.getMenuTimeouts().getMenuTimeoutsItems();
            for (Integer value : time_items) {
                // Labels come from the values in seconds. For example, 0 gives the off text, 30
                // gives "30" with the second text, and 90 gives 90 / 60 = 1 with the minute text,
                // because integer division drops the remaining 30 seconds.
                if (value == 0) {
                    menuTimeoutLabels.add(StringUtils.getString(R.string.IDS_OFF));
                } else if (value < 60) {
                    menuTimeoutLabels.add(String.format("%d %s", value, StringUtils.getString(R.string.IDS_SECOND)));
                } else {
                    int min = value / 60;
                    menuTimeoutLabels.add(String.format("%d %s", min, StringUtils.getString(R.string.IDS_MINUTE)));
                }
            }
            m_timeout_item.setItems(menuTimeoutLabels);
            // The checked position is the index of the current value within the range list, or -1
            // if that value is not in the list.
            m_timeout_item.getCheckedPosition().setValue(time_items.indexOf(resultBean.getMenuTimeouts()));
            list.add(m_timeout_item);
        }

        if (rangeBean.getSessionTimeout() != null) {
            RemoteSettingEditTipsItem w_session_item = new RemoteSettingEditTipsItem(
                    ItemIds.SESSION_TIMEOUT, getString(R.string.IDS_SETTINGS_SYS_GENERAL_WEB_SESSION_TIMEOUT));
            w_session_item.getLabelValue().setValue(String.valueOf(resultBean.getSessionTimeout()));
            w_session_item.setMin(rangeBean.getSessionTimeout().getMin());
            w_session_item.setMax(rangeBean.getSessionTimeout().getMax());
            w_session_item.setInputType(InputType.TYPE_CLASS_NUMBER);
            w_session_item.setRegexType(12);
            list.add(w_session_item);
        }

        if (rangeBean.getPreviewSessionTimeout() != null
                && resultBean.getPreviewSessionTimeout() != null) {
            SwitchItem p_session_item = new SwitchItem(
                    ItemIds.PREVIEW_SESSION_TIMEOUT,
                    StringUtils.getString(R.string.IDS_SETTINGS_SYS_GENERAL_PREVIEW_PLAYBACK_SESSION_TIMEOUT));
            p_session_item.getLabelValue().setValue(resultBean.getPreviewSessionTimeout());
            p_session_item.getIsNeedIncreased().setValue(true);
            list.add(p_session_item);
        }
        // postValue hands the list to the main thread later. If several lists are posted before it
        // is dispatched, observers see only the last one.
        itemList.postValue(list);
    }

    private void applyRangeResponse(ApiResponse<GeneralRangeResponseBean> response)
            throws Exception {
        if (response.getData() != null) {
            // Runs on the main thread between the two requests, so rangeBean is set before onNext
            // checks it.
            rangeBean = response.getData();
        }
    }

    private ObservableSource<ApiResponse<GeneralGetResponseBean>> fetchGeneralParameter(
            ApiResponse<GeneralRangeResponseBean> response) throws Exception {
        // The range response is not used here, so the parameter request is made even when the
        // range response had no data. That case is caught in onNext by the rangeBean null check.
        return RemoteSettingApi.getGeneral(context, device.getApiLoginInfo());
    }

    public boolean checkDataChanged() {
        return !pageData.equals(originalData);
    }

    public MutableLiveData<List<MultiItemEntity>> getGeneralItemList() {
        return itemList;
    }

    public void getGeneralRangeAndParameter(final boolean showSuccessToast) {
        // Without a device nothing is requested and loading is not set.
        if (device == null) return;
        loading.setValue(true);
        // rangeBean is assigned on the main thread between the two requests. Only the network
        // calls run on the scheduler from Schedulers.io().
        RemoteSettingApi.getGeneralRange(context, device.getApiLoginInfo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(response -> applyRangeResponse(response))
                .observeOn(Schedulers.io())
                .flatMap(response -> fetchGeneralParameter(response))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResponse<GeneralGetResponseBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ApiResponse<GeneralGetResponseBean> response) {
                        // A missing result, missing data or missing range counts as a failure. A
                        // refresh reports it through refreshResult, and the initial load reports it
                        // through loadFailed.
                        if (response.getResult() == null || response.getData() == null || rangeBean == null) {
                            loading.setValue(false);
                            if (showSuccessToast) {
                                refreshResult.setValue(false);
                            } else {
                                loadFailed.setValue(true);
                            }
                            return;
                        }
                        if (response.getData() != null) {
                            pageData = response.getData();
                            // The snapshot is a separate copy, so edits to pageData leave it
                            // unchanged until the next load or a successful save.
                            originalData = ObjectCopier.copy(pageData);
                            // The items are built from pageData itself, and their observers write
                            // edits back into this same object through setNewData.
                            buildEmailMultipleItems(pageData);
                            if (showSuccessToast) {
                                refreshResult.setValue(true);
                            }
                        } else {
                            if (showSuccessToast) {
                                refreshResult.setValue(false);
                            } else {
                                loadFailed.setValue(true);
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure in either request ends here, and is reported the same way as a
                        // response with missing data.
                        loading.setValue(false);
                        if (showSuccessToast) {
                            refreshResult.setValue(false);
                        } else {
                            loadFailed.setValue(true);
                        }
                    }

                    @Override
                    public void onComplete() {
                        loading.setValue(false);
                    }
                });
    }

    public int getMenuTimeoutIndex() {
        // Returns the position of the current value in the range list, or -1 when the value is not
        // in it. The fragment uses it to detect a switch to position 0 and to restore the
        // selection on cancel.
        return rangeBean.getMenuTimeouts().getMenuTimeoutsItems().indexOf(pageData.getMenuTimeouts());
    }

    @Override
    public void initData() {
        // Passing false means a successful first load sends nothing to refreshResult, and a
        // failure sets loadFailed.
        getGeneralRangeAndParameter(false);
    }

    public void saveGeneralParameter() {
        // The session timeout must lie within min and max inclusive. For example, with min 5 and
        // max 60, 4 and 61 are rejected while 5 and 60 pass. The device name must not be empty
        // either. Either failure shows the same toast and sends nothing.
        if (rangeBean.getSessionTimeout() != null && pageData.getSessionTimeout() != null &&
                (rangeBean.getSessionTimeout().getMin() > pageData.getSessionTimeout() ||
                pageData.getSessionTimeout() > rangeBean.getSessionTimeout().getMax())) {
            ToastUtils.showShort(R.string.IDS_SETTINGS_ERROR_VALUE_TOAST);
            return;
        } else if (StringUtils.isEmpty(pageData.getDeviceName())) {
            ToastUtils.showShort(R.string.IDS_SETTINGS_ERROR_VALUE_TOAST);
            return;
        }
        loading.setValue(true);
        // pageData is sent as it stands, including edits that were never shown as errors on their
        // items.
        RemoteSettingApi.setGeneralParameter(context, pageData, device.getApiLoginInfo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResponse<ApiError>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(ApiResponse<ApiError> response) {
                        final int resultTipsId;
                        // Only an exact "success" result counts. The new snapshot makes
                        // checkDataChanged return false until the next edit. loading is cleared in
                        // onComplete, not here.
                        if ("success".equals(response.getResult())) {
                            resultTipsId = R.string.IDS_SAVE_SUCCESS;
                            originalData = ObjectCopier.copy(pageData);
                        } else {
                            resultTipsId = R.string.IDS_SAVE_FAILED;
                        }
                        ToastUtils.showShort(resultTipsId);
                    }

                    @Override
                    public void onError(Throwable e) {
                        loading.setValue(false);
                        ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
                    }

                    @Override
                    public void onComplete() {
                        loading.setValue(false);
                    }
                });
    }

    public void setNewData(int itemId, Object newLabel) {
        switch (itemId) {
            case ItemIds.DEVICE_NAME:
                pageData.setDeviceName((String) newLabel);
                break;
            case ItemIds.MENU_TIMEOUT:
                // The position indexes the range list. For example, with items [0, 30, 600],
                // position 2 stores 600.
                int position = (Integer) newLabel;
                int timeoutValue = rangeBean.getMenuTimeouts().getMenuTimeoutsItems().get(position);
                pageData.setMenuTimeouts(timeoutValue);
                break;
            case ItemIds.SESSION_TIMEOUT:
                // Empty or non-numeric text stores 0. For example, "45" stores 45, while "" or
                // "4a" store 0, and "4a" is also logged. If the range minimum is above 0, a later
                // save rejects the 0.
                int i = 0;
                if (!StringUtils.isEmpty(String.valueOf(newLabel))) {
                    try {
                        i = Integer.parseInt(String.valueOf(newLabel));
                    } catch (NumberFormatException e) {
                        LogUtil.e(TAG, "web session timeout parseInt" + e.getMessage());
                    }
                }
                pageData.setSessionTimeout(i);
                break;
            case ItemIds.PREVIEW_SESSION_TIMEOUT:
                // Each id is paired with the item type that buildEmailMultipleItems creates for
                // it, so the casts match the values those items send. An unknown id changes
                // nothing.
                boolean isChecked = (Boolean) newLabel;
                pageData.setPreviewSessionTimeout(isChecked);
                break;
        }
    }

    // Ids of the items in the general settings list.
    public interface ItemIds {
        /**
         * The same ids tag the items when they are built and select the field in setNewData, so
         * each must stay distinct.
         */
        int DEVICE_NAME = 1;
        int MENU_TIMEOUT = 2;
        int SESSION_TIMEOUT = 3;
        int PREVIEW_SESSION_TIMEOUT = 4;
    }
}
