/*
 * Holds the measurement page's recycler view, its back, refresh and save buttons, and its view
 * model. inflate creates the layout and bind wraps existing views, both using the default binding
 * component. The subclass passes the views to the constructor once and they never change. The view
 * model can be replaced at any time through setViewModel.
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
import com.dallatia.camviewplus.remotesetting.nat.sub.ai.setup.MeasurementViewModel;

/**
 * Typed view references for R.layout.fragment_measurement, the thermal measurement page.
 */
public abstract class FragmentMeasurementBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View backButton;

  @NonNull
  public final View refreshButton;

  @NonNull
  public final View saveButton;

  @Bindable
  protected MeasurementViewModel mViewModel;

  /**
   * Arguments map one to one onto the fields; the three View buttons are told apart only by
   * position.
   */
  protected FragmentMeasurementBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      View backButton,
      View refreshButton,
      View saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.backButton = backButton;
    this.refreshButton = refreshButton;
    this.saveButton = saveButton;
  }

  public abstract void setViewModel(@Nullable MeasurementViewModel viewModel);

  /**
   * Null before setViewModel is first called.
   */
  @Nullable
  public MeasurementViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the new tree is added to root; with false, root is used only for layout
   * parameters.
   */
  @NonNull
  public static FragmentMeasurementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentMeasurementBinding>inflateInternal(inflater, R.layout.fragment_measurement, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * For a view already inflated from this layout.
   */
  public static FragmentMeasurementBinding bind(@NonNull View view) {
    return (FragmentMeasurementBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_measurement);
  }
}
