package com.dallatia.camviewplus.base;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.ViewModel;

/**
 * A view model that follows its screen's lifecycle and sends it one-shot ViewEvents.
 */
public class LifecycleViewModel extends ViewModel implements DefaultLifecycleObserver {
    protected final SingleLiveEvent<ViewEvent> viewEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<ViewEvent> getViewEvent() {
        return viewEvent;
    }

    public void setViewEvent(ViewEvent event) {
        viewEvent.setValue(event);
    }
}
