/*
 * Hosts the siren schedule screen in frame_layout and first shows a schedule guide when
 * ScheduleGuideFragment reports that one is needed. When the guide calls onGotIt, the guide is
 * hidden and the schedule fragment is created with the device key, fragment key and channel copied
 * from the launching intent. Both paths look for an existing fragment in the manager before
 * creating a new one.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.siren;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.FragmentUtils;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.BaseActivity;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.FragmentBackListener;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.guide.GotItCallback;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.guide.ScheduleGuideFragment;
import com.dallatia.camviewplus.utils.statusbar.StatusBarUtils;

public class RemoteSettingSirenScheduleActivity extends BaseActivity implements GotItCallback {

    private FragmentBackListener mFragmentBackListener;

    /**
     * Reuses a guide already in the manager instead of adding a second one. A new guide replaces
     * whatever occupies frame_layout.
     */
    private void showGuide() {
        Fragment scheduleGuideFragmentFromManager = FragmentUtils.findFragment(getSupportFragmentManager(), ScheduleGuideFragment.class);
        if (scheduleGuideFragmentFromManager == null) {
            scheduleGuideFragmentFromManager = ScheduleGuideFragment.newInstance(getString(R.string.IDS_SCHEDULE_SIREN));
            FragmentUtils.replace(getSupportFragmentManager(), scheduleGuideFragmentFromManager, R.id.frame_layout);
        } else {
            FragmentUtils.show(scheduleGuideFragmentFromManager);
        }
    }

    private void showSchedule() {
        // The guide is hidden first. When the schedule fragment is new, replace then swaps it in
        // for the guide in frame_layout.
        Fragment scheduleGuideFragmentFromManager = FragmentUtils.findFragment(getSupportFragmentManager(), ScheduleGuideFragment.class);
        if (scheduleGuideFragmentFromManager != null) {
            FragmentUtils.hide(scheduleGuideFragmentFromManager);
        }

        Fragment scheduleFragmentFromManager = FragmentUtils.findFragment(getSupportFragmentManager(), RemoteSettingSirenScheduleFragment.class);
        if (scheduleFragmentFromManager == null) {
            scheduleFragmentFromManager = new RemoteSettingSirenScheduleFragment();
            Bundle bundle = new Bundle();
            // The three extras set by RemoteSettingSirenFragment are copied into the fragment's
            // arguments, and the key defaults to -1 when absent.
            bundle.putLong("DevicePrimaryKey", getIntent().getLongExtra("DevicePrimaryKey", -1L));
            bundle.putString("FragmentKey", getIntent().getStringExtra("FragmentKey"));
            bundle.putString("select_channel", getIntent().getStringExtra("select_channel"));

            scheduleFragmentFromManager.setArguments(bundle);
            FragmentUtils.replace(getSupportFragmentManager(), scheduleFragmentFromManager, R.id.frame_layout);
        } else {
            FragmentUtils.show(scheduleFragmentFromManager);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.remote_setting_activity_siren_schedule;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setDrawable(this, getResources().getDrawable(R.drawable.shape_statusbar_bg, getTheme()));
        // At start, the guide and the schedule are alternatives. The schedule appears directly
        // only when no guide is needed, and otherwise it appears after onGotIt.
        if (ScheduleGuideFragment.isNeedShowGuide(this)) {
            showGuide();
        } else {
            showSchedule();
        }
    }

    @Override
    public void onGotIt() {
        showSchedule();
    }

}
