package com.dallatia.network.dallatia.bean.ai;

/**
 * The reply to a face-group Remove.
 */
public class RemoveFacesGroupResponseBean {
}
