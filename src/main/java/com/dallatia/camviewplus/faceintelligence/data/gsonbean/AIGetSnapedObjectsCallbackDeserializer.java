/*
 * Gson deserializer for the snapped-objects reply that maps the JSON with a separate default Gson
 * rather than the context, so adapters registered on the calling Gson do not apply inside the
 * reply.
 */
package com.dallatia.camviewplus.faceintelligence.data.gsonbean;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads a AIGetSnapedObjectsCallback from the device's JSON.
 */
public class AIGetSnapedObjectsCallbackDeserializer implements JsonDeserializer<AIGetSnapedObjectsCallback> {
    private static final Gson GSON = new Gson();

    @Override
    public AIGetSnapedObjectsCallback deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // A JSON null yields null rather than an empty bean.
        return GSON.fromJson(json, AIGetSnapedObjectsCallback.class);
    }
}
