package com.dallatia.sdkwrapper.callback;

/**
 * Hears a human-face-param session of the device SDK: each JSON message the device sends back
 * (UTF-8 bytes) and the session's status ({"status": "success"} or a failure). Called on the
 * SDK's thread.
 */
public interface FaceIntelligenceCallback {
    void human_face_param_data_callback(byte[] data);

    void human_face_param_status_callback(String status);
}
