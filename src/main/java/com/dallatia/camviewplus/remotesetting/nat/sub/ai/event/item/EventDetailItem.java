/*
 * Holds one face event's detail fields as LiveData that views can observe; the image stays a
 * Base64 string, unlike EventItem, which decodes it.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.event.item;

import androidx.lifecycle.MutableLiveData;

public class EventDetailItem {
  public final MutableLiveData<String> image = new MutableLiveData<>();
  public final MutableLiveData<String> channelName = new MutableLiveData<>();
  public final MutableLiveData<String> startTime = new MutableLiveData<>();
  public final MutableLiveData<String> similarity = new MutableLiveData<>();


  /**
   * LiveData.setValue only works on the main thread, so this constructor must be called there.
   */
  public EventDetailItem(String base64Image, String channelName, String startTime, String similarity) {
    this.image.setValue(base64Image);
    this.channelName.setValue(channelName);
    this.startTime.setValue(startTime);
    this.similarity.setValue(similarity);
  }
}
