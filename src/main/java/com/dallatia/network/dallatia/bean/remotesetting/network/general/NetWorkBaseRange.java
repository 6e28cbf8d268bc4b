package com.dallatia.network.dallatia.bean.remotesetting.network.general;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * What the device offers on its network page: the net card modes and cards, and for each
 * interface, the ports, PPPoE and Wi-Fi the fields it has with their limits. A part the device
 * lacks is null.
 */
public class NetWorkBaseRange {
    @SerializedName("net_card_mode")
    private Items netCardMode;
    @SerializedName("net_card_select")
    private Select netCardSelect;
    @SerializedName("default_route")
    private Select defaultRoute;
    private Wan wan;
    private Wan lan1;
    private Wan lan2;
    private Item dns1;
    private Item dns2;
    @SerializedName("http_port")
    private Item httpPort;
    @SerializedName("https_port")
    private Item httpsPort;
    @SerializedName("client_port")
    private Item clientPort;
    @SerializedName("p2p_switch")
    private Item p2pSwitch;
    private Wan pppoe;
    private Wan wifi;

    public Items getNetCardMode() {
        return netCardMode;
    }

    public Select getNetCardSelect() {
        return netCardSelect;
    }

    public Select getDefaultRoute() {
        return defaultRoute;
    }

    public Wan getWan() {
        return wan;
    }

    public Wan getLan1() {
        return lan1;
    }

    public Wan getLan2() {
        return lan2;
    }

    public Item getDns1() {
        return dns1;
    }

    public Item getDns2() {
        return dns2;
    }

    public Item getHttpPort() {
        return httpPort;
    }

    public Item getHttpsPort() {
        return httpsPort;
    }

    public Item getClientPort() {
        return clientPort;
    }

    public Item getP2pSwitch() {
        return p2pSwitch;
    }

    public Wan getPppoe() {
        return pppoe;
    }

    public Wan getWifi() {
        return wifi;
    }

    /**
     * A list of choices.
     */
    public static class Items {
        private List<String> items;

        public List<String> getItems() {
            return items;
        }
    }

    /**
     * Groups of cards; the group of one card serves the single address mode, that of two the
     * double address mode.
     */
    public static class Select {
        private List<Items> items;

        public List<Items> getItems() {
            return items;
        }
    }

    /**
     * The fields of a part by key, in the order the page shows them.
     */
    public static class Wan {
        private Map<String, Item> items;

        public Map<String, Item> getItems() {
            return items;
        }
    }

    /**
     * The limits of one field: its length, its value, or the ranges of its length.
     */
    public static class Item {
        @SerializedName("max_len")
        private int maxLen;
        @SerializedName("min_len")
        private int minLen;
        private int min;
        private int max;
        private List<Item> ranges;

        public int getMaxLen() {
            return maxLen;
        }

        public int getMinLen() {
            return minLen;
        }

        public int getMin() {
            return min;
        }

        public int getMax() {
            return max;
        }

        public List<Item> getRanges() {
            return ranges;
        }
    }
}
