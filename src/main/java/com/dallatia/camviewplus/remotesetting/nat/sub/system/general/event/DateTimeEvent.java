package com.dallatia.camviewplus.remotesetting.nat.sub.system.general.event;

/**
 * An EventBus message to the date and time screen: type 0 carries the DateTimeBean that a picker
 * chose.
 */
public class DateTimeEvent {
    private final int eventType;
    private final Object data;

    public DateTimeEvent(int eventType, Object data) {
        this.eventType = eventType;
        this.data = data;
    }

    public int getEventType() {
        return eventType;
    }

    public Object getData() {
        return data;
    }
}
