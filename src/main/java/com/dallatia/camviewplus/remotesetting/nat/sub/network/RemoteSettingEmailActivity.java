/*
 * Hosts the email settings fragment for one device. On creation it copies the device key from the
 * launching intent into a new fragment's arguments and adds that fragment to the frame layout.
 * Back presses are handed to whichever fragment has registered itself as the listener.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.network;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.FragmentUtils;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.BaseActivity;
import com.dallatia.camviewplus.remotesetting.nat.sub.network.view.RemoteSettingEmailFragment;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.FragmentBackListener;
import com.dallatia.camviewplus.utils.statusbar.StatusBarUtils;

public class RemoteSettingEmailActivity extends BaseActivity {
    private FragmentBackListener mFragmentBackListener;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_remote_setting_email;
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
        StatusBarUtils.setDrawable(this, getResources().getDrawable(R.drawable.shape_statusbar_bg, getTheme()));
        Intent i = getIntent();
        // A missing extra yields -1, which is passed to the fragment unchanged rather than
        // rejected.
        long key = i.getLongExtra("DevicePrimaryKey", -1);
        Fragment fragment = new RemoteSettingEmailFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("DevicePrimaryKey", key);
        fragment.setArguments(bundle);
        FragmentUtils.add(getSupportFragmentManager(), fragment, R.id.frame_layout);
    }
}
