/*
 * Hosts AddLicensePlateFragment, copying the device key from the launching intent into the
 * fragment's arguments. Back presses are forwarded to a listener that the fragment registers.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.addgroup;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.FragmentUtils;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.BaseActivity;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.FragmentBackListener;
import com.dallatia.camviewplus.utils.statusbar.StatusBarUtils;

public class AddLicensePlateActivity extends BaseActivity {

    private FragmentBackListener mFragmentBackListener;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_ai_add_license_plate;
    }

    @Override
    public void setFragmentBackListener(FragmentBackListener listener) {
        mFragmentBackListener = listener;
    }

    /**
     * super.onBackPressed is never called, so with no listener registered a back press does
     * nothing; the listener decides whether to leave.
     */
    @Override
    public void onBackPressed() {
        if (mFragmentBackListener != null) {
            mFragmentBackListener.onBackForward();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setDrawable(this, getResources().getDrawable(R.drawable.shape_statusbar_bg, getTheme()));

        // The key is -1 when the extra is absent, and it is passed on unchanged under the same
        // name.
        long devicePrimaryKey = getIntent().getLongExtra("DevicePrimaryKey", -1);
        Fragment fragment = new AddLicensePlateFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("DevicePrimaryKey", devicePrimaryKey);
        fragment.setArguments(bundle);
        FragmentUtils.add(
                getSupportFragmentManager(),
                fragment,
                R.id.frame_layout
        );

    }

}
