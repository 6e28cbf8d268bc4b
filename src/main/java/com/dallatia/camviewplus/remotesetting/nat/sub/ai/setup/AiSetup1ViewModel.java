/*
 * Backs an AI detection settings page as a list of adapter rows built from two device answers: the
 * options each channel's range offers, and each channel's values. The request methods use the
 * paths from setAiSetUp, so that must be called before the data is queried. pageData, rangeBean,
 * supportAiChannels, currentChannelIndex and channelParamData come from BaseAiSetupViewModel.
 * initView picks the chosen channel's bean and range items and publishes the rows from buildItems.
 * The update methods write each edited row back into that bean by its label id, and the channel
 * and rule-number spinners rebuild the rows.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.setup;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.SingleLiveEvent;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.CheckItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.CheckboxTextItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.ClickItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.MultipleChoiceItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SeekBarItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SpinnerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SwitchItem;
import com.dallatia.camviewplus.remotesetting.rule.AiRuleConstants;
import com.dallatia.network.aisetting.AiRemoteSettingApi;
import com.dallatia.network.common.model.AiChannelErrorData;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.RequestWrapper;
import com.dallatia.network.dallatia.bean.remotesetting.ai.RuleInfo;
import com.dallatia.network.dallatia.bean.remotesetting.ai.RuleInfoRange;
import com.dallatia.network.dallatia.bean.remotesetting.ai.setup.SetupRange1Bean;
import com.dallatia.network.dallatia.bean.remotesetting.ai.setup.SetupResponse1Bean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Backs an AI detection page. The paths of its Range, Get and Set come from the menu row; the
 * rows of the chosen channel are built from what its range offers.
 */
public class AiSetup1ViewModel extends BaseAiSetupViewModel<SetupResponse1Bean, SetupRange1Bean> {
    /**
     * The detection types that the device names, and the labels of their check boxes.
     */
    private static final String[] DETECT_TYPES = {AiRuleConstants.pedestrian, AiRuleConstants.motorVehicle,
            AiRuleConstants.nonMotorizedVehicle, AiRuleConstants.babyCryingSound, AiRuleConstants.dogBarking,
            AiRuleConstants.gunshot, AiRuleConstants.vehicle, AiRuleConstants.vehicle};
    /**
     * Index i here labels DETECT_TYPES[i], so both arrays must keep the same order and length. The
     * vehicle type appears twice. addDetectTypes stops at the first match, so a vehicle choice
     * always gets IDS_VEHICLE, while updateMultipleCheckItemValue maps either vehicle label to the
     * vehicle type.
     */
    private static final int[] DETECT_TYPE_LABELS = {R.string.IDS_PEDESTRIAN, R.string.IDS_MOTOR_VEHICLE,
            R.string.IDS_NON_MOTORIZED_VEHICLE, R.string.IDS_BABY_CRYING_SOUND, R.string.IDS_DOG_BARKING,
            R.string.IDS_GUNSHOT, R.string.IDS_VEHICLE, R.string.NOTIFICATIONS_PUSH_VEHICLETYPE};
    /**
     * null until setAiSetUp; the three paths are taken as given, nulls included.
     */
    protected String mRangeApi;
    protected String mGetApi;
    protected String mSetApi;
    /**
     * The rule that the rule rows show, an index into the channel's rules.
     */
    private int currentRuleIndex = 0;
    /**
     * Taken from pageData's channel map by initView, so the setters called on it change the data
     * that setRequest sends.
     */
    protected SetupResponse1Bean.ChannelBean currentChannelBean;
    /**
     * Empty Items when the range has nothing for the channel, so the add helpers find null ranges
     * and skip their rows instead of failing on a null rangeItems.
     */
    protected SetupRange1Bean.ChannelDetail.Items rangeItems;
    /**
     * Filled with the detection-type check items on each rebuild that shows them.
     */
    private final MutableLiveData<List<CheckItem>> multipleChoiceParamData = new SingleLiveEvent<>();

    public AiSetup1ViewModel(@NonNull Application application) {
        super(application);
    }

    public void setAiSetUp(String rangeApi, String getApi, String setApi) {
        mRangeApi = rangeApi;
        mGetApi = getApi;
        mSetApi = setApi;
    }

    @Override
    protected Observable<? extends ApiResponse<? extends SetupRange1Bean>> rangeRequest() {
        return AiRemoteSettingApi.getSetupRange1(context, device.getApiLoginInfo(), mRangeApi);
    }

    @Override
    protected Observable<? extends ApiResponse<? extends SetupResponse1Bean>> getRequest() {
        return AiRemoteSettingApi.getSetup1(context, device.getApiLoginInfo(), mGetApi);
    }

    @Override
    protected Observable<ApiResponse<AiChannelErrorData>> setRequest(SetupResponse1Bean data) {
        RequestWrapper<SetupResponse1Bean> request = new RequestWrapper<>();
        // The whole response object is sent, so the edits of every channel visited are saved
        // together.
        request.setData(data);
        return AiRemoteSettingApi.setAiSetup1(context, request, device.getApiLoginInfo(), mSetApi);
    }

    public void querySetupDataRange(boolean isRefresh) {
        queryDataRange(isRefresh);
    }

    @Override
    protected List<String> getSupportAiChannelList(SetupResponse1Bean data) {
        if (data.getChannelInfo() == null) {
            // null, not an empty list, when the response has no channel map.
            return null;
        }
        List<String> channels = new ArrayList<>();
        for (Map.Entry<String, SetupResponse1Bean.ChannelBean> entry : data.getChannelInfo().entrySet()) {
            SetupResponse1Bean.ChannelBean bean = entry.getValue();
            // A channel is kept unless its status is "Offline" or its reason is "Not configured"
            // or "Not support". Order follows the map's iteration.
            if (!"Offline".equals(bean.getStatus()) && !"Not configured".equals(bean.getReason())
                    && !"Not support".equals(bean.getReason())) {
                channels.add(entry.getKey());
            }
        }
        return channels;
    }

    /**
     * Rebuilds the rows of the chosen channel: an option shows when the range offers it and the
     * channel has a value for it.
     */
    @Override
    protected void initView() {
        String channel = getCurrentChannel();
        currentChannelBean = pageData.getChannelInfo().get(channel);
        // No channel map in the range gives a null detail, and so empty Items below.
        SetupRange1Bean.ChannelDetail detail = rangeBean.getChannelInfo() == null ? null
                : rangeBean.getChannelInfo().getItems().get(channel);
        rangeItems = detail == null || detail.getItems() == null ? new SetupRange1Bean.ChannelDetail.Items() : detail.getItems();
        // Publishes a whole new row list each time, so any change of channel or rule replaces
        // every row.
        channelParamData.setValue(buildItems());
    }

    protected List<MultiItemEntity> buildItems() {
        SetupResponse1Bean.ChannelBean c = currentChannelBean;
        SetupRange1Bean.ChannelDetail.Items r = rangeItems;
        List<MultiItemEntity> list = new ArrayList<>();
        // The channel spinner always comes first and lists the supported channels at the current
        // index.
        list.add(spinner(R.string.IDS_CHANNEL, supportAiChannels, currentChannelIndex));
        // The agreement row is shown only when the response carries the agreement field at all.
        if (pageData.getAgreedToAgreement() != null) {
            CheckboxTextItem agreement = new CheckboxTextItem(R.id.remote_setting_checkbox_text,
                    getString(R.string.IDS_FACE_ALGORITHM_PROTOCOL_TITLE));
            agreement.getLabelValue().setValue(pageData.getAgreedToAgreement());
            list.add(agreement);
        }
        // Each helper adds its row only when the range offers the option and the channel has a
        // value, and the order of these calls is the order of the rows.
        addSwitch(list, R.string.IDS_ENABLE, r.getSwitchX(), c.getSwitchX());
        addDetectTypes(list);
        addSpinner(list, R.string.IDS_DETECTION_TYPE, r.getDetectionType(), c.getDetectionType());
        addSpinner(list, R.string.IDS_TYPE, r.getType(), c.getType());
        addSpinner(list, R.string.IDS_DETECTION_MODE, r.getDetectionMode(), c.getDetectionMode());
        addSpinner(list, R.string.IDS_DETECTION_RANGE, r.getDetectionRange(), c.getDetectionRange());
        addSpinner(list, R.string.IDS_TARGET_VALIDITY, r.getTargetValidity(), c.getTargetValidity());
        // A sensitivity range with a list of choices becomes a spinner; otherwise it becomes a
        // seek bar using min and max. The value is turned into a string to find its choice: with
        // choices "1","2","3" and a value of 2, the position is 1.
        if (r.getSensitivity() != null && r.getSensitivity().getItems() != null) {
            addSpinner(list, R.string.IDS_SENSITIVITY, r.getSensitivity(), c.getSensitivity() == null ? null : String.valueOf(c.getSensitivity()));
        } else {
            addSeekBar(list, R.string.IDS_SENSITIVITY, r.getSensitivity(), c.getSensitivity());
        }
        addSeekBar(list, R.string.IDS_MIN_PIXAL, r.getMinPixel(), c.getMinPixel());
        addSeekBar(list, R.string.IDS_MAX_PIXAL, r.getMaxPixel(), c.getMaxPixel());
        addSpinner(list, R.string.IDS_SNAP_MODE, r.getSnapMode(), c.getSnapMode());
        addSpinner(list, R.string.IDS_SNAP_NUM, r.getSnapNum(), c.getSnapNum());
        addSeekBar(list, R.string.IDS_SNAP_FREQUENCY, r.getSnapFrequency(), c.getSnapFrequency());
        addSpinner(list, R.string.IDS_APPLY_MODE, r.getApplyMode(), c.getApplyMode());
        addSeekBar(list, R.string.IDS_TIME_THRESHOLD, r.getTimeThreshold(), c.getTimeThreshold());
        addSeekBar(list, R.string.IDS_ROLL_RANGE, r.getRollRange(), c.getRollRange());
        addSeekBar(list, R.string.IDS_PITCH_RANGE, r.getPitchRange(), c.getPitchRange());
        addSeekBar(list, R.string.IDS_YAW_RANGE, r.getYawRange(), c.getYawRange());
        addSeekBar(list, R.string.IDS_PICTURE_QUALITY, r.getPictureQuality(), c.getPictureQuality());
        addSeekBar(list, R.string.IDS_DAY_TIME_LEVEL, r.getDayTimeLevel(), c.getDayTimeLevel());
        addSeekBar(list, R.string.IDS_NIGHT_TIME_LEVEL, r.getNightTimeLevel(), c.getNightTimeLevel());
        addSeekBar(list, R.string.IDS_ALARM_NUMBER, r.getAlarmNumber(), c.getAlarmNumber());
        addSeekBar(list, R.string.IDS_MAX_DETECTION_NUMBER, r.getMaxDetectionNumber(), c.getMaxDetectionNumber());
        addSeekBar(list, R.string.IDS_MAX_PRO_TIME, r.getMaxProTime(), c.getMaxProTime());
        addSwitch(list, R.string.IDS_LICENSE_PLATE_ENHANCE, r.getPlateEnhance(), c.getPlateEnhance());
        addSwitch(list, R.string.IDS_FACE_ENHANCE, r.getFaceEnhance(), c.getFaceEnhance());
        addSwitch(list, R.string.IDS_SETTINGS_AI_SETUP_FACE_ATTRIBUTE, r.getFaceAttribute(), c.getFaceAttribute());
        addSwitch(list, R.string.IDS_DYNAMIC_MARKING, r.getDynamicMarking(), c.getDynamicMarking());
        addSwitch(list, R.string.IDS_PTZ_TRACKING_LINK, r.getPtzTrackingLink(), c.getPtzTrackingLink());
        // Rule rows always come last, after every channel option.
        addRuleItems(list);
        return list;
    }

    private void addDetectTypes(List<MultiItemEntity> list) {
        // All three must be present. Otherwise no row is added and multipleChoiceParamData keeps
        // its last value.
        if (rangeItems.getDetectType() == null || rangeItems.getDetectType().getItems() == null
                || currentChannelBean.getDetectType() == null) {
            return;
        }
        List<CheckItem> checkItems = new ArrayList<>();
        // Boxes follow the range's order. A range type missing from DETECT_TYPES gets no box.
        for (String type : rangeItems.getDetectType().getItems()) {
            for (int i = 0; i < DETECT_TYPES.length; i++) {
                if (DETECT_TYPES[i].equals(type)) {
                    CheckItem checkItem = new CheckItem(R.id.remote_setting_check_item, getString(DETECT_TYPE_LABELS[i]));
                    // Checked when the channel's current list contains the type.
                    checkItem.getLabelValue().setValue(currentChannelBean.getDetectType().contains(type));
                    checkItems.add(checkItem);
                    break;
                }
            }
        }
        MultipleChoiceItem item = new MultipleChoiceItem(R.id.remote_setting_multiple_choice_checkbox,
                getString(R.string.IDS_DETECTION_TYPE));
        item.getLabelValue().setValue(checkItems);
        list.add(item);
        // The same CheckItem objects are held by the row and published here.
        multipleChoiceParamData.setValue(checkItems);
    }

    /**
     * The rule number, and for the rule it names its switch, kind and type and the row that opens
     * the area editor.
     */
    private void addRuleItems(List<MultiItemEntity> list) {
        RuleInfoRange ruleRange = rangeItems.getRuleInfo();
        if (ruleRange == null || ruleRange.getItems() == null || ruleRange.getItems().isEmpty()
                || currentChannelBean.getRuleInfo() == null) {
            return;
        }
        // Rule numbers come in the range map's iteration order, and currentRuleIndex indexes this
        // list. getCurrentRule and getCurrentRuleRange rebuild it the same way, so all three agree
        // while the map's order stays the same.
        List<String> ruleNumbers = new ArrayList<>(ruleRange.getItems().keySet());
        // Reset when the channel has fewer rules than the old index. For example, index 3 with two
        // rules goes back to 0.
        if (currentRuleIndex >= ruleNumbers.size()) {
            currentRuleIndex = 0;
        }
        list.add(spinner(R.string.IDS_RULE_NUMBER, ruleNumbers, currentRuleIndex));
        RuleInfo rule = getCurrentRule();
        RuleInfoRange.RuleItems items = getCurrentRuleRange();
        // If the channel has no values for this rule number, or the range has no items for it,
        // only the number spinner and the area row appear.
        if (rule != null && items != null) {
            addSwitch(list, R.string.IDS_RULE_ENABLE, items.getRuleSwitch(), rule.getRuleSwitch());
            addSpinner(list, R.string.IDS_RULE_KIND, items.getRuleKind(), rule.getRuleKind());
            addSpinner(list, R.string.IDS_RULE_TYPE, items.getRuleType(), rule.getRuleType());
        }
        // The area editor row is added whenever the range offers rules and the channel has rule
        // values.
        list.add(new ClickItem(R.id.remote_setting_skip_item, getString(R.string.IDS_RULE)));
    }

    private RuleInfo getCurrentRule() {
        List<String> ruleNumbers = new ArrayList<>(rangeItems.getRuleInfo().getItems().keySet());
        // null when the channel has no values for the chosen rule number.
        return currentChannelBean.getRuleInfo().get(ruleNumbers.get(currentRuleIndex));
    }

    private RuleInfoRange.RuleItems getCurrentRuleRange() {
        List<String> ruleNumbers = new ArrayList<>(rangeItems.getRuleInfo().getItems().keySet());
        RuleInfoRange.RuleNumber number = rangeItems.getRuleInfo().getItems().get(ruleNumbers.get(currentRuleIndex));
        return number == null ? null : number.getItems();
    }

    protected SpinnerItem spinner(int label, List<String> items, int position) {
        SpinnerItem item = new SpinnerItem(R.id.remote_setting_spinner_item, getString(label));
        item.setItems(items);
        // position is stored as given, -1 included.
        item.getCheckedPosition().setValue(position);
        return item;
    }

    private void addSpinner(List<MultiItemEntity> list, int label, SetupRange1Bean.Range range, String value) {
        if (range != null && range.getItems() != null && value != null) {
            // indexOf gives -1 when the channel's value is not among the choices, and the spinner
            // then gets -1 as its checked position.
            list.add(spinner(label, range.getItems(), range.getItems().indexOf(value)));
        }
    }

    private void addSwitch(List<MultiItemEntity> list, int label, SetupRange1Bean.Range range, Boolean value) {
        // A switch needs only a non-null range; the range's choices are not read.
        if (range != null && value != null) {
            SwitchItem item = new SwitchItem(R.id.remote_setting_switch_item, getString(label));
            item.getLabelValue().setValue(value);
            list.add(item);
        }
    }

    private void addSeekBar(List<MultiItemEntity> list, int label, SetupRange1Bean.Range range, Integer value) {
        // The value goes to the seek bar as it is; it is not clamped to min and max here.
        if (range != null && range.getMin() != null && range.getMax() != null && value != null) {
            SeekBarItem item = new SeekBarItem(R.id.remote_setting_seekbar_item, getString(label));
            item.setSeekParams(range.getMin(), range.getMax(), value);
            list.add(item);
        }
    }

    /**
     * Switches the rows to another supported channel; the values of every channel are already
     * loaded.
     */
    private void selectChannel(int position) {
        // Out-of-range positions are ignored. Re-picking the current channel is ignored too, so
        // the rule index is not reset.
        if (position < 0 || position >= supportAiChannels.size() || position == currentChannelIndex) {
            return;
        }
        currentChannelIndex = position;
        // A new channel starts at its first rule.
        currentRuleIndex = 0;
        initView();
    }

    public void updateSwitchItemValue(int labelId, Boolean value) {
        SetupResponse1Bean.ChannelBean c = currentChannelBean;
        // labelId is the row's label string resource. Labels not listed in the switch are ignored.
        if (c == null || value == null) {
            return;
        }
        switch (labelId) {
            case R.string.IDS_ENABLE:
                c.setSwitchX(value);
                break;
            case R.string.IDS_DYNAMIC_MARKING:
                c.setDynamicMarking(value);
                break;
            case R.string.IDS_FACE_ENHANCE:
                c.setFaceEnhance(value);
                break;
            case R.string.IDS_SETTINGS_AI_SETUP_FACE_ATTRIBUTE:
                c.setFaceAttribute(value);
                break;
            case R.string.IDS_LICENSE_PLATE_ENHANCE:
                c.setPlateEnhance(value);
                break;
            case R.string.IDS_PTZ_TRACKING_LINK:
                c.setPtzTrackingLink(value);
                break;
            case R.string.IDS_RULE_ENABLE:
                // Written into the rule the rule-number spinner shows.
                getCurrentRule().setRuleSwitch(value);
                break;
            default:
                break;
        }
    }

    public void updateSeekBarItem(int labelId, Integer value) {
        SetupResponse1Bean.ChannelBean c = currentChannelBean;
        if (c == null || value == null) {
            return;
        }
        switch (labelId) {
            case R.string.IDS_SENSITIVITY:
                // Reached when sensitivity is shown as a seek bar; the spinner form comes through
                // updateSpinnerItem.
                c.setSensitivity(value);
                break;
            case R.string.IDS_MIN_PIXAL:
                c.setMinPixel(value);
                break;
            case R.string.IDS_MAX_PIXAL:
                c.setMaxPixel(value);
                break;
            case R.string.IDS_SNAP_FREQUENCY:
                c.setSnapFrequency(value);
                break;
            case R.string.IDS_TIME_THRESHOLD:
                c.setTimeThreshold(value);
                break;
            case R.string.IDS_ROLL_RANGE:
                c.setRollRange(value);
                break;
            case R.string.IDS_PITCH_RANGE:
                c.setPitchRange(value);
                break;
            case R.string.IDS_YAW_RANGE:
                c.setYawRange(value);
                break;
            case R.string.IDS_PICTURE_QUALITY:
                c.setPictureQuality(value);
                break;
            case R.string.IDS_DAY_TIME_LEVEL:
                c.setDayTimeLevel(value);
                break;
            case R.string.IDS_NIGHT_TIME_LEVEL:
                c.setNightTimeLevel(value);
                break;
            case R.string.IDS_ALARM_NUMBER:
                c.setAlarmNumber(value);
                break;
            case R.string.IDS_MAX_DETECTION_NUMBER:
                c.setMaxDetectionNumber(value);
                break;
            case R.string.IDS_MAX_PRO_TIME:
                c.setMaxProTime(value);
                break;
            default:
                break;
        }
    }

    /**
     * position indexes the choices of the option's range; -1 (no choice) changes nothing.
     */
    public void updateSpinnerItem(int labelId, Integer position) {
        SetupResponse1Bean.ChannelBean c = currentChannelBean;
        if (c == null || position == null || position < 0) {
            return;
        }
        SetupRange1Bean.ChannelDetail.Items r = rangeItems;
        switch (labelId) {
            case R.string.IDS_CHANNEL:
                // For the channel spinner, position indexes supportAiChannels, not a range.
                selectChannel(position);
                break;
            case R.string.IDS_RULE_NUMBER:
                // The rows are rebuilt only when a different rule is picked.
                if (position != currentRuleIndex) {
                    currentRuleIndex = position;
                    initView();
                }
                break;
            case R.string.IDS_RULE_KIND:
                // The chosen kind is looked up in the current rule's own range, not the channel's.
                getCurrentRule().setRuleKind(getCurrentRuleRange().getRuleKind().getItems().get(position));
                break;
            case R.string.IDS_RULE_TYPE:
                getCurrentRule().setRuleType(getCurrentRuleRange().getRuleType().getItems().get(position));
                break;
            case R.string.IDS_SENSITIVITY:
                // Sensitivity choices are strings, so the chosen one is parsed. Integer.valueOf
                // throws NumberFormatException for a choice that is not a number.
                c.setSensitivity(Integer.valueOf(r.getSensitivity().getItems().get(position)));
                break;
            case R.string.IDS_TARGET_VALIDITY:
                // The other spinners store the chosen string itself. For example, with choices A
                // and B, position 1 stores B.
                c.setTargetValidity(r.getTargetValidity().getItems().get(position));
                break;
            case R.string.IDS_SNAP_MODE:
                c.setSnapMode(r.getSnapMode().getItems().get(position));
                break;
            case R.string.IDS_SNAP_NUM:
                c.setSnapNum(r.getSnapNum().getItems().get(position));
                break;
            case R.string.IDS_APPLY_MODE:
                c.setApplyMode(r.getApplyMode().getItems().get(position));
                break;
            case R.string.IDS_DETECTION_MODE:
                c.setDetectionMode(r.getDetectionMode().getItems().get(position));
                break;
            case R.string.IDS_DETECTION_RANGE:
                c.setDetectionRange(r.getDetectionRange().getItems().get(position));
                break;
            case R.string.IDS_DETECTION_TYPE:
                c.setDetectionType(r.getDetectionType().getItems().get(position));
                break;
            case R.string.IDS_TYPE:
                c.setType(r.getType().getItems().get(position));
                break;
            default:
                break;
        }
    }

    /**
     * Checks or unchecks the detection type of the check box labelled labelId; the types keep the
     * order of the range.
     */
    public void updateMultipleCheckItemValue(int labelId, Boolean checked) {
        String changed = null;
        // Finds the type behind the label; both vehicle labels resolve to the vehicle type.
        for (int i = 0; i < DETECT_TYPE_LABELS.length; i++) {
            if (DETECT_TYPE_LABELS[i] == labelId) {
                changed = DETECT_TYPES[i];
            }
        }
        if (changed == null || checked == null || currentChannelBean == null || currentChannelBean.getDetectType() == null) {
            return;
        }
        // The list is rebuilt from the range. Each range type is kept if it is the changed one and
        // now checked, or if it is another type already checked. For example, with range A, B, C
        // and a current list of C, checking B gives B, C. Types the range does not list are
        // dropped.
        List<String> types = new ArrayList<>();
        for (String type : rangeItems.getDetectType().getItems()) {
            if (type.equals(changed) ? checked : currentChannelBean.getDetectType().contains(type)) {
                types.add(type);
            }
        }
        // Replaces the channel's list instead of editing it in place.
        currentChannelBean.setDetectType(types);
    }

    /**
     * The detection types checked on the chosen channel.
     */
    public List<String> getDetectionTypeItems() {
        // With no list a fresh empty one is returned, detached from the bean. Otherwise the bean's
        // own list is returned.
        return currentChannelBean == null || currentChannelBean.getDetectType() == null
                ? new ArrayList<>() : currentChannelBean.getDetectType();
    }

    /**
     * Whether the user agrees to the face algorithm terms.
     */
    public void updateCheckItemValue(Boolean agreed) {
        if (pageData != null) {
            // Stored as given, null included.
            pageData.setAgreedToAgreement(agreed);
        }
    }

    /**
     * True unless a channel that the save sends has a minimum pixel size not below its maximum.
     */
    public boolean checkMinPixelIsSmallerThanMaxPixel() {
        if (pageData == null || pageData.getChannelInfo() == null) {
            // With nothing loaded the check passes.
            return true;
        }
        for (SetupResponse1Bean.ChannelBean c : pageData.getChannelInfo().values()) {
            // Every channel in pageData is checked, not only the one shown. Equal sizes fail: a
            // minimum of 40 and a maximum of 40 give false.
            if (c != null && c.getMinPixel() != null && c.getMaxPixel() != null && c.getMinPixel() >= c.getMaxPixel()) {
                return false;
            }
        }
        return true;
    }

    public MutableLiveData<List<CheckItem>> getMultipleChoiceParamData() {
        return multipleChoiceParamData;
    }

    public SetupResponse1Bean getPageData() {
        return pageData;
    }

    public SetupResponse1Bean.ChannelBean getCurrentChannelData() {
        return currentChannelBean;
    }

    public SetupRange1Bean.ChannelDetail.Items getCurrentChannelRangeData() {
        // Empty Items when the range offers nothing for the channel; null before initView.
        return rangeItems;
    }
}
