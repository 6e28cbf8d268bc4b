/*
 * View model for the AI event search form, which works in four modes chosen by searchType.
 * initData must run first: it creates the manager for the mode and hands it the device and
 * searchCallback. loadData then asks the manager for its preliminary data, and the manager's
 * onGroupCallback reaches buildList, which fills items with time, detect type, group, plate and
 * channel rows and sets dataLoaded. The channel rows share their ChannelOption objects with the
 * three private channel lists, so selections made in the form are read back by doSearch, which
 * validates them, pushes the parameters to the manager and starts it. A non-empty result is stored
 * in EventSearchCache before searchResultReady is set.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.event;

import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.LifecycleViewModel;
import com.dallatia.camviewplus.base.SingleLiveEvent;
import com.dallatia.camviewplus.model.data.RSChannel;
import com.dallatia.camviewplus.model.data.RSDefine;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.remotesetting.nat.sub.ai.event.model.EventQueryResponse;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.BaseSettingItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.CheckItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.CheckListItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.DateTimeTextItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.EditItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.MultipleChoiceItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.RecordChannelListItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SpinnerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.component.recordchannel.ChannelOption;
import com.dallatia.camviewplus.utils.LogUtil;
import com.dallatia.camviewplus.utils.ResourceUtils;
import com.dallatia.camviewplus.utils.TimeStringUtils;
import com.dallatia.network.dallatia.api.ApiChannelInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class EventSearchViewModel extends LifecycleViewModel {

    public final MutableLiveData<Boolean> searchResultReady;
    public final MutableLiveData<Boolean> dataLoaded;
    public final MutableLiveData<Boolean> loadingState;
    public final MutableLiveData<String> messageData;
    /**
     * Holds the detect-type check items, which only mode 4 fills; checkParamError reads their
     * checked state to rebuild detectTypes.
     */
    public List<CheckItem> settingCheckItems = new ArrayList<>();
    public List<MultiItemEntity> items = new ArrayList<>();
    public RSDevice device = null;
    public Calendar startDate;
    public Calendar endDate;
    public Calendar startTime;
    public Calendar endTime;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    public SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
    private static final String TAG = "EventSearchViewModel";
    /**
     * Mode 1 to 4; it picks the manager, the extra form rows, the validation rules and which
     * result list must be non-empty. It stays 1 until initData sets it.
     */
    private int searchType = 1;
    private CheckListItem groupItem;
    /**
     * These three lists hold the same ChannelOption objects shown in the form, without the "All"
     * entry, so a selection changed in the form is seen here by getSelectChannels.
     */
    private final List<ChannelOption> ipcChannelItems;
    private final List<ChannelOption> dvrChannelItems;
    private final List<ChannelOption> wirelessChannelItems;
    private List<Integer> detectTypes;
    private SearchableEventManager manager = null;
    private final EventResultCallback searchCallback;
    private SpinnerItem faultToleranceItem = null;
    private EditItem licensePlateItem = null;

    private final List<String> channelNames;

    public EventSearchViewModel() {
        ipcChannelItems = new ArrayList<>();
        dvrChannelItems = new ArrayList<>();
        wirelessChannelItems = new ArrayList<>();
        messageData = new SingleLiveEvent<>();
        dataLoaded = new SingleLiveEvent<>();
        loadingState = new SingleLiveEvent<>();
        searchResultReady = new SingleLiveEvent<>();
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        startTime = Calendar.getInstance();
        endTime = Calendar.getInstance();
        detectTypes = new ArrayList<>();
        channelNames = new ArrayList<>();
        // Given to the manager in initData; every loading, failure, result and group signal from
        // the manager arrives through this object.
        searchCallback = new EventResultCallback() {
            @Override
            public void showLoading() {
                loadingState.setValue(true);
            }

            @Override
            public void dismissLoading() {
                loadingState.setValue(false);
            }

            @Override
            public void onFailed(String msg) {
                // A failure only shows a toast; no LiveData here changes.
                ToastUtils.showShort(msg);
            }

            @Override
            public void onEventCallback(EventQueryResponse response) {
                // A response with no data, or an empty list for the current mode, returns here:
                // nothing is cached and searchResultReady is not set.
                if (checkSearchResultNull(response)) return;
                // The result screen reads the response, device and manager from the cache, so all
                // three must be stored before searchResultReady is set; the list of an earlier
                // search is dropped.
                EventSearchCache.INSTANCE.setCacheEventItemList(null);
                EventSearchCache.INSTANCE.setCachedObjInfoBean(response);
                EventSearchCache.INSTANCE.setDevice(device);
                EventSearchCache.INSTANCE.setManager(manager);
                searchResultReady.setValue(true);
            }

            @Override
            public void onGroupCallback(CheckListItem checkListItem, List<String> channelList) {
                buildList(checkListItem, channelList);
            }
        };
    }

    /**
     * Channel names come from channelList, or from the device's channel info when that list is
     * null or empty. Plain "CH" names go to the analog group on DVR and MDVR devices, to the
     * wireless group on wireless devices, and otherwise to the IP group. "IP_CH" names always go
     * to the IP group. Every option starts selected, and a group's row is added only when it holds
     * at least one channel, in the order wireless, analog, IP.
     */
    private void buildChannelItem(List<String> channelList) {
        List<String> boardList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(channelList)) {
            boardList.addAll(channelList);
        } else {
            // With no channel list and no device, boardList stays empty and no channel row gets
            // options.
            if (device != null) {
                List<RSChannel> channels = device.getChannelList();
                for (int i = 0; i < channels.size(); i++) {
                    RSChannel rsChannel = channels.get(i);
                    ApiChannelInfo.ChannelInfo channelInfo = rsChannel.getChannelApiInfo();
                    if (channelInfo != null) {
                        boardList.add(channelInfo.getChannel());
                    }
                }
            }
        }
        BaseSettingItem<List<ChannelOption>> dvrChannelItem =
                new RecordChannelListItem(
                        ItemViewType.ANALOG_CHANNEL,
                        StringUtils.getString(R.string.IDS_CHANNEL) + "->" + StringUtils.getString(R.string.IDS_ANALOG_CHANNELS));
        List<ChannelOption> dvrOptions = new ArrayList<>();
        ChannelOption dvrAllChannelItem = new ChannelOption(StringUtils.getString(R.string.IDS_ALL));
        dvrOptions.add(dvrAllChannelItem);

        BaseSettingItem<List<ChannelOption>> ipcChannelItem =
                new RecordChannelListItem(
                        ItemViewType.IP_CAMERA_CHANNEL,
                        StringUtils.getString(R.string.IDS_CHANNEL) + "->" + StringUtils.getString(R.string.IDS_IP_CAMERA));
        List<ChannelOption> ipOptions = new ArrayList<>();
        ChannelOption ipAllChannelItem = new ChannelOption(StringUtils.getString(R.string.IDS_ALL));
        ipOptions.add(ipAllChannelItem);

        BaseSettingItem<List<ChannelOption>> wirelessChannelItem =
                new RecordChannelListItem(ItemViewType.CHANNEL, StringUtils.getString(R.string.IDS_CHANNEL));
        List<ChannelOption> wirelessOptions = new ArrayList<>();
        ChannelOption wirelessAllChannelItem = new ChannelOption(StringUtils.getString(R.string.IDS_ALL));
        wirelessOptions.add(wirelessAllChannelItem);

        RSDefine.RSDeviceType deviceType = device.getmDeviceType();
        boolean isWirelessDevice = device.isWirelessDevice() || device.isLiteosWirelessDevice();
        for (int i = 0; i < boardList.size(); i++) {
            // "IP_CH1" does not start with "CH", so this pass sees only plain CH names; the IP_CH
            // names are handled in the second loop.
            if (boardList.get(i).startsWith("CH")) {
                // For example "CH12".split("CH")[1] gives "12"; getSelectChannels later parses
                // this 1-based number.
                String channelName = boardList.get(i).split("CH")[1];
                ChannelOption channelOption = new ChannelOption(channelName, false);
                channelOption.setSelected(true);
                // The device type is checked before the wireless flag, so a DVR or MDVR puts its
                // channels in the analog group even if it is also wireless.
                if (deviceType == RSDefine.RSDeviceType.DVR
                        || deviceType == RSDefine.RSDeviceType.MDVR) {
                    dvrOptions.add(channelOption);
                    dvrChannelItems.add(channelOption);
                    continue;
                }
                if (isWirelessDevice) {
                    wirelessOptions.add(channelOption);
                    wirelessChannelItems.add(channelOption);
                    continue;
                }
                // Other device types list their CH channels as IP channels, which is why
                // getSelectChannels adds no offset when the analog and wireless lists are empty.
                ipOptions.add(channelOption);
                ipcChannelItems.add(channelOption);
            }
        }
        // The wireless "All" option starts selected, like the analog and IP ones, since every
        // wireless channel starts selected.
        wirelessAllChannelItem.setSelected(true);
        wirelessChannelItem.getLabelValue().setValue(wirelessOptions);
        // Each group's row is added only when it has channels, so a device without that kind of
        // channel shows no empty row.
        if (CollectionUtils.isNotEmpty(wirelessChannelItems)) items.add(wirelessChannelItem);
        dvrAllChannelItem.setSelected(true);
        dvrChannelItem.getLabelValue().setValue(dvrOptions);
        if (CollectionUtils.isNotEmpty(dvrChannelItems)) items.add(dvrChannelItem);
        // The IP_CH channels are appended after any CH channels already placed in the IP group;
        // for example "IP_CH2" becomes option "2".
        for (int i = 0; i < boardList.size(); i++) {
            if (boardList.get(i).startsWith("IP_CH")) {
                String channelName = boardList.get(i).split("IP_CH")[1];
                ChannelOption channelOption = new ChannelOption(channelName, false);
                channelOption.setSelected(true);
                ipOptions.add(channelOption);
                ipcChannelItems.add(channelOption);
            }
        }
        ipAllChannelItem.setSelected(true);
        ipcChannelItem.getLabelValue().setValue(ipOptions);
        if (CollectionUtils.isNotEmpty(ipcChannelItems)) items.add(ipcChannelItem);
    }

    /**
     * Only mode 4 gets a detection type row: the MOTOR_VEHICLE and NON_MOTORIZED_VEHICLE checks,
     * both checked at first. They are also kept in settingCheckItems for validation.
     */
    private void buildDetectItem() {
        if (searchType == 4) {
            BaseSettingItem<List<CheckItem>> detectTypeItem =
                    new MultipleChoiceItem(
                            R.id.remote_setting_multiple_choice_checkbox,
                            ResourceUtils.getStringByResId(R.string.IDS_DETECTION_TYPE));
            List<CheckItem> detectCheckItems = new ArrayList<>();
            CheckItem typeItem1 =
                    new CheckItem(
                            DetectType.MOTOR_VEHICLE,
                            ResourceUtils.getStringByResId(R.string.IDS_MOTOR_VEHICLE));
            typeItem1.getLabelValue().setValue(true);
            detectCheckItems.add(typeItem1);
            settingCheckItems.add(typeItem1);
            CheckItem typeItem2 =
                    new CheckItem(
                            DetectType.NON_MOTORIZED_VEHICLE,
                            ResourceUtils.getStringByResId(R.string.IDS_NON_MOTORIZED_VEHICLE));
            typeItem2.getLabelValue().setValue(true);
            detectCheckItems.add(typeItem2);
            settingCheckItems.add(typeItem2);
            detectTypeItem.getLabelValue().setValue(detectCheckItems);
            items.add(detectTypeItem);
        }
    }

    /**
     * Every list is cleared first, so a repeated call rebuilds the form instead of appending
     * duplicate rows and stale channel options.
     */
    private void buildList(CheckListItem checkListItem, List<String> channelList) {
        items.clear();
        settingCheckItems.clear();
        dvrChannelItems.clear();
        ipcChannelItems.clear();
        wirelessChannelItems.clear();
        channelNames.clear();
        String date = TimeStringUtils.getNowDay();
        // The date calendars are reset to now and the time calendars to 00:00:00 and 23:59:59, so
        // the default range covers the whole current day.
        startDate.setTimeInMillis(System.currentTimeMillis());
        endDate.setTimeInMillis(System.currentTimeMillis());
        startTime.set(Calendar.HOUR_OF_DAY, 0);
        startTime.set(Calendar.MINUTE, 0);
        startTime.set(Calendar.SECOND, 0);
        endTime.set(Calendar.HOUR_OF_DAY, 23);
        endTime.set(Calendar.MINUTE, 59);
        endTime.set(Calendar.SECOND, 59);
        // These locals shadow the Calendar fields, which is why the calendars are reached through
        // this.
        String startTime = timeFormat.format(this.startTime.getTime());
        String endTime = timeFormat.format(this.endTime.getTime());
        BaseSettingItem<String> startTimeItem =
                new DateTimeTextItem(
                        ItemViewType.START_TIME, ResourceUtils.getStringByResId(R.string.IDS_START_TIME));
        // A time row keeps the date string in its label value and the time string in its
        // observable value.
        startTimeItem.getLabelValue().setValue(date);
        startTimeItem.getObservableLabelValue().set(startTime);
        items.add(startTimeItem);
        BaseSettingItem<String> endTimeItem =
                new DateTimeTextItem(
                        ItemViewType.END_TIME, ResourceUtils.getStringByResId(R.string.IDS_END_TIME));
        endTimeItem.getLabelValue().setValue(date);
        endTimeItem.getObservableLabelValue().set(endTime);
        items.add(endTimeItem);
        buildDetectItem();
        // groupItem is stored even when it is null; checkParamError then skips the group check.
        groupItem = checkListItem;
        if (checkListItem != null) {
            items.add(checkListItem);
        }
        if (searchType == 2) {
            licensePlateItem =
                    new EditItem(
                            ItemViewType.LICENSE_PLATE,
                            ResourceUtils.getStringByResId(R.string.IDS_SETTINGS_SYS_USER_LICENSE_PLATE));
            items.add(licensePlateItem);
        }
        // The channel rows are built last, so they appear after the time, detect, group and plate
        // rows.
        buildChannelItem(channelList);
        dataLoaded.setValue(true);
    }

    private boolean checkManagerNull() {
        if (manager == null) {
            LogUtil.e(TAG, "manager is null!!!");
            return true;
        }
        return false;
    }

    /**
     * Returns true and shows one toast for the first problem found: no channel selected, a bad
     * time range, no group checked (modes 1 and 2), or no detect type checked (mode 4). In mode 4
     * it also rebuilds detectTypes from the checks as a side effect.
     */
    private boolean checkParamError(List<Integer> selectChannels) {
        int toastResId;
        if (CollectionUtils.isEmpty(selectChannels)) {
            toastResId = R.string.IDS_ALERT_CHECK_CHANNEL;
        } else {
            long startTime = startDate.getTimeInMillis();
            long endTime = endDate.getTimeInMillis();
            toastResId = R.string.IDS_END_TIME_AFTER_THE_START_TIME;
            // The start date must not be after the end date, and on equal dates the start time
            // must be strictly earlier. For example, one day with 10:00:00 to 09:00:00 fails,
            // while two different dates pass whatever the times.
            if (startTime <= endTime
                    && (startDate.getTimeInMillis() != endDate.getTimeInMillis()
                    || this.startTime.getTimeInMillis() < this.endTime.getTimeInMillis())) {
                if ((searchType == 1 || searchType == 2) && groupItem != null) {
                    List<CheckItem> groupChecks = groupItem.getLabelValue().getValue();
                    // A group row without a check list skips the group check.
                    if (groupChecks != null) {
                        boolean b = false;
                        for (int i = 0; i < groupChecks.size(); i++) {
                            CheckItem checkItem = groupChecks.get(i);
                            boolean check = checkItem.getLabelValue().getValue();
                            if (check) {
                                b = true;
                                break;
                            }
                        }
                        if (!b) {
                            ToastUtils.showShort(ResourceUtils.getStringByResId(R.string.IDS_AI_GROUP_NO_EMPTY));
                            return true;
                        }
                    }
                }
                // Modes 1 to 3 pass validation here; only mode 4 goes on to check the detect
                // types.
                if (searchType != 4) {
                    return false;
                }
                // detectTypes is rebuilt from the CheckItem ids of the checked items, which are 2
                // and 7 as set in buildDetectItem.
                detectTypes.clear();
                for (int i = 0; i < settingCheckItems.size(); i++) {
                    CheckItem checkItem = settingCheckItems.get(i);
                    boolean check = checkItem.getLabelValue().getValue();
                    if (check) {
                        detectTypes.add(checkItem.getId());
                    }
                }
                if (!CollectionUtils.isEmpty(detectTypes)) {
                    return false;
                }
                // This toast is shown by the shared toast call at the end.
                toastResId = R.string.IDS_ALERT_CHECK_DETECT_TYPE;
            }
        }
        ToastUtils.showShort(ResourceUtils.getStringByResId(toastResId));
        return true;
    }

    /**
     * Modes 2, 3 and 4 need snapedObjInfo and mode 1 needs snapedFaceInfo. Any other mode only
     * needs non-null data.
     */
    private boolean checkSearchResultNull(EventQueryResponse response) {
        if (response.getData() == null) return true;
        if (searchType == 1) {
            if (CollectionUtils.isEmpty(response.getData().getSnapedFaceInfo())) return true;
        } else if (searchType == 3 || searchType == 4) {
            if (CollectionUtils.isEmpty(response.getData().getSnapedObjInfo())) return true;
        } else if (searchType == 2) {
            if (CollectionUtils.isEmpty(response.getData().getSnapedObjInfo())) return true;
        }
        return false;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        manager.clear();
    }

    /**
     * Turns the selected 1-based option names into 0-based channel indices, with the "All" entries
     * never included. Analog and wireless give name minus 1, and IP gives name plus the CH count
     * minus 1. For example, a DVR with four CH channels and IP_CH2 selected gives 2 + 4 - 1 = 5.
     */
    private List<Integer> getSelectChannels() {
        List<Integer> selectChannels = new ArrayList<>();
        if (dvrChannelItems != null) {
            for (int i = 0; i < dvrChannelItems.size(); i++) {
                ChannelOption channelOption = dvrChannelItems.get(i);
                if (channelOption.isSelected()) {
                    selectChannels.add(Integer.parseInt(channelOption.getName()) - 1);
                }
            }
        }
        if (ipcChannelItems != null) {
            // IP channels are numbered after the device's analog (or wireless) "CH" channels.
            int index = 0;
            // Where the "CH" channels are themselves the IP group (an NVR, an IPC) there is no
            // offset.
            if (!dvrChannelItems.isEmpty() || !wirelessChannelItems.isEmpty()) {
                // The offset counts CH entries across the device's full channel info list, not
                // only the names the form was built from.
                List<ApiChannelInfo.ChannelInfo> channelInfoList = device.getApiChannelInfoList();
                for (ApiChannelInfo.ChannelInfo channelInfo : channelInfoList) {
                    String channel = channelInfo.getChannel();
                    if (channel.startsWith("CH")) {
                        index += 1;
                    }
                }
            }
            for (int i = 0; i < ipcChannelItems.size(); i++) {
                ChannelOption channelOption = ipcChannelItems.get(i);
                if (channelOption.isSelected()) {
                    selectChannels.add(Integer.parseInt(channelOption.getName()) + index - 1);
                }
            }
        }
        if (wirelessChannelItems != null) {
            for (int i = 0; i < wirelessChannelItems.size(); i++) {
                ChannelOption channelOption = wirelessChannelItems.get(i);
                if (channelOption.isSelected()) {
                    selectChannels.add(Integer.parseInt(channelOption.getName()) - 1);
                }
            }
        }
        return selectChannels;
    }

    /**
     * Steps run in order: manager check, channel collection, validation, then the parameters, and
     * only then the search. detectTypes is passed after validation has refreshed it in mode 4.
     */
    public void doSearch() {
        if (checkManagerNull()) return;
        List<Integer> selectChannels = getSelectChannels();
        if (checkParamError(selectChannels)) return;
        manager.setChannelList(selectChannels);
        // The date of the date calendar and the time of the time calendar are joined as
        // "yyyy-MM-dd HH:mm:ss".
        String startTimeString = dateFormat.format(this.startDate.getTime()) + " " + timeFormat.format(this.startTime.getTime());
        manager.setStartTime(startTimeString);
        String endTimeString = dateFormat.format(this.endDate.getTime()) + " " + timeFormat.format(this.endTime.getTime());
        manager.setEndTime(endTimeString);
        manager.setDetectType(detectTypes);
        // Fault tolerance and plate are passed only in mode 2, and each only when its form item
        // exists.
        if (searchType == 2) {
            if (faultToleranceItem != null) {
                String faultTolerant = faultToleranceItem.getCheckedItem().getValue();
                // Integer.parseInt throws NumberFormatException if the checked value is not a
                // number.
                int value = Integer.parseInt(faultTolerant);
                manager.setFaultTolerant(value);
            }
            if (licensePlateItem != null) {
                String targetLicensePlate = licensePlateItem.getLabelValue().getValue();
                // The plate text is passed as entered, which may be null or empty.
                manager.setLicensePlate(targetLicensePlate);
            }
        }
        manager.doSearch();
    }

    public List<CheckItem> getSettingCheckItems() {
        return settingCheckItems;
    }

    /**
     * Must be called before loadData or doSearch, since both log an error and return while manager
     * is null. It handles searchType values 1 to 4.
     */
    public void initData(int searchType, RSDevice device) {
        this.searchType = searchType;
        this.device = device;
        switch (searchType) {
            case 1:
                manager = new FaceEventManager();
                break;
            case 2:
                manager = new PlateEventManager();
                break;
            case 3:
                manager = new ObjectEventManager();
                // Mode 3 always searches detect type 1 only. Mode 4 starts with both vehicle
                // types, which checkParamError replaces with the user's checks.
                detectTypes = new ArrayList<>();
                detectTypes.add(1);
                manager.setDetectType(detectTypes);
                break;
            case 4:
                manager = new ObjectEventManager();
                detectTypes = new ArrayList<>();
                detectTypes.add(DetectType.MOTOR_VEHICLE);
                detectTypes.add(DetectType.NON_MOTORIZED_VEHICLE);
                manager.setDetectType(detectTypes);
                break;
        }
        // Every mode gets the device and callback only after the manager has been created in the
        // switch.
        manager.setRsDevice(this.device);
        manager.setOnEventResultCallback(searchCallback);
    }

    public void loadData() {
        loadPreData();
    }

    /**
     * The manager's answer arrives through searchCallback.onGroupCallback, which builds the form
     * and sets dataLoaded.
     */
    public void loadPreData() {
        if (checkManagerNull()) return;
        manager.loadPreData();
    }

    public static class ItemViewType {
        public static final int CHANNEL = 17;
        public static final int START_TIME = 18;
        public static final int END_TIME = 19;
        public static final int RESERVED_20 = 20;
        public static final int ANALOG_CHANNEL = 21;
        public static final int IP_CAMERA_CHANNEL = 22;
        public static final int LICENSE_PLATE = 23;
        public static final int RESERVED_24 = 24;
    }

    /**
     * These ids serve as CheckItem ids in the form and are sent to the manager as detect types.
     */
    public static class DetectType {
        public static final int TYPE_1 = 1;
        public static final int MOTOR_VEHICLE = 2;
        public static final int NON_MOTORIZED_VEHICLE = 7;
    }
}
