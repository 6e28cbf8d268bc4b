package com.dallatia.network.dallatia.bean.ai;

import com.google.gson.annotations.SerializedName;

/**
 * The result of an object or plate search: the result code (0 for success) and how many matched.
 */
public class SearchSnapedObjectResponse {
    @SerializedName("Result")
    private Integer result;
    @SerializedName("Count")
    private int count;

    public Integer getResult() {
        return result;
    }

    public int getCount() {
        return count;
    }
}
