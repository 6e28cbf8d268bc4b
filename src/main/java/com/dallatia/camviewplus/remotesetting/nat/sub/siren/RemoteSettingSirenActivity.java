/*
 * Hosts the siren settings screen: it reads the device primary key from the launching intent,
 * gives it to a new RemoteSettingSirenFragment as an argument and adds that fragment into
 * frame_layout. Back presses go to whichever FragmentBackListener the fragment registers through
 * setFragmentBackListener.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.siren;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.FragmentUtils;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.BaseActivity;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.FragmentBackListener;
import com.dallatia.camviewplus.utils.statusbar.StatusBarUtils;

public class RemoteSettingSirenActivity extends BaseActivity {
    private FragmentBackListener mFragmentBackListener;

    @Override
    public int getLayoutResId() {
        return R.layout.remote_setting_activity_siren;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so a back press does nothing when no listener is
        // registered. When one is registered, closing is left to that listener.
        if (mFragmentBackListener != null) {
            mFragmentBackListener.onBackForward();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setDrawable(this, getResources().getDrawable(R.drawable.shape_statusbar_bg, getTheme()));
        // Defaults to -1 when the extra is absent, and the value is passed to the fragment
        // unchanged.
        long primaryKey = getIntent().getLongExtra("DevicePrimaryKey", -1L);
        RemoteSettingSirenFragment sirenFragment = new RemoteSettingSirenFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("DevicePrimaryKey", primaryKey);
        sirenFragment.setArguments(bundle);
        FragmentUtils.add(getSupportFragmentManager(), sirenFragment, R.id.frame_layout);
    }

    @Override
    public void setFragmentBackListener(FragmentBackListener backListener) {
        this.mFragmentBackListener = backListener;
    }
}
