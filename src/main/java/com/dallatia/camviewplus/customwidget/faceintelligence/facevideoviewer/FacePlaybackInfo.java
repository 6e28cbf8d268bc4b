package com.dallatia.camviewplus.customwidget.faceintelligence.facevideoviewer;

import com.dallatia.camviewplus.remotesetting.nat.sub.ai.event.item.EventItem;

/**
 * The captured event to show and play back: its picture, channel and time span.
 */
public class FacePlaybackInfo {
    private final EventItem event;

    public FacePlaybackInfo(EventItem event) {
        this.event = event;
    }

    public EventItem getEvent() {
        return event;
    }
}
