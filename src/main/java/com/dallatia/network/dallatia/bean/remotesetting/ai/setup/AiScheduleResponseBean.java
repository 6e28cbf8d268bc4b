package com.dallatia.network.dallatia.bean.remotesetting.ai.setup;

import com.dallatia.network.dallatia.bean.remotesetting.schedules.ScheduleBean;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * The AI or thermal schedules of every channel, as read from and sent to the device.
 */
public class AiScheduleResponseBean {
    @SerializedName("ChannelInfo")
    private Map<String, ChannelBean> channelInfo;

    public Map<String, ChannelBean> getChannelInfo() {
        return channelInfo;
    }

    /**
     * The schedules of one channel: one category per schedule type, and the channel's AI schedule
     * switch.
     */
    public static class ChannelBean {
        @SerializedName("Status")
        private String status;
        @SerializedName("Category")
        private List<Category> category;
        @SerializedName("AISchedule")
        private Boolean aiSchedule;

        public String getStatus() {
            return status;
        }

        public List<Category> getCategory() {
            return category;
        }

        public Boolean getAISchedule() {
            return aiSchedule;
        }

        public void setAISchedule(Boolean aiSchedule) {
            this.aiSchedule = aiSchedule;
        }
    }

    /**
     * The week of one schedule type, with the types that may not share a time slot with it.
     */
    public static class Category extends ScheduleBean {
        @SerializedName("MutexType")
        private List<String> mutexType;

        public List<String> getMutexType() {
            return mutexType;
        }
    }
}
