package com.dallatia.camviewplus.faceintelligence.data.gsonbean;

/**
 * The device's reply to adding face groups (AI_addGroup): the groups added, with their new ids.
 */
public class AIAddGroupCallback extends AIGetGroupConfigCallback {
}
