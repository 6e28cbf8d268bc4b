/*
 * Carries one interface's IPv4 and IPv6 settings between the device's JSON and the app: Gson fills
 * the fields by their serialized names, the setters change them, and the same object can be
 * serialized back. The booleans and the prefix length are primitives, so a key the reply leaves
 * out reads as false or 0, while a left-out address reads as null.
 */
package com.dallatia.network.dallatia.bean.remotesetting.network.general;

import com.google.gson.annotations.SerializedName;

/**
 * The addresses of one network interface (WAN, LAN, LAN1 or LAN2): IPv4 and IPv6, DHCP, DNS and
 * the main stream's multicast address.
 */
public class Wan {
    /**
     * IPv4 DHCP switch; being a primitive, an absent key cannot be told from false, and Gson
     * always writes it when serializing.
     */
    private boolean dhcp;
    @SerializedName("ip_address")
    private String ipAddress;
    @SerializedName("subnet_mask")
    private String subnetMask;
    private String gateway;
    /**
     * IPv4 DNS servers as text; the IPv6 servers are kept apart in ipv6Dns1 and ipv6Dns2.
     */
    private String dns1;
    private String dns2;
    /**
     * Unlike the other fields it has no setter, so it only changes when the JSON is parsed.
     */
    @SerializedName("mac_address")
    private String macAddress;
    /**
     * IPv6 DHCP switch, kept apart from dhcp so each address family is set on its own; false when
     * the key is absent.
     */
    private boolean dhcpv6;
    @SerializedName("ipv6_address")
    private String ipv6Address;
    /**
     * Prefix length of the IPv6 address, e.g. 64 for an address written as 2001:db8::1/64; 0 when
     * the key is absent, and the 0 to 128 range is not checked here.
     */
    @SerializedName("ipv6_prefixlen")
    private int ipv6Prefixlen;
    @SerializedName("ipv6_gateway")
    private String ipv6Gateway;
    @SerializedName("ipv6_dns1")
    private String ipv6Dns1;
    @SerializedName("ipv6_dns2")
    private String ipv6Dns2;
    /**
     * Primitive like dhcp, so a missing key gives false; the address below is stored whatever this
     * flag holds.
     */
    @SerializedName("main_multicast_enable")
    private boolean mainMulticastEnable;
    @SerializedName("main_multicast_address")
    private String mainMulticastAddress;

    public boolean isDhcp() {
        return dhcp;
    }

    public void setDhcp(boolean dhcp) {
        this.dhcp = dhcp;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public String getSubnetMask() {
        return subnetMask;
    }

    public void setSubnetMask(String subnetMask) {
        this.subnetMask = subnetMask;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getDns1() {
        return dns1;
    }

    public void setDns1(String dns1) {
        this.dns1 = dns1;
    }

    public String getDns2() {
        return dns2;
    }

    public void setDns2(String dns2) {
        this.dns2 = dns2;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public boolean getDhcpv6() {
        return dhcpv6;
    }

    public void setDhcpv6(boolean dhcpv6) {
        this.dhcpv6 = dhcpv6;
    }

    public String getIpv6Address() {
        return ipv6Address;
    }

    public void setIpv6Address(String ipv6Address) {
        this.ipv6Address = ipv6Address;
    }

    public int getIpv6Prefixlen() {
        return ipv6Prefixlen;
    }

    public void setIpv6Prefixlen(int ipv6Prefixlen) {
        this.ipv6Prefixlen = ipv6Prefixlen;
    }

    public String getIpv6Gateway() {
        return ipv6Gateway;
    }

    public void setIpv6Gateway(String ipv6Gateway) {
        this.ipv6Gateway = ipv6Gateway;
    }

    public String getIpv6Dns1() {
        return ipv6Dns1;
    }

    public void setIpv6Dns1(String ipv6Dns1) {
        this.ipv6Dns1 = ipv6Dns1;
    }

    public String getIpv6Dns2() {
        return ipv6Dns2;
    }

    public void setIpv6Dns2(String ipv6Dns2) {
        this.ipv6Dns2 = ipv6Dns2;
    }

    public boolean isMainMulticastEnable() {
        return mainMulticastEnable;
    }

    public void setMainMulticastEnable(boolean mainMulticastEnable) {
        this.mainMulticastEnable = mainMulticastEnable;
    }

    public String getMainMulticastAddress() {
        return mainMulticastAddress;
    }

    public void setMainMulticastAddress(String mainMulticastAddress) {
        this.mainMulticastAddress = mainMulticastAddress;
    }
}
