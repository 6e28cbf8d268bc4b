/*
 * Abstract base that gives typed fields for the six id-bearing views of the temperature area page,
 * plus static helpers to inflate or bind it. There are no binding variables, so callers drive the
 * views directly. The generated subclass supplies the fields from the inflated tree.
 */
package com.dallatia.camviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.customwidget.polygon.PolygonView;
import com.dallatia.camviewplus.remotesetting.RemoteSettingVideoView;

/**
 * Typed view references for R.layout.remote_setting_temperture_area_setting_fragment: the
 * channel's picture with the area drawn over it, the add and reset buttons, and the rows above and
 * below.
 */
public abstract class RemoteSettingTempertureAreaSettingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RemoteSettingVideoView videoView;

  @NonNull
  public final PolygonView areaView;

  @NonNull
  public final View resetButton;

  @NonNull
  public final View addButton;

  @NonNull
  public final RecyclerView topRecyclerView;

  @NonNull
  public final RecyclerView detailRecyclerView;

  /**
   * Called by the subclass with views already cast to these types; the local field count it passes
   * sets how many observables it may watch.
   */
  protected RemoteSettingTempertureAreaSettingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RemoteSettingVideoView videoView,
      PolygonView areaView,
      View resetButton,
      View addButton,
      RecyclerView topRecyclerView,
      RecyclerView detailRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoView = videoView;
    this.areaView = areaView;
    this.resetButton = resetButton;
    this.addButton = addButton;
    this.topRecyclerView = topRecyclerView;
    this.detailRecyclerView = detailRecyclerView;
  }

  @NonNull
  public static RemoteSettingTempertureAreaSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the page under root with the default binding component; root may be null when the
    // result is not to be attached.
    return ViewDataBinding.<RemoteSettingTempertureAreaSettingFragmentBinding>inflateInternal(inflater, R.layout.remote_setting_temperture_area_setting_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static RemoteSettingTempertureAreaSettingFragmentBinding bind(@NonNull View view) {
    // The view must be the root inflated from this layout; the returned binding is cast to this
    // type.
    return (RemoteSettingTempertureAreaSettingFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.remote_setting_temperture_area_setting_fragment);
  }
}
