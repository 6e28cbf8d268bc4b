/*
 * Exposes the password screen's views that other code reaches by name, and holds the
 * DeviceModifyPswViewModel that the layout reads. A caller gets an instance from inflate or bind
 * and then passes a view model to setViewModel. DeviceModifyPswBindingImpl implements setViewModel
 * by storing the view model and scheduling a rebind.
 */
package com.dallatia.camviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.deviceedit.DeviceModifyPswViewModel;

/**
 * Typed view references for R.layout.device_modify_psw, the screen that changes a device's
 * password.
 */
public abstract class DeviceModifyPswBinding extends ViewDataBinding {
  /**
   * Its visibility follows ipcPasswordSyncVisible and its checked state follows
   * ipcDevPasswordSync, both set during the subclass's rebind pass.
   */
  @NonNull
  public final CheckBox cbSynIpcPassword;

  /**
   * No expression drives it; the subclass only finds it by its id.
   */
  @NonNull
  public final Spinner spinnerMaxLoginNum;

  @NonNull
  public final TextView tvActivationPasswordRule;

  @NonNull
  public final TextView tvPasswordRule;

  /**
   * Only setViewModel writes it. While it is null, the bound fields show empty text and fall back
   * to their default visibility.
   */
  @Bindable
  protected DeviceModifyPswViewModel mViewModel;

  protected DeviceModifyPswBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbSynIpcPassword, Spinner spinnerMaxLoginNum, TextView tvActivationPasswordRule,
      TextView tvPasswordRule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbSynIpcPassword = cbSynIpcPassword;
    this.spinnerMaxLoginNum = spinnerMaxLoginNum;
    this.tvActivationPasswordRule = tvActivationPasswordRule;
    this.tvPasswordRule = tvPasswordRule;
  }

  public abstract void setViewModel(@Nullable DeviceModifyPswViewModel viewModel);

  @Nullable
  public DeviceModifyPswViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the returned view is not
   * added to it.
   */
  @NonNull
  public static DeviceModifyPswBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DeviceModifyPswBinding>inflateInternal(inflater, R.layout.device_modify_psw, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view is the root of a device_modify_psw layout.
   */
  public static DeviceModifyPswBinding bind(@NonNull View view) {
    return (DeviceModifyPswBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.device_modify_psw);
  }
}
