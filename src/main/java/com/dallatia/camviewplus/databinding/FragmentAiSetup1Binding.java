/*
 * Holds typed references to the views of fragment_ai_setup1 (an options list, a title and three
 * title-bar buttons) together with its AiSetup1ViewModel. The subclass sets the final fields once
 * through the protected constructor and defines setViewModel, while getViewModel returns whatever
 * that subclass last stored. An instance comes from inflate, which creates the views, or from
 * bind, which wraps a view tree already built from this layout.
 */
package com.dallatia.camviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.remotesetting.nat.sub.ai.setup.AiSetup1ViewModel;

/**
 * Typed view references for R.layout.fragment_ai_setup1, an AI detection page: title bar and the
 * list of the channel's options.
 */
public abstract class FragmentAiSetup1Binding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View backButton;

  @NonNull
  public final View refreshButton;

  @NonNull
  public final View saveButton;

  /**
   * Stays null until setViewModel runs in the subclass.
   */
  @Bindable
  protected AiSetup1ViewModel mViewModel;

  /**
   * The fields are assigned in the order of these parameters, so whoever calls this constructor
   * must pass the views in that order.
   */
  protected FragmentAiSetup1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      TextView titleText,
      View backButton,
      View refreshButton,
      View saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.backButton = backButton;
    this.refreshButton = refreshButton;
    this.saveButton = saveButton;
  }

  public abstract void setViewModel(@Nullable AiSetup1ViewModel viewModel);

  @Nullable
  public AiSetup1ViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * If attachToRoot is false, root only supplies layout parameters and is not given the new views.
   */
  @NonNull
  public static FragmentAiSetup1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentAiSetup1Binding>inflateInternal(inflater, R.layout.fragment_ai_setup1, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts whatever ViewDataBinding.bind returns, so the view must come from
   * R.layout.fragment_ai_setup1.
   */
  public static FragmentAiSetup1Binding bind(@NonNull View view) {
    return (FragmentAiSetup1Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_ai_setup1);
  }
}
