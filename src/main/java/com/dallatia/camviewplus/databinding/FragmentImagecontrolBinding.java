/*
 * Holds a typed reference to the single list of the image-control layout. There is no view model
 * here: the binding only exposes the RecyclerView, and inflate is the way to obtain it.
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

/**
 * Typed view references for R.layout.fragment_imagecontrol: the list of image settings.
 */
public abstract class FragmentImagecontrolBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores the one view the subclass found by id.
   */
  protected FragmentImagecontrolBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * A null root is allowed, and with attachToRoot false the views are returned without being added
   * to it.
   */
  @NonNull
  public static FragmentImagecontrolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentImagecontrolBinding>inflateInternal(inflater, R.layout.fragment_imagecontrol, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
