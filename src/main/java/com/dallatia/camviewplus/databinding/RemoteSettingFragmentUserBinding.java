/*
 * Abstract base for the user list binding: it holds the included title bar's binding, the list and
 * the rule text, plus the titleVm variable, whose setter the generated subclass implements.
 */
package com.dallatia.camviewplus.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.remotesetting.dialog.RemoteSettingBase;

/**
 * Typed view references for R.layout.remote_setting_fragment_user, the user list and password
 * pages: the title bar, the list and the password-rule link.
 */
public abstract class RemoteSettingFragmentUserBinding extends ViewDataBinding {
  @NonNull
  public final LayoutRemoteTitleBinding titleLayout;

  @NonNull
  public final RecyclerView userRecyclerView;

  @NonNull
  public final TextView tvPasswordRule;

  /**
   * Read by the subclass's executeBindings and handed on to the included title bar.
   */
  @Bindable
  protected RemoteSettingBase mTitleVm;

  /**
   * The concrete subclass passes in the views it found in the inflated tree, already cast to these
   * types.
   */
  protected RemoteSettingFragmentUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutRemoteTitleBinding titleLayout, RecyclerView userRecyclerView, TextView tvPasswordRule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLayout = titleLayout;
    this.userRecyclerView = userRecyclerView;
    this.tvPasswordRule = tvPasswordRule;
  }

  public abstract void setTitleVm(@Nullable RemoteSettingBase titleVm);

  public static RemoteSettingFragmentUserBinding bind(@NonNull View view) {
    // The view must be the root of a remote_setting_fragment_user layout; the result is cast to
    // this type.
    return (RemoteSettingFragmentUserBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.remote_setting_fragment_user);
  }
}
