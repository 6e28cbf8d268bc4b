package com.dallatia.camviewplus.functions;

import com.dallatia.camviewplus.model.data.RSDefine;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.sdkwrapper.functions.JniHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Remote settings of devices without the HTTP API, through the device SDK, which knows a device
 * by the port it is reached at. A parameter is named by its message and type numbers, as the
 * SDK's key {"message":m,"type":t}.
 */
public class RSRemoteSetting {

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
        return RSDefine.RSErrorCode.valueOf(JniHandler.rs_set_param(device.getModel().getPort(), key.toString(), value));
    }
}
