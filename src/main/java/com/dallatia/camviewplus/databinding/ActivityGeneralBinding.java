/*
 * Holds a typed, final reference to the General layout's one frame container, which the generated
 * subclass sets once in its constructor, so callers reach it without a lookup by id.
 */
package com.dallatia.camviewplus.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dallatia.camviewplus.R;

/**
 * Typed view references for R.layout.activity_general: the container of the General page.
 */
public abstract class ActivityGeneralBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  protected ActivityGeneralBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
  }

  /**
   * Attaches to a view already inflated from activity_general and casts the inherited bind result.
   */
  public static ActivityGeneralBinding bind(@NonNull View view) {
    return (ActivityGeneralBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_general);
  }
}
