/*
 * Typed handle on the remote_setting_fragment_user_policy layout. Its final fields hold the
 * layout's views, including the nested title binding, and two bindable variables hold the title
 * handler and the UserPolicyViewModel. The abstract setters are left to a concrete subclass. Every
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with that layout id,
 * supplying DataBindingUtil's default component when none is given.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.system.user;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.databinding.LayoutRemoteTitleBinding;
import com.dallatia.camviewplus.remotesetting.dialog.RemoteSettingBase;

public abstract class UserPolicyFragmentBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LayoutRemoteTitleBinding titleLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView hintText;

  @Bindable
  protected RemoteSettingBase mTitle;

  @Bindable
  protected UserPolicyViewModel mViewModel;

  /**
   * Passes the component, root view and local field count to ViewDataBinding, then keeps each view
   * reference unchanged.
   */
  protected UserPolicyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, ImageView leftImage, ImageView rightImage, View divider,
      RecyclerView recyclerView, LayoutRemoteTitleBinding titleLayout, TextView titleText,
      TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.titleLayout = titleLayout;
    this.titleText = titleText;
    this.hintText = hintText;
  }

  /**
   * The setters are abstract, while the getters just return the protected bindable fields.
   */
  public abstract void setTitle(@Nullable RemoteSettingBase title);

  @Nullable
  public RemoteSettingBase getTitle() {
    return mTitle;
  }

  public abstract void setViewModel(@Nullable UserPolicyViewModel viewModel);

  @Nullable
  public UserPolicyViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, root only supplies layout params and the inflated view is not added
   * to it.
   */
  @NonNull
  public static UserPolicyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserPolicyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<UserPolicyFragmentBinding>inflateInternal(inflater, R.layout.remote_setting_fragment_user_policy, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no parent layout params are applied to the root view.
   */
  @NonNull
  public static UserPolicyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UserPolicyFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<UserPolicyFragmentBinding>inflateInternal(inflater, R.layout.remote_setting_fragment_user_policy, null, false, component);
  }

  /**
   * Binds a view that is already inflated from this layout instead of inflating a new one.
   */
  public static UserPolicyFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UserPolicyFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (UserPolicyFragmentBinding)bind(component, view, R.layout.remote_setting_fragment_user_policy);
  }
}
