/*
 * Builds the cloud storage requests for one device. Each public method picks one of the five paths
 * below and a Gson TypeToken for the reply, then calls post. post puts the given bean into a new
 * RequestWrapper (null for the two reads) and passes everything to the ApiClient instance for the
 * context. The class holds no state beyond these constants; each call returns whatever Observable
 * ApiClient gives back.
 */
package com.dallatia.network.aisetting;

import android.content.Context;

import com.dallatia.network.common.model.ApiError;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.RequestWrapper;
import com.dallatia.network.dallatia.api.ApiClient;
import com.dallatia.network.dallatia.api.ApiLoginInfo;
import com.dallatia.network.dallatia.bean.remotesetting.device.cloud.CloudActivateBean;
import com.dallatia.network.dallatia.bean.remotesetting.device.cloud.CloudRangeBean;
import com.dallatia.network.dallatia.bean.remotesetting.device.cloud.CloudResponseBean;
import com.dallatia.network.dallatia.bean.remotesetting.device.cloud.CloudTokenBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import io.reactivex.Observable;

/**
 * Requests of the device's cloud storage page: its range and values, saving them, activating the
 * cloud, and handing the device a Dropbox token.
 */
public class CloudApi {
    /**
     * Paths given to loadData as its url argument; each public method uses exactly one of them.
     */
    public static final String
            CLOUD_RANGE_URL = "/API/StorageConfig/Cloud/Range",
            CLOUD_GET_URL = "/API/StorageConfig/Cloud/Get",
            CLOUD_SET_URL = "/API/StorageConfig/Cloud/Set",
            CLOUD_ACTIVATE_URL = "/API/StorageConfig/Cloud/Activate",
            DROPBOX_TOKEN_URL = "/API/StorageConfig/Cloud/DropboxToken/Set";

    public static Observable<ApiResponse<CloudRangeBean>> getCloudRangeInfo(Context context, ApiLoginInfo loginInfo) {
        // The range read has no request data: post is given null, so the wrapper's data stays
        // null.
        return post(context, loginInfo, CLOUD_RANGE_URL, null, new TypeToken<ApiResponse<CloudRangeBean>>() {
        }.getType());
    }

    /**
     * Reads the current values into a CloudResponseBean, the same type that setCloudParam and
     * activateCloud send back to the device.
     */
    public static Observable<ApiResponse<CloudResponseBean>> getCloudParam(Context context, ApiLoginInfo loginInfo) {
        return post(context, loginInfo, CLOUD_GET_URL, null, new TypeToken<ApiResponse<CloudResponseBean>>() {
        }.getType());
    }

    /**
     * The reply's data is parsed as ApiError, so a save returns only status or error information,
     * not the stored values.
     */
    public static Observable<ApiResponse<ApiError>> setCloudParam(Context context, ApiLoginInfo loginInfo, CloudResponseBean bean) {
        return post(context, loginInfo, CLOUD_SET_URL, bean, new TypeToken<ApiResponse<ApiError>>() {
        }.getType());
    }

    /**
     * Activation sends the same bean type as a save, but its reply is parsed as CloudActivateBean
     * instead of ApiError.
     */
    public static Observable<ApiResponse<CloudActivateBean>> activateCloud(Context context, ApiLoginInfo loginInfo, CloudResponseBean bean) {
        return post(context, loginInfo, CLOUD_ACTIVATE_URL, bean, new TypeToken<ApiResponse<CloudActivateBean>>() {
        }.getType());
    }

    public static Observable<ApiResponse<ApiError>> setDropboxToken(Context context, ApiLoginInfo loginInfo, CloudTokenBean bean) {
        return post(context, loginInfo, DROPBOX_TOKEN_URL, bean, new TypeToken<ApiResponse<ApiError>>() {
        }.getType());
    }

    /**
     * Each caller's anonymous TypeToken subclass keeps the full generic reply type at run time,
     * which a plain class literal cannot do. post passes that type through unchanged, and T is
     * inferred only from the caller's declared return type; nothing checks it against type.
     */
    private static <T> Observable<T> post(Context context, ApiLoginInfo loginInfo, String url, Object data, Type type) {
        RequestWrapper<Object> wrapper = new RequestWrapper<>();
        wrapper.setData(data);
        return ApiClient.getInstance(context).loadData(loginInfo, url, wrapper, type);
    }
}
