/*
 * Builds the three motion alarm requests for a device through the shared ApiClient. The two reads
 * send a RequestWrapper with no data and differ only in path and reply type. The save wraps a
 * ChannelMotionBean, the same type getMotion returns, so values that were read can be edited and
 * sent back.
 */
package com.dallatia.network.aisetting;

import android.content.Context;

import com.dallatia.network.common.model.AiChannelErrorData;
import com.dallatia.network.common.model.ApiError;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.RequestWrapper;
import com.dallatia.network.dallatia.api.ApiClient;
import com.dallatia.network.dallatia.api.ApiLoginInfo;
import com.dallatia.network.dallatia.bean.remotesetting.channel.motion.ChannelMotionBean;
import com.dallatia.network.dallatia.bean.remotesetting.channel.motion.ChannelMotionRangeBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import io.reactivex.Observable;

/**
 * Requests of the device's channel motion page: its range, its values and their saving. A refused
 * save carries the refusal's data. Replies arrive on the main thread.
 */
public class MotionApi {
    /**
     * Paths given to loadData, one per request below.
     */
    public static final String
            MOTION_RANGE_URL = "/API/AlarmConfig/Motion/Range",
            MOTION_GET_URL = "/API/AlarmConfig/Motion/Get",
            MOTION_SET_URL = "/API/AlarmConfig/Motion/Set";

    public static Observable<ApiResponse<ChannelMotionRangeBean>> getMotionRange(Context context, ApiLoginInfo loginInfo) {
        Type type = new TypeToken<ApiResponse<ChannelMotionRangeBean>>() {
        }.getType();
        // The wrapper's data is never set; the ApiError type argument only fixes the generic type.
        return ApiClient.getInstance(context).loadData(loginInfo, MOTION_RANGE_URL, new RequestWrapper<ApiError>(), type);
    }

    public static Observable<ApiResponse<ChannelMotionBean>> getMotion(Context context, ApiLoginInfo loginInfo) {
        Type type = new TypeToken<ApiResponse<ChannelMotionBean>>() {
        }.getType();
        return ApiClient.getInstance(context).loadData(loginInfo, MOTION_GET_URL, new RequestWrapper<ApiError>(), type);
    }

    /**
     * The reply data is parsed as AiChannelErrorData rather than the ApiError that the other save
     * requests in this package use, so callers must read that type.
     */
    public static Observable<ApiResponse<AiChannelErrorData>> setMotion(Context context, ApiLoginInfo loginInfo, ChannelMotionBean bean) {
        RequestWrapper<ChannelMotionBean> wrapper = new RequestWrapper<>();
        wrapper.setData(bean);
        Type type = new TypeToken<ApiResponse<AiChannelErrorData>>() {
        }.getType();
        return ApiClient.getInstance(context).loadData(loginInfo, MOTION_SET_URL, wrapper, type);
    }
}
