/*
 * Records which parameter groups the device can reset to defaults by mapping each group key of the
 * reply onto an Object field. Gson fills a present key with a generic value, such as a map for a
 * JSON object, so a getter returning non-null marks that group as offered.
 */
package com.dallatia.network.dallatia.bean.remotesetting.system.loaddefault;

import com.google.gson.annotations.SerializedName;

/**
 * The groups of parameters that the device can restore to their defaults: a group it offers is
 * present (its content is not read), one it lacks is null.
 */
public class SysLoadDefaultRange {
    /**
     * Declared as Object so any JSON shape under the key parses without error; an absent key or a
     * JSON null leaves the field null.
     */
    private Object ai;
    private Object alarm;
    private Object attendance;
    private Object channel;
    private Object device;
    private Object event;
    private Object intelligent;
    private Object network;
    /**
     * Read from the key except_network_param; it stands apart from network, so each can be present
     * or null on its own.
     */
    @SerializedName("except_network_param")
    private Object exceptNetworkParam;
    private Object record;
    private Object storage;
    private Object system;
    @SerializedName("system_maintain")
    private Object systemMaintain;

    public Object getAi() {
        return ai;
    }

    public Object getAlarm() {
        return alarm;
    }

    public Object getAttendance() {
        return attendance;
    }

    public Object getChannel() {
        return channel;
    }

    public Object getDevice() {
        return device;
    }

    public Object getEvent() {
        return event;
    }

    public Object getIntelligent() {
        return intelligent;
    }

    public Object getNetwork() {
        return network;
    }

    public Object getExceptNetworkParam() {
        return exceptNetworkParam;
    }

    public Object getRecord() {
        return record;
    }

    public Object getStorage() {
        return storage;
    }

    public Object getSystem() {
        return system;
    }

    public Object getSystemMaintain() {
        return systemMaintain;
    }
}
