/*
 * Gson target for an event query reply. The outer fields msgType, hasMore and data map by their
 * Java names, while EventData's fields map to capitalised JSON keys through SerializedName.
 * EventItemBuilder reads getData() and then the face or object list; a list whose key is absent
 * from the JSON stays null.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.event.model;

import com.google.gson.annotations.SerializedName;
import com.dallatia.network.dallatia.bean.ai.ApiSnapedFaceInfoBean;
import com.dallatia.network.dallatia.bean.ai.ApiSnapedObjInfoBean;

import java.util.List;

public class EventQueryResponse {

  private String msgType;
  /**
   * Reads false when the key is missing, since Gson leaves primitives at their Java default.
   */
  private boolean hasMore;

  /**
   * This is the nested EventData below, written fully qualified; it is null when the reply has no
   * data key.
   */
  private com.dallatia.camviewplus.remotesetting.nat.sub.ai.event.model.EventQueryResponse.EventData data;

  /**
   * 返回Data
   *
   * @return EventData
   */
  public com.dallatia.camviewplus.remotesetting.nat.sub.ai.event.model.EventQueryResponse.EventData getData() {
    return this.data;
  }

  /**
   * 返回消息类型
   *
   * @return String
   */
  public String getMsgType() {
    return this.msgType;
  }

  /**
   * 是否还有数据
   *
   * @return boolean
   */
  public boolean isHasMore() {
    return this.hasMore;
  }

  /**
   * 设置Data
   *
   * @param data
   */
  public void setData(
      com.dallatia.camviewplus.remotesetting.nat.sub.ai.event.model.EventQueryResponse.EventData data) {
    this.data = data;
  }

  /**
   * 设置是否还有数据
   *
   * @param hasMore
   */
  public void setHasMore(boolean hasMore) {
    this.hasMore = hasMore;
  }

  /**
   * 设置消息类型
   *
   * @param msgType
   */
  public void setMsgType(String msgType) {
    this.msgType = msgType;
  }

  /**
   * Carries the device's payload; Gson fills it by field reflection, so parsing does not need the
   * setters.
   */
  public static class EventData {

    @SerializedName("Count")
    private int count;

    /**
     * Typed Object so any JSON value parses: Gson yields a Double for a number, a String for a
     * string and a map for an object.
     */
    @SerializedName("MsgId")
    private Object msgId;

    /**
     * Missing primitive keys such as Result, Count and TotalCount read as 0.
     */
    @SerializedName("Result")
    private int result;

    /**
     * Face records; this stays null if the reply has no SnapedFaceInfo key.
     */
    @SerializedName("SnapedFaceInfo")
    private List<ApiSnapedFaceInfoBean> snapedFaceInfo;

    /**
     * Object records; likewise null when the SnapedObjInfo key is absent.
     */
    @SerializedName("SnapedObjInfo")
    private List<ApiSnapedObjInfoBean> snapedObjInfo;

    @SerializedName("TotalCount")
    private int totalCount;

    /**
     * 返回Count
     *
     * @return int
     */
    public int getCount() {
      return this.count;
    }

    /**
     * 返回MsgId
     *
     * @return Object
     */
    public Object getMsgId() {
      return this.msgId;
    }

    /**
     * 返回Result
     *
     * @return int
     */
    public int getResult() {
      return this.result;
    }

    /**
     * 返回SnapedFaceInfo
     *
     * @return List<ApiSnapedFaceInfoBean>
     */
    public List<ApiSnapedFaceInfoBean> getSnapedFaceInfo() {
      return this.snapedFaceInfo;
    }

    /**
     * 返回SnapedObjInfo
     *
     * @return List<ApiSnapedObjInfoBean>
     */
    public List<ApiSnapedObjInfoBean> getSnapedObjInfo() {
      return this.snapedObjInfo;
    }

    /**
     * @return int
     */
    public int getTotalCount() {
      return this.totalCount;
    }

    /**
     * 设置Count
     *
     * @param count
     */
    public void setCount(int count) {
      this.count = count;
    }

    /**
     * 设置MsgId
     *
     * @param msgId
     */
    public void setMsgId(Object msgId) {
      this.msgId = msgId;
    }

    /**
     * 设置Result
     *
     * @param result
     */
    public void setResult(int result) {
      this.result = result;
    }

    /**
     * 设置SnapedFaceInfo
     *
     * @param snapedFaceInfo
     */
    public void setSnapedFaceInfo(List<ApiSnapedFaceInfoBean> snapedFaceInfo) {
      this.snapedFaceInfo = snapedFaceInfo;
    }

    /**
     * 设置SnapedObjInfo
     *
     * @param snapedObjInfo
     */
    public void setSnapedObjInfo(List<ApiSnapedObjInfoBean> snapedObjInfo) {
      this.snapedObjInfo = snapedObjInfo;
    }

    /**
     * @param totalCount
     */
    public void setTotalCount(int totalCount) {
      this.totalCount = totalCount;
    }
  }
}
