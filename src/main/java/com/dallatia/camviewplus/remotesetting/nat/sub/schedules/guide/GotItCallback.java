/*
 * Defines the single notification sent when the user dismisses the schedule guide.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.schedules.guide;

public interface GotItCallback {

    void onGotIt();
}
