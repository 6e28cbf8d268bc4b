package com.dallatia.camviewplus.functions;

import com.dallatia.camviewplus.model.data.RSDefine.RSErrorCode;
import com.dallatia.sdkwrapper.callback.FaceIntelligenceCallback;
import com.dallatia.sdkwrapper.functions.JniHandler;

/**
 * One human-face-param session of the device SDK: started for a device, it carries JSON messages
 * to the device, and the SDK hands the device's replies and the session's status to the callback.
 */
public class FaceParamSdkHandler {
    /**
     * The SDK's handle of the running session; 0 when none runs.
     */
    private long sessionId;

    public synchronized long getSessionId() {
        return sessionId;
    }

    public synchronized RSErrorCode startHumanFaceParam(long deviceId, FaceIntelligenceCallback callback) {
        sessionId = JniHandler.rs_start_human_face_param(deviceId, callback);
        return sessionId != 0 ? RSErrorCode.rs_success : RSErrorCode.rs_fail;
    }

    public synchronized RSErrorCode stopHumanFaceParam() {
        if (sessionId == 0) {
            return RSErrorCode.rs_fail;
        }
        int code = JniHandler.rs_stop_human_face_param(sessionId);
        sessionId = 0;
        return RSErrorCode.valueOf(code);
    }

    public synchronized RSErrorCode sendHumanFaceParam(String json) {
        if (sessionId == 0) {
            return RSErrorCode.rs_fail;
        }
        return RSErrorCode.valueOf(JniHandler.rs_send_human_face_param(sessionId, json));
    }
}
