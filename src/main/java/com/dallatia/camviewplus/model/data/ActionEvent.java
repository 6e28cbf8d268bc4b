package com.dallatia.camviewplus.model.data;

/**
 * An app-wide event, posted on EventBus or RxBus: what happened, as one of RSDefine's event types.
 */
public class ActionEvent {
    private final RSDefine.ActionEventType eventType;

    public ActionEvent(RSDefine.ActionEventType eventType) {
        this.eventType = eventType;
    }

    public RSDefine.ActionEventType getEventType() {
        return eventType;
    }
}
