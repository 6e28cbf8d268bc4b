package com.dallatia.camviewplus.faceintelligence.data.gsonbean;

/**
 * What every face-param message of the device carries: its type, such as "AI_addGroup".
 */
public class AIMsgId {
    private String msgType;

    public String getMsgType() {
        return msgType;
    }
}
