/*
 * Holds the network settings layout's title text, back, refresh and save buttons, and settings
 * list as typed fields. The layout has no variables, so there is no view model. inflate builds the
 * layout and bind wraps an existing one, both through the default binding component. The subclass
 * supplies the views to the constructor once.
 */
package com.dallatia.camviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.camviewplus.R;

/**
 * Typed view references for R.layout.fragment_network_setting, the layout of the general network,
 * port, PPPoE and e-mail pages: the title bar with its title and buttons, and the list of
 * settings.
 */
public abstract class FragmentNetworkSettingBinding extends ViewDataBinding {
  @NonNull
  public final View backButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View refreshButton;

  @NonNull
  public final View saveButton;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments map onto fields by position; the three View buttons share a type and are told apart
   * only by order.
   */
  protected FragmentNetworkSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backButton, RecyclerView recyclerView, View refreshButton, View saveButton, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.refreshButton = refreshButton;
    this.saveButton = saveButton;
    this.titleText = titleText;
  }

  /**
   * With attachToRoot false, the caller adds the returned root itself and root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentNetworkSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentNetworkSettingBinding>inflateInternal(inflater, R.layout.fragment_network_setting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For a view already inflated from this layout.
   */
  public static FragmentNetworkSettingBinding bind(@NonNull View view) {
    return (FragmentNetworkSettingBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_network_setting);
  }
}
