/*
 * Gets password rules and length limits from an AccountRuleRepository and saves passwords through
 * a PasswordSaveApi; both are built from the same login info. Unlike the local source, it keeps no
 * user name or loaded user state of its own, so every call goes straight to one of the two
 * helpers.
 */
package com.dallatia.camviewplus.deviceedit;

import com.dallatia.camviewplus.remotesetting.nat.sub.system.user.AccountRuleRepository;
import com.dallatia.camviewplus.remotesetting.nat.sub.system.user.PasswordSaveApi;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.ApiError;
import com.dallatia.network.dallatia.api.ApiLoginInfo;

import io.reactivex.Observable;

public class RemotePasswordDataSource implements PasswordDataSource {
    private final AccountRuleRepository ruleApi;
    private PasswordSaveApi saveApi;
    public RemotePasswordDataSource(ApiLoginInfo apiLoginInfo) {
        ruleApi = new AccountRuleRepository(apiLoginInfo);
        saveApi = new PasswordSaveApi(apiLoginInfo);
    }

    @Override
    public void setUserName(String userName) {

    }

    @Override
    public Observable<String> getAccountRule() {
        return ruleApi.getAccountRule();
    }

    /**
     * Both limits come from ruleApi, the same object that supplies the account rule.
     */
    @Override
    public int getPasswordMaxLength() {
        return ruleApi.getPasswordMaxLen();
    }

    @Override
    public int getPasswordMinLength() {
        return ruleApi.getPasswordMinLen();
    }

    @Override
    public Observable<Boolean> loadUser() {
        return null;
    }

    @Override
    public Observable<ApiResponse<ApiError>> savePassword(String password, String rePassword, String earlyWarningPassword) {

        // Only the password is sent; rePassword and earlyWarningPassword are not forwarded.
        return saveApi.savePassword(password);
    }

    @Override
    public Observable<ApiResponse<ApiError>> savePasswordAndActivationPassword(String password, String rePassword, boolean isNewVer) {
        // All three arguments are forwarded unchanged to the save API.
        return saveApi.savePasswordAndActivationPassword(password, rePassword, isNewVer);
    }
}
