/*
 * Exposes the PPPoE layout's frame container as a typed final field, which the generated subclass
 * sets once from its constructor, so callers need no lookup by id.
 */
package com.dallatia.camviewplus.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dallatia.camviewplus.R;

/**
 * Typed view references for R.layout.activity_remote_setting_pppoe: the container of the PPPoE page.
 */
public abstract class ActivityRemoteSettingPppoeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  protected ActivityRemoteSettingPppoeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
  }

  /**
   * Binds a view already inflated from activity_remote_setting_pppoe and casts the inherited
   * result to this type.
   */
  public static ActivityRemoteSettingPppoeBinding bind(@NonNull View view) {
    return (ActivityRemoteSettingPppoeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_remote_setting_pppoe);
  }
}
