/*
 * Holds the intelligent schedule layout's views as typed fields, together with the view model the
 * layout may read. A caller gets an instance in one of two ways: inflate builds the layout's
 * views, and bind wraps views that already exist. Both go through the library's default binding
 * component, and the concrete subclass fills the fields. The view references are set once in the
 * constructor and never change. The view model is set afterwards through setViewModel and read
 * back with getViewModel.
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
import com.dallatia.camviewplus.customwidget.schedulesview.RSSpinner;
import com.dallatia.camviewplus.customwidget.schedulesview.ScrollSchedulesView;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.intelligent.IntelligentScheduleViewModel;
import com.google.android.material.tabs.TabLayout;

/**
 * Typed view references for R.layout.fragment_intelligent_schedule: the title bar, the channel
 * spinner, the type tabs and the week grid.
 */
public abstract class FragmentIntelligentScheduleBinding extends ViewDataBinding {
  @NonNull
  public final View backButton;

  @NonNull
  public final RSSpinner channelSpinner;

  @NonNull
  public final View copyButton;

  @NonNull
  public final View refreshButton;

  @NonNull
  public final View saveButton;

  @NonNull
  public final ScrollSchedulesView scheduleView;

  @NonNull
  public final TabLayout tabLayout;

  @Bindable
  protected IntelligentScheduleViewModel mViewModel;

  /**
   * Each argument is assigned to the field with the same role, by position. The plain View buttons
   * share a type, so swapping two of them would still compile but would connect each field to the
   * wrong button.
   */
  protected FragmentIntelligentScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backButton, RSSpinner channelSpinner, View copyButton, View refreshButton, View saveButton, ScrollSchedulesView scheduleView, TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.channelSpinner = channelSpinner;
    this.copyButton = copyButton;
    this.refreshButton = refreshButton;
    this.saveButton = saveButton;
    this.scheduleView = scheduleView;
    this.tabLayout = tabLayout;
  }

  public abstract void setViewModel(@Nullable IntelligentScheduleViewModel viewModel);

  /**
   * Returns whatever setViewModel last stored, so it is null until a view model has been set.
   */
  @Nullable
  public IntelligentScheduleViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Builds a new view tree from R.layout.fragment_intelligent_schedule. With attachToRoot true the
   * tree is added to root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static FragmentIntelligentScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentIntelligentScheduleBinding>inflateInternal(inflater, R.layout.fragment_intelligent_schedule, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout instead of building a new one.
   */
  public static FragmentIntelligentScheduleBinding bind(@NonNull View view) {
    return (FragmentIntelligentScheduleBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_intelligent_schedule);
  }
}
