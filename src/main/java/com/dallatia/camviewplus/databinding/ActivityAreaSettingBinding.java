/*
 * Base binding for the area setting layout: the constructor stores the close button, the cover set
 * view and the video view, and getViewmodel reads back the view model that the implementation's
 * setViewmodel stores.
 */
package com.dallatia.camviewplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.dallatia.camviewplus.customwidget.VideoCoverSetView;
import com.dallatia.camviewplus.remotesetting.RemoteSettingVideoView;
import com.dallatia.camviewplus.remotesetting.nat.sub.imagecontrol.AreaSettingViewModel;

/**
 * Typed view references for R.layout.activity_area_setting: close, the channel's picture and the
 * areas drawn over it.
 */
public abstract class ActivityAreaSettingBinding extends ViewDataBinding {
  @NonNull
  public final View closeButton;

  @NonNull
  public final VideoCoverSetView coverSetView;

  @NonNull
  public final RemoteSettingVideoView videoView;

  /**
   * Stored by setViewmodel and null until one is set.
   */
  @Bindable
  protected AreaSettingViewModel mViewmodel;

  protected ActivityAreaSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View closeButton, VideoCoverSetView coverSetView, RemoteSettingVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.coverSetView = coverSetView;
    this.videoView = videoView;
  }

  /**
   * Takes null; the implementation stores the value without requesting a rebind.
   */
  public abstract void setViewmodel(@Nullable AreaSettingViewModel viewmodel);

  @Nullable
  public AreaSettingViewModel getViewmodel() {
    return mViewmodel;
  }
}
