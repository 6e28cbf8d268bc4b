/*
 * Connects a RegionGridView to the Bundle's grid size and row masks, and a RemoteSettingVideoView
 * to the device channel at the given index. The select-all and clear buttons call setAll. Playback
 * starts in onResume and stops in onStop, and leaving through back hands the grid's masks to the
 * caller.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.component.regionsetting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.BaseActivity;
import com.dallatia.camviewplus.model.data.DeviceRepostiory;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.remotesetting.RemoteSettingVideoView;
import com.dallatia.camviewplus.utils.statusbar.StatusBarUtils;

/**
 * Draws a channel's motion area on a grid of blocks over its live picture. In: a "data" Bundle
 * with BlockRegion (one number per row), MbCol and MbRow (the grid), ChannelNo (the channel's
 * place among the device's) and deviceKey. Leaving returns the drawn "BlockRegion" with RESULT_OK.
 */
public class RegionSettingActivity extends BaseActivity {
    private RegionGridView mGridView;
    private RemoteSettingVideoView mVideoView;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_region_setting;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setDrawable(this, getResources().getDrawable(R.drawable.shape_statusbar_bg, getTheme()));
        Bundle data = getIntent().getBundleExtra("data");
        mGridView = findViewById(R.id.region_grid_view);
        // The Bundle must carry BlockRegion, because setRegion reads the size of that list.
        mGridView.setRegion(data.getIntegerArrayList("BlockRegion"), data.getInt("MbCol"), data.getInt("MbRow"));
        mVideoView = findViewById(R.id.video_view);
        RSDevice device = DeviceRepostiory.INSTANCE.getDeviceByPrimaryKey(data.getLong("deviceKey"));
        int channelNo = data.getInt("ChannelNo");
        // An unknown device, or an index past the end of the channel list, leaves the video view
        // without a channel; the grid can still be edited.
        if (device != null && device.getChannelList() != null && channelNo < device.getChannelList().size()) {
            mVideoView.getVideoViewModel().setRsChannel(device.getChannelList().get(channelNo));
        }
        findViewById(R.id.back_button).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.select_all_button).setOnClickListener(v -> mGridView.setAll(true));
        findViewById(R.id.clear_button).setOnClickListener(v -> mGridView.setAll(false));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Started again on every resume, which pairs with the stop in onStop.
        mVideoView.getVideoViewModel().startPlay();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mVideoView.getVideoViewModel().stopPlay();
    }

    /**
     * Back keeps what was drawn.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The result is always RESULT_OK, so the caller receives the masks as drawn even when
        // nothing was changed.
        intent.putIntegerArrayListExtra("BlockRegion", mGridView.getRegion());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
