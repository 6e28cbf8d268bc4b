/*
 * Shows and edits the siren settings of a device's channels. querySirenDataRange fetches the range
 * and then the values, keeps the channels present in both, and builds the rows of the channel at
 * channelIndex into sirenParamData. The row callbacks write straight into pageData's entry for the
 * shown channel. Because of that, edits made on several channels add up, and saveSirenData sends
 * them all at once; switching channels only rebuilds the rows. Rows are the channel, then the
 * switch, sound, volume and duration where the range offers them, then the schedule row.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.siren;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.BaseRemoteSettingViewModel;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.ClickItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SeekBarItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SpinnerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SwitchItem;
import com.dallatia.camviewplus.utils.ObjectCopier;
import com.dallatia.network.aisetting.SirenApi;
import com.dallatia.network.dallatia.api.ApiLoginInfo;
import com.dallatia.network.dallatia.bean.remotesetting.channel.siren.SirenRangeBean;
import com.dallatia.network.dallatia.bean.remotesetting.channel.siren.SirenResponseBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The siren of each channel that has one: the rows of the channel shown (channel, switch, sound,
 * volume, duration and a row that opens its schedule), built from the range and the values.
 */
public class RemoteSettingSirenViewModel extends BaseRemoteSettingViewModel<SirenResponseBean> {
    /**
     * Each build replaces the whole list, so observers always get a complete set of rows for one
     * channel.
     */
    private final MutableLiveData<List<MultiItemEntity>> sirenParamData = new MutableLiveData<>(new ArrayList<>());
    /**
     * Stays false until a load succeeds with at least one channel; nothing here sets it back to
     * false.
     */
    private final MutableLiveData<Boolean> saveEnable = new MutableLiveData<>(false);
    /**
     * Set to true when no channel appears in both the range and the values; it is never reset.
     */
    private final MutableLiveData<Boolean> noChannelSupportSiren = new MutableLiveData<>();
    /**
     * Names in the order the range's map iterates them, kept only when the values hold the same
     * channel; channelIndex points into this list.
     */
    private final List<String> channels = new ArrayList<>();
    private SirenRangeBean rangeBean;
    /**
     * Kept across refreshes so the same position stays shown; querySirenDataRange resets it to 0
     * when a refresh returns fewer channels.
     */
    private int channelIndex;

    public RemoteSettingSirenViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void initData() {
        querySirenDataRange(false);
    }

    /**
     * Loads the range, then the values; on the first load a failure offers Exit / Refresh, on a
     * refresh it is told.
     */
    public void querySirenDataRange(boolean refresh) {
        if (device == null) return;
        ApiLoginInfo loginInfo = device.getApiLoginInfo();
        // Both the success and the error branch clear the flag again.
        loading.setValue(true);
        SirenApi.getSirenRange(context, loginInfo).flatMap(range -> {
            // A missing range or range channel map throws, so the values are never requested and
            // the error branch reports the failure.
            if (range.getData() == null || range.getData().getChannelInfo() == null) {
                throw new IOException("no siren range: " + range.getErrorCode());
            }
            rangeBean = range.getData();
            return SirenApi.getSiren(context, loginInfo);
        }).subscribe(response -> {
            loading.setValue(false);
            if (!"success".equals(response.getResult()) || response.getData() == null
                    || response.getData().getChannelInfo() == null) {
                onLoadFailed(refresh);
                return;
            }
            pageData = response.getData();
            // Baseline copy taken before any edit; the change check compares pageData against it.
            originalData = ObjectCopier.copy(pageData);
            channels.clear();
            // Channel intersection: a channel only in the range, or only in the values, gets no
            // rows.
            for (String channel : rangeBean.getChannelInfo().keySet()) {
                if (pageData.getChannelInfo().containsKey(channel)) {
                    channels.add(channel);
                }
            }
            // With no channel, no rows are built, the rows of an earlier load stay, and
            // refreshResult is not set.
            if (channels.isEmpty()) {
                noChannelSupportSiren.setValue(true);
                return;
            }
            // Example: channelIndex 2 after a refresh that keeps two channels falls back to 0, the
            // first channel.
            if (channelIndex >= channels.size()) {
                channelIndex = 0;
            }
            buildItems();
            saveEnable.setValue(true);
            if (refresh) {
                refreshResult.setValue(true);
            }
        }, error -> {
            loading.setValue(false);
            onLoadFailed(refresh);
        });
    }

    private void buildItems() {
        // Needs a non-empty channels list; otherwise getChannelName gives "" and both lookups
        // return null.
        SirenRangeBean.ChannelRange range = rangeBean.getChannelInfo().get(getChannelName());
        SirenResponseBean.ChannelBean siren = pageData.getChannelInfo().get(getChannelName());
        List<MultiItemEntity> items = new ArrayList<>();
        SpinnerItem channelItem = new SpinnerItem(R.id.remote_setting_spinner_item, getString(R.string.IDS_CHANNEL));
        // A copy, so clearing channels on a refresh does not change the list of the spinner
        // already shown.
        channelItem.setItems(new ArrayList<>(channels));
        channelItem.getCheckedPosition().setValue(channelIndex);
        items.add(channelItem);
        if (range.getSirenSwitch() != null) {
            SwitchItem switchItem = new SwitchItem(R.id.remote_setting_switch_item, getString(R.string.IDS_SIREN));
            // A null switch value shows as off.
            switchItem.getLabelValue().setValue(Boolean.TRUE.equals(siren.getSirenSwitch()));
            items.add(switchItem);
        }
        if (range.getSirenType() != null && range.getSirenType().getItems() != null) {
            SpinnerItem typeItem = new SpinnerItem(R.id.remote_setting_spinner_item, getString(R.string.IDS_SIREN_TYPE));
            typeItem.setItems(new ArrayList<>(range.getSirenType().getItems()));
            // -1 when the channel's current sound is not among the range's items.
            typeItem.getCheckedPosition().setValue(range.getSirenType().getItems().indexOf(siren.getSirenType()));
            items.add(typeItem);
        }
        if (range.getVolume() != null) {
            SeekBarItem volumeItem = new SeekBarItem(R.id.remote_setting_seekbar_item, getString(R.string.IDS_SIREN_VOLUME));
            // Seek bar bounds come from the range's min and max, and its position from the
            // channel's current volume.
            volumeItem.setSeekParams(range.getVolume().getMin(), range.getVolume().getMax(), siren.getVolume());
            items.add(volumeItem);
        }
        if (range.getDuration() != null) {
            SeekBarItem durationItem = new SeekBarItem(R.id.remote_setting_seekbar_item, getString(R.string.IDS_SIREN_DURATION));
            durationItem.setSeekParams(range.getDuration().getMin(), range.getDuration().getMax(), siren.getDuration());
            items.add(durationItem);
        }
        // Always the last row, whatever the range offers.
        items.add(new ClickItem(R.id.remote_setting_skip_item, getString(R.string.IDS_SCHEDULE)));
        sirenParamData.setValue(items);
    }

    /**
     * Saves the sirens of all channels; a successful save becomes the unchanged state, and closes
     * the screen when exit is true.
     */
    public void saveSirenData(boolean exit) {
        if (pageData == null) return;
        save(SirenApi.setSiren(context, pageData, device.getApiLoginInfo()), exit);
    }

    public boolean checkSirenDataChanged() {
        return isDataChanged();
    }

    /**
     * The channel shown.
     */
    public String getChannelName() {
        // "" while no channel is known, so callers get an empty name instead of an index error.
        return channels.isEmpty() ? "" : channels.get(channelIndex);
    }

    private SirenResponseBean.ChannelBean getCurrentSiren() {
        return pageData.getChannelInfo().get(getChannelName());
    }

    /**
     * The channel row shows another channel, or the sound row picks another sound.
     */
    public void updateSpinnerItem(@StringRes int label, Integer position) {
        // Ignored before the first load, and for null or negative positions (nothing picked).
        if (pageData == null || position == null || position < 0) return;
        if (label == R.string.IDS_CHANNEL) {
            // Picking the channel already shown, or a position past the list, does not rebuild.
            if (position != channelIndex && position < channels.size()) {
                channelIndex = position;
                buildItems();
            }
        } else if (label == R.string.IDS_SIREN_TYPE) {
            // The sound list comes from the range of the shown channel, so the position matches
            // the spinner that buildItems filled.
            List<String> types = rangeBean.getChannelInfo().get(getChannelName()).getSirenType().getItems();
            if (position < types.size()) {
                getCurrentSiren().setSirenType(types.get(position));
            }
        }
    }

    public void updateSwitchItemValue(@StringRes int label, Boolean value) {
        if (pageData != null && value != null && label == R.string.IDS_SIREN) {
            // Writes only the shown channel's entry; the other channels keep their edits.
            getCurrentSiren().setSirenSwitch(value);
        }
    }

    public void updateSeekBarItemValue(@StringRes int label, Integer value) {
        if (pageData == null || value == null) return;
        if (label == R.string.IDS_SIREN_VOLUME) {
            // Volume and duration are stored as the seek bar reports them, without clamping to the
            // range here.
            getCurrentSiren().setVolume(value);
        } else if (label == R.string.IDS_SIREN_DURATION) {
            getCurrentSiren().setDuration(value);
        }
    }

    public MutableLiveData<List<MultiItemEntity>> getSirenParamData() {
        return sirenParamData;
    }

    public LiveData<Boolean> getSaveEnable() {
        return saveEnable;
    }

    public MutableLiveData<Boolean> getNoChannelSupportSiren() {
        return noChannelSupportSiren;
    }
}
