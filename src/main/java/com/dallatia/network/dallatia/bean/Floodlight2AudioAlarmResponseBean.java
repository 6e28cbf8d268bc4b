package com.dallatia.network.dallatia.bean;

/**
 * A channel's floodlight, siren and red-blue light as the device reports them; the same fields
 * as a request, so a reply can be sent back changed.
 */
public class Floodlight2AudioAlarmResponseBean extends Floodlight2AudioAlarmRequestBean {
}
