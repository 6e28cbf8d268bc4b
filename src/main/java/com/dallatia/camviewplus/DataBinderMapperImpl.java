package com.dallatia.camviewplus;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dallatia.camviewplus.databinding.ActivityGeneralBindingImpl;
import com.dallatia.camviewplus.databinding.DeviceAddActBindingImpl;
import com.dallatia.camviewplus.databinding.DeviceListItemBindingImpl;
import com.dallatia.camviewplus.databinding.LayoutRemoteTitleBindingImpl;
import com.dallatia.camviewplus.databinding.DeviceModifyPswBindingImpl;
import com.dallatia.camviewplus.databinding.ToolbarLayoutBindingImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's binding layouts and the binding class of each, as the data-binding compiler would
 * list them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final SparseArray<Factory> BINDINGS = new SparseArray<>();
    private static final Map<String, Integer> LAYOUT_IDS = new HashMap<>();

    static {
        put(R.layout.activity_general, "activity_general", ActivityGeneralBindingImpl::new);
        put(R.layout.device_add_act, "device_add_act", DeviceAddActBindingImpl::new);
        put(R.layout.device_list_item, "device_list_item", DeviceListItemBindingImpl::new);
        put(R.layout.layout_remote_title, "layout_remote_title", LayoutRemoteTitleBindingImpl::new);
        put(R.layout.device_modify_psw, "device_modify_psw", DeviceModifyPswBindingImpl::new);
        put(R.layout.toolbar_layout, "toolbar_layout", ToolbarLayoutBindingImpl::new);
        put(R.layout.activity_remote_setting_net_work, "activity_remote_setting_net_work", com.dallatia.camviewplus.databinding.ActivityRemoteSettingNetWorkBindingImpl::new);
        put(R.layout.activity_remote_setting_pppoe, "activity_remote_setting_pppoe", com.dallatia.camviewplus.databinding.ActivityRemoteSettingPppoeBindingImpl::new);
        put(R.layout.activity_remote_setting_wireless, "activity_remote_setting_wireless", com.dallatia.camviewplus.databinding.ActivityRemoteSettingWirelessBindingImpl::new);
        put(R.layout.activity_remote_setting_wifi_list, "activity_remote_setting_wifi_list", com.dallatia.camviewplus.databinding.ActivityRemoteSettingWifiListBindingImpl::new);
        put(R.layout.fragment_network_setting, "fragment_network_setting", com.dallatia.camviewplus.databinding.FragmentNetworkSettingBindingImpl::new);
    }

    private static void put(int layoutId, String name, Factory factory) {
        BINDINGS.put(layoutId, factory);
        LAYOUT_IDS.put("layout/" + name + "_0", layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Factory factory = BINDINGS.get(layoutId);
        return factory == null ? null : factory.create(component, view);
    }

    @Override
    public int getLayoutId(String tag) {
        Integer layoutId = tag == null ? null : LAYOUT_IDS.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    private interface Factory {
        ViewDataBinding create(DataBindingComponent component, View view);
    }
}
