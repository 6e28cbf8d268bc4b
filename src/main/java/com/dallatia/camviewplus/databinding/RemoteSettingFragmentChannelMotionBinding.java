/*
 * Exposes the channel motion page's back, refresh and save buttons and its list as typed final
 * fields, and holds the page's view model. Instances come from inflate, which creates
 * R.layout.remote_setting_fragment_channel_motion, or from bind on a tree that already exists.
 * Either way, the implementing class finds and casts the views before this constructor stores
 * them.
 */
package com.dallatia.camviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.remotesetting.nat.sub.motion.channel.RemoteSettingChannelMotionViewModel;

/**
 * Typed view references for R.layout.remote_setting_fragment_channel_motion: the title bar's
 * buttons and the list of motion settings.
 */
public abstract class RemoteSettingFragmentChannelMotionBinding extends ViewDataBinding {
  @NonNull
  public final View backButton;

  /**
   * Must be a RecyclerView in the layout; this binding does not set its adapter.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View refreshButton;

  @NonNull
  public final View saveButton;

  /**
   * Assigned only by the implementing class's setViewModel; getViewModel returns the last value
   * stored, and null before any.
   */
  @Bindable
  protected RemoteSettingChannelMotionViewModel mViewModel;

  /**
   * The 0 passed for _localFieldCount by the implementing class means no observable objects are
   * watched.
   */
  protected RemoteSettingFragmentChannelMotionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backButton, RecyclerView recyclerView, View refreshButton, View saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.refreshButton = refreshButton;
    this.saveButton = saveButton;
  }

  /**
   * Abstract, so the implementing class decides whether assignment schedules a pass.
   */
  public abstract void setViewModel(@Nullable RemoteSettingChannelMotionViewModel viewModel);

  @Nullable
  public RemoteSettingChannelMotionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RemoteSettingFragmentChannelMotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root only supplies layout parameters and the new tree is
    // returned unattached.
    return ViewDataBinding.<RemoteSettingFragmentChannelMotionBinding>inflateInternal(inflater, R.layout.remote_setting_fragment_channel_motion, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static RemoteSettingFragmentChannelMotionBinding bind(@NonNull View view) {
    // Uses the default binding component; the layout id is what DataBindingUtil goes by to build
    // the right binding.
    return (RemoteSettingFragmentChannelMotionBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.remote_setting_fragment_channel_motion);
  }
}
