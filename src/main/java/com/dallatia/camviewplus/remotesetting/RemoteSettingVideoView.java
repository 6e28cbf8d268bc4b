package com.dallatia.camviewplus.remotesetting;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dallatia.camviewplus.model.data.RSChannel;

/**
 * Where a settings page shows a channel's live picture. The picture is the device SDK player's,
 * which the app does not have here: the view is a plain dark placeholder that names the channel
 * while it plays.
 */
public class RemoteSettingVideoView extends FrameLayout {
    private final TextView mLabel;
    private final VideoViewModel mVideoViewModel = new VideoViewModel();

    public RemoteSettingVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.rgb(0x20, 0x20, 0x20));
        mLabel = new TextView(context);
        mLabel.setTextColor(Color.WHITE);
        mLabel.setGravity(Gravity.BOTTOM | Gravity.START);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        mLabel.setPadding(padding, padding, padding, padding);
        addView(mLabel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public VideoViewModel getVideoViewModel() {
        return mVideoViewModel;
    }

    /**
     * Plays one channel of a device.
     */
    public class VideoViewModel {
        private RSChannel mRsChannel;

        public void setRsChannel(RSChannel rsChannel) {
            mRsChannel = rsChannel;
        }

        public void startPlay() {
            mLabel.setText(mRsChannel == null ? "" : mRsChannel.getChannelApiInfo().getName());
        }

        public void stopPlay() {
            mLabel.setText("");
        }
    }
}
