/*
 * Hosts a GeneralFragment in R.id.frame_layout and passes on only the device primary key from the
 * launching Intent as a fragment argument. Back presses go to whatever FragmentBackListener was
 * registered through setFragmentBackListener; with none registered, they are ignored.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.system.general;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.FragmentUtils;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.BaseActivity;
import com.dallatia.camviewplus.databinding.ActivityGeneralBinding;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.FragmentBackListener;
import com.dallatia.camviewplus.remotesetting.nat.sub.system.general.view.GeneralFragment;
import com.dallatia.camviewplus.utils.statusbar.StatusBarUtils;

public class GeneralActivity extends BaseActivity {

    ActivityGeneralBinding mBinding;
    /**
     * Null until a fragment registers one; onBackPressed checks for null before using it.
     */
    private FragmentBackListener mFragmentBackListener;

    @Override
    public void setFragmentBackListener(FragmentBackListener listener) {
        mFragmentBackListener = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_general;
    }

    @Override
    public void onBackPressed() {
        // Because super.onBackPressed is skipped, the back key never finishes the activity by
        // itself.
        if (mFragmentBackListener != null) {
            mFragmentBackListener.onBackForward();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, getLayoutResId());
        StatusBarUtils.setDrawable(this,getResources().getDrawable(R.drawable.shape_statusbar_bg,getTheme()));
        // Defaults to -1 when the Intent carries no key, and that value is passed to the fragment
        // unchanged.
        long devicePrimaryKey = getIntent().getLongExtra("DevicePrimaryKey", -1L);
        GeneralFragment fragment = new GeneralFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("DevicePrimaryKey",devicePrimaryKey);
        fragment.setArguments(bundle);
        FragmentUtils.add(getSupportFragmentManager(), fragment, R.id.frame_layout);
    }
}
