/*
 * Built through setters only and then serialized by Gson as the save request; the class has no
 * getters. Its keys are those of NetWorkBaseInfo without wifi, plus page_type. It reuses
 * NetWorkBaseInfo.Pppoe, so the dial-up object read from the device can be passed straight in.
 */
package com.dallatia.network.dallatia.bean.remotesetting.network.general;

import com.google.gson.annotations.SerializedName;

/**
 * What saving the general network page sends: the page type and the values of NetWorkBaseInfo
 * that the general, port and PPPoE pages edit.
 */
public class GeneralNetworkRequestBean {
    @SerializedName("page_type")
    private String pageType;
    @SerializedName("net_card_mode")
    private String netCardMode;
    @SerializedName("net_card_select")
    private String netCardSelect;
    /**
     * All four interfaces share the Wan type, so the same object shape fills each key.
     */
    private Wan wan;
    private Wan lan;
    private Wan lan1;
    private Wan lan2;
    private String dns1;
    private String dns2;
    @SerializedName("default_route")
    private String defaultRoute;
    /**
     * Primitive booleans and ints are always written. A caller that skips one of their setters
     * therefore sends false or 0 rather than leaving the key out.
     */
    @SerializedName("p2p_switch")
    private boolean p2pSwitch;
    @SerializedName("web_compatibility_mode")
    private boolean webCompatibilityMode;
    /**
     * Boxed, unlike the switches above. If it is never set it stays null, where a primitive
     * boolean would become false.
     */
    @SerializedName("video_encrypt_transfer")
    private Boolean videoEncryptTransfer;
    @SerializedName("http_port")
    private int httpPort;
    @SerializedName("https_port")
    private int httpsPort;
    @SerializedName("client_port")
    private int clientPort;
    /**
     * Uses the same type as NetWorkBaseInfo.getPppoe, so an edited Pppoe from the loaded info fits
     * here unchanged.
     */
    private NetWorkBaseInfo.Pppoe pppoe;

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setNetCardMode(String netCardMode) {
        this.netCardMode = netCardMode;
    }

    public void setNetCardSelect(String netCardSelect) {
        this.netCardSelect = netCardSelect;
    }

    public void setWan(Wan wan) {
        this.wan = wan;
    }

    public void setLan(Wan lan) {
        this.lan = lan;
    }

    public void setLan1(Wan lan1) {
        this.lan1 = lan1;
    }

    public void setLan2(Wan lan2) {
        this.lan2 = lan2;
    }

    public void setDns1(String dns1) {
        this.dns1 = dns1;
    }

    public void setDns2(String dns2) {
        this.dns2 = dns2;
    }

    public void setDefaultRoute(String defaultRoute) {
        this.defaultRoute = defaultRoute;
    }

    public void setP2pSwitch(boolean p2pSwitch) {
        this.p2pSwitch = p2pSwitch;
    }

    public void setWebCompatibilityMode(boolean webCompatibilityMode) {
        this.webCompatibilityMode = webCompatibilityMode;
    }

    public void setVideoEncryptTransfer(Boolean videoEncryptTransfer) {
        this.videoEncryptTransfer = videoEncryptTransfer;
    }

    public void setHttpPort(int httpPort) {
        this.httpPort = httpPort;
    }

    public void setHttpsPort(int httpsPort) {
        this.httpsPort = httpsPort;
    }

    public void setClientPort(int clientPort) {
        this.clientPort = clientPort;
    }

    public void setPppoe(NetWorkBaseInfo.Pppoe pppoe) {
        this.pppoe = pppoe;
    }
}
