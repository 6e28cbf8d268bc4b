/*
 * Loads a device's temperature measurement rules and their ranges, keeps which channel and rule
 * the area screen has chosen, and turns that choice into setting rows and back. loadData requests
 * the rules only after the range request succeeds, and keeps either result only when both succeed.
 * It also stores a JSON snapshot of the rules so that isDataChanged can detect edits. Row edits
 * come back through setItemData, keyed by the same string resource ids that genSettingItems gives
 * the rows. saveData puts the shape drawn on the view from setRuleArea into the chosen rule, then
 * sends every channel's rules.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.setup.temperaureareasetting;

import android.content.Context;
import android.graphics.PointF;

import androidx.lifecycle.MutableLiveData;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.UiState;
import com.dallatia.camviewplus.customwidget.polygon.PolygonView;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.BaseSettingItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.RecordChannelListItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SpinnerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SwitchItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.component.recordchannel.ChannelOption;
import com.dallatia.network.aisetting.AiRemoteSettingApi;
import com.dallatia.network.common.model.ApiError;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.RequestWrapper;
import com.dallatia.network.common.util.GsonUtils;
import com.dallatia.network.dallatia.bean.remotesetting.ai.RuleInfo;
import com.dallatia.network.dallatia.bean.remotesetting.ai.RuleInfoRange;
import com.dallatia.network.dallatia.bean.remotesetting.ai.setup.SetupRange1Bean;
import com.dallatia.network.dallatia.bean.remotesetting.ai.setup.TempertureRulesResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The temperature measurement rules of a device: each channel's rules by id, each with a switch
 * and one area (a point, a line or a rectangle). It builds the rows of the area screen for the
 * chosen channel and rule, takes their edits, and saves with the area drawn on the area view.
 */
public class TempertureAreaRepository {
    /**
     * Rule type strings as the device names them; RULE_TYPE_LABELS lists their labels in the same
     * order, so one type spinner position indexes both arrays.
     */
    private static final String[] RULE_TYPES = {"Point", "Line", "Rect"};
    private static final int[] RULE_TYPE_LABELS = {R.string.IDS_POINT, R.string.IDS_LINE, R.string.IDS_RECT};
    public final RSDevice device;
    private final Context context;
    /**
     * Null until a load succeeds; getPageDateRange needs it set.
     */
    private SetupRange1Bean rangeData;
    private TempertureRulesResponse data;
    /**
     * The rules as last loaded or saved.
     */
    private String saved;
    /**
     * Keys of the loaded channel map in its iteration order; selectedChannel indexes this list.
     */
    private List<String> channels = new ArrayList<>();
    private int selectedChannel = 0;
    /**
     * The id of the chosen rule.
     */
    private int selectedRules = -1;
    private PolygonView ruleArea;

    public TempertureAreaRepository(Context context, RSDevice device) {
        // Only the application context is kept, so the repository does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.device = device;
    }

    /**
     * Loads the range and the rules, then hands the rows to result.
     */
    public void loadData(MutableLiveData<UiState<List<BaseSettingItem<?>>>> result) {
        AiRemoteSettingApi.getSetupRange1(context, device.getApiLoginInfo(), AiRemoteSettingApi.THERMAL_MEASUREMENT_RULES_RANGE_URL)
                .subscribe(range -> {
                    // A failed range request stops here, so the rules are not requested and any
                    // earlier loaded data stays as it was.
                    if (!"success".equals(range.getResult()) || range.getData() == null) {
                        result.setValue(UiState.newIdleFail(range.getErrorCode()));
                        return;
                    }
                    AiRemoteSettingApi.getMeasurementRules(context, device.getApiLoginInfo()).subscribe(rules -> {
                        if (!"success".equals(rules.getResult()) || rules.getData() == null || rules.getData().getChannelInfo() == null) {
                            result.setValue(UiState.newIdleFail(rules.getErrorCode()));
                            return;
                        }
                        // The fields are assigned only after both responses pass, so a failed
                        // reload leaves the previous rules and selection in place.
                        rangeData = range.getData();
                        data = rules.getData();
                        saved = GsonUtils.getGson().toJson(data);
                        channels = new ArrayList<>(data.getChannelInfo().keySet());
                        // The chosen channel survives a reload while its index is still in range;
                        // for example, index 1 with only one channel left falls back to 0.
                        if (selectedChannel >= channels.size()) {
                            selectedChannel = 0;
                        }
                        // Keeps the chosen rule if its id still exists in the chosen channel;
                        // otherwise picks the first rule, or -1 when there is none.
                        if (getSelectedIdInfo() == null) {
                            selectedRules = firstRule();
                        }
                        result.setValue(UiState.newIdleSucceed(genSettingItems()));
                    }, error -> result.setValue(UiState.newIdleFail(error.getMessage())));
                }, error -> result.setValue(UiState.newIdleFail(error.getMessage())));
    }

    /**
     * The chosen channel, its rules (one chosen), the chosen rule's switch and its type.
     */
    public List<BaseSettingItem<?>> genSettingItems() {
        List<BaseSettingItem<?>> items = new ArrayList<>();
        TempertureRulesResponse.ChannelBean.IdInfo rule = getSelectedIdInfo();
        if (rule == null) {
            return items;
        }
        // Each row's id is its label's string resource id; setItemData dispatches on that id.
        SpinnerItem channel = new SpinnerItem(R.string.IDS_CHANNEL, context.getString(R.string.IDS_CHANNEL));
        channel.setItems(channels);
        channel.getCheckedPosition().setValue(selectedChannel);
        channel.getLabelValue().setValue(getSelectedChannelName());
        items.add(channel);
        RecordChannelListItem rules = new RecordChannelListItem(R.string.IDS_RULE_NUMBER, context.getString(R.string.IDS_RULE_NUMBER));
        List<ChannelOption> options = new ArrayList<>();
        for (TempertureRulesResponse.ChannelBean.IdInfo idInfo : getIdInfos()) {
            // The options are the rule ids as strings, with only the chosen one checked.
            options.add(new ChannelOption(String.valueOf(idInfo.getId()), idInfo.getId() == selectedRules));
        }
        rules.getLabelValue().setValue(options);
        rules.getCheckedItem().setValue(String.valueOf(selectedRules));
        items.add(rules);
        SwitchItem draw = new SwitchItem(R.string.IDS_ENABLE, context.getString(R.string.IDS_ENABLE));
        draw.getLabelValue().setValue(rule.isIdswitch());
        items.add(draw);
        SpinnerItem type = new SpinnerItem(R.string.IDS_RULE, context.getString(R.string.IDS_RULE));
        List<String> typeNames = new ArrayList<>();
        for (int label : RULE_TYPE_LABELS) {
            typeNames.add(context.getString(label));
        }
        type.setItems(typeNames);
        // An unknown or missing type shows as the first entry, Point.
        type.getCheckedPosition().setValue(ruleTypeIndex(rule.getRuleInfo()));
        items.add(type);
        return items;
    }

    /**
     * Takes an edit of the row with the given id; a new channel or rule rebuilds the rows.
     */
    public void setItemData(int type, Object content, MutableLiveData<UiState<List<BaseSettingItem<?>>>> result) {
        // Looked up before any branch, so the switch and type edits apply to whichever rule is
        // chosen when the edit arrives.
        TempertureRulesResponse.ChannelBean.IdInfo rule = getSelectedIdInfo();
        if (type == R.string.IDS_CHANNEL) {
            Integer position = ((SpinnerItem) content).getCheckedPosition().getValue();
            // Only a real change to a valid position acts; it resets the rule to the new channel's
            // first rule and rebuilds the rows.
            if (position != null && position >= 0 && position < channels.size() && position != selectedChannel) {
                selectedChannel = position;
                selectedRules = firstRule();
                result.setValue(UiState.newIdleSucceed(genSettingItems()));
            }
        } else if (type == R.string.IDS_RULE_NUMBER) {
            // The content's string form must be a decimal id, or parseInt throws
            // NumberFormatException.
            int id = Integer.parseInt(String.valueOf(content));
            if (id != selectedRules) {
                selectedRules = id;
                result.setValue(UiState.newIdleSucceed(genSettingItems()));
            }
        } else if (type == R.string.IDS_ENABLE && rule != null) {
            // A null switch value counts as off.
            rule.setIdswitch(Boolean.TRUE.equals(((SwitchItem) content).getLabelValue().getValue()));
        } else if (type == R.string.IDS_RULE && rule != null) {
            Integer position = ((SpinnerItem) content).getCheckedPosition().getValue();
            // A new type replaces the rule's area with an empty one of that type; the rows are not
            // rebuilt.
            if (position != null && position >= 0 && position != ruleTypeIndex(rule.getRuleInfo())) {
                rule.setRuleInfo(emptyRule(RULE_TYPES[position]));
            }
        }
    }

    /**
     * Sends the rules, with the area drawn for the chosen rule.
     */
    public void saveData(MutableLiveData<UiState<ApiResponse<ApiError>>> result) {
        if (data == null) {
            result.setValue(UiState.newSaveFail());
            return;
        }
        result.setValue(UiState.newSaveDoing());
        TempertureRulesResponse.ChannelBean.IdInfo rule = getSelectedIdInfo();
        // Without a view or a drawn shape, the chosen rule keeps the area it had.
        List<PointF> shape = ruleArea == null ? null : ruleArea.getShape();
        if (rule != null && shape != null && !shape.isEmpty()) {
            // Only the chosen rule takes the drawn shape, under its current type; the other rules
            // go out as held.
            rule.setRuleInfo(toRule(rule.getRuleInfo().getRuleType(), shape));
        }
        RequestWrapper<TempertureRulesResponse> request = new RequestWrapper<>();
        request.setData(data);
        AiRemoteSettingApi.setMeasurementRules(context, request, device.getApiLoginInfo()).subscribe(response -> {
            if ("success".equals(response.getResult())) {
                // The snapshot moves only on success, so after a failed save isDataChanged still
                // reports the edits.
                saved = GsonUtils.getGson().toJson(data);
                result.setValue(UiState.newSaveSucceed());
            } else {
                UiState<ApiResponse<ApiError>> state = UiState.newSaveFail();
                // The failed response travels in the state so that the screen can read its error.
                state.setData(response);
                result.setValue(state);
            }
        }, error -> result.setValue(UiState.newSaveFail()));
    }

    /**
     * The area drawn on the view as a rule of the given type: the bounding rectangle of the
     * corners, the line of the first two, or the first point.
     */
    private static RuleInfo toRule(String type, List<PointF> shape) {
        RuleInfo rule = emptyRule(type);
        if ("Rect".equals(type)) {
            // For example, corners (10,20), (50,20), (50,80) and (10,80) give left 10, top 20,
            // width 40 and height 60; the int casts drop any fractions.
            float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = 0, bottom = 0;
            for (PointF point : shape) {
                left = Math.min(left, point.x);
                top = Math.min(top, point.y);
                right = Math.max(right, point.x);
                bottom = Math.max(bottom, point.y);
            }
            rule.getRuleRect().setLeft((int) left);
            rule.getRuleRect().setTop((int) top);
            rule.getRuleRect().setWidth((int) (right - left));
            rule.getRuleRect().setHeight((int) (bottom - top));
        } else if ("Line".equals(type) && shape.size() > 1) {
            rule.getRuleLine().setX1((int) shape.get(0).x);
            rule.getRuleLine().setY1((int) shape.get(0).y);
            rule.getRuleLine().setX2((int) shape.get(1).x);
            rule.getRuleLine().setY2((int) shape.get(1).y);
        } else if (rule.getRulePoint() != null) {
            rule.getRulePoint().setX((int) shape.get(0).x);
            rule.getRulePoint().setY((int) shape.get(0).y);
        }
        return rule;
    }

    /**
     * A rule of the given type with no area: a point at (-1, -1), or a line or rectangle of zeros.
     */
    private static RuleInfo emptyRule(String type) {
        RuleInfo rule = new RuleInfo();
        rule.setRuleType(type);
        if ("Rect".equals(type)) {
            RuleInfo.RuleRect rect = new RuleInfo.RuleRect();
            rect.setLeft(0);
            rect.setTop(0);
            rect.setWidth(0);
            rect.setHeight(0);
            rule.setRuleRect(rect);
        } else if ("Line".equals(type)) {
            RuleInfo.RuleLine line = new RuleInfo.RuleLine();
            line.setX1(0);
            line.setY1(0);
            line.setX2(0);
            line.setY2(0);
            rule.setRuleLine(line);
        } else {
            RuleInfo.RulePoint point = new RuleInfo.RulePoint();
            point.setX(-1);
            point.setY(-1);
            rule.setRulePoint(point);
        }
        return rule;
    }

    private static int ruleTypeIndex(RuleInfo rule) {
        for (int i = 0; i < RULE_TYPES.length; i++) {
            if (rule != null && RULE_TYPES[i].equals(rule.getRuleType())) {
                return i;
            }
        }
        // A null rule or an unmatched type maps to 0, the Point entry.
        return 0;
    }

    private List<TempertureRulesResponse.ChannelBean.IdInfo> getIdInfos() {
        // channels is filled only together with data, so data is non-null whenever this lookup
        // runs.
        TempertureRulesResponse.ChannelBean channel = channels.isEmpty() ? null : data.getChannelInfo().get(getSelectedChannelName());
        return channel == null || channel.getIdinfo() == null ? Collections.emptyList() : channel.getIdinfo();
    }

    private int firstRule() {
        List<TempertureRulesResponse.ChannelBean.IdInfo> rules = getIdInfos();
        return rules.isEmpty() ? -1 : rules.get(0).getId();
    }

    private TempertureRulesResponse.ChannelBean.IdInfo getSelectedIdInfo() {
        for (TempertureRulesResponse.ChannelBean.IdInfo idInfo : getIdInfos()) {
            if (idInfo.getId() == selectedRules) {
                return idInfo;
            }
        }
        return null;
    }

    /**
     * Whether the rules were edited since they were loaded or saved.
     */
    public boolean isDataChanged() {
        // Compares JSON forms, so a change to any field of any channel counts, while an edit set
        // back to its old value does not.
        return data != null && !GsonUtils.getGson().toJson(data).equals(saved);
    }

    public TempertureRulesResponse getData() {
        return data;
    }

    public SetupRange1Bean getRangeData() {
        return rangeData;
    }

    /**
     * The chosen channel's rules, by id.
     */
    public Map<String, RuleInfo> getPageDate() {
        Map<String, RuleInfo> rules = new LinkedHashMap<>();
        for (TempertureRulesResponse.ChannelBean.IdInfo idInfo : getIdInfos()) {
            // The values are the rules' own RuleInfo objects, not copies, so changing them changes
            // what saveData sends.
            rules.put(String.valueOf(idInfo.getId()), idInfo.getRuleInfo());
        }
        return rules;
    }

    /**
     * The ranges of the chosen channel's rules, by id.
     */
    public Map<String, RuleInfoRange.RuleNumber> getPageDateRange() {
        // Needs rangeData from a successful load; the chosen channel's name is looked up among the
        // range's channel keys.
        SetupRange1Bean.ChannelDetail detail = rangeData.getChannelInfo() == null ? null
                : rangeData.getChannelInfo().getItems().get(getSelectedChannelName());
        if (detail == null || detail.getItems() == null || detail.getItems().getRuleInfo() == null) {
            // A channel without ranges gives an empty map rather than null.
            return new LinkedHashMap<>();
        }
        return detail.getItems().getRuleInfo().getItems();
    }

    public int getSelectedRules() {
        return selectedRules;
    }

    public String getSelectedChannelName() {
        // Throws IndexOutOfBoundsException while no channel is loaded.
        return channels.get(selectedChannel);
    }

    /**
     * The view the chosen rule's area is drawn on; saving takes the area from it.
     */
    public void setRuleArea(PolygonView ruleArea) {
        // The view must be set before saveData runs, since only its shape at save time is used.
        this.ruleArea = ruleArea;
    }
}
