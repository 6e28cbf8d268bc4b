/*
 * Gson deserializer for the snapped-faces reply that maps the JSON with its own default Gson, so
 * no adapter registered on the calling Gson applies inside it.
 */
package com.dallatia.camviewplus.faceintelligence.data.gsonbean;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads a AIGetSnapedFacesCallback from the device's JSON.
 */
public class AIGetSnapedFacesCallbackDeserializer implements JsonDeserializer<AIGetSnapedFacesCallback> {
    /**
     * Gson instances can be shared across threads, so one static instance serves every call.
     */
    private static final Gson GSON = new Gson();

    @Override
    public AIGetSnapedFacesCallback deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return GSON.fromJson(json, AIGetSnapedFacesCallback.class);
    }
}
