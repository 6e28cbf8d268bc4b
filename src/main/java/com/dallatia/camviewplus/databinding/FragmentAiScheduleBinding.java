/*
 * Holds typed references to the views of the fragment_ai_schedule layout and to the
 * AiScheduleViewModel attached to it, so a fragment can reach the week grid, channel spinner,
 * tabs, switch and title-bar buttons without looking them up by id. The concrete subclass fills
 * the final fields once, through the protected constructor, and decides what setViewModel does.
 * getViewModel only returns the reference that subclass last stored. Callers get an instance from
 * inflate, which creates new views, or from bind, which wraps views already inflated from this
 * layout.
 */
package com.dallatia.camviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.customwidget.schedulesview.RSSpinner;
import com.dallatia.camviewplus.customwidget.schedulesview.ScrollMutexTypeSchedulesView;
import com.dallatia.camviewplus.remotesetting.nat.sub.ai.setup.AiScheduleViewModel;
import com.google.android.material.tabs.TabLayout;

/**
 * Typed view references for R.layout.fragment_ai_schedule, the AI or thermal schedule: title bar
 * with copy, channel, the AI schedule switch, a tab per type and the week grid.
 */
public abstract class FragmentAiScheduleBinding extends ViewDataBinding {
  /**
   * Like every view field here, it is final and is set only by the constructor, so it keeps
   * pointing at the same view for the life of the binding.
   */
  @NonNull
  public final ScrollMutexTypeSchedulesView scheduleView;

  @NonNull
  public final RSSpinner channelSpinner;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final CompoundButton scheduleSwitch;

  @NonNull
  public final View scheduleSwitchLayout;

  @NonNull
  public final View copyButton;

  @NonNull
  public final View backButton;

  @NonNull
  public final View refreshButton;

  @NonNull
  public final View saveButton;

  /**
   * Null until the subclass's setViewModel stores a model; getViewModel reads it back unchanged.
   */
  @Bindable
  protected AiScheduleViewModel mViewModel;

  /**
   * The subclass passes each view already cast to its field's type, in the order of these
   * parameters.
   */
  protected FragmentAiScheduleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ScrollMutexTypeSchedulesView scheduleView,
      RSSpinner channelSpinner,
      TabLayout tabLayout,
      CompoundButton scheduleSwitch,
      View scheduleSwitchLayout,
      View copyButton,
      View backButton,
      View refreshButton,
      View saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scheduleView = scheduleView;
    this.channelSpinner = channelSpinner;
    this.tabLayout = tabLayout;
    this.scheduleSwitch = scheduleSwitch;
    this.scheduleSwitchLayout = scheduleSwitchLayout;
    this.copyButton = copyButton;
    this.backButton = backButton;
    this.refreshButton = refreshButton;
    this.saveButton = saveButton;
  }

  /**
   * The subclass's version stores the model and marks the binding for a rebind.
   */
  public abstract void setViewModel(@Nullable AiScheduleViewModel viewModel);

  @Nullable
  public AiScheduleViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * root and attachToRoot work as in LayoutInflater: with attachToRoot false, root only supplies
   * layout parameters and may be null.
   */
  @NonNull
  public static FragmentAiScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentAiScheduleBinding>inflateInternal(inflater, R.layout.fragment_ai_schedule, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view has to come from R.layout.fragment_ai_schedule, because the result is cast straight
   * to this type.
   */
  public static FragmentAiScheduleBinding bind(@NonNull View view) {
    return (FragmentAiScheduleBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_ai_schedule);
  }
}
