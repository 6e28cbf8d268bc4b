package com.dallatia.network.dallatia.bean;

import java.util.List;

/**
 * The device's transfer keys: each key with its sequence number and, for a salt, its PBKDF2
 * iteration count.
 */
public class TransKeyResponseBean {
    private List<KeyLists> keyLists;

    public List<KeyLists> getKeyLists() {
        return keyLists;
    }

    public static class KeyLists {
        private String key;
        private Integer seq;
        private int iter;
        private String type;

        public String getKey() {
            return key;
        }

        public Integer getSeq() {
            return seq;
        }

        public int getIter() {
            return iter;
        }

        /**
         * "base_x_public" or "base_salt", as asked for.
         */
        public String getType() {
            return type;
        }
    }
}
