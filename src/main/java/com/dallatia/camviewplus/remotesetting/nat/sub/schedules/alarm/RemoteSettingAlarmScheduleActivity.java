/*
 * Shows either a one-time schedule guide or the alarm schedule editor inside the single
 * frame_layout container. On creation, ScheduleGuideFragment.isNeedShowGuide decides which of the
 * two comes first. When the guide's GotItCallback fires, onGotIt swaps the guide out for the
 * schedule fragment. The intent extras FragmentKey, DevicePrimaryKey and select_channel choose the
 * guide title and are passed to the schedule fragment as its arguments.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.schedules.alarm;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.FragmentUtils;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.BaseActivity;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.guide.GotItCallback;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.guide.ScheduleGuideFragment;
import com.dallatia.camviewplus.utils.statusbar.StatusBarUtils;

public class RemoteSettingAlarmScheduleActivity extends BaseActivity implements GotItCallback {

    @Override
    public int getLayoutResId() {
        return R.layout.remote_setting_activity_alarm_schedule;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The status bar background is set before either fragment is added, so the guide and the
        // schedule share the same bar.
        StatusBarUtils.setDrawable(this, getResources().getDrawable(R.drawable.shape_statusbar_bg, getTheme()));

        boolean isNeedShowGuide = ScheduleGuideFragment.isNeedShowGuide(this);
        if (isNeedShowGuide) {
            showGuide();
        } else {
            showSchedule();
        }
    }

    private void showGuide() {
        String fragmentKey = getIntent().getStringExtra("FragmentKey");
        // Guide title depends on which schedule type was opened
        int res = R.string.FACE_GROUP_EDIT_ALARMSCHEDULE;
        String targetName = getString(res);
        // An empty or missing FragmentKey, or any key not matched below, keeps the default alarm
        // schedule title; for example "Siren" swaps in the siren schedule title.
        if (!TextUtils.isEmpty(fragmentKey)) {
            switch (fragmentKey) {
                case "EnforcerLight":
                    res = R.string.IDS_SCHEDULE_WARNING_LIGHT;
                    targetName = getString(res);
                    break;
                case "Siren":
                    res = R.string.IDS_SCHEDULE_SIREN;
                    targetName = getString(res);
                    break;
                case "FloodLight":
                    res = R.string.IDS_SCHEDULE_LIGHT;
                    targetName = getString(res);
                    break;
                default:
                    break;
            }
        }


        // An existing guide instance is shown again instead of being replaced, so a second copy is
        // not added to the container.
        Fragment guideFragment = FragmentUtils.findFragment(getSupportFragmentManager(), ScheduleGuideFragment.class);
        if (guideFragment == null) {
            guideFragment = ScheduleGuideFragment.newInstance(targetName);
            FragmentUtils.replace(getSupportFragmentManager(), guideFragment, R.id.frame_layout);
        } else {
            FragmentUtils.show(guideFragment);
        }
    }

    private void showSchedule() {
        Fragment guideFragment = FragmentUtils.findFragment(getSupportFragmentManager(), ScheduleGuideFragment.class);
        // The guide is removed first, so only the schedule fragment stays in the container once
        // the user has moved past it.
        if (guideFragment != null) {
            FragmentUtils.remove(guideFragment);
        }

        Fragment scheduleFragment = FragmentUtils.findFragment(getSupportFragmentManager(), RemoteSettingAlarmScheduleFragment.class);
        if (scheduleFragment == null) {
            scheduleFragment = new RemoteSettingAlarmScheduleFragment();
            Bundle arguments = new Bundle();
            // A missing device key arrives as -1 and is passed on unchanged; the schedule fragment
            // gets this value and the two strings, which may be null.
            long devicePk = getIntent().getLongExtra("DevicePrimaryKey", -1L);
            arguments.putLong("DevicePrimaryKey", devicePk);
            arguments.putString("FragmentKey", getIntent().getStringExtra("FragmentKey"));
            arguments.putString("select_channel", getIntent().getStringExtra("select_channel"));
            scheduleFragment.setArguments(arguments);
            FragmentUtils.replace(getSupportFragmentManager(), scheduleFragment, R.id.frame_layout);
        } else {
            FragmentUtils.show(scheduleFragment);
        }
    }

    @Override
    public void onGotIt() {
        showSchedule();
    }
}
