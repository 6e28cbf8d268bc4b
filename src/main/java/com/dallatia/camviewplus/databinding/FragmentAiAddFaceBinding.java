/*
 * Holds the add-face screen's views that other code needs, and the AddFaceViewModel that
 * FragmentAiAddFaceBindingImpl stores; that subclass implements setViewModel.
 */
package com.dallatia.camviewplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.camviewplus.remotesetting.nat.sub.ai.addgroup.AddFaceViewModel;

/**
 * Typed view references for R.layout.fragment_ai_add_face: the title bar's cancel, extra and save views and the list of the face's values.
 */
public abstract class FragmentAiAddFaceBinding extends ViewDataBinding {
  /**
   * These views are typed as plain View, so callers can set click listeners on them but need a
   * cast for anything more specific.
   */
  @NonNull
  public final View cancelView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View saveView;

  @NonNull
  public final View toolbarExtraView;

  /**
   * Stays null until setViewModel is called.
   */
  @Bindable
  protected AddFaceViewModel mViewModel;

  /**
   * The parameter order must match the order in which the subclass passes views from its bindings
   * array.
   */
  protected FragmentAiAddFaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View cancelView, RecyclerView recyclerView, View saveView, View toolbarExtraView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelView = cancelView;
    this.recyclerView = recyclerView;
    this.saveView = saveView;
    this.toolbarExtraView = toolbarExtraView;
  }

  public abstract void setViewModel(@Nullable AddFaceViewModel viewModel);

  @Nullable
  public AddFaceViewModel getViewModel() {
    return mViewModel;
  }
}
