/*
 * Holds typed references to the date and time page's views: a settings list, back, refresh and
 * save buttons, and a shadow view. It also holds a DateTimeViewModel slot. The subclass supplies
 * the views through the protected constructor and decides what storing a model does.
 */
package com.dallatia.camviewplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.remotesetting.nat.sub.system.general.viewmodel.DateTimeViewModel;

/**
 * Typed view references for R.layout.fragment_date_time: the title bar's buttons, the list of
 * settings and the shadow shown under an open picker.
 */
public abstract class FragmentDateTimeBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView dateTimeRecyclerView;

  @NonNull
  public final View toolbarBack;

  @NonNull
  public final View toolbarRefresh;

  @NonNull
  public final View toolbarSave;

  @NonNull
  public final View viewShadow;

  /**
   * Protected and null until the subclass's setViewModel assigns it.
   */
  @Bindable
  protected DateTimeViewModel mViewModel;

  /**
   * Fields are assigned from the parameters in this order, which can differ from the slot order
   * the subclass reads.
   */
  protected FragmentDateTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView dateTimeRecyclerView, View toolbarBack, View toolbarRefresh, View toolbarSave, View viewShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateTimeRecyclerView = dateTimeRecyclerView;
    this.toolbarBack = toolbarBack;
    this.toolbarRefresh = toolbarRefresh;
    this.toolbarSave = toolbarSave;
    this.viewShadow = viewShadow;
  }

  /**
   * The subclass's version stores the reference and nothing more.
   */
  public abstract void setViewModel(@Nullable DateTimeViewModel viewModel);

  /**
   * The view must come from R.layout.fragment_date_time, because the result is cast to this type.
   */
  public static FragmentDateTimeBinding bind(@NonNull View view) {
    return (FragmentDateTimeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_date_time);
  }
}
