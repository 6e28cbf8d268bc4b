package com.dallatia.camviewplus.functions;

import com.dallatia.camviewplus.model.data.RSDefine;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.sdkwrapper.callback.AsyncJsonCallback;
import com.dallatia.sdkwrapper.functions.JniHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Remote settings of devices without the HTTP API, through the device SDK, which knows a device
 * by its connection's device id. A parameter is named by its message and type numbers, as the
 * SDK's key {"message":m,"type":t}.
 */
public class RSRemoteSetting {

    /**
     * Reads the parameter (mainType, subType) of the device; json is the request, whose fields go
     * into the key. The value as JSON text, or "err" when the device gives none.
     */
    public static String getParameter(RSDevice device, int mainType, int subType, String json) {
        String value;
        try {
            JSONObject key = new JSONObject(json);
            key.put("message", mainType);
            key.put("type", subType);
            value = JniHandler.rs_query_param(device.getmConnection().getDeviceId(), key.toString());
        } catch (JSONException e) {
            return "err";
        }
        return value == null || value.isEmpty() ? "err" : value;
    }

    /**
     * Sets the parameter (mainType, subType) of the device to value, for example (505, 800) with a
     * new password.
     */
    public static RSDefine.RSErrorCode setParameter(RSDevice device, int mainType, int subType, String value) {
        JSONObject key = new JSONObject();
        try {
            key.put("message", mainType);
            key.put("type", subType);
        } catch (JSONException e) {
            return RSDefine.RSErrorCode.rs_fail;
        }
        return RSDefine.RSErrorCode.valueOf(JniHandler.rs_set_param(device.getmConnection().getDeviceId(), key.toString(), value));
    }

    /**
     * Sends a JSON setting ({"msgType": ..., "data": ...}); the device's reply comes to callback
     * later. The SDK's code for sending it (0 when sent).
     */
    public static int asyncSetJson(RSDevice device, String json, AsyncJsonCallback callback) {
        return JniHandler.rs_async_set_json(device.getmConnection().getDeviceId(), json, callback);
    }
}
