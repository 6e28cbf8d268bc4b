/*
 * Each method sends one request to the device through ApiClient and returns an Observable of the
 * reply, parsed to the type its TypeToken names. Range, Get and Scan send a new RequestWrapper
 * with no data set, while the two setters send the caller's wrapper. Both setters use the same Set
 * path, so only the wrapped bean tells the device which section to save.
 */
package com.dallatia.network.http.api;

import android.content.Context;

import com.dallatia.network.common.model.ApiError;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.RequestWrapper;
import com.dallatia.network.dallatia.api.ApiClient;
import com.dallatia.network.dallatia.api.ApiLoginInfo;
import com.dallatia.network.dallatia.bean.remotesetting.network.general.GeneralNetworkRequestBean;
import com.dallatia.network.dallatia.bean.remotesetting.network.general.NetWorkBaseInfo;
import com.dallatia.network.dallatia.bean.remotesetting.network.general.NetWorkBaseRange;
import com.dallatia.network.dallatia.bean.remotesetting.network.general.WirelessInfo;
import com.dallatia.network.dallatia.bean.remotesetting.network.general.WirelessRequestBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import io.reactivex.Observable;

/**
 * Requests of the device's network page: its range and values, saving the general, port and
 * PPPoE values ("net_general") or the Wi-Fi client ("net_wireless"), and scanning for Wi-Fi
 * networks.
 */
public class NetworkSettingApi {
    public static final String
            NETWORK_BASE_RANGE_URL = "/API/NetworkConfig/NetBase/Range",
            NETWORK_BASE_GET_URL = "/API/NetworkConfig/NetBase/Get",
            NETWORK_BASE_SET_URL = "/API/NetworkConfig/NetBase/Set",
            WLAN_SCAN_URL = "/API/NetworkConfig/Wireless/Scan";

    public static Observable<ApiResponse<NetWorkBaseRange>> getNetworkBaseRange(Context context, ApiLoginInfo loginInfo) {
        // The anonymous TypeToken subclass keeps the full generic type
        // ApiResponse<NetWorkBaseRange>, which a plain class literal would lose to erasure, so
        // Gson can build the inner bean.
        Type type = new TypeToken<ApiResponse<NetWorkBaseRange>>() {
        }.getType();
        // No data is set on the new wrapper; the request only names the path.
        return ApiClient.getInstance(context).loadData(loginInfo, NETWORK_BASE_RANGE_URL, new RequestWrapper<ApiError>(), type);
    }

    public static Observable<ApiResponse<NetWorkBaseInfo>> getNetworkBase(Context context, ApiLoginInfo loginInfo) {
        Type type = new TypeToken<ApiResponse<NetWorkBaseInfo>>() {
        }.getType();
        return ApiClient.getInstance(context).loadData(loginInfo, NETWORK_BASE_GET_URL, new RequestWrapper<ApiError>(), type);
    }

    public static Observable<ApiResponse<ApiError>> setGeneral(Context context, RequestWrapper<GeneralNetworkRequestBean> wrapper, ApiLoginInfo loginInfo) {
        Type type = new TypeToken<ApiResponse<ApiError>>() {
        }.getType();
        return ApiClient.getInstance(context).loadData(loginInfo, NETWORK_BASE_SET_URL, wrapper, type);
    }

    /**
     * Same Set path as setGeneral, but the reply is read as NetWorkBaseInfo instead of ApiError,
     * so the caller gets network values back.
     */
    public static Observable<ApiResponse<NetWorkBaseInfo>> setWireless(Context context, RequestWrapper<WirelessRequestBean> wrapper, ApiLoginInfo loginInfo) {
        Type type = new TypeToken<ApiResponse<NetWorkBaseInfo>>() {
        }.getType();
        return ApiClient.getInstance(context).loadData(loginInfo, NETWORK_BASE_SET_URL, wrapper, type);
    }

    /**
     * Takes no scan options; the networks found come back as a WirelessInfo.
     */
    public static Observable<ApiResponse<WirelessInfo>> scanWlan(Context context, ApiLoginInfo loginInfo) {
        Type type = new TypeToken<ApiResponse<WirelessInfo>>() {
        }.getType();
        return ApiClient.getInstance(context).loadData(loginInfo, WLAN_SCAN_URL, new RequestWrapper<ApiError>(), type);
    }
}
