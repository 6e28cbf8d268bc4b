package com.dallatia.camviewplus.serverlist.smarthome.bean;

/**
 * The device SDK's smart-home setting: bind, unbind or apply, for one assistant, with the user
 * and the stream ("0" main, "1" sub).
 */
public class BindingBean {
    private String msgType;
    private BindingDataBean data;

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setData(BindingDataBean data) {
        this.data = data;
    }

    public static class BindingDataBean {
        private String command;
        private String type;
        private String user;
        private String screenStream;

        public void setCommand(String command) {
            this.command = command;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public void setScreenStream(String screenStream) {
            this.screenStream = screenStream;
        }
    }
}
