package com.dallatia.network.dallatia.bean.remotesetting.network.email.configuration;

import com.google.gson.annotations.SerializedName;

/**
 * The device's answer to a test mail: the id of the test it started, and on a query its state
 * ("Ok" once the mail went out).
 */
public class EmailTestResponse {
    @SerializedName("test_id")
    private Integer testId;
    @SerializedName("test_state")
    private String testState;

    public Integer getTestId() {
        return testId;
    }

    public String getTestState() {
        return testState;
    }
}
