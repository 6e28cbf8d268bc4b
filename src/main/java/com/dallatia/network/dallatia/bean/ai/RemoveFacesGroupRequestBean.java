package com.dallatia.network.dallatia.bean.ai;

/**
 * The data of a face-group Remove request; the caller fills it before sending.
 */
public class RemoveFacesGroupRequestBean {
}
