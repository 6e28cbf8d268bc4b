package com.dallatia.camviewplus.remotesetting.nat.sub.system.user;

import com.blankj.utilcode.util.Utils;
import com.dallatia.network.common.model.ApiError;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.RequestWrapper;
import com.dallatia.network.dallatia.api.ApiLoginInfo;
import com.dallatia.network.dallatia.bean.remotesetting.system.user.UserInfoRangeBean;
import com.dallatia.network.dallatia.bean.remotesetting.system.user.UserInfoResponseBean;
import com.dallatia.network.http.service.RemoteSettingService;

import java.util.Collections;

import io.reactivex.Observable;

/**
 * One user's settings on a device: loads the users' ranges and values, and saves the current
 * user's password together with the settings edited on its UserInfo. Both user maps are keyed
 * by the upper-cased user name.
 */
public class UserPasswordSetting {
    private static final String SUCCESS = "success";
    private ApiLoginInfo apiLoginInfo;
    private String currentUserName = "";
    private UserInfoRangeBean mUserInfoRangeBean;
    private UserInfoResponseBean userInfoResponseBean;

    public void setApiLoginInfo(ApiLoginInfo apiLoginInfo) {
        this.apiLoginInfo = apiLoginInfo;
    }

    public void setCurrentUserName(String currentUserName) {
        this.currentUserName = currentUserName;
    }

    /**
     * Loads the range, then the values; emits true when the device answered both with success.
     */
    public Observable<Boolean> loadUser() {
        return RemoteSettingService.getUserInfoRange(Utils.getApp(), apiLoginInfo)
                .flatMap(range -> {
                    if (!SUCCESS.equals(range.getResult())) {
                        return Observable.just(false);
                    }
                    mUserInfoRangeBean = range.getData();
                    return RemoteSettingService.getUserInfo(Utils.getApp(), apiLoginInfo).map(response -> {
                        if (SUCCESS.equals(response.getResult())) {
                            userInfoResponseBean = response.getData();
                        }
                        return SUCCESS.equals(response.getResult());
                    });
                });
    }

    public UserInfoRangeBean getmUserInfoRangeBean() {
        return mUserInfoRangeBean;
    }

    public UserInfoResponseBean getUserInfoResponseBean() {
        return userInfoResponseBean;
    }

    /**
     * The current user's values; null until loadUser has succeeded.
     */
    public UserInfoResponseBean.UserInfo getUserInfo() {
        return userInfoResponseBean == null ? null : userInfoResponseBean.getUserInfo().get(currentUserName.toUpperCase());
    }

    /**
     * The current user's password length range; 0 until loadUser has succeeded.
     */
    public int getPasswordMinLen() {
        UserInfoRangeBean.UserInfo.UserDetailItem.Items.Password range = passwordRange();
        return range == null ? 0 : range.getMinLen();
    }

    public int getPasswordMaxLen() {
        UserInfoRangeBean.UserInfo.UserDetailItem.Items.Password range = passwordRange();
        return range == null ? 0 : range.getMaxLen();
    }

    /**
     * Saves the current user's values with a new password; the device checks originalPassword
     * against the one it holds.
     */
    public Observable<ApiResponse<ApiError>> savePassword(String password, String originalPassword) {
        UserInfoResponseBean.UserInfo userInfo = getUserInfo();
        userInfo.setPassword(password);
        userInfo.setOriginalPassword(originalPassword);
        UserInfoResponseBean data = new UserInfoResponseBean();
        data.setUserInfo(Collections.singletonMap(currentUserName.toUpperCase(), userInfo));
        RequestWrapper<UserInfoResponseBean> wrapper = new RequestWrapper<>();
        wrapper.setData(data);
        return RemoteSettingService.setUserInfo(Utils.getApp(), wrapper, apiLoginInfo);
    }

    private UserInfoRangeBean.UserInfo.UserDetailItem.Items.Password passwordRange() {
        if (mUserInfoRangeBean == null) {
            return null;
        }
        UserInfoRangeBean.UserInfo.UserDetailItem item = mUserInfoRangeBean.getUserInfo().getItems().get(currentUserName.toUpperCase());
        return item == null ? null : item.getItems().getPassword();
    }
}
