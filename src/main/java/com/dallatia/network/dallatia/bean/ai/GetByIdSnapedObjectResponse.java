/*
 * Holds the device's reply listing captured objects by id; the list stays null when the reply
 * lacks it.
 */
package com.dallatia.network.dallatia.bean.ai;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The captured objects asked for by id.
 */
public class GetByIdSnapedObjectResponse {
    @SerializedName("SnapedObjInfo")
    private List<ApiSnapedObjInfoBean> snapedObjInfo;

    public List<ApiSnapedObjInfoBean> getSnapedObjInfo() {
        return snapedObjInfo;
    }
}
