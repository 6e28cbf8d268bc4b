package com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base;

import android.app.Application;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dallatia.camviewplus.remotesetting.nat.sub.base.BaseRemoteSettingViewModel;
import com.dallatia.camviewplus.utils.ObjectCopier;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.dallatia.bean.remotesetting.schedules.ScheduleBean;
import com.dallatia.network.dallatia.bean.remotesetting.schedules.ScheduleRangeBean;
import com.dallatia.network.dallatia.bean.remotesetting.schedules.ScheduleResponseBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * What the week-grid schedule screens share: the channels of the page, the schedule types of the
 * channel shown (one tab each) and the week of the type shown. The screen picks a channel and a
 * type, paints the week, copies a channel's schedules to others, and saves the whole page.
 */
public abstract class BaseScheduleViewModel<T> extends BaseRemoteSettingViewModel<T> {
    protected final MutableLiveData<Boolean> noChannelSupportScheduleSetting = new MutableLiveData<>();
    protected final MutableLiveData<Boolean> showScheduleTypeSwitch = new MutableLiveData<>();
    protected final MutableLiveData<Boolean> currentChannelSupportCopy = new MutableLiveData<>();
    protected final MutableLiveData<List<String>> spinnerChannelList = new MutableLiveData<>();
    protected final MutableLiveData<List<String>> scheduleTypeList = new MutableLiveData<>();
    protected final MutableLiveData<AiScheduleData> scheduleData = new MutableLiveData<>();
    private final List<String> channels = new ArrayList<>();
    private int channelIndex;
    private int typeIndex;

    public BaseScheduleViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The channels of data that the screen offers, in the device's order.
     */
    protected abstract List<String> getChannels(T data);

    /**
     * The schedules of channel in pageData, one per type, in tab order.
     */
    protected abstract List<? extends ScheduleBean> getSchedules(String channel);

    @ColorRes
    protected int getSpanColor(String type) {
        return ScheduleTypeUtils.getScheduleTypeColor(type);
    }

    /**
     * Whether each type has its own on/off switch.
     */
    protected boolean hasTypeSwitch() {
        return false;
    }

    /**
     * Copies one type's schedule of a channel onto the same type of another.
     */
    protected void copySchedule(ScheduleBean from, ScheduleBean to) {
        to.setWeek(ScheduleTypeUtils.arrayToList(ScheduleTypeUtils.listToArray(from.getWeek())));
    }

    /**
     * Loads the page: on the first load a failure offers Exit / Refresh, on a refresh it is
     * told. The channel shown stays, as the channel spinner keeps it.
     */
    protected void load(Observable<? extends ApiResponse<? extends T>> request, boolean refresh) {
        if (device == null) return;
        loading.setValue(true);
        request.subscribe(response -> {
            loading.setValue(false);
            if (!"success".equals(response.getResult()) || response.getData() == null) {
                onLoadFailed(refresh);
                return;
            }
            pageData = response.getData();
            originalData = ObjectCopier.copy(pageData);
            channels.clear();
            channels.addAll(getChannels(pageData));
            if (channels.isEmpty()) {
                noChannelSupportScheduleSetting.setValue(true);
                return;
            }
            if (channelIndex >= channels.size()) {
                channelIndex = 0;
            }
            spinnerChannelList.setValue(new ArrayList<>(channels));
            showChannel();
            showScheduleTypeSwitch.setValue(hasTypeSwitch());
            if (refresh) {
                refreshResult.setValue(true);
            }
        }, error -> {
            loading.setValue(false);
            onLoadFailed(refresh);
        });
    }

    private void showChannel() {
        List<String> types = new ArrayList<>();
        for (ScheduleBean schedule : getSchedules(getCurrentChannel())) {
            types.add(schedule.getScheduleType());
        }
        typeIndex = 0;
        currentChannelSupportCopy.setValue(getSupportCopyChannels().size() > 1);
        scheduleTypeList.setValue(types);
        showType();
    }

    protected void showType() {
        ScheduleBean schedule = getCurrentSchedule();
        if (schedule != null) {
            scheduleData.setValue(new AiScheduleData(getSpanColor(schedule.getScheduleType()), schedule.getWeek()));
        }
    }

    protected ScheduleBean getCurrentSchedule() {
        List<? extends ScheduleBean> schedules = getSchedules(getCurrentChannel());
        return typeIndex < schedules.size() ? schedules.get(typeIndex) : null;
    }

    public void selectChannel(int position) {
        if (position == channelIndex || position >= channels.size()) return;
        channelIndex = position;
        showChannel();
    }

    public void selectSubType(String type) {
        List<? extends ScheduleBean> schedules = getSchedules(getCurrentChannel());
        for (int i = 0; i < schedules.size(); i++) {
            if (schedules.get(i).getScheduleType().equals(type)) {
                typeIndex = i;
                showType();
                return;
            }
        }
    }

    /**
     * The week painted for the type shown.
     */
    protected void updateSchedule(List<List<Integer>> week) {
        ScheduleBean schedule = getCurrentSchedule();
        if (schedule != null) {
            schedule.setWeek(week);
        }
    }

    public String getCurrentChannel() {
        return channels.isEmpty() ? "" : channels.get(channelIndex);
    }

    public List<String> getSupportCopyChannels() {
        return new ArrayList<>(channels);
    }

    /**
     * Gives each target channel the schedules of srcChannel, type by type; saved with the page.
     */
    public void copyChannelScheduleParams(String srcChannel, ArrayList<String> channelNames) {
        if (pageData == null || srcChannel == null || channelNames == null) return;
        for (String target : channelNames) {
            for (ScheduleBean to : getSchedules(target)) {
                for (ScheduleBean from : getSchedules(srcChannel)) {
                    if (from.getScheduleType().equals(to.getScheduleType())) {
                        copySchedule(from, to);
                    }
                }
            }
        }
    }

    /**
     * The channels of data that range offers, in the range's order.
     */
    protected static List<String> getRangeChannels(ScheduleRangeBean range, ScheduleResponseBean data) {
        List<String> channels = new ArrayList<>();
        if (range.getChannelInfo() != null && data.getChannelInfo() != null) {
            for (String channel : range.getChannelInfo().keySet()) {
                if (data.getChannelInfo().containsKey(channel)) {
                    channels.add(channel);
                }
            }
        }
        return channels;
    }

    /**
     * The schedules of channel in data whose types range offers for it.
     */
    protected static List<ScheduleBean> getRangeSchedules(ScheduleRangeBean range, ScheduleResponseBean data, String channel) {
        List<ScheduleBean> schedules = new ArrayList<>();
        List<String> types = range.getChannelInfo() == null ? null : range.getChannelInfo().get(channel);
        List<ScheduleBean> all = data.getChannelInfo() == null ? null : data.getChannelInfo().get(channel);
        if (types != null && all != null) {
            for (ScheduleBean schedule : all) {
                if (types.contains(schedule.getScheduleType())) {
                    schedules.add(schedule);
                }
            }
        }
        return schedules;
    }

    public MutableLiveData<Boolean> getNoChannelSupportScheduleSetting() {
        return noChannelSupportScheduleSetting;
    }

    public MutableLiveData<Boolean> getShowScheduleTypeSwitch() {
        return showScheduleTypeSwitch;
    }

    public MutableLiveData<Boolean> getCurrentChannelSupportCopy() {
        return currentChannelSupportCopy;
    }

    public MutableLiveData<List<String>> getSpinnerChannelList() {
        return spinnerChannelList;
    }

    public MutableLiveData<List<String>> getScheduleTypeList() {
        return scheduleTypeList;
    }
}
