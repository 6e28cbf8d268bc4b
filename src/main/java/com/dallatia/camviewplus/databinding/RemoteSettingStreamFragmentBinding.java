/*
 * Abstract base for the stream settings page binding, holding its back view, title, list and the
 * viewModel variable; the generated subclass implements setViewModel.
 */
package com.dallatia.camviewplus.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.camviewplus.remotesetting.nat.sub.record.encode.RemoteSettingStreamModel;

/**
 * Typed view references for R.layout.remote_setting_stream_fragment: back, the stream's title and
 * the list of its settings; refresh and save act on the view model.
 */
public abstract class RemoteSettingStreamFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View ivBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  @Bindable
  protected RemoteSettingStreamModel mViewModel;

  /**
   * The subclass hands over views already cast from the inflated tree; only these three are
   * exposed, while the refresh and save views stay private to the subclass.
   */
  protected RemoteSettingStreamFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View ivBack, RecyclerView recyclerView, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable RemoteSettingStreamModel viewModel);

  /**
   * Returns the last value given to setViewModel, or null if none has been set.
   */
  @Nullable
  public RemoteSettingStreamModel getViewModel() {
    return mViewModel;
  }
}
