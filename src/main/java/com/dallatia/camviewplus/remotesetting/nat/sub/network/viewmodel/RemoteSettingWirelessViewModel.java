/*
 * View model for a device's wireless network settings page. It fetches the wireless range metadata
 * and then the device's network info in one chain, and builds a list of setting rows from the
 * range keys. It keeps an editable copy of the network info plus a snapshot, so unsaved changes
 * can be detected, and applies row edits by row id. It saves the wifi section and scans for nearby
 * networks. The range must be stored before rows are built, and the methods that use
 * networkBaseInfo expect a finished load, since it is null until then.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.network.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.InputType;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.SingleLiveEvent;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.BaseRemoteSettingViewModel;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.BaseSettingItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.ButtonItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.network.TransKeyHelper;
import com.dallatia.camviewplus.remotesetting.nat.sub.network.util.MultiItemBuilder;
import com.dallatia.camviewplus.utils.LogUtil;
import com.dallatia.camviewplus.utils.ObjectCopier;
import com.dallatia.network.http.api.NetworkSettingApi;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.core.model.EncryptedPassword;
import com.dallatia.network.common.model.RequestWrapper;
import com.dallatia.network.dallatia.bean.remotesetting.network.general.NetWorkBaseInfo;
import com.dallatia.network.dallatia.bean.remotesetting.network.general.NetWorkBaseRange;
import com.dallatia.network.dallatia.bean.remotesetting.network.general.WirelessInfo;
import com.dallatia.network.dallatia.bean.remotesetting.network.general.WirelessRequestBean;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RemoteSettingWirelessViewModel extends BaseRemoteSettingViewModel<NetWorkBaseInfo> {

    private static final String logTag = "RemoteSettingWirelessViewModel";

    /**
     * The whole row list is replaced on each rebuild rather than edited in place.
     */
    private MutableLiveData<List<MultiItemEntity>> itemList = new MutableLiveData<>();
    /**
     * Typed as SingleLiveEvent; the scan sets it true when a scan returns data and false on every
     * scan failure.
     */
    private MutableLiveData<Boolean> scanSuccess = new SingleLiveEvent<>();

    /**
     * 无线网络信息，区别于设备基本网络信息
     */
    private WirelessInfo wirelessInfo;
    /**
     * Stored from the first response of the load chain; its wifi item keys decide which rows
     * exist, in their iteration order, and supply the row length limits.
     */
    private NetWorkBaseRange wirelessRange;
    /**
     * Last value taken from the enable switch row. setNewData ignores a value equal to it, so only
     * a real change rebuilds the list; it starts false and is updated only there.
     */
    private boolean lastEnabled = false;
    /**
     * Live copy that row edits write into and that saveWirelessInfo sends.
     */
    private NetWorkBaseInfo networkBaseInfo;
    /**
     * Deep copy taken after a load and after a successful save; checkDataChanged compares the live
     * copy against it.
     */
    private NetWorkBaseInfo savedBaseInfo;
    /**
     * Holds every request subscription made here so onCleared can drop them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public RemoteSettingWirelessViewModel(@NonNull Application application) {
        super(application);
    }

    @SuppressLint("NewApi")
    private void buildWirelessMultipleItems(NetWorkBaseInfo device) {
        List<MultiItemEntity> items = new ArrayList<>();
        if (wirelessRange != null && wirelessRange.getWifi() != null) {
            try {
                // A null items map throws here, and a missing item inside buildWirelessItem throws
                // through forEach; both are caught below.
                Objects.requireNonNull(wirelessRange.getWifi().getItems())
                        .keySet()
                        .forEach(key -> buildWirelessItem(items, device, key));
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        ButtonItem buttonItem = new ButtonItem(R.id.remote_setting_button_item, getString(R.string.IDS_SCAN));
        buttonItem.setButtonClick(this::onScanButtonClick);
        // The scan button is disabled whenever wifi is off, matching the ssid and password rows.
        buttonItem.getDisable().setValue(!device.getWifi().isEnable());
        items.add(buttonItem);

        // postValue is used, so the rebuild can be started off the main thread.
        itemList.postValue(items);
    }

    /**
     * Maps one range key to a row. Ids 43 to 51 tag the rows, and setNewData dispatches on 43
     * (enable), 44 (ssid) and 45 (password). Only ssid and password can be edited, and only while
     * wifi is enabled; the address rows and the status row are always disabled.
     */
    private void buildWirelessItem(List<MultiItemEntity> itemList, NetWorkBaseInfo device, String key) {
        BaseSettingItem baseSettingItem;
        String itemTitle;
        String itemText;
        boolean disable;
        int itemType;
        int maxLen;
        // Stays 0 unless set below: the ssid row gets 15 and the dns2 row gets 6, each only while
        // wifi is enabled.
        int regularType = 0;
        switch (key) {
            case "enable":
                baseSettingItem = MultiItemBuilder.buildMultiSwitchItem(key, 43,
                        context.getString(R.string.IDS_ENABLE), device.getWifi().isEnable());
                itemList.add(baseSettingItem);
                break;
            case "ssid":
                itemTitle = context.getString(R.string.IDS_SSID);
                itemText = device.getWifi().getSsid();
                disable = !device.getWifi().isEnable();
                itemType = InputType.TYPE_CLASS_TEXT;
                // The limit comes from the first range entry's maxLen, with 35 used when the range
                // list is empty. For example, ranges of [{maxLen: 32}] give 32, and no ranges give
                // 35.
                if (CollectionUtils.isEmpty(Objects.requireNonNull(wirelessRange.getWifi().getItems().get(key)).getRanges())) {
                    maxLen = 35;
                } else {
                    maxLen = Objects.requireNonNull(wirelessRange.getWifi().getItems().get(key)).getRanges().get(0).getMaxLen();
                }
                if (device.getWifi().isEnable()) {
                    regularType = 15;
                }
                baseSettingItem = MultiItemBuilder.buildMultiTipsItem(key, 44, itemTitle, itemText, disable, maxLen, itemType, regularType);
                itemList.add(baseSettingItem);
                break;
            case "password":
                itemTitle = context.getString(R.string.IDS_PASSWORD);
                itemText = device.getWifi().getPassword();
                disable = !device.getWifi().isEnable();
                itemType = InputType.TYPE_CLASS_TEXT;
                if (CollectionUtils.isEmpty(Objects.requireNonNull(wirelessRange.getWifi().getItems().get(key)).getRanges())) {
                    maxLen = 35;
                } else {
                    maxLen = Objects.requireNonNull(wirelessRange.getWifi().getItems().get(key)).getRanges().get(0).getMaxLen();
                }
                baseSettingItem = MultiItemBuilder.buildMultiTipsItem(key, 45, itemTitle, itemText, disable, maxLen, itemType, regularType);
                itemList.add(baseSettingItem);
                break;
            case "ip_address":
                itemTitle = context.getString(R.string.IDS_IP_ADDRESS);
                itemText = device.getWifi().getIpAddress();
                disable = true;
                itemType = InputType.TYPE_CLASS_NUMBER;
                // The address rows take maxLen from the item itself rather than from a ranges
                // list, and a missing item throws.
                maxLen = Objects.requireNonNull(wirelessRange.getWifi().getItems().get(key)).getMaxLen();
                baseSettingItem = MultiItemBuilder.buildMultiTipsItem(key, 46, itemTitle, itemText, disable, maxLen, itemType, regularType);
                itemList.add(baseSettingItem);
                break;
            case "subnet_mask":
                itemTitle = context.getString(R.string.IDS_SUB_NETMASK);
                itemText = device.getWifi().getSubnetMask();
                disable = true;
                itemType = InputType.TYPE_CLASS_NUMBER;
                maxLen = Objects.requireNonNull(wirelessRange.getWifi().getItems().get(key)).getMaxLen();
                baseSettingItem = MultiItemBuilder.buildMultiTipsItem(key, 47, itemTitle, itemText, disable, maxLen, itemType, regularType);
                itemList.add(baseSettingItem);
                break;
            case "gateway":
                itemTitle = context.getString(R.string.IDS_GATEWAY);
                itemText = device.getWifi().getGateway();
                disable = true;
                itemType = InputType.TYPE_CLASS_NUMBER;
                maxLen = Objects.requireNonNull(wirelessRange.getWifi().getItems().get(key)).getMaxLen();
                baseSettingItem = MultiItemBuilder.buildMultiTipsItem(key, 48, itemTitle, itemText, disable, maxLen, itemType, regularType);
                itemList.add(baseSettingItem);
                break;
            case "dns1":
                itemTitle = context.getString(R.string.IDS_DNS1);
                itemText = device.getWifi().getDns1();
                disable = true;
                itemType = InputType.TYPE_CLASS_NUMBER;
                maxLen = Objects.requireNonNull(wirelessRange.getWifi().getItems().get(key)).getMaxLen();
                baseSettingItem = MultiItemBuilder.buildMultiTipsItem(key, 49, itemTitle, itemText, disable, maxLen, itemType, regularType);
                itemList.add(baseSettingItem);
                break;
            case "dns2":
                itemTitle = context.getString(R.string.IDS_DNS2);
                itemText = device.getWifi().getDns2();
                disable = true;
                itemType = InputType.TYPE_CLASS_NUMBER;
                maxLen = Objects.requireNonNull(wirelessRange.getWifi().getItems().get(key)).getMaxLen();
                if (device.getWifi().isEnable()) {
                    regularType = 6;
                }
                baseSettingItem = MultiItemBuilder.buildMultiTipsItem(key, 50, itemTitle, itemText, disable, maxLen, itemType, regularType);
                itemList.add(baseSettingItem);
                break;
            case "status":
                itemTitle = context.getString(R.string.SERVERLIST_CONNECTION_STATUS);
                itemText = device.getWifi().getStatus();
                disable = true;
                itemType = InputType.TYPE_CLASS_NUMBER;
                // The status row uses a fixed limit of 127 and reads nothing from the range item.
                maxLen = 127;
                baseSettingItem = MultiItemBuilder.buildMultiTipsItem(key, 51, itemTitle, itemText, disable, maxLen, itemType, regularType);
                itemList.add(baseSettingItem);
                break;
        }
    }

    private void onScanButtonClick() {
        scanWifi();
    }

    /**
     * Relies on NetWorkBaseInfo.equals, and throws if called before a load has set
     * networkBaseInfo.
     */
    public boolean checkDataChanged() {
        return !networkBaseInfo.equals(savedBaseInfo);
    }

    public MutableLiveData<List<MultiItemEntity>> getItemList() {
        return itemList;
    }

    public MutableLiveData<Boolean> getScanWifiListSuccessfully() {
        return scanSuccess;
    }

    public WirelessInfo getWirelessInfo() {
        return wirelessInfo;
    }

    /**
     * isRefresh picks which failure is told: a failed refresh through refreshResult, a failed
     * first load (initData passes false) through loadFailed.
     */
    public void getWirelessRange(boolean isRefresh) {
        // Set before the device check, so it is reset only by the callbacks of a started request.
        loading.setValue(true);
        if (device != null) {
            // The range response is stored by doOnNext before flatMap requests the base info. This
            // guarantees wirelessRange is in place when onNext builds rows from the base info.
            NetworkSettingApi.getNetworkBaseRange(context, device.getApiLoginInfo())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(this::storeWirelessRange)
                    .flatMap(this::fetchNetworkBase)
                    .subscribe(new Observer<ApiResponse<NetWorkBaseInfo>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Kept so onCleared can dispose the chain if the view model goes away
                            // mid-request.
                            disposables.add(d);
                        }

                        @Override
                        public void onNext(ApiResponse<NetWorkBaseInfo> response) {
                            // A missing result or missing data counts as failure, and returns
                            // before the live copy or snapshot is touched, so earlier data stays.
                            if (response.getResult() == null || response.getData() == null) {
                                loading.setValue(false);
                                if (isRefresh) {
                                    refreshResult.setValue(false);
                                } else {
                                    loadFailed.setValue(true);
                                }
                                return;
                            }
                            if (response.getData() != null) {
                                networkBaseInfo = response.getData();
                                // A separate copy, so edits to networkBaseInfo do not also change
                                // the snapshot that checkDataChanged compares with.
                                savedBaseInfo = ObjectCopier.copy(networkBaseInfo);
                                buildWirelessMultipleItems(networkBaseInfo);
                            } else {
                                if (isRefresh) {
                                    refreshResult.setValue(false);
                                } else {
                                    loadFailed.setValue(true);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            loading.setValue(false);
                            // Errors from either request in the chain end here, reported through
                            // the same channel as an empty response.
                            if (isRefresh) {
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
    }

    private void storeWirelessRange(ApiResponse<NetWorkBaseRange> response) throws Exception {
        wirelessRange = response.getData();
    }

    /**
     * The range response is ignored; it only triggers the base info request.
     */
    private ObservableSource fetchNetworkBase(ApiResponse response) throws Exception {
        return NetworkSettingApi.getNetworkBase(context, device.getApiLoginInfo());
    }


    @Override
    public void initData() {
        // A first load, so a failure is reported through loadFailed and not refreshResult.
        getWirelessRange(false);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposes pending load, save, scan and encryption requests so no callback runs after
        // clearing.
        disposables.clear();
    }

    /**
     * Sends only the wifi section of the live copy, under page type "net_wireless". With password
     * encryption on, that section carries whatever encrypted password setEncryptedPassword last
     * stored. The subscription has no scheduler of its own.
     */
    public void saveWirelessInfo() {
        loading.setValue(true);
        WirelessRequestBean wirelessRequestBean = new WirelessRequestBean();
        RequestWrapper<WirelessRequestBean> request = new RequestWrapper<>();
        wirelessRequestBean.setPageType("net_wireless");
        wirelessRequestBean.setWifi(networkBaseInfo.getWifi());
        request.setData(wirelessRequestBean);
        disposables.add(NetworkSettingApi.setWireless(context, request, device.getApiLoginInfo())
                .subscribe(this::onSaveResult, throwable -> {
                    loading.setValue(false);
                    ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
                }));
    }

    private void onSaveResult(ApiResponse<NetWorkBaseInfo> response) throws Exception {
        loading.setValue(false);
        // Any result other than success shows a failure toast. Only success refreshes the
        // snapshot.
        if (!"success".equals(response.getResult())) {
            // A busy device gets its own message; every other non-success result shows the generic
            // save failure.
            if ("data_saving_busy".equals(response.getErrorCode())) {
                ToastUtils.showShort(R.string.REMOTESETTING_DATA_SAVING_BUSY);
            } else {
                ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
            }
        } else {
            ToastUtils.showShort(R.string.IDS_SAVE_SUCCESS);
            savedBaseInfo = ObjectCopier.copy(networkBaseInfo);
        }
    }

    /**
     * Applies a row edit by row id, casting the value to boolean for the switch and to String for
     * text rows. Only NullPointerException is caught, so it must not arrive before a load. For
     * example, turning the switch from off to on with lastEnabled false stores true, sets wifi
     * enabled and rebuilds the list, so ssid, password and scan become editable.
     */
    public void setNewData(BaseSettingItem
                                   baseSettingItem, Object o) {
        try {
            switch (baseSettingItem.getId()) {
                case 43:
                    if (lastEnabled == (boolean) o)
                        return;
                    lastEnabled = (boolean) o;
                    networkBaseInfo.getWifi().setEnable((boolean) o);
                    buildWirelessMultipleItems(networkBaseInfo);
                    break;
                case 44:
                    // The ssid is stored without a rebuild, since the row already shows the typed
                    // text.
                    networkBaseInfo.getWifi().setSsid((String) o);
                    break;
                case 45:
                    String password = (String) o;
                    if (device.getApiLoginInfo().isPasswordEnc()) {
                        // The encrypted password is set later, on the main thread, by
                        // setEncryptedPassword. Until that callback runs, the wifi object does not
                        // hold the new password, and the plain text is never stored on it in this
                        // branch. A typed password that gets no key leaves none there, and a
                        // failure is shown; an empty one, as the row shows at load, changes nothing.
                        disposables.add(TransKeyHelper.getTransKey(context, device.getApiLoginInfo(), password)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(this::setEncryptedPassword, throwable -> {
                                    LogUtil.e(logTag, "network setNewData: " + throwable.getMessage());
                                    if (!TextUtils.isEmpty(password)) {
                                        networkBaseInfo.getWifi().setBaseEncPassword(null);
                                        ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
                                    }
                                }));
                    } else {
                        // With encryption off, the plain password goes straight onto the wifi
                        // object that saveWirelessInfo sends.
                        networkBaseInfo.getWifi().setPassword(password);
                    }
                    break;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void setEncryptedPassword(EncryptedPassword transKey) throws Exception {
        // Runs on the main thread through observeOn, so it writes the live copy on the same thread
        // as the other edits.
        networkBaseInfo.getWifi().setBaseEncPassword(transKey);
    }

    /**
     * Stores the ssid and rebuilds the rows so the ssid row shows the new value, unlike a typed
     * edit, which is stored without a rebuild.
     */
    public void setNewSsid(String ssid) {
        networkBaseInfo.getWifi().setSsid(ssid);
        buildWirelessMultipleItems(networkBaseInfo);
    }


    /**
     * 扫描无线信号列表
     */
    private void scanWifi() {
        // Reset only in onError or onComplete.
        loading.setValue(true);
        NetworkSettingApi.scanWlan(context, device.getApiLoginInfo())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResponse<WirelessInfo>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(@NonNull ApiResponse<WirelessInfo> response) {
                        // A non-success result or missing data counts as a failed scan and leaves
                        // the previous wirelessInfo in place.
                        if (!"success".equals(response.getResult()) || response.getData() == null) {
                            scanSuccess.setValue(false);
                            ToastUtils.showShort(R.string.IDS_SCAN_FAILED);
                        } else {
                            // Stored before scanSuccess is set true, so an observer reacting to
                            // true reads the new list through getWirelessInfo.
                            wirelessInfo = response.getData();
                            scanSuccess.setValue(true);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        loading.setValue(false);
                        ToastUtils.showShort(R.string.IDS_SCAN_FAILED);
                        // The flag is set false after the toast, the same as in the
                        // failed-response branch above, so observers see one failure signal either
                        // way.
                        scanSuccess.setValue(false);
                    }

                    @Override
                    public void onComplete() {
                        loading.setValue(false);
                    }
                });
    }
}
