/*
 * Gives the Wi-Fi list screen typed final references to its back view and its RecyclerView, both
 * set once by the generated subclass. The class holds no view model or other variable, so an
 * instance comes only through bind or the subclass constructor.
 */
package com.dallatia.camviewplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.camviewplus.R;

/**
 * Typed view references for R.layout.activity_remote_setting_wifi_list: the back button and the
 * list of the Wi-Fi networks found.
 */
public abstract class ActivityRemoteSettingWifiListBinding extends ViewDataBinding {
  @NonNull
  public final View toolbarBack;

  @NonNull
  public final RecyclerView wifiRecyclerView;

  protected ActivityRemoteSettingWifiListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View toolbarBack, RecyclerView wifiRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarBack = toolbarBack;
    this.wifiRecyclerView = wifiRecyclerView;
  }

  /**
   * Binds a root already inflated from activity_remote_setting_wifi_list and casts the inherited
   * result.
   */
  public static ActivityRemoteSettingWifiListBinding bind(@NonNull View view) {
    return (ActivityRemoteSettingWifiListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_remote_setting_wifi_list);
  }
}
