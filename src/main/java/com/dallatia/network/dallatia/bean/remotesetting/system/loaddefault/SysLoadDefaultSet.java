package com.dallatia.network.dallatia.bean.remotesetting.system.loaddefault;

import com.google.gson.annotations.SerializedName;

/**
 * A request to restore groups of parameters to their defaults: the groups set true are restored,
 * those left unset are not sent. The device checks the user's password through the secondary
 * authentication.
 */
public class SysLoadDefaultSet {
    private Boolean ai;
    private Boolean alarm;
    private Boolean attendance;
    private Boolean channel;
    private Boolean device;
    private Boolean event;
    private Boolean intelligent;
    private Boolean network;
    @SerializedName("except_network_param")
    private Boolean exceptNetworkParam;
    private Boolean record;
    private Boolean storage;
    private Boolean system;
    @SerializedName("system_maintain")
    private Boolean systemMaintain;
    @SerializedName("base_secondary_authentication")
    private BaseSecondaryAuthentication baseSecondaryAuthentication;

    public void setAi(boolean ai) {
        this.ai = ai;
    }

    public void setAlarm(boolean alarm) {
        this.alarm = alarm;
    }

    public void setAttendance(boolean attendance) {
        this.attendance = attendance;
    }

    public void setChannel(boolean channel) {
        this.channel = channel;
    }

    public void setDevice(boolean device) {
        this.device = device;
    }

    public void setEvent(boolean event) {
        this.event = event;
    }

    public void setIntelligent(boolean intelligent) {
        this.intelligent = intelligent;
    }

    public void setNetwork(boolean network) {
        this.network = network;
    }

    public void setExceptNetworkParam(boolean exceptNetworkParam) {
        this.exceptNetworkParam = exceptNetworkParam;
    }

    public void setRecord(boolean record) {
        this.record = record;
    }

    public void setStorage(boolean storage) {
        this.storage = storage;
    }

    public void setSystem(boolean system) {
        this.system = system;
    }

    public void setSystemMaintain(boolean systemMaintain) {
        this.systemMaintain = systemMaintain;
    }

    public void setBaseSecondaryAuthentication(BaseSecondaryAuthentication baseSecondaryAuthentication) {
        this.baseSecondaryAuthentication = baseSecondaryAuthentication;
    }

    /**
     * The password proven again: Base64 of the key derived from it with the salt of transfer key
     * seq.
     */
    public static class BaseSecondaryAuthentication {
        private String cipher;
        private Integer seq;

        public void setCipher(String cipher) {
            this.cipher = cipher;
        }

        public void setSeq(Integer seq) {
            this.seq = seq;
        }
    }
}
