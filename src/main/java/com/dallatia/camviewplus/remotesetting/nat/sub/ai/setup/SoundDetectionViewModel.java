/*
 * Runs the sound detection settings screen of a remote device. It fetches the allowed value range,
 * then the per-channel values, and builds a list of setting rows for the selected channel. User
 * edits are written into that channel's bean, and the whole page is sent back to the device on
 * save. queryDataRange chains into queryData, which fills pageData, keeps a copy in originalData,
 * works out the usable channels and calls initView to rebuild and post the rows. The update
 * methods, called by the view with a label resource id, change currentChannelBean in place. The
 * record and FTP picture channel pickers share scratch lists between the row builders and
 * updateRecChannelItemItem, so a row must be built before a pick on it is applied.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.setup;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.SingleLiveEvent;
import com.dallatia.camviewplus.model.data.RSDefine;
import com.dallatia.camviewplus.remotesetting.dialog.ChannelCopyUtils;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.BaseRemoteSettingViewModel;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.BaseSettingItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.ClickItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.RecordChannelListItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SeekBarItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SpinnerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SwitchItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.component.recordchannel.ChannelOption;
import com.dallatia.camviewplus.utils.LogUtil;
import com.dallatia.camviewplus.utils.ObjectCopier;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.AiChannelErrorData;
import com.dallatia.network.common.model.RequestWrapper;
import com.dallatia.network.aisetting.AiRemoteSettingApi;
import com.dallatia.network.dallatia.bean.remotesetting.ai.setup.SoundDetectionRangeBean;
import com.dallatia.network.dallatia.bean.remotesetting.ai.setup.SoundDetectionResponseBean;

import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Backs the sound detection settings page. The value range is loaded first, then the values.
 * pageData is the copy being edited, and originalData is the snapshot that
 * checkDataChanged compares against.
 */
public class SoundDetectionViewModel extends BaseRemoteSettingViewModel<SoundDetectionResponseBean> {
    private static final String TAG = "SoundDetectionViewModel";
    /**
     * Index into supportAiChannels of the channel being shown. queryData resets it to 0 when a
     * reload leaves fewer usable channels than the index.
     */
    private int currentChannelIndex = 0;
    /**
     * Channel keys of pageData that pass the status and reason filter in getSupportAiChannelList,
     * in the map's iteration order. The channel spinner shows this list and currentChannelIndex
     * points into it.
     */
    private List<String> supportAiChannels;
    /**
     * Allowed values and options per channel as last loaded by queryDataRange. initView adds a row
     * only when the matching entry here is non-null.
     */
    private SoundDetectionRangeBean rangeBean;
    /**
     * The entry of pageData's channel map for the selected channel, taken from the map rather than
     * copied. Setters called on it therefore change pageData directly and show up in
     * checkDataChanged.
     */
    private SoundDetectionResponseBean.ChannelBean currentChannelBean;
    /**
     * The selected channel's entry of rangeBean; empty, so that only the channel row shows, when
     * rangeBean has none for it.
     */
    private SoundDetectionRangeBean.ChannelDetail.Items rangeItems;
    /**
     * Each value is delivered once through SingleLiveEvent. Set true when no channel is usable, or
     * when checkDataChanged finds no page data; set false when a load finds usable channels.
     */
    private final MutableLiveData<Boolean> noChannelSupportAiSetLiveData = new SingleLiveEvent<>();
    /**
     * Row list for the selected channel, posted by initView on every rebuild.
     */
    private final MutableLiveData<List<MultiItemEntity>> channelParamLiveData = new SingleLiveEvent<>();
    /**
     * Receives the whole response of a save whose result is not success.
     */
    private final MutableLiveData<ApiResponse<AiChannelErrorData>> resultLiveData = new SingleLiveEvent<>();

    /**
     * Analog record channel names (those starting with CH) in range order, filled by
     * getRecAnalogChannelItem. Picker option name n maps to element n-1 when a pick is applied.
     */
    private List<String> recAnalogChannels;
    /**
     * IP camera record channel names (those starting with IP or WIFI) in range order, filled by
     * getRecIpCameraChannelItem and indexed the same 1-based way.
     */
    private List<String> recIpCameraChannels;
    /**
     * Checked analog record channels, seeded from the channel's record list when the row is built
     * and replaced on each analog pick. The IP camera half is joined to it to form the stored
     * record list.
     */
    private List<String> checkedRecAnalogChannels;
    private List<String> checkedRecIpCameraChannels;

    /**
     * Same roles as the record lists above, for the FTP picture upload channel pickers on split
     * devices.
     */
    private List<String> ftpPictureAnalogChannels;
    private List<String> ftpPictureIpCameraChannels;
    private List<String> checkedFtpPictureAnalogChannels;
    private List<String> checkedFtpPictureIpCameraChannels;
    /**
     * Page type sent with every range query, value query and save. It starts as ChannelConfig, and
     * initData maps any non-empty value to AlarmConfig or ChannelConfig.
     */
    private String subType;

    /**
     * Every list starts empty rather than null, so the builders can clear them and initView can
     * call size on them before any data arrives.
     */
    public SoundDetectionViewModel(@NonNull Application application) {
        super(application);
        supportAiChannels = new ArrayList<>();
        subType = "ChannelConfig";

        recAnalogChannels = new ArrayList<>();
        recIpCameraChannels = new ArrayList<>();
        checkedRecAnalogChannels = new ArrayList<>();
        checkedRecIpCameraChannels = new ArrayList<>();

        ftpPictureAnalogChannels = new ArrayList<>();
        ftpPictureIpCameraChannels = new ArrayList<>();
        checkedFtpPictureAnalogChannels = new ArrayList<>();
        checkedFtpPictureIpCameraChannels = new ArrayList<>();
    }

    /**
     * Type ids given to each channel picker row and passed back as the position argument of
     * updateRecChannelItemItem, so a pick can be matched to its list. Ids 0 to 2 are record
     * channel pickers and 3 to 5 FTP picture pickers; in each group the values stand for all
     * channels, analog only and IP camera only.
     */
    interface ChannelListType {
        int recordAllType = 0;
        int recordAnalogType = 1;
        int recordIpCameraType = 2;


        int ftpPictureAllType = 3;
        int ftpPictureAnalogType = 4;
        int ftpPictureIpCameraType = 5;
    }
    /**
     * Rebuilds every row for the selected channel and posts the list. It runs on first load, on a
     * channel change, when page data comes back from the schedule screen, and when the enable or
     * rise switch flips. A row is added only when its range entry exists, and for many rows also
     * the channel's value, so items the device does not report stay hidden. The order of the
     * checks below is the order of the rows on screen.
     */
    private void initView() {
        // A missing page or a missing channel map counts as a failed load rather than an empty
        // page.
        if (pageData == null) {
            loadFailed.setValue(true);
            return;
        }

        if (pageData.getChannelInfo() == null) {
            loadFailed.setValue(true);
            return;
        }
        // rangeItems is refreshed only when at least one channel is usable. The lookup is by
        // channel name, so with usable channels [CH1, CH2] and index 1 it reads the range for CH2.
        if (supportAiChannels.size() > 0) {
            SoundDetectionRangeBean.ChannelDetail detail = rangeBean.getChannelInfo().getItems().get(supportAiChannels.get(currentChannelIndex));
            if (detail != null) {
                rangeItems = detail.getItems();
            } else {
                LogUtil.d(TAG, "Sound Detection Range Query Failed!!!");
                rangeItems = new SoundDetectionRangeBean.ChannelDetail.Items();
            }
        }
        // Reads the edited pageData, so values changed earlier on this channel are kept when
        // the list is rebuilt.
        currentChannelBean = pageData.getChannelInfo().get(supportAiChannels.get(currentChannelIndex));
        List<MultiItemEntity> channelParamBeanList = new ArrayList<>();

        // channel selector
        SpinnerItem baseSettingItem = new SpinnerItem(R.id.remote_setting_spinner_item, getString(R.string.IDS_CHANNEL));
        // The spinner's checked position is the index itself, so updateSpinnerItem later receives
        // indexes into supportAiChannels.
        baseSettingItem.setItems(supportAiChannels);
        baseSettingItem.getCheckedPosition().setValue(currentChannelIndex);
        channelParamBeanList.add(baseSettingItem);

        // The label resource given to each row is also the key the update methods switch on to
        // write the value back, here IDS_ENABLE.
        if (rangeItems.getSwitchX() != null && currentChannelBean.getSwitchX() != null) {
            BaseSettingItem<Boolean> enable = new SwitchItem(R.id.remote_setting_switch_item, getString(R.string.IDS_ENABLE));
            enable.getLabelValue().setValue(currentChannelBean.getSwitchX());
            channelParamBeanList.add(enable);
        }

        // the detection items below are disabled while the channel switch is off
        if (rangeItems.getRiseSwitch() != null && currentChannelBean.getRiseSwitch() != null) {
            BaseSettingItem<Boolean> rise = new SwitchItem(R.id.remote_setting_switch_item, getString(R.string.IDS_RISE));
            rise.getLabelValue().setValue(currentChannelBean.getRiseSwitch());
            // convertSwitchObject turns a null enable value into true, so a channel with no enable
            // value leaves this row enabled.
            rise.getDisable().setValue(!convertSwitchObject(currentChannelBean.getSwitchX()));
            channelParamBeanList.add(rise);
        }

        if (rangeItems.getRiseSensitivity() != null && currentChannelBean.getRiseSensitivity() != null) {
            BaseSettingItem<Integer> riseSensitivity = new SeekBarItem(R.id.remote_setting_seekbar_item, getString(R.string.IDS_RISE_SENSITIVITY));
            ((SeekBarItem) riseSensitivity).setSeekParams(rangeItems.getRiseSensitivity().getMin(), rangeItems.getRiseSensitivity().getMax(), currentChannelBean.getRiseSensitivity());
            riseSensitivity.getDisable().setValue(!convertSwitchObject(currentChannelBean.getSwitchX()));
            channelParamBeanList.add(riseSensitivity);
        }

        if (rangeItems.getSoundIntensity() != null && currentChannelBean.getSoundIntensity() != null) {
            BaseSettingItem<Integer> soundIntensity = new SeekBarItem(R.id.remote_setting_seekbar_item, getString(R.string.IDS_SOUND_INTENSITY));
            ((SeekBarItem) soundIntensity).setSeekParams(rangeItems.getSoundIntensity().getMin(), rangeItems.getSoundIntensity().getMax(), currentChannelBean.getSoundIntensity());
            soundIntensity.getDisable().setValue(!convertSwitchObject(currentChannelBean.getSwitchX()));
            channelParamBeanList.add(soundIntensity);
        }

        // The disabled flag is set after the row is added, but the list holds the same object, so
        // the flag still reaches the row.
        if (rangeItems.getDeclineSwitch() != null && currentChannelBean.getDeclineSwitch() != null) {
            BaseSettingItem<Boolean> decline = new SwitchItem(R.id.remote_setting_switch_item, getString(R.string.IDS_DECLINE));
            decline.getLabelValue().setValue(currentChannelBean.getDeclineSwitch());
            channelParamBeanList.add(decline);
            decline.getDisable().setValue(!convertSwitchObject(currentChannelBean.getSwitchX()));
        }

        if (rangeItems.getDeclineSensitivity() != null && currentChannelBean.getDeclineSensitivity() != null) {
            BaseSettingItem<Integer> declineSensitivity = new SeekBarItem(R.id.remote_setting_seekbar_item, getString(R.string.IDS_DECLINE_SENSITIVITY));
            ((SeekBarItem) declineSensitivity).setSeekParams(rangeItems.getDeclineSensitivity().getMin(), rangeItems.getDeclineSensitivity().getMax(), currentChannelBean.getDeclineSensitivity());
            declineSensitivity.getDisable().setValue(!convertSwitchObject(currentChannelBean.getSwitchX()));
            channelParamBeanList.add(declineSensitivity);
        }

        if (rangeItems.getTimeSchedule() != null && currentChannelBean.getTimeSchedule() != null) {
            // This row only leads to another screen. focused is posted rather than set, so the
            // value is applied on the main thread after this method returns.
            ClickItem timeSchedule = new ClickItem(R.id.remote_setting_skip_item, getString(R.string.IDS_SCHEDULE));
            timeSchedule.focused.postValue(Boolean.TRUE);
            channelParamBeanList.add(timeSchedule);
        }
        // The latch time and post recording helpers return null when the channel has no value or
        // the range list is empty; the row is then left out.
        if (rangeItems.getLatchTime() != null) {
            SpinnerItem spinnerItem = genLatchTimeItem();
            if (spinnerItem != null) {
                channelParamBeanList.add(spinnerItem);
            }
        }
        if (rangeItems.getPostRecording() != null) {
            SpinnerItem spinnerItem = genPostRecordingItem();
            if (spinnerItem != null) {
                channelParamBeanList.add(spinnerItem);
            }
        }
        // This row and the push platform, upload, cloud and record enable rows below check only
        // the range entry, not the channel's value.
        if (rangeItems.getSendEmail() != null) {
            BaseSettingItem<Boolean> sendEmail = new SwitchItem(R.id.remote_setting_switch_item, StringUtils.getString(R.string.IDS_SEND_EMAIL));
            sendEmail.getLabelValue().setValue(currentChannelBean.getSendEmail());
            channelParamBeanList.add(sendEmail);
        }
        if (rangeItems.getHttpListening() != null) {
            BaseSettingItem<Boolean> sendEmail = new SwitchItem(R.id.remote_setting_switch_item, StringUtils.getString(R.string.IDS_EVENT_PUSH_PLATFORM));
            sendEmail.getLabelValue().setValue(currentChannelBean.getHttpListening());
            channelParamBeanList.add(sendEmail);
        }
        // The alarm out list is shown as a single switch that is on when the channel lists at
        // least one output; updateSwitchItemValue turns it back into a list.
        if (rangeItems.getAlarmOut() != null && currentChannelBean.getAlarmOut() != null) {
            BaseSettingItem<Boolean> sendEmail = new SwitchItem(R.id.remote_setting_switch_item, StringUtils.getString(R.string.IDS_ALARM_OUT));
            sendEmail.getLabelValue().setValue(currentChannelBean.getAlarmOut().size() > 0);
            channelParamBeanList.add(sendEmail);
        }

        if (rangeItems.getFtpPictureUpload() != null) {
            BaseSettingItem<Boolean> ftpPictureUpload = new SwitchItem(R.id.remote_setting_switch_item, StringUtils.getString(R.string.IDS_FTP_PICTURE_UPLOAD));
            ftpPictureUpload.getLabelValue().setValue(currentChannelBean.getFtpPictureUpload());
            channelParamBeanList.add(ftpPictureUpload);
        }
        if (rangeItems.getFtpVideoUpload() != null) {
            BaseSettingItem<Boolean> ftpVideoUpload = new SwitchItem(R.id.remote_setting_switch_item, StringUtils.getString(R.string.IDS_FTP_VIDEO_UPLOAD));
            ftpVideoUpload.getLabelValue().setValue(currentChannelBean.getFtpVideoUpload());
            channelParamBeanList.add(ftpVideoUpload);
        }
        if (rangeItems.getCloudPicture() != null) {
            BaseSettingItem<Boolean> cloudPicture = new SwitchItem(R.id.remote_setting_switch_item, StringUtils.getString(R.string.IDS_CLOUD_PICTURE));
            cloudPicture.getLabelValue().setValue(currentChannelBean.getCloudPicture());
            channelParamBeanList.add(cloudPicture);
        }
        if (rangeItems.getCloudVideo() != null) {
            BaseSettingItem<Boolean> cloudVideo = new SwitchItem(R.id.remote_setting_switch_item, StringUtils.getString(R.string.IDS_CLOUD_VIDEO));
            cloudVideo.getLabelValue().setValue(currentChannelBean.getCloudVideo());
            channelParamBeanList.add(cloudVideo);
        }

        if (rangeItems.getRecordenable() != null) {
            BaseSettingItem<Boolean> recordEnable = new SwitchItem(R.id.remote_setting_switch_item, StringUtils.getString(R.string.IDS_ENABLE_RECORD));
            recordEnable.getLabelValue().setValue(currentChannelBean.getRecordenable());
            channelParamBeanList.add(recordEnable);
        }

        // DVR/MDVR devices list analog and IP camera channels separately
        if (rangeItems.getFtpPictureUploadChannel() != null && currentChannelBean.getFtpPictureUploadChannel() != null) {
            // DVR and MDVR devices get split analog and IP camera pickers. Both builders also
            // refill the ftpPicture scratch lists that updateRecChannelItemItem later indexes
            // into.
            if (device.getmDeviceType() == RSDefine.RSDeviceType.DVR || device.getmDeviceType() == RSDefine.RSDeviceType.MDVR) {
                BaseSettingItem recPictureAnalogChannel = getFtpPictureRecAnalogChannelItem();
                BaseSettingItem recPictureIpCameraChannel = getFtpPictureRecIpCameraChannelItem();

                // When only one kind of channel exists, its split label is replaced with the plain
                // FTP picture upload label, so the single row reads like the unsplit picker. When
                // neither kind exists, no row is added.
                boolean hasAnalogChannels = recPictureAnalogChannel != null && ftpPictureAnalogChannels.size() > 0;
                boolean hasIpCameraChannels = recPictureIpCameraChannel != null && ftpPictureIpCameraChannels.size() > 0;
                if (hasAnalogChannels && hasIpCameraChannels) {
                    channelParamBeanList.add(recPictureAnalogChannel);
                    channelParamBeanList.add(recPictureIpCameraChannel);
                } else if (hasAnalogChannels) {
                    recPictureAnalogChannel.setLabelText(StringUtils.getString(R.string.IDS_FTP_PICTURE_UPLOAD));
                    channelParamBeanList.add(recPictureAnalogChannel);
                } else if (hasIpCameraChannels) {
                    recPictureIpCameraChannel.setLabelText(StringUtils.getString(R.string.IDS_FTP_PICTURE_UPLOAD));
                    channelParamBeanList.add(recPictureIpCameraChannel);
                }
            } else {
                // Other devices get one picker over every channel in the range list.
                BaseSettingItem recChannel = genFtpPictureRecChannelItem(StringUtils.getString(R.string.IDS_FTP_PICTURE_UPLOAD));
                if (recChannel != null) {
                    channelParamBeanList.add(recChannel);
                }
            }

        }

        // Same split as the FTP picture picker, for record channels. It uses the plain record
        // channel label when only one kind of channel exists.
        if (rangeItems.getRecordChannel() != null) {
            if (device.getmDeviceType() == RSDefine.RSDeviceType.DVR || device.getmDeviceType() == RSDefine.RSDeviceType.MDVR) {
                BaseSettingItem recAnalogChannel = getRecAnalogChannelItem();
                BaseSettingItem recIpCameraChannel = getRecIpCameraChannelItem();


                boolean hasAnalogChannels = recAnalogChannel != null && recAnalogChannels.size() > 0;
                boolean hasIpCameraChannels = recIpCameraChannel != null && recIpCameraChannels.size() > 0;
                if (hasAnalogChannels && hasIpCameraChannels) {
                    channelParamBeanList.add(recAnalogChannel);
                    channelParamBeanList.add(recIpCameraChannel);
                } else if (hasAnalogChannels) {
                    recAnalogChannel.setLabelText(StringUtils.getString(R.string.IDS_RECORD_CHANNEL));
                    channelParamBeanList.add(recAnalogChannel);
                } else if (hasIpCameraChannels) {
                    recIpCameraChannel.setLabelText(StringUtils.getString(R.string.IDS_RECORD_CHANNEL));
                    channelParamBeanList.add(recIpCameraChannel);
                }
            } else {
                BaseSettingItem recChannel = genRecChannelItem();
                if (recChannel != null) {
                    channelParamBeanList.add(recChannel);
                }
            }
        }

        // Copy targets come from ChannelCopyUtils, based on the current channel's copy list and
        // the usable channels. The entry appears only when the device reports copy support, the
        // range has a copy entry and at least one target exists.
        List<String> copyChannelList = getSupportCopyChannels();
        // parameter copy entry
        if (rangeBean.getSupportCopy() != null && rangeBean.getSupportCopy() && rangeItems.getCopyCh() != null && copyChannelList.size() > 0) {
            ClickItem parameterCopy = new ClickItem(R.id.remote_setting_skip_item, getString(R.string.IDS_SETTINGS_PARAMETER_COPY));
            channelParamBeanList.add(parameterCopy);
        }

        // A second schedule row, keyed on the schedule entry rather than the time schedule entry,
        // built the same way.
        if (rangeItems.getSchedule() != null && currentChannelBean.getSchedule() != null) {
            ClickItem schedule = new ClickItem(R.id.remote_setting_skip_item, getString(R.string.IDS_SCHEDULE));
            schedule.focused.postValue(Boolean.TRUE);
            channelParamBeanList.add(schedule);
        }

        // postValue hands the list to the main thread. If initView runs several times before that
        // thread runs, observers may see only the last list.
        channelParamLiveData.postValue(channelParamBeanList);
    }

    // a missing switch value counts as switched on
    private boolean convertSwitchObject(Boolean switchX){
       // ObjectUtils.isNotEmpty is false for null, so only a null value falls through to true; a
       // non-null value is returned unchanged.
       if ( ObjectUtils.isNotEmpty(switchX)) {
           return switchX;
       }else {
           return true;
       }
    }

    /**
     * Builds the latch time spinner from the range's values in seconds. Each value is labelled: 0
     * as disabled, under 60 in seconds, otherwise in whole minutes by integer division. For
     * example, 10 becomes 10 plus the seconds label, 120 becomes 2 plus the minutes label, and 90
     * becomes 1 plus the minutes label. Every range entry must parse as an int, or parseInt
     * throws.
     */
    private SpinnerItem genLatchTimeItem(){
        if (TextUtils.isEmpty(currentChannelBean.getLatchTime()) || CollectionUtils.isEmpty(rangeItems.getLatchTime().getItems())){
            return null;
        }
        SpinnerItem latchTime = new SpinnerItem(R.id.remote_setting_spinner_item, StringUtils.getString(R.string.IDS_LATCH_TIME));
        List<String> beanList = rangeItems.getLatchTime().getItems();
        List<String> strings = new ArrayList<>();
        for (String s : beanList) {
            int latchTimeSeconds = Integer.parseInt(s);
            String second = s + StringUtils.getString(R.string.IDS_SECOND);
            String minus = (latchTimeSeconds / 60) + StringUtils.getString(R.string.IDS_MINUTE);
            String disable = StringUtils.getString(R.string.IDS_DISABLE);
            strings.add(latchTimeSeconds == 0 ? disable : latchTimeSeconds < 60 ? second : minus);
        }
        latchTime.setItems(strings);
        // The match is by exact string against the range list, so the checked index lines up with
        // the list updateSpinnerItem reads on write-back. A value not in the list gives -1.
        int checkedPosition = beanList.indexOf(currentChannelBean.getLatchTime());
        latchTime.getCheckedPosition().setValue(checkedPosition);
        return latchTime;
    }

    /**
     * Builds the post recording spinner the same way as the latch time spinner, except that 0 is
     * labelled with the off string instead of the disabled string.
     */
    private SpinnerItem genPostRecordingItem(){
        if (TextUtils.isEmpty(currentChannelBean.getPostRecording()) || CollectionUtils.isEmpty(rangeItems.getPostRecording().getItems())){
            return null;
        }

        SpinnerItem latchTime = new SpinnerItem(R.id.remote_setting_spinner_item, StringUtils.getString(R.string.IDS_POST_RECORD));
        List<String> beanList = rangeItems.getPostRecording().getItems();
        List<String> strings = new ArrayList<>();
        for (String s : beanList) {
            int latchTimeSeconds = Integer.parseInt(s);
            String aSecond = StringUtils.getString(R.string.IDS_SECOND);
            String aMinus = StringUtils.getString(R.string.IDS_MINUTE);
            String aOff = StringUtils.getString(R.string.IDS_OFF);
            String second = s + aSecond;
            String minus = (latchTimeSeconds / 60) + aMinus;
            String off = aOff;
            strings.add(latchTimeSeconds == 0 ? off : latchTimeSeconds < 60 ? second : minus);
        }
        latchTime.setItems(strings);
        int checkedPosition = beanList.indexOf(currentChannelBean.getPostRecording());
        latchTime.getCheckedPosition().setValue(checkedPosition);
        return latchTime;
    }

    /**
     * Builds the single record channel picker for devices that are not split. Option 0 is All;
     * option i is named by its 1-based position i in the range list and is checked when the
     * channel's record list contains that name. For example, range [CH1, CH2, IP1] with record
     * list [CH1] gives All off, 1 on, 2 off and 3 off.
     */
    private RecordChannelListItem genRecChannelItem() {
        if (CollectionUtils.isEmpty(rangeItems.getRecordChannel().getRecordChannelItemsItems().getItems())){
            return null;
        }
        List<String> channelList = rangeItems.getRecordChannel().getRecordChannelItemsItems().getItems();
        RecordChannelListItem alarmRecPush = new RecordChannelListItem(ChannelListType.recordAllType, StringUtils.getString(R.string.IDS_RECORD_CHANNEL));
        List<ChannelOption> channelOptions = new ArrayList<>();
        boolean isAllChecked = true;
        ChannelOption all = new ChannelOption(StringUtils.getString(R.string.IDS_ALL));
        channelOptions.add(all);
        int start = 0;
        for (int i = 0; i < channelList.size(); i++) {
            boolean checked = currentChannelBean.getRecordChannel().contains(channelList.get(i));
            // Once one option is unchecked, isAllChecked stays false, so All is checked only when
            // every channel is.
            isAllChecked = checked ? isAllChecked : false;
            start++;
            channelOptions.add(new ChannelOption(String.valueOf(start), checked));
        }
        all.setSelected(isAllChecked);

        alarmRecPush.getLabelValue().setValue(channelOptions);
        return alarmRecPush;
    }


    /**
     * Builds the analog record picker from range names starting with CH, numbered 1, 2 and so on
     * in range order, and fills recAnalogChannels and checkedRecAnalogChannels as it goes. Both
     * lists are cleared first, even when null is returned, so names from the previously shown
     * channel do not linger. For example, range [IP1, CH1, CH2] with CH2 recorded gives All off, 1
     * off and 2 on, with recAnalogChannels [CH1, CH2].
     */
    private RecordChannelListItem getRecAnalogChannelItem() {
        int recordAnalogStart = 1;
        recAnalogChannels.clear();
        checkedRecAnalogChannels.clear();
        if (CollectionUtils.isEmpty(rangeItems.getRecordChannel().getRecordChannelItemsItems().getItems())){
            return null;
        }
        List<String>channelList = rangeItems.getRecordChannel().getRecordChannelItemsItems().getItems();
        RecordChannelListItem recAllChannel = new RecordChannelListItem(ChannelListType.recordAnalogType, StringUtils.getString(R.string.IDS_RECORD_CHANNEL) + "->" + StringUtils.getString(R.string.IDS_ANALOG_CHANNELS));
        List<ChannelOption> channelOptions = new ArrayList<>();
        ChannelOption all = new ChannelOption(StringUtils.getString(R.string.IDS_ALL));
        channelOptions.add(all);
        boolean isAllChecked = true;

        for (int i = 0; i < channelList.size(); i++) {
            if (channelList.get(i).startsWith("CH")) {
                boolean checked = currentChannelBean.getRecordChannel().contains(channelList.get(i));
                isAllChecked = checked ? isAllChecked : false;
                channelOptions.add(new ChannelOption(String.valueOf(recordAnalogStart++), checked));
                if (checked) {
                    checkedRecAnalogChannels.add(channelList.get(i));
                }
                recAnalogChannels.add(channelList.get(i));
            }
        }
        // With no CH names the row holds only All, and initView leaves it out because
        // recAnalogChannels is empty.
        all.setSelected(isAllChecked);
        recAllChannel.getLabelValue().setValue(channelOptions);
        return recAllChannel;
    }

    /**
     * Builds the IP camera record picker from range names starting with IP or WIFI. It numbers
     * them from 1 in range order and refills recIpCameraChannels and checkedRecIpCameraChannels
     * the same way as the analog builder.
     */
    private RecordChannelListItem getRecIpCameraChannelItem() {
        int recordIpCameraStart = 1;
        recIpCameraChannels.clear();
        checkedRecIpCameraChannels.clear();
        if (CollectionUtils.isEmpty(rangeItems.getRecordChannel().getRecordChannelItemsItems().getItems())){
            return null;
        }
        List<String> channelList = rangeItems.getRecordChannel().getRecordChannelItemsItems().getItems();
        RecordChannelListItem recIpCamera = new RecordChannelListItem(ChannelListType.recordIpCameraType, StringUtils.getString(R.string.IDS_RECORD_CHANNEL) + "->" + StringUtils.getString(R.string.IDS_IP_CAMERA));
        List<ChannelOption> channelOptions = new ArrayList<>();
        ChannelOption all = new ChannelOption(StringUtils.getString(R.string.IDS_ALL));
        channelOptions.add(all);
        boolean isAllChecked = true;
        for (int i = 0; i < channelList.size(); i++) {
            boolean checked = currentChannelBean.getRecordChannel().contains(channelList.get(i));
            if (channelList.get(i).startsWith("IP") || channelList.get(i).startsWith("WIFI")) {
                isAllChecked = checked ? isAllChecked : false;
                channelOptions.add(new ChannelOption(String.valueOf(recordIpCameraStart++), checked));
                recIpCameraChannels.add(channelList.get(i));
                if (checked) {
                    checkedRecIpCameraChannels.add(channelList.get(i));
                }
            }
        }
        all.setSelected(isAllChecked);
        recIpCamera.getLabelValue().setValue(channelOptions);
        return recIpCamera;
    }




    /**
     * Builds the analog FTP picture picker from CH names in the FTP picture range list, using the
     * record channel label text. It refills ftpPictureAnalogChannels and
     * checkedFtpPictureAnalogChannels from the channel's FTP picture upload list.
     */
    private RecordChannelListItem getFtpPictureRecAnalogChannelItem() {
        int recordAnalogStart = 1;
        ftpPictureAnalogChannels.clear();
        checkedFtpPictureAnalogChannels.clear();
        if (CollectionUtils.isEmpty(rangeItems.getFtpPictureUploadChannel().getFtpPictureUploadChannelItem().getFtpPictureUploadChannelItems())){
            return null;
        }
        List<String> channelList = rangeItems.getFtpPictureUploadChannel().getFtpPictureUploadChannelItem().getFtpPictureUploadChannelItems();
        RecordChannelListItem recAllChannel = new RecordChannelListItem(ChannelListType.ftpPictureAnalogType, StringUtils.getString(R.string.IDS_RECORD_CHANNEL) + "->" + StringUtils.getString(R.string.IDS_ANALOG_CHANNELS));
        List<ChannelOption> channelOptions = new ArrayList<>();
        ChannelOption all = new ChannelOption(StringUtils.getString(R.string.IDS_ALL));
        channelOptions.add(all);
        boolean isAllChecked = true;
        for (int i = 0; i < channelList.size(); i++) {

            if (channelList.get(i).startsWith("CH")) {
                boolean checked = currentChannelBean.getFtpPictureUploadChannel().contains(channelList.get(i));
                isAllChecked = checked ? isAllChecked : false;
                channelOptions.add(new ChannelOption(String.valueOf(recordAnalogStart++), checked));
                if (checked) {
                    checkedFtpPictureAnalogChannels.add(channelList.get(i));
                }
                ftpPictureAnalogChannels.add(channelList.get(i));
            }
        }
        all.setSelected(isAllChecked);
        recAllChannel.getLabelValue().setValue(channelOptions);
        return recAllChannel;
    }

    /**
     * Builds the IP camera FTP picture picker from IP and WIFI names in the FTP picture range
     * list, refilling the two ftpPicture IP camera lists.
     */
    private RecordChannelListItem getFtpPictureRecIpCameraChannelItem() {
        int pictureIpCameraStart = 1;
        ftpPictureIpCameraChannels.clear();
        checkedFtpPictureIpCameraChannels.clear();
        if (CollectionUtils.isEmpty(rangeItems.getFtpPictureUploadChannel().getFtpPictureUploadChannelItem().getFtpPictureUploadChannelItems())){
            return null;
        }
        List<String> channelList = rangeItems.getFtpPictureUploadChannel().getFtpPictureUploadChannelItem().getFtpPictureUploadChannelItems();
        RecordChannelListItem recIpCamera = new RecordChannelListItem(ChannelListType.ftpPictureIpCameraType, StringUtils.getString(R.string.IDS_RECORD_CHANNEL) + "->" + StringUtils.getString(R.string.IDS_IP_CAMERA));
        List<ChannelOption> channelOptions = new ArrayList<>();
        ChannelOption all = new ChannelOption(StringUtils.getString(R.string.IDS_ALL));
        channelOptions.add(all);
        boolean isAllChecked = true;
        for (int i = 0; i < channelList.size(); i++) {
            boolean checked = currentChannelBean.getFtpPictureUploadChannel().contains(channelList.get(i));
            if (channelList.get(i).startsWith("IP") || channelList.get(i).startsWith("WIFI")) {
                isAllChecked = checked ? isAllChecked : false;
                channelOptions.add(new ChannelOption(String.valueOf(pictureIpCameraStart++), checked));
                ftpPictureIpCameraChannels.add(channelList.get(i));
                if (checked) {
                    checkedFtpPictureIpCameraChannels.add(channelList.get(i));
                }
            }
        }
        all.setSelected(isAllChecked);
        recIpCamera.getLabelValue().setValue(channelOptions);
        return recIpCamera;
    }

    /**
     * Builds the single FTP picture picker for devices that are not split, under the given label.
     * Options are numbered by position in the range list, as in genRecChannelItem.
     */
    private RecordChannelListItem genFtpPictureRecChannelItem(String labelText) {
        if (rangeItems.getFtpPictureUploadChannel() == null){
            return null;
        }
        if (CollectionUtils.isEmpty( rangeItems.getFtpPictureUploadChannel().getFtpPictureUploadChannelItem().getFtpPictureUploadChannelItems())){
            return null;
        }
        List<String> channelList = rangeItems.getFtpPictureUploadChannel().getFtpPictureUploadChannelItem().getFtpPictureUploadChannelItems();
        RecordChannelListItem alarmRecPush = new RecordChannelListItem(ChannelListType.ftpPictureAllType, labelText);
        List<ChannelOption> channelOptions = new ArrayList<>();
        ChannelOption all = new ChannelOption(StringUtils.getString(R.string.IDS_ALL));
        channelOptions.add(all);
        boolean isAllChecked = true;
        int start = 0;
        for (int i = 0; i < channelList.size(); i++) {
            boolean checked = currentChannelBean.getFtpPictureUploadChannel().contains(channelList.get(i));
            isAllChecked = checked ? isAllChecked : false;
            start++;
            channelOptions.add(new ChannelOption(String.valueOf(start), checked));
        }
        all.setSelected(isAllChecked);
        alarmRecPush.getLabelValue().setValue(channelOptions);
        return alarmRecPush;
    }

    /**
     * Only switches the in-memory view without a new query, because pageData already holds
     * every channel. An out-of-range or unchanged position is ignored.
     */
    private void selectChannel(int position) {

        // Rejects a position outside the usable channel list, leaving the current channel in
        // place.
        if (position < 0 || position >= supportAiChannels.size()) {
            LogUtil.d(TAG, "Spinner\u4f20\u9012\u8fc7\u6765\u7684\u4f4d\u7f6e\u7d22\u5f15\u9519\u8bef\uff0c\u8bf7\u68c0\u67e5\u7d22\u5f15\u503c");
            return;
        }
        LogUtil.d(TAG, "selectChannel position is ==>>>" + position);
        // Picking the shown channel again skips the rebuild.
        if (position == currentChannelIndex) {
            LogUtil.d(TAG, "\u5f53\u524d\u9875\u7684\u6570\u636e\u548c\u8981\u67e5\u8be2\u7684\u6570\u636e\u4e00\u81f4\uff0c\u65e0\u9700\u91cd\u65b0\u67e5\u8be2\uff01");
            return;
        }

        // The index changes before initView, so the rebuild looks up the new channel's range entry
        // and bean.
        currentChannelIndex = position;
        initView();
    }

    /**
     * Checks whether the page data differs from the last loaded or saved copy.
     *
     * @return true if the data has changed, false otherwise or when no data is loaded
     */
    public boolean checkDataChanged() {
        if (pageData == null) {
            // Besides returning false, a missing page also raises the no-channel event.
            noChannelSupportAiSetLiveData.setValue(true);
            return false;
        } else {
            // Compares with the bean's equals. originalData is a copy taken on load or after a
            // successful save, so any value changed through currentChannelBean since then makes
            // this true.
            return !pageData.equals(originalData);
        }
    }

    /**
     * Copies the parameters of one channel to the given channels.
     *
     * @param srcChannel     source channel
     * @param targetChannels channels to copy to
     */
    public void copyChannelAiParams(String srcChannel, List<String> targetChannels) {
        // A null or empty source name, or an empty or null target list, does nothing.
        if (ObjectUtils.isEmpty(srcChannel) || targetChannels == null || targetChannels.size() < 1) {
            return;
        }
        if (ObjectUtils.isNotEmpty(pageData.getChannelInfo().get(srcChannel)) && ObjectUtils.isNotEmpty(pageData.getChannelInfo())) {
            Set<String> keySet = pageData.getChannelInfo().keySet();
            // Only targets that are keys of the channel map are touched; other names are ignored.
            // Each target's own bean has copy called with the source bean and is stored again
            // under its key. The row list is not rebuilt here, so a copy onto the shown channel
            // appears only after the next initView.
            for (String channel : keySet) {
                if (targetChannels.contains(channel)) {
                    SoundDetectionResponseBean.ChannelBean copyBean = pageData.getChannelInfo().get(channel);
                    copyBean.copy(pageData.getChannelInfo().get(srcChannel));
                    pageData.getChannelInfo().put(channel, copyBean);
                }
            }
        }
    }

    public MutableLiveData<List<MultiItemEntity>> getChannelParamData() {
        return channelParamLiveData;
    }

    public String getCurrentChannel() {
        // Needs at least one usable channel; with none, get throws.
        return supportAiChannels.get(currentChannelIndex);
    }

    public SoundDetectionResponseBean.ChannelBean getCurrentChannelData() {
        // The bean held in pageData, so changes a caller makes through it count as page edits.
        return currentChannelBean;
    }

    public MutableLiveData<Boolean> getNoChannelSupportAiSet() {
        return noChannelSupportAiSetLiveData;
    }

    public SoundDetectionResponseBean getPageData() {
        return pageData;
    }

    public SoundDetectionResponseBean getResponseData() {
        // Returns the same object as getPageData.
        return pageData;
    }

    public MutableLiveData<ApiResponse<AiChannelErrorData>> getResult() {
        return resultLiveData;
    }

    /**
     * Keeps channels whose status is not Offline and whose reason is neither Not configured nor
     * Not support. The comparisons are exact and case-sensitive, and a null status or reason
     * passes. The order follows the iteration order of the map the bean returns.
     */
    public List<String> getSupportAiChannelList() {
        List<String> channelList = new ArrayList<>();
        for (Map.Entry<String, SoundDetectionResponseBean.ChannelBean> entry : (pageData.getChannelInfo()).entrySet()) {
            String key = entry.getKey();
            SoundDetectionResponseBean.ChannelBean value = entry.getValue();
            if (!"Offline".equals(value.getStatus()) && !"Not configured".equals(value.getReason()) && !"Not support".equals(value.getReason())) {
                channelList.add(key);
            }
        }
        return channelList;
    }

    /**
     * Channels the parameters of the current channel can be copied to.
     * @return the copy target channels, or an empty list
     */
    public List<String> getSupportCopyChannels() {
        // Returns empty until a channel has been shown, because only initView sets
        // currentChannelBean.
        if (supportAiChannels == null) {
            return Collections.emptyList();
        }
        if (currentChannelBean == null) {
            return Collections.emptyList();
        } else {
            return ChannelCopyUtils.getSupportCopyChannelList(device, currentChannelBean.getCopyCh(), supportAiChannels);
        }
    }


    @Override
    public void initData() {
        // A non-empty subType equal to the alarm content label becomes AlarmConfig, and any other
        // value becomes ChannelConfig. A label passed to setSubType therefore has to arrive before
        // this runs.
        if (!"".equals(subType)) {
            subType = getString(R.string.IDS_SETTINGS_CONTENT_ALARM).equals(subType) ? "AlarmConfig" : "ChannelConfig";
        }
        if (device == null) {
            LogUtil.d(TAG, "Device is null, please check send device!!!");
            return;
        }
        if (device.getApiLoginInfo() == null) {
            return;
        }
        // The first load reports failures through loadFailed rather than refreshResult.
        queryDataRange(false);
    }

    /**
     * The range must load before the values, because initView reads rangeBean and rangeItems.
     * isRefresh chooses whether a failure is reported through refreshResult or loadFailed.
     */
    public void queryDataRange(boolean isRefresh){
        // loading stays true across both requests. Each failure path here clears it, and queryData
        // clears it once its request completes.
        loading.setValue(true);
        AiRemoteSettingApi.getSoundDetectionRange(context, device.getApiLoginInfo(), subType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResponse<SoundDetectionRangeBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull ApiResponse<SoundDetectionRangeBean> result) {
                        // A response with no result or no data fails the same way as an error.
                        if (result.getResult() == null || result.getData() == null) {
                            loading.setValue(false);
                            if (isRefresh) {
                                refreshResult.setValue(false);
                            } else {
                                loadFailed.setValue(true);
                            }
                        } else {
                            // Only a result of exactly success stores rangeBean and chains the
                            // value query. Any other result clears loading and goes to
                            // onLoadFailed with the refresh flag.
                            if ("success".equals(result.getResult())) {
                                rangeBean = result.getData();
                                queryData(isRefresh);
                            } else {
                                loading.setValue(false);
                                onLoadFailed(isRefresh);
                            }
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

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Loads the channel values once the range is in place. On success pageData is replaced, so a
     * refresh drops unsaved edits and originalData is reset to match.
     */
    private void queryData(boolean isRefresh){
        AiRemoteSettingApi.getSoundDetection(context, device.getApiLoginInfo(), subType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ApiResponse<SoundDetectionResponseBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull ApiResponse<SoundDetectionResponseBean> result) {
                        if (result.getResult() == null || result.getData() == null) {
                            loading.setValue(false);
                            if (isRefresh) {
                                refreshResult.setValue(false);
                            } else {
                                loadFailed.setValue(true);
                            }
                        } else {
                            // A non-success result with data leaves the page as it was; onComplete
                            // still clears loading.
                            if ("success".equals(result.getResult())) {
                                pageData = result.getData();
                                // A separate copy, so edits to pageData show up in
                                // checkDataChanged.
                                originalData = ObjectCopier.copy(pageData);
                                supportAiChannels = getSupportAiChannelList();
                                // Keeps the selected channel across a refresh while it is still in
                                // range. For example, index 3 with only 2 usable channels falls
                                // back to 0.
                                if (currentChannelIndex >= supportAiChannels.size()) {
                                    currentChannelIndex = 0;
                                }
                                // no channel supports sound detection settings
                                if (supportAiChannels.size() == 0) {
                                    noChannelSupportAiSetLiveData.setValue(true);
                                } else {
                                    noChannelSupportAiSetLiveData.setValue(false);
                                    initView();
                                    // refreshResult true is posted only when at least one channel
                                    // is usable and the rows are rebuilt.
                                    if (isRefresh) {
                                        refreshResult.setValue(true);
                                    }
                                }
                            }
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

                    @Override
                    public void onComplete() {
                        // Clears loading after a successful onNext, on the main thread.
                        loading.setValue(false);
                    }
                });
    }

    /**
     * labelId is the string resource of the row's label. The slider value is stored as given,
     * without a rebuild, so it is expected to lie within the min and max set in initView. Unknown
     * ids are ignored.
     */
    public void updateSeekBarItem(int labelId, int position) {
        switch (labelId) {
            case R.string.IDS_RISE_SENSITIVITY:
                currentChannelBean.setRiseSensitivity(position);
                break;
            case R.string.IDS_DECLINE_SENSITIVITY:
                currentChannelBean.setDeclineSensitivity(position);
                break;
            case R.string.IDS_SOUND_INTENSITY:
                currentChannelBean.setSoundIntensity(position);
                break;
            default:
                break;
        }
    }

    // the enable and rise switches change which items are disabled, so the list is rebuilt
    public void updateSwitchItemValue(int labelId, boolean isOpen) {
        switch (labelId) {
            case R.string.IDS_ENABLE:
                // Returns early when the value is unchanged, so the list is not rebuilt
                // needlessly.
                if (currentChannelBean.getSwitchX() == isOpen) return;
                currentChannelBean.setSwitchX(isOpen);
                initView();
                break;
            case R.string.IDS_RISE:
                if (currentChannelBean.getRiseSwitch() == isOpen) return;
                currentChannelBean.setRiseSwitch(isOpen);
                initView();
                break;
            case R.string.IDS_DECLINE:
                // Decline and the switches after it are stored without a rebuild, because no other
                // row's state depends on them.
                if (currentChannelBean.getDeclineSwitch() == isOpen) return;
                currentChannelBean.setDeclineSwitch(isOpen);
                break;
            case R.string.IDS_SEND_EMAIL:
                if (currentChannelBean.getSendEmail() == isOpen) return;
                currentChannelBean.setSendEmail(isOpen);
                break;
            case R.string.IDS_ALARM_OUT:
                // On stores the single output Local->1 and off stores an empty list. A channel
                // with no alarm out list is left alone, matching initView, which then shows no row
                // for it.
                if (currentChannelBean.getAlarmOut() == null) return;
                List<String> alarmOutList = new ArrayList<>();
                if (isOpen) alarmOutList.add("Local->1");
                currentChannelBean.setAlarmOut(alarmOutList);
                break;
            case R.string.IDS_EVENT_PUSH_PLATFORM:
                if (currentChannelBean.getHttpListening() == isOpen) return;
                currentChannelBean.setHttpListening(isOpen);
                break;
            case R.string.IDS_FTP_PICTURE_UPLOAD:
                if (currentChannelBean.getFtpPictureUpload() == isOpen) return;
                currentChannelBean.setFtpPictureUpload(isOpen);
                break;
            case R.string.IDS_FTP_VIDEO_UPLOAD:
                if (currentChannelBean.getFtpVideoUpload() == isOpen) return;
                currentChannelBean.setFtpVideoUpload(isOpen);
                break;
            case R.string.IDS_CLOUD_PICTURE:
                if (currentChannelBean.getCloudPicture() == isOpen) return;
                currentChannelBean.setCloudPicture(isOpen);
                break;
            case R.string.IDS_CLOUD_VIDEO:
                if (currentChannelBean.getCloudVideo() == isOpen) return;
                currentChannelBean.setCloudVideo(isOpen);
                break;
            case R.string.IDS_ENABLE_RECORD:
                if (currentChannelBean.getRecordenable() == isOpen) return;
                currentChannelBean.setRecordenable(isOpen);
                break;
        }
    }

    public void updateSpinnerItem(int labelId, int position) {
        // A channel pick switches channels. Latch time and post recording store the range string
        // at the picked position, the reverse of the indexOf used to build the spinner; for
        // example, position 2 in [0, 10, 60] stores 60.
        if (labelId == R.string.IDS_CHANNEL) {
            selectChannel(position);
        } else if (labelId == R.string.IDS_LATCH_TIME){
            if (currentChannelBean != null && rangeItems != null) {
                currentChannelBean.setLatchTime(rangeItems.getLatchTime().getItems().get(position));
            }
        } else if (labelId == R.string.IDS_POST_RECORD){
            if (currentChannelBean != null && rangeItems != null) {
                currentChannelBean.setPostRecording(rangeItems.getPostRecording().getItems().get(position));
            }
        }
    }

    // option 0 is "All"; the other option names are 1-based indexes into the channel lists
    public void updateRecChannelItemItem(int position, List<ChannelOption> recPushOptions) {
        List<String> checkedChannels;
        // position is a ChannelListType id, not a list index.
        switch (position) {
            // The all-channels case maps option names straight into the range list. For example,
            // All, 1 on, 2 off and 3 on over [CH1, CH2, IP1] stores [CH1, IP1].
            case ChannelListType.recordAllType:
                checkedChannels = new ArrayList<>();
                List<String> channelList = rangeItems.getRecordChannel().getRecordChannelItemsItems().getItems();
                for (int i = 1; i < recPushOptions.size(); i++) {
                    if (recPushOptions.get(i).isSelected()) {
                        checkedChannels.add(channelList.get(Integer.parseInt(recPushOptions.get(i).getName()) - 1));
                    }
                }
                currentChannelBean.setRecordChannel(checkedChannels);
                break;
            // A split case refills only its own half and then joins it with the other half's
            // checked names from the last build or pick, analog first. Both builders for this
            // channel must have run, or stale or empty halves are combined.
            case ChannelListType.recordAnalogType:
                checkedRecAnalogChannels.clear();
                for (int i = 1; i < recPushOptions.size(); i++) {
                    if (recPushOptions.get(i).isSelected()) {
                        checkedRecAnalogChannels.add(recAnalogChannels.get(Integer.parseInt(recPushOptions.get(i).getName()) - 1));
                    }
                }
                checkedChannels = new ArrayList<>(checkedRecAnalogChannels);
                checkedChannels.addAll(checkedRecIpCameraChannels);
                currentChannelBean.setRecordChannel(checkedChannels);
                break;
            case ChannelListType.recordIpCameraType:
                checkedRecIpCameraChannels.clear();
                for (int i = 1; i < recPushOptions.size(); i++) {
                    if (recPushOptions.get(i).isSelected()) {
                        checkedRecIpCameraChannels.add(recIpCameraChannels.get(Integer.parseInt(recPushOptions.get(i).getName()) - 1));
                    }
                }
                checkedChannels = new ArrayList<>(checkedRecAnalogChannels);
                checkedChannels.addAll(checkedRecIpCameraChannels);
                currentChannelBean.setRecordChannel(checkedChannels);
                break;



            // Same as the record all-channels case, mapped into the FTP picture range list and
            // stored as the FTP picture upload channels.
            case ChannelListType.ftpPictureAllType:
                checkedChannels = new ArrayList<>();
                List<String> pictureRecChannels = rangeItems.getFtpPictureUploadChannel().getFtpPictureUploadChannelItem().getFtpPictureUploadChannelItems();
                for (int i = 1; i < recPushOptions.size(); i++) {
                    if (recPushOptions.get(i).isSelected()) {
                        checkedChannels.add(pictureRecChannels.get(Integer.parseInt(recPushOptions.get(i).getName()) - 1));
                    }
                }
                currentChannelBean.setFtpPictureUploadChannel(checkedChannels);
                break;
            // Same as the split record cases, using the FTP picture scratch lists; analog names
            // still come first in the stored list.
            case ChannelListType.ftpPictureAnalogType:
                checkedFtpPictureAnalogChannels.clear();
                for (int i = 1; i < recPushOptions.size(); i++) {
                    if (recPushOptions.get(i).isSelected()) {
                        checkedFtpPictureAnalogChannels.add(ftpPictureAnalogChannels.get(Integer.parseInt(recPushOptions.get(i).getName()) - 1));
                    }
                }
                checkedChannels = new ArrayList<>(checkedFtpPictureAnalogChannels);
                checkedChannels.addAll(checkedFtpPictureIpCameraChannels);
                currentChannelBean.setFtpPictureUploadChannel(checkedChannels);
                break;
            case ChannelListType.ftpPictureIpCameraType:
                checkedFtpPictureIpCameraChannels.clear();
                for (int i = 1; i < recPushOptions.size(); i++) {
                    if (recPushOptions.get(i).isSelected()) {
                        checkedFtpPictureIpCameraChannels.add(ftpPictureIpCameraChannels.get(Integer.parseInt(recPushOptions.get(i).getName()) - 1));
                    }
                }
                checkedChannels = new ArrayList<>(checkedFtpPictureAnalogChannels);
                checkedChannels.addAll(checkedFtpPictureIpCameraChannels);
                currentChannelBean.setFtpPictureUploadChannel(checkedChannels);
                break;
            default:
                break;
        }
    }


    public void setSubType(String subType) {
        // The raw value is used by the next query or save, and converted by initData if it runs
        // after this.
        this.subType = subType;
    }

    /**
     * Takes the page as the schedule screen returns it and shows its rows.
     */
    public void setPageData(SoundDetectionResponseBean data) {
        // The bean is stored without a copy and originalData is left alone, so changes made on the
        // schedule screen count in checkDataChanged. initView then rebinds currentChannelBean to
        // the new bean's entry.
        this.pageData = data;
        initView();
    }

    /**
     * Sends the page data to the device.
     * @param isSave value posted to the finished state on success
     */
    public void saveChannelData(boolean isSave) {
        if (pageData == null) {
            ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
            return;
        }
        loading.setValue(true);
        RequestWrapper<SoundDetectionResponseBean> requestData = new RequestWrapper<>();
        // The page type is written into pageData itself before sending, so it also becomes part of
        // the next snapshot.
        pageData.setPageType(subType);

        requestData.setData(pageData);
        // No schedulers are set on this chain, so both callbacks run on whatever thread the API's
        // observable delivers on. Both paths clear loading.
        AiRemoteSettingApi.setSoundDetection(context, requestData, device.getApiLoginInfo())
                .subscribe(response -> {
                    handleSaveResult(isSave, response);
                }, throwable -> {
                    loading.setValue(false);
                    ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
                });
    }

    /**
     * On success, isSave is posted to saveSuccess. Any other result is passed to
     * resultLiveData, including its AiChannelErrorData.
     */
    private void handleSaveResult(boolean isSave, ApiResponse response) throws Exception {
        loading.setValue(false);
        if ("success".equals(response.getResult())) {
            // The snapshot is taken when the save succeeds.
            originalData = ObjectCopier.copy(pageData);
            ToastUtils.showShort(R.string.IDS_SAVE_SUCCESS);
            saveSuccess.setValue(isSave);
        } else {
            resultLiveData.setValue(response);
        }
    }
}
