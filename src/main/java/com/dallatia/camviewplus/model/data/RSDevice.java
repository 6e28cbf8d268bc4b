package com.dallatia.camviewplus.model.data;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.dallatia.camviewplus.DallaTiaApplication;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.model.ChannelModel;
import com.dallatia.camviewplus.model.DeviceModel;
import com.dallatia.camviewplus.remotesetting.nat.menu.SettingMenu;
import com.dallatia.common.security.CipherProvider;
import com.dallatia.common.security.exception.CipherException;
import com.dallatia.network.common.model.ApiError;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.util.UrlUtils;
import com.dallatia.network.dallatia.api.ApiChannelInfo;
import com.dallatia.network.dallatia.api.ApiClient;
import com.dallatia.network.dallatia.api.ApiLoginInfo;
import com.dallatia.network.dallatia.bean.LoginResponseBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * A saved device and its session. login() connects in the background; when it ends, isConnected
 * tells the outcome and every property callback is told (property 0). A failed login, refused or
 * not reaching the device, is shown with the app's password-error message.
 */
public class RSDevice extends BaseObservable {
    private static final String SUCCESS = "success";

    public final ObservableBoolean isConnected = new ObservableBoolean(false);
    private final DeviceModel model;
    private ApiLoginInfo apiLoginInfo;
    private LoginResponseBean loginInfo;
    private final List<RSChannel> channelList = new ArrayList<>();
    private boolean loginFailed;
    private boolean addCardDev;
    private Disposable loginDisposable;

    public RSDevice(DeviceModel model) {
        this.model = model;
    }

    public DeviceModel getModel() {
        return model;
    }

    /**
     * The stored password, decrypted; "" when it cannot be read.
     */
    public String getPassword() {
        try {
            return CipherProvider.getCipher(DallaTiaApplication.getInstance()).decrypt(model.getEncryptedPassword());
        } catch (CipherException e) {
            return "";
        }
    }

    /**
     * True for a device reached over its HTTP API, false for one reached through the device SDK.
     */
    public boolean isNewApi() {
        return !"media".equals(model.getProtocol());
    }

    public ApiLoginInfo getApiLoginInfo() {
        if (apiLoginInfo == null) {
            apiLoginInfo = new ApiLoginInfo("https".equals(model.getProtocol()) ? "https" : "http",
                    model.getAddress(), model.getPort());
        }
        return apiLoginInfo;
    }

    /**
     * Logs in with the saved user and password, unless a login is already running.
     */
    public void login() {
        if (loginDisposable != null && !loginDisposable.isDisposed()) {
            return;
        }
        apiLoginInfo = null;
        loginFailed = false;
        loginDisposable = ApiClient.getInstance(Utils.getApp())
                .login(getApiLoginInfo(), model.getUserName(), getPassword())
                .subscribe(this::onLogin, throwable -> onLoginFailed());
    }

    private void onLogin(ApiResponse<LoginResponseBean> response) {
        if (!SUCCESS.equals(response.getResult()) || response.getData() == null) {
            onLoginFailed();
            return;
        }
        loginInfo = response.getData();
        apiLoginInfo.setPasswordEnc(loginInfo.isPasswordEnc());
        channelList.clear();
        if (loginInfo.getChannels() != null) {
            int number = 1;
            for (ApiChannelInfo.ChannelInfo info : loginInfo.getChannels()) {
                channelList.add(new RSChannel(this, new ChannelModel(number++, info.getName()), info));
            }
        }
        isConnected.set(true);
        notifyChange();
    }

    private void onLoginFailed() {
        loginFailed = true;
        isConnected.set(false);
        ToastUtils.showShort(R.string.IDS_PASSWORD_ERROR);
        notifyChange();
    }

    /**
     * Ends the session on the device and forgets it here.
     */
    public void logout() {
        if (loginDisposable != null) {
            loginDisposable.dispose();
        }
        if (isConnected.get()) {
            ApiLoginInfo info = getApiLoginInfo();
            ApiClient.getInstance(Utils.getApp()).<ApiResponse<ApiError>>loadData(
                    UrlUtils.getUrl(info, ApiClient.LOGOUT_PATH), info.getCookie(), info.getToken(), "{}",
                    new TypeToken<ApiResponse<ApiError>>() {
                    }.getType()).subscribe(response -> {
            }, throwable -> {
            });
        }
        isConnected.set(false);
        loginInfo = null;
        channelList.clear();
        notifyChange();
    }

    /**
     * True once a login has been refused or could not reach the device.
     */
    public boolean isLoginFailed() {
        return loginFailed;
    }

    public boolean isAdmin() {
        return loginInfo != null && "admin".equals(loginInfo.getUserLevel());
    }

    public boolean isFirstLogin() {
        return loginInfo != null && loginInfo.isFirstLogin();
    }

    public RSDefine.RSDeviceType getmDeviceType() {
        if (loginInfo != null && loginInfo.getDeviceType() != null) {
            try {
                return RSDefine.RSDeviceType.valueOf(loginInfo.getDeviceType());
            } catch (IllegalArgumentException ignored) {
            }
        }
        return RSDefine.RSDeviceType.NVR;
    }

    /**
     * The settings menu the device offered at login, section by section.
     */
    public List<SettingMenu> getSettingMenu() {
        return loginInfo == null || loginInfo.getMenu() == null ? Collections.emptyList() : loginInfo.getMenu();
    }

    public List<RSChannel> getChannelList() {
        return channelList;
    }

    public void setAddCardDev(boolean addCardDev) {
        this.addCardDev = addCardDev;
    }

    public boolean isSupportChangeDevPsw() {
        return capability("change_password");
    }

    public boolean isStationDevice() {
        return capability("station");
    }

    private boolean capability(String name) {
        Map<String, Boolean> capabilities = loginInfo == null ? null : loginInfo.getCapabilities();
        Boolean value = capabilities == null ? null : capabilities.get(name);
        return value != null && value;
    }

    /**
     * True when the device's cameras take an activation password, which the password screen
     * then offers to set.
     */
    public boolean isShowActivationPwd() {
        return capability("activation_password");
    }

    /**
     * True when the activation password is kept the same as the device's password.
     */
    public boolean isSynActivationPwd() {
        return capability("syn_activation_password");
    }

    public RSConnection getmConnection() {
        return new RSConnection(this);
    }

    /**
     * True when the device can link AI alarms to its alarm outputs.
     */
    public boolean checkIsAIAlarmoutNormal() {
        return capability("ai_alarm_out");
    }

    /**
     * The channel that the device's AI replies number no, counting from 0; null for none.
     */
    public RSChannel getChannelByNo(int no) {
        return no >= 0 && no < channelList.size() ? channelList.get(no) : null;
    }

    /**
     * The channels as the device reported them at login ("CH1", "IP_CH2" ...).
     */
    public List<ApiChannelInfo.ChannelInfo> getApiChannelInfoList() {
        return loginInfo == null || loginInfo.getChannels() == null ? Collections.emptyList() : loginInfo.getChannels();
    }

    /**
     * True for a recorder whose cameras are wireless; its channels form one group.
     */
    public boolean isWirelessDevice() {
        return capability("wireless");
    }

    /**
     * True for a wireless recorder on the LiteOS firmware.
     */
    public boolean isLiteosWirelessDevice() {
        return capability("liteos_wireless");
    }

    /**
     * True when the device takes Dropbox's short-lived tokens: a refresh token with the app's key.
     */
    public boolean isSupportShortLiveAccessToken() {
        return capability("short_live_access_token");
    }
}
