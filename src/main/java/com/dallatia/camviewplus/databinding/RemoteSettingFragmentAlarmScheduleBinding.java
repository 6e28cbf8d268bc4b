/*
 * Exposes the alarm-schedule page's views as typed final fields and holds the page's view model
 * for binding. The implementing class finds and casts every view, then passes them to the
 * constructor, which stores each one once. It also supplies setViewModel. Callers get an instance
 * through inflate or bind. Both use the layout R.layout.remote_setting_fragment_alarm_schedule and
 * DataBindingUtil's default binding component.
 */
package com.dallatia.camviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.customwidget.schedulesview.RSSpinner;
import com.dallatia.camviewplus.customwidget.schedulesview.ScrollSchedulesView;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.alarm.RemoteSettingAlarmScheduleViewModel;
import com.google.android.material.tabs.TabLayout;

/**
 * Typed view references for R.layout.remote_setting_fragment_alarm_schedule: the title bar, the
 * channel card, the type switch, the type tabs and the week grid.
 */
public abstract class RemoteSettingFragmentAlarmScheduleBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvAlarmTitle;

  @NonNull
  public final View siderBarCards;

  @NonNull
  public final View tvCopy;

  @NonNull
  public final View rsTypeSwitchCell;

  @NonNull
  public final TextView tvTypeSwitchTitle;

  /**
   * Typed as CompoundButton rather than a concrete switch class, so any checkable widget at this
   * id in the layout fits the cast.
   */
  @NonNull
  public final CompoundButton switchScheduleType;

  @NonNull
  public final TabLayout schedulesTab;

  /**
   * The week grid must be a ScrollSchedulesView in the layout, or the cast in the implementing
   * class fails when the binding is built.
   */
  @NonNull
  public final ScrollSchedulesView scheduleView;

  @NonNull
  public final RSSpinner sDeviceScheduleChooseChannel;

  @NonNull
  public final View siderTopRef;

  @NonNull
  public final View siderTopRefresh;

  @NonNull
  public final View siderTopSave;

  @Bindable
  protected RemoteSettingAlarmScheduleViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable objects this binding may listen to;
   * the implementing class passes 0.
   */
  protected RemoteSettingFragmentAlarmScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvAlarmTitle, View siderBarCards, View tvCopy, View rsTypeSwitchCell, TextView tvTypeSwitchTitle, CompoundButton switchScheduleType, TabLayout schedulesTab, ScrollSchedulesView scheduleView, RSSpinner sDeviceScheduleChooseChannel, View siderTopRef, View siderTopRefresh, View siderTopSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvAlarmTitle = tvAlarmTitle;
    this.siderBarCards = siderBarCards;
    this.tvCopy = tvCopy;
    this.rsTypeSwitchCell = rsTypeSwitchCell;
    this.tvTypeSwitchTitle = tvTypeSwitchTitle;
    this.switchScheduleType = switchScheduleType;
    this.schedulesTab = schedulesTab;
    this.scheduleView = scheduleView;
    this.sDeviceScheduleChooseChannel = sDeviceScheduleChooseChannel;
    this.siderTopRef = siderTopRef;
    this.siderTopRefresh = siderTopRefresh;
    this.siderTopSave = siderTopSave;
  }

  /**
   * Abstract, so the implementing class decides whether storing the model also schedules a binding
   * pass.
   */
  public abstract void setViewModel(@Nullable RemoteSettingAlarmScheduleViewModel viewModel);

  @Nullable
  public RemoteSettingAlarmScheduleViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RemoteSettingFragmentAlarmScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the layout and returns the binding built for it; when attachToRoot is false, root
    // only supplies layout parameters.
    return ViewDataBinding.<RemoteSettingFragmentAlarmScheduleBinding>inflateInternal(inflater, R.layout.remote_setting_fragment_alarm_schedule, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static RemoteSettingFragmentAlarmScheduleBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from this layout, since the layout id is what
    // the lookup goes by.
    return (RemoteSettingFragmentAlarmScheduleBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.remote_setting_fragment_alarm_schedule);
  }
}
