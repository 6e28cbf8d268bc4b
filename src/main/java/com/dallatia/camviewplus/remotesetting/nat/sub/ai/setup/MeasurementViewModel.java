/*
 * Backs the thermal measurement page on BaseAiSetupViewModel's load and save flow. The range and
 * values arrive first; getSupportAiChannelList picks the channels that can be set, and initView
 * builds the chosen channel's rows into channelParamData from rangeItems and currentChannelBean.
 * The update methods write each user change into currentChannelBean, and a change on the channel
 * spinner rebuilds the rows for the new channel. The seven validity flags are public and are set
 * from outside; updateSaveState folds them into saveEnable.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.setup;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.ClickItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.RemoteSettingEditTipsItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SeekBarItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SpinnerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SwitchItem;
import com.dallatia.network.aisetting.AiRemoteSettingApi;
import com.dallatia.network.common.model.AiChannelErrorData;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.RequestWrapper;
import com.dallatia.network.dallatia.bean.remotesetting.ai.setup.MeasurementRangeBean;
import com.dallatia.network.dallatia.bean.remotesetting.ai.setup.MeasurementResponseBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Backs the thermal measurement page: the rows of the chosen channel. The numbers are typed in
 * and checked against the range; saving is on only while every one of them is valid.
 */
public class MeasurementViewModel extends BaseAiSetupViewModel<MeasurementResponseBean, MeasurementRangeBean> {
    /**
     * The edit rows check a number between the range's bounds.
     */
    private static final int DECIMAL_RANGE = 14;
    /**
     * Each flag starts true; updateSaveState counts a null flag as valid too, so only an explicit
     * false turns saving off.
     */
    public final MutableLiveData<Boolean> atmosphereTemperatureValid = new MutableLiveData<>(true);
    public final MutableLiveData<Boolean> atmosphereTransmissivityValid = new MutableLiveData<>(true);
    public final MutableLiveData<Boolean> reflectiveTemperatureValid = new MutableLiveData<>(true);
    public final MutableLiveData<Boolean> emissivityValid = new MutableLiveData<>(true);
    public final MutableLiveData<Boolean> distanceValid = new MutableLiveData<>(true);
    public final MutableLiveData<Boolean> highTemperatureValid = new MutableLiveData<>(true);
    public final MutableLiveData<Boolean> lowTemperatureValid = new MutableLiveData<>(true);
    private final MutableLiveData<Boolean> saveEnable = new MutableLiveData<>(true);
    /**
     * Taken from pageData's map by Map.get, so the update methods edit the bean inside pageData
     * and the next save sends those edits.
     */
    private MeasurementResponseBean.ChannelBean currentChannelBean;
    /**
     * After initView this is never null: a channel missing from the range gets an empty Items,
     * whose null limits make every add method skip its row.
     */
    private MeasurementRangeBean.ChannelDetail.Items rangeItems;

    public MeasurementViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    protected Observable<ApiResponse<MeasurementRangeBean>> rangeRequest() {
        return AiRemoteSettingApi.getMeasurementRange(context, device.getApiLoginInfo());
    }

    @Override
    protected Observable<ApiResponse<MeasurementResponseBean>> getRequest() {
        return AiRemoteSettingApi.getMeasurement(context, device.getApiLoginInfo());
    }

    @Override
    protected Observable<ApiResponse<AiChannelErrorData>> setRequest(MeasurementResponseBean data) {
        RequestWrapper<MeasurementResponseBean> request = new RequestWrapper<>();
        request.setData(data);
        return AiRemoteSettingApi.setMeasurement(context, request, device.getApiLoginInfo());
    }

    @Override
    protected List<String> getSupportAiChannelList(MeasurementResponseBean data) {
        // A null ChannelInfo returns null, which the base class treats as a failed load.
        if (data.getChannelInfo() == null) {
            return null;
        }
        List<String> channels = new ArrayList<>();
        // Keeps a channel unless its Status is "Offline" or its Reason is "Not configured" or "Not
        // support"; the list follows the map's iteration order, which is the spinner's order.
        for (Map.Entry<String, MeasurementResponseBean.ChannelBean> entry : data.getChannelInfo().entrySet()) {
            if (!"Offline".equals(entry.getValue().getStatus()) && !"Not configured".equals(entry.getValue().getReason())
                    && !"Not support".equals(entry.getValue().getReason())) {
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
        // The range's ChannelInfo wraps a map from channel name to that channel's detail.
        MeasurementRangeBean.ChannelDetail detail = rangeBean.getChannelInfo() == null ? null
                : rangeBean.getChannelInfo().getItems().get(channel);
        rangeItems = detail == null || detail.getItems() == null ? new MeasurementRangeBean.ChannelDetail.Items() : detail.getItems();
        MeasurementResponseBean.ChannelBean c = currentChannelBean;
        MeasurementRangeBean.ChannelDetail.Items r = rangeItems;
        List<MultiItemEntity> list = new ArrayList<>();
        // The channel spinner comes first; its positions index supportAiChannels, and
        // updateSpinnerItem sends its changes to selectChannel.
        SpinnerItem channelItem = new SpinnerItem(R.id.remote_setting_spinner_item, getString(R.string.IDS_CHANNEL));
        channelItem.setItems(supportAiChannels);
        channelItem.getCheckedPosition().setValue(currentChannelIndex);
        list.add(channelItem);
        // Each add method adds its row only when the range offers the option and the channel has a
        // value for it.
        addSwitch(list, R.string.IDS_ENABLE, r.getSwitchX(), c.getSwitchX());
        addEdit(list, R.string.IDS_ATMOSPHERE_TEMPERATURE, r.getAtmosphereTemperature(), c.getAtmosphereTemperature());
        addEdit(list, R.string.IDS_ATMOSPHERE_TRANSMISSIVITY, r.getAtmosphereTransmissivity(), c.getAtmosphereTransmissivity());
        addEdit(list, R.string.IDS_REFLECTIVE_TEMPERATURE, r.getReflectiveTemperature(), c.getReflectiveTemperature());
        addEdit(list, R.string.IDS_EMISSIVITY, r.getEmissivity(), c.getEmissivity());
        addEdit(list, R.string.IDS_DISTANCE, r.getDistance(), c.getDistance());
        addSpinner(list, R.string.IDS_DISTANCE_UNIT, r.getDistanceUnit(), c.getDistanceUnit());
        addSpinner(list, R.string.IDS_TEMPERATURE_UNIT, r.getTemperatureUnit(), c.getTemperatureUnit());
        addSpinner(list, R.string.IDS_TEMPERATURE_GEAR, r.getTemperatureGear(), c.getTemperatureGear());
        addSpinner(list, R.string.IDS_TEMPERATURE_POS, r.getTemperaturePos(), c.getTemperaturePos());
        addSwitch(list, R.string.IDS_TEMPERATURE_BAR, r.getTemperatureBar(), c.getTemperatureBar());
        addSwitch(list, R.string.IDS_TEMPERATURE_ON_STREAM, r.getTemperatureOnStream(), c.getTemperatureOnStream());
        addSwitch(list, R.string.IDS_TEMPERATURE_ON_CHANNEL, r.getTemperatureOnChannel(), c.getTemperatureOnChannel());
        addSwitch(list, R.string.IDS_TEMPERATURE_MAX_DISPLAY, r.getMaxTemperatureDisplay(), c.getMaxTemperatureDisplay());
        addSwitch(list, R.string.IDS_TEMPERATURE_MIN_DISPLAY, r.getMinTemperatureDisplay(), c.getMinTemperatureDisplay());
        addSwitch(list, R.string.IDS_TEMPERATURE_AVERAGE_DISPLAY, r.getAverageTemperatureDisplay(), c.getAverageTemperatureDisplay());
        addSwitch(list, R.string.IDS_TEMPERATURE_HIGH_WARING, r.getHighTemperatureWarning(), c.getHighTemperatureWarning());
        addEdit(list, R.string.IDS_HIGH_TEMPERATURE, r.getHighTemperature(), c.getHighTemperature());
        addSwitch(list, R.string.IDS_TEMPERATURE_LOW_WARING, r.getLowTemperatureWarning(), c.getLowTemperatureWarning());
        addEdit(list, R.string.IDS_LOW_TEMPERATURE, r.getLowTemperature(), c.getLowTemperature());
        // The refresh rate row needs the range's Min and the channel's rate; the bar runs from Min
        // to Max, both cut to int, and starts at the channel's rate.
        if (r.getDataRefreshRate() != null && r.getDataRefreshRate().getMin() != null && c.getDataRefreshRate() != null) {
            SeekBarItem rate = new SeekBarItem(R.id.remote_setting_seekbar_item, getString(R.string.IDS_DATA_REFRESH_RATE));
            rate.setSeekParams(r.getDataRefreshRate().getMin().intValue(), r.getDataRefreshRate().getMax().intValue(), c.getDataRefreshRate());
            list.add(rate);
        }
        // The area setting row is always added last, whatever the range offers.
        list.add(new ClickItem(R.id.remote_setting_skip_item, getString(R.string.IDS_AREA_SETTING)));
        channelParamData.setValue(list);
    }

    private void addSwitch(List<MultiItemEntity> list, int label, MeasurementRangeBean.Limit range, Boolean value) {
        // For a switch the range only needs to exist; its bounds are not used.
        if (range != null && value != null) {
            SwitchItem item = new SwitchItem(R.id.remote_setting_switch_item, getString(label));
            item.getLabelValue().setValue(value);
            list.add(item);
        }
    }

    private void addSpinner(List<MultiItemEntity> list, int label, MeasurementRangeBean.Limit range, String value) {
        if (range != null && range.getItems() != null && value != null) {
            SpinnerItem item = new SpinnerItem(R.id.remote_setting_spinner_item, getString(label));
            item.setItems(range.getItems());
            // indexOf gives -1 when the channel's value is not among the range's items;
            // updateSpinnerItem ignores a negative position.
            item.getCheckedPosition().setValue(range.getItems().indexOf(value));
            list.add(item);
        }
    }

    /**
     * A number typed in, checked to lie from the range's Min to its Max.
     */
    private void addEdit(List<MultiItemEntity> list, int label, MeasurementRangeBean.Limit range, Double value) {
        // Both bounds are required, since the row checks the typed number against them.
        if (range != null && range.getMin() != null && range.getMax() != null && value != null) {
            RemoteSettingEditTipsItem item = new RemoteSettingEditTipsItem(R.id.remote_setting_edit_tips_item, getString(label));
            item.setRegexType(DECIMAL_RANGE);
            item.setDoubleMin(range.getMin());
            item.setDoubleMax(range.getMax());
            // Going through BigDecimal drops trailing zeros and avoids exponents: 20.0 shows as
            // "20", 0.950 as "0.95", and 1E-5, whose String.valueOf is "1.0E-5", as "0.00001".
            item.getLabelValue().setValue(new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString());
            list.add(item);
        }
    }

    private void selectChannel(int position) {
        // An out-of-range position or the channel already shown changes nothing.
        if (position < 0 || position >= supportAiChannels.size() || position == currentChannelIndex) {
            return;
        }
        currentChannelIndex = position;
        // Rebuilding resets currentChannelBean and rangeItems for the new channel; edits to the
        // old one stay in pageData because they were written into its bean.
        initView();
    }

    /**
     * Takes a typed number; text that is no number leaves the value as it was.
     */
    public void updateEditTipsItem(int labelId, String text) {
        Double value;
        try {
            // Double.valueOf trims whitespace and accepts forms like "1e3"; null throws
            // NullPointerException and is caught with the bad formats. The value is stored even
            // when outside the range; only the validity flags and saveEnable reflect the range.
            value = Double.valueOf(text);
        } catch (NumberFormatException | NullPointerException e) {
            return;
        }
        MeasurementResponseBean.ChannelBean c = currentChannelBean;
        // labelId is the string resource of the row's label; an id with no case is ignored.
        switch (labelId) {
            case R.string.IDS_ATMOSPHERE_TEMPERATURE:
                c.setAtmosphereTemperature(value);
                break;
            case R.string.IDS_ATMOSPHERE_TRANSMISSIVITY:
                c.setAtmosphereTransmissivity(value);
                break;
            case R.string.IDS_REFLECTIVE_TEMPERATURE:
                c.setReflectiveTemperature(value);
                break;
            case R.string.IDS_EMISSIVITY:
                c.setEmissivity(value);
                break;
            case R.string.IDS_DISTANCE:
                c.setDistance(value);
                break;
            case R.string.IDS_HIGH_TEMPERATURE:
                c.setHighTemperature(value);
                break;
            case R.string.IDS_LOW_TEMPERATURE:
                c.setLowTemperature(value);
                break;
            default:
                break;
        }
    }

    public void updateSeekBarItem(int labelId, Integer value) {
        // Only the refresh rate uses a seek bar; other ids and a null value are ignored.
        if (labelId == R.string.IDS_DATA_REFRESH_RATE && value != null) {
            currentChannelBean.setDataRefreshRate(value);
        }
    }

    public void updateSwitchItemValue(int labelId, Boolean value) {
        MeasurementResponseBean.ChannelBean c = currentChannelBean;
        // A null value is ignored so no setter receives null.
        if (value == null) {
            return;
        }
        switch (labelId) {
            case R.string.IDS_ENABLE:
                c.setSwitchX(value);
                break;
            case R.string.IDS_TEMPERATURE_BAR:
                c.setTemperatureBar(value);
                break;
            case R.string.IDS_TEMPERATURE_ON_STREAM:
                c.setTemperatureOnStream(value);
                break;
            case R.string.IDS_TEMPERATURE_ON_CHANNEL:
                c.setTemperatureOnChannel(value);
                break;
            case R.string.IDS_TEMPERATURE_MAX_DISPLAY:
                c.setMaxTemperatureDisplay(value);
                break;
            case R.string.IDS_TEMPERATURE_MIN_DISPLAY:
                c.setMinTemperatureDisplay(value);
                break;
            case R.string.IDS_TEMPERATURE_AVERAGE_DISPLAY:
                c.setAverageTemperatureDisplay(value);
                break;
            case R.string.IDS_TEMPERATURE_HIGH_WARING:
                c.setHighTemperatureWarning(value);
                break;
            case R.string.IDS_TEMPERATURE_LOW_WARING:
                c.setLowTemperatureWarning(value);
                break;
            default:
                break;
        }
    }

    public void updateSpinnerItem(int labelId, Integer position) {
        MeasurementRangeBean.ChannelDetail.Items r = rangeItems;
        // A negative position, such as the -1 a spinner gets when its value is not in the range,
        // is ignored.
        if (position == null || position < 0) {
            return;
        }
        switch (labelId) {
            case R.string.IDS_CHANNEL:
                selectChannel(position);
                break;
            case R.string.IDS_DISTANCE_UNIT:
                // The position indexes the same range item list the spinner was built from in
                // addSpinner.
                currentChannelBean.setDistanceUnit(r.getDistanceUnit().getItems().get(position));
                break;
            case R.string.IDS_TEMPERATURE_UNIT:
                currentChannelBean.setTemperatureUnit(r.getTemperatureUnit().getItems().get(position));
                break;
            case R.string.IDS_TEMPERATURE_GEAR:
                currentChannelBean.setTemperatureGear(r.getTemperatureGear().getItems().get(position));
                break;
            case R.string.IDS_TEMPERATURE_POS:
                currentChannelBean.setTemperaturePos(r.getTemperaturePos().getItems().get(position));
                break;
            default:
                break;
        }
    }

    /**
     * Saving is on only while every typed number is within its range.
     */
    public void updateSaveState() {
        boolean valid = true;
        for (MutableLiveData<Boolean> flag : new MutableLiveData[]{atmosphereTemperatureValid, atmosphereTransmissivityValid,
                reflectiveTemperatureValid, emissivityValid, distanceValid, highTemperatureValid, lowTemperatureValid}) {
            // A flag that is FALSE makes the result false; e.g. emissivityValid false and the rest
            // true gives saveEnable false.
            valid &= !Boolean.FALSE.equals(flag.getValue());
        }
        saveEnable.setValue(valid);
    }

    public MutableLiveData<Boolean> getSaveEnable() {
        return saveEnable;
    }
}
