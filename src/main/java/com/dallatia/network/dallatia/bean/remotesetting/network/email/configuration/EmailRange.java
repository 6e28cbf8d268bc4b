package com.dallatia.network.dallatia.bean.remotesetting.network.email.configuration;

import java.util.Map;

/**
 * The device's reply to the e-mail Range request, whose data holds each field's limits by key,
 * in the order the page shows them.
 */
public class EmailRange {
    private Map<String, Object> data;

    public Map<String, Object> getData() {
        return data;
    }

    /**
     * The limits of one field: a value range, and its choices (a list) or sub-fields (an object).
     */
    public static class ItemData {
        private int min;
        private int max;
        private Object items;

        public int getMin() {
            return min;
        }

        public int getMax() {
            return max;
        }

        public Object getItems() {
            return items;
        }
    }
}
