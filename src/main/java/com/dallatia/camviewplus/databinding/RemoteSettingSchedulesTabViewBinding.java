/*
 * Abstract base for a single schedule tab's binding; it holds only the viewModel variable, because
 * the views it drives are kept by the generated subclass.
 */
package com.dallatia.camviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.ScheduleTabViewModel;

/**
 * R.layout.remote_setting_schedules_tab_view, one schedule tab: its colour mark and type name,
 * on the tab's background.
 */
public abstract class RemoteSettingSchedulesTabViewBinding extends ViewDataBinding {
  @Bindable
  protected ScheduleTabViewModel mViewModel;

  /**
   * No view fields are passed up; the subclass keeps its three views in private fields.
   */
  protected RemoteSettingSchedulesTabViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable ScheduleTabViewModel viewModel);

  /**
   * Returns the last value given to setViewModel, or null if none has been set.
   */
  @Nullable
  public ScheduleTabViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RemoteSettingSchedulesTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the tab layout under root with the default binding component, attaching it to root
    // only when attachToRoot is true.
    return ViewDataBinding.<RemoteSettingSchedulesTabViewBinding>inflateInternal(inflater, R.layout.remote_setting_schedules_tab_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static RemoteSettingSchedulesTabViewBinding bind(@NonNull View view) {
    // The view must be the root of a tab layout inflated from this resource.
    return (RemoteSettingSchedulesTabViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.remote_setting_schedules_tab_view);
  }
}
