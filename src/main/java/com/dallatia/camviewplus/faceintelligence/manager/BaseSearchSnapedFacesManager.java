package com.dallatia.camviewplus.faceintelligence.manager;

/**
 * What the searches of captured faces and objects share.
 */
public abstract class BaseSearchSnapedFacesManager {
    /**
     * The device's AI engine that the searches ask.
     */
    public static final int SEARCH_ENGINE = 1;
}
