/*
 * Groups the string and int constants used by the network settings screens into nested interfaces,
 * so callers refer to them as NetworkConstants.AccessMode.READ and so on. Every field declared in
 * an interface is implicitly public, static and final, so these values are compile-time constants
 * that get inlined into the code that uses them. The class itself holds no state and has no
 * methods.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.network;

/**
 * Description: 网络设置常量
 */
public class NetworkConstants {

    /**
     * One- and two-letter access flags; READ_WRITE is READ followed by WRITE, "r" then "w".
     */
    public interface AccessMode {
        String READ = "r";
        String WRITE = "w";
        String READ_WRITE = "rw";
    }

    /**
     * Twelve codes from 0 to 11, each equal to the number in its name, so CODE_7 is 7 and a switch
     * over them needs no lookup table.
     */
    public interface NetworkStateCodes {
        int CODE_0 = 0;
        int CODE_1 = 1;
        int CODE_2 = 2;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_5 = 5;
        int CODE_6 = 6;
        int CODE_7 = 7;
        int CODE_8 = 8;
        int CODE_9 = 9;
        int CODE_10 = 10;
        int CODE_11 = 11;
    }

    /**
     * Fifty-three values from 0 to 52 with no gaps, each equal to its suffix; VALUE_29 is declared
     * before VALUE_28, which changes nothing because interface constants have no order.
     */
    public interface SettingCodes {
        int VALUE_0 = 0;
        int VALUE_1 = 1;
        int VALUE_2 = 2;
        int VALUE_3 = 3;
        int VALUE_4 = 4;
        int VALUE_5 = 5;
        int VALUE_6 = 6;
        int VALUE_7 = 7;
        int VALUE_8 = 8;
        int VALUE_9 = 9;
        int VALUE_10 = 10;
        int VALUE_11 = 11;
        int VALUE_12 = 12;
        int VALUE_13 = 13;
        int VALUE_14 = 14;
        int VALUE_15 = 15;
        int VALUE_16 = 16;
        int VALUE_17 = 17;
        int VALUE_18 = 18;
        int VALUE_19 = 19;
        int VALUE_20 = 20;
        int VALUE_21 = 21;
        int VALUE_22 = 22;
        int VALUE_23 = 23;
        int VALUE_24 = 24;
        int VALUE_25 = 25;
        int VALUE_26 = 26;
        int VALUE_27 = 27;
        int VALUE_29 = 29;
        int VALUE_28 = 28;
        int VALUE_30 = 30;
        int VALUE_31 = 31;
        int VALUE_32 = 32;
        int VALUE_33 = 33;
        int VALUE_34 = 34;
        int VALUE_35 = 35;
        int VALUE_36 = 36;
        int VALUE_37 = 37;
        int VALUE_38 = 38;
        int VALUE_39 = 39;
        int VALUE_40 = 40;
        int VALUE_41 = 41;
        int VALUE_42 = 42;
        int VALUE_43 = 43;
        int VALUE_44 = 44;
        int VALUE_45 = 45;
        int VALUE_46 = 46;
        int VALUE_47 = 47;
        int VALUE_48 = 48;
        int VALUE_49 = 49;
        int VALUE_50 = 50;
        int VALUE_51 = 51;
        int VALUE_52 = 52;
    }

    /**
     * Each value is literal text, with spaces, underscores and letter case included, so editing
     * one changes the exact text every caller passes on.
     */
    public interface NetworkSettingKeys {

        String RECV_EMAIL_3 = "recvemail_3";
        String INTERVAL_TIME = "interval_time";

        String SERVICE = "service";

        String INTERNAL_PORT = "internal_port";

        String EXTERNAL_PORT = "external_port";

        String PROTOCOL = "protocol ";

        String UPNP_STATUS = "upnp_status";

        String MAPPING_STRATEGY = "maping_strategy";

        String UPNP = "upnp";

        String P2P = "p2p";

        String EXTERNAL_IP = "external_ip";

        String FORWARD_PORT = "forward_port";

        String DHCPV6 = "dhcpv6";

        String IPV6_DNS1 = "ipv6_dns1";

        String IPV6_DNS2 = "ipv6_dns2";

        String MAC_ADDRESS = "mac_address";

        String IPV6_PREFIXLEN = "ipv6_prefixlen";


        /**
         * Unlike the snake_case keys around them, these five hold capitalised words, and the two
         * address modes contain spaces.
         */
        String WAN = "WAN";

        String LAN1 = "LAN1";

        String LAN2 = "LAN2";

        String SINGLE_ADDRESS_MODE = "Single Address Mode";

        String DOUBLE_ADDRESS_MODE = "Double Address Mode";

        String SSID = "ssid";

        String PASSWORD_EMPTY = "password_empty";

        String STATUS = "status";

        String BUTTONS = "buttons";

        String DHCP = "dhcp";

        String PPPOE_NET_CARD = "pppoe_net_card";

        String PPPOE = "pppoe";

        String IP_ADDRESS = "ip_address";

        String SUBNET_MASK = "subnet_mask";

        String GATEWAY = "gateway";

        String IPV6_ADDRESS = "ipv6_address";

        String IPV6_GATEWAY = "ipv6_gateway";

        String DNS1 = "dns1";

        String DNS2 = "dns2";

        String MAIN_MULTICAST_ENABLE = "main_multicast_enable";

        String MAIN_MULTICAST_ADDRESS = "main_multicast_address";

        String MAIN_MULTICAST_PORT = "main_multicast_port";

        String SUB_MULTICAST_ENABLE = "sub_multicast_enable";

        String SUB_MULTICAST_ADDRESS = "sub_multicast_address";

        String DHCP_ENABLE = "dhcp_enable";

        String ENABLE = "enable";

        String USERNAME = "username";

        String PASSWORD = "password";

        // SMTP Settings
        String EMAIL_ENABLE = "email_enable";

        String ENCRYPTION = "encryption";

        String SMTP_PORT = "smtp_port";

        String SMTP_SERVER = "smtp_server";

        String SENDER = "sender";

        /**
         * RECVEMAIL_1 and RECVEMAIL_2 continue this value with a numeric suffix, as does
         * RECV_EMAIL_3 at the top, whose constant name has an extra underscore but whose value
         * follows the same "recvemail_N" pattern.
         */
        String RECVEMAIL = "recvemail";

        String RECVEMAIL_1 = "recvemail_1";

        String RECVEMAIL_2 = "recvemail_2";
    }

}
