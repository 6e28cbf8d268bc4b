/*
 * Holds typed references to the General page's views (back, refresh and save buttons around a
 * settings list) and a GeneralViewModel slot. The concrete subclass supplies the views once
 * through the protected constructor and implements setViewModel. getViewModel returns whatever
 * that implementation stored. Instances come from inflate, which creates the views, or from bind,
 * which wraps an existing view tree.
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
import com.dallatia.camviewplus.remotesetting.nat.sub.system.general.viewmodel.GeneralViewModel;

/**
 * Typed view references for R.layout.fragment_general: the title bar's buttons and the list of
 * settings.
 */
public abstract class FragmentGeneralBinding extends ViewDataBinding {
  @NonNull
  public final View backButton;

  @NonNull
  public final RecyclerView generalRecyclerView;

  @NonNull
  public final View refreshButton;

  @NonNull
  public final View saveButton;

  /**
   * Null until the subclass stores a model.
   */
  @Bindable
  protected GeneralViewModel mViewModel;

  /**
   * The subclass must pass the views in this parameter order, which can differ from their slot
   * numbers.
   */
  protected FragmentGeneralBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backButton, RecyclerView generalRecyclerView, View refreshButton, View saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.generalRecyclerView = generalRecyclerView;
    this.refreshButton = refreshButton;
    this.saveButton = saveButton;
  }

  public abstract void setViewModel(@Nullable GeneralViewModel viewModel);

  @Nullable
  public GeneralViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * When attachToRoot is false, root only provides layout parameters and may be null.
   */
  @NonNull
  public static FragmentGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentGeneralBinding>inflateInternal(inflater, R.layout.fragment_general, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of a fragment_general tree, since the result is cast to this type.
   */
  public static FragmentGeneralBinding bind(@NonNull View view) {
    return (FragmentGeneralBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_general);
  }
}
