/*
 * Holds typed references to the views of fragment_ai_setup2 (an options list, a title, the back,
 * refresh, save and copy buttons, and a shadow view) together with its AiSetup2ViewModel. The
 * concrete subclass supplies the views once through the protected constructor and implements
 * setViewModel. getViewModel hands back the model it stored. inflate builds new views from the
 * layout, and bind wraps a view tree that already exists.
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
import com.dallatia.camviewplus.remotesetting.nat.sub.ai.setup.AiSetup2ViewModel;

/**
 * Typed view references for R.layout.fragment_ai_setup2, an AI page with a time window: title bar,
 * options, the copy button and the shade behind a time picker.
 */
public abstract class FragmentAiSetup2Binding extends ViewDataBinding {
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

  @NonNull
  public final View copyButton;

  /**
   * The shade view, shown behind a time picker according to the type's own description.
   */
  @NonNull
  public final View shadowView;

  /**
   * Null until the subclass's setViewModel assigns it.
   */
  @Bindable
  protected AiSetup2ViewModel mViewModel;

  /**
   * The order of these parameters is the order in which the subclass's casts must be passed.
   */
  protected FragmentAiSetup2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView,
      TextView titleText,
      View backButton,
      View refreshButton,
      View saveButton,
      View copyButton,
      View shadowView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.backButton = backButton;
    this.refreshButton = refreshButton;
    this.saveButton = saveButton;
    this.copyButton = copyButton;
    this.shadowView = shadowView;
  }

  public abstract void setViewModel(@Nullable AiSetup2ViewModel viewModel);

  @Nullable
  public AiSetup2ViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * inflateInternal inflates R.layout.fragment_ai_setup2 with the default binding component. A
   * null root is allowed and gives the views no parent layout parameters.
   */
  @NonNull
  public static FragmentAiSetup2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentAiSetup2Binding>inflateInternal(inflater, R.layout.fragment_ai_setup2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result is cast to this type, so the view must be the root of a fragment_ai_setup2 tree.
   */
  public static FragmentAiSetup2Binding bind(@NonNull View view) {
    return (FragmentAiSetup2Binding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_ai_setup2);
  }
}
