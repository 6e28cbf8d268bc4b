package com.dallatia.camviewplus.model.data;

/**
 * A device's connection through the device SDK, which knows a device by the port it is reached at.
 */
public class RSConnection {
    private final RSDevice device;

    RSConnection(RSDevice device) {
        this.device = device;
    }

    public long getDeviceId() {
        return device.getModel().getPort();
    }
}
