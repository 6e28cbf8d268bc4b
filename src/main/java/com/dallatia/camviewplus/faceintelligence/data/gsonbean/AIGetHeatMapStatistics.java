package com.dallatia.camviewplus.faceintelligence.data.gsonbean;

import com.google.gson.JsonObject;

/**
 * The device's reply with heat-map statistics (AI_getHeatMapStatistics), as the device sends them.
 */
public class AIGetHeatMapStatistics extends AIMsgId {
    private JsonObject data;

    public JsonObject getData() {
        return data;
    }
}
