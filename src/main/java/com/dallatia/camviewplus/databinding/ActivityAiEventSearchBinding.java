/*
 * Holds the one typed view the event search layout exposes, a FrameLayout, set once by the
 * constructor from the views the binding implementation maps.
 */
package com.dallatia.camviewplus.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Typed view references for R.layout.activity_ai_event_search: the container of the event
 * search screens.
 */
public abstract class ActivityAiEventSearchBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  protected ActivityAiEventSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
  }
}
