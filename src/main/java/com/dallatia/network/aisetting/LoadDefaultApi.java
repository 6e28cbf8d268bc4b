/*
 * Builds the restore-defaults requests. Unlike the other request classes in this package, it calls
 * the loadData overload that takes a full URL, a cookie, a token and a JSON string. Each method
 * builds the URL from the login info with UrlUtils.getUrl and takes the cookie and token from the
 * same login info. It then serializes the wrapper itself with the shared Gson from GsonUtils.
 */
package com.dallatia.network.aisetting;

import android.content.Context;

import com.dallatia.network.common.model.ApiError;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.RequestWrapper;
import com.dallatia.network.common.util.GsonUtils;
import com.dallatia.network.common.util.UrlUtils;
import com.dallatia.network.dallatia.api.ApiClient;
import com.dallatia.network.dallatia.api.ApiLoginInfo;
import com.dallatia.network.dallatia.bean.remotesetting.system.loaddefault.SysLoadDefaultRange;
import com.dallatia.network.dallatia.bean.remotesetting.system.loaddefault.SysLoadDefaultSet;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import io.reactivex.Observable;

/**
 * Requests of the device's restore-defaults page: which groups it can restore, and restoring them.
 */
public class LoadDefaultApi {
    public static final String
            LOAD_DEFAULT_RANGE_URL = "/API/Maintenance/LoadDefault/Range",
            LOAD_DEFAULT_SET_URL = "/API/Maintenance/LoadDefault/Set";

    public static Observable<ApiResponse<SysLoadDefaultRange>> getSysLoadDefaultRange(Context context, ApiLoginInfo loginInfo) {
        Type type = new TypeToken<ApiResponse<SysLoadDefaultRange>>() {
        }.getType();
        // loginInfo must be non-null, because its cookie and token are read directly here. The
        // wrapper is serialized with no data set.
        return ApiClient.getInstance(context).loadData(UrlUtils.getUrl(loginInfo, LOAD_DEFAULT_RANGE_URL), loginInfo.getCookie(),
                loginInfo.getToken(), GsonUtils.getGson().toJson(new RequestWrapper<ApiError>()), type);
    }

    public static Observable<ApiResponse<ApiError>> startSysLoadDefault(Context context, ApiLoginInfo loginInfo, SysLoadDefaultSet set) {
        // The whole SysLoadDefaultSet goes in as data. Its nested BaseSecondaryAuthentication type
        // is the one IpcDiskApi and RemoteSettingApi send for a password check.
        RequestWrapper<SysLoadDefaultSet> wrapper = new RequestWrapper<>();
        wrapper.setData(set);
        Type type = new TypeToken<ApiResponse<ApiError>>() {
        }.getType();
        return ApiClient.getInstance(context).loadData(UrlUtils.getUrl(loginInfo, LOAD_DEFAULT_SET_URL), loginInfo.getCookie(),
                loginInfo.getToken(), GsonUtils.getGson().toJson(wrapper), type);
    }
}
