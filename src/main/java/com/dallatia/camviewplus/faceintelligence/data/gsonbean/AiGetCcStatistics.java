package com.dallatia.camviewplus.faceintelligence.data.gsonbean;

import com.google.gson.JsonObject;

/**
 * The device's reply with cross-counting statistics (AI_getCCStatistics), as the device sends them.
 */
public class AiGetCcStatistics extends AIMsgId {
    private JsonObject data;

    public JsonObject getData() {
        return data;
    }
}
