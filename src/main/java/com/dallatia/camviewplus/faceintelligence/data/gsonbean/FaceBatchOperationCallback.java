package com.dallatia.camviewplus.faceintelligence.data.gsonbean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The device's reply to an operation on several faces or groups: per item its result (0 done)
 * and its id.
 */
public class FaceBatchOperationCallback extends AIMsgId {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("MsgId")
        private Integer msgId;
        @SerializedName("Count")
        private int count;
        @SerializedName("Result")
        private List<Integer> result;
        @SerializedName("Id")
        private List<String> id;

        public Integer getMsgId() {
            return msgId;
        }

        public int getCount() {
            return count;
        }

        public List<Integer> getResult() {
            return result;
        }

        public List<String> getId() {
            return id;
        }
    }
}
