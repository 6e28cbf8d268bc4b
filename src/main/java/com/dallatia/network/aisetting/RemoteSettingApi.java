/*
 * Builds the System page requests for a device through the shared ApiClient. Each of the three
 * pages (General, Date and Time, Auto Reboot) has the same trio of calls. A range read and a value
 * read send a RequestWrapper with no data. A save wraps the bean type the value read returns and
 * reads back an ApiError. reboot differs: it sends a one-entry map holding the secondary
 * authentication instead of a page bean. The saves and reboot take the login info last, after the
 * bean, while the reads take it second.
 */
package com.dallatia.network.aisetting;

import android.content.Context;

import com.dallatia.network.common.model.ApiError;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.RequestWrapper;
import com.dallatia.network.dallatia.api.ApiClient;
import com.dallatia.network.dallatia.api.ApiLoginInfo;
import com.dallatia.network.dallatia.bean.remotesetting.system.general.GeneralGetResponseBean;
import com.dallatia.network.dallatia.bean.remotesetting.system.general.GeneralRangeResponseBean;
import com.dallatia.network.dallatia.bean.remotesetting.system.general.DateTimeRangeBean;
import com.dallatia.network.dallatia.bean.remotesetting.system.general.DateTimeResponseBean;
import com.dallatia.network.dallatia.bean.remotesetting.system.loaddefault.SysLoadDefaultSet;
import com.dallatia.network.dallatia.bean.remotesetting.system.maintenance.AutoRebootBean;
import com.dallatia.network.dallatia.bean.remotesetting.system.maintenance.AutoRebootRangeBean;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collections;

import io.reactivex.Observable;

/**
 * Requests of the device's System pages: General, Date and Time, and Auto Reboot (each its range,
 * its values, and saving them), and rebooting the device now.
 */
public class RemoteSettingApi {
    /**
     * Ten paths: a range, get and set path for each of three pages, plus the reboot. General and
     * DateTime sit under SystemConfig; AutoReboot and Reboot sit under Maintenance.
     */
    public static final String
            SYSTEM_GENERAL_RANGE_URL = "/API/SystemConfig/General/Range",
            SYSTEM_GENERAL_GET_URL = "/API/SystemConfig/General/Get",
            SYSTEM_GENERAL_SET_URL = "/API/SystemConfig/General/Set",
            DATE_TIME_RANGE_URL = "/API/SystemConfig/DateTime/Range",
            DATE_TIME_GET_URL = "/API/SystemConfig/DateTime/Get",
            DATE_TIME_SET_URL = "/API/SystemConfig/DateTime/Set",
            AUTO_REBOOT_RANGE_URL = "/API/Maintenance/AutoReboot/Range",
            AUTO_REBOOT_GET_URL = "/API/Maintenance/AutoReboot/Get",
            AUTO_REBOOT_SET_URL = "/API/Maintenance/AutoReboot/Set",
            REBOOT_URL = "/API/Maintenance/Reboot/Set";

    public static Observable<ApiResponse<GeneralRangeResponseBean>> getGeneralRange(Context context, ApiLoginInfo loginInfo) {
        Type type = new TypeToken<ApiResponse<GeneralRangeResponseBean>>() {
        }.getType();
        // The wrapper's data is left unset, as in every read in this class.
        return ApiClient.getInstance(context).loadData(loginInfo, SYSTEM_GENERAL_RANGE_URL, new RequestWrapper<ApiError>(), type);
    }

    public static Observable<ApiResponse<GeneralGetResponseBean>> getGeneral(Context context, ApiLoginInfo loginInfo) {
        Type type = new TypeToken<ApiResponse<GeneralGetResponseBean>>() {
        }.getType();
        return ApiClient.getInstance(context).loadData(loginInfo, SYSTEM_GENERAL_GET_URL, new RequestWrapper<ApiError>(), type);
    }

    /**
     * Takes a GeneralGetResponseBean, the type getGeneral returns, so values read there can be
     * edited and passed here.
     */
    public static Observable<ApiResponse<ApiError>> setGeneralParameter(Context context, GeneralGetResponseBean bean, ApiLoginInfo loginInfo) {
        RequestWrapper<GeneralGetResponseBean> wrapper = new RequestWrapper<>();
        wrapper.setData(bean);
        Type type = new TypeToken<ApiResponse<ApiError>>() {
        }.getType();
        return ApiClient.getInstance(context).loadData(loginInfo, SYSTEM_GENERAL_SET_URL, wrapper, type);
    }

    public static Observable<ApiResponse<DateTimeRangeBean>> getDateTimeRange(Context context, ApiLoginInfo loginInfo) {
        Type type = new TypeToken<ApiResponse<DateTimeRangeBean>>() {
        }.getType();
        return ApiClient.getInstance(context).loadData(loginInfo, DATE_TIME_RANGE_URL, new RequestWrapper<ApiError>(), type);
    }

    public static Observable<ApiResponse<DateTimeResponseBean>> getDateTime(Context context, ApiLoginInfo loginInfo) {
        Type type = new TypeToken<ApiResponse<DateTimeResponseBean>>() {
        }.getType();
        return ApiClient.getInstance(context).loadData(loginInfo, DATE_TIME_GET_URL, new RequestWrapper<ApiError>(), type);
    }

    /**
     * Takes the DateTimeResponseBean type that getDateTime returns, wrapped unchanged as the
     * request data.
     */
    public static Observable<ApiResponse<ApiError>> setDateTime(Context context, DateTimeResponseBean bean, ApiLoginInfo loginInfo) {
        RequestWrapper<DateTimeResponseBean> wrapper = new RequestWrapper<>();
        wrapper.setData(bean);
        Type type = new TypeToken<ApiResponse<ApiError>>() {
        }.getType();
        return ApiClient.getInstance(context).loadData(loginInfo, DATE_TIME_SET_URL, wrapper, type);
    }

    /**
     * The Auto Reboot reads follow the same pattern as General and DateTime, but under the
     * Maintenance paths.
     */
    public static Observable<ApiResponse<AutoRebootRangeBean>> getAutoRebootRange(Context context, ApiLoginInfo loginInfo) {
        Type type = new TypeToken<ApiResponse<AutoRebootRangeBean>>() {
        }.getType();
        return ApiClient.getInstance(context).loadData(loginInfo, AUTO_REBOOT_RANGE_URL, new RequestWrapper<ApiError>(), type);
    }

    public static Observable<ApiResponse<AutoRebootBean>> getAutoReboot(Context context, ApiLoginInfo loginInfo) {
        Type type = new TypeToken<ApiResponse<AutoRebootBean>>() {
        }.getType();
        return ApiClient.getInstance(context).loadData(loginInfo, AUTO_REBOOT_GET_URL, new RequestWrapper<ApiError>(), type);
    }

    /**
     * Takes the AutoRebootBean type that getAutoReboot returns; the reply is parsed as ApiError
     * like the other saves.
     */
    public static Observable<ApiResponse<ApiError>> setAutoReboot(Context context, AutoRebootBean bean, ApiLoginInfo loginInfo) {
        RequestWrapper<AutoRebootBean> wrapper = new RequestWrapper<>();
        wrapper.setData(bean);
        Type type = new TypeToken<ApiResponse<ApiError>>() {
        }.getType();
        return ApiClient.getInstance(context).loadData(loginInfo, AUTO_REBOOT_SET_URL, wrapper, type);
    }

    /**
     * Reboots the device once it has checked the user's password again.
     */
    public static Observable<ApiResponse<ApiError>> reboot(Context context, SysLoadDefaultSet.BaseSecondaryAuthentication authentication,
                                                           ApiLoginInfo loginInfo) {
        // Typed as Object because the data is a map built inline rather than a bean.
        RequestWrapper<Object> wrapper = new RequestWrapper<>();
        // singletonMap gives an immutable map with the single key base_secondary_authentication.
        // It accepts a null value, so a null authentication is still placed under that key.
        wrapper.setData(Collections.singletonMap("base_secondary_authentication", authentication));
        Type type = new TypeToken<ApiResponse<ApiError>>() {
        }.getType();
        // The reply is parsed as ApiError, the same as the saves; the path ends in Set even though
        // this call performs an action.
        return ApiClient.getInstance(context).loadData(loginInfo, REBOOT_URL, wrapper, type);
    }
}
