package com.dallatia.camviewplus.live;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.Observable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.customwidget.faceintelligence.faceintelligenceview.LoadInterface;
import com.dallatia.camviewplus.databinding.DevChannelLayoutBinding;
import com.dallatia.camviewplus.model.data.DeviceRepostiory;
import com.dallatia.camviewplus.model.data.RSChannel;
import com.dallatia.camviewplus.model.data.RSDefine;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.utils.FaceIntelligenceUtil;
import com.dallatia.camviewplus.utils.FloodLightUtils;
import com.dallatia.camviewplus.utils.LogUtil;
import com.dallatia.camviewplus.utils.statusbar.StatusBarUtils;
import com.dallatia.network.dallatia.bean.ChannelRequestBean;
import com.dallatia.network.remote.api.AiSettingApi;
import com.dallatia.sdkwrapper.functions.JniHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The live view of a device, opened from the device list with "DevicePrimaryKey" (and, for
 * remote playback, EXTRA_PLAYBACK with EXTRA_CHANNEL_NO). This build has no video: a plain
 * placeholder stands where the picture would be. Below it (beside it in landscape) the floodlight,
 * siren and red-blue light switches of the open channel, and the channel header and list
 * (DevChannelLayoutBinding). The live view (not playback) of a device reached through the SDK holds the face-param session
 * (FaceIntelligenceUtil) of the channel it shows while that channel shows AI.
 */
public class LiveActivity extends AppCompatActivity implements LoadInterface {
    private static final String TAG = "LiveActivity";
    public static final String EXTRA_CHANNEL_NO = "channelNo";
    public static final String EXTRA_PLAYBACK = "isPlayBack";

    private RSDevice mDevice;
    private LiveViewModel mViewModel;
    private DevChannelLayoutBinding mBinding;
    private TextView mPlaceholder;
    private TextView mFloodLight;
    private TextView mSiren;
    private TextView mRedBlueLight;
    private View mProgress;
    private RSChannel mWatchedChannel;
    /**
     * The channel that opens once the device is connected: EXTRA_CHANNEL_NO, or the one open as
     * the screen was recreated (0 for none).
     */
    private int mChannelNo;

    private final Observable.OnPropertyChangedCallback mChannelCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            showChannel();
        }
    };

    private final Observable.OnPropertyChangedCallback mConnectedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            showDevice();
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        mDevice = DeviceRepostiory.INSTANCE.getDeviceByPrimaryKey(getIntent().getLongExtra("DevicePrimaryKey", -1));
        if (mDevice == null) {
            finish();
            return;
        }
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.<TextView>findViewById(R.id.tv_title).setText(isPlayBack() ? R.string.LIVE_PLAYBACK : R.string.REMOTESETTING_DEVICE_LIVE);
        ImageView back = findViewById(R.id.iv_title_menu);
        back.setImageResource(R.drawable.ic_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(v -> onBackPressed());
        StatusBarUtils.setDrawable(this, getResources().getDrawable(R.drawable.shape_statusbar_bg, getTheme()));
        mPlaceholder = findViewById(R.id.tv_live_placeholder);
        mFloodLight = findViewById(R.id.tv_floodlight);
        mSiren = findViewById(R.id.tv_siren);
        mRedBlueLight = findViewById(R.id.tv_red_blue_light);
        mProgress = findViewById(R.id.pb_live);
        mFloodLight.setOnClickListener(v -> switchFloodLight(true));
        mSiren.setOnClickListener(v -> switchFloodLight(false));
        mRedBlueLight.setOnClickListener(v -> switchRedBlueLight());

        mViewModel = new LiveViewModel(this, mDevice);
        mViewModel.viewStatus.isLand.set(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        mViewModel.mVideoViewModel.get().mSelectedChannelDevChName.addOnPropertyChangedCallback(mChannelCallback);
        mBinding = DevChannelLayoutBinding.bind(findViewById(R.id.dev_channel));
        mBinding.setViewmodel(mViewModel);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDevice.isConnected.addOnPropertyChangedCallback(mConnectedCallback);
        mChannelNo = savedInstanceState != null ? savedInstanceState.getInt(EXTRA_CHANNEL_NO) : getIntent().getIntExtra(EXTRA_CHANNEL_NO, 1);
        showDevice();
        if (!mDevice.isConnected.get()) {
            mDevice.login();
        }
    }

    /**
     * Keeps the open channel (or none) across a recreation, such as turning the phone; before the
     * device is connected, the one that would open.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        RSChannel channel = mViewModel.getSelectedChannel();
        outState.putInt(EXTRA_CHANNEL_NO, channel != null ? channel.getModel().getChannelNO() : mDevice.isConnected.get() ? 0 : mChannelNo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDevice != null) {
            mDevice.isConnected.removeOnPropertyChangedCallback(mConnectedCallback);
            watch(null);
        }
    }

    private boolean isPlayBack() {
        return getIntent().getBooleanExtra(EXTRA_PLAYBACK, false);
    }

    /**
     * The device's state and channels; once it is connected, the asked-for (or kept) or first
     * channel opens, none when none was kept.
     */
    private void showDevice() {
        boolean connected = mDevice.isConnected.get();
        this.<TextView>findViewById(R.id.tv_dev_status).setText(getString(R.string.LIVE_DEVICE_STATUS,
                mDevice.getModel().getAddress(), getString(connected ? R.string.SERVERLIST_CONNECTED : R.string.SERVERLIST_NOT_CONNECTED)));
        mBinding.recyclerView.setAdapter(new ChannelAdapter());
        if (connected && mViewModel.getSelectedChannel() == null && mChannelNo != 0 && !mDevice.getChannelList().isEmpty()) {
            RSChannel open = mDevice.getChannelList().get(0);
            for (RSChannel channel : mDevice.getChannelList()) {
                if (channel.getModel().getChannelNO() == mChannelNo) {
                    open = channel;
                }
            }
            mViewModel.openChannel(open);
        }
        showChannel();
    }

    /**
     * The open channel in the placeholder, and its switches as the device last told; the red-blue
     * light is switched over the HTTP API only.
     */
    private void showChannel() {
        RSChannel channel = mViewModel.getSelectedChannel();
        watch(channel);
        mPlaceholder.setText(channel == null ? getString(R.string.LIVE_NO_CHANNEL)
                : getString(isPlayBack() ? R.string.LIVE_PLAYBACK : R.string.REMOTESETTING_DEVICE_LIVE)
                + ": " + channel.getModel().getChannelName());
        findViewById(R.id.ll_live_switches).setVisibility(channel == null ? View.GONE : View.VISIBLE);
        mRedBlueLight.setVisibility(mDevice.isNewApi() ? View.VISIBLE : View.GONE);
        mFloodLight.setSelected(channel != null && channel.isFloodLightOn.get());
        mSiren.setSelected(channel != null && channel.isFloodAlertOn.get());
        mRedBlueLight.setSelected(channel != null && channel.isRedBlueLightOn.get());
    }

    /**
     * Follows the floodlight, siren and red-blue light state of channel (none for null), read
     * from the device as the channel opens, and starts or releases the face-param session.
     */
    private void watch(RSChannel channel) {
        if (mWatchedChannel == channel) {
            return;
        }
        if (mWatchedChannel != null) {
            mWatchedChannel.isFloodLightOn.removeOnPropertyChangedCallback(mChannelCallback);
            mWatchedChannel.isFloodAlertOn.removeOnPropertyChangedCallback(mChannelCallback);
            mWatchedChannel.isRedBlueLightOn.removeOnPropertyChangedCallback(mChannelCallback);
        }
        mWatchedChannel = channel;
        if (channel != null) {
            channel.isFloodLightOn.addOnPropertyChangedCallback(mChannelCallback);
            channel.isFloodAlertOn.addOnPropertyChangedCallback(mChannelCallback);
            channel.isRedBlueLightOn.addOnPropertyChangedCallback(mChannelCallback);
            readLights(channel);
        }
        if (!isPlayBack() && !mDevice.isNewApi()) {
            if (channel != null && channel.isShowAi()) {
                FaceIntelligenceUtil.INSTANCE.startHumanFaceParam(channel, status -> LogUtil.d(TAG, "face param session: " + status));
            } else {
                FaceIntelligenceUtil.INSTANCE.stopHumanFaceParam();
            }
        }
    }

    /**
     * Reads the channel's floodlight, siren and red-blue light from the device: the
     * Floodlight2AudioAlarm Get over the HTTP API, message 715 through the SDK (no red-blue light
     * there). A channel without them, or a device that does not answer, keeps its flags.
     */
    private void readLights(RSChannel channel) {
        if (mDevice.isNewApi()) {
            ChannelRequestBean request = new ChannelRequestBean();
            request.setChannel(channel.getChannelApiInfo().getChannel());
            mProgress.setVisibility(View.VISIBLE);
            AiSettingApi.getFloodlight2AudioAlarm(this, request, mDevice.getApiLoginInfo()).subscribe(response -> {
                dismissLoading();
                if ("success".equals(response.getResult())) {
                    channel.isFloodLightOn.set(response.getData().isFloodLightSwitch());
                    channel.isFloodAlertOn.set(response.getData().isAudioAlarmSwitch());
                    channel.isRedBlueLightOn.set(response.getData().isRedBlueLightSwitch());
                }
            }, throwable -> dismissLoading());
            return;
        }
        try {
            JSONObject key = new JSONObject();
            key.put("message", 715);
            key.put("type", channel.getModel().getChannelNO());
            String result = JniHandler.rs_query_param(mDevice.getmConnection().getDeviceId(), key.toString());
            if (result == null) {
                return;
            }
            JSONObject value = new JSONObject(result);
            channel.isFloodLightOn.set(value.getInt("FloodLightMode") != 0);
            channel.isFloodAlertOn.set(value.getInt("AudioAlarmSwitch") != 0);
        } catch (JSONException e) {
            LogUtil.d(TAG, "no floodlight on channel " + channel.getModel().getChannelNO());
        }
    }

    /**
     * Switches the open channel's floodlight (isFloodLight) or siren on the device, then shows
     * what the device holds.
     */
    private void switchFloodLight(boolean isFloodLight) {
        RSChannel channel = mViewModel.getSelectedChannel();
        if (channel == null) {
            return;
        }
        if (mDevice.isNewApi()) {
            mProgress.setVisibility(View.VISIBLE);
            FloodLightUtils.startNewApiFloodLight(channel, isFloodLight, mDevice.getApiLoginInfo(), this, this);
            return;
        }
        RSDefine.RSErrorCode code;
        try {
            code = FloodLightUtils.startFloodLight(channel, isFloodLight);
        } catch (JSONException e) {
            code = RSDefine.RSErrorCode.rs_fail;
        }
        if (code != RSDefine.RSErrorCode.rs_success) {
            ToastUtils.showShort(R.string.LIVE_SAVE_FAILED);
            return;
        }
        readLights(channel);
    }

    private void switchRedBlueLight() {
        RSChannel channel = mViewModel.getSelectedChannel();
        if (channel == null) {
            return;
        }
        boolean open = !channel.isRedBlueLightOn.get();
        mProgress.setVisibility(View.VISIBLE);
        FloodLightUtils.startNewApiRedBlueLight(channel.getChannelApiInfo().getChannel(), open, mDevice.getApiLoginInfo(), this)
                .subscribe(response -> {
                    dismissLoading();
                    if ("success".equals(response.getResult())) {
                        channel.isRedBlueLightOn.set(open);
                    } else {
                        ToastUtils.showShort(R.string.LIVE_SAVE_FAILED);
                    }
                }, throwable -> {
                    dismissLoading();
                    ToastUtils.showShort(R.string.LIVE_SAVE_FAILED);
                });
    }

    @Override
    public void dismissLoading() {
        mProgress.setVisibility(View.GONE);
    }

    /**
     * The device's channels; tapping one opens it in the window.
     */
    private class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            text.setPadding(padding, padding, padding, padding);
            text.setTextSize(16);
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            RSChannel channel = mDevice.getChannelList().get(position);
            ((TextView) holder.itemView).setText(channel.getModel().getChannelName());
            holder.itemView.setOnClickListener(v -> mViewModel.openChannel(channel));
        }

        @Override
        public int getItemCount() {
            return mDevice.getChannelList().size();
        }
    }
}
