/*
 * Shows a dialog-style screen where the user edits a detection area drawn over live video of a
 * channel. onCreate reads the "data" bundle and connects the view model to the cover view and the
 * video view before it initialises. onResume starts playback after 100 ms, and onStop cancels that
 * pending start and stops playback. Leaving by back or the close button returns the edited
 * rectangles to the caller as the "AreaSettingData" extra with RESULT_OK.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.imagecontrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.DialogBaseActivity;
import com.dallatia.camviewplus.databinding.ActivityAreaSettingBinding;

public class AreaSettingActivity extends DialogBaseActivity {

    private AreaSettingViewModel mAreaSettingViewViewModel;
    private ActivityAreaSettingBinding mBindingView;
    private Runnable mStartPlayRunnable;

    /**
     * Copies the rectangle positions from the view into areaSettingData first, so the returned
     * result holds what is currently on screen. Both exits use this path, so the caller always
     * gets RESULT_OK with a non-null intent.
     */
    private void processOnBack() {
        mAreaSettingViewViewModel.setRectPosition();
        Intent intent = new Intent();
        intent.putExtra("AreaSettingData", mAreaSettingViewViewModel.areaSettingData);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_area_setting;
    }

    @Override
    public void onBackPressed() {
        processOnBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBindingView = DataBindingUtil.setContentView(this, getLayoutResId());

        Bundle intent = getIntent().getBundleExtra("data");

        mAreaSettingViewViewModel = new AreaSettingViewModel(this);
        mAreaSettingViewViewModel.setVideoCoverSetView(mBindingView.coverSetView);
        mAreaSettingViewViewModel.setVideoViewModel(mBindingView.videoView.getVideoViewModel());
        mAreaSettingViewViewModel.initData(intent);

        mBindingView.setViewmodel(mAreaSettingViewViewModel);

        mBindingView.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                processOnBack();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 播放实时流
        mBindingView.videoView.postDelayed(mStartPlayRunnable = new Runnable() {
            @Override
            public void run() {
                mAreaSettingViewViewModel.startPlay();
            }
        },100);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Drops a start-play request still waiting in the view's queue, so playback cannot begin
        // after the screen has stopped.
        mBindingView.videoView.removeCallbacks(mStartPlayRunnable);
        mAreaSettingViewViewModel.stopPlay();
    }
}
