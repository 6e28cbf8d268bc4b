package com.dallatia.network.dallatia.bean.ai;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The reply to a face or plate Add: one result code per item sent, 0 for success.
 */
public class AddFacesResponseBean {
    @SerializedName("Result")
    private List<Integer> result;

    public List<Integer> getResult() {
        return result;
    }
}
