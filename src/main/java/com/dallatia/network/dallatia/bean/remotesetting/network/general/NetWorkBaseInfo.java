/*
 * Holds the device's network settings, which Gson reads from JSON, including the nested Pppoe and
 * Wifi objects. equals and hashCode serialize the object with the shared GsonUtils instance and
 * compare or hash the JSON tree. Every value Gson writes therefore counts, at any depth. Some
 * fields have setters, while wan, the lans, DNS and wifi are reached only through getters, so
 * edits to them go through the returned objects. GeneralNetworkRequestBean carries all these keys
 * except wifi.
 */
package com.dallatia.network.dallatia.bean.remotesetting.network.general;

import com.dallatia.network.common.util.GsonUtils;
import com.dallatia.network.core.model.EncryptedPassword;
import com.google.gson.annotations.SerializedName;

/**
 * The device's network settings: its interfaces, DNS and default route, the service ports and
 * P2P, PPPoE and its Wi-Fi client. Two infos are equal when their values are.
 */
public class NetWorkBaseInfo {
    @SerializedName("net_card_mode")
    private String netCardMode;
    @SerializedName("net_card_select")
    private String netCardSelect;
    /**
     * The interfaces have getters only. Each getter returns the bean's own Wan instance, so
     * changing that object changes this info.
     */
    private Wan wan;
    private Wan lan;
    private Wan lan1;
    private Wan lan2;
    /**
     * No setters here. GeneralNetworkRequestBean has its own dns1 and dns2 setters for sending new
     * values.
     */
    private String dns1;
    private String dns2;
    @SerializedName("default_route")
    private String defaultRoute;
    /**
     * Primitive, so a missing key reads false and cannot be told apart from "off". The boxed
     * videoEncryptTransfer stays null instead.
     */
    @SerializedName("p2p_switch")
    private boolean p2pSwitch;
    @SerializedName("web_compatibility_mode")
    private boolean webCompatibilityMode;
    @SerializedName("video_encrypt_transfer")
    private Boolean videoEncryptTransfer;
    /**
     * The ports default to 0 when their key is absent from the JSON, so a 0 here may mean the
     * device sent none.
     */
    @SerializedName("http_port")
    private int httpPort;
    @SerializedName("https_port")
    private int httpsPort;
    @SerializedName("client_port")
    private int clientPort;
    private Pppoe pppoe;
    /**
     * Has a getter but no setter, so changing Wi-Fi settings means editing the returned object.
     */
    private Wifi wifi;

    public String getNetCardMode() {
        return netCardMode;
    }

    public void setNetCardMode(String netCardMode) {
        this.netCardMode = netCardMode;
    }

    public String getNetCardSelect() {
        return netCardSelect;
    }

    public void setNetCardSelect(String netCardSelect) {
        this.netCardSelect = netCardSelect;
    }

    public Wan getWan() {
        return wan;
    }

    public Wan getLan() {
        return lan;
    }

    public Wan getLan1() {
        return lan1;
    }

    public Wan getLan2() {
        return lan2;
    }

    public String getDns1() {
        return dns1;
    }

    public String getDns2() {
        return dns2;
    }

    public String getDefaultRoute() {
        return defaultRoute;
    }

    public void setDefaultRoute(String defaultRoute) {
        this.defaultRoute = defaultRoute;
    }

    public boolean isP2pSwitch() {
        return p2pSwitch;
    }

    public void setP2pSwitch(boolean p2pSwitch) {
        this.p2pSwitch = p2pSwitch;
    }

    public boolean isWebCompatibilityMode() {
        return webCompatibilityMode;
    }

    public Boolean getVideoEncryptTransfer() {
        return videoEncryptTransfer;
    }

    public int getHttpPort() {
        return httpPort;
    }

    public void setHttpPort(int httpPort) {
        this.httpPort = httpPort;
    }

    public int getHttpsPort() {
        return httpsPort;
    }

    public void setHttpsPort(int httpsPort) {
        this.httpsPort = httpsPort;
    }

    public int getClientPort() {
        return clientPort;
    }

    public void setClientPort(int clientPort) {
        this.clientPort = clientPort;
    }

    public Pppoe getPppoe() {
        return pppoe;
    }

    public Wifi getWifi() {
        return wifi;
    }

    @Override
    public boolean equals(Object o) {
        // Compares the Gson JSON trees of both objects, so the nested Wan, Pppoe and Wifi values,
        // passwords included, all take part. For example, changing httpPort from 80 to 8080 makes
        // the info unequal to one still holding 80.
        return o instanceof NetWorkBaseInfo
                && GsonUtils.getGson().toJsonTree(this).equals(GsonUtils.getGson().toJsonTree(o));
    }

    @Override
    public int hashCode() {
        // Built from the same tree that equals uses, so equal infos hash alike. Each call
        // serializes the whole object again.
        return GsonUtils.getGson().toJsonTree(this).hashCode();
    }

    /**
     * The PPPoE dial-up account. A new password goes out encrypted, in baseEncPassword.
     */
    public static class Pppoe {
        private boolean enable;
        private String username;
        /**
         * The plain password and baseEncPassword are separate serialized fields. Setting one does
         * not clear the other.
         */
        private String password;
        @SerializedName("base_enc_password")
        private EncryptedPassword baseEncPassword;

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        /**
         * There is no getter for the encrypted password, so it is only written, never read,
         * through this class.
         */
        public void setBaseEncPassword(EncryptedPassword baseEncPassword) {
            this.baseEncPassword = baseEncPassword;
        }
    }

    /**
     * The device's Wi-Fi client: the network it joins, and the addresses it got there (read only).
     */
    public static class Wifi {
        private boolean enable;
        private String ssid;
        private String password;
        @SerializedName("base_enc_password")
        private EncryptedPassword baseEncPassword;
        /**
         * ipAddress through status have no setters, so code using this class cannot alter what the
         * device reported.
         */
        @SerializedName("ip_address")
        private String ipAddress;
        @SerializedName("subnet_mask")
        private String subnetMask;
        private String gateway;
        private String dns1;
        private String dns2;
        /**
         * status is a free-form String, and this class does not restrict its values.
         */
        private String status;

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public String getSsid() {
            return ssid;
        }

        public void setSsid(String ssid) {
            this.ssid = ssid;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        /**
         * Setter only, as in Pppoe, so the encrypted password cannot be read back through this
         * class.
         */
        public void setBaseEncPassword(EncryptedPassword baseEncPassword) {
            this.baseEncPassword = baseEncPassword;
        }

        public String getIpAddress() {
            return ipAddress;
        }

        public String getSubnetMask() {
            return subnetMask;
        }

        public String getGateway() {
            return gateway;
        }

        public String getDns1() {
            return dns1;
        }

        public String getDns2() {
            return dns2;
        }

        public String getStatus() {
            return status;
        }
    }
}
