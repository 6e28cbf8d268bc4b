/*
 * Sends a password change for the logged-in device user as a JSON body wrapped in RequestWrapper,
 * posted to one fixed endpoint with the login's cookie and token. The two public methods differ
 * only in which fields the map carries. Both return the device's reply parsed as
 * ApiResponse<ApiError>.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.system.user;

import com.blankj.utilcode.util.Utils;
import com.dallatia.network.common.model.ApiError;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.RequestWrapper;
import com.dallatia.network.common.util.GsonUtils;
import com.dallatia.network.common.util.UrlUtils;
import com.dallatia.network.dallatia.api.ApiClient;
import com.dallatia.network.dallatia.api.ApiLoginInfo;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Sets a new password for the user logged in to the device, as on its first login, optionally
 * with the password that activates its cameras.
 */
public class PasswordSaveApi {
    /**
     * A path that UrlUtils resolves against the logged-in device.
     */
    public static final String MODIFY_PASSWORD_SET_URL = "/API/SystemConfig/User/ModifyPassword/Set";
    private final ApiLoginInfo apiLoginInfo;

    public PasswordSaveApi(ApiLoginInfo apiLoginInfo) {
        this.apiLoginInfo = apiLoginInfo;
    }

    public Observable<ApiResponse<ApiError>> savePassword(String password) {
        // LinkedHashMap keeps the JSON fields in the order they are put.
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("password", password);
        return post(data);
    }

    /**
     * With synActivationPassword the new password is the activation password as well, and
     * activationPassword is not used.
     */
    public Observable<ApiResponse<ApiError>> savePasswordAndActivationPassword(String password, String activationPassword,
                                                                           boolean synActivationPassword) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("password", password);
        data.put("activation_password", activationPassword);
        // Sent as a JSON boolean next to both passwords.
        data.put("syn_activation_password", synActivationPassword);
        return post(data);
    }

    private Observable<ApiResponse<ApiError>> post(Map<String, Object> data) {
        RequestWrapper<Map<String, Object>> wrapper = new RequestWrapper<>();
        wrapper.setData(data);
        // The request goes out only when the returned Observable is subscribed.
        return ApiClient.getInstance(Utils.getApp()).loadData(UrlUtils.getUrl(apiLoginInfo, MODIFY_PASSWORD_SET_URL),
                apiLoginInfo.getCookie(), apiLoginInfo.getToken(), GsonUtils.getGson().toJson(wrapper),
                new TypeToken<ApiResponse<ApiError>>() {
                }.getType());
    }
}
