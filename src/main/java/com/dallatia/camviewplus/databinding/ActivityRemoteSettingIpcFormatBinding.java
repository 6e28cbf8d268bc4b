/*
 * Gives the IPC format screen typed access to its back and refresh buttons, the hdd info panel,
 * the RSSpinner and the hdd RecyclerView, plus a slot for an IpcFormatViewModel. The generated
 * subclass supplies every view once through the constructor. The view model is written through the
 * abstract setViewModel, which the subclass's setVariable also reaches.
 */
package com.dallatia.camviewplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.customwidget.schedulesview.RSSpinner;
import com.dallatia.camviewplus.remotesetting.nat.sub.device.IpcFormatViewModel;

/**
 * Typed view references for R.layout.activity_remote_setting_ipc_format: the title bar's buttons,
 * the camera spinner and the list of its disks.
 */
public abstract class ActivityRemoteSettingIpcFormatBinding extends ViewDataBinding {
  @NonNull
  public final View backButton;

  @NonNull
  public final View hddInfoLayout;

  @NonNull
  public final RecyclerView hddRecyclerView;

  @NonNull
  public final RSSpinner hddSpinner;

  @NonNull
  public final View refreshButton;

  /**
   * The last view model passed to setViewModel; it stays null until then.
   */
  @Bindable
  protected IpcFormatViewModel mViewModel;

  /**
   * The parameter order must match the subclass's super call, because views are matched by
   * position and not by name.
   */
  protected ActivityRemoteSettingIpcFormatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backButton, View hddInfoLayout, RecyclerView hddRecyclerView, RSSpinner hddSpinner, View refreshButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.hddInfoLayout = hddInfoLayout;
    this.hddRecyclerView = hddRecyclerView;
    this.hddSpinner = hddSpinner;
    this.refreshButton = refreshButton;
  }

  public abstract void setViewModel(@Nullable IpcFormatViewModel viewModel);

  /**
   * Attaches to a root already inflated from activity_remote_setting_ipc_format, using the default
   * binding component.
   */
  public static ActivityRemoteSettingIpcFormatBinding bind(@NonNull View view) {
    return (ActivityRemoteSettingIpcFormatBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_remote_setting_ipc_format);
  }
}
