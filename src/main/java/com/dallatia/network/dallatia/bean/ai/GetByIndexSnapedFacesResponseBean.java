package com.dallatia.network.dallatia.bean.ai;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of the last face search: the result code (0 for success) and the faces in summary.
 */
public class GetByIndexSnapedFacesResponseBean {
    @SerializedName("Result")
    private Integer result;
    @SerializedName("SnapedFaceInfo")
    private List<ApiSnapedFaceInfoBean> apiSnapedFaceInfoList;

    public Integer getResult() {
        return result;
    }

    public List<ApiSnapedFaceInfoBean> getApiSnapedFaceInfoList() {
        return apiSnapedFaceInfoList;
    }
}
