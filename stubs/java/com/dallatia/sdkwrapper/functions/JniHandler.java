/*
 * Stand-in for the device SDK's native library (JniHandler), which is not to be had. It answers
 * as the device does, from the state of the device stand-in (stubs.device.DeviceStandIn) that
 * runs in this process: a device is named by the port it is reached at, and the SDK's session is
 * the device's administrator. Known parameters: the password (message 505, type 800), a
 * channel's floodlight and siren (message 715, type = channel number) and the smart-home info
 * (message 429, type 900); JSON settings: the smart-home binding; and human-face-param sessions
 * with the face-group messages. Replies that the SDK delivers later come on a thread of their own.
 */
package com.dallatia.sdkwrapper.functions;

import com.dallatia.sdkwrapper.callback.AsyncJsonCallback;
import com.dallatia.sdkwrapper.callback.FaceIntelligenceCallback;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import stubs.device.DeviceStandIn;
import stubs.device.FaceGroupMessages;
import stubs.device.FloodlightPages;
import stubs.device.SmartHomePages;
import stubs.device.UserPages;

public class JniHandler {
    private static final int RS_SUCCESS = 0;
    private static final int RS_FAIL = 1;
    /** Running face-param sessions by handle: the device's port and the callback. */
    private static final Map<Long, Object[]> SESSIONS = new HashMap<>();
    private static long nextSession = 1;

    /**
     * The value of the parameter that key ({"message":m,"type":t, request fields...}) names, as
     * JSON text; "" when the device has none.
     */
    public static String rs_query_param(long deviceId, String key) {
        DeviceStandIn device = device(deviceId);
        if (device == null) {
            return "";
        }
        JsonObject param = JsonParser.parseString(key).getAsJsonObject();
        int message = param.get("message").getAsInt();
        int type = param.get("type").getAsInt();
        synchronized (device) {
            JsonObject value = null;
            if (message == 715) {
                value = FloodlightPages.query(device, type);
            } else if (message == 429 && type == 900) {
                value = SmartHomePages.query(device, param);
            }
            return value == null ? "" : value.toString();
        }
    }

    /**
     * Sets the parameter that key ({"message":m,"type":t}) names to value; 0 on success.
     */
    public static int rs_set_param(long deviceId, String key, String value) {
        DeviceStandIn device = device(deviceId);
        if (device == null) {
            return RS_FAIL;
        }
        JsonObject param = JsonParser.parseString(key).getAsJsonObject();
        int message = param.get("message").getAsInt();
        int type = param.get("type").getAsInt();
        synchronized (device) {
            if (message == 505 && type == 800) {
                JsonObject admin = UserPages.user(device, null, "admin");
                return admin != null && UserPages.setPassword(device, admin, value) == null ? RS_SUCCESS : RS_FAIL;
            }
            if (message == 715) {
                return FloodlightPages.set(device, type, JsonParser.parseString(value).getAsJsonObject()) ? RS_SUCCESS : RS_FAIL;
            }
            return RS_FAIL;
        }
    }

    /**
     * Sends a JSON setting ({"msgType": ..., "data": ...}); the device's reply goes to callback.
     */
    public static int rs_async_set_json(long deviceId, String json, AsyncJsonCallback callback) {
        DeviceStandIn device = device(deviceId);
        if (device == null) {
            return RS_FAIL;
        }
        String reply;
        synchronized (device) {
            reply = SmartHomePages.activate(device, JsonParser.parseString(json).getAsJsonObject()).toString();
        }
        new Thread(() -> callback.async_set_json_callback(reply)).start();
        return RS_SUCCESS;
    }

    /**
     * Opens a human-face-param session with the device: its handle, or 0 when the device is not
     * there. The callback hears the session's status at once.
     */
    public static synchronized long rs_start_human_face_param(long deviceId, FaceIntelligenceCallback callback) {
        if (device(deviceId) == null) {
            return 0;
        }
        long session = nextSession++;
        SESSIONS.put(session, new Object[]{deviceId, callback});
        new Thread(() -> callback.human_face_param_status_callback("{\"status\":\"success\"}")).start();
        return session;
    }

    public static synchronized int rs_stop_human_face_param(long session) {
        return SESSIONS.remove(session) != null ? RS_SUCCESS : RS_FAIL;
    }

    /**
     * Sends a face-param message on the session; the device's reply goes to the session's
     * callback.
     */
    public static int rs_send_human_face_param(long session, String json) {
        Object[] entry;
        synchronized (JniHandler.class) {
            entry = SESSIONS.get(session);
        }
        DeviceStandIn device = entry == null ? null : device((Long) entry[0]);
        if (device == null) {
            return RS_FAIL;
        }
        byte[] reply;
        synchronized (device) {
            reply = FaceGroupMessages.answer(device, json).toString().getBytes(StandardCharsets.UTF_8);
        }
        FaceIntelligenceCallback callback = (FaceIntelligenceCallback) entry[1];
        new Thread(() -> callback.human_face_param_data_callback(reply)).start();
        return RS_SUCCESS;
    }

    private static DeviceStandIn device(long deviceId) {
        DeviceStandIn device = DeviceStandIn.current();
        return device == null || device.getPort() != deviceId ? null : device;
    }
}
