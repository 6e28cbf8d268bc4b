/*
 * Gson target holding the faces a by-id request returned; the list is null when the SnapedFaceInfo
 * key is absent.
 */
package com.dallatia.network.dallatia.bean.ai;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The captured faces asked for by id.
 */
public class GetByIdSnapedFacesResponseBean {
    @SerializedName("SnapedFaceInfo")
    private List<ApiSnapedFaceInfoBean> apiSnapedFaceInfoList;

    public List<ApiSnapedFaceInfoBean> getApiSnapedFaceInfoList() {
        return apiSnapedFaceInfoList;
    }
}
