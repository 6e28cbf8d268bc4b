/*
 * Fetches which parameter groups a device can reset to defaults, and submits a reset request,
 * reporting progress and results as UiState values in MutableLiveData. getDefaultParamRange asks
 * for the supported range and turns each group that is present into a selection entry. resetSystem
 * first fetches a key record, derives a cipher from the entered password, builds the reset request
 * from the chosen items and sends it. Each flow keeps its RxJava Disposable in a field so onClear
 * can dispose whichever is still live. The ItemKeys strings link the two flows: they tag the
 * selection entries and are matched again when the request is built.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.system.maintenance;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.UiState;
import com.dallatia.camviewplus.utils.crypto.KeyDerivation;
import com.dallatia.common.log.AppLogger;
import com.dallatia.network.common.model.ApiError;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.aisetting.LoadDefaultApi;
import com.dallatia.network.aisetting.TransKeyApi;
import com.dallatia.network.dallatia.api.ApiLoginInfo;
import com.dallatia.network.dallatia.bean.TransKeyResponseBean;
import com.dallatia.network.dallatia.bean.remotesetting.system.loaddefault.SysLoadDefaultRange;
import com.dallatia.network.dallatia.bean.remotesetting.system.loaddefault.SysLoadDefaultSet;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class LoadDefaultRepository  {


    /**
     * Pairs an ItemKeys value in name with whether the user chose to reset that group; resetSystem
     * reads only these two fields.
     */
    public static class ResetItem {
        public String name;
        public boolean selected;

        public ResetItem(@NonNull String name, boolean selected) {
            this.name = name;
            this.selected = selected;
        }
    }

    private static final String LOG_TAG = "LoadDefaultRepository";
    private Context context;
    private ApiLoginInfo loginInfo;
    /**
     * Each field holds the latest chain of its flow, kept only so onClear can dispose it.
     */
    private Disposable resetDisposable;
    private Disposable rangeDisposable;

    public LoadDefaultRepository(Context context, ApiLoginInfo loginInfo) {
        this.context = context;
        this.loginInfo = loginInfo;
    }

    /**
     * 恢复默认参数范围
     *
     * @param liveData LiveData
     */
    @SuppressWarnings("unchecked")
    public void getDefaultParamRange(MutableLiveData<UiState<List<SelectionItem>>> liveData) {
        // The doing state is published before the request starts; the chain later replaces it with
        // a succeed or fail state.
        liveData.setValue(UiState.newIdleDoing());
        rangeDisposable = LoadDefaultApi.getSysLoadDefaultRange(context, loginInfo).map(new Function<ApiResponse<SysLoadDefaultRange>, List<SelectionItem>>() {
            @Override
            public List<SelectionItem> apply(@NonNull ApiResponse<SysLoadDefaultRange> apiResponse) throws Exception {
                // Only a result of exactly "success" with non-null data yields selections. Any
                // other case returns null, which RxJava 2 does not accept from map, so the chain
                // errors and the fail state is published instead of a succeed state with no data.
                if ("success".equals(apiResponse.getResult())) {
                    final SysLoadDefaultRange sysLoadDefaultRange = apiResponse.getData();
                    if (sysLoadDefaultRange != null) {
                        return generateSelections(sysLoadDefaultRange);
                    }
                }
                return null;
            }
        }).subscribe(new Consumer<List<SelectionItem>>() {
            @Override
            public void accept(List<SelectionItem> selections) throws Exception {
                liveData.setValue(UiState.newIdleSucceed(selections));
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Any error from the request or from generateSelections ends here, with a fixed
                // message rather than the throwable's text.
                liveData.setValue(UiState.newIdleFail("Load Fail"));

            }
        });
    }

    /**
     * 生成Selection
     */
    @SuppressWarnings("unchecked")
    private List<SelectionItem> generateSelections(@NonNull SysLoadDefaultRange sysLoadDefaultRange) {
        // A raw list is used because the network entry is added through its AbstractExpandableItem
        // type; the method's unchecked suppression covers returning it as List<SelectionItem>.
        final List selectionItems = new ArrayList<>();
        // A group is listed only when the range has a non-null value for it, and entries keep this
        // fixed order whatever the response holds. For example, a range with only device and alarm
        // set gives two entries: alarm, then device.
        if (sysLoadDefaultRange.getAi() != null) {
            selectionItems.add(new SelectionItem(ItemKeys.KEY_AI, StringUtils.getString(R.string.NOTIFICATION_TYPE_AI)));
        }
        if (sysLoadDefaultRange.getAlarm() != null) {
            selectionItems.add(new SelectionItem(ItemKeys.KEY_ALARM, StringUtils.getString(R.string.IDS_SETTINGS_CONTENT_ALARM)));
        }
        if (sysLoadDefaultRange.getAttendance() != null) {
            selectionItems.add(new SelectionItem(ItemKeys.KEY_ATTENDANCE, StringUtils.getString(R.string.IDS_SETTINGS_SYS_LOAD_DEFAUL_ATTENDANCE)));
        }
        if (sysLoadDefaultRange.getChannel() != null) {
            selectionItems.add(new SelectionItem(ItemKeys.KEY_CHANNEL, StringUtils.getString(R.string.IDS_SETTINGS_CONTENT_CHANNEL)));
        }
        if (sysLoadDefaultRange.getDevice() != null) {
            selectionItems.add(new SelectionItem(ItemKeys.KEY_DEVICE, StringUtils.getString(R.string.IDS_SETTINGS_CONTENT_DEVICE)));
        }
        if (sysLoadDefaultRange.getEvent() != null) {
            selectionItems.add(new SelectionItem(ItemKeys.KEY_EVENT, StringUtils.getString(R.string.NOTIFICATION_TYPE_EVENT)));
        }
        if (sysLoadDefaultRange.getIntelligent() != null) {
            selectionItems.add(new SelectionItem(ItemKeys.KEY_INTELLIGENT, StringUtils.getString(R.string.IDS_SETTINGS_SYS_LOAD_DEFAUL_INTELLIGENT)));
        }
        if (sysLoadDefaultRange.getNetwork() != null) {
            AbstractExpandableItem<RadioItem> abstractExpandableItem = new SelectionItem(ItemKeys.KEY_NETWORK, StringUtils.getString(R.string.IDS_SETTINGS_CONTENT_NETWORK));
            if (sysLoadDefaultRange.getExceptNetworkParam() != null) {
                // 只有在当network被支持且except_network_param也被支持的情况下展示
                abstractExpandableItem.addSubItem(new RadioItem(ItemKeys.KEY_EXCEPT_NETWORK_PARAM, R.id.radio_except, StringUtils.getString(R.string.IDS_SETTINGS_SYS_LOAD_DEFAUL_NET_PARAM), StringUtils.getString(R.string.IDS_ALL)));
            }
            selectionItems.add(abstractExpandableItem);
        }
        if (sysLoadDefaultRange.getRecord() != null) {
            selectionItems.add(new SelectionItem(ItemKeys.KEY_RECORD, StringUtils.getString(R.string.IDS_SETTINGS_CONTENT_RECORD)));
        }
        if (sysLoadDefaultRange.getStorage() != null) {
            selectionItems.add(new SelectionItem(ItemKeys.KEY_STORAGE, StringUtils.getString(R.string.IDS_SETTINGS_CONTENT_STORAGE)));
        }
        if (sysLoadDefaultRange.getSystem() != null) {
            selectionItems.add(new SelectionItem(ItemKeys.KEY_SYSTEM, StringUtils.getString(R.string.IDS_SETTINGS_CONTENT_SYSTEM)));
        }
        if (sysLoadDefaultRange.getSystemMaintain() != null) {
            selectionItems.add(new SelectionItem(ItemKeys.KEY_SYSTEM_MAINTAIN, StringUtils.getString(R.string.IDS_SETTINGS_SYS_LOAD_DEFAUL_SYSTEM_MAINTAIN)));
        }

        // When no group is supported, an empty list is returned rather than null, so the succeed
        // state is still published.
        return selectionItems;
    }

    /**
     * Either field may be null if its flow never started, hence the checks; disposing stops the
     * pending consumers from writing to the LiveData.
     */
    public void onClear() {
        if (rangeDisposable != null && !rangeDisposable.isDisposed()) {
            rangeDisposable.dispose();
        }

        if (resetDisposable != null && !resetDisposable.isDisposed()) {
            resetDisposable.dispose();
        }
    }

    /**
     * 重置系统
     */
    public void resetSystem(List<ResetItem> selectionItems, String password, MutableLiveData<UiState<ApiError>> liveData) {
        // The password is used only to derive the cipher; the reset itself is not sent until the
        // key request answers.
        liveData.setValue(UiState.newSaveDoing());
        // The "base_salt" request supplies the salt, iteration count and sequence number; only the
        // first entry of its key list is read.
        resetDisposable = TransKeyApi.getTransKey(context, loginInfo, "base_salt").map(new Function<ApiResponse<TransKeyResponseBean>, SysLoadDefaultSet>() {
            @Override
            public SysLoadDefaultSet apply(@NonNull ApiResponse<TransKeyResponseBean> apiResponse) throws Exception {
                if ("success".equals(apiResponse.getResult())) {
                    String salt = null;
                    try {
                        byte[] saltBytes = EncodeUtils.base64Decode(apiResponse.getData().getKeyLists().get(0).getKey());
                        // Derives a 32-byte key from the password with PBKDF2, using the device's
                        // salt and iteration count. The result is passed through base64Encode and bytes2String to
                        // form the cipher string.
                        byte[] secretKeyBytes = KeyDerivation.pbkdf2(password, saltBytes, apiResponse.getData().getKeyLists().get(0).getIter(), 32);
                        // Despite its name, salt ends up holding the base64 text of the derived
                        // key, which becomes the request's cipher.
                        salt = ConvertUtils.bytes2String(EncodeUtils.base64Encode(secretKeyBytes));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    final SysLoadDefaultSet sysLoadDefaultSet = new SysLoadDefaultSet();
                    // Items whose name matches no ItemKeys value are skipped, and groups absent
                    // from the list keep SysLoadDefaultSet's own default. If a name repeats, the
                    // later item's flag wins.
                    for (ResetItem selectionItem : selectionItems) {
                        switch (selectionItem.name) {
                            case ItemKeys.KEY_DEVICE:
                                sysLoadDefaultSet.setDevice(selectionItem.selected);
                                break;
                            case ItemKeys.KEY_NETWORK:
                                sysLoadDefaultSet.setNetwork(selectionItem.selected);
                                break;
                            case ItemKeys.KEY_EXCEPT_NETWORK_PARAM:
                                sysLoadDefaultSet.setExceptNetworkParam(selectionItem.selected);
                                break;
                            case ItemKeys.KEY_CHANNEL:
                                sysLoadDefaultSet.setChannel(selectionItem.selected);
                                break;
                            case ItemKeys.KEY_STORAGE:
                                sysLoadDefaultSet.setStorage(selectionItem.selected);
                                break;
                            case ItemKeys.KEY_RECORD:
                                sysLoadDefaultSet.setRecord(selectionItem.selected);
                                break;
                            case ItemKeys.KEY_ALARM:
                                sysLoadDefaultSet.setAlarm(selectionItem.selected);
                                break;
                            case ItemKeys.KEY_EVENT:
                                sysLoadDefaultSet.setEvent(selectionItem.selected);
                                break;
                            case ItemKeys.KEY_SYSTEM:
                                sysLoadDefaultSet.setSystem(selectionItem.selected);
                                break;
                            case ItemKeys.KEY_AI:
                                sysLoadDefaultSet.setAi(selectionItem.selected);
                                break;
                            case ItemKeys.KEY_INTELLIGENT:
                                sysLoadDefaultSet.setIntelligent(selectionItem.selected);
                                break;
                            case ItemKeys.KEY_ATTENDANCE:
                                sysLoadDefaultSet.setAttendance(selectionItem.selected);
                                break;
                            case ItemKeys.KEY_SYSTEM_MAINTAIN:
                                sysLoadDefaultSet.setSystemMaintain(selectionItem.selected);
                                break;
                        }
                    }

                    // The sequence number comes from the same key entry as the salt. With an empty
                    // key list, the get(0) for it throws outside the try block, and the chain ends
                    // in the save-fail state.
                    SysLoadDefaultSet.BaseSecondaryAuthentication baseSecondaryAuthentication = new SysLoadDefaultSet.BaseSecondaryAuthentication();
                    baseSecondaryAuthentication.setCipher(salt);
                    baseSecondaryAuthentication.setSeq(apiResponse.getData().getKeyLists().get(0).getSeq());
                    sysLoadDefaultSet.setBaseSecondaryAuthentication(baseSecondaryAuthentication);

                    AppLogger.d(LOG_TAG, "apply: reset " + sysLoadDefaultSet);
                    return sysLoadDefaultSet;
                }
                // A non-success key response returns null, which RxJava 2 rejects, so flatMap
                // never runs and the error consumer sets the fail state.
                return null;
            }
        }).flatMap(new Function<SysLoadDefaultSet, ObservableSource<ApiResponse<ApiError>>>() {
            @Override
            public ObservableSource<ApiResponse<ApiError>> apply(@NonNull SysLoadDefaultSet sysLoadDefaultSet) throws Exception {
                return LoadDefaultApi.startSysLoadDefault(context, loginInfo, sysLoadDefaultSet);
            }
        }).subscribe(new Consumer<ApiResponse<ApiError>>() {
            @Override
            public void accept(ApiResponse<ApiError> apiErrorApiResponse) throws Exception {
                // Any result other than "success" is reported as a save failure, the same as a
                // thrown error.
                liveData.setValue("success".equals(apiErrorApiResponse.getResult()) ? UiState.newSaveSucceed() : UiState.newSaveFail());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                liveData.setValue(UiState.newSaveFail());
            }
        });
    }

    /**
     * Shared by generateSelections, which tags entries with these keys, and resetSystem, whose
     * switch matches ResetItem names against them. A new group needs a constant here, an entry
     * there and a case in the switch.
     */
    interface ItemKeys {
        String KEY_DEVICE = "device";
        String KEY_NETWORK = "network";
        String KEY_EXCEPT_NETWORK_PARAM = "except_network_param";
        String KEY_CHANNEL = "channel";
        String KEY_STORAGE = "storage";
        String KEY_RECORD = "record";
        String KEY_ALARM = "alarm";
        String KEY_EVENT = "event";
        String KEY_SYSTEM = "system";
        String KEY_AI = "ai";
        String KEY_INTELLIGENT = "intelligent";
        String KEY_ATTENDANCE = "attendance";
        String KEY_SYSTEM_MAINTAIN = "system_maintain";
    }
}
