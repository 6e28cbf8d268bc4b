/*
 * Holds the sound detection page's settings list and its toolbar back, refresh and save views,
 * plus a slot for its view model. inflate builds the layout and bind wraps an existing view, both
 * with the default binding component. The subclass passes the views to the constructor once and
 * they stay fixed. setViewModel and getViewModel manage the view model afterwards.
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
import com.dallatia.camviewplus.remotesetting.nat.sub.ai.setup.SoundDetectionViewModel;

/**
 * Typed view references for R.layout.fragment_sound_detection, the sound detection page.
 */
public abstract class FragmentSoundDetectionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView settingRecyclerView;

  @NonNull
  public final View toolbarBack;

  @NonNull
  public final View toolbarRefresh;

  @NonNull
  public final View toolbarSave;

  @Bindable
  protected SoundDetectionViewModel mViewModel;

  /**
   * Position decides which field each argument lands in, and the three toolbar Views share a type,
   * so their order must match.
   */
  protected FragmentSoundDetectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView settingRecyclerView,
      View toolbarBack,
      View toolbarRefresh,
      View toolbarSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingRecyclerView = settingRecyclerView;
    this.toolbarBack = toolbarBack;
    this.toolbarRefresh = toolbarRefresh;
    this.toolbarSave = toolbarSave;
  }

  public abstract void setViewModel(@Nullable SoundDetectionViewModel viewModel);

  /**
   * Null until setViewModel has run.
   */
  @Nullable
  public SoundDetectionViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the tree is added to root; otherwise root only gives layout parameters.
   */
  @NonNull
  public static FragmentSoundDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentSoundDetectionBinding>inflateInternal(inflater, R.layout.fragment_sound_detection, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps views already inflated from this layout.
   */
  public static FragmentSoundDetectionBinding bind(@NonNull View view) {
    return (FragmentSoundDetectionBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_sound_detection);
  }
}
