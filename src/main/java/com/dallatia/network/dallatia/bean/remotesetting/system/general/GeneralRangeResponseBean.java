/*
 * Describes the limits of the General page: a maximum name length, a list of menu timeout choices
 * and a session timeout range, each null when the device leaves it out.
 */
package com.dallatia.network.dallatia.bean.remotesetting.system.general;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * What the device allows on its General page. A field it does not offer is null.
 */
public class GeneralRangeResponseBean {
    @SerializedName("device_name")
    private TextRange deviceName;
    @SerializedName("menu_timeouts")
    private MenuTimeouts menuTimeouts;
    @SerializedName("session_timeout")
    private IntRange sessionTimeout;
    /**
     * Kept as Object, so any JSON shape under the key parses without error into Gson's generic
     * values; null when the key is absent.
     */
    @SerializedName("preview_session_timeout")
    private Object previewSessionTimeout;

    public TextRange getDeviceName() {
        return deviceName;
    }

    public MenuTimeouts getMenuTimeouts() {
        return menuTimeouts;
    }

    public IntRange getSessionTimeout() {
        return sessionTimeout;
    }

    public Object getPreviewSessionTimeout() {
        return previewSessionTimeout;
    }

    public static class TextRange {
        @SerializedName("max_len")
        private int maxLen;

        public int getMaxLen() {
            return maxLen;
        }
    }

    public static class MenuTimeouts {
        /**
         * The allowed menu timeout values, read through getMenuTimeoutsItems.
         */
        private List<Integer> items;

        public List<Integer> getMenuTimeoutsItems() {
            return items;
        }
    }

    public static class IntRange {
        /**
         * ints default to 0 when a key is missing, so an absent bound reads as 0 rather than null.
         */
        private int min;
        private int max;

        public int getMin() {
            return min;
        }

        public int getMax() {
            return max;
        }
    }
}
