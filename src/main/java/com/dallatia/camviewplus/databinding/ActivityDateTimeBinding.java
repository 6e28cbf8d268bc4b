/*
 * Base binding for the date and time layout, holding its FrameLayout, with a static bind that
 * wraps an already inflated view of that layout.
 */
package com.dallatia.camviewplus.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dallatia.camviewplus.R;

/**
 * Typed view references for R.layout.activity_date_time: the container of the date and time page.
 */
public abstract class ActivityDateTimeBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  protected ActivityDateTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
  }

  /**
   * The view must be the root of an inflated activity_date_time layout; binding uses the default
   * data binding component.
   */
  public static ActivityDateTimeBinding bind(@NonNull View view) {
    return (ActivityDateTimeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_date_time);
  }
}
