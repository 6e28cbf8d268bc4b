/*
 * Holds the wireless page's settings list and its toolbar back, refresh and save views, plus a
 * slot for its view model. inflate builds the layout and bind wraps an existing view, both with
 * the default binding component. The subclass fills the view fields once in the constructor, while
 * the view model is set and read later.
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
import com.dallatia.camviewplus.remotesetting.nat.sub.network.viewmodel.RemoteSettingWirelessViewModel;

/**
 * Typed view references for R.layout.fragment_wireless: the title bar's buttons and the list of
 * the Wi-Fi client's settings.
 */
public abstract class FragmentWirelessBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View toolbarBack;

  @NonNull
  public final View toolbarRefresh;

  @NonNull
  public final View toolbarSave;

  @Bindable
  protected RemoteSettingWirelessViewModel mViewModel;

  /**
   * Arguments go to fields by position; the three toolbar Views share a type, so only their order
   * separates them.
   */
  protected FragmentWirelessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, View toolbarBack, View toolbarRefresh, View toolbarSave) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbarBack = toolbarBack;
    this.toolbarRefresh = toolbarRefresh;
    this.toolbarSave = toolbarSave;
  }

  public abstract void setViewModel(@Nullable RemoteSettingWirelessViewModel viewModel);

  /**
   * Null until setViewModel has been called.
   */
  @Nullable
  public RemoteSettingWirelessViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, the caller adds the returned root view itself and root only supplies
   * layout parameters.
   */
  @NonNull
  public static FragmentWirelessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentWirelessBinding>inflateInternal(inflater, R.layout.fragment_wireless, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps views already inflated from this layout.
   */
  public static FragmentWirelessBinding bind(@NonNull View view) {
    return (FragmentWirelessBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_wireless);
  }
}
