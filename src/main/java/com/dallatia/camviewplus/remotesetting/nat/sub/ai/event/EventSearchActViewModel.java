package com.dallatia.camviewplus.remotesetting.nat.sub.ai.event;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dallatia.camviewplus.base.SingleLiveEvent;

/**
 * What the screens of an event search share: the title and event type the search was opened
 * with, the device, which screen is shown (search, result list or one event's detail) and
 * whether a request is running.
 */
public class EventSearchActViewModel extends ViewModel {
    public final MutableLiveData<String> title = new MutableLiveData<>();
    /**
     * 1 faces, 2 license plates, 3 pedestrians, 4 vehicles.
     */
    public final MutableLiveData<Integer> eventType = new MutableLiveData<>();
    public long devicePrimaryKey = -1;
    /**
     * The screen to show: "op_event_search", "op_event_list" or "op_event_detail".
     */
    public final SingleLiveEvent<String> navigation = new SingleLiveEvent<>();
    public final MutableLiveData<Boolean> loadingEvent = new MutableLiveData<>();

    public void sendLoadingEvent(boolean loading) {
        loadingEvent.setValue(loading);
    }

    public void navigateEventSearch() {
        navigation.setValue("op_event_search");
    }

    public void navigateEventList() {
        navigation.setValue("op_event_list");
    }

    public void navigateEventDetail() {
        navigation.setValue("op_event_detail");
    }
}
