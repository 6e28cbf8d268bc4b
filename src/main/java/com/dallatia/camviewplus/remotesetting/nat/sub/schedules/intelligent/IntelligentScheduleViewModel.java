/*
 * Loads and saves the intelligent schedules of a device's channels on top of the schedule base
 * class. queryIntelligentScheduleRangeData chains two requests: it fetches the range, stores it in
 * rangeBean and then fetches the schedules, and hands that chain to the inherited load. The base
 * class calls getChannels and getSchedules, which answer from rangeBean together with the loaded
 * data. So both hooks depend on the range request having finished first. Edits from the schedule
 * grid go through updateSchedule, and the whole page is sent back wrapped in a RequestWrapper.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.schedules.intelligent;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.AiScheduleData;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.BaseScheduleViewModel;
import com.dallatia.network.aisetting.AiRemoteSettingApi;
import com.dallatia.network.common.model.RequestWrapper;
import com.dallatia.network.dallatia.api.ApiLoginInfo;
import com.dallatia.network.dallatia.bean.remotesetting.channel.intelligent.IntelligentScheduleRangeBean;
import com.dallatia.network.dallatia.bean.remotesetting.channel.intelligent.IntelligentScheduleResponseBean;
import com.dallatia.network.dallatia.bean.remotesetting.schedules.ScheduleBean;

import java.io.IOException;
import java.util.List;

/**
 * The intelligent schedules of the channels: a tab per intelligent function the range offers.
 */
public class IntelligentScheduleViewModel extends BaseScheduleViewModel<IntelligentScheduleResponseBean> {
    /**
     * Set inside the first request's flatMap before the schedule request starts, so it is in place
     * by the time the schedules reach the base class and its hooks.
     */
    private IntelligentScheduleRangeBean rangeBean;

    public IntelligentScheduleViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void initData() {
        queryIntelligentScheduleRangeData(false);
    }

    public void queryIntelligentScheduleRangeData(boolean refresh) {
        // Without a device there is no login info, so nothing is requested.
        if (device == null) return;
        ApiLoginInfo loginInfo = device.getApiLoginInfo();
        load(AiRemoteSettingApi.getIntelligentScheduleRange(context, loginInfo).flatMap(range -> {
            // A range without data throws, which turns the chain handed to load into an error; the
            // schedule request is then never made.
            if (range.getData() == null) {
                throw new IOException("no intelligent schedule range: " + range.getErrorCode());
            }
            rangeBean = range.getData();
            return AiRemoteSettingApi.getIntelligentSchedule(context, loginInfo);
        }), refresh);
    }

    public void saveIntelligentScheduleData(boolean exit) {
        if (pageData == null) return;
        // The device expects the schedule page inside a RequestWrapper, so pageData is sent as the
        // wrapper's data and not on its own.
        RequestWrapper<IntelligentScheduleResponseBean> wrapper = new RequestWrapper<>();
        wrapper.setData(pageData);
        save(AiRemoteSettingApi.setIntelligentSchedule(context, wrapper, device.getApiLoginInfo()), exit);
    }

    @Override
    protected List<String> getChannels(IntelligentScheduleResponseBean data) {
        return getRangeChannels(rangeBean, data);
    }

    @Override
    protected List<? extends ScheduleBean> getSchedules(String channel) {
        return getRangeSchedules(rangeBean, pageData, channel);
    }

    public void updateIntelligentScheduleData(List<List<Integer>> week) {
        updateSchedule(week);
    }

    public boolean checkIntelligentScheduleDataChanged() {
        return isDataChanged();
    }

    public MutableLiveData<AiScheduleData> getIntelligentScheduleData() {
        return scheduleData;
    }
}
