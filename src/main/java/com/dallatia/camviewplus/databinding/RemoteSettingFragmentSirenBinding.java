/*
 * Exposes the siren page's back, refresh and save buttons and its settings list as typed final
 * fields, and holds the page's view model. inflate creates R.layout.remote_setting_fragment_siren,
 * and bind wraps a tree built from it. In both cases the implementing class finds and casts the
 * views, then passes them to this constructor to store.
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
import com.dallatia.camviewplus.remotesetting.nat.sub.siren.RemoteSettingSirenViewModel;

/**
 * Typed view references for R.layout.remote_setting_fragment_siren: the title bar's buttons and
 * the list of settings.
 */
public abstract class RemoteSettingFragmentSirenBinding extends ViewDataBinding {
  @NonNull
  public final View backButton;

  @NonNull
  public final View refreshButton;

  @NonNull
  public final View saveButton;

  /**
   * Must be a RecyclerView at this id in the layout; filling it is left to code outside this
   * binding.
   */
  @NonNull
  public final RecyclerView sirenRecyclerView;

  /**
   * Set through the implementing class's setViewModel; getViewModel returns it, or null if nothing
   * was stored.
   */
  @Bindable
  protected RemoteSettingSirenViewModel mViewModel;

  /**
   * Parameters follow field order; the implementing class reads each one from its own slot.
   */
  protected RemoteSettingFragmentSirenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backButton, View refreshButton, View saveButton, RecyclerView sirenRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.refreshButton = refreshButton;
    this.saveButton = saveButton;
    this.sirenRecyclerView = sirenRecyclerView;
  }

  /**
   * Abstract, so the implementing class decides what storing the model triggers.
   */
  public abstract void setViewModel(@Nullable RemoteSettingSirenViewModel viewModel);

  @Nullable
  public RemoteSettingSirenViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RemoteSettingFragmentSirenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and the inflated tree stays
    // detached.
    return ViewDataBinding.<RemoteSettingFragmentSirenBinding>inflateInternal(inflater, R.layout.remote_setting_fragment_siren, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static RemoteSettingFragmentSirenBinding bind(@NonNull View view) {
    // Wraps an existing tree; the layout id passed here is what DataBindingUtil goes by to build
    // the binding.
    return (RemoteSettingFragmentSirenBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.remote_setting_fragment_siren);
  }
}
