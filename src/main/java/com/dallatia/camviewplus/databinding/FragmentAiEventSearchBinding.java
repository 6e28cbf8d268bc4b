/*
 * Exposes the event search screen's back, reload and search views and its list. It also holds the
 * EventSearchViewModel, whose messageData the subclass shows in the title.
 */
package com.dallatia.camviewplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.camviewplus.remotesetting.nat.sub.ai.event.EventSearchViewModel;

/**
 * Typed view references for R.layout.fragment_ai_event_search: the title bar's back and reload buttons, the list of search settings and the search button.
 */
public abstract class FragmentAiEventSearchBinding extends ViewDataBinding {
  /**
   * Plain Views; this binding attaches no click handling to them.
   */
  @NonNull
  public final View backButton;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View reloadButton;

  @NonNull
  public final View searchButton;

  /**
   * setViewModel writes it; it is null until then.
   */
  @Bindable
  protected EventSearchViewModel mViewModel;

  /**
   * The parameter order matches bindings[1] to bindings[4] in the subclass; the title view is not
   * among them.
   */
  protected FragmentAiEventSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backButton, RecyclerView recyclerView, View reloadButton, View searchButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.recyclerView = recyclerView;
    this.reloadButton = reloadButton;
    this.searchButton = searchButton;
  }

  public abstract void setViewModel(@Nullable EventSearchViewModel viewModel);

  @Nullable
  public EventSearchViewModel getViewModel() {
    return mViewModel;
  }
}
