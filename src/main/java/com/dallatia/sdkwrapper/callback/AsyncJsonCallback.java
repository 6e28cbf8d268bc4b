package com.dallatia.sdkwrapper.callback;

/**
 * Hears the device's reply to a JSON setting sent with RSRemoteSetting.asyncSetJson. It is called
 * on the SDK's thread.
 */
public interface AsyncJsonCallback {
    void async_set_json_callback(String result);
}
