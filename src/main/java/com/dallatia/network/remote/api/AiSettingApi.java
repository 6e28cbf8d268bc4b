package com.dallatia.network.remote.api;

import android.content.Context;

import com.dallatia.network.common.model.ApiError;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.RequestWrapper;
import com.dallatia.network.common.util.GsonUtils;
import com.dallatia.network.common.util.UrlUtils;
import com.dallatia.network.dallatia.api.ApiClient;
import com.dallatia.network.dallatia.api.ApiLoginInfo;
import com.dallatia.network.dallatia.bean.ChannelRequestBean;
import com.dallatia.network.dallatia.bean.Floodlight2AudioAlarmRequestBean;
import com.dallatia.network.dallatia.bean.Floodlight2AudioAlarmResponseBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import io.reactivex.Observable;

/**
 * Requests of the device's AI functions used outside the settings pages: the floodlight, siren
 * and red-blue light of a channel in live view.
 */
public class AiSettingApi {
    public static final String
            FLOODLIGHT_2_AUDIO_ALARM_GET_URL = "/API/AI/Floodlight2AudioAlarm/Get",
            FLOODLIGHT_2_AUDIO_ALARM_SET_URL = "/API/AI/Floodlight2AudioAlarm/Set";

    public static Observable<ApiResponse<Floodlight2AudioAlarmResponseBean>> getFloodlight2AudioAlarm(Context context, ChannelRequestBean bean, ApiLoginInfo loginInfo) {
        RequestWrapper<ChannelRequestBean> wrapper = new RequestWrapper<>();
        wrapper.setData(bean);
        Type type = new TypeToken<ApiResponse<Floodlight2AudioAlarmResponseBean>>() {
        }.getType();
        return post(context, loginInfo, FLOODLIGHT_2_AUDIO_ALARM_GET_URL, wrapper, type);
    }

    /**
     * Sets what bean holds; a reply read earlier (Floodlight2AudioAlarmResponseBean) may be sent
     * back changed.
     */
    public static Observable<ApiResponse<ApiError>> setFloodlight2AudioAlarm(Context context, Floodlight2AudioAlarmRequestBean bean, ApiLoginInfo loginInfo) {
        RequestWrapper<Floodlight2AudioAlarmRequestBean> wrapper = new RequestWrapper<>();
        wrapper.setData(bean);
        Type type = new TypeToken<ApiResponse<ApiError>>() {
        }.getType();
        return post(context, loginInfo, FLOODLIGHT_2_AUDIO_ALARM_SET_URL, wrapper, type);
    }

    private static <T> Observable<T> post(Context context, ApiLoginInfo loginInfo, String url, RequestWrapper<?> wrapper, Type type) {
        return ApiClient.getInstance(context).loadData(UrlUtils.getUrl(loginInfo, url), loginInfo.getCookie(),
                loginInfo.getToken(), GsonUtils.getGson().toJson(wrapper), type);
    }
}
