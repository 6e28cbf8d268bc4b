/*
 * Serves password rules and password changes through a UserPasswordSetting, with only the account
 * rule coming from an AccountRuleRepository; both are built from the same login info. The user
 * name, length limits, user loading and password saving all go to the setting object. Beyond the
 * interface, the class exposes that setting and its user info beans, and writes the IPC
 * password-sync flag and the login count onto the user info that the setting holds.
 */
package com.dallatia.camviewplus.deviceedit;

import com.dallatia.camviewplus.remotesetting.nat.sub.system.user.AccountRuleRepository;
import com.dallatia.camviewplus.remotesetting.nat.sub.system.user.UserPasswordSetting;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.ApiError;
import com.dallatia.network.dallatia.api.ApiLoginInfo;
import com.dallatia.network.dallatia.bean.remotesetting.system.user.UserInfoRangeBean;
import com.dallatia.network.dallatia.bean.remotesetting.system.user.UserInfoResponseBean;

import io.reactivex.Observable;

public class LocalPasswordDataSource implements PasswordDataSource {

    private AccountRuleRepository ruleApi;
    private UserPasswordSetting passwordSetting;

    public LocalPasswordDataSource(ApiLoginInfo apiLoginInfo) {
        passwordSetting = new UserPasswordSetting();
        passwordSetting.setApiLoginInfo(apiLoginInfo);
        ruleApi = new AccountRuleRepository(apiLoginInfo);
    }

    @Override
    public void setUserName(String userName) {
        passwordSetting.setCurrentUserName(userName);
    }

    @Override
    public Observable<String> getAccountRule() {
        return ruleApi.getAccountRule();
    }

    /**
     * Length limits come from passwordSetting, not from ruleApi as in the remote source.
     */
    @Override
    public int getPasswordMaxLength() {
        return passwordSetting.getPasswordMaxLen();
    }

    @Override
    public int getPasswordMinLength() {
        return  passwordSetting.getPasswordMinLen();
    }

    public UserInfoResponseBean getUserInfoResponseBean() {
        return passwordSetting.getUserInfoResponseBean();
    }

    public UserPasswordSetting getmPasswordSetting() {
        return passwordSetting;
    }

    public UserInfoRangeBean getmUserInfoRangeBean() {
       return this.passwordSetting.getmUserInfoRangeBean();
    }

    @Override
    public Observable<Boolean> loadUser() {
        return passwordSetting.loadUser();
    }

    @Override
    public Observable<ApiResponse<ApiError>> savePassword(String password, String rePassword, String earlyWarningPassword) {
        return passwordSetting.savePassword(password, rePassword);
    }

    @Override
    public Observable<ApiResponse<ApiError>> savePasswordAndActivationPassword(String password, String rePassword, boolean isNewVer) {
        return null;
    }

    /**
     * Changes only the user info object held by passwordSetting; nothing is sent here.
     */
    public void setSynIPCDeviceChecked(boolean isChecked) {
        passwordSetting.getUserInfo().setIpcDevPasswordSync(isChecked);
    }

    public void setUserInfoResponseBeanMaxLoginNum(String rangeStr) {
        // Strings shorter than 3 characters are parsed, and longer ones leave 0: "10" gives 10,
        // "100" gives 0; a short non-numeric string throws NumberFormatException.
        Integer maxLoginNum = 0;
        if(rangeStr.length() < 3){
            maxLoginNum =  Integer.valueOf(rangeStr);
        }
        passwordSetting.getUserInfo().setLoginNum(maxLoginNum);
    }
}
