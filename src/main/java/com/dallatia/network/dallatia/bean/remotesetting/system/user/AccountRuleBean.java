package com.dallatia.network.dallatia.bean.remotesetting.system.user;

import com.google.gson.annotations.SerializedName;

/**
 * The device's rule for account passwords: the length range, the special characters it takes and
 * how many kinds of character a password must combine.
 */
public class AccountRuleBean {
    private Password password;

    public Password getPassword() {
        return password;
    }

    public static class Password {
        @SerializedName("min_length")
        private int minLength;
        @SerializedName("max_length")
        private int maxLength;
        private String special;
        @SerializedName("character_combinations_num")
        private Integer characterCombinationsNum;

        public int getInLength() {
            return minLength;
        }

        public int getAxLength() {
            return maxLength;
        }

        public String getSpecial() {
            return special;
        }

        public Integer getCharacterCombinationsNum() {
            return characterCombinationsNum;
        }
    }
}
