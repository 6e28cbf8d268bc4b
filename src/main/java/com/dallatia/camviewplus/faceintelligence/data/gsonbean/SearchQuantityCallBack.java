package com.dallatia.camviewplus.faceintelligence.data.gsonbean;

import com.google.gson.annotations.SerializedName;

/**
 * The device's reply to a search: its result code and how many items it found.
 */
public class SearchQuantityCallBack extends AIMsgId {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("MsgId")
        private String msgId;
        @SerializedName("Result")
        private int result;
        @SerializedName("Count")
        private int count;

        public String getMsgId() {
            return msgId;
        }

        public int getResult() {
            return result;
        }

        public int getCount() {
            return count;
        }
    }
}
