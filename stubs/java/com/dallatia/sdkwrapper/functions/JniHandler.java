/*
 * Stand-in for the device SDK's native library (JniHandler), which is not to be had. It answers
 * as the device does, from the state of the device stand-in (stubs.device.DeviceStandIn) that
 * runs in this process: a device is named by the port it is reached at, and the SDK's session is
 * the device's administrator. Only the password parameter (message 505, type 800) is known.
 */
package com.dallatia.sdkwrapper.functions;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import stubs.device.DeviceStandIn;
import stubs.device.UserPages;

public class JniHandler {
    private static final int RS_SUCCESS = 0;
    private static final int RS_FAIL = 1;

    /**
     * Sets the parameter that key ({"message":m,"type":t}) names to value; 0 on success.
     */
    public static int rs_set_param(long deviceId, String key, String value) {
        DeviceStandIn device = DeviceStandIn.current();
        if (device == null || device.getPort() != deviceId) {
            return RS_FAIL;
        }
        JsonObject param = JsonParser.parseString(key).getAsJsonObject();
        if (param.get("message").getAsInt() != 505 || param.get("type").getAsInt() != 800) {
            return RS_FAIL;
        }
        synchronized (device) {
            JsonObject admin = UserPages.user(device, null, "admin");
            return admin != null && UserPages.setPassword(device, admin, value) == null ? RS_SUCCESS : RS_FAIL;
        }
    }
}
