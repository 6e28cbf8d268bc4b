/*
 * Opens one of two network settings fragments for a device. The boolean showport extra picks the
 * port fragment when true and the general network fragment otherwise. Either fragment receives the
 * device key under the same DEVICEPRIMARYKEY argument name. Back presses go to the fragment's
 * registered listener instead of the default handling.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.network;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.FragmentUtils;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.BaseActivity;
import com.dallatia.camviewplus.databinding.ActivityRemoteSettingNetWorkBinding;
import com.dallatia.camviewplus.remotesetting.nat.sub.network.view.RemoteSettingNetWorkFragment;
import com.dallatia.camviewplus.remotesetting.nat.sub.network.view.RemoteSettingPortFragment;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.FragmentBackListener;
import com.dallatia.camviewplus.utils.statusbar.StatusBarUtils;

public class RemoteSettingNetworkActivity extends BaseActivity {
    /**
     * Used both for the intent extra and for the fragment argument, so the key is read and written
     * under the same name on both sides.
     */
    public final static String DEVICEPRIMARYKEY = "DevicePrimaryKey";
    public final static String SHOWPORT = "showport";
    ActivityRemoteSettingNetWorkBinding mBinding;
    private FragmentBackListener mFragmentBackListener;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_remote_setting_net_work;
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
        long key = i.getLongExtra(DEVICEPRIMARYKEY, -1);
        // Defaults to false, so an intent without showport opens the general network fragment,
        // while showport=true opens the port fragment.
        boolean showPort = i.getBooleanExtra(SHOWPORT, false);
        Fragment fragment;
        if (showPort) {
            fragment = new RemoteSettingPortFragment();
        } else {
            fragment = new RemoteSettingNetWorkFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putLong(DEVICEPRIMARYKEY, key);
        fragment.setArguments(bundle);
        FragmentUtils.add(getSupportFragmentManager(), fragment, R.id.frame_layout);
    }
}
