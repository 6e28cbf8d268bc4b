/*
 * Builds the three siren requests for a device through the shared ApiClient. The range and the
 * current values are read with a RequestWrapper that carries no data. setSiren wraps a
 * SirenResponseBean, the type getSiren returns, and reads an ApiError reply. No state is kept
 * between calls.
 */
package com.dallatia.network.aisetting;

import android.content.Context;

import com.dallatia.network.common.model.ApiError;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.RequestWrapper;
import com.dallatia.network.dallatia.api.ApiClient;
import com.dallatia.network.dallatia.api.ApiLoginInfo;
import com.dallatia.network.dallatia.bean.remotesetting.channel.siren.SirenRangeBean;
import com.dallatia.network.dallatia.bean.remotesetting.channel.siren.SirenResponseBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import io.reactivex.Observable;

/**
 * Requests of the device's siren page: its range, the sirens of the channels, and saving them.
 */
public class SirenApi {
    /**
     * Paths under AlarmConfig, one per request.
     */
    public static final String
            ALARM_SIREN_RANGE_URL = "/API/AlarmConfig/Siren/Range",
            ALARM_SIREN_GET_URL = "/API/AlarmConfig/Siren/Get",
            ALARM_SIREN_SET_URL = "/API/AlarmConfig/Siren/Set";

    public static Observable<ApiResponse<SirenRangeBean>> getSirenRange(Context context, ApiLoginInfo loginInfo) {
        Type type = new TypeToken<ApiResponse<SirenRangeBean>>() {
        }.getType();
        return ApiClient.getInstance(context).loadData(loginInfo, ALARM_SIREN_RANGE_URL, new RequestWrapper<ApiError>(), type);
    }

    public static Observable<ApiResponse<SirenResponseBean>> getSiren(Context context, ApiLoginInfo loginInfo) {
        Type type = new TypeToken<ApiResponse<SirenResponseBean>>() {
        }.getType();
        // The current values come back as a SirenResponseBean, ready to be edited and passed to
        // setSiren.
        return ApiClient.getInstance(context).loadData(loginInfo, ALARM_SIREN_GET_URL, new RequestWrapper<ApiError>(), type);
    }

    /**
     * The login info is the last argument here, after the bean, while the two reads take it
     * second.
     */
    public static Observable<ApiResponse<ApiError>> setSiren(Context context, SirenResponseBean bean, ApiLoginInfo loginInfo) {
        RequestWrapper<SirenResponseBean> wrapper = new RequestWrapper<>();
        wrapper.setData(bean);
        Type type = new TypeToken<ApiResponse<ApiError>>() {
        }.getType();
        return ApiClient.getInstance(context).loadData(loginInfo, ALARM_SIREN_SET_URL, wrapper, type);
    }
}
