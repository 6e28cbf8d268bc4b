/*
 * Hosts the auto-reboot settings screen. It adds RemoteSettingAutoRebootFragment to its container,
 * passes on the DevicePrimaryKey extra (or -1 if it is absent) as a fragment argument, and hands
 * back presses to whatever FragmentBackListener the fragment has registered.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.system.maintenance.autoreboot;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.FragmentUtils;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.BaseActivity;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.FragmentBackListener;
import com.dallatia.camviewplus.utils.statusbar.StatusBarUtils;

public class RemoteSettingAutoRebootActivity extends BaseActivity {
    private FragmentBackListener mFragmentBackListener;


    @Override
    public int getLayoutResId() {
        return R.layout.remote_setting_activity_auto_reboot;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does nothing until a listener is set. The fragment
        // registers itself in onAttach, clears itself in onDetach, and decides when to close.
        if(mFragmentBackListener != null){
            mFragmentBackListener.onBackForward();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setDrawable(this, getResources().getDrawable(R.drawable.shape_statusbar_bg, getTheme()));

        long devicePrimaryKey = getIntent().getLongExtra("DevicePrimaryKey", -1);

        Fragment fragment = new RemoteSettingAutoRebootFragment();

        Bundle bundle = new Bundle();
        bundle.putLong("DevicePrimaryKey", devicePrimaryKey);
        fragment.setArguments(bundle);

        FragmentUtils.add(getSupportFragmentManager(), fragment, R.id.remote_setting_auto_reboot_fl);
    }

    @Override
    public void setFragmentBackListener(FragmentBackListener listener) {
        this.mFragmentBackListener = listener;
    }

}
