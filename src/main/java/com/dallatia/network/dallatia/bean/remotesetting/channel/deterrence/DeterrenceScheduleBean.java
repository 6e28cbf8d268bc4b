package com.dallatia.network.dallatia.bean.remotesetting.channel.deterrence;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * The schedules of a deterrence of each channel (its floodlight, warning light or siren): one
 * per schedule type, each switched on or off.
 */
public class DeterrenceScheduleBean {
    @SerializedName("channel_info")
    private Map<String, TimeScheduleBean> channelInfo;

    public Map<String, TimeScheduleBean> getChannelInfo() {
        return channelInfo;
    }

    /**
     * The schedules of one channel.
     */
    public static class TimeScheduleBean {
        @SerializedName("schedule")
        private List<ScheduleBean> schedule;

        public List<ScheduleBean> getSchedule() {
            return schedule;
        }

        /**
         * A schedule, and whether the deterrence follows it.
         */
        public static class ScheduleBean extends com.dallatia.network.dallatia.bean.remotesetting.schedules.ScheduleBean {
            @SerializedName("open")
            private Boolean open;

            public Boolean getOpen() {
                return open;
            }

            public void setOpen(Boolean open) {
                this.open = open;
            }
        }
    }
}
