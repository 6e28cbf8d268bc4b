/*
 * Builds and sends the transfer-key request. It wraps a one-entry map {"type": type} in a
 * RequestWrapper and serializes it with the shared Gson. It then posts the result through
 * ApiClient's URL-based loadData, along with loginInfo's cookie and token. Those are the values
 * ApiClient.login stored there, or empty ones before a login. The reply is parsed into
 * ApiResponse<TransKeyResponseBean> on an I/O thread and delivered on the main thread.
 */
package com.dallatia.network.aisetting;

import android.content.Context;

import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.RequestWrapper;
import com.dallatia.network.common.util.GsonUtils;
import com.dallatia.network.common.util.UrlUtils;
import com.dallatia.network.dallatia.api.ApiClient;
import com.dallatia.network.dallatia.api.ApiLoginInfo;
import com.dallatia.network.dallatia.bean.TransKeyResponseBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Fetches the device's transfer key, with which passwords are sent encrypted or derived.
 */
public class TransKeyApi {
    public static final String TRANS_KEY_URL = "/API/Login/TransKey/Get";
    private static final String DEFAULT_TYPE = "base_x_public";

    /**
     * Uses DEFAULT_TYPE, so the reply carries the key to encrypt with rather than a salt.
     */
    public static Observable<ApiResponse<TransKeyResponseBean>> getTransKey(Context context, ApiLoginInfo loginInfo) {
        return getTransKey(context, loginInfo, DEFAULT_TYPE);
    }

    /**
     * type "base_x_public" gives a key to encrypt with, "base_salt" a salt to derive with.
     */
    public static Observable<ApiResponse<TransKeyResponseBean>> getTransKey(Context context, ApiLoginInfo loginInfo, String type) {
        RequestWrapper<Map<String, String>> wrapper = new RequestWrapper<>();
        // Gson writes the map as a plain object, so the default body is
        // {"version":"1.0","data":{"type":"base_x_public"}}.
        wrapper.setData(Collections.singletonMap("type", type));
        // The anonymous TypeToken subclass keeps the generic argument that a class literal would
        // lose, so Gson can build data as a TransKeyResponseBean.
        Type replyType = new TypeToken<ApiResponse<TransKeyResponseBean>>() {
        }.getType();
        // An empty cookie or token is left out of the headers by ApiClient.post, and any HTTP
        // status but 200 ends the Observable with an IOException.
        return ApiClient.getInstance(context).loadData(UrlUtils.getUrl(loginInfo, TRANS_KEY_URL), loginInfo.getCookie(),
                loginInfo.getToken(), GsonUtils.getGson().toJson(wrapper), replyType);
    }
}
