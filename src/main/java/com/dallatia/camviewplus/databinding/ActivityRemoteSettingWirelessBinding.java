/*
 * Exposes the wireless layout's frame container as a typed final field, which the generated
 * subclass sets once in its constructor, so callers skip a lookup by id.
 */
package com.dallatia.camviewplus.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dallatia.camviewplus.R;

/**
 * Typed view references for R.layout.activity_remote_setting_wireless: the container of the wireless page.
 */
public abstract class ActivityRemoteSettingWirelessBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  protected ActivityRemoteSettingWirelessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
  }

  /**
   * Binds a view already inflated from activity_remote_setting_wireless and casts the inherited
   * bind result.
   */
  public static ActivityRemoteSettingWirelessBinding bind(@NonNull View view) {
    return (ActivityRemoteSettingWirelessBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_remote_setting_wireless);
  }
}
