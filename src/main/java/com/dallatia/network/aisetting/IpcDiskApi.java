/*
 * Builds the two requests of a device's IPC disk page through the shared ApiClient. The read sends
 * a RequestWrapper with no data and parses the reply as IpcDiskResponseBean. The format call sends
 * a channel and a secondary authentication object, and reads only an ApiError reply. Neither
 * method keeps state.
 */
package com.dallatia.network.aisetting;

import android.content.Context;

import com.dallatia.network.common.model.ApiError;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.RequestWrapper;
import com.dallatia.network.dallatia.api.ApiClient;
import com.dallatia.network.dallatia.api.ApiLoginInfo;
import com.dallatia.network.dallatia.bean.remotesetting.device.storage.IpcDiskResponseBean;
import com.dallatia.network.dallatia.bean.remotesetting.system.loaddefault.SysLoadDefaultSet;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Requests of the device's IPC disk page: the IP cameras' disks, and formatting the disks of one
 * camera once the user's password is proven again.
 */
public class IpcDiskApi {
    public static final String
            IPC_DISK_GET_URL = "/API/StorageConfig/IPCDisk/Get",
            IPC_DISK_FORMAT_URL = "/API/StorageConfig/IPCDisk/Format";

    public static Observable<ApiResponse<IpcDiskResponseBean>> getIpcDisk(Context context, ApiLoginInfo loginInfo) {
        Type type = new TypeToken<ApiResponse<IpcDiskResponseBean>>() {
        }.getType();
        // No data is set on this wrapper; its ApiError type argument only fixes the generic type.
        return ApiClient.getInstance(context).loadData(loginInfo, IPC_DISK_GET_URL, new RequestWrapper<ApiError>(), type);
    }

    public static Observable<ApiResponse<ApiError>> formatIpcDisk(Context context, ApiLoginInfo loginInfo, String channel,
                                                                  SysLoadDefaultSet.BaseSecondaryAuthentication authentication) {
        // LinkedHashMap keeps insertion order, so Gson writes channel before
        // base_secondary_authentication when it serializes the map.
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("channel", channel);
        // This is the same nested authentication type, under the same key, that
        // RemoteSettingApi.reboot sends.
        data.put("base_secondary_authentication", authentication);
        RequestWrapper<Map<String, Object>> wrapper = new RequestWrapper<>();
        wrapper.setData(data);
        Type type = new TypeToken<ApiResponse<ApiError>>() {
        }.getType();
        return ApiClient.getInstance(context).loadData(loginInfo, IPC_DISK_FORMAT_URL, wrapper, type);
    }
}
