/*
 * Holds the add-plate screen's toolbar, confirm and title views and its list for other code, plus
 * the AddLicensePlateViewModel that the subclass stores. This class binds nothing itself.
 */
package com.dallatia.camviewplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.camviewplus.remotesetting.nat.sub.ai.addgroup.AddLicensePlateViewModel;

/**
 * Typed view references for R.layout.fragment_ai_add_license_plate: the title bar, its title and confirm views, and the list of the plate's values.
 */
public abstract class FragmentAiAddLicensePlateBinding extends ViewDataBinding {
  /**
   * Final fields, each assigned once in the constructor from the subclass's bindings array.
   */
  @NonNull
  public final View layoutToolbar;

  /**
   * Typed as RecyclerView so callers can attach an adapter without a cast.
   */
  @NonNull
  public final RecyclerView recycleview;

  @NonNull
  public final View toolbarConfirm;

  @NonNull
  public final View toolbarTitle;

  /**
   * Only setViewModel writes it; getViewModel returns null until then.
   */
  @Bindable
  protected AddLicensePlateViewModel mViewModel;

  /**
   * The parameter order must match the order in which FragmentAiAddLicensePlateBindingImpl passes
   * bindings[1] to bindings[4].
   */
  protected FragmentAiAddLicensePlateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View layoutToolbar, RecyclerView recycleview, View toolbarConfirm, View toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutToolbar = layoutToolbar;
    this.recycleview = recycleview;
    this.toolbarConfirm = toolbarConfirm;
    this.toolbarTitle = toolbarTitle;
  }

  public abstract void setViewModel(@Nullable AddLicensePlateViewModel viewModel);

  @Nullable
  public AddLicensePlateViewModel getViewModel() {
    return mViewModel;
  }
}
