/*
 * Gson bean of the group-config reply and the base of the add-group reply: data holds the message
 * id and the group list. GroupDataConverter walks getData().getGroup() and uses the two setters to
 * null each group's AlarmOut or RecordChannel that the device cannot use.
 */
package com.dallatia.camviewplus.faceintelligence.data.gsonbean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The device's face groups (AI_getGroupConfig): each group's id, name and what an alarm of the
 * group sets off, the alarm outputs and the channels that record.
 */
public class AIGetGroupConfigCallback extends AIMsgId {
    /**
     * Null when the reply has no data, and GroupDataConverter then returns the bean untouched.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("MsgId")
        private Integer msgId;
        @SerializedName("Group")
        private List<Group> group;

        public Integer getMsgId() {
            return msgId;
        }

        public List<Group> getGroup() {
            return group;
        }
    }

    public static class Group {
        /**
         * Because this is a primitive, a group without Id reads as 0, not null.
         */
        @SerializedName("Id")
        private long id;
        @SerializedName("Name")
        private String name;
        @SerializedName("AlarmOut")
        private List<Integer> alarmOut;
        @SerializedName("RecordChannel")
        private List<Integer> recordChannel;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<Integer> getAlarmOut() {
            return alarmOut;
        }

        /**
         * GroupDataConverter passes null here when AI alarm outputs are not normal.
         */
        public void setAlarmOut(List<Integer> alarmOut) {
            this.alarmOut = alarmOut;
        }

        public List<Integer> getRecordChannel() {
            return recordChannel;
        }

        public void setRecordChannel(List<Integer> recordChannel) {
            this.recordChannel = recordChannel;
        }
    }
}
