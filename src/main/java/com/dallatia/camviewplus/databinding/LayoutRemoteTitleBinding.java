/*
 * Declares the public side of the title bar binding: the four views as final fields, the titleVm
 * variable and a bind entry point, with setTitleVm left to the implementation.
 */
package com.dallatia.camviewplus.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.remotesetting.dialog.RemoteSettingBase;

/**
 * Typed view references for R.layout.layout_remote_title, the title bar of a settings page:
 * back, title, refresh and save.
 */
public abstract class LayoutRemoteTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView refreshButton;

  @NonNull
  public final TextView saveButton;

  /**
   * Written by the implementation's setTitleVm. It is read back by getTitleVm and by the
   * implementation's click handler at click time.
   */
  @Bindable
  protected RemoteSettingBase mTitleVm;

  protected LayoutRemoteTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, TextView titleText, TextView refreshButton, TextView saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.titleText = titleText;
    this.refreshButton = refreshButton;
    this.saveButton = saveButton;
  }

  public abstract void setTitleVm(@Nullable RemoteSettingBase titleVm);

  @Nullable
  public RemoteSettingBase getTitleVm() {
    return mTitleVm;
  }

  /**
   * Attaches a binding to a view already inflated from layout_remote_title, using the default
   * binding component; the layout id selects which binding is created.
   */
  public static LayoutRemoteTitleBinding bind(@NonNull View view) {
    return (LayoutRemoteTitleBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_remote_title);
  }
}
