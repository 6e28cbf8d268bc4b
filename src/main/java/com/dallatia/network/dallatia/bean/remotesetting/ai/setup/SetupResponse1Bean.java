package com.dallatia.network.dallatia.bean.remotesetting.ai.setup;

import com.dallatia.network.dallatia.bean.remotesetting.ai.RuleInfo;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * The settings of an AI detection page (setup 1) for every channel, and whether the user agreed to
 * the face algorithm terms.
 */
public class SetupResponse1Bean {
    @SerializedName("AgreedToAgreement")
    private Boolean agreedToAgreement;
    @SerializedName("ChannelInfo")
    private Map<String, ChannelBean> channelInfo;

    public Boolean getAgreedToAgreement() {
        return agreedToAgreement;
    }

    public Map<String, ChannelBean> getChannelInfo() {
        return channelInfo;
    }

    /**
     * The settings of one channel.
     */
    public static class ChannelBean {
        @SerializedName("Switch")
        private Boolean switchX;
        @SerializedName("RuleInfo")
        private Map<String, RuleInfo> ruleInfo;

        public Boolean getSwitchX() {
            return switchX;
        }

        public Map<String, RuleInfo> getRuleInfo() {
            return ruleInfo;
        }

        public void setRuleInfo(Map<String, RuleInfo> ruleInfo) {
            this.ruleInfo = ruleInfo;
        }
    }
}
