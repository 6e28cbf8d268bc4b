/*
 * Holds the password-change form and carries it out for one device. initData loads the device by
 * primary key. For new-API devices it picks a remote data source on first login and a local one
 * otherwise, sets which fields are shown, and starts loading the user's settings and the password
 * rule. The activity's bindings fill the setters. modifyDevicePassword then validates the fields
 * and saves through an SDK parameter call for old devices, or through the data source for new-API
 * devices. A successful save stores the new password, logs the device in again and sends
 * SET_RESULT. clear drops pending requests.
 */
package com.dallatia.camviewplus.deviceedit;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.LifecycleViewModel;
import com.dallatia.camviewplus.base.ViewEvent;
import com.dallatia.camviewplus.functions.RSRemoteSetting;
import com.dallatia.camviewplus.model.data.DeviceRepostiory;
import com.dallatia.camviewplus.model.data.RSDefine;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.utils.config.AppConfig;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.dallatia.bean.remotesetting.system.user.UserInfoRangeBean;
import com.dallatia.network.dallatia.bean.remotesetting.system.user.UserInfoResponseBean;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class DeviceModifyPswViewModel extends LifecycleViewModel {
    /**
     * Event types read by the activity's showView.
     */
    public static final String SHOW_PASSWORD_RULE = "showPasswordRule";
    public static final String SET_RESULT = "setResult";
    private static final int MIN_LENGTH_LIMIT = 3;
    private static final int MAX_PASSWORD_LENGTH = 16;
    /**
     * True only for a new-API device on first login. No original password is then asked for or
     * checked.
     */
    public final ObservableBoolean isFirstLogin = new ObservableBoolean(false);
    public final ObservableBoolean isNewApi = new ObservableBoolean(false);
    /**
     * Chooses the combined password-and-activation save. It also makes the activation field
     * required unless "same as record" is ticked.
     */
    public final ObservableBoolean activationPasswordEnabled = new ObservableBoolean(false);
    public final ObservableBoolean activationPasswordVisible = new ObservableBoolean(false);
    public final ObservableBoolean ipcPasswordSyncVisible = new ObservableBoolean(false);
    public final ObservableBoolean maxLoginNumVisible = new ObservableBoolean(false);
    /**
     * The user's current max login count, where 0 is shown as "Unlimited".
     */
    public final MutableLiveData<Integer> loginNum = new MutableLiveData<>();
    /**
     * The device's current sync setting. The activity warns only when it changes from false to
     * true.
     */
    public final ObservableBoolean ipcDevPasswordSync = new ObservableBoolean(false);
    private RSDevice device;
    private MutableLiveData<List<Integer>> maxLoginNumItems = new MutableLiveData<>();
    /**
     * The stored password captured in initData, compared with both the typed original and the new
     * password.
     */
    private String devicePassword = "";
    private String originalPassword = "";
    private String newPassword = "";
    private String verifyPassword = "";
    private String activationPassword = "";
    private boolean synActivationPassword = false;
    private boolean sameAsRecordPswSelect = false;
    /**
     * RemotePasswordDataSource on first login and LocalPasswordDataSource otherwise; null for
     * old-API devices. Methods that cast to the local type apply only when the source is local.
     */
    private PasswordDataSource passwordSource;
    private Disposable userInfoDisposable;
    private Disposable accountRuleDisposable;
    private Disposable saveDisposable;
    /**
     * Null until a non-empty rule arrives. onClickRule sends nothing before then.
     */
    private String passwordRule;

    /**
     * val is ignored. Ranges and current values are read from the local source under the
     * upper-cased user name. loginNum is set before the item list so the spinner observer sees a
     * value. An exception here ends the subscription, and its empty error handler leaves both rows
     * hidden.
     */
    private void applyUserInfo(String userName, Boolean val) throws Exception {
        passwordSource.setUserName(device.getModel().getUserName());
        LocalPasswordDataSource localPasswordDataSource = (LocalPasswordDataSource) passwordSource;
        final Map<String, UserInfoRangeBean.UserInfo.UserDetailItem> items = localPasswordDataSource.getmUserInfoRangeBean().getUserInfo().getItems();
        final UserInfoRangeBean.UserInfo.UserDetailItem userDetailItem = items.get(userName.toUpperCase());
        final UserInfoRangeBean.UserInfo.UserDetailItem.Items.MaxLoginNum maxLoginNum = userDetailItem.getItems().getMaxLoginNum();
        if (maxLoginNum != null) {
            maxLoginNumVisible.set(true);
            final Map<String, UserInfoResponseBean.UserInfo> userInfo = localPasswordDataSource.getUserInfoResponseBean().getUserInfo();
            loginNum.setValue(userInfo.get(userName.toUpperCase()).getLoginNum());
            maxLoginNumItems.setValue(maxLoginNum.getLoginNumItems());
        }

        // The sync row appears only when the user's ranges include that item.
        if (userDetailItem.getItems().getIpcDev_password_sync() != null) {
            ipcPasswordSyncVisible.set(true);
            final Map<String, UserInfoResponseBean.UserInfo> userInfo = localPasswordDataSource.getUserInfoResponseBean().getUserInfo();
            this.ipcDevPasswordSync.set(userInfo.get(userName.toUpperCase()).getIpcDevPasswordSync());
        }
    }

    /**
     * An empty rule keeps the previous one.
     */
    private void updatePasswordRule(String passwordRule) throws Exception {
        if (!passwordRule.isEmpty()) {
            this.passwordRule = passwordRule;
        }
    }

    /**
     * Checks the fields in order and stops at the first empty one with its toast. The original is
     * skipped on first login. The activation field is skipped when it is disabled or "same as
     * record" is ticked.
     */
    private boolean checkIsNull() {
        if (!isFirstLogin.get()) {
            if (TextUtils.isEmpty(originalPassword)) {
                ToastUtils.showShort(R.string.SERVERLIST_MODIFY_DEVICE_ORIGINAL_PSW_NULL_TIP);
                return false;
            }
        }

        if (TextUtils.isEmpty(newPassword)) {
            ToastUtils.showShort(R.string.SERVERLIST_MODIFY_DEVICE_NEW_PSW_NULL_TIP);
            return false;
        }

        if (TextUtils.isEmpty(verifyPassword)) {
            ToastUtils.showShort(R.string.SERVERLIST_MODIFY_DEVICE_VERIFY_PSW_NULL_TIP);
            return false;
        }

        if (activationPasswordEnabled.get() && !sameAsRecordPswSelect && TextUtils.isEmpty(activationPassword)) {
            ToastUtils.showShort(R.string.SERVERLIST_MODIFY_DEVICE_VERIFY_PSW_NULL_TIP);
            return false;
        }

        return true;
    }

    /**
     * The new password is saved to the device model and login is restarted before SET_RESULT, so
     * the activity closes only after the relogin has been started.
     */
    private void checkResult(boolean result) {
        if (result){
            login();
            viewEvent.setValue(new ViewEvent<>(SET_RESULT));
        }else {
            ToastUtils.showShort(R.string.SERVERLIST_Modify_DEVICE_INFO_FAILED);
        }
    }

    /**
     * "pwd_weak_rule" and "pwd_repeated" get their own messages, and any other failure gets the
     * generic failure toast.
     */
    private void handleSavePasswordResult(ApiResponse getData) throws Exception {
        if ("success".equals(getData.getResult())) {
            checkResult(true);
        } else {
            int errMsg;
            if ("pwd_weak_rule".equals(getData.getErrorCode())) {
                errMsg = R.string.SERVERLIST_MODIFY_DEVICE_PSW_NOTRULE_TIP;
            } else if ("pwd_repeated".equals(getData.getErrorCode())) {
                errMsg = R.string.IDS_SETTINGS_PASSWORD_REPEATED;
            } else {
                ToastUtils.showShort(R.string.SERVERLIST_Modify_DEVICE_INFO_FAILED);
                return;
            }
            ToastUtils.showShort(StringUtils.getString(errMsg));
        }
    }

    /**
     * Uses the same error mapping as the password-only save.
     */
    private void handleSavePasswordAndActivationResult(ApiResponse getData) throws Exception {
        if ("success".equals(getData.getResult())) {
            checkResult(true);
        } else {
            int errMsg;
            if ("pwd_weak_rule".equals(getData.getErrorCode())) {
                errMsg = R.string.SERVERLIST_MODIFY_DEVICE_PSW_NOTRULE_TIP;
            } else if ("pwd_repeated".equals(getData.getErrorCode())) {
                errMsg = R.string.IDS_SETTINGS_PASSWORD_REPEATED;
            } else {
                ToastUtils.showShort(R.string.SERVERLIST_Modify_DEVICE_INFO_FAILED);
                return;
            }
            ToastUtils.showShort(StringUtils.getString(errMsg));
        }
    }

    /**
     * The password must be written to the model before login, so the new connection uses it. The
     * logout comes first so the login is fresh.
     */
    private void login() {
        device.setAddCardDev(false);
        device.getModel().setPassword(newPassword);
        device.logout();
        device.login();
    }

    private void modifyPassword() {
        if (device.isNewApi()) {
            modifyPasswordApi();
        } else {
            modifyPasswordNormal();
        }
    }

    private void modifyPasswordApi() {
        if (!activationPasswordEnabled.get()) {
            savePassword();
        } else {
            savePasswordAndActivationPassword();
        }
    }

    private void modifyPasswordNormal() {
        // devices without the new API take the password through the SDK parameter call
        checkResult(RSRemoteSetting.setParameter(device, 505, 800, newPassword) == RSDefine.RSErrorCode.rs_success);
    }

    /**
     * User details are loaded only when not on first login, which is also when the source is the
     * local one. The rule is always requested. Errors from both are ignored.
     */
    private void queryUserApi(String userName) {
        if (!device.isFirstLogin()) {
            userInfoDisposable = passwordSource.loadUser().subscribe(val -> applyUserInfo(userName, val), throwable -> { });
        }
        accountRuleDisposable = passwordSource.getAccountRule().subscribe(rule -> updatePasswordRule(rule), throwable -> { });
    }

    private void savePassword() {
        // Deferred, so a save that cannot be built (the user's values failed to load) fails as one.
        saveDisposable = Observable.defer(() -> passwordSource.savePassword(newPassword, originalPassword, activationPassword)).subscribe(resp -> handleSavePasswordResult(resp),
                throwable -> ToastUtils.showShort(R.string.SERVERLIST_Modify_DEVICE_INFO_FAILED));
    }

    private void savePasswordAndActivationPassword() {
        // Also passes synActivationPassword, the "same as record" choice.
        saveDisposable =
                passwordSource.savePasswordAndActivationPassword(newPassword, activationPassword, synActivationPassword).subscribe(resp -> handleSavePasswordAndActivationResult(resp),
                        throwable -> ToastUtils.showShort(R.string.SERVERLIST_Modify_DEVICE_INFO_FAILED));
    }

    /**
     * Each subscription is disposed only if it exists and is still active, so repeated calls do
     * nothing extra.
     */
    public void clear() {
        if (userInfoDisposable != null && !userInfoDisposable.isDisposed()) {
            userInfoDisposable.dispose();
        }
        if (accountRuleDisposable != null && !accountRuleDisposable.isDisposed()) {
            accountRuleDisposable.dispose();
        }

        if (saveDisposable != null && !saveDisposable.isDisposed()) {
            saveDisposable.dispose();
        }
    }

    public String getActivationPassword() {
        return activationPassword;
    }

    public MutableLiveData<List<Integer>> getMaxLoginNum() {
        return maxLoginNumItems;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public String getOriginalPassword() {
        return originalPassword;
    }

    public UserInfoResponseBean.UserInfo getUserInfo() {
        // Casts to the local source, so it applies only to a device that is not on first login.
        return ((LocalPasswordDataSource) this.passwordSource).getmPasswordSetting().getUserInfo();
    }

    public String getVerifyPassword() {
        return verifyPassword;
    }

    /**
     * A key of -1, or an old-API device, leaves passwordSource null and all flags false. For
     * example, a device that shows an activation password and is opened from the add flow gets a
     * visible but disabled field, so the save takes the password-only path.
     */
    public void initData(long devicePrimaryKey, boolean isFromDeviceAddView, String userName) {
        if (devicePrimaryKey != -1) {
            device = DeviceRepostiory.INSTANCE.getDeviceByPrimaryKey(devicePrimaryKey);
            this.devicePassword = device.getPassword();
            synActivationPassword = device.isSynActivationPwd();
            if (device.isNewApi()) {
                this.isNewApi.set(true);
                if (device.isFirstLogin()) {
                    this.isFirstLogin.set(true);
                    passwordSource = new RemotePasswordDataSource(device.getApiLoginInfo());
                } else {
                    this.isFirstLogin.set(false);
                    passwordSource = new LocalPasswordDataSource(device.getApiLoginInfo());
                }
                if (device.isShowActivationPwd()) {
                    this.activationPasswordEnabled.set(!isFromDeviceAddView);
                    activationPasswordVisible.set(true);
                } else {
                    this.activationPasswordEnabled.set(false);
                    activationPasswordVisible.set(false);
                }

                queryUserApi(userName);
            }
        }
    }

    public boolean isSameAsRecordPswSelect() {
        return sameAsRecordPswSelect;
    }

    public boolean isSynActivationPassword() {
        return synActivationPassword;
    }

    /**
     * Order: empty fields, the length rule for one app build, new equals verify, then either a
     * direct API save on first login or checks of the typed original and the new password against
     * the stored one.
     */
    public void modifyDevicePassword() {
        if (!checkIsNull()) {
            return;
        }

        // Only for this app build do both passwords need 6 to 16 characters; a first login asks
        // for no original one. For example, a 5-character new password is rejected here.
        if (AppConfig.isHomeSafeViewApp() && (newPassword.length() < 6 || newPassword.length() > 16 ||
                (!isFirstLogin.get() && (originalPassword.length() < 6 || originalPassword.length() > 16)))) {
            String tips = String.format(StringUtils.getString(R.string.IDS_SETTINGS_SYS_USER_PASSWORD_LENGTH_MUST_BE), 6, 16);
            ToastUtils.showShort(tips);
            return;
        }

        if (!newPassword.equals(verifyPassword)) {
            ToastUtils.showShort(R.string.SERVERLIST_MODIFY_DEVICE_VERIFY_NEW_PASSWORD_ERROR_TIP);
            return;
        }

        // isFirstLogin is set only for new-API devices, so this goes straight to the API save
        // without the original-password checks.
        if (isFirstLogin.get()) {
            modifyPasswordApi();
            return;
        }

        // The typed original must match the stored password; otherwise a long toast is shown and
        // nothing is sent.
        if (!devicePassword.equals(originalPassword)) {
            ToastUtils.showLong(R.string.SERVERLIST_MODIFY_DEVICE_VERIFY_ORIGINAL_PASSWORD_ERROR_TIP);
            return;
        }

        // A new password equal to the current one is rejected before any request is made.
        if (newPassword.equals(devicePassword)) {
            ToastUtils.showShort(R.string.SERVERLIST_MODIFY_DEVICE_VERIFY_NEW_PASSWORD_SAME_TIP);
            return;
        }

        modifyPassword();
    }

    public void onClickRule() {
        if (!TextUtils.isEmpty(passwordRule)) {
            setViewEvent(new ViewEvent<>(SHOW_PASSWORD_RULE, passwordRule));
        }
    }

    public void setActivationPassword(String activationPassword) {
        this.activationPassword = activationPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public void setOriginalPassword(String originalPassword) {
        this.originalPassword = originalPassword;
    }

    /**
     * Only checkIsNull reads this, to allow an empty activation field.
     */
    public void setSameAsRecordPswSelect(boolean sameAsRecordPswSelect) {
        this.sameAsRecordPswSelect = sameAsRecordPswSelect;
    }

    public void setSynActivationPassword(boolean synActivationPassword) {
        this.synActivationPassword = synActivationPassword;
    }

    /**
     * Casts to the local source, so it is meaningful only when not on first login.
     */
    public void setSynIPCDeviceChecked(boolean isChecked) {
        ((LocalPasswordDataSource) passwordSource).setSynIPCDeviceChecked(isChecked);
    }

    /**
     * Forwards the spinner label text unchanged to the local source.
     */
    public void setUserInfoResponseBeanMaxLoginNum(String maxLoginNum) {
        ((LocalPasswordDataSource) passwordSource).setUserInfoResponseBeanMaxLoginNum(maxLoginNum);
    }

    public void setVerifyPassword(String verifyPassword) {
        this.verifyPassword = verifyPassword;
    }
}
