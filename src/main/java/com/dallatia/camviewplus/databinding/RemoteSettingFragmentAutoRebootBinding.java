/*
 * Exposes the auto-reboot page's five views as typed final fields and holds its view model for
 * binding. The implementing class finds them in R.layout.remote_setting_fragment_auto_reboot and
 * passes them to the constructor. Callers get an instance only through bind on an existing view
 * tree; this type offers no inflate and no getter for the model.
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
import com.dallatia.camviewplus.remotesetting.nat.sub.system.maintenance.autoreboot.RemoteSettingAutoRebootViewModel;

/**
 * Typed view references for R.layout.remote_setting_fragment_auto_reboot: the title bar's
 * buttons, the list of settings and the reboot-now button.
 */
public abstract class RemoteSettingFragmentAutoRebootBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView autoRebootRecyclerView;

  @NonNull
  public final View backButton;

  @NonNull
  public final View rebootButton;

  @NonNull
  public final View refreshButton;

  @NonNull
  public final View saveButton;

  /**
   * Readable only from subclasses, since this type declares no getViewModel.
   */
  @Bindable
  protected RemoteSettingAutoRebootViewModel mViewModel;

  /**
   * Parameters follow field order, which is not the layout's slot order; the implementing class
   * matches each slot to its parameter.
   */
  protected RemoteSettingFragmentAutoRebootBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView autoRebootRecyclerView, View backButton, View rebootButton, View refreshButton, View saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoRebootRecyclerView = autoRebootRecyclerView;
    this.backButton = backButton;
    this.rebootButton = rebootButton;
    this.refreshButton = refreshButton;
    this.saveButton = saveButton;
  }

  /**
   * Abstract, so the implementing class chooses what storing the model triggers.
   */
  public abstract void setViewModel(@Nullable RemoteSettingAutoRebootViewModel viewModel);

  public static RemoteSettingFragmentAutoRebootBinding bind(@NonNull View view) {
    // The cast succeeds only for a tree built from the auto-reboot layout.
    return (RemoteSettingFragmentAutoRebootBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.remote_setting_fragment_auto_reboot);
  }
}
