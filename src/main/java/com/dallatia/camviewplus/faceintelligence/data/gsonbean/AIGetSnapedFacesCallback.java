package com.dallatia.camviewplus.faceintelligence.data.gsonbean;

/**
 * The device's reply with the snapped faces (AI_getSnapedFaces, AI_getSnapedFacesById).
 */
public class AIGetSnapedFacesCallback extends AIMsgId {
}
