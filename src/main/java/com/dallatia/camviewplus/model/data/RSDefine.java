package com.dallatia.camviewplus.model.data;

/**
 * Shared enumerations of the device layer.
 */
public class RSDefine {

    public enum RSDeviceType {
        IPC, NVR, DVR, MDVR
    }

    /**
     * Results of the device SDK; the codes are the enum's positions.
     */
    public enum RSErrorCode {
        rs_success, rs_fail;

        public static RSErrorCode valueOf(int code) {
            return code >= 0 && code < values().length ? values()[code] : rs_fail;
        }
    }

    public enum ActionEventType {
        ShowProgressBar, DisMissProgressBar, GetSmartHomeAccount, SetSmartHomeMainStream,
        ObserveForeground, ObserveBackground, ObserveExitApp
    }
}
