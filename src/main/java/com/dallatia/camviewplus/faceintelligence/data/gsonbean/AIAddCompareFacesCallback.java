package com.dallatia.camviewplus.faceintelligence.data.gsonbean;

/**
 * The device's reply to adding faces to compare with (AI_addCompareFaces).
 */
public class AIAddCompareFacesCallback extends AIMsgId {
}
