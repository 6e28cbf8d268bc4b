/*
 * Drives the alarm schedule screen in one of two modes, chosen in initData by whether a channel
 * was set first. With no channel it fetches the alarm schedule range, keeps it in rangeBean, then
 * fetches the alarm schedule, and shows only the channels and types the range allows. With a
 * channel it fetches that channel's deterrence schedule for the channel's schedule type, adds an
 * on/off switch per type and draws every type in one colour. pageData holds a ScheduleResponseBean
 * or a DeterrenceScheduleBean, and each override branches on that runtime type. The save method
 * called must match the mode that was loaded, or its cast fails.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.schedules.alarm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.remotesetting.model.ScheduleChannel;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.AiScheduleData;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.BaseScheduleViewModel;
import com.dallatia.network.aisetting.ScheduleApi;
import com.dallatia.network.dallatia.api.ApiLoginInfo;
import com.dallatia.network.dallatia.bean.remotesetting.channel.deterrence.DeterrenceScheduleBean;
import com.dallatia.network.dallatia.bean.remotesetting.schedules.ScheduleBean;
import com.dallatia.network.dallatia.bean.remotesetting.schedules.ScheduleRangeBean;
import com.dallatia.network.dallatia.bean.remotesetting.schedules.ScheduleResponseBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The alarm schedule of the channels (a tab per alarm type), or, once a channel of a deterrence
 * is selected, that channel's floodlight, warning-light or siren schedule, where each type also
 * has an on/off switch. pageData is a ScheduleResponseBean or a DeterrenceScheduleBean.
 */
public class RemoteSettingAlarmScheduleViewModel extends BaseScheduleViewModel<Object> {
    /**
     * Null selects alarm mode; it must be set before initData. In deterrence mode getChannels may
     * fill in its channel name.
     */
    private ScheduleChannel selectedChannel;
    /**
     * Set only inside the range request, before the schedule request starts, so it is in place
     * when load's success handler calls getChannels and getSchedules.
     */
    private ScheduleRangeBean rangeBean;

    public RemoteSettingAlarmScheduleViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Edits the schedule of the deterrence named by the channel's schedule type, of that channel.
     */
    public void setSelectedChannel(ScheduleChannel selectedChannel) {
        this.selectedChannel = selectedChannel;
    }

    @Override
    public void initData() {
        // The mode is fixed here by whether setSelectedChannel was called first.
        if (selectedChannel == null) {
            queryAlarmScheduleRangeData(false);
        } else {
            queryFloodlightScheduleData(false);
        }
    }

    public void queryAlarmScheduleRangeData(boolean refresh) {
        if (device == null) return;
        ApiLoginInfo loginInfo = device.getApiLoginInfo();
        // The schedule request starts only after the range request succeeds. An exception thrown
        // inside flatMap reaches load's error handler, so a missing range fails the page like any
        // other load error.
        load(ScheduleApi.getAlarmScheduleRange(context, loginInfo).flatMap(range -> {
            if (range.getData() == null) {
                throw new IOException("no alarm schedule range: " + range.getErrorCode());
            }
            rangeBean = range.getData();
            return ScheduleApi.getAlarmSchedule(context, loginInfo);
        }), refresh);
    }

    public void queryFloodlightScheduleData(boolean refresh) {
        if (device == null) return;
        // Needs selectedChannel to be set; its schedule type names the deterrence to fetch.
        load(ScheduleApi.getDeterrenceSchedule(context, selectedChannel.getScheduleType(), device.getApiLoginInfo()), refresh);
    }

    public void saveAlarmScheduleData(boolean exit) {
        if (pageData == null) return;
        // The cast holds only when the page was loaded in alarm mode.
        save(ScheduleApi.setAlarmSchedule(context, (ScheduleResponseBean) pageData, device.getApiLoginInfo()), exit);
    }

    public void saveFloodLightScheduleData(boolean exit) {
        if (pageData == null) return;
        save(ScheduleApi.setDeterrenceSchedule(context, selectedChannel.getScheduleType(),
                (DeterrenceScheduleBean) pageData, device.getApiLoginInfo()), exit);
    }

    @Override
    protected List<String> getChannels(Object data) {
        if (data instanceof DeterrenceScheduleBean) {
            DeterrenceScheduleBean deterrence = (DeterrenceScheduleBean) data;
            // Takes the first key of channelInfo, so the channel picked depends on the iteration
            // order of that map.
            if (TextUtils.isEmpty(selectedChannel.getChannelName()) && deterrence.getChannelInfo() != null
                    && !deterrence.getChannelInfo().isEmpty()) {
                // opened with no channel (the menu's row): the first channel that the page lists
                selectedChannel.setChannelName(deterrence.getChannelInfo().keySet().iterator().next());
            }
            // At most one channel is offered: the selected one if the page has it. Otherwise the
            // list is empty and load reports that no channel supports schedule setting.
            return deterrence.getChannelInfo() != null && deterrence.getChannelInfo().containsKey(selectedChannel.getChannelName())
                    ? Collections.singletonList(selectedChannel.getChannelName()) : Collections.emptyList();
        }
        // Keeps the range's channels that the data also has, in the range's order. For example,
        // range CH1, CH2 with data CH2, CH3 gives [CH2].
        return getRangeChannels(rangeBean, (ScheduleResponseBean) data);
    }

    @Override
    protected List<? extends ScheduleBean> getSchedules(String channel) {
        if (pageData instanceof DeterrenceScheduleBean) {
            return getChannelScheduleBeanList(channel);
        }
        return getRangeSchedules(rangeBean, (ScheduleResponseBean) pageData, channel);
    }

    private List<DeterrenceScheduleBean.TimeScheduleBean.ScheduleBean> getChannelScheduleBeanList(String channel) {
        // When the page has no entry for the channel, this gives a fresh empty list.
        DeterrenceScheduleBean.TimeScheduleBean timeSchedule = pageData instanceof DeterrenceScheduleBean
                && ((DeterrenceScheduleBean) pageData).getChannelInfo() != null
                ? ((DeterrenceScheduleBean) pageData).getChannelInfo().get(channel) : null;
        return timeSchedule == null || timeSchedule.getSchedule() == null ? new ArrayList<>() : timeSchedule.getSchedule();
    }

    /**
     * The deterrence schedules of the channel shown, in tab order.
     */
    public List<DeterrenceScheduleBean.TimeScheduleBean.ScheduleBean> getChannelScheduleBeanList() {
        return getChannelScheduleBeanList(getCurrentChannel());
    }

    @Override
    public List<String> getSupportCopyChannels() {
        // In deterrence mode the copy targets are all of the page's channels, not just the single
        // channel shown. So copy is offered once the page has two or more channels.
        if (pageData instanceof DeterrenceScheduleBean && ((DeterrenceScheduleBean) pageData).getChannelInfo() != null) {
            return new ArrayList<>(((DeterrenceScheduleBean) pageData).getChannelInfo().keySet());
        }
        return super.getSupportCopyChannels();
    }

    @Override
    protected int getSpanColor(String type) {
        // Every deterrence type is drawn in the same colour, whatever its type.
        return pageData instanceof DeterrenceScheduleBean ? R.color.timebar_time_color_normal : super.getSpanColor(type);
    }

    @Override
    protected boolean hasTypeSwitch() {
        return pageData instanceof DeterrenceScheduleBean;
    }

    @Override
    protected void copySchedule(ScheduleBean from, ScheduleBean to) {
        super.copySchedule(from, to);
        // Deterrence schedules also carry the on/off state, so it is copied along with the week.
        // The cast of to holds because copyChannelScheduleParams pairs schedules from the same
        // page.
        if (from instanceof DeterrenceScheduleBean.TimeScheduleBean.ScheduleBean) {
            ((DeterrenceScheduleBean.TimeScheduleBean.ScheduleBean) to)
                    .setOpen(((DeterrenceScheduleBean.TimeScheduleBean.ScheduleBean) from).getOpen());
        }
    }

    /**
     * Switches the deterrence on or off for the type of tab.
     */
    public void updateSwitch(int tab, boolean open) {
        List<DeterrenceScheduleBean.TimeScheduleBean.ScheduleBean> schedules = getChannelScheduleBeanList();
        // tab is the index into the current channel's deterrence list; a tab past its end is
        // ignored.
        if (tab < schedules.size()) {
            schedules.get(tab).setOpen(open);
        }
    }

    public void updateAlarmScheduleData(List<List<Integer>> week) {
        // Changes the week of the type shown, on the channel shown.
        updateSchedule(week);
    }

    public boolean checkAlarmScheduleDataChanged() {
        return isDataChanged();
    }

    public MutableLiveData<AiScheduleData> getAlarmScheduleData() {
        return scheduleData;
    }
}
