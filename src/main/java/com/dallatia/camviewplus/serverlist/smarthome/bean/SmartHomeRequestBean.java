package com.dallatia.camviewplus.serverlist.smarthome.bean;

/**
 * The device SDK's request for the smart-home info of one assistant ("Google" or "Amazon").
 */
public class SmartHomeRequestBean {
    private String msgType;
    private Data data;

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String type;

        public void setType(String type) {
            this.type = type;
        }
    }
}
