package com.dallatia.camviewplus.utils;

/**
 * IPv4 address checks.
 */
public class IpUtils {

    /**
     * True for a dotted IPv4 address in a private range (10/8, 172.16/12, 192.168/16) or loopback
     * (127/8), the addresses that are reachable only inside a local network.
     */
    public static boolean validateInternalIpV4(String ip) {
        if (ip == null) return false;
        String[] parts = ip.trim().split("\\.", -1);
        if (parts.length != 4) return false;
        int[] b = new int[4];
        for (int i = 0; i < 4; i++) {
            if (!parts[i].matches("\\d{1,3}")) return false;
            b[i] = Integer.parseInt(parts[i]);
            if (b[i] > 255) return false;
        }
        return b[0] == 10 || b[0] == 127
                || (b[0] == 172 && b[1] >= 16 && b[1] <= 31)
                || (b[0] == 192 && b[1] == 168);
    }
}
