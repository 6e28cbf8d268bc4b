package com.dallatia.network.dallatia.bean.remotesetting.ai.setup;

import com.dallatia.network.dallatia.bean.remotesetting.ai.RuleInfo;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * The license plate detection settings of every channel.
 */
public class LicensePlateResponseBean {
    @SerializedName("ChannelInfo")
    private Map<String, ChannelBean> channelInfo;

    public Map<String, ChannelBean> getChannelInfo() {
        return channelInfo;
    }

    /**
     * The settings of one channel.
     */
    public static class ChannelBean {
        @SerializedName("RuleInfo")
        private Map<String, RuleInfo> ruleInfo;

        public Map<String, RuleInfo> getRuleInfo() {
            return ruleInfo;
        }

        public void setRuleInfo(Map<String, RuleInfo> ruleInfo) {
            this.ruleInfo = ruleInfo;
        }
    }
}
