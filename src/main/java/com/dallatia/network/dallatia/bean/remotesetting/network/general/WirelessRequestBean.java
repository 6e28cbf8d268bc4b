package com.dallatia.network.dallatia.bean.remotesetting.network.general;

import com.google.gson.annotations.SerializedName;

/**
 * What saving the wireless page sends: the page type and the Wi-Fi client's settings.
 */
public class WirelessRequestBean {
    @SerializedName("page_type")
    private String pageType;
    private NetWorkBaseInfo.Wifi wifi;

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setWifi(NetWorkBaseInfo.Wifi wifi) {
        this.wifi = wifi;
    }
}
