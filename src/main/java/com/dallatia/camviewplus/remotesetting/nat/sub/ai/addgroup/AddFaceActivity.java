/*
 * Hosts one AddFaceFragment. It copies the device primary key and image path from the launching
 * intent into the fragment's arguments, then adds the fragment to the frame layout. Back presses
 * go to whatever FragmentBackListener the fragment registers through setFragmentBackListener.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.addgroup;

import android.os.Bundle;

import com.blankj.utilcode.util.FragmentUtils;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.BaseActivity;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.FragmentBackListener;
import com.dallatia.camviewplus.utils.statusbar.StatusBarUtils;

public class AddFaceActivity extends BaseActivity {
    private FragmentBackListener mFragmentBackListener;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_ai_add_face;
    }

    @Override
    public void onBackPressed() {
        // With no listener registered, the back key does nothing, because the default back
        // handling is never called.
        if (mFragmentBackListener != null) {
            mFragmentBackListener.onBackForward();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setDrawable(this, getResources().getDrawable(R.drawable.shape_statusbar_bg, getTheme()));
        // If the intent carries no key, -1 is passed on unchanged in the fragment's arguments.
        long primaryKey = getIntent().getLongExtra("DevicePrimaryKey", -1);
        String imagePath = getIntent().getStringExtra("imagePath");
        AddFaceFragment addFaceFragment = new AddFaceFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("DevicePrimaryKey", primaryKey);
        bundle.putString("imagePath", imagePath);
        addFaceFragment.setArguments(bundle);
        FragmentUtils.add(getSupportFragmentManager(), addFaceFragment, R.id.frame_layout);
    }

    @Override
    public void setFragmentBackListener(FragmentBackListener fragmentBackListener) {
        this.mFragmentBackListener = fragmentBackListener;
    }
}
