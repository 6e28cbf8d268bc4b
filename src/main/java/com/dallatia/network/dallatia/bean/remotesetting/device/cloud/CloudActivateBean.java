package com.dallatia.network.dallatia.bean.remotesetting.device.cloud;

import com.google.gson.annotations.SerializedName;

/**
 * The device's answer to activating its cloud storage: the cloud's status afterwards.
 */
public class CloudActivateBean {
    @SerializedName("cloud_status")
    private String cloudStatus;

    public String getCloudStatus() {
        return cloudStatus;
    }
}
