package com.dallatia.camviewplus.faceintelligence.data.gsonbean;

/**
 * The device's reply with the extra faces (AI_getExtraFaces).
 */
public class AIGetExtFacesCallback extends AIMsgId {
}
