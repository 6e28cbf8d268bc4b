package com.dallatia.network.dallatia.bean.ai;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the last object or plate search: the result code (0 for success) and the objects in
 * summary.
 */
public class GetByIndexSnapedObjectResponse {
    @SerializedName("Result")
    private Integer result;
    @SerializedName("SnapedObjInfo")
    private List<ApiSnapedObjInfoBean> snapedObjInfo;

    public Integer getResult() {
        return result;
    }

    public List<ApiSnapedObjInfoBean> getSnapedObjInfo() {
        return snapedObjInfo;
    }
}
