/*
 * Hosts the intelligent schedule screen. It tints the status bar and passes the device key from
 * its intent into a new IntelligentScheduleFragment placed in the frame layout. It hands back
 * presses to whichever fragment has registered as its back listener.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.schedules.intelligent;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.FragmentUtils;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.BaseActivity;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.FragmentBackListener;
import com.dallatia.camviewplus.utils.statusbar.StatusBarUtils;

public class IntelligentScheduleActivity extends BaseActivity {

    private FragmentBackListener mFragmentBackListener;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_intelligent_schedule;
    }

    @Override
    public void onBackPressed() {
        // The default back behavior is never invoked, so back does nothing while no listener is
        // registered; the fragment decides whether to prompt or finish.
        if (mFragmentBackListener != null) {
            mFragmentBackListener.onBackForward();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // statusBar
        Drawable drawable = getResources().getDrawable(R.drawable.shape_statusbar_bg, getTheme());
        StatusBarUtils.setDrawable(this, drawable);

        // -1 is forwarded when the intent carries no key.
        long devicePrimaryKey = getIntent().getLongExtra("DevicePrimaryKey", -1);
        Fragment fragment = new IntelligentScheduleFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("DevicePrimaryKey", devicePrimaryKey);
        fragment.setArguments(bundle);
        FragmentUtils.add(getSupportFragmentManager(), fragment, R.id.frame_layout);

    }

    /**
     * Called by the fragment with itself on attach and with null on detach.
     */
    @Override
    public void setFragmentBackListener(FragmentBackListener fragmentBackListener) {
        this.mFragmentBackListener = fragmentBackListener;
    }
}
