package com.dallatia.network.dallatia.bean.ai;

import com.google.gson.annotations.SerializedName;

/**
 * The result of a face search: the result code (0 for success) and how many faces matched.
 */
public class SearchSnapedFacesResponseBean {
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
