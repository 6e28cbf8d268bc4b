/*
 * Hosts the AI schedule screen in a single frame. On creation it shows a schedule guide fragment
 * if ScheduleGuideFragment says the guide is still needed, and otherwise the AiScheduleFragment.
 * Once onGotIt is called, the guide is removed and the schedule fragment is built from the
 * launching intent's extras. Each show method first looks up an existing fragment by class, so a
 * recreated activity reuses it instead of adding a duplicate.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.setup;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.FragmentUtils;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.BaseActivity;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.guide.GotItCallback;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.guide.ScheduleGuideFragment;
import com.dallatia.camviewplus.utils.statusbar.StatusBarUtils;

public class AiScheduleActivity extends BaseActivity implements GotItCallback {

  @Override
  public int getLayoutResId() {
    return R.layout.activity_ai_schedule;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The theme-aware getDrawable overload needs API 21 or later.
    StatusBarUtils.setDrawable(this, getResources().getDrawable(R.drawable.shape_statusbar_bg, getTheme()));
    if (ScheduleGuideFragment.isNeedShowGuide(this)) {
      showGuide();
    } else {
      showSchedule();
    }
  }

  private void showGuide() {
    Fragment fragment = FragmentUtils.findFragment(getSupportFragmentManager(), ScheduleGuideFragment.class);
    if (fragment == null) {
      // The schedule title string is passed in as the guide's text.
      String guideString = getString(R.string.IDS_SCHEDULE);
      ScheduleGuideFragment scheduleGuideFragment = ScheduleGuideFragment.newInstance(guideString);
      FragmentUtils.replace(getSupportFragmentManager(), scheduleGuideFragment, R.id.frame_layout);
    } else {
      FragmentUtils.show(fragment);
    }
  }

  private void showSchedule() {
    Fragment fragment = FragmentUtils.findFragment(getSupportFragmentManager(), ScheduleGuideFragment.class);
    // Drops any guide fragment still held by the manager before the schedule is shown.
    if (fragment != null) {
      FragmentUtils.remove(fragment);
    }
    fragment = FragmentUtils.findFragment(getSupportFragmentManager(), AiScheduleFragment.class);
    if (fragment == null) {
      fragment = new AiScheduleFragment();
      Bundle args = new Bundle();
      // Copies the launching intent's extras under the same keys. DevicePrimaryKey falls back to
      // -1 when absent, and missing string extras become null.
      args.putLong("DevicePrimaryKey",
          getIntent().getLongExtra("DevicePrimaryKey", -1L));
      args.putString("FragmentKey",
          getIntent().getStringExtra("FragmentKey"));
      args.putString("select_channel",
          getIntent().getStringExtra("select_channel"));
      args.putString("AIRemoteSettingTitle",
          getIntent().getStringExtra("AIRemoteSettingTitle"));
      args.putString("AIRemoteSettingRangeApi",
          getIntent().getStringExtra("AIRemoteSettingRangeApi"));
      args.putString("AIRemoteSettingGetApi",
          getIntent().getStringExtra("AIRemoteSettingGetApi"));
      args.putString("AIRemoteSettingSetApi",
          getIntent().getStringExtra("AIRemoteSettingSetApi"));
      fragment.setArguments(args);
      FragmentUtils.replace(getSupportFragmentManager(), fragment, R.id.frame_layout);
    } else {
      // An existing schedule fragment keeps its original arguments and is only made visible.
      FragmentUtils.show(fragment);
    }
  }

  @Override
  public void onGotIt() {
    showSchedule();
  }
}
