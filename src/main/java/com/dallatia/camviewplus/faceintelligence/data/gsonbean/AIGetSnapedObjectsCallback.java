package com.dallatia.camviewplus.faceintelligence.data.gsonbean;

/**
 * The device's reply with the snapped objects (AI_getSnapedObjects, AI_getSnapedObjectsById).
 */
public class AIGetSnapedObjectsCallback extends AIMsgId {
}
