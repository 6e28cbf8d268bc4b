/*
 * Builds the smart-home requests for a device through the shared ApiClient. Unlike the other
 * request classes in this package, the caller builds the RequestWrapper itself. So everything the
 * device receives, including which assistant a read or change is for, is decided by the caller.
 * These methods only pick the path and the reply type.
 */
package com.dallatia.network.aisetting;

import android.content.Context;

import com.dallatia.network.common.model.ApiError;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.RequestWrapper;
import com.dallatia.network.dallatia.api.ApiClient;
import com.dallatia.network.dallatia.api.ApiLoginInfo;
import com.dallatia.network.dallatia.bean.SmartHomePageGetResponse;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import io.reactivex.Observable;

/**
 * Requests of the device's smart-home page (Google Assistant, Amazon Alexa binding): its range,
 * one assistant's binding, and changing it.
 */
public class SmartHomeApi {
    public static final String
            SMART_HOME_RANGE_URL = "/API/NetworkConfig/SmartHome/Range",
            SMART_HOME_GET_URL = "/API/NetworkConfig/SmartHome/Get",
            SMART_HOME_SET_URL = "/API/NetworkConfig/SmartHome/Set";

    /**
     * The range reply is parsed as ApiError; this class has no separate range bean type.
     */
    public static Observable<ApiResponse<ApiError>> getSmartHomePageParameterRange(Context context, RequestWrapper<?> wrapper, ApiLoginInfo loginInfo) {
        Type type = new TypeToken<ApiResponse<ApiError>>() {
        }.getType();
        return ApiClient.getInstance(context).loadData(loginInfo, SMART_HOME_RANGE_URL, wrapper, type);
    }

    /**
     * The wildcard RequestWrapper<?> accepts a wrapper of any data type; only the reply type is
     * fixed, to SmartHomePageGetResponse.
     */
    public static Observable<ApiResponse<SmartHomePageGetResponse>> getSmartHomePageParameter(Context context, RequestWrapper<?> wrapper, ApiLoginInfo loginInfo) {
        Type type = new TypeToken<ApiResponse<SmartHomePageGetResponse>>() {
        }.getType();
        return ApiClient.getInstance(context).loadData(loginInfo, SMART_HOME_GET_URL, wrapper, type);
    }

    /**
     * The caller's wrapper is sent as is, and only an ApiError is read back.
     */
    public static Observable<ApiResponse<ApiError>> setSmartHomePageParameter(Context context, RequestWrapper<?> wrapper, ApiLoginInfo loginInfo) {
        Type type = new TypeToken<ApiResponse<ApiError>>() {
        }.getType();
        return ApiClient.getInstance(context).loadData(loginInfo, SMART_HOME_SET_URL, wrapper, type);
    }
}
