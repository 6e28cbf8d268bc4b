/*
 * Contract for reading a device user's password rules and length limits, loading the user, and
 * saving a password alone or together with an activation password.
 */
package com.dallatia.camviewplus.deviceedit;

import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.ApiError;

import io.reactivex.Observable;

public interface PasswordDataSource {

    void setUserName(String userName);
    Observable<String> getAccountRule();
    int getPasswordMaxLength();
    int getPasswordMinLength();
    Observable<Boolean> loadUser();
    Observable<ApiResponse<ApiError>> savePassword(String password, String rePassword, String earlyWarningPassword);
    Observable<ApiResponse<ApiError>> savePasswordAndActivationPassword(String password, String rePassword, boolean isNewVer);

}
