/*
 * Abstract base for the shared toolbar binding: typed fields for the toolbar itself and its menu
 * icon, title and next icon, with helpers to inflate or bind the layout.
 */
package com.dallatia.camviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dallatia.camviewplus.R;

/**
 * Typed view references for R.layout.toolbar_layout, the title bar that screens include.
 */
public abstract class ToolbarLayoutBinding extends ViewDataBinding {
  /**
   * The layout's root view; the subclass passes slot 0 here, so it is the same view that getRoot()
   * returns.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView ivTitleMenu;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivTitleNext;

  protected ToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, ImageView ivTitleMenu, TextView tvTitle, ImageView ivTitleNext) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.ivTitleMenu = ivTitleMenu;
    this.tvTitle = tvTitle;
    this.ivTitleNext = ivTitleNext;
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; root supplies the layout parameters and is attached to
    // only when attachToRoot is true.
    return ViewDataBinding.<ToolbarLayoutBinding>inflateInternal(inflater, R.layout.toolbar_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ToolbarLayoutBinding bind(@NonNull View view) {
    // The view must be a root inflated from toolbar_layout.
    return (ToolbarLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.toolbar_layout);
  }
}
