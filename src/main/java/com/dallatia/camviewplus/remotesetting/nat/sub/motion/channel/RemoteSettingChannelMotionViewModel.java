/*
 * Loads the range, which lists each channel's allowed values, and then the current values into
 * pageData, keeping ObjectCopier's copy of them in originalData. channels lists the value channels
 * that also have a range entry, and channelIndex picks one of them. buildItems turns that
 * channel's values into rows, and the update methods write edits back into pageData. Edits and
 * copies stay local until saveChannelMotionData sends the whole pageData; a successful save renews
 * originalData. Both loading and saving hold loading at true until the reply arrives.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.motion.channel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.model.data.RSChannel;
import com.dallatia.camviewplus.remotesetting.dialog.SettingValueUtils;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.BaseRemoteSettingViewModel;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.ClickItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SeekBarItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SpinnerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SwitchItem;
import com.dallatia.camviewplus.utils.ObjectCopier;
import com.dallatia.network.aisetting.MotionApi;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.dallatia.bean.remotesetting.channel.motion.ChannelMotionBean;
import com.dallatia.network.dallatia.bean.remotesetting.channel.motion.ChannelMotionRangeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The motion detection of each channel that offers it: loads the range and then the values,
 * shows the current channel's rows, takes their edits, copies a channel's settings to others and
 * saves all channels. A refused save goes to result for the screen to explain.
 */
public class RemoteSettingChannelMotionViewModel extends BaseRemoteSettingViewModel<ChannelMotionBean> {
    private final MutableLiveData<List<MultiItemEntity>> channelMotionParamData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> noChannelSupportChannelMotionSet = new MutableLiveData<>();
    /**
     * Receives a refused save's reply whenever the device sent an error code or a per-channel
     * error code.
     */
    private final MutableLiveData<ApiResponse> result = new MutableLiveData<>();
    /**
     * The channels that offer motion detection, in the device's order.
     */
    private final List<String> channels = new ArrayList<>();
    private ChannelMotionRangeBean range;
    /**
     * A position within channels, not among the device's channels; getChannelIndex gives the
     * device position.
     */
    private int channelIndex;

    public RemoteSettingChannelMotionViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void initData() {
        queryChannelMotionRangeData(false);
    }

    public MutableLiveData<List<MultiItemEntity>> getChannelMotionParamData() {
        return channelMotionParamData;
    }

    public LiveData<Boolean> getNoChannelSupportChannelMotionSet() {
        return noChannelSupportChannelMotionSet;
    }

    public LiveData<ApiResponse> getResult() {
        return result;
    }

    /**
     * Loads range and values. A failed refresh is told through refreshResult, a failed first load
     * through loadFailed.
     */
    public void queryChannelMotionRangeData(boolean isRefresh) {
        loading.setValue(true);
        // The range reply is stored as a side effect before the values request starts, and only
        // the values reply reaches the subscriber.
        MotionApi.getMotionRange(context, device.getApiLoginInfo())
                .doOnNext(response -> range = response.getData())
                .flatMap(response -> MotionApi.getMotion(context, device.getApiLoginInfo()))
                .subscribe(response -> {
                    loading.setValue(false);
                    // A null range means the range reply carried no data; it is then treated as a
                    // failed load.
                    if (!"success".equals(response.getResult()) || response.getData() == null || range == null) {
                        onLoadFailed(isRefresh);
                        return;
                    }
                    pageData = response.getData();
                    originalData = ObjectCopier.copy(pageData);
                    channels.clear();
                    // Channels keep the order of the value map. A channel with no range entry is
                    // left out, which lets currentRange assume an entry exists.
                    for (String channel : pageData.getChannelInfo().keySet()) {
                        if (range.getChannelInfo().getItems().containsKey(channel)) {
                            channels.add(channel);
                        }
                    }
                    // With nothing to show, the screen is told and no rows are built.
                    if (channels.isEmpty()) {
                        noChannelSupportChannelMotionSet.setValue(true);
                        return;
                    }
                    // Keeps the chosen channel across a refresh unless the list shrank below it;
                    // for example, index 3 with 2 channels goes back to 0.
                    if (channelIndex >= channels.size()) {
                        channelIndex = 0;
                    }
                    buildItems();
                    if (isRefresh) {
                        refreshResult.setValue(true);
                    }
                }, e -> {
                    loading.setValue(false);
                    onLoadFailed(isRefresh);
                });
    }

    /**
     * Never missing for a listed channel, because the load keeps only channels that have a range
     * entry.
     */
    private ChannelMotionRangeBean.Items currentRange() {
        return range.getChannelInfo().getItems().get(getCurrentChannel()).getItems();
    }

    private void buildItems() {
        List<MultiItemEntity> list = new ArrayList<>();
        ChannelMotionBean.ChannelInfo info = getCurrentChannelData();
        ChannelMotionRangeBean.Items items = currentRange();
        SpinnerItem channelItem = new SpinnerItem(R.string.IDS_CHANNEL, getString(R.string.IDS_CHANNEL));
        channelItem.setItems(SettingValueUtils.channelKeyListLocale(new ArrayList<>(channels)));
        channelItem.getCheckedPosition().setValue(channelIndex);
        list.add(channelItem);
        // Each row appears only when the range offers the setting and the channel reports a value
        // for it.
        if (items.getEnable() != null && info.getEnable() != null) {
            list.add(switchItem(R.string.IDS_ENABLE, info.getEnable()));
        }
        if (items.getSensitivity() != null && info.getSensitivity() != null) {
            SpinnerItem sensitivity = new SpinnerItem(R.string.IDS_SENSITIVITY, getString(R.string.IDS_SENSITIVITY));
            for (Integer value : items.getSensitivity().getItems()) {
                sensitivity.getItems().add(String.valueOf(value));
            }
            // Values are shown as plain numbers. A value missing from the range gives position -1,
            // which updateSpinnerItem ignores.
            sensitivity.getCheckedPosition().setValue(items.getSensitivity().getItems().indexOf(info.getSensitivity()));
            list.add(sensitivity);
        }
        if (items.getSmdCamera() != null && info.getSmdCamera() != null) {
            list.add(spinner(R.string.IDS_SMD_CAMERA, items.getSmdCamera().getItems(), info.getSmdCamera()));
        }
        if (items.getSmdRecorder() != null && info.getSmdRecorder() != null) {
            list.add(spinner(R.string.IDS_SMD_RECORDER, items.getSmdRecorder().getItems(), info.getSmdRecorder()));
        }
        if (items.getNetworkSwitch() != null && info.getNetworkSwitch() != null) {
            list.add(spinner(R.string.SERVERLIST_CARD_DEVICE_SET_NETWORK_SWITCH, items.getNetworkSwitch().getItems(), info.getNetworkSwitch()));
        }
        if (items.getLightLinkage() != null && info.getLightLinkage() != null) {
            list.add(switchItem(R.string.IDS_SETTINGS_CH_MOTION_LIGHT_LINKAGE, info.getLightLinkage()));
        }
        if (items.getDistance() != null && info.getDistance() != null) {
            SeekBarItem distance = new SeekBarItem(R.string.IDS_DISTANCE, getString(R.string.IDS_DISTANCE));
            distance.setSeekParams(items.getDistance().getMin(), items.getDistance().getMax(), info.getDistance());
            list.add(distance);
        }
        // The area row depends on the range alone, with no value check.
        if (items.getRegionSetting() != null) {
            list.add(new ClickItem(R.string.IDS_AREA_SETTING, getString(R.string.IDS_AREA_SETTING)));
        }
        // Copying needs at least a second channel to copy to.
        if (channels.size() > 1) {
            list.add(new ClickItem(R.string.IDS_COPY, getString(R.string.IDS_COPY)));
        }
        channelMotionParamData.setValue(list);
    }

    private SwitchItem switchItem(@StringRes int label, Boolean value) {
        SwitchItem item = new SwitchItem(label, getString(label));
        item.getLabelValue().setValue(value);
        return item;
    }

    /**
     * A spinner over the device's values, shown with their labels and checked at value.
     */
    private SpinnerItem spinner(@StringRes int label, List<String> values, String value) {
        SpinnerItem item = new SpinnerItem(label, getString(label));
        for (String v : values) {
            // Labels are looked up for display while positions still index the raw values list, so
            // updateSpinnerItem maps a position straight back to the device's string.
            item.getItems().add(SettingValueUtils.getResource(v));
        }
        item.getCheckedPosition().setValue(values.indexOf(value));
        return item;
    }

    /**
     * The spinner of label now shows position; the channel spinner shows that channel's rows.
     */
    public void updateSpinnerItem(@StringRes int label, Integer position) {
        // Negative positions come from values that are not in the range.
        if (position == null || position < 0) {
            return;
        }
        ChannelMotionBean.ChannelInfo info = getCurrentChannelData();
        ChannelMotionRangeBean.Items items = currentRange();
        switch (label) {
            case R.string.IDS_CHANNEL:
                // A position equal to channelIndex changes nothing, so repeated reports of the
                // same choice do not rebuild the rows.
                if (position != channelIndex) {
                    channelIndex = position;
                    buildItems();
                }
                break;
            case R.string.IDS_SENSITIVITY:
                // Looks the position up in the same range list the spinner was filled from; for
                // example, position 2 of [1, 2, 3, 4] stores 3.
                info.setSensitivity(items.getSensitivity().getItems().get(position));
                break;
            case R.string.IDS_SMD_CAMERA:
                info.setSmdCamera(items.getSmdCamera().getItems().get(position));
                break;
            case R.string.IDS_SMD_RECORDER:
                info.setSmdRecorder(items.getSmdRecorder().getItems().get(position));
                break;
            case R.string.SERVERLIST_CARD_DEVICE_SET_NETWORK_SWITCH:
                info.setNetworkSwitch(items.getNetworkSwitch().getItems().get(position));
                break;
            default:
                break;
        }
    }

    public void updateSwitchItemValue(@StringRes int label, Boolean value) {
        if (label == R.string.IDS_ENABLE) {
            getCurrentChannelData().setEnable(value);
        } else if (label == R.string.IDS_SETTINGS_CH_MOTION_LIGHT_LINKAGE) {
            getCurrentChannelData().setLightLinkage(value);
        }
    }

    public void updateSeekBarItem(@StringRes int label, Integer value) {
        if (label == R.string.IDS_DISTANCE) {
            getCurrentChannelData().setDistance(value);
        }
    }

    public boolean checkChannelMotionDataChanged() {
        return isDataChanged();
    }

    /**
     * Saves every channel. Success is told here, and closes the screen when exit is set; a refusal
     * goes to result.
     */
    public void saveChannelMotionData(boolean exit) {
        loading.setValue(true);
        // Sends the values of every channel, including channels edited earlier or filled by a
        // copy, not only the current one.
        MotionApi.setMotion(context, device.getApiLoginInfo(), pageData).subscribe(response -> {
            loading.setValue(false);
            if ("success".equals(response.getResult())) {
                // Renewed only on success, so after a failure the edits still differ from
                // originalData.
                originalData = ObjectCopier.copy(pageData);
                ToastUtils.showShort(R.string.IDS_SAVE_SUCCESS);
                if (exit) {
                    saveSuccess.setValue(true);
                }
            } else if (response.getErrorCode() == null && response.getChErrorCode() == null) {
                ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
            } else {
                result.setValue(response);
            }
        }, e -> {
            loading.setValue(false);
            ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
        });
    }

    public ChannelMotionBean.ChannelInfo getCurrentChannelData() {
        return pageData.getChannelInfo().get(getCurrentChannel());
    }

    public String getCurrentChannel() {
        // Valid only after a load has found at least one channel.
        return channels.get(channelIndex);
    }

    /**
     * The current channel's place among the device's channels, which the region screen plays.
     */
    public int getChannelIndex() {
        // Matched by channel name. If the device lists channels a, b and c and only a and c offer
        // motion detection, index 1 (c) gives 2.
        List<RSChannel> deviceChannels = device.getChannelList();
        for (int i = 0; deviceChannels != null && i < deviceChannels.size(); i++) {
            if (deviceChannels.get(i).getChannelApiInfo().getChannel().equals(getCurrentChannel())) {
                return i;
            }
        }
        // With no match, the index among motion channels is returned instead.
        return channelIndex;
    }

    public List<String> getSupportCopyChannels() {
        // A fresh list, so the caller can change it without touching channels.
        return new ArrayList<>(channels);
    }

    /**
     * Gives each target channel the motion settings of the source; they are sent with the next
     * save.
     */
    public void copyChannelMotionParams(String sourceChannel, ArrayList<String> targetChannels) {
        ChannelMotionBean.ChannelInfo source = pageData.getChannelInfo().get(sourceChannel);
        for (String channel : targetChannels) {
            // Each target's entry is replaced with what ObjectCopier.copy returns for the source,
            // and a target missing from pageData is added.
            pageData.getChannelInfo().put(channel, ObjectCopier.copy(source));
        }
    }
}
