/*
 * Shows the PPPoE settings fragment for one device. onCreate binds the layout, reads the device
 * key from the intent, passes it to a new fragment as its argument and then adds the fragment to
 * the frame layout. Back presses are routed to the listener that the fragment registers.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.network;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.FragmentUtils;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.BaseActivity;
import com.dallatia.camviewplus.databinding.ActivityRemoteSettingPppoeBinding;
import com.dallatia.camviewplus.remotesetting.nat.sub.network.view.RemoteSettingPppoeFragment;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.FragmentBackListener;
import com.dallatia.camviewplus.utils.statusbar.StatusBarUtils;

public class RemoteSettingPppoeActivity extends BaseActivity {
    /**
     * The same name serves as both the intent extra and the fragment argument, so both ends agree.
     */
    public final static String DEVICEPRIMARYKEY = "DevicePrimaryKey";
    ActivityRemoteSettingPppoeBinding mBinding;
    private FragmentBackListener mFragmentBackListener;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_remote_setting_pppoe;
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
        // Defaults to -1 when the launcher supplies no key; the value is forwarded as is.
        long key = i.getLongExtra(DEVICEPRIMARYKEY, -1);
        Fragment fragment = new RemoteSettingPppoeFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(DEVICEPRIMARYKEY, key);
        fragment.setArguments(bundle);
        FragmentUtils.add(getSupportFragmentManager(), fragment, R.id.frame_layout);
    }
}
