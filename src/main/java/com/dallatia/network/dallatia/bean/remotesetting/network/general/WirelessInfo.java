package com.dallatia.network.dallatia.bean.remotesetting.network.general;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The Wi-Fi networks a scan found, handed to the list screen as an extra.
 */
public class WirelessInfo implements Serializable {
    @SerializedName("wifi_infos")
    private List<WifiInfo> wifiInfos;

    public List<WifiInfo> getWifiInfos() {
        return wifiInfos;
    }

    /**
     * One network found, by its name.
     */
    public static class WifiInfo implements Serializable {
        private String ssid;

        public String getSsid() {
            return ssid;
        }
    }
}
