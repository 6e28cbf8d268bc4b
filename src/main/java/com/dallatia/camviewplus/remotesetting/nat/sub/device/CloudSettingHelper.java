/*
 * Loads, edits and saves a device's cloud-storage settings and activates its cloud account.
 * Loading runs two requests in sequence: range info first, which holds the allowed choices for
 * each spinner, then the current parameters. After that, initData builds the setting items and
 * publishes them through itemsLiveData, and a failure in either step sets queryErrorLiveData.
 * setItemData writes UI edits into responseData, and checkDataChange compares it with
 * savedResponseData, the copy taken at load and after each successful save. activateCloud either
 * starts Dropbox authorization or asks the device to activate; a successful token upload or
 * activation reloads everything. activateCloud, saveData and setItemData read responseData, so
 * they rely on a completed load.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.device;

import android.content.Context;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.dropbox.core.DbxRequestConfig;
import com.dropbox.core.android.Auth;
import com.google.gson.reflect.TypeToken;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.SingleLiveEvent;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.remotesetting.dialog.SettingValueUtils;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.RemoteSettingEditTipsItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.BaseSettingItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SpinnerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SwitchItem;
import com.dallatia.camviewplus.utils.MetaDataUtils;
import com.dallatia.camviewplus.utils.LogUtil;
import com.dallatia.camviewplus.utils.ObjectCopier;
import com.dallatia.camviewplus.utils.crypto.KeyDerivation;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.ApiError;
import com.dallatia.network.aisetting.CloudApi;
import com.dallatia.network.aisetting.TransKeyApi;
import com.dallatia.network.common.util.GsonUtils;
import com.dallatia.network.dallatia.bean.TransKeyResponseBean;
import com.dallatia.network.dallatia.bean.remotesetting.device.cloud.CloudActivateBean;
import com.dallatia.network.dallatia.bean.remotesetting.device.cloud.CloudRangeBean;
import com.dallatia.network.dallatia.bean.remotesetting.device.cloud.CloudResponseBean;
import com.dallatia.network.dallatia.bean.remotesetting.device.cloud.CloudTokenBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CloudSettingHelper {

    /**
     * Result string the device returns for a successful call. Every handler calls equals on this
     * constant, so a null result counts as a failure.
     */
    private static final String SUCCESS_RESULT = "success";
    private final Context context;
    private final RSDevice device;
    /**
     * Cloud type value that makes activateCloud authorize in the app instead of asking the device.
     */
    private static final String DROPBOX_TYPE = "DROPBOX";
    /**
     * Key entry chosen by onTransKeyReceived. It is never reset, so it keeps the last match
     * between calls.
     */
    private TransKeyResponseBean.KeyLists transKeyList;
    /**
     * Working copy of the device parameters. setItemData edits it, and saveData and activateCloud
     * send it.
     */
    private CloudResponseBean responseData;
    /**
     * Baseline that checkDataChange compares against. It is copied from responseData at load and
     * after each successful save.
     */
    private CloudResponseBean savedResponseData;
    /**
     * Allowed values for cloud type, overwrite and video type. Spinner positions from setItemData
     * index into these lists.
     */
    private CloudRangeBean rangeData;
    /**
     * Starts as a SingleLiveEvent but is replaced by the caller's LiveData in loadData.
     */
    public MutableLiveData<Boolean> queryErrorLiveData;
    /**
     * Channel keys in the order the channel map's keySet returns them. driverNames is parallel,
     * and channelPosition indexes both lists.
     */
    private List<String> channelKeys;
    private List<String> driverNames;
    private MutableLiveData<List<BaseSettingItem>> itemsLiveData = new MutableLiveData<>();
    /**
     * Selected channel index. initData does not reset it, so a reload keeps the previous
     * selection.
     */
    private int channelPosition = 0;
    private ObservableBoolean cloudStorageEnabled = new ObservableBoolean();
    private ObservableBoolean loadingFlag = new ObservableBoolean();
    /**
     * Set once Dropbox authorization has been started, not when it completes; cleared by an
     * activation that the device does itself.
     */
    private boolean cloudStorageActive = false;

    /**
     * Creates queryErrorLiveData here; loadData later swaps in the caller's instance.
     */
    public CloudSettingHelper(Context context, RSDevice device) {
        queryErrorLiveData = new SingleLiveEvent<>();
        this.context = context;
        this.device = device;
    }

    /**
     * Second load step. On a non-success result only the loading flag is cleared: no error is
     * raised and the item list stays as it was.
     */
    private void onCloudParamLoaded(ApiResponse<CloudResponseBean> response) throws Exception {
        loadingFlag.set(false);
        if (SUCCESS_RESULT.equals(response.getResult())) {
            responseData = response.getData();
            // Takes the baseline right after the data arrives, so checkDataChange reports no
            // change until the user edits something.
            savedResponseData = ObjectCopier.copy(responseData);
            initData();
        }
    }

    private void onCloudParamError(Throwable throwable) throws Exception {
        loadingFlag.set(false);
        queryErrorLiveData.setValue(true);
    }

    /**
     * Encrypts the password with the chosen key and its sequence number, stores the result as
     * encAppSecret, then uploads the whole token bean. It depends on transKeyList being set, which
     * onTransKeyReceived checks before calling.
     */
    private Observable<ApiResponse<ApiError>> encrypt(String password, CloudTokenBean cloudTokenBean) throws GeneralSecurityException {
        String encPwd = KeyDerivation.encryptPassword(transKeyList.getKey(), password, transKeyList.getSeq());
        cloudTokenBean.setEncAppSecret(encPwd);
        return CloudApi.setDropboxToken(context, device.getApiLoginInfo(), cloudTokenBean);

    }

    /**
     * First load step. The range data is stored without checking the result; a null body shows up
     * later when initData reports a query error.
     */
    private void onCloudRangeLoaded(ApiResponse<CloudRangeBean> response) throws Exception {
        rangeData = response.getData();
        getCloudParam();
    }

    /**
     * Builds a failed response by parsing a fixed JSON body. The flatMap chain then ends in a
     * normal result whose failure takes the subscriber's else branch and shows the
     * activation-failed toast, instead of going to the error callback.
     */
    private Observable<ApiResponse<ApiError>> genError() {
        Type type = new TypeToken<ApiResponse<ApiError>>() {
        }.getType();
        return Observable.just(((ApiResponse<ApiError>) GsonUtils.getGson().fromJson("{\"result\":\"failed\"}", type)));
    }

    /**
     * The 15-second timeout turns an unresponsive device into a call to onCloudParamError.
     */
    private void getCloudParam() {
        CloudApi.getCloudParam(context, device.getApiLoginInfo())
                .timeout(15, TimeUnit.SECONDS)
                .subscribe(response -> onCloudParamLoaded(response), error -> onCloudParamError(error));
    }

    private void getCloudRangeInfo() {
        CloudApi.getCloudRangeInfo(context, device.getApiLoginInfo())
                .timeout(15, TimeUnit.SECONDS)
                .subscribe(response -> onCloudRangeLoaded(response), error -> onCloudRangeError(error));
    }

    /**
     * Fetches the transport keys, then flatMaps into encryption and token upload, so the caller
     * subscribes to a single Observable for the whole exchange.
     */
    private Observable<ApiResponse<ApiError>> getTransKey(String password, CloudTokenBean cloudTokenBean) {
        return TransKeyApi.getTransKey(context, device.getApiLoginInfo())
                .flatMap(r -> onTransKeyReceived(password, cloudTokenBean, r));
    }

    private void onCloudRangeError(Throwable throwable) throws Exception {
        loadingFlag.set(false);
        queryErrorLiveData.setValue(true);
    }

    /**
     * Rebuilds every item in a fixed order: switch, channel, cloud type, status, overwrite, video
     * type, driver name. Each optional section is a labeled block that breaks out when its data is
     * absent. Both the range and the parameters must be loaded, or only the error flag is set.
     */
    private void initData() {
        List<BaseSettingItem> items = new ArrayList<>();

        if (responseData == null || rangeData == null) {
            LogUtil.e("TAG", "initData mResponseData: " + responseData);
            LogUtil.e("TAG", "initData mRangeData: " + rangeData);
            queryErrorLiveData.setValue(true);
            return;
        }

        // The other items are read-only while cloud storage is switched off
        boolean enable = true;
        // A null cloudStorage leaves enable true, so the dependent items are shown disabled.
        if (responseData.isCloudStorage() != null) {
            enable = !responseData.isCloudStorage();
        }
        // Boolean.TRUE.equals maps null to false for the bound switch state.
        cloudStorageEnabled.set(Boolean.TRUE.equals(responseData.isCloudStorage()));

        // Labeled blocks let a section skip itself with break without leaving initData.
        cloudStorage:
        {
            BaseSettingItem<Boolean> cloudStorage = new SwitchItem(CloudItemId.CLOUD_STORAGE, StringUtils.getString(R.string.IDS_CLOUDSTORAGE));
            cloudStorage.getLabelValue().setValue(responseData.isCloudStorage());
            items.add(cloudStorage);
        }

        channel:
        {
            if (responseData.getChannelInfo() == null)
                break channel;
            channelKeys = new ArrayList<>(responseData.getChannelInfo().keySet());
            driverNames = new ArrayList<>();
            for (String k : channelKeys) {
                driverNames.add(responseData.getChannelInfo().get(k).getFolderName());
            }

            SpinnerItem channel = new SpinnerItem(CloudItemId.CHANNEL, StringUtils.getString(R.string.IDS_CHANNEL));
            channel.setItems(SettingValueUtils.channelKeyListLocale(channelKeys));
            channel.getCheckedPosition().setValue(channelPosition);
            channel.getDisable().setValue(enable);
            items.add(channel);
        }

        cloudType:
        {
            if (rangeData.getCloudType() == null)
                break cloudType;

            List<String> items1 = rangeData.getCloudType().getItems();
            SpinnerItem cloudType = new SpinnerItem(CloudItemId.CLOUD_TYPE, StringUtils.getString(R.string.IDS_CLOUD_TYPE));
            cloudType.setItems(items1);
            // indexOf returns -1 when the device's current value is not in the allowed list, and
            // that -1 is passed to the spinner unchanged.
            cloudType.getCheckedPosition().setValue(items1.indexOf(responseData.getCloudType()));
            cloudType.getDisable().setValue(enable);
            items.add(cloudType);
        }

        cloudStatus:
        {
            if (responseData.getCloudStatus() == null)
                break cloudStatus;

            BaseSettingItem cloudStatus = new RemoteSettingEditTipsItem(CloudItemId.CLOUD_STATUS, StringUtils.getString(R.string.IDS_SETTINGS_DEV_CLOUD_STATUS));
            String value = responseData.getCloudStatus();
            cloudStatus.getLabelValue().setValue(value);
            // The status item is read-only whatever the cloud storage switch says.
            cloudStatus.getDisable().setValue(true);
            items.add(cloudStatus);
        }

        cloudOverwrite:
        {
            if (rangeData.getCloudOverWrite() == null)
                break cloudOverwrite;

            List<String> items1 = rangeData.getCloudOverWrite().getItems();
            SpinnerItem cloudOverwrite = new SpinnerItem(CloudItemId.CLOUD_OVERWRITE, StringUtils.getString(R.string.IDS_CLOUD_OVERWRITE));
            cloudOverwrite.setItems(items1);
            cloudOverwrite.getCheckedPosition().setValue(items1.indexOf(responseData.getCloudOverWrite()));
            cloudOverwrite.getDisable().setValue(enable);
            items.add(cloudOverwrite);
        }

        videoType:
        {
            if (rangeData.getVideoType() == null)
                break videoType;
            List<String> items1 = rangeData.getVideoType().getItems();
            SpinnerItem videoType = new SpinnerItem(CloudItemId.VIDEO_TYPE, StringUtils.getString(R.string.IDS_SETTINGS_DEV_CLOUD_VIDEO_TYPE));
            videoType.setItems(items1);
            videoType.getCheckedPosition().setValue(items1.indexOf(responseData.getVideoType()));
            videoType.getDisable().setValue(enable);
            items.add(videoType);
        }

        driverName:
        {
            // The channelInfo check short-circuits first, so driverNames, which only the channel
            // section builds, is read only when that section ran.
            if (responseData.getChannelInfo() == null || driverNames.isEmpty())
                break driverName;
            BaseSettingItem driverName = new RemoteSettingEditTipsItem(CloudItemId.DRIVER_NAME, StringUtils.getString(R.string.IDS_DRIVER_NAME));
            // For example, with keys [ch1, ch2] and channelPosition 1, this shows ch2's folder
            // name.
            driverName.getLabelValue().setValue(driverNames.get(channelPosition));
            driverName.getDisable().setValue(enable);
            items.add(driverName);
        }

        // setValue is LiveData's main-thread setter, and this replaces the whole list in one
        // update.
        itemsLiveData.setValue(items);
    }

    /**
     * Takes the first key entry whose type matches the fixed key type. A failed result, or no
     * entry found now or before, yields genError instead of an upload.
     */
    private ObservableSource<ApiResponse<ApiError>> onTransKeyReceived(String password, CloudTokenBean cloudTokenBean, ApiResponse<TransKeyResponseBean> r) throws Exception {
        if (SUCCESS_RESULT.equals(r.getResult())) {
            for (TransKeyResponseBean.KeyLists k : r.getData().getKeyLists()) {
                if ("base_x_public".equals(k.getType())) {
                    transKeyList = k;
                    break;
                }
            }
            if (transKeyList != null) {
                return encrypt(password, cloudTokenBean);
            }
        }
        return genError();
    }

    /**
     * Refreshes the baseline only on success, so checkDataChange turns false only after a
     * confirmed save.
     */
    private void onSaveResult(ApiResponse<ApiError> response) throws Exception {
        loadingFlag.set(false);
        int toastRes;
        if (SUCCESS_RESULT.equals(response.getResult())) {
            savedResponseData = ObjectCopier.copy(responseData);
            toastRes = R.string.IDS_SAVE_SUCCESS;
        } else {
            toastRes = R.string.IDS_SAVE_FAILED;
        }
        ToastUtils.showShort(toastRes);
    }

    /**
     * On success this reloads range and parameters so the status item reflects the activation.
     */
    private void onDropboxShortTokenActivated(ApiResponse<ApiError> response) throws Exception {
        if (SUCCESS_RESULT.equals(response.getResult())) {
            ToastUtils.showShort(R.string.IDS_ACTIVATE_SUCCESS);
            getCloudRangeInfo();
        } else {
            ToastUtils.showShort(R.string.IDS_ACTIVATE_FAILED);
        }
    }

    /**
     * Same reload-on-success path as the short-token case, used for devices given the access token
     * directly.
     */
    private void onDropboxTokenSet(ApiResponse<ApiError> response) throws Exception {
        if (SUCCESS_RESULT.equals(response.getResult())) {
            ToastUtils.showShort(R.string.IDS_ACTIVATE_SUCCESS);
            getCloudRangeInfo();
        } else {
            ToastUtils.showShort(R.string.IDS_ACTIVATE_FAILED);
        }
    }

    /**
     * The Dropbox branch only launches the authorization screen; its token arrives later through
     * setDropboxToken. In the other branch the activation data is posted only on a success result.
     * A non-success result shows nothing, and only a thrown error shows a toast.
     */
    public void activateCloud(MutableLiveData<CloudActivateBean> cloudActivateBean) {
        // Dropbox is authorized in the app; other cloud types are activated by the device
        if (DROPBOX_TYPE.equals(responseData.getCloudType())) {
            String appKey = MetaDataUtils.getMetaValue(context, "DROPBOX_KEY");
            // Devices that support short-lived tokens use PKCE with explicit scopes; the others
            // use the plain OAuth2 flow.
            if (device.isSupportShortLiveAccessToken()){
                List<String> scopes = new ArrayList<>();
                scopes.add("account_info.read");
                scopes.add("files.content.write");
                scopes.add("files.content.read");
                scopes.add("sharing.read");
                // The request config's client identifier is built from the app key.
                DbxRequestConfig requestConfig = new DbxRequestConfig("db-" + appKey);
                Auth.startOAuth2PKCE(context, appKey, requestConfig, scopes);
            }else {
                Auth.startOAuth2Authentication(context, appKey);
            }
            cloudStorageActive = true;
        } else {
            cloudStorageActive = false;
            CloudApi.activateCloud(context, device.getApiLoginInfo(), responseData).subscribe(r -> {
                if (SUCCESS_RESULT.equals(r.getResult())) {
                    cloudActivateBean.postValue(r.getData());
                }
            }, error -> ToastUtils.showShort(R.string.IDS_ACTIVATE_FAILED));
        }
    }

    /**
     * Returns false before any load. After a load it relies on CloudResponseBean.equals against
     * the saved copy.
     */
    public boolean checkDataChange() {
        if (responseData == null) {
            return false;
        }
        return !responseData.equals(savedResponseData);
    }

    public boolean isActiveCloudStorage() {
        return cloudStorageActive;
    }

    /**
     * Adopts the caller's holders so every later update reaches the bound UI. The loading flag is
     * raised before the range request starts the load chain.
     */
    public void loadData(MutableLiveData<List<BaseSettingItem>> listMutableLiveData, ObservableBoolean observableBoolean, ObservableBoolean loadingFlag, MutableLiveData<Boolean> aBoolean) {
        itemsLiveData = listMutableLiveData;
        cloudStorageEnabled = observableBoolean;
        this.loadingFlag = loadingFlag;
        queryErrorLiveData = aBoolean;
        this.loadingFlag.set(true);
        getCloudRangeInfo();
    }

    /**
     * Sends the whole working copy. The loading flag is cleared either in onSaveResult or in the
     * error callback.
     */
    public void saveData() {
        loadingFlag.set(true);
        CloudApi.setCloudParam(context, device.getApiLoginInfo(), responseData)
                .subscribe(r -> onSaveResult(r), error -> {
                    loadingFlag.set(false);
                    ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
                });
    }

    /**
     * An empty access token fails at once with a toast and sends no request.
     */
    public void setDropboxToken(String token, String refreshToken) {
        if (!StringUtils.isEmpty(token)) {
            CloudTokenBean cloudTokenBean = new CloudTokenBean();
            // Short-lived devices get the refresh token. Other devices get the access token, which
            // is passed through ConvertUtils.bytes2String(EncodeUtils.base64Encode(...)).
            if (device.isSupportShortLiveAccessToken()){
                // Short-lived tokens: the device receives the refresh token, its secret encrypted with the device's key
                cloudTokenBean.setClient("mobile");
                cloudTokenBean.setAppKey(MetaDataUtils.getMetaValue(context, "DROPBOX_KEY"));
                cloudTokenBean.setRefreshToken(refreshToken);
                // Runs key fetch, encryption and upload as one chain; its result goes to
                // onDropboxShortTokenActivated.
                getTransKey("", cloudTokenBean)
                        .subscribe(r -> onDropboxShortTokenActivated(r), error -> ToastUtils.showShort(R.string.IDS_ACTIVATE_FAILED));
            }else{
                cloudTokenBean.setAccessToken(ConvertUtils.bytes2String(EncodeUtils.base64Encode(token)));
                CloudApi.setDropboxToken(context, device.getApiLoginInfo(), cloudTokenBean)
                        .subscribe(response -> onDropboxTokenSet(response), error -> ToastUtils.showShort(R.string.IDS_ACTIVATE_FAILED));
            }
        }else {
            ToastUtils.showShort(R.string.IDS_ACTIVATE_FAILED);
        }
    }

    /**
     * For spinners, value is a position into the matching range list. For example, CLOUD_TYPE with
     * value 2 stores the range's third cloud type. Only switch and channel changes fall through to
     * initData; the other cases return because their widget already shows the new value.
     */
    public void setItemData(BaseSettingItem item, Object value) {
        switch (item.getId()) {
            case CloudItemId.CLOUD_STORAGE:
                // A null or unchanged value returns early, which avoids a needless rebuild.
                if (value == null || value.equals(responseData.getCloudStorage())) return;
                // Rebuilding then re-evaluates the disabled state of the dependent items.
                responseData.setCloudStorage((Boolean) value);
                break;
            case CloudItemId.CHANNEL:
                // Unchanged position returns early. A new one rebuilds so the driver name shows
                // that channel's folder.
                if (channelPosition == (int) value) return;
                channelPosition = (int) value;
                break;
            case CloudItemId.CLOUD_TYPE:
                responseData.setCloudType(rangeData.getCloudType().getItems().get((int) value));
                return;
            case CloudItemId.CLOUD_OVERWRITE:
                responseData.setCloudOverWrite(rangeData.getCloudOverWrite().getItems().get((int) value));
                return;
            case CloudItemId.VIDEO_TYPE:
                responseData.setVideoType(rangeData.getVideoType().getItems().get((int) value));
                return;
            case CloudItemId.DRIVER_NAME:
                // Edits the selected channel's folder name in place inside responseData's channel
                // map, so checkDataChange sees it.
                CloudResponseBean.FolderName item1 = responseData.getChannelInfo().get(channelKeys.get(channelPosition));
                if (item1 != null) {
                    item1.setFolderName((String) value);
                }
                return;
            default:
                return;
        }
        initData();
    }

    /**
     * Consecutive ids 0 to 6 that setItemData switches on. Each item built by initData carries one
     * of them.
     */
    interface CloudItemId {
        int CLOUD_STORAGE = 0;
        int CHANNEL = CLOUD_STORAGE + 1;
        int CLOUD_TYPE = CHANNEL + 1;
        int CLOUD_STATUS = CLOUD_TYPE + 1;
        int CLOUD_OVERWRITE = CLOUD_STATUS + 1;
        int VIDEO_TYPE = CLOUD_OVERWRITE + 1;
        int DRIVER_NAME = VIDEO_TYPE + 1;
    }
}
