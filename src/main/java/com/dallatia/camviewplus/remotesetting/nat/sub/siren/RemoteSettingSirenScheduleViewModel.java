/*
 * Siren schedule screen built on the alarm schedule model. Its query and save forward to the
 * inherited floodlight query and save, and its update forwards to the inherited alarm update, so
 * all loading, state and saving are the parent's.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.siren;

import android.app.Application;

import androidx.annotation.NonNull;

import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.alarm.RemoteSettingAlarmScheduleViewModel;

import java.util.List;

/**
 * The siren schedule of one channel: the alarm schedule screen's deterrence schedule, for the
 * siren.
 */
public class RemoteSettingSirenScheduleViewModel extends RemoteSettingAlarmScheduleViewModel {

    public RemoteSettingSirenScheduleViewModel(@NonNull Application application) {
        super(application);
    }

    public void querySirenScheduleData(boolean refresh) {
        queryFloodlightScheduleData(refresh);
    }

    public void saveSirenScheduleData(boolean exit) {
        saveFloodLightScheduleData(exit);
    }

    public void updateSirenScheduleData(List<List<Integer>> week) {
        updateAlarmScheduleData(week);
    }
}
