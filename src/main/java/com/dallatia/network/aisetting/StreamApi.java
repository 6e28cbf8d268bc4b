/*
 * Builds the encode requests of a device for three streams through the shared ApiClient. The nine
 * public methods each choose a stream prefix and call one of three private helpers, which append
 * /Range, /Get or /Set to it. Reads send a RequestWrapper with no data. Saves wrap a
 * StreamResponseBean, the type the value reads return, and parse the reply as ApiError. All three
 * streams share the same bean types, so they differ only in the path used.
 */
package com.dallatia.network.aisetting;

import android.content.Context;

import com.dallatia.network.common.model.ApiError;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.RequestWrapper;
import com.dallatia.network.dallatia.api.ApiClient;
import com.dallatia.network.dallatia.api.ApiLoginInfo;
import com.dallatia.network.dallatia.bean.remotesetting.record.encode.StreamRangeBean;
import com.dallatia.network.dallatia.bean.remotesetting.record.encode.StreamResponseBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import io.reactivex.Observable;

/**
 * Requests of the device's Record > Encode pages, one per stream: main, sub and mobile. Each has
 * its range, its values and their saving. Replies arrive on the main thread.
 */
public class StreamApi {
    /**
     * These are path prefixes, not full paths. They carry no trailing slash because the helpers
     * add it with the suffix, e.g. MAIN_STREAM plus /Get is /API/RecordConfig/MainStream/Get.
     */
    public static final String
            MAIN_STREAM = "/API/RecordConfig/MainStream",
            SUB_STREAM = "/API/RecordConfig/SubStream",
            MOBILE_STREAM = "/API/RecordConfig/MobileStream";

    /**
     * The nine public methods below only forward a prefix; the request is built in getRange,
     * getParam or saveParam.
     */
    public static Observable<ApiResponse<StreamRangeBean>> getMainStreamRange(Context context, ApiLoginInfo loginInfo) {
        return getRange(context, loginInfo, MAIN_STREAM);
    }

    public static Observable<ApiResponse<StreamRangeBean>> getSubStreamRange(Context context, ApiLoginInfo loginInfo) {
        return getRange(context, loginInfo, SUB_STREAM);
    }

    public static Observable<ApiResponse<StreamRangeBean>> getMobileStreamRange(Context context, ApiLoginInfo loginInfo) {
        return getRange(context, loginInfo, MOBILE_STREAM);
    }

    public static Observable<ApiResponse<StreamResponseBean>> getMainStreamParam(Context context, ApiLoginInfo loginInfo) {
        return getParam(context, loginInfo, MAIN_STREAM);
    }

    public static Observable<ApiResponse<StreamResponseBean>> getSubStreamParam(Context context, ApiLoginInfo loginInfo) {
        return getParam(context, loginInfo, SUB_STREAM);
    }

    public static Observable<ApiResponse<StreamResponseBean>> getMobileStreamParam(Context context, ApiLoginInfo loginInfo) {
        return getParam(context, loginInfo, MOBILE_STREAM);
    }

    public static Observable<ApiResponse<ApiError>> saveMainStreamParam(Context context, ApiLoginInfo loginInfo, StreamResponseBean bean) {
        return saveParam(context, loginInfo, MAIN_STREAM, bean);
    }

    public static Observable<ApiResponse<ApiError>> saveSubStreamParam(Context context, ApiLoginInfo loginInfo, StreamResponseBean bean) {
        return saveParam(context, loginInfo, SUB_STREAM, bean);
    }

    public static Observable<ApiResponse<ApiError>> saveMobileStreamParam(Context context, ApiLoginInfo loginInfo, StreamResponseBean bean) {
        return saveParam(context, loginInfo, MOBILE_STREAM, bean);
    }

    /**
     * page must be one of the prefixes above; for SUB_STREAM the path is
     * /API/RecordConfig/SubStream/Range.
     */
    private static Observable<ApiResponse<StreamRangeBean>> getRange(Context context, ApiLoginInfo loginInfo, String page) {
        Type type = new TypeToken<ApiResponse<StreamRangeBean>>() {
        }.getType();
        return ApiClient.getInstance(context).loadData(loginInfo, page + "/Range", new RequestWrapper<ApiError>(), type);
    }

    /**
     * Same data-less wrapper as getRange; only the suffix /Get and the reply type differ.
     */
    private static Observable<ApiResponse<StreamResponseBean>> getParam(Context context, ApiLoginInfo loginInfo, String page) {
        Type type = new TypeToken<ApiResponse<StreamResponseBean>>() {
        }.getType();
        return ApiClient.getInstance(context).loadData(loginInfo, page + "/Get", new RequestWrapper<ApiError>(), type);
    }

    /**
     * Nothing here ties a bean to its prefix, so the caller must pass the prefix of the stream the
     * bean was read from. For MOBILE_STREAM the path is /API/RecordConfig/MobileStream/Set.
     */
    private static Observable<ApiResponse<ApiError>> saveParam(Context context, ApiLoginInfo loginInfo, String page, StreamResponseBean bean) {
        RequestWrapper<StreamResponseBean> wrapper = new RequestWrapper<>();
        wrapper.setData(bean);
        Type type = new TypeToken<ApiResponse<ApiError>>() {
        }.getType();
        return ApiClient.getInstance(context).loadData(loginInfo, page + "/Set", wrapper, type);
    }
}
