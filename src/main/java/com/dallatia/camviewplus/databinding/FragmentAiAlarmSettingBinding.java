/*
 * Gives code outside the layout the alarm page's list, its title, and its back, refresh and save
 * views, and holds the AiAlarmSettingViewModel. A caller creates it with inflate or bind, and
 * FragmentAiAlarmSettingBindingImpl implements setViewModel.
 */
package com.dallatia.camviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.remotesetting.nat.sub.ai.alarm.AiAlarmSettingViewModel;

/**
 * Typed view references for R.layout.fragment_ai_alarm_setting, an AI function's alarm linkage page: title bar and the list of the channel's linkages.
 */
public abstract class FragmentAiAlarmSettingBinding extends ViewDataBinding {
  /**
   * The list is exposed so that other code can supply its adapter; the binding itself does not
   * fill it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * The three buttons are plain Views, and this class attaches no click listener to them.
   */
  @NonNull
  public final View backButton;

  @NonNull
  public final View refreshButton;

  @NonNull
  public final View saveButton;

  /**
   * setViewModel writes it and getViewModel reads it; it is null until set.
   */
  @Bindable
  protected AiAlarmSettingViewModel mViewModel;

  /**
   * The parameter order matches the subclass's bindings[1] to bindings[5].
   */
  protected FragmentAiAlarmSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      TextView titleText,
      View backButton,
      View refreshButton,
      View saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.backButton = backButton;
    this.refreshButton = refreshButton;
    this.saveButton = saveButton;
  }

  public abstract void setViewModel(@Nullable AiAlarmSettingViewModel viewModel);

  @Nullable
  public AiAlarmSettingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * inflateInternal inflates fragment_ai_alarm_setting with the default binding component. With
   * attachToRoot false, root only provides layout parameters.
   */
  @NonNull
  public static FragmentAiAlarmSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentAiAlarmSettingBinding>inflateInternal(inflater, R.layout.fragment_ai_alarm_setting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from fragment_ai_alarm_setting.
   */
  public static FragmentAiAlarmSettingBinding bind(@NonNull View view) {
    return (FragmentAiAlarmSettingBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_ai_alarm_setting);
  }
}
