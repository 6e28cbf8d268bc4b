/*
 * Maps each data-binding layout of the app to the code that builds its binding, and maps the
 * root-view tag of each layout back to its layout id. The static block fills two tables once,
 * through put, when the class loads; after that getDataBinder and getLayoutId only read them.
 * DataBindingUtil reaches these tables through androidx.databinding.DataBinderMapperImpl, which
 * extends this class. A layout absent here gets no binding: getDataBinder returns null and
 * getLayoutId returns 0.
 */
package com.dallatia.camviewplus;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dallatia.camviewplus.databinding.ActivityAiEventSearchBindingImpl;
import com.dallatia.camviewplus.databinding.ActivityAreaSettingBindingImpl;
import com.dallatia.camviewplus.databinding.ActivityDateTimeBindingImpl;
import com.dallatia.camviewplus.databinding.ActivityGeneralBindingImpl;
import com.dallatia.camviewplus.databinding.ActivityRemoteSettingIpcFormatBindingImpl;
import com.dallatia.camviewplus.databinding.ActivityRemoteSettingNetWorkBindingImpl;
import com.dallatia.camviewplus.databinding.ActivityRemoteSettingPppoeBindingImpl;
import com.dallatia.camviewplus.databinding.ActivityRemoteSettingWifiListBindingImpl;
import com.dallatia.camviewplus.databinding.ActivityRemoteSettingWirelessBindingImpl;
import com.dallatia.camviewplus.databinding.DevChannelLayoutBindingImpl;
import com.dallatia.camviewplus.databinding.DeviceAddActBindingImpl;
import com.dallatia.camviewplus.databinding.DeviceListItemBindingImpl;
import com.dallatia.camviewplus.databinding.DeviceModifyPswBindingImpl;
import com.dallatia.camviewplus.databinding.FragmentAiAddFaceBindingImpl;
import com.dallatia.camviewplus.databinding.FragmentAiAddLicensePlateBindingImpl;
import com.dallatia.camviewplus.databinding.FragmentAiAlarmSettingBindingImpl;
import com.dallatia.camviewplus.databinding.FragmentAiEventSearchBindingImpl;
import com.dallatia.camviewplus.databinding.FragmentAiScheduleBindingImpl;
import com.dallatia.camviewplus.databinding.FragmentAiSetup1BindingImpl;
import com.dallatia.camviewplus.databinding.FragmentAiSetup2BindingImpl;
import com.dallatia.camviewplus.databinding.FragmentDateTimeBindingImpl;
import com.dallatia.camviewplus.databinding.FragmentGeneralBindingImpl;
import com.dallatia.camviewplus.databinding.FragmentImagecontrolBindingImpl;
import com.dallatia.camviewplus.databinding.FragmentIntelligentScheduleBindingImpl;
import com.dallatia.camviewplus.databinding.FragmentLicensePlateBindingImpl;
import com.dallatia.camviewplus.databinding.FragmentMeasurementBindingImpl;
import com.dallatia.camviewplus.databinding.FragmentNetworkSettingBindingImpl;
import com.dallatia.camviewplus.databinding.FragmentSoundDetectionBindingImpl;
import com.dallatia.camviewplus.databinding.FragmentWirelessBindingImpl;
import com.dallatia.camviewplus.databinding.LayoutRemoteItemButtonBindingImpl;
import com.dallatia.camviewplus.databinding.LayoutRemoteItemChannelBindingImpl;
import com.dallatia.camviewplus.databinding.LayoutRemoteItemCheckBindingImpl;
import com.dallatia.camviewplus.databinding.LayoutRemoteItemCheckboxTextBindingImpl;
import com.dallatia.camviewplus.databinding.LayoutRemoteItemDateTimeTextBindingImpl;
import com.dallatia.camviewplus.databinding.LayoutRemoteItemDividerBindingImpl;
import com.dallatia.camviewplus.databinding.LayoutRemoteItemDoubleButtonBindingImpl;
import com.dallatia.camviewplus.databinding.LayoutRemoteItemEditBindingImpl;
import com.dallatia.camviewplus.databinding.LayoutRemoteItemEditDoubleBindingImpl;
import com.dallatia.camviewplus.databinding.LayoutRemoteItemEditTimeBindingImpl;
import com.dallatia.camviewplus.databinding.LayoutRemoteItemEditTipsBindingImpl;
import com.dallatia.camviewplus.databinding.LayoutRemoteItemMultipleChoiceCheckboxItemBindingImpl;
import com.dallatia.camviewplus.databinding.LayoutRemoteItemNotClickableButtonBindingImpl;
import com.dallatia.camviewplus.databinding.LayoutRemoteItemPasswordStrengthBindingImpl;
import com.dallatia.camviewplus.databinding.LayoutRemoteItemPolicyChannelBindingImpl;
import com.dallatia.camviewplus.databinding.LayoutRemoteItemPolicyRvItemBindingImpl;
import com.dallatia.camviewplus.databinding.LayoutRemoteItemPortBindingImpl;
import com.dallatia.camviewplus.databinding.LayoutRemoteItemQrCodeBindingImpl;
import com.dallatia.camviewplus.databinding.LayoutRemoteItemRecordChannelBindingImpl;
import com.dallatia.camviewplus.databinding.LayoutRemoteItemRvCheckBindingImpl;
import com.dallatia.camviewplus.databinding.LayoutRemoteItemSeekbarBindingImpl;
import com.dallatia.camviewplus.databinding.LayoutRemoteItemSkipBindingImpl;
import com.dallatia.camviewplus.databinding.LayoutRemoteItemSpinnerBindingImpl;
import com.dallatia.camviewplus.databinding.LayoutRemoteItemSwitchBindingImpl;
import com.dallatia.camviewplus.databinding.LayoutRemoteItemThreeSpinnerBindingImpl;
import com.dallatia.camviewplus.databinding.LayoutRemoteItemTimeTextBindingImpl;
import com.dallatia.camviewplus.databinding.LayoutRemoteTitleBindingImpl;
import com.dallatia.camviewplus.databinding.RemoteSettingActivitySystemDefaultBindingImpl;
import com.dallatia.camviewplus.databinding.RemoteSettingAiSchedulesTabViewBindingImpl;
import com.dallatia.camviewplus.databinding.RemoteSettingFragmentAlarmScheduleBindingImpl;
import com.dallatia.camviewplus.databinding.RemoteSettingFragmentAutoRebootBindingImpl;
import com.dallatia.camviewplus.databinding.RemoteSettingFragmentChannelMotionBindingImpl;
import com.dallatia.camviewplus.databinding.RemoteSettingFragmentContainerBindingImpl;
import com.dallatia.camviewplus.databinding.RemoteSettingFragmentSirenBindingImpl;
import com.dallatia.camviewplus.databinding.RemoteSettingFragmentSirenScheduleBindingImpl;
import com.dallatia.camviewplus.databinding.RemoteSettingFragmentUserBindingImpl;
import com.dallatia.camviewplus.databinding.RemoteSettingSchedulesTabViewBindingImpl;
import com.dallatia.camviewplus.databinding.RemoteSettingStreamFragmentBindingImpl;
import com.dallatia.camviewplus.databinding.RemoteSettingTempertureAreaSettingFragmentBindingImpl;
import com.dallatia.camviewplus.databinding.ToolbarLayoutBindingImpl;
import com.dallatia.camviewplus.remotesetting.nat.sub.system.user.UserPolicyFragmentBindingImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's binding layouts and the binding class of each, as the data-binding compiler would
 * list them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keyed by layout resource id. A SparseArray holds int keys without boxing, and its get
     * returns null for an id that was never put, which getDataBinder turns into a null binding.
     */
    private static final SparseArray<Factory> BINDINGS = new SparseArray<>();
    /**
     * Reverse table from root-view tag to layout id, used by getLayoutId. Keys have the form
     * "layout/" + name + "_0", so "layout/toolbar_layout_0" maps to R.layout.toolbar_layout.
     */
    private static final Map<String, Integer> LAYOUT_IDS = new HashMap<>();

    static {
        // Each call registers one layout in both tables. The order of the calls does not matter,
        // because neither table depends on insertion order. To add a layout, add one more line
        // here with its R.layout id, its resource name spelled exactly as the file, and the
        // constructor of its BindingImpl. A second call with an id or name already used replaces
        // the earlier entry in that table.
        put(R.layout.activity_general, "activity_general", ActivityGeneralBindingImpl::new);
        put(R.layout.device_add_act, "device_add_act", DeviceAddActBindingImpl::new);
        // MainActivity inflates its list rows through DeviceListItemBinding.inflate. That call
        // goes through DataBindingUtil to this entry, which builds a DeviceListItemBindingImpl for
        // each row.
        put(R.layout.device_list_item, "device_list_item", DeviceListItemBindingImpl::new);
        put(R.layout.fragment_general, "fragment_general", FragmentGeneralBindingImpl::new);
        put(R.layout.activity_ai_event_search, "activity_ai_event_search", ActivityAiEventSearchBindingImpl::new);
        put(R.layout.fragment_ai_add_face, "fragment_ai_add_face", FragmentAiAddFaceBindingImpl::new);
        put(R.layout.fragment_ai_add_license_plate, "fragment_ai_add_license_plate", FragmentAiAddLicensePlateBindingImpl::new);
        put(R.layout.fragment_ai_event_search, "fragment_ai_event_search", FragmentAiEventSearchBindingImpl::new);
        put(R.layout.layout_remote_title, "layout_remote_title", LayoutRemoteTitleBindingImpl::new);
        put(R.layout.device_modify_psw, "device_modify_psw", DeviceModifyPswBindingImpl::new);
        // Each layout_remote_item_* entry from here on maps one row layout to its own BindingImpl
        // class. A row layout without an entry gets a null binding from DataBindingUtil.
        put(R.layout.layout_remote_item_button, "layout_remote_item_button", LayoutRemoteItemButtonBindingImpl::new);
        put(R.layout.layout_remote_item_channel, "layout_remote_item_channel", LayoutRemoteItemChannelBindingImpl::new);
        put(R.layout.layout_remote_item_check, "layout_remote_item_check", LayoutRemoteItemCheckBindingImpl::new);
        put(R.layout.layout_remote_item_checkbox_text, "layout_remote_item_checkbox_text", LayoutRemoteItemCheckboxTextBindingImpl::new);
        put(R.layout.layout_remote_item_date_time_text, "layout_remote_item_date_time_text", LayoutRemoteItemDateTimeTextBindingImpl::new);
        put(R.layout.layout_remote_item_divider, "layout_remote_item_divider", LayoutRemoteItemDividerBindingImpl::new);
        put(R.layout.layout_remote_item_double_button, "layout_remote_item_double_button", LayoutRemoteItemDoubleButtonBindingImpl::new);
        put(R.layout.layout_remote_item_edit, "layout_remote_item_edit", LayoutRemoteItemEditBindingImpl::new);
        put(R.layout.layout_remote_item_edit_double, "layout_remote_item_edit_double", LayoutRemoteItemEditDoubleBindingImpl::new);
        put(R.layout.layout_remote_item_edit_time, "layout_remote_item_edit_time", LayoutRemoteItemEditTimeBindingImpl::new);
        put(R.layout.layout_remote_item_edit_tips, "layout_remote_item_edit_tips", LayoutRemoteItemEditTipsBindingImpl::new);
        put(R.layout.layout_remote_item_multiple_choice_checkbox_item, "layout_remote_item_multiple_choice_checkbox_item", LayoutRemoteItemMultipleChoiceCheckboxItemBindingImpl::new);
        put(R.layout.layout_remote_item_not_clickable_button, "layout_remote_item_not_clickable_button", LayoutRemoteItemNotClickableButtonBindingImpl::new);
        put(R.layout.layout_remote_item_policy_channel, "layout_remote_item_policy_channel", LayoutRemoteItemPolicyChannelBindingImpl::new);
        put(R.layout.layout_remote_item_policy_rv_item, "layout_remote_item_policy_rv_item", LayoutRemoteItemPolicyRvItemBindingImpl::new);
        put(R.layout.layout_remote_item_port, "layout_remote_item_port", LayoutRemoteItemPortBindingImpl::new);
        put(R.layout.layout_remote_item_qr_code, "layout_remote_item_qr_code", LayoutRemoteItemQrCodeBindingImpl::new);
        put(R.layout.layout_remote_item_record_channel, "layout_remote_item_record_channel", LayoutRemoteItemRecordChannelBindingImpl::new);
        put(R.layout.layout_remote_item_rv_check, "layout_remote_item_rv_check", LayoutRemoteItemRvCheckBindingImpl::new);
        put(R.layout.layout_remote_item_seekbar, "layout_remote_item_seekbar", LayoutRemoteItemSeekbarBindingImpl::new);
        put(R.layout.layout_remote_item_skip, "layout_remote_item_skip", LayoutRemoteItemSkipBindingImpl::new);
        put(R.layout.layout_remote_item_spinner, "layout_remote_item_spinner", LayoutRemoteItemSpinnerBindingImpl::new);
        put(R.layout.layout_remote_item_switch, "layout_remote_item_switch", LayoutRemoteItemSwitchBindingImpl::new);
        put(R.layout.layout_remote_item_three_spinner, "layout_remote_item_three_spinner", LayoutRemoteItemThreeSpinnerBindingImpl::new);
        put(R.layout.layout_remote_item_time_text, "layout_remote_item_time_text", LayoutRemoteItemTimeTextBindingImpl::new);
        put(R.layout.toolbar_layout, "toolbar_layout", ToolbarLayoutBindingImpl::new);
        put(R.layout.fragment_ai_setup1, "fragment_ai_setup1", FragmentAiSetup1BindingImpl::new);
        // The name string must match the R.layout name character for character, as here with
        // "temperture", because it forms the tag key that getLayoutId looks up.
        put(R.layout.remote_setting_temperture_area_setting_fragment, "remote_setting_temperture_area_setting_fragment", RemoteSettingTempertureAreaSettingFragmentBindingImpl::new);
        put(R.layout.fragment_ai_alarm_setting, "fragment_ai_alarm_setting", FragmentAiAlarmSettingBindingImpl::new);
        put(R.layout.fragment_measurement, "fragment_measurement", FragmentMeasurementBindingImpl::new);
        put(R.layout.fragment_ai_setup2, "fragment_ai_setup2", FragmentAiSetup2BindingImpl::new);
        put(R.layout.fragment_license_plate, "fragment_license_plate", FragmentLicensePlateBindingImpl::new);
        put(R.layout.fragment_ai_schedule, "fragment_ai_schedule", FragmentAiScheduleBindingImpl::new);
        put(R.layout.fragment_sound_detection, "fragment_sound_detection", FragmentSoundDetectionBindingImpl::new);
        put(R.layout.remote_setting_ai_schedules_tab_view, "remote_setting_ai_schedules_tab_view", RemoteSettingAiSchedulesTabViewBindingImpl::new);
        put(R.layout.remote_setting_fragment_container, "remote_setting_fragment_container", RemoteSettingFragmentContainerBindingImpl::new);
        put(R.layout.activity_remote_setting_net_work, "activity_remote_setting_net_work", ActivityRemoteSettingNetWorkBindingImpl::new);
        put(R.layout.activity_remote_setting_pppoe, "activity_remote_setting_pppoe", ActivityRemoteSettingPppoeBindingImpl::new);
        put(R.layout.activity_remote_setting_wireless, "activity_remote_setting_wireless", ActivityRemoteSettingWirelessBindingImpl::new);
        put(R.layout.activity_remote_setting_wifi_list, "activity_remote_setting_wifi_list", ActivityRemoteSettingWifiListBindingImpl::new);
        put(R.layout.fragment_wireless, "fragment_wireless", FragmentWirelessBindingImpl::new);
        put(R.layout.fragment_network_setting, "fragment_network_setting", FragmentNetworkSettingBindingImpl::new);
        put(R.layout.fragment_imagecontrol, "fragment_imagecontrol", FragmentImagecontrolBindingImpl::new);
        put(R.layout.activity_area_setting, "activity_area_setting", ActivityAreaSettingBindingImpl::new);
        put(R.layout.remote_setting_stream_fragment, "remote_setting_stream_fragment", RemoteSettingStreamFragmentBindingImpl::new);
        put(R.layout.remote_setting_fragment_channel_motion, "remote_setting_fragment_channel_motion", RemoteSettingFragmentChannelMotionBindingImpl::new);
        put(R.layout.remote_setting_schedules_tab_view, "remote_setting_schedules_tab_view", RemoteSettingSchedulesTabViewBindingImpl::new);
        put(R.layout.remote_setting_fragment_siren, "remote_setting_fragment_siren", RemoteSettingFragmentSirenBindingImpl::new);
        put(R.layout.fragment_intelligent_schedule, "fragment_intelligent_schedule", FragmentIntelligentScheduleBindingImpl::new);
        put(R.layout.remote_setting_fragment_siren_schedule, "remote_setting_fragment_siren_schedule", RemoteSettingFragmentSirenScheduleBindingImpl::new);
        put(R.layout.remote_setting_fragment_alarm_schedule, "remote_setting_fragment_alarm_schedule", RemoteSettingFragmentAlarmScheduleBindingImpl::new);
        put(R.layout.dev_channel_layout, "dev_channel_layout", DevChannelLayoutBindingImpl::new);
        put(R.layout.activity_date_time, "activity_date_time", ActivityDateTimeBindingImpl::new);
        put(R.layout.fragment_date_time, "fragment_date_time", FragmentDateTimeBindingImpl::new);
        put(R.layout.remote_setting_activity_system_default, "remote_setting_activity_system_default", RemoteSettingActivitySystemDefaultBindingImpl::new);
        put(R.layout.remote_setting_fragment_auto_reboot, "remote_setting_fragment_auto_reboot", RemoteSettingFragmentAutoRebootBindingImpl::new);
        put(R.layout.remote_setting_fragment_user, "remote_setting_fragment_user", RemoteSettingFragmentUserBindingImpl::new);
        // This binding class sits in the remotesetting.nat.sub.system.user package and its name
        // does not follow the layout name. The table only needs the layout id, the name and a
        // matching constructor, so any ViewDataBinding subclass with a (DataBindingComponent,
        // View) constructor can be registered.
        put(R.layout.remote_setting_fragment_user_policy, "remote_setting_fragment_user_policy", UserPolicyFragmentBindingImpl::new);
        put(R.layout.layout_remote_item_password_strength, "layout_remote_item_password_strength", LayoutRemoteItemPasswordStrengthBindingImpl::new);
        put(R.layout.activity_remote_setting_ipc_format, "activity_remote_setting_ipc_format", ActivityRemoteSettingIpcFormatBindingImpl::new);
    }

    /**
     * Writes both tables with the same layoutId, so for every registered layout the two lookups
     * agree: getLayoutId of its tag returns the id that getDataBinder accepts. It is called only
     * from the static initializer, so both maps are full before any other method of the class can
     * run.
     */
    private static void put(int layoutId, String name, Factory factory) {
        BINDINGS.put(layoutId, factory);
        // For example, put(R.layout.fragment_wireless, "fragment_wireless", ...) stores the key
        // "layout/fragment_wireless_0". Only the "layout/" prefix and the "_0" suffix are stored,
        // so a tag naming another resource folder or another suffix matches nothing and
        // getLayoutId returns 0.
        LAYOUT_IDS.put("layout/" + name + "_0", layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // layoutId is the id that DataBindingUtil was asked to inflate or set, and view is its
        // already inflated root. An unregistered id finds no factory.
        Factory factory = BINDINGS.get(layoutId);
        // A null result means the layout has no binding. BaseLifecycleActivity and
        // BaseLifecycleFragment use the result of DataBindingUtil right away, so every layout they
        // get from getLayoutResId must be registered here, or their next call on mDataBinding
        // throws NullPointerException.
        return factory == null ? null : factory.create(component, view);
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag is answered without touching the map. The null check also comes before
        // unboxing, which would throw on null.
        Integer layoutId = tag == null ? null : LAYOUT_IDS.get(tag);
        // 0 is never a valid resource id, so callers read it as "no such layout". For example,
        // "layout/device_add_act_0" gives R.layout.device_add_act, while "layout/activity_main_0"
        // gives 0 because activity_main is not registered.
        return layoutId == null ? 0 : layoutId;
    }

    /**
     * Shape of the method references in the static block: each XBindingImpl::new must resolve to a
     * constructor taking (DataBindingComponent, View), and create builds a new binding for the
     * given view on each call. The interface is private, so only this class can register
     * factories.
     */
    private interface Factory {
        ViewDataBinding create(DataBindingComponent component, View view);
    }
}
