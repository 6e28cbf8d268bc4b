/*
 * Hosts the wireless settings fragment. It reads the device key from the intent, hands it to a new
 * RemoteSettingWirelessFragment as an argument and adds the fragment to the frame layout. Back
 * presses are forwarded to the listener the fragment registers rather than closing the activity
 * directly.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.network;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.FragmentUtils;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.BaseActivity;
import com.dallatia.camviewplus.databinding.ActivityRemoteSettingWirelessBinding;
import com.dallatia.camviewplus.remotesetting.nat.sub.network.view.RemoteSettingWirelessFragment;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.FragmentBackListener;
import com.dallatia.camviewplus.utils.statusbar.StatusBarUtils;

public class RemoteSettingWirelessActivity extends BaseActivity {

    /**
     * Used both to read the intent extra and to store the fragment argument, so both sides agree
     * on the name.
     */
    public final static String DEVICEPRIMARYKEY = "DevicePrimaryKey";

    ActivityRemoteSettingWirelessBinding mBinding;
    private FragmentBackListener mFragmentBackListener;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_remote_setting_wireless;
    }

    @Override
    public void setFragmentBackListener(FragmentBackListener fragmentBackListener) {
        this.mFragmentBackListener = fragmentBackListener;
    }

    @Override
    public void onBackPressed() {
        if (mFragmentBackListener != null) {
            mFragmentBackListener.onBackForward();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, getLayoutResId());
        StatusBarUtils.setDrawable(this, getResources().getDrawable(R.drawable.shape_statusbar_bg, getTheme()));
        Intent i = getIntent();
        // Defaults to -1 when the extra is absent; the value is passed on unchanged.
        long key = i.getLongExtra(DEVICEPRIMARYKEY, -1);

        Fragment fragment = new RemoteSettingWirelessFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(DEVICEPRIMARYKEY, key);

        // The arguments are attached before the fragment is added, so they are already present
        // when the fragment starts.
        fragment.setArguments(bundle);
        FragmentUtils.add(getSupportFragmentManager(), fragment, R.id.frame_layout);
    }
}
