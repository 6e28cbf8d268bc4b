package com.dallatia.camviewplus.remotesetting.nat.sub.network;

import com.blankj.utilcode.util.RegexUtils;

/**
 * Checks the IPv6 text that the network rows take: eight groups of up to four hex digits, where
 * one "::" may stand for a run of zero groups and the last two groups may be written as IPv4.
 */
public class Ipv6Validator {

    /** A host address: neither the unspecified address "::" nor a multicast (ff..) one. */
    public static boolean isIpv6Address(String text) {
        return isIpv6(text) && !isUnspecified(text) && !text.toLowerCase().startsWith("ff");
    }

    public static boolean isIpv6Gateway(String text) {
        return isIpv6Address(text);
    }

    public static boolean isIpv6Dns(String text) {
        return isIpv6(text) && !isUnspecified(text);
    }

    private static boolean isUnspecified(String text) {
        return text.replaceAll("[0:]", "").isEmpty();
    }

    private static boolean isIpv6(String text) {
        if (text == null) {
            return false;
        }
        String[] halves = text.split("::", -1);
        if (halves.length > 2) {
            return false;
        }
        int count = 0;
        for (int h = 0; h < halves.length; h++) {
            if (halves[h].isEmpty()) {
                continue;
            }
            String[] groups = halves[h].split(":", -1);
            for (int i = 0; i < groups.length; i++) {
                boolean last = h == halves.length - 1 && i == groups.length - 1;
                if (last && groups[i].contains(".") && RegexUtils.isIP(groups[i])) {
                    count += 2;
                } else if (groups[i].matches("[0-9a-fA-F]{1,4}")) {
                    count++;
                } else {
                    return false;
                }
            }
        }
        return halves.length == 2 ? count < 8 : count == 8;
    }
}
