/*
 * Hosts a single DateTimeFragment in R.id.frame_layout, copying the device primary key and the two
 * view flags from the launching Intent into the fragment's arguments. When the fragment attaches,
 * it registers itself as the back listener, so hardware back presses go to it instead of closing
 * the activity directly.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.system.general;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.FragmentUtils;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.BaseActivity;
import com.dallatia.camviewplus.databinding.ActivityDateTimeBinding;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.FragmentBackListener;
import com.dallatia.camviewplus.remotesetting.nat.sub.system.general.view.DateTimeFragment;
import com.dallatia.camviewplus.utils.statusbar.StatusBarUtils;

public class DateTimeActivity extends BaseActivity {

    ActivityDateTimeBinding mBinding;

    /**
     * Set by the attached fragment and cleared when it detaches; while it is null, back presses do
     * nothing.
     */
    private FragmentBackListener mFragmentBackListener;

    @Override
    public void setFragmentBackListener(FragmentBackListener listener) {
        mFragmentBackListener = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_date_time;
    }

    /**
     * super.onBackPressed is not called, so the activity closes only when the listener decides to
     * finish it.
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
        mBinding = DataBindingUtil.setContentView(this, getLayoutResId());
        StatusBarUtils.setDrawable(this, getResources().getDrawable(R.drawable.shape_statusbar_bg, getTheme()));
        // If an extra is missing, the key falls back to -1, showing date and time falls back to
        // true, and the DST-only view falls back to false; the fragment arguments always receive
        // all three keys.
        long devicePrimaryKey = getIntent().getLongExtra("DevicePrimaryKey", -1L);
        boolean showDateAndTime = getIntent().getBooleanExtra(DateTimeFragment.KEY_SHOW_DATE_AND_TIME_VIEW,true);
        boolean onlyShowDstView = getIntent().getBooleanExtra(DateTimeFragment.KEY_ONLY_SHOW_DST_VIEW,false);
        DateTimeFragment fragment = new DateTimeFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("DevicePrimaryKey",devicePrimaryKey);
        bundle.putBoolean(DateTimeFragment.KEY_SHOW_DATE_AND_TIME_VIEW,showDateAndTime);
        bundle.putBoolean(DateTimeFragment.KEY_ONLY_SHOW_DST_VIEW,onlyShowDstView);
        fragment.setArguments(bundle);
        FragmentUtils.add(getSupportFragmentManager(), fragment, R.id.frame_layout);
    }
}
