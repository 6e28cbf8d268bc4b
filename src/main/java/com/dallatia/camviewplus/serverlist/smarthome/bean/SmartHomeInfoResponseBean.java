package com.dallatia.camviewplus.serverlist.smarthome.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The device SDK's smart-home info: the bound user, the state ("actived", "unactived" or
 * "unconnect") and the stream shown (0 main, 1 sub).
 */
public class SmartHomeInfoResponseBean {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("User")
        private String user;
        @SerializedName("State")
        private String state;
        @SerializedName("ScreenStream")
        private int screenStream;

        public String getUser() {
            return user;
        }

        public String getState() {
            return state;
        }

        public int getScreenStream() {
            return screenStream;
        }
    }
}
