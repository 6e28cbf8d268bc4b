package com.dallatia.camviewplus.live;

import android.app.Activity;
import android.content.Intent;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.dallatia.camviewplus.model.data.RSChannel;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.remotesetting.nat.menu.RemoteSettingNativeActivity;

/**
 * The live view of one device: its window (mVideoViewModel), what the screen shows, and what the
 * channel header's buttons do. The view has one window, so closing all channels closes it.
 */
public class LiveViewModel extends BaseObservable {

    /**
     * The screen's state: split check mode (header hidden), whether the open channel offers the
     * AI (face) view, and landscape.
     */
    public static class ViewStatus {
        public final ObservableBoolean isCheckSplit = new ObservableBoolean(false);
        public final ObservableBoolean isShowFaceView = new ObservableBoolean(false);
        public final ObservableBoolean isLand = new ObservableBoolean(false);
    }

    public final ViewStatus viewStatus = new ViewStatus();
    public final ObservableField<LiveVideoViewViewModel> mVideoViewModel = new ObservableField<>(new LiveVideoViewViewModel());
    /**
     * True while the device list is shown over the channel list.
     */
    public final ObservableBoolean showDevListObservable = new ObservableBoolean(false);
    public final ObservableBoolean isBrandedApp = new ObservableBoolean(false);

    private final Activity mActivity;
    private final RSDevice mDevice;

    public LiveViewModel(Activity activity, RSDevice device) {
        mActivity = activity;
        mDevice = device;
    }

    /**
     * The channel open in the window, or null.
     */
    public RSChannel getSelectedChannel() {
        return mVideoViewModel.get().getChannel();
    }

    public void openChannel(RSChannel channel) {
        mVideoViewModel.get().open(channel);
        viewStatus.isShowFaceView.set(channel.isShowAi());
    }

    public void onClickClose() {
        mVideoViewModel.get().close();
        viewStatus.isShowFaceView.set(false);
    }

    public void closeAllChannel() {
        onClickClose();
    }

    /**
     * Opens the device's settings, where its AI functions are set up, from live view.
     */
    public void onAI() {
        Intent intent = new Intent(mActivity, RemoteSettingNativeActivity.class);
        intent.putExtra("DevicePrimaryKey", mDevice.getModel().getPrimaryKey());
        intent.putExtra("isFromLive", true);
        mActivity.startActivity(intent);
    }

    /**
     * Opens the remote playback of the open channel.
     */
    public void intent2RemotePlayBack() {
        RSChannel channel = getSelectedChannel();
        if (channel == null) {
            return;
        }
        Intent intent = new Intent(mActivity, LiveActivity.class);
        intent.putExtra("DevicePrimaryKey", mDevice.getModel().getPrimaryKey());
        intent.putExtra(LiveActivity.EXTRA_CHANNEL_NO, channel.getModel().getChannelNO());
        intent.putExtra(LiveActivity.EXTRA_PLAYBACK, true);
        mActivity.startActivity(intent);
    }
}
