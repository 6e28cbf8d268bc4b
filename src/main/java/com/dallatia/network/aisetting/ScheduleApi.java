/*
 * Builds schedule requests for a device through the shared ApiClient. The alarm schedule has fixed
 * paths for range, get and set. Deterrence schedules have no constants of their own: their path is
 * built from SCHEDULES_URL, the deterrence name and /Get or /Set. Reads send a RequestWrapper with
 * no data, and writes wrap the bean type the matching read returns. Both writes parse their reply
 * as ApiError.
 */
package com.dallatia.network.aisetting;

import android.content.Context;

import com.dallatia.network.common.model.ApiError;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.RequestWrapper;
import com.dallatia.network.dallatia.api.ApiClient;
import com.dallatia.network.dallatia.api.ApiLoginInfo;
import com.dallatia.network.dallatia.bean.remotesetting.channel.deterrence.DeterrenceScheduleBean;
import com.dallatia.network.dallatia.bean.remotesetting.schedules.ScheduleRangeBean;
import com.dallatia.network.dallatia.bean.remotesetting.schedules.ScheduleResponseBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import io.reactivex.Observable;

/**
 * Requests of the device's schedule pages: the alarm schedule (its range, its schedules, saving
 * them) and the schedules of a deterrence ("FloodLight", "EnforcerLight" or "Siren").
 */
public class ScheduleApi {
    public static final String
            SCHEDULES_ALARM_RANGE_URL = "/API/Schedules/Alarm/Range",
            SCHEDULES_ALARM_GET_URL = "/API/Schedules/Alarm/Get",
            SCHEDULES_ALARM_SET_URL = "/API/Schedules/Alarm/Set",
            SCHEDULES_URL = "/API/Schedules/";

    public static Observable<ApiResponse<ScheduleRangeBean>> getAlarmScheduleRange(Context context, ApiLoginInfo loginInfo) {
        Type type = new TypeToken<ApiResponse<ScheduleRangeBean>>() {
        }.getType();
        // Like the other reads here, it sends a wrapper with no data set.
        return ApiClient.getInstance(context).loadData(loginInfo, SCHEDULES_ALARM_RANGE_URL, new RequestWrapper<ApiError>(), type);
    }

    public static Observable<ApiResponse<ScheduleResponseBean>> getAlarmSchedule(Context context, ApiLoginInfo loginInfo) {
        Type type = new TypeToken<ApiResponse<ScheduleResponseBean>>() {
        }.getType();
        return ApiClient.getInstance(context).loadData(loginInfo, SCHEDULES_ALARM_GET_URL, new RequestWrapper<ApiError>(), type);
    }

    /**
     * Saves a ScheduleResponseBean, the type getAlarmSchedule returns; the login info comes last
     * here.
     */
    public static Observable<ApiResponse<ApiError>> setAlarmSchedule(Context context, ScheduleResponseBean bean, ApiLoginInfo loginInfo) {
        RequestWrapper<ScheduleResponseBean> wrapper = new RequestWrapper<>();
        wrapper.setData(bean);
        Type type = new TypeToken<ApiResponse<ApiError>>() {
        }.getType();
        return ApiClient.getInstance(context).loadData(loginInfo, SCHEDULES_ALARM_SET_URL, wrapper, type);
    }

    /**
     * @param deterrence "FloodLight", "EnforcerLight" or "Siren"
     */
    public static Observable<ApiResponse<DeterrenceScheduleBean>> getDeterrenceSchedule(Context context, String deterrence, ApiLoginInfo loginInfo) {
        Type type = new TypeToken<ApiResponse<DeterrenceScheduleBean>>() {
        }.getType();
        // The name is concatenated exactly as given, case included, with no check or encoding;
        // Siren gives /API/Schedules/Siren/Get. A null deterrence turns into the text null, giving
        // /API/Schedules/null/Get.
        return ApiClient.getInstance(context).loadData(loginInfo, SCHEDULES_URL + deterrence + "/Get", new RequestWrapper<ApiError>(), type);
    }

    /**
     * Use the same deterrence name as the read, so the bean goes back to the path it came from;
     * Siren yields /API/Schedules/Siren/Set.
     */
    public static Observable<ApiResponse<ApiError>> setDeterrenceSchedule(Context context, String deterrence, DeterrenceScheduleBean bean, ApiLoginInfo loginInfo) {
        RequestWrapper<DeterrenceScheduleBean> wrapper = new RequestWrapper<>();
        wrapper.setData(bean);
        Type type = new TypeToken<ApiResponse<ApiError>>() {
        }.getType();
        return ApiClient.getInstance(context).loadData(loginInfo, SCHEDULES_URL + deterrence + "/Set", wrapper, type);
    }
}
