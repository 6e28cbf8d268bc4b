package com.dallatia.network.common.util;

import com.dallatia.network.dallatia.api.ApiLoginInfo;

/**
 * Builds request URLs from the device's address.
 */
public class UrlUtils {

    /**
     * The device's scheme, host and port followed by path, for example
     * "http://192.168.1.10:80/API/Web/Login".
     */
    public static String getUrl(ApiLoginInfo loginInfo, String path) {
        return loginInfo.getScheme() + "://" + loginInfo.getHost() + ":" + loginInfo.getPort() + path;
    }
}
