/*
 * Each method sends one request to a fixed path under /API/SystemConfig/User through ApiClient and
 * returns an Observable of the reply, parsed with a TypeToken that keeps its generic type. The
 * range and value reads send a new RequestWrapper with no data, except getAccountRule, which takes
 * the caller's wrapper; the two setters send the caller's wrapper as well. User values go out in
 * the same UserInfoResponseBean shape they come back in, and rights in the same nested map, so a
 * read reply can be changed and sent back.
 */
package com.dallatia.network.http.service;

import android.content.Context;

import com.dallatia.network.common.model.ApiError;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.RequestWrapper;
import com.dallatia.network.dallatia.api.ApiClient;
import com.dallatia.network.dallatia.api.ApiLoginInfo;
import com.dallatia.network.dallatia.bean.remotesetting.system.user.AccountRuleBean;
import com.dallatia.network.dallatia.bean.remotesetting.system.user.UserInfoRangeBean;
import com.dallatia.network.dallatia.bean.remotesetting.system.user.UserInfoResponseBean;
import com.dallatia.network.dallatia.bean.remotesetting.system.user.UserPermissionInfo;
import com.dallatia.network.dallatia.bean.remotesetting.system.user.UserPermissionRangeBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Requests of the device's user settings: the users' ranges and values, saving them, the rule
 * that account passwords follow, and the users' rights (permission policy). The rights travel as
 * {"user_permission": {user key: UserPermissionInfo}}.
 */
public class RemoteSettingService {
    public static final String
            USER_RANGE_URL = "/API/SystemConfig/User/Range",
            USER_GET_URL = "/API/SystemConfig/User/Get",
            USER_SET_URL = "/API/SystemConfig/User/Set",
            ACCOUNT_RULE_GET_URL = "/API/SystemConfig/User/AccountRule/Get",
            PERMISSION_RANGE_URL = "/API/SystemConfig/User/Permission/Range",
            PERMISSION_GET_URL = "/API/SystemConfig/User/Permission/Get",
            PERMISSION_SET_URL = "/API/SystemConfig/User/Permission/Set";

    /**
     * Unlike the other reads, the caller builds the wrapper, so whatever data it holds is sent as
     * is.
     */
    public static Observable<ApiResponse<AccountRuleBean>> getAccountRule(Context context, RequestWrapper<Object> wrapper, ApiLoginInfo loginInfo) {
        return ApiClient.getInstance(context).loadData(loginInfo, ACCOUNT_RULE_GET_URL, wrapper, new TypeToken<ApiResponse<AccountRuleBean>>() {
        }.getType());
    }

    /**
     * No data is set on the new wrapper; the reply's map holds one entry per user key.
     */
    public static Observable<ApiResponse<UserInfoRangeBean>> getUserInfoRange(Context context, ApiLoginInfo loginInfo) {
        return ApiClient.getInstance(context).loadData(loginInfo, USER_RANGE_URL, new RequestWrapper<>(), new TypeToken<ApiResponse<UserInfoRangeBean>>() {
        }.getType());
    }

    public static Observable<ApiResponse<UserInfoResponseBean>> getUserInfo(Context context, ApiLoginInfo loginInfo) {
        return ApiClient.getInstance(context).loadData(loginInfo, USER_GET_URL, new RequestWrapper<>(), new TypeToken<ApiResponse<UserInfoResponseBean>>() {
        }.getType());
    }

    /**
     * Under Gson's default settings only the users present in the map, and on each only the fields
     * set, are sent, since unset boxed fields stay null.
     */
    public static Observable<ApiResponse<ApiError>> setUserInfo(Context context, RequestWrapper<UserInfoResponseBean> wrapper, ApiLoginInfo loginInfo) {
        return ApiClient.getInstance(context).loadData(loginInfo, USER_SET_URL, wrapper, new TypeToken<ApiResponse<ApiError>>() {
        }.getType());
    }

    public static Observable<ApiResponse<UserPermissionRangeBean>> getUserPermissionRange(Context context, ApiLoginInfo loginInfo) {
        return ApiClient.getInstance(context).loadData(loginInfo, PERMISSION_RANGE_URL, new RequestWrapper<>(), new TypeToken<ApiResponse<UserPermissionRangeBean>>() {
        }.getType());
    }

    /**
     * A reply {"user_permission": {K: {"live_enable": true}}} parses to a one-entry map whose
     * value maps K to a bean with liveEnable true and every other right null.
     */
    public static Observable<ApiResponse<Map<String, Map<String, UserPermissionInfo>>>> getUserPermission(Context context, ApiLoginInfo loginInfo) {
        return ApiClient.getInstance(context).loadData(loginInfo, PERMISSION_GET_URL, new RequestWrapper<>(), new TypeToken<ApiResponse<Map<String, Map<String, UserPermissionInfo>>>>() {
        }.getType());
    }

    /**
     * The wrapper must carry the same two-level map; rights left null in a UserPermissionInfo are
     * left out of the JSON under Gson's default settings.
     */
    public static Observable<ApiResponse<ApiError>> setUserPermission(Context context, RequestWrapper<Map<String, Map<String, UserPermissionInfo>>> wrapper,
                                                                    ApiLoginInfo loginInfo) {
        return ApiClient.getInstance(context).loadData(loginInfo, PERMISSION_SET_URL, wrapper, new TypeToken<ApiResponse<ApiError>>() {
        }.getType());
    }
}
