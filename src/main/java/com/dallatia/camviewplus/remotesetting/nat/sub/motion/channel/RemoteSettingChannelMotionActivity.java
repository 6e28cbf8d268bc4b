/*
 * Hosts the channel motion settings screen. On creation it tints the status bar, reads the device
 * primary key from the launching intent (defaulting to -1), and adds a new
 * RemoteSettingChannelMotionFragment that receives the key through its arguments. Back presses go
 * to whichever FragmentBackListener has registered, so the fragment decides whether to prompt or
 * finish.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.motion.channel;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FragmentUtils;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.BaseActivity;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.FragmentBackListener;
import com.dallatia.camviewplus.utils.statusbar.StatusBarUtils;

public class RemoteSettingChannelMotionActivity extends BaseActivity {
    private FragmentBackListener mFragmentBackListener;

    @Override
    public int getLayoutResId() {
        return R.layout.remote_setting_activity_channel_motion;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setDrawable(this, getResources().getDrawable(R.drawable.shape_statusbar_bg, getTheme()));
        long deviceKey = getIntent().getLongExtra("DevicePrimaryKey", -1);
        RemoteSettingChannelMotionFragment detectionFragment = new RemoteSettingChannelMotionFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("DevicePrimaryKey", deviceKey);
        detectionFragment.setArguments(bundle);
        FragmentUtils.add(getSupportFragmentManager(), detectionFragment, R.id.remote_setting_channel_motion_frame_layout);
    }

    @Override
    public void setFragmentBackListener(FragmentBackListener listener) {
        this.mFragmentBackListener = listener;
    }

    @Override
    public void onBackPressed() {
        // The base back handling is never invoked, so closing the screen is left to the listener.
        // With no listener set, the press is ignored.
        if (mFragmentBackListener != null) {
            mFragmentBackListener.onBackForward();
        }
    }
}
