package com.dallatia.network.aisetting;

import android.content.Context;

import com.dallatia.network.common.model.ApiError;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.RequestWrapper;
import com.dallatia.network.common.util.GsonUtils;
import com.dallatia.network.common.util.UrlUtils;
import com.dallatia.network.dallatia.api.ApiClient;
import com.dallatia.network.dallatia.api.ApiLoginInfo;
import com.dallatia.network.dallatia.bean.remotesetting.system.general.GeneralGetResponseBean;
import com.dallatia.network.dallatia.bean.remotesetting.system.general.GeneralRangeResponseBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import io.reactivex.Observable;

/**
 * Requests of the device's System > General page: its range, its values, and saving them.
 */
public class RemoteSettingApi {
    public static final String
            SYSTEM_GENERAL_RANGE_URL = "/API/SystemConfig/General/Range",
            SYSTEM_GENERAL_GET_URL = "/API/SystemConfig/General/Get",
            SYSTEM_GENERAL_SET_URL = "/API/SystemConfig/General/Set";

    public static Observable<ApiResponse<GeneralRangeResponseBean>> getGeneralRange(Context context, ApiLoginInfo loginInfo) {
        Type type = new TypeToken<ApiResponse<GeneralRangeResponseBean>>() {
        }.getType();
        return post(context, loginInfo, SYSTEM_GENERAL_RANGE_URL, new RequestWrapper<ApiError>(), type);
    }

    public static Observable<ApiResponse<GeneralGetResponseBean>> getGeneral(Context context, ApiLoginInfo loginInfo) {
        Type type = new TypeToken<ApiResponse<GeneralGetResponseBean>>() {
        }.getType();
        return post(context, loginInfo, SYSTEM_GENERAL_GET_URL, new RequestWrapper<ApiError>(), type);
    }

    public static Observable<ApiResponse<ApiError>> setGeneralParameter(Context context, GeneralGetResponseBean bean, ApiLoginInfo loginInfo) {
        RequestWrapper<GeneralGetResponseBean> wrapper = new RequestWrapper<>();
        wrapper.setData(bean);
        Type type = new TypeToken<ApiResponse<ApiError>>() {
        }.getType();
        return post(context, loginInfo, SYSTEM_GENERAL_SET_URL, wrapper, type);
    }

    private static <T> Observable<T> post(Context context, ApiLoginInfo loginInfo, String url, RequestWrapper<?> wrapper, Type type) {
        return ApiClient.getInstance(context).loadData(UrlUtils.getUrl(loginInfo, url), loginInfo.getCookie(),
                loginInfo.getToken(), GsonUtils.getGson().toJson(wrapper), type);
    }
}
