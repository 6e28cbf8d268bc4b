/*
 * Holds the temperature rules of each channel in the form Gson reads them: a map from channel key
 * to a list of rules, each with a numeric id, an on/off flag and a RuleInfo area. The only setters
 * are on each rule's flag and area. Callers therefore change rules in place, through the map and
 * lists the getters return, which are the stored ones.
 */
package com.dallatia.network.dallatia.bean.remotesetting.ai.setup;

import com.dallatia.network.dallatia.bean.remotesetting.ai.RuleInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * The temperature measurement rules of every channel: each rule id, its on/off switch and its area.
 */
public class TempertureRulesResponse {
    @SerializedName("ChannelInfo")
    private Map<String, ChannelBean> channelInfo;

    public Map<String, ChannelBean> getChannelInfo() {
        return channelInfo;
    }

    /**
     * The rules of one channel.
     */
    public static class ChannelBean {
        /**
         * Null when the channel's JSON has no IdInfo key, and the list has no setter.
         */
        @SerializedName("IdInfo")
        private List<IdInfo> idinfo;

        public List<IdInfo> getIdinfo() {
            return idinfo;
        }

        /**
         * One rule.
         */
        public static class IdInfo {
            /**
             * Id and IdSwitch are primitives, so a missing Id reads as 0 and a missing IdSwitch
             * reads as false. They cannot be null the way the boxed fields in the other beans can.
             */
            @SerializedName("Id")
            private int id;
            @SerializedName("IdSwitch")
            private boolean idswitch;
            @SerializedName("RuleInfo")
            private RuleInfo ruleInfo;

            public int getId() {
                return id;
            }

            public boolean isIdswitch() {
                return idswitch;
            }

            public void setIdswitch(boolean idswitch) {
                this.idswitch = idswitch;
            }

            public RuleInfo getRuleInfo() {
                return ruleInfo;
            }

            public void setRuleInfo(RuleInfo ruleInfo) {
                this.ruleInfo = ruleInfo;
            }
        }
    }
}
