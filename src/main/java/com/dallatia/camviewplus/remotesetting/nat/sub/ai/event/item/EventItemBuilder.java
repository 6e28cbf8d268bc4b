/*
 * Turns a device event query response into UI items. Each face or object record becomes one item,
 * in the response's order. Its channel name is looked up on the device, and its start time in
 * seconds becomes a local time string. The two EventItem builders also derive an end time from
 * that string, while the detail builder adds a similarity text instead.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.event.item;

import com.dallatia.camviewplus.model.data.RSChannel;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.playback.PlaybackTimeHelper;
import com.dallatia.camviewplus.remotesetting.nat.sub.ai.event.model.EventQueryResponse;
import com.dallatia.camviewplus.utils.TimeStringUtils;
import com.dallatia.network.dallatia.bean.ai.ApiSnapedFaceInfoBean;
import com.dallatia.network.dallatia.bean.ai.ApiSnapedObjInfoBean;

import java.util.ArrayList;
import java.util.List;

public class EventItemBuilder {

  /**
   * When device is null, no lookup happens and every item gets an empty channel name.
   */
  public static List<EventDetailItem> generateFaceEventDetailItemList(
      EventQueryResponse response, RSDevice device) {
    List<EventDetailItem> list = new ArrayList<>();
    // The response must carry data and a face list, as neither is checked here.
    List<ApiSnapedFaceInfoBean> snapedFaceInfo = response.getData().getSnapedFaceInfo();

    String chnName = "";
    for (int i = 0; i < snapedFaceInfo.size(); i++) {
      ApiSnapedFaceInfoBean snapedFaceInfoBean = snapedFaceInfo.get(i);
      if (device != null) {
        RSChannel rsChannel = device.getChannelByNo(snapedFaceInfoBean.getChn());
        if (rsChannel != null) {
          chnName = rsChannel.getModel().getChannelName();
        }
      }
      // The device time is in seconds. The long multiplier keeps values like 1,700,000,000 s from
      // overflowing int. As in the other two builders, the local timezone offset is added.
      String startTimeStr = TimeStringUtils.millis2String(
          TimeStringUtils.getTimezoneOffset() + snapedFaceInfoBean.getStartTime() * 1000L);
      // This placeholder is shown when the device sent no similarity.
      String similarity = "--";
      if (snapedFaceInfoBean.getSimilarity() != null) {
        // %.0f rounds to a whole number with half-up rounding, so 87.5 becomes "88%".
        similarity = String.format("%.0f", snapedFaceInfoBean.getSimilarity()) + "%";
      }
      list.add(new EventDetailItem(snapedFaceInfoBean.getFaceImage(), chnName, startTimeStr, similarity));
    }
    return list;
  }

  /**
   * Works like the detail builder, but keeps each record's raw channel number and adds an end time
   * that PlaybackTimeHelper derives from the formatted start string.
   */
  public static List<EventItem> generateFaceEventItemList(EventQueryResponse response,
      RSDevice device) {
    List<EventItem> list = new ArrayList<>();
    List<ApiSnapedFaceInfoBean> snapedFaceInfo = response.getData().getSnapedFaceInfo();

    String chnName = "";
    for (int i = 0; i < snapedFaceInfo.size(); i++) {
      ApiSnapedFaceInfoBean snapedFaceInfoBean = snapedFaceInfo.get(i);
      if (device != null) {
        RSChannel rsChannel = device.getChannelByNo(snapedFaceInfoBean.getChn());
        if (rsChannel != null) {
          chnName = rsChannel.getModel().getChannelName();
        }
      }
      String startTimeStr = TimeStringUtils.millis2String(
          TimeStringUtils.getTimezoneOffset() + snapedFaceInfoBean.getStartTime() * 1000L);
      // The end time comes from the already formatted start string, so it reflects the same
      // timezone offset.
      String endTimeStr = PlaybackTimeHelper.endTimeStringFromDateTimeString(startTimeStr);

      list.add(new EventItem(snapedFaceInfoBean.getFaceImage(), chnName,
          snapedFaceInfoBean.getChn(), startTimeStr, endTimeStr));
    }

    return list;
  }

  /**
   * Same steps for object records, using each record's object image in place of a face image.
   */
  public static List<EventItem> generateObjEventItemList(EventQueryResponse response, RSDevice device) {
      List<EventItem> list = new ArrayList<>();
      List<ApiSnapedObjInfoBean> snapedObjInfo = response.getData().getSnapedObjInfo();

      String chnName = "";
      for (int i = 0; i < snapedObjInfo.size(); i++) {
          ApiSnapedObjInfoBean snapedObjInfoBean = snapedObjInfo.get(i);
          if (device != null) {
              RSChannel rsChannel = device.getChannelByNo(snapedObjInfoBean.getChn());
              if (rsChannel != null) {
                  chnName = rsChannel.getModel().getChannelName();
              }
          }
          // Same conversion from seconds to local time as the face builders use.
          String startTimeStr = TimeStringUtils.millis2String(
                  TimeStringUtils.getTimezoneOffset() + snapedObjInfoBean.getStartTime() * 1000L);
          String endTimeStr = PlaybackTimeHelper.endTimeStringFromDateTimeString(startTimeStr);

          list.add(new EventItem(snapedObjInfoBean.getObjectImage(),
                  chnName,
                  snapedObjInfoBean.getChn(),
                  startTimeStr,
                  endTimeStr));
      }

      return list;
  }

}
