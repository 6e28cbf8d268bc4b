/*
 * Backs the AI alarm settings page of one remote device. It fetches the allowed value ranges, then
 * the current per-channel alarm settings, and turns the selected channel into spinner, switch,
 * channel-picker and click rows. The user's edits are applied to that channel, and all supported
 * channels are sent back on save. initData starts the chain queryDataRange, then queryData, then
 * initView, so setAiAlarmRequestInterface must supply the three interface strings first. The
 * inherited pageData holds a map from channel name to ChannelBean; currentChannel is the entry at
 * selectedIndex and channelItems its range entry. checkDataChanged compares pageData with
 * originalData, which is reset after each load and before each save.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.alarm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.SingleLiveEvent;
import com.dallatia.camviewplus.model.data.RSDefine;
import com.dallatia.camviewplus.remotesetting.dialog.ChannelCopyUtils;
import com.dallatia.camviewplus.remotesetting.dialog.SettingValueUtils;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.BaseRemoteSettingViewModel;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.BaseSettingItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.ClickItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.RecordChannelListItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SpinnerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SwitchItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.component.recordchannel.ChannelOption;
import com.dallatia.camviewplus.utils.LogUtil;
import com.dallatia.camviewplus.utils.ResourceUtils;
import com.dallatia.camviewplus.utils.ObjectCopier;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.RequestWrapper;
import com.dallatia.network.aisetting.AiRemoteSettingApi;
import com.dallatia.network.dallatia.bean.remotesetting.ai.alarm.AiAlarmSettingRangeBean;
import com.dallatia.network.dallatia.bean.remotesetting.ai.alarm.AiAlarmSettingResponseBean;

import io.reactivex.Observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The type argument makes the inherited pageData and originalData AiAlarmSettingResponseBean
 * instances, whose channel map is keyed by channel name such as CH1.
 */
public class AiAlarmSettingViewModel extends BaseRemoteSettingViewModel<AiAlarmSettingResponseBean> {

    private static final String TAG = "AiAlarmSettingViewModel";

    /**
     * Interface strings passed to the range, query and save API calls. They are only set by
     * setAiAlarmRequestInterface and are read when each request is built.
     */
    private String rangeInterface;
    private String queryInterface;
    private String saveInterface;

    /**
     * 标签：当前选中的通道索引
     */
    private int selectedIndex;
    /**
     * Channel names from getSupportAiChannelList, rebuilt after every successful query.
     * selectedIndex indexes into this list, and saveChannelData writes back only these channels.
     */
    private List<String> supportedChannels = new ArrayList<>();

    /**
     * 标签：记录当前范围
     */
    private AiAlarmSettingRangeBean rangeBean;
    /**
     * 标签：当前通道item范围
     */
    private AiAlarmSettingRangeBean.ChannelDetail.Items channelItems;
    /**
     * 标签：当前通道报警信息
     */
    private AiAlarmSettingResponseBean.ChannelBean currentChannel;

    /**
     * 标签：无通道支持Ai
     */
    private final MutableLiveData<Boolean> noChannelSupport = new SingleLiveEvent<>();
    /**
     * 标签：通道信息
     */
    private final MutableLiveData<List<MultiItemEntity>> channelParamData = new SingleLiveEvent<>();
    /**
     * Real channel names behind the 1-based option names of the split analog and IP rows. Builders
     * append, so initView clears both lists before each pair of builders. Because the record
     * section clears them after the FTP section, they end up holding the record split, which is
     * what the analog and IP cases of updateRecChannelItemValue read.
     */
    private List<String> analogChannelItems = new ArrayList<>();
    private List<String> ipChannelItems = new ArrayList<>();
    private List<String> mergedChannels = new ArrayList<>();
    /**
     * The last analog and IP record channels picked in the split rows, merged into mergedChannels
     * on each update. They are filled only by updateRecChannelItemValue and are kept across
     * channel switches.
     */
    private List<String> analogSelected = new ArrayList<>();
    private List<String> ipSelected = new ArrayList<>();

    /**
     * When true, alarm out is shown as an on/off switch, and the Copy and Trigger Alarm Out click
     * rows are left out. It takes effect at the next initView.
     */
    private boolean isAlarmOutSwitch = false;

    public AiAlarmSettingViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Builds the single FTP picture channel picker used for device types other than DVR and MDVR.
     * Option 0 is All, then one option per range entry named by its 1-based position, selected
     * when the current channel's list contains that entry. For example, range [CH1, CH2, IP1] and
     * current [CH1, IP1] give All=false, 1=true, 2=false, 3=true. It returns null when the range
     * has no FTP channel data or an empty item list.
     */
    private RecordChannelListItem genFtpPictureUploadChannelItem(){
        if(channelItems.getFtpPictureUploadChannel() == null) return null;
        if(CollectionUtils.isEmpty(channelItems.getFtpPictureUploadChannel().getAlarmOutItem().getAlarmOutItems())) return null;
        List<String> itemList = channelItems.getFtpPictureUploadChannel().getAlarmOutItem().getAlarmOutItems();
        RecordChannelListItem recordChannelListItem = new RecordChannelListItem(ChannelItemType.ftpPictureUpload, StringUtils.getString(R.string.IDS_FTP_PICTURE_UPLOAD));
        List<ChannelOption> components = new ArrayList<>();
        ChannelOption componentAll = new ChannelOption(StringUtils.getString(R.string.IDS_ALL));
        components.add(componentAll);
        boolean isAll = true;
        for (int i = 0; i < itemList.size(); i++) {
            boolean com = currentChannel.getFtpPictureUploadChannel().contains(itemList.get(i));
            if(!com) {
                isAll = false;
            }
            // The number as text is the only link back to the range entry;
            // updateRecChannelItemValue parses it and subtracts one to index the same range list.
            ChannelOption component = new ChannelOption(String.valueOf(i + 1),com);
            components.add(component);
        }
        // All is checked only when every entry is selected. An empty loop would leave it true, but
        // the empty-list check above stops that case first.
        componentAll.setSelected(isAll);
        recordChannelListItem.getLabelValue().setValue(components);
        return recordChannelListItem;
    }

    /**
     * The record-channel version of the single picker, with the same layout: All at index 0, then
     * one 1-based option per record range entry, checked when currentChannel's record list
     * contains it.
     */
    private RecordChannelListItem genRecChannelItem(){
        if (channelItems.getRecordChannel() == null) return null;
        if (CollectionUtils.isEmpty(channelItems.getRecordChannel().getRecordChannelItem().getRecordChannelItems())) return null;
        List<String> itemList = channelItems.getRecordChannel().getRecordChannelItem().getRecordChannelItems();
        RecordChannelListItem recordChannelListItem = new RecordChannelListItem(ChannelItemType.recordChannel,StringUtils.getString(R.string.IDS_RECORD_CHANNEL));
        List<ChannelOption> components = new ArrayList<>();
        ChannelOption componentAll = new ChannelOption(StringUtils.getString(R.string.IDS_ALL));
        components.add(componentAll);
        boolean isAll = true;
        for (int i = 0; i < itemList.size(); i++) {
            boolean com = currentChannel.getRecordChannel().contains(itemList.get(i));
            if(!com) {
                isAll = false;
            }
            ChannelOption component = new ChannelOption(String.valueOf(i + 1),com);
            components.add(component);
        }
        componentAll.setSelected(isAll);
        recordChannelListItem.getLabelValue().setValue(components);
        return recordChannelListItem;
    }

    /**
     * Builds the analog half of the FTP picker for DVR and MDVR devices. Only entries starting
     * with CH are used and numbered from 1, and each is appended to analogChannelItems in the same
     * order. For example, [CH1, IP1, CH2] gives options All, 1 (CH1), 2 (CH2) and
     * analogChannelItems [CH1, CH2].
     */
    private RecordChannelListItem getFtpPictureUploadChannelAnalogItem(){
        if(channelItems.getFtpPictureUploadChannel().getAlarmOutItem() == null) return null;
        if(CollectionUtils.isEmpty(channelItems.getFtpPictureUploadChannel().getAlarmOutItem().getAlarmOutItems())) return null;
        List<String> itemList = channelItems.getFtpPictureUploadChannel().getAlarmOutItem().getAlarmOutItems();
        RecordChannelListItem recordChannelListItem = new RecordChannelListItem(ChannelItemType.ftpAnalogChannel,StringUtils.getString(R.string.IDS_FTP_PICTURE_UPLOAD) + "->" + StringUtils.getString(R.string.IDS_ANALOG_CHANNELS));
        List<ChannelOption> components = new ArrayList<>();
        ChannelOption componentAll = new ChannelOption(StringUtils.getString(R.string.IDS_ALL));
        components.add(componentAll);
        boolean isAll = true;
        int ind = 1;
        for (int i = 0; i < itemList.size(); i++) {
            boolean com = currentChannel.getFtpPictureUploadChannel().contains(itemList.get(i));
            if (itemList.get(i).startsWith("CH")) {
                if(!com) isAll = false;
                ChannelOption componentAnalog = new ChannelOption(String.valueOf(ind), com);
                components.add(componentAnalog);
                analogChannelItems.add(itemList.get(i));
                ind = ind + 1;
            }
        }
        componentAll.setSelected(isAll);
        recordChannelListItem.getLabelValue().setValue(components);
        return recordChannelListItem;
    }

    /**
     * The IP half of the FTP picker. Entries starting with IP or WIFI get their own numbering from
     * 1 and are appended to ipChannelItems. With no such entries the row has only All, and
     * initView then drops it because ipChannelItems stays empty.
     */
    private RecordChannelListItem getFtpPictureUploadIpCameraChannelItem(){
        if(channelItems.getFtpPictureUploadChannel().getAlarmOutItem() == null) return null;
        if(CollectionUtils.isEmpty(channelItems.getFtpPictureUploadChannel().getAlarmOutItem().getAlarmOutItems())) return null;
        List<String> itemList = channelItems.getFtpPictureUploadChannel().getAlarmOutItem().getAlarmOutItems();
        RecordChannelListItem recordChannelListItem = new RecordChannelListItem(ChannelItemType.ftpIpCamera,StringUtils.getString(R.string.IDS_FTP_PICTURE_UPLOAD) + "->" + StringUtils.getString(R.string.IDS_IP_CAMERA));
        List<ChannelOption> components = new ArrayList<>();
        ChannelOption componentAll = new ChannelOption(StringUtils.getString(R.string.IDS_ALL));
        components.add(componentAll);
        boolean isAll = true;
        int ind = 1;
        for (int i = 0; i < itemList.size(); i++) {
            boolean com = currentChannel.getFtpPictureUploadChannel().contains(itemList.get(i));
            if (itemList.get(i).startsWith("IP") || itemList.get(i).startsWith("WIFI")) {
                if(!com) isAll = false;
                ChannelOption componentIp = new ChannelOption(String.valueOf(ind), com);
                components.add(componentIp);
                ipChannelItems.add(itemList.get(i));
                ind = ind + 1;
            }
        }
        componentAll.setSelected(isAll);
        recordChannelListItem.getLabelValue().setValue(components);
        return recordChannelListItem;
    }

    /**
     * Analog half of the record picker for DVR and MDVR. It uses the same CH prefix filter and
     * numbering as the FTP version, so option n maps to analogChannelItems.get(n - 1) once the
     * list was cleared beforehand.
     */
    private RecordChannelListItem getRecAnalogChannelItem(){
        if (channelItems.getRecordChannel().getRecordChannelItem() == null) return null;
        if (CollectionUtils.isEmpty(channelItems.getRecordChannel().getRecordChannelItem().getRecordChannelItems())) return null;
        List<String> itemList = channelItems.getRecordChannel().getRecordChannelItem().getRecordChannelItems();
        RecordChannelListItem recordChannelListItem = new RecordChannelListItem(ChannelItemType.analogChannel,StringUtils.getString(R.string.IDS_RECORD_CHANNEL) + "->" + StringUtils.getString(R.string.IDS_ANALOG_CHANNELS));
        List<ChannelOption> components = new ArrayList<>();
        ChannelOption componentAll = new ChannelOption(StringUtils.getString(R.string.IDS_ALL));
        components.add(componentAll);
        boolean isAll = true;
        int ind = 1;
        for (int i = 0; i < itemList.size(); i++) {
            boolean com = currentChannel.getRecordChannel().contains(itemList.get(i));
            if (itemList.get(i).startsWith("CH")) {
                if(!com) isAll = false;
                ChannelOption componentAnalog = new ChannelOption(String.valueOf(ind), com);
                components.add(componentAnalog);
                analogChannelItems.add(itemList.get(i));
                ind = ind + 1;
            }
        }
        componentAll.setSelected(isAll);
        recordChannelListItem.getLabelValue().setValue(components);
        return recordChannelListItem;
    }

    /**
     * IP half of the record picker, filtering on the IP or WIFI prefix and filling ipChannelItems
     * in option order.
     */
    private RecordChannelListItem getRecIpCameraChannelItem() {
        if(channelItems.getRecordChannel().getRecordChannelItem() == null) return null;
        if(CollectionUtils.isEmpty(channelItems.getRecordChannel().getRecordChannelItem().getRecordChannelItems())) return null;
        List<String> itemList = channelItems.getRecordChannel().getRecordChannelItem().getRecordChannelItems();
        RecordChannelListItem recordChannelListItem = new RecordChannelListItem(ChannelItemType.ipCamera, StringUtils.getString(R.string.IDS_RECORD_CHANNEL) + "->" + StringUtils.getString(R.string.IDS_IP_CAMERA));
        List<ChannelOption> components = new ArrayList<>();
        ChannelOption componentAll = new ChannelOption(StringUtils.getString(R.string.IDS_ALL));
        components.add(componentAll);
        boolean isAll = true;
        int ind = 1;
        for (int i = 0; i < itemList.size(); i++) {
            boolean com = currentChannel.getRecordChannel().contains(itemList.get(i));
            if (itemList.get(i).startsWith("IP") || itemList.get(i).startsWith("WIFI")) {
                if(!com) isAll = false;
                ChannelOption componentIp = new ChannelOption(String.valueOf(ind), com);
                components.add(componentIp);
                ipChannelItems.add(itemList.get(i));
                ind = ind + 1;
            }
        }
        componentAll.setSelected(isAll);
        recordChannelListItem.getLabelValue().setValue(components);
        return recordChannelListItem;
    }

    /**
     * 标签：通道配置信息
     */
    private void initView() {

        // Rebuilds every row for the selected channel from scratch and posts the list. It is run
        // after a query, a channel switch and a copy. A missing page or channel map is reported
        // through loadFailed with no rows posted.
        if (pageData == null) {
            loadFailed.setValue(true);
            return;
        }
        if (pageData.getChannelInfo() == null) {
            loadFailed.setValue(true);
            return;
        }

        // The range lookup below uses rangeBean, which queryDataRange stores before queryData
        // runs; with no supported channels channelItems keeps its earlier value.
        if (supportedChannels.size() > 0) {
            // Range details are keyed by channel name. If the selected channel has none,
            // the load is reported as failed.
            AiAlarmSettingRangeBean.ChannelDetail detail = rangeBean.getChannelInfo().getItems().get(supportedChannels.get(selectedIndex));
            if (detail != null) {
                channelItems = detail.getItems();
            } else {
                LogUtil.d(TAG, "Alarm Range Query Failed!!!");
                loadFailed.setValue(true);
                return;
            }
        }

        // Map.get returns the stored bean itself, so every update method edits pageData directly.
        // This line needs supportedChannels to be non-empty and selectedIndex in range.
        currentChannel = pageData.getChannelInfo().get(supportedChannels.get(selectedIndex));

        List<MultiItemEntity> items = new ArrayList<>();

        // The channel spinner is always the first row, and its checked position is selectedIndex.
        SpinnerItem spinnerItemChannel = new SpinnerItem(R.id.remote_setting_spinner_item, getString(R.string.IDS_CHANNEL));
        spinnerItemChannel.setItems(supportedChannels);
        spinnerItemChannel.getCheckedPosition().setValue(selectedIndex);
        items.add(spinnerItemChannel);

        // Each optional row appears only when both the range and the current value are present, so
        // a device missing a feature simply has fewer rows.
        if(channelItems.getAlarmType() != null && currentChannel.getAlarmType() != null) {
            SpinnerItem spinnerItem = new SpinnerItem(R.id.remote_setting_switch_item, getString(R.string.IDS_ALARM_TYPE));
            List<String> list = channelItems.getAlarmType().getAlarmTypeItems();
            List<String> typeList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Labels are translated one to one, so spinner positions stay aligned with the raw
                // range list that updateSpinnerItem indexes.
                typeList.add(SettingValueUtils.getAiResource(list.get(i)));
            }
            spinnerItem.setItems(typeList);
            // indexOf gives -1 when the device's current value is not in the range list.
            spinnerItem.getCheckedPosition().setValue(list.indexOf(currentChannel.getAlarmType()));
            items.add(spinnerItem);
        }
        if(channelItems.getBuzzer() != null && currentChannel.getBuzzer() != null) {
            SpinnerItem spinnerItem = new SpinnerItem(R.id.remote_setting_switch_item, getString(R.string.IDS_BUZZER));
            List<String> list = channelItems.getBuzzer().getBuzzerItems();
            List<String> buzzerList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                // Converts a seconds string into a label: 0 becomes Off, 60, 120 and 300 become 1,
                // 2 and 5 followed by the minute label, and any other value such as 30 becomes 30
                // followed by the second label.
                buzzerList.add("0".equals(list.get(i)) ? ResourceUtils.getStringByResId(R.string.IDS_OFF) : "60".equals(list.get(i)) ? "1" + getString(R.string.IDS_MINUTE) : "120".equals(list.get(i)) ? "2" + getString(R.string.IDS_MINUTE)
                        : "300".equals(list.get(i)) ? "5" + getString(R.string.IDS_MINUTE) : list.get(i) + getString(R.string.IDS_SECOND));
            }
            spinnerItem.setItems(buzzerList);
            // The checked position is taken from the raw list, not the label list, so it matches
            // the index updateSpinnerItem later maps back.
            spinnerItem.getCheckedPosition().setValue(list.indexOf(currentChannel.getBuzzer()));
            items.add(spinnerItem);
        }
        if(channelItems.getLatchTime() != null && currentChannel.getLatchTime() != null) {
            SpinnerItem spinnerItem = new SpinnerItem(R.id.remote_setting_switch_item, getString(R.string.IDS_LATCH_TIME));
            List<String> list = channelItems.getLatchTime().getLatchItems();
            List<String> latchItems = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                latchItems.add("0".equals(list.get(i)) ? ResourceUtils.getStringByResId(R.string.IDS_OFF) : "60".equals(list.get(i)) ? "1" + getString(R.string.IDS_MINUTE) : "120".equals(list.get(i)) ? "2" + getString(R.string.IDS_MINUTE)
                        : "300".equals(list.get(i)) ? "5" + getString(R.string.IDS_MINUTE) : list.get(i) + getString(R.string.IDS_SECOND));
            }
            spinnerItem.setItems(latchItems);
            // Same label and position scheme as the buzzer row, applied to latch time values.
            spinnerItem.getCheckedPosition().setValue(list.indexOf(currentChannel.getLatchTime()));
            items.add(spinnerItem);
        }
        if(channelItems.getPostRecording() != null && currentChannel.getPostRecording() != null) {
            SpinnerItem spinnerItem = new SpinnerItem(R.id.remote_setting_switch_item, getString(R.string.IDS_POST_RECORD));
            List<String> list = channelItems.getPostRecording().getPostRecordingItems();
            List<String> postRecordingItems = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                postRecordingItems.add("0".equals(list.get(i)) ? ResourceUtils.getStringByResId(R.string.IDS_OFF) : "60".equals(list.get(i)) ? "1" + getString(R.string.IDS_MINUTE) : "120".equals(list.get(i)) ? "2" + getString(R.string.IDS_MINUTE)
                        : "300".equals(list.get(i)) ? "5" + getString(R.string.IDS_MINUTE) : list.get(i) + getString(R.string.IDS_SECOND));
            }
            spinnerItem.setItems(postRecordingItems);
            // Same scheme again for post-recording values.
            spinnerItem.getCheckedPosition().setValue(list.indexOf(currentChannel.getPostRecording()));
            items.add(spinnerItem);
        }
        if(channelItems.getSendEmail() != null && currentChannel.getSendEmail() != null) {
            // The switch rows that follow show the current channel's value directly, and each is
            // changed through updateSwitchItemValue keyed by the same string resource.
            BaseSettingItem<Boolean> switchItem = new SwitchItem(R.id.remote_setting_switch_item, getString(R.string.IDS_SEND_EMAIL));
            switchItem.getLabelValue().setValue(currentChannel.getSendEmail());
            items.add(switchItem);
        }
        if(channelItems.getShowMessage() != null && currentChannel.getShowMessage() != null) {
            BaseSettingItem<Boolean> switchItem = new SwitchItem(R.id.remote_setting_switch_item, getString(R.string.IDS_SHOW_MESSAGE));
            switchItem.getLabelValue().setValue(currentChannel.getShowMessage());
            items.add(switchItem);
        }
        if(channelItems.getFullScreen() != null && currentChannel.getFullScreen() != null) {
            BaseSettingItem<Boolean> switchItem = new SwitchItem(R.id.remote_setting_switch_item, getString(R.string.IDS_FULL_SCREEN));
            switchItem.getLabelValue().setValue(currentChannel.getFullScreen());
            items.add(switchItem);
        }
        if(channelItems.getHttpListening() != null && currentChannel.getHttpListening() != null) {
            BaseSettingItem<Boolean> switchItem = new SwitchItem(R.id.remote_setting_switch_item, getString(R.string.IDS_EVENT_PUSH_PLATFORM));
            switchItem.getLabelValue().setValue(currentChannel.getHttpListening());
            items.add(switchItem);
        }
        if(isAlarmOutSwitch && channelItems.getAlarmOut() != null && currentChannel.getAlarmOut() != null) {
            BaseSettingItem<Boolean> switchItem = new SwitchItem(R.id.remote_setting_switch_item, StringUtils.getString(R.string.IDS_ALARM_OUT));
            // The alarm out switch is on when the channel has at least one alarm-out entry.
            // Turning it on writes the single entry set in updateSwitchItemValue.
            switchItem.getLabelValue().setValue(currentChannel.getAlarmOut().size() > 0);
            items.add(switchItem);
        }
        if(channelItems.getLightLinkage() != null && currentChannel.getLightLinkage() != null) {
            BaseSettingItem<Boolean> switchItem = new SwitchItem(R.id.remote_setting_switch_item, getString(R.string.IDS_FLOOD_LIGHT));
            switchItem.getLabelValue().setValue(currentChannel.getLightLinkage());
            items.add(switchItem);
        }
        if(channelItems.getEnforcerlightLinkage() != null && currentChannel.getEnforcerlightLinkage() != null) {
            BaseSettingItem<Boolean> switchItem = new SwitchItem(R.id.remote_setting_switch_item, getString(R.string.IDS_WARN_LIGHT));
            switchItem.getLabelValue().setValue(currentChannel.getEnforcerlightLinkage());
            items.add(switchItem);
        }
        if(channelItems.getSirenLinkage() != null && currentChannel.getSirenLinkage() != null) {
            BaseSettingItem<Boolean> switchItem = new SwitchItem(R.id.remote_setting_switch_item, getString(R.string.IDS_SIREN));
            switchItem.getLabelValue().setValue(currentChannel.getSirenLinkage());
            items.add(switchItem);
        }
        if(channelItems.getFtpPictureUpload() != null && currentChannel.getFtpPictureUpload() != null) {
            BaseSettingItem<Boolean> switchItem = new SwitchItem(R.id.remote_setting_switch_item, getString(R.string.IDS_FTP_PICTURE_UPLOAD));
            switchItem.getLabelValue().setValue(currentChannel.getFtpPictureUpload());
            items.add(switchItem);
        }
        if(channelItems.getFtpVideoUpload() != null && currentChannel.getFtpVideoUpload() != null) {
            BaseSettingItem<Boolean> switchItem = new SwitchItem(R.id.remote_setting_switch_item, getString(R.string.IDS_FTP_VIDEO_UPLOAD));
            switchItem.getLabelValue().setValue(currentChannel.getFtpVideoUpload());
            items.add(switchItem);
        }
        if(channelItems.getPictureToCloud() != null && currentChannel.getPictureToCloud() != null) {
            BaseSettingItem<Boolean> switchItem = new SwitchItem(R.id.remote_setting_switch_item, getString(R.string.IDS_CLOUD_PICTURE));
            switchItem.getLabelValue().setValue(currentChannel.getPictureToCloud());
            items.add(switchItem);
        }
        if(channelItems.getVideoToCloud() != null && currentChannel.getVideoToCloud() != null) {
            BaseSettingItem<Boolean> switchItem = new SwitchItem(R.id.remote_setting_switch_item, getString(R.string.IDS_CLOUD_VIDEO));
            switchItem.getLabelValue().setValue(currentChannel.getVideoToCloud());
            items.add(switchItem);
        }
        if(channelItems.getRecordEnable() != null && currentChannel.getRecordEnable() != null) {
            BaseSettingItem<Boolean> switchItem = new SwitchItem(R.id.remote_setting_switch_item, getString(R.string.IDS_ENABLE_RECORD));
            switchItem.getLabelValue().setValue(currentChannel.getRecordEnable());
            items.add(switchItem);
        }
        // 抓拍图片通道
        if(channelItems.getFtpPictureUploadChannel() != null) {
            BaseSettingItem<List<ChannelOption>> ftpPUItem = null;
            // DVR and MDVR devices get separate analog and IP pickers; other device types get one
            // combined picker.
            if (device.getmDeviceType() == RSDefine.RSDeviceType.DVR
                    || device.getmDeviceType() == RSDefine.RSDeviceType.MDVR) {
                // Both name lists must be empty before the builders run, because each builder
                // appends and option n maps to index n - 1.
                analogChannelItems.clear();
                ipChannelItems.clear();
                ftpPUItem = getFtpPictureUploadChannelAnalogItem();
                BaseSettingItem<List<ChannelOption>> ftpPUIpItem = getFtpPictureUploadIpCameraChannelItem();
                // A half counts only if its builder returned a row and found at least one channel
                // of its kind.
                boolean isAnalog = ftpPUItem != null && analogChannelItems.size() > 0;
                boolean isIpCamera = ftpPUIpItem != null && ipChannelItems.size() > 0;
                if (isAnalog && isIpCamera) {
                    items.add(ftpPUItem);
                    items.add(ftpPUIpItem);
                } else if (isAnalog){
                    // When only one kind exists, that row drops the Analog or IP suffix from its
                    // label and shows the plain FTP title.
                    ftpPUItem.setLabelText(StringUtils.getString(R.string.IDS_FTP_PICTURE_UPLOAD));
                    items.add(ftpPUItem);
                } else if (isIpCamera) {
                    ftpPUIpItem.setLabelText(StringUtils.getString(R.string.IDS_FTP_PICTURE_UPLOAD));
                    items.add(ftpPUIpItem);
                }

            } else {
                // The non-split picker indexes the full range list, handled by the
                // ftpPictureUpload case of updateRecChannelItemValue.
                ftpPUItem = genFtpPictureUploadChannelItem();
                if (ftpPUItem != null)
                    items.add(ftpPUItem);
            }
        }
        // 录像通道
        if(channelItems.getRecordChannel() != null && currentChannel.getRecordChannel() != null) {
            // Same split as the FTP section, but for record channels, and it requires the current
            // channel to have a record list.
            BaseSettingItem<List<ChannelOption>> recItem = null;
            if (device.getmDeviceType() == RSDefine.RSDeviceType.DVR
                    || device.getmDeviceType() == RSDefine.RSDeviceType.MDVR) {
                // Clearing here replaces the FTP names collected above, so after initView the
                // shared lists describe the record pickers.
                analogChannelItems.clear();
                ipChannelItems.clear();
                recItem = getRecAnalogChannelItem();
                BaseSettingItem<List<ChannelOption>> recIpItem = getRecIpCameraChannelItem();
                boolean isAnalog = recItem != null && analogChannelItems.size() > 0;
                boolean isIpCamera = recIpItem != null && ipChannelItems.size() > 0;
                if(isAnalog && isIpCamera){
                    items.add(recItem);
                    items.add(recIpItem);
                } else if (isAnalog) {
                    recItem.setLabelText(StringUtils.getString(R.string.IDS_RECORD_CHANNEL));
                    items.add(recItem);
                } else if (isIpCamera) {
                    recIpItem.setLabelText(StringUtils.getString(R.string.IDS_RECORD_CHANNEL));
                    items.add(recIpItem);
                }

            } else {
                recItem = genRecChannelItem();
                if (recItem != null)
                    items.add(recItem);
            }
        }
        // 复制按钮
        if(channelItems.getCopyCh() != null && currentChannel.getCopyCh() != null && !isAlarmOutSwitch)
            items.add(new ClickItem(R.id.remote_setting_skip_item,StringUtils.getString(R.string.IDS_COPY)));
        // 触发报警输出
        if(!isAlarmOutSwitch && currentChannel.getAlarmOut() != null && channelItems.getAlarmOut() != null) {
            // The Trigger Alarm Out click row needs the range's alarm-out item list; it is hidden
            // when alarm out is shown as a switch.
            if(channelItems.getAlarmOut().getAlarmOutItem().getAlarmOutItems() != null)
                items.add(new ClickItem(R.id.remote_setting_skip_item,StringUtils.getString(R.string.IDS_TRIGGER_ALARMOUT)));
        }
        // 语音提示
        if(currentChannel.getVoicePromptsIndex() != null
                && currentChannel.getVoicePromptsTime() != null
                && currentChannel.getVoicePromptsSelect() != null) {
            // Voice prompts depend only on the current channel carrying all three values; the
            // range is not checked.
            items.add(new ClickItem(R.id.remote_setting_skip_item,StringUtils.getString(R.string.IDS_SETTINGS_ALARM_VOICE_PROMPTS)));
        }
        // Schedule
        if(channelItems.getSchedule() != null && currentChannel.getSchedule() != null)
            items.add(new ClickItem(R.id.remote_setting_skip_item,getString(R.string.IDS_SCHEDULE)));

        // postValue hands the list to LiveData for delivery on the main thread; observers receive
        // it through the single-event wrapper.
        channelParamData.postValue(items);
    }

    /**
     * 标签：保存返回信息
     */
    private void onSaveResult(boolean showLoading, ApiResponse value) throws Exception {
        // Loading is cleared whatever the outcome.
        loading.setValue(false);

        // Only the exact result string success counts. saveSuccess then emits the showLoading flag
        // the caller passed to saveChannelData; any other result only shows the failure toast.
        if ("success".equals(value.getResult())) {
            ToastUtils.showShort(R.string.IDS_SAVE_SUCCESS);
            saveSuccess.setValue(showLoading);
        } else {
            ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
        }
    }

    /**
     * 标签：查询请求回调设置
     */
    private void queryData(boolean isRefresh) {

        // Fetches current settings with queryInterface, doing the work on the io scheduler and
        // delivering results on the main thread.
        AiRemoteSettingApi.getAiAlarm(context, device.getApiLoginInfo(), queryInterface)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResponse<AiAlarmSettingResponseBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull ApiResponse<AiAlarmSettingResponseBean> ans) {
                        // A missing result or body ends the load. A refresh reports false through
                        // refreshResult, while a first load raises loadFailed.
                        if (ans.getResult() == null || ans.getData() == null) {
                            loading.setValue(false);
                            if (isRefresh) {
                                refreshResult.setValue(false);
                            } else {
                                loadFailed.setValue(true);
                            }
                            return;
                        }
                        // A non-success result that still has data builds nothing here; onComplete
                        // then clears loading.
                        if ("success".equals(ans.getResult())) {
                            pageData = ans.getData();
                            // The value from ObjectCopier.copy becomes the baseline that
                            // checkDataChanged compares against.
                            originalData = ObjectCopier.copy(pageData);
                            // The supported list is recomputed on each load, so channels that went
                            // offline since the last load disappear from the spinner.
                            supportedChannels = getSupportAiChannelList();
                            // Keeps the previous selection across a refresh when it still fits,
                            // otherwise falls back to the first channel; for example, index 3 with
                            // only two channels becomes 0.
                            if (selectedIndex >= supportedChannels.size()) selectedIndex = 0;
                            // With no supported channel, only noChannelSupport is raised and
                            // initView is skipped, since it needs at least one channel.
                            if (supportedChannels.size() == 0) {
                                noChannelSupport.setValue(true);
                            } else {
                                noChannelSupport.setValue(false);
                                initView();
                                if (isRefresh)
                                    refreshResult.setValue(true);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A network error gives the same outcome as an empty response:
                        // refreshResult false for a refresh, loadFailed otherwise.
                        loading.setValue(false);
                        if (isRefresh)
                            refreshResult.setValue(false);
                        else
                            loadFailed.setValue(true);
                    }

                    @Override
                    public void onComplete() {
                        // Clears loading after the stream finishes, which covers the success path
                        // set up by queryDataRange.
                        loading.setValue(false);
                    }
                });

    }

    /**
     * 标签：下拉菜单选择回调设置
     */
    private void selectChannel(int position) {
        // Out-of-range positions from the spinner are logged and ignored.
        if (position < 0 || position >= supportedChannels.size()) {
            LogUtil.d(TAG, "Spinner传递过来的位置索引错误，请检查索引值");
            return;
        }
        LogUtil.d(TAG, "selectChannel position is ==>>>" + position);
        if (position == selectedIndex) {// 选中的索引值与当前列表索引值一致，无需重新查询数据
            LogUtil.d(TAG, "当前页的数据和要查询的数据一致，无需重新查询！");
            return;
        }
        // Switching only rebuilds rows from pageData already loaded, with no request. Edits to the
        // previous channel stay in its own bean in the map.
        selectedIndex = position;
        initView();
    }

    /**
     * 标签：检查数据是否进行了变化
     */
    public boolean checkDataChanged() {
        // With nothing loaded, noChannelSupport is raised and the page reports no changes.
        if (pageData == null) {
            noChannelSupport.setValue(true);
            return false;
        }
        // The result depends on the bean's equals. Edits made through currentChannel change
        // pageData, so any edit since the last load or save makes this true.
        return !pageData.equals(originalData);
    }

    /**
     * 标签：复制通道参数
     * @param selectedChannel channel name eg:CH1
     * @param channelNames channel names eg:CH1 ... CHN
     */
    public void copyChannelAiAlarmSettingParams(String selectedChannel, List<String> channelNames) {
        // An empty source name or empty target list does nothing.
        if (StringUtils.isEmpty(selectedChannel) || channelNames.size() <= 0) return;
        LogUtil.d(TAG, "copyChannelRecordParams: selected channel: 选择的通道:%s", selectedChannel);
        // The source is looked up by name in the loaded map; a name absent from the map stops the
        // copy with only a log line.
        AiAlarmSettingResponseBean.ChannelBean recordChannel = pageData.getChannelInfo().get(selectedChannel);
        if(recordChannel == null){
            LogUtil.d(TAG,"copyChannelRecordParams is null");
            return;
        }
        // Each target gets its own ObjectCopier.copy of the source, so the entries are not the
        // same object as the source. Targets not yet in the map are added.
        Map<String, AiAlarmSettingResponseBean.ChannelBean> channelInfo = pageData.getChannelInfo();
        for (int i = 0; i < channelNames.size(); i++) {
            LogUtil.d(TAG, "copyChannelRecordParams: 将要复制的通道为:%s", channelNames.get(i));
            // 将源通道数据的副本赋值给channelNames.get(i)
            channelInfo.put(channelNames.get(i), ObjectCopier.copy(recordChannel));
        }
        // Rebuilding also refreshes currentChannel, so if the selected channel was a target its
        // rows show the copied values.
        initView();
    }

    /**
     * 标签：LiveData->RecordChannel->ChannelParamData
     */
    public MutableLiveData<List<MultiItemEntity>> getChannelParamData() {
        return channelParamData;
    }

    /**
     * 标签：获取当前可复制通道
     */
    public ArrayList<String> getCopyEnableChannel() {
        // The current channel's copy value and the supported list are handed to ChannelCopyUtils.
        // The cast requires that helper to return an ArrayList.
        List<String> tmpChannel = supportedChannels;
        return (ArrayList<String>) ChannelCopyUtils.getSupportCopyChannelList(device, currentChannel.getCopyCh(), tmpChannel);
    }

    /**
     * 标签：获取当前通道
     * @return CHN
     */
    public String getCurChannel() {
        // Throws if no channel is supported; callers should use it only after a load that found
        // channels.
        return supportedChannels.get(selectedIndex);
    }

    /**
     * 标签：获取当前通道报警信息
     */
    public AiAlarmSettingResponseBean.ChannelBean getCurrentChannelData() {
        return currentChannel;
    }

    /**
     * The range entry of the selected channel as set by the last initView. It is null until one
     * has run with a range entry.
     */
    public AiAlarmSettingRangeBean.ChannelDetail.Items getCurrentChannelRangeData(){
        return channelItems;
    }

    /**
     * LiveData->PageData->RecordChannel->NoChannelSupport
     */
    public MutableLiveData<Boolean> getNoChannelSupportAiSet() {
        // Raised true when a load finds no usable channel or when checkDataChanged runs before any
        // data is loaded.
        return noChannelSupport;
    }

    /**
     * 标签：LiveData->PageData->PageData
     */
    public AiAlarmSettingResponseBean getPageData() {
        return pageData;
    }

    /**
     * 标签：支持AI通道名称列表
     */
    public List<String> getSupportAiChannelList() {
        // Collects channel names in the map's iteration order, which becomes the spinner order.
        // For example, CH1 online, CH2 with status Offline and CH3 with reason Not support gives
        // [CH1].
        List<String> channelList = new ArrayList<>();
        for (Map.Entry<String, AiAlarmSettingResponseBean.ChannelBean> entry : pageData.getChannelInfo().entrySet()) {
            String channel = entry.getKey();
            AiAlarmSettingResponseBean.ChannelBean channelBean = entry.getValue();
            // A channel is dropped if its status is Offline or its reason is Not configured or Not
            // support; any other status or reason keeps it.
            if (!"Offline".equals(channelBean.getStatus()) && !"Not configured".equals(channelBean.getReason()) && !"Not support".equals(channelBean.getReason())) {
                channelList.add(channel);
            }
        }
        return channelList;
    }

    /**
     * 标签：数据初始化
     */
    @Override
    public void initData() {
        // Nothing is requested without a device and its login info.
        if (device == null) {
            LogUtil.d(TAG, "Device is null, please check send device!!!");
            return;
        }
        // Starting with the range query is required because initView needs rangeBean before it can
        // build rows.
        if (device.getApiLoginInfo() == null) return;
        // 获取当前界面的范围数据
        queryDataRange(false);
    }

    /**
     * 标签：范围请求回调设置
     */
    public void queryDataRange(boolean isRefresh) {
        // Loading stays on through both requests; on success it is cleared by queryData, and the
        // failure paths here clear it themselves.
        loading.setValue(true);
        AiRemoteSettingApi.getAiAlarmRange(context, device.getApiLoginInfo(), rangeInterface)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResponse<AiAlarmSettingRangeBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull ApiResponse<AiAlarmSettingRangeBean> info) {
                        // Same empty-response handling as in queryData: false on refreshResult for
                        // a refresh, loadFailed for a first load.
                        if (info.getResult() == null || info.getData() == null) {
                            loading.setValue(false);
                            if (isRefresh) {
                                refreshResult.setValue(false);
                            } else {
                                loadFailed.setValue(true);
                            }
                            return;
                        }
                        // The settings query starts only after the range is stored, which gives
                        // initView the order it relies on.
                        if ("success".equals(info.getResult())) {
                            rangeBean = info.getData();
                            queryData(isRefresh);
                        } else {
                            loading.setValue(false);
                            // A non-success result goes to the inherited onLoadFailed with the
                            // refresh flag.
                            onLoadFailed(isRefresh);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        loading.setValue(false);
                        if (isRefresh) {
                            refreshResult.setValue(false);
                        } else {
                            loadFailed.setValue(true);
                        }
                    }

                    // Loading is not cleared here, since on success it must stay on while
                    // queryData runs.
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 标签：保存通道报警信息
     */
    public void saveChannelData(boolean showLoading) {
        // Without loaded data, the save fails at once with a toast and no request.
        if (pageData == null) {
            ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
            return;
        }
        loading.setValue(true);

        RequestWrapper<AiAlarmSettingResponseBean> requestWrapper = new RequestWrapper<>();

        // The map sent back holds only supported channels, so channels filtered out by
        // getSupportAiChannelList are left out of the saved map.
        Map<String, AiAlarmSettingResponseBean.ChannelBean> replaceMap = new HashMap<>(supportedChannels.size());
        // 页面配置的通道的数据
        String currentChannelStr = supportedChannels.get(selectedIndex);
        for (int i = 0; i < supportedChannels.size(); i++) {
            if (supportedChannels.get(i).equals(currentChannelStr)) {
                replaceMap.put(currentChannelStr, currentChannel);
            } else {
                // Other channels keep the beans already in the map, including any edits made
                // before switching away from them.
                replaceMap.put(supportedChannels.get(i), pageData.getChannelInfo().get(supportedChannels.get(i)));
            }
        }

        // The new map replaces pageData's map itself, so the model after saving matches what was
        // sent.
        pageData.setChannelInfo(replaceMap);
        // Marks the body with the page type AlarmConfig.
        pageData.setPageType("AlarmConfig");
        requestWrapper.setData(pageData);

        // The baseline is reset before the reply arrives, so checkDataChanged reports no changes
        // even if the save then fails.
        originalData = ObjectCopier.copy(pageData);


        // Success or failure replies go to onSaveResult; a thrown error clears loading and shows
        // the failure toast.
        AiRemoteSettingApi.setAiAlarm(context, requestWrapper, device.getApiLoginInfo(), saveInterface)
                .subscribe(newRegister -> onSaveResult(showLoading, newRegister), throwable -> {
                    loading.setValue(false);
                    ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
                });
    }

    /**
     * Must be called before initData; each request reads its string only when it is built.
     */
    public void setAiAlarmRequestInterface(String rangeInterface, String queryInterface, String saveInterface) {
        this.rangeInterface = rangeInterface;
        this.queryInterface = queryInterface;
        this.saveInterface = saveInterface;
    }


    /**
     * Changes only how rows are built, so call it before the first initView or rebuild afterwards.
     */
    public void setAlarmOutAsSwitch(boolean asSwitch) {
        isAlarmOutSwitch = asSwitch;
    }

    /**
     * Writes a changed channel picker back into currentChannel. modId is the ChannelItemType given
     * to the row, and in every case option 0 (All) is skipped while option names are parsed back
     * to 1-based positions.
     */
    public void updateRecChannelItemValue(int modId, List<ChannelOption> options) {
        switch(modId) {
            case ChannelItemType.analogChannel: {
                // The analog pick rebuilds analogSelected from the options, then merges analog and
                // IP picks with analog first and duplicates skipped. For example, analog [CH1,
                // CH2] with only 1 checked and ipSelected [IP1] gives a record list of [CH1, IP1].
                mergedChannels.clear();
                analogSelected.clear();
                for (int i = 1; i < options.size(); i++) {
                    if(options.get(i).isSelected()) {
                        // Option n maps to analogChannelItems.get(n - 1), so the lists must still
                        // hold the record split built by the last initView.
                        analogSelected.add(analogChannelItems.get(Integer.parseInt(options.get(i).getName()) - 1));
                    } else {
                        if(analogSelected.contains(options.get(i))) analogSelected.remove(options.get(i));
                    }
                }
                for (int i = 0; i < analogSelected.size(); i++) {
                    if(!mergedChannels.contains(analogSelected.get(i)))
                        mergedChannels.add(analogSelected.get(i));
                }
                for (int i = 0; i < ipSelected.size(); i++) {
                    if(!mergedChannels.contains(ipSelected.get(i)))
                        mergedChannels.add(ipSelected.get(i));
                }
                // A new ArrayList is stored because mergedChannels is cleared on the next call and
                // must not be shared with the bean.
                currentChannel.setRecordChannel(new ArrayList<>(mergedChannels));
                break;
            }
            case ChannelItemType.ipCamera: {
                mergedChannels.clear();
                ipSelected.clear();
                // The IP pick mirrors the analog case: ipSelected is rebuilt from ipChannelItems,
                // and the merge still puts analog picks first.
                for (int i = 1; i < options.size(); i++) {
                    if(options.get(i).isSelected()) {
                        ipSelected.add(ipChannelItems.get(Integer.parseInt(options.get(i).getName()) - 1));
                    } else {
                        if(ipSelected.contains(options.get(i))) ipSelected.remove(options.get(i));
                    }
                }
                for (int i = 0; i < analogSelected.size(); i++) {
                    if(!mergedChannels.contains(analogSelected.get(i)))
                        mergedChannels.add(analogSelected.get(i));
                }
                for (int i = 0; i < ipSelected.size(); i++) {
                    if(!mergedChannels.contains(ipSelected.get(i)))
                        mergedChannels.add(ipSelected.get(i));
                }
                currentChannel.setRecordChannel(new ArrayList<>(mergedChannels));
                break;
            }
            // The non-split record picker indexes the full record range list, so the result
            // follows range order. For example, range [CH1, CH2] with only 2 checked stores [CH2].
            case ChannelItemType.recordChannel: {
                List<String> channels = new ArrayList<>();
                List<String> itemList = channelItems.getRecordChannel().getRecordChannelItem().getRecordChannelItems();
                for (int i = 1; i < options.size(); i++) {
                    if(options.get(i).isSelected()) {
                        channels.add(itemList.get(Integer.parseInt(options.get(i).getName()) - 1));
                    }
                }
                currentChannel.setRecordChannel(channels);
                break;
            }
            // The non-split FTP picker maps positions into the full FTP range list in the same
            // way.
            case ChannelItemType.ftpPictureUpload: {
                List<String> channels = new ArrayList<>();
                List<String> itemList = channelItems.getFtpPictureUploadChannel().getAlarmOutItem().getAlarmOutItems();
                for (int i = 1; i < options.size(); i++) {
                    if(options.get(i).isSelected()) {
                        channels.add(itemList.get(Integer.parseInt(options.get(i).getName()) - 1));
                    }
                }
                currentChannel.setFtpPictureUploadChannel(channels);
                break;
            }
            // Both FTP halves share this case. The half's group is rebuilt from the range with the
            // same prefix rules as the builders, so positions line up without reading the shared
            // name lists.
            case ChannelItemType.ftpAnalogChannel:
            case ChannelItemType.ftpIpCamera: {
                List<String> itemList = channelItems.getFtpPictureUploadChannel().getAlarmOutItem().getAlarmOutItems();
                List<String> group = new ArrayList<>();
                for (String item : itemList) {
                    boolean isIp = item.startsWith("IP") || item.startsWith("WIFI");
                    if (modId == ChannelItemType.ftpAnalogChannel ? item.startsWith("CH") : isIp) group.add(item);
                }
                List<String> channels = new ArrayList<>();
                // Entries outside this half are kept first, then the picks of this half are added.
                // For example, range [CH1, CH2, IP1], current [CH2, IP1] and analog options with
                // only 1 checked give [IP1, CH1].
                for (String ch : currentChannel.getFtpPictureUploadChannel()) {
                    if (!group.contains(ch)) channels.add(ch);
                }
                for (int i = 1; i < options.size(); i++) {
                    if(options.get(i).isSelected()) {
                        channels.add(group.get(Integer.parseInt(options.get(i).getName()) - 1));
                    }
                }
                currentChannel.setFtpPictureUploadChannel(channels);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Row kinds given to RecordChannelListItem when a picker is built and passed back as modId to
     * updateRecChannelItemValue.
     */
    public interface ChannelItemType {
        int recordChannel = 1;
        int analogChannel = 2;
        int ipCamera = 3;
        int ftpPictureUpload = 4;
        int ftpAnalogChannel = 5;
        int ftpIpCamera = 6;
    }

    /**
     * @param resId 设置项的字符串资源ID
     * @param index 选中的下标
     */
    public void updateSpinnerItem(int resId, int index) {
        // resId is the row's label string resource. index is a spinner position that maps into the
        // same raw range list the row was built from.
        switch(resId) {
            // 更新当前选中的通道
            case R.string.IDS_CHANNEL: {
                selectChannel(index);
                break;
            }
            // AI ALARM TYPE
            case R.string.IDS_ALARM_TYPE: {
                // The stored value is the raw range entry, not the translated label shown in the
                // spinner.
                currentChannel.setAlarmType(channelItems.getAlarmType().getAlarmTypeItems().get(index));
                break;
            }
            // Buzzer
            case R.string.IDS_BUZZER: {
                // Stores the raw seconds string, such as 60 for the row shown as 1 minute.
                currentChannel.setBuzzer(channelItems.getBuzzer().getBuzzerItems().get(index));
                break;
            }
            // Latch Time
            case R.string.IDS_LATCH_TIME: {
                currentChannel.setLatchTime(channelItems.getLatchTime().getLatchItems().get(index));
                break;
            }
            // Post Recording
            case R.string.IDS_POST_RECORD: {
                currentChannel.setPostRecording(channelItems.getPostRecording().getPostRecordingItems().get(index));
                break;
            }
            default: break;
        }
    }

    /**
     * @param resId 设置项的字符串资源ID
     * @param switcher 开关状态
     */
    public void updateSwitchItemValue(int resId, boolean switcher) {
        // Each case writes one field of currentChannel, and with it pageData; an unchanged value
        // returns without writing.
        switch(resId) {
            // Send Email
            case R.string.IDS_SEND_EMAIL: {
                if(currentChannel.getSendEmail() == switcher) return;
                currentChannel.setSendEmail(switcher);
                break;
            }
            // Show Message
            case R.string.IDS_SHOW_MESSAGE: {
                if(currentChannel.getShowMessage() == switcher) return;
                currentChannel.setShowMessage(switcher);
                break;
            }
            // Full Screen
            case R.string.IDS_FULL_SCREEN: {
                if(currentChannel.getFullScreen() == switcher) return;
                currentChannel.setFullScreen(switcher);
                break;
            }
            // Http Listening
            case R.string.IDS_EVENT_PUSH_PLATFORM: {
                if(currentChannel.getHttpListening() == switcher) return;
                currentChannel.setHttpListening(switcher);
                break;
            }
            /*---------------Alarm Channel-------------*/
            // FTP Picture Upload
            case R.string.IDS_FTP_PICTURE_UPLOAD: {
                if(currentChannel.getFtpPictureUpload() == switcher) return;
                currentChannel.setFtpPictureUpload(switcher);
                break;
            }
            // FTP Video Upload
            case R.string.IDS_FTP_VIDEO_UPLOAD: {
                if(currentChannel.getFtpVideoUpload() == switcher) return;
                currentChannel.setFtpVideoUpload(switcher);
                break;
            }
            // Cloud Picture
            case R.string.IDS_CLOUD_PICTURE: {
                if(currentChannel.getPictureToCloud() == switcher) return;
                currentChannel.setPictureToCloud(switcher);
                break;
            }
            // Cloud Video
            case R.string.IDS_CLOUD_VIDEO: {
                if(currentChannel.getVideoToCloud() == switcher) return;
                currentChannel.setVideoToCloud(switcher);
                break;
            }
            // Enable Record
            case R.string.IDS_ENABLE_RECORD: {
                if(currentChannel.getRecordEnable() == switcher) return;
                currentChannel.setRecordEnable(switcher);
                break;
            }
            // Alarm Out
            case R.string.IDS_ALARM_OUT: {
                // A null alarm-out list means the channel lacks the feature, so the switch is
                // ignored.
                if(currentChannel.getAlarmOut() == null) return;
                List<String> alarmOut = new ArrayList<>();
                if (switcher) {
                    // On writes a single local output entry, while off writes an empty list, which
                    // initView shows as switched off.
                    alarmOut.add("Local->1");
                }
                currentChannel.setAlarmOut(alarmOut);
                break;
            }
            // Lamp
            case R.string.IDS_FLOOD_LIGHT: {
                if(currentChannel.getLightLinkage() == switcher) return;
                currentChannel.setLightLinkage(switcher);
                break;
            }
            // Warning Light
            case R.string.IDS_WARN_LIGHT: {
                if(currentChannel.getEnforcerlightLinkage() == switcher) return;
                currentChannel.setEnforcerlightLinkage(switcher);
                break;
            }
            // Siren
            case R.string.IDS_SIREN: {
                if(currentChannel.getSirenLinkage() == switcher) return;
                currentChannel.setSirenLinkage(switcher);
                break;
            }
            default: break;
        }
    }
}
