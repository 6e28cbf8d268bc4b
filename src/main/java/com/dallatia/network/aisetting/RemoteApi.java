/*
 * Builds the image control requests for a device through the shared ApiClient. Two reads send a
 * data-less RequestWrapper. Two writes have their bean put into a wrapper by the private helper
 * wrap. ImageControlBean is both the type getPageData reads and the type setPageData sends, while
 * InfraredCorrBean goes only to the correction path. Both writes parse their reply as ApiError.
 */
package com.dallatia.network.aisetting;

import android.content.Context;

import com.dallatia.network.common.model.ApiError;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.RequestWrapper;
import com.dallatia.network.dallatia.api.ApiClient;
import com.dallatia.network.dallatia.api.ApiLoginInfo;
import com.dallatia.network.dallatia.bean.remotesetting.channel.imagecontrol.ImageControlBean;
import com.dallatia.network.dallatia.bean.remotesetting.channel.imagecontrol.ImageControlRange;
import com.dallatia.network.dallatia.bean.remotesetting.channel.imagecontrol.InfraredCorrBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import io.reactivex.Observable;

/**
 * Requests of the device's Channel > Image control page: its range, its values, saving them, and
 * the thermal correction commands. Replies arrive on the main thread.
 */
public class RemoteApi {
    /**
     * Four paths: the correction command has its own path rather than going through the Set
     * request.
     */
    public static final String
            IMAGE_CONTROL_RANGE_URL = "/API/ChannelConfig/ImageControl/Range",
            IMAGE_CONTROL_GET_URL = "/API/ChannelConfig/ImageControl/Get",
            IMAGE_CONTROL_SET_URL = "/API/ChannelConfig/ImageControl/Set",
            INFRARED_CORR_URL = "/API/ChannelConfig/ImageControl/InfraredCorr";

    public static Observable<ApiResponse<ImageControlRange>> getPageRange(Context context, ApiLoginInfo loginInfo) {
        Type type = new TypeToken<ApiResponse<ImageControlRange>>() {
        }.getType();
        return ApiClient.getInstance(context).loadData(loginInfo, IMAGE_CONTROL_RANGE_URL, new RequestWrapper<ApiError>(), type);
    }

    public static Observable<ApiResponse<ImageControlBean>> getPageData(Context context, ApiLoginInfo loginInfo) {
        Type type = new TypeToken<ApiResponse<ImageControlBean>>() {
        }.getType();
        // Reads the current values as an ImageControlBean, the type setPageData sends back.
        return ApiClient.getInstance(context).loadData(loginInfo, IMAGE_CONTROL_GET_URL, new RequestWrapper<ApiError>(), type);
    }

    public static Observable<ApiResponse<ApiError>> setPageData(Context context, ApiLoginInfo loginInfo, ImageControlBean bean) {
        // The TypeToken is created inline; as an anonymous subclass, it records
        // ApiResponse<ApiError> so that Gson can read the nested generic type.
        return ApiClient.getInstance(context).loadData(loginInfo, IMAGE_CONTROL_SET_URL, wrap(bean), new TypeToken<ApiResponse<ApiError>>() {
        }.getType());
    }

    public static Observable<ApiResponse<ApiError>> sendInfraredCorrCmd(Context context, ApiLoginInfo loginInfo, InfraredCorrBean bean) {
        // The correction bean is wrapped the same way as a page save and reads back only an
        // ApiError.
        return ApiClient.getInstance(context).loadData(loginInfo, INFRARED_CORR_URL, wrap(bean), new TypeToken<ApiResponse<ApiError>>() {
        }.getType());
    }

    /**
     * Generic helper, so each writer gets a RequestWrapper typed to its own bean. It does not
     * check data, so a null bean just leaves the wrapper's data null.
     */
    private static <T> RequestWrapper<T> wrap(T data) {
        RequestWrapper<T> wrapper = new RequestWrapper<>();
        wrapper.setData(data);
        return wrapper;
    }
}
