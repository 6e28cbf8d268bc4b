/*
 * Wraps one snapshot event for display. The Base64 image is decoded to a Bitmap once, when the
 * item is built. Channel name and start time go into LiveData, while channel number and the start
 * and end strings stay as plain fields for later lookup.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.event.item;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.EncodeUtils;

public class EventItem {

  public final MutableLiveData<Bitmap> image = new MutableLiveData<>();
  public final MutableLiveData<String> channelName = new MutableLiveData<>();
  public final MutableLiveData<String> startTimeData = new MutableLiveData<>();
  private int channelNo;
  private String startTime;
  private String endTime;

  /**
   * This must run on the main thread because of setValue. If the bytes are not a decodable image,
   * BitmapFactory returns null and image holds null.
   */
  public EventItem(String base64Data, String channelName, int channelNo, String startTime, String endTime) {
    byte [] data = EncodeUtils.base64Decode(base64Data);
    Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length);
    this.image.setValue(bm);
    this.channelName.setValue(channelName);
    this.startTimeData.setValue(startTime);
    this.channelNo = channelNo;
    this.startTime = startTime;
    this.endTime = endTime;
  }

  public int getChannelNo() {
    return channelNo;
  }

  public String getStartTime() {
    return startTime;
  }

  public String getEndTime() {
      return endTime;
  }
}
