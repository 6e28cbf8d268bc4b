/*
 * Loads, shows and saves an AI function that adds a start and end time of day to the detection
 * settings of AiSetup1ViewModel, using the range, get and set paths the parent holds in mRangeApi,
 * mGetApi and mSetApi. buildItems appends the time rows to the parent's rows and recomputes
 * whether copying is offered. processTimeBean writes a picked time into the shown channel and its
 * row, and copyChannelAiParams overwrites other channels in pageData through Gson JSON trees. All
 * three work on the parent's currentChannelBean, rangeItems and pageData, which must be loaded
 * first; until then the time pick is ignored and the copy list is empty.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.setup;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.remotesetting.dialog.ChannelCopyUtils;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.TimeTextItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.system.general.bean.DateTimeBean;
import com.dallatia.network.aisetting.AiRemoteSettingApi;
import com.dallatia.network.common.model.AiChannelErrorData;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.RequestWrapper;
import com.dallatia.network.common.util.GsonUtils;
import com.dallatia.network.dallatia.bean.remotesetting.ai.setup.SetupRange2Bean;
import com.dallatia.network.dallatia.bean.remotesetting.ai.setup.SetupResponse1Bean;
import com.dallatia.network.dallatia.bean.remotesetting.ai.setup.SetupResponse2Bean;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observable;

/**
 * Backs an AI page with a time window (setup 2): an AI detection page whose channel also has a
 * start and an end time of day, and whose settings can be copied to other channels.
 */
public class AiSetup2ViewModel extends AiSetup1ViewModel {
    /**
     * The picker types of the start and the end time, as DatePickerPopupWindow hands them back.
     */
    private static final int START_TIME = 3;
    private static final int END_TIME = 4;
    /**
     * Only hour, minute and second are ever set, by setTime; the date and milliseconds stay those
     * of when the view model was created.
     */
    public Calendar mStartCalendar = Calendar.getInstance();
    public Calendar mEndCalendar = Calendar.getInstance();
    /**
     * Starts false and is recomputed on every buildItems, so it follows the channel now shown.
     */
    private final MutableLiveData<Boolean> currentChannelSupportCopy = new MutableLiveData<>(false);
    /**
     * The row is handed this same field, so setting its text updates the row without rebuilding
     * the list.
     */
    private final ObservableField<String> startTimeText = new ObservableField<>();
    private final ObservableField<String> endTimeText = new ObservableField<>();

    public AiSetup2ViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The three requests pass the path fields rather than fixed endpoints, so the same class works
     * for every function whose paths it is given.
     */
    @Override
    protected Observable<ApiResponse<SetupRange2Bean>> rangeRequest() {
        return AiRemoteSettingApi.getSetupRange2(context, device.getApiLoginInfo(), mRangeApi);
    }

    @Override
    protected Observable<ApiResponse<SetupResponse2Bean>> getRequest() {
        return AiRemoteSettingApi.getSetup2(context, device.getApiLoginInfo(), mGetApi);
    }

    @Override
    protected Observable<ApiResponse<AiChannelErrorData>> setRequest(SetupResponse1Bean data) {
        RequestWrapper<SetupResponse2Bean> request = new RequestWrapper<>();
        // pageData was loaded by getRequest as a SetupResponse2Bean, and the parent saves
        // pageData, so the cast holds for data loaded here.
        request.setData((SetupResponse2Bean) data);
        return AiRemoteSettingApi.setAiSetup2(context, request, device.getApiLoginInfo(), mSetApi);
    }

    /**
     * The rows of setup 1, then the start and end times when the channel has them.
     */
    @Override
    protected List<MultiItemEntity> buildItems() {
        List<MultiItemEntity> list = super.buildItems();
        SetupResponse1Bean.ChannelBean c = currentChannelBean;
        // A row appears only when both the range offers the time and the channel has one; setTime
        // runs first so the calendar and text hold the channel's value.
        if (rangeItems.getStartTime() != null && c.getStartTime() != null) {
            setTime(mStartCalendar, startTimeText, c.getStartTime());
            list.add(new TimeTextItem(R.id.remote_setting_time_text_item, getString(R.string.IDS_START_TIME), startTimeText));
        }
        if (rangeItems.getEndTime() != null && c.getEndTime() != null) {
            setTime(mEndCalendar, endTimeText, c.getEndTime());
            list.add(new TimeTextItem(R.id.remote_setting_time_text_item, getString(R.string.IDS_END_TIME), endTimeText));
        }
        // A null SupportCopy counts as false; all three conditions must hold, including at least
        // one channel to copy to.
        currentChannelSupportCopy.setValue(Boolean.TRUE.equals(rangeBean.getSupportCopy())
                && rangeItems.getCopyCh() != null && !getSupportCopyChannels().isEmpty());
        return list;
    }

    /**
     * Reads an "HH:mm:ss" time of day into the calendar and the row's text.
     */
    private static void setTime(Calendar calendar, ObservableField<String> text, String time) {
        // Missing minute or second parts count as 0, e.g. "08:30" gives hour 8, minute 30, second
        // 0; a part that is not a number throws NumberFormatException. The text keeps the string
        // as given.
        String[] parts = time.split(":");
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
        calendar.set(Calendar.MINUTE, parts.length > 1 ? Integer.parseInt(parts[1]) : 0);
        calendar.set(Calendar.SECOND, parts.length > 2 ? Integer.parseInt(parts[2]) : 0);
        text.set(time);
    }

    /**
     * Takes the time the user picked as the channel's start or end time.
     */
    public void processTimeBean(DateTimeBean bean) {
        // Only picker types 3 and 4 belong to this page; any other type, or no channel loaded yet,
        // leaves everything unchanged.
        if (currentChannelBean == null || (bean.getPickerType() != START_TIME && bean.getPickerType() != END_TIME)) {
            return;
        }
        // Pads each field to two digits, e.g. 7, 5, 0 gives "07:05:00"; Locale.US keeps ASCII
        // digits whatever the device locale.
        String time = String.format(Locale.US, "%02d:%02d:%02d", bean.getHour(), bean.getMinute(), bean.getSecond());
        if (bean.getPickerType() == START_TIME) {
            // The bean and the row's calendar and text are updated together, so the row shows the
            // new time without rebuilding the list.
            currentChannelBean.setStartTime(time);
            setTime(mStartCalendar, startTimeText, time);
        } else {
            currentChannelBean.setEndTime(time);
            setTime(mEndCalendar, endTimeText, time);
        }
    }

    public MutableLiveData<Boolean> getCurrentChannelSupportCopy() {
        return currentChannelSupportCopy;
    }

    /**
     * The channels that the chosen channel's settings can be copied to.
     */
    public List<String> getSupportCopyChannels() {
        // With no channel loaded this returns an empty list, which makes buildItems turn copying
        // off.
        if (currentChannelBean == null) {
            return new ArrayList<>();
        }
        return ChannelCopyUtils.getSupportCopyChannelList(device, currentChannelBean.getCopyCh(), supportAiChannels);
    }

    /**
     * Gives each target channel the settings of srcChannel, keeping its own Status, Reason and
     * CopyCh; they are sent on the next save.
     */
    public void copyChannelAiParams(String srcChannel, ArrayList<String> targetChannels) {
        // An unknown source channel or a null target list does nothing.
        SetupResponse1Bean.ChannelBean source = pageData.getChannelInfo().get(srcChannel);
        if (source == null || targetChannels == null) {
            return;
        }
        // The source is serialized once; removing these three keys means a target's own Status,
        // Reason and CopyCh survive the merge below.
        JsonObject settings = GsonUtils.getGson().toJsonTree(source).getAsJsonObject();
        settings.remove("Status");
        settings.remove("Reason");
        settings.remove("CopyCh");
        for (String channel : targetChannels) {
            SetupResponse1Bean.ChannelBean target = pageData.getChannelInfo().get(channel);
            // Unknown channels and the source itself are skipped.
            if (target != null && !channel.equals(srcChannel)) {
                JsonObject copy = GsonUtils.getGson().toJsonTree(target).getAsJsonObject();
                // Each remaining key of the source replaces the target's; keys only the target has
                // stay. Each value is deep-copied so no JSON element is shared between trees.
                settings.entrySet().forEach(entry -> copy.add(entry.getKey(), entry.getValue().deepCopy()));
                // The merged tree becomes a new bean that replaces the target's map entry.
                pageData.getChannelInfo().put(channel, GsonUtils.getGson().fromJson(copy, SetupResponse1Bean.ChannelBean.class));
            }
        }
    }
}
