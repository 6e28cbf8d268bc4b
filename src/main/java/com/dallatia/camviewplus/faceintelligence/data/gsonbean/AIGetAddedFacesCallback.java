package com.dallatia.camviewplus.faceintelligence.data.gsonbean;

/**
 * The device's reply with the faces added to the groups (AI_getAddedFaces, AI_getAddedFacesById).
 */
public class AIGetAddedFacesCallback extends AIMsgId {
}
