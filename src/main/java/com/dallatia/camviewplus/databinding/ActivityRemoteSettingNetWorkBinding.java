/*
 * Exposes the net work layout's frame container as a typed final field, which the generated
 * subclass sets once in its constructor, so callers need no lookup by id.
 */
package com.dallatia.camviewplus.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dallatia.camviewplus.R;

/**
 * Typed view references for R.layout.activity_remote_setting_net_work: the container of the general network and port pages.
 */
public abstract class ActivityRemoteSettingNetWorkBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  protected ActivityRemoteSettingNetWorkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
  }

  /**
   * Binds a view already inflated from activity_remote_setting_net_work; the inherited bind does
   * the lookup and this method casts its result.
   */
  public static ActivityRemoteSettingNetWorkBinding bind(@NonNull View view) {
    return (ActivityRemoteSettingNetWorkBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_remote_setting_net_work);
  }
}
