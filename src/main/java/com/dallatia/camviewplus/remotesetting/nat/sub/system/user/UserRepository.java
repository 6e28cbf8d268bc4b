package com.dallatia.camviewplus.remotesetting.nat.sub.system.user;

import com.blankj.utilcode.util.Utils;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.network.common.model.ApiError;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.RequestWrapper;
import com.dallatia.network.common.util.GsonUtils;
import com.dallatia.network.dallatia.bean.remotesetting.system.user.UserInfoRangeBean;
import com.dallatia.network.dallatia.bean.remotesetting.system.user.UserInfoResponseBean;
import com.dallatia.network.dallatia.bean.remotesetting.system.user.UserPermissionInfo;
import com.dallatia.network.dallatia.bean.remotesetting.system.user.UserPermissionRangeBean;
import com.dallatia.network.http.service.RemoteSettingService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The users of one device, shared by the user list, password and policy pages: loads them, holds
 * the one being edited (by its upper-cased name, the key of the device's user maps), saves its
 * password and values, and loads and saves its rights.
 */
public class UserRepository {
    private static final String SUCCESS = "success";
    private static final String PERMISSION = "user_permission";
    private final RSDevice rsDevice;
    private final UserPasswordSetting passwordSetting = new UserPasswordSetting();
    private final AccountRuleRepository accountRuleRepository;
    private String currentUserKey = "";
    private Map<String, UserPermissionRangeBean.Field> permissionRange;
    private UserPermissionInfo permissionInfo;
    private String savedPermission;

    public UserRepository(RSDevice rsDevice) {
        this.rsDevice = rsDevice;
        passwordSetting.setApiLoginInfo(rsDevice.getApiLoginInfo());
        accountRuleRepository = new AccountRuleRepository(rsDevice.getApiLoginInfo());
    }

    public RSDevice getRsDevice() {
        return rsDevice;
    }

    /**
     * Loads every user's range and values; emits true when the device answered both.
     */
    public Observable<Boolean> loadUser() {
        return passwordSetting.loadUser();
    }

    /**
     * The keys of the device's users, in the device's order.
     */
    public List<String> getUserKeys() {
        UserInfoResponseBean users = passwordSetting.getUserInfoResponseBean();
        return users == null ? Collections.emptyList() : new ArrayList<>(users.getUserInfo().keySet());
    }

    public void setCurrentUserKey(String key) {
        currentUserKey = key;
        passwordSetting.setCurrentUserName(key);
    }

    public String getCurrentUserKey() {
        return currentUserKey;
    }

    public String getCurrentUserName() {
        return getUserName(currentUserKey);
    }

    /**
     * The user's name as the device shows it, or its key when the device has none.
     */
    public String getUserName(String key) {
        UserInfoResponseBean users = passwordSetting.getUserInfoResponseBean();
        UserInfoResponseBean.UserInfo info = users == null ? null : users.getUserInfo().get(key);
        return info == null || info.getUsername() == null ? key : info.getUsername();
    }

    public UserInfoResponseBean.UserInfo getUserInfo() {
        return passwordSetting.getUserInfo();
    }

    public int getPasswordMinLen() {
        return passwordSetting.getPasswordMinLen();
    }

    public int getPasswordMaxLen() {
        return passwordSetting.getPasswordMaxLen();
    }

    /**
     * The login counts the edited user may have (0 is unlimited), or null.
     */
    public List<Integer> getMaxLoginNumList() {
        UserInfoRangeBean range = passwordSetting.getmUserInfoRangeBean();
        UserInfoRangeBean.UserInfo.UserDetailItem item = range == null ? null : range.getUserInfo().getItems().get(currentUserKey);
        return item == null || item.getItems().getMaxLoginNum() == null ? null : item.getItems().getMaxLoginNum().getLoginNumItems();
    }

    public Observable<String> getAccountRule() {
        return accountRuleRepository.getAccountRule();
    }

    /**
     * Saves the edited user: enabled, its name and, when a new password is given, the password;
     * the device checks originPassword against the logged-in user's.
     */
    public Observable<ApiResponse<ApiError>> savePassword(boolean enabled, String newPassword, String originPassword, String userName) {
        UserInfoResponseBean.UserInfo info = getUserInfo();
        info.setUserEnable(enabled);
        info.setUsername(userName);
        boolean changesPassword = enabled && newPassword != null && !newPassword.isEmpty();
        return passwordSetting.savePassword(changesPassword ? newPassword : null, changesPassword ? originPassword : null);
    }

    /**
     * Loads the rights the edited user may be given and those it has; emits true when the device
     * answered both.
     */
    public Observable<Boolean> loadPolicy() {
        return RemoteSettingService.getUserPermissionRange(Utils.getApp(), rsDevice.getApiLoginInfo())
                .flatMap(range -> {
                    if (!SUCCESS.equals(range.getResult()) || range.getData() == null) {
                        return Observable.just(false);
                    }
                    permissionRange = range.getData().getUserPermission().get(currentUserKey);
                    return RemoteSettingService.getUserPermission(Utils.getApp(), rsDevice.getApiLoginInfo()).map(response -> {
                        Map<String, UserPermissionInfo> users = SUCCESS.equals(response.getResult()) && response.getData() != null
                                ? response.getData().get(PERMISSION) : null;
                        permissionInfo = users == null ? null : users.get(currentUserKey);
                        savedPermission = GsonUtils.getGson().toJson(permissionInfo);
                        return permissionInfo != null;
                    });
                });
    }

    /**
     * Saves the edited user's rights; emits true when the device took them.
     */
    public Observable<Boolean> savePolicy() {
        RequestWrapper<Map<String, Map<String, UserPermissionInfo>>> wrapper = new RequestWrapper<>();
        wrapper.setData(Collections.singletonMap(PERMISSION, Collections.singletonMap(currentUserKey, permissionInfo)));
        return RemoteSettingService.setUserPermission(Utils.getApp(), wrapper, rsDevice.getApiLoginInfo())
                .map(response -> {
                    if (SUCCESS.equals(response.getResult())) {
                        savedPermission = GsonUtils.getGson().toJson(permissionInfo);
                        return true;
                    }
                    return false;
                });
    }

    public UserPermissionInfo getPermissionInfo() {
        return permissionInfo;
    }

    /**
     * The rights the edited user may be given, by name, or null when the device gave none.
     */
    public Map<String, UserPermissionRangeBean.Field> getUserPermissionRange() {
        return permissionRange;
    }

    public boolean isPolicyDataChanged() {
        return permissionInfo != null && !GsonUtils.getGson().toJson(permissionInfo).equals(savedPermission);
    }
}
