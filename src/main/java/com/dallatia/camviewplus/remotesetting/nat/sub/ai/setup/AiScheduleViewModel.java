/*
 * Loads, edits and saves a device's AI schedules, or its thermal ones, through three request paths
 * that start as the AI ones. The range is fetched and kept in rangeBean before the schedules are
 * requested, because getChannels and hasTypeSwitch read it. pageData, the current channel and
 * schedule, load and save come from BaseScheduleViewModel. Each time a type is shown, showType
 * merges the weeks of the types it excludes and publishes them as MutexScheduleData.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.setup;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.AiScheduleData;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.BaseScheduleViewModel;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.MutexScheduleData;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.ScheduleTypeUtils;
import com.dallatia.network.aisetting.AiRemoteSettingApi;
import com.dallatia.network.common.model.RequestWrapper;
import com.dallatia.network.dallatia.api.ApiLoginInfo;
import com.dallatia.network.dallatia.bean.remotesetting.ai.setup.AiScheduleRangeBean;
import com.dallatia.network.dallatia.bean.remotesetting.ai.setup.AiScheduleResponseBean;
import com.dallatia.network.dallatia.bean.remotesetting.schedules.ScheduleBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The AI schedules of the channels, or the thermal ones: a tab per schedule type of the channel.
 * The half hours that the types excluding the one shown already use are locked on its grid.
 */
public class AiScheduleViewModel extends BaseScheduleViewModel<AiScheduleResponseBean> {
    /**
     * The AI schedule paths; setThermal or setAiSetUp may replace all three before loading.
     */
    private String mRangeApi = AiRemoteSettingApi.AI_SETUP_AI_SCHEDULE_RANGE_URL;
    private String mGetApi = AiRemoteSettingApi.AI_SETUP_AI_SCHEDULE_GET_URL;
    private String mSetApi = AiRemoteSettingApi.AI_SETUP_AI_SCHEDULE_SET_URL;
    private AiScheduleRangeBean rangeBean;
    private final MutableLiveData<MutexScheduleData> mutexScheduleData = new MutableLiveData<>();

    public AiScheduleViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The thermal schedules instead of the AI ones.
     */
    public void setThermal(boolean thermal) {
        if (thermal) {
            // false leaves the paths as they are; it does not restore the AI ones.
            setAiSetUp(AiRemoteSettingApi.THERMAL_SCHEDULE_RANGE_URL, AiRemoteSettingApi.THERMAL_SCHEDULE_GET_URL,
                    AiRemoteSettingApi.THERMAL_SCHEDULE_SET_URL);
        }
    }

    /**
     * The page's paths, as the menu row gives them; null keeps the ones set.
     */
    public void setAiSetUp(String rangeApi, String getApi, String setApi) {
        // All three paths must be given; if any one is null, none is changed.
        if (rangeApi != null && getApi != null && setApi != null) {
            mRangeApi = rangeApi;
            mGetApi = getApi;
            mSetApi = setApi;
        }
    }

    @Override
    public void initData() {
        queryAiScheduleRangeData(false);
    }

    public void queryAiScheduleRangeData(boolean refresh) {
        // With no device nothing is requested.
        if (device == null) return;
        ApiLoginInfo loginInfo = device.getApiLoginInfo();
        // flatMap requests the schedules only after a usable range arrives. The IOException ends
        // the chain with an error, so load gets a failure instead of data.
        load(AiRemoteSettingApi.getAiScheduleRange(context, loginInfo, mRangeApi).flatMap(range -> {
            if (range.getData() == null || range.getData().getChannelInfo() == null) {
                throw new IOException("no AI schedule range: " + range.getErrorCode());
            }
            // Kept before the schedule request goes out, so it is ready when the schedule data is
            // handled.
            rangeBean = range.getData();
            return AiRemoteSettingApi.getAiSchedule(context, loginInfo, mGetApi);
        }), refresh);
    }

    public void saveAiScheduleData(boolean exit) {
        if (pageData == null) return;
        RequestWrapper<AiScheduleResponseBean> wrapper = new RequestWrapper<>();
        // The whole pageData is sent, every channel's schedules together.
        wrapper.setData(pageData);
        save(AiRemoteSettingApi.setAiSchedule(context, wrapper, device.getApiLoginInfo(), mSetApi), exit);
    }

    /**
     * The channels the range offers that are online, in the range's order.
     */
    @Override
    protected List<String> getChannels(AiScheduleResponseBean data) {
        List<String> channels = new ArrayList<>();
        Map<String, AiScheduleResponseBean.ChannelBean> values = data.getChannelInfo();
        // Walks the range's channels, so the order follows the range, and channels found only in
        // the schedule response are left out.
        for (String channel : rangeBean.getChannelInfo().getItems().keySet()) {
            // A null schedule map gives an empty list. Otherwise a channel needs a non-null status
            // other than "Offline" and a category list.
            if (values != null && values.get(channel) != null && !"Offline".equals(values.get(channel).getStatus())
                    && values.get(channel).getCategory() != null) {
                channels.add(channel);
            }
        }
        return channels;
    }

    @Override
    protected List<? extends ScheduleBean> getSchedules(String channel) {
        AiScheduleResponseBean.ChannelBean bean = pageData.getChannelInfo().get(channel);
        // An unknown channel gives an empty list, so showType locks nothing.
        return bean == null ? Collections.emptyList() : bean.getCategory();
    }

    @Override
    protected boolean hasTypeSwitch() {
        // The switch shows only when the range offers an AISchedule for this channel and the
        // channel's data carries a value for it.
        AiScheduleRangeBean.ChannelDetail detail = rangeBean.getChannelInfo().getItems().get(getCurrentChannel());
        return detail != null && detail.getItems() != null && detail.getItems().getAISchedule() != null
                && getCurrentChannelData().getAISchedule() != null;
    }

    /**
     * Shows the week of the type, and locks the half hours of the types it excludes.
     */
    @Override
    protected void showType() {
        super.showType();
        AiScheduleResponseBean.Category category = (AiScheduleResponseBean.Category) getCurrentSchedule();
        if (category == null) {
            return;
        }
        int[][] taken = new int[0][];
        for (ScheduleBean other : getSchedules(getCurrentChannel())) {
            // Only the types named in the shown type's mutex list count. For example, a list of B,
            // with types A and B on the channel, merges only B's week. A null list locks nothing.
            if (category.getMutexType() != null && category.getMutexType().contains(other.getScheduleType())) {
                taken = union(taken, ScheduleTypeUtils.listToArray(other.getWeek()));
            }
        }
        // Published on every call, with an empty week when nothing is excluded.
        mutexScheduleData.setValue(new MutexScheduleData(ScheduleTypeUtils.arrayToList(taken)));
    }

    /**
     * Slot-wise OR of two day-by-slot grids. Each dimension takes the longer of the two inputs,
     * and any non-zero becomes 1. For example, a=[[1,0]] and b=[[0,0,2],[1]] give [[1,0,1],[1]].
     */
    private static int[][] union(int[][] a, int[][] b) {
        int[][] result = new int[Math.max(a.length, b.length)][];
        for (int day = 0; day < result.length; day++) {
            int[] x = day < a.length ? a[day] : new int[0];
            int[] y = day < b.length ? b[day] : new int[0];
            result[day] = new int[Math.max(x.length, y.length)];
            for (int slot = 0; slot < result[day].length; slot++) {
                boolean on = (slot < x.length && x[slot] != 0) || (slot < y.length && y[slot] != 0);
                result[day][slot] = on ? 1 : 0;
            }
        }
        return result;
    }

    public void updateAiScheduleData(List<List<Integer>> week) {
        updateSchedule(week);
    }

    /**
     * The channel's AI schedule switch.
     */
    public void updateSwitch(boolean on) {
        AiScheduleResponseBean.ChannelBean bean = getCurrentChannelData();
        if (bean != null && bean.getAISchedule() != null) {
            // Changed only when the device reported a switch for the channel, so no switch field
            // is added to the saved data.
            bean.setAISchedule(on);
        }
    }

    public boolean checkAiScheduleDataChanged() {
        return isDataChanged();
    }

    public AiScheduleResponseBean.ChannelBean getCurrentChannelData() {
        // null until data is loaded.
        return pageData == null ? null : pageData.getChannelInfo().get(getCurrentChannel());
    }

    public MutableLiveData<AiScheduleData> getAiScheduleData() {
        return scheduleData;
    }

    public MutableLiveData<MutexScheduleData> getAiMutexTypeScheduleData() {
        return mutexScheduleData;
    }
}
