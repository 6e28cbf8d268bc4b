package com.dallatia.camviewplus.utils;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.format.Formatter;

/**
 * The phone's Wi-Fi connection.
 */
public class WifiManagerUtil {
    private static final String UNKNOWN_SSID = "<unknown ssid>";

    /**
     * The name of the Wi-Fi network the phone is on, without Android's quotes; "" when it is on
     * none or may not know it.
     */
    public static String getConnectedSsid(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null || UNKNOWN_SSID.equals(ssid)) {
            return "";
        }
        if (ssid.length() >= 2 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }

    /**
     * The address of the gateway that DHCP gave the phone's Wi-Fi ("0.0.0.0" when none): on a
     * device's own hotspot, the device itself.
     */
    public static String getGateway(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo info = wifiManager == null ? null : wifiManager.getDhcpInfo();
        return Formatter.formatIpAddress(info == null ? 0 : info.gateway);
    }
}
