/*
 * Declares the abstract binding for the device_add_act layout. It holds final references to the
 * layout's input fields, images, text actions and the included toolbar binding, plus the bindable
 * DeviceAddViewModel that a concrete subclass applies through setViewmodel. The static inflate and
 * bind overloads create or attach the binding via ViewDataBinding and cast the result to this
 * type, using the default binding component when none is given.
 */
package com.dallatia.camviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.customwidget.PasswordView;
import com.dallatia.camviewplus.deviceedit.DeviceAddViewModel;

public abstract class DeviceAddActBinding extends ViewDataBinding {
  @NonNull
  public final PasswordView passwordView;

  @NonNull
  public final EditText presenter;

  @NonNull
  public final EditText presenterAddress;

  @NonNull
  public final EditText presenterName;

  @NonNull
  public final ImageView primaryImage;

  @NonNull
  public final ImageView secondaryImage;

  /**
   * Binding of an included layout rather than a plain view.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView confirmText;

  /**
   * Returned by getViewmodel; stays null until a model is assigned.
   */
  @Bindable
  protected DeviceAddViewModel mViewmodel;

  /**
   * _localFieldCount is the number of observable slots passed to ViewDataBinding; the views are
   * stored exactly as given.
   */
  protected DeviceAddActBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PasswordView passwordView, EditText presenter, EditText presenterAddress, EditText presenterName,
      ImageView primaryImage, ImageView secondaryImage, ToolbarLayoutBinding toolbarLayout,
      TextView titleText, TextView saveText, TextView cancelText, TextView deleteText,
      TextView confirmText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.passwordView = passwordView;
    this.presenter = presenter;
    this.presenterAddress = presenterAddress;
    this.presenterName = presenterName;
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.toolbarLayout = toolbarLayout;
    this.titleText = titleText;
    this.saveText = saveText;
    this.cancelText = cancelText;
    this.deleteText = deleteText;
    this.confirmText = confirmText;
  }

  public abstract void setViewmodel(@Nullable DeviceAddViewModel viewmodel);

  @Nullable
  public DeviceAddViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static DeviceAddActBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DeviceAddActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DeviceAddActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DeviceAddActBinding>inflateInternal(inflater, R.layout.device_add_act, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DeviceAddActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DeviceAddActBinding>inflateInternal(inflater, R.layout.device_add_act, null, false, component);
  }

  /**
   * Binds an existing view hierarchy of device_add_act instead of inflating one, using the default
   * component.
   */
  public static DeviceAddActBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DeviceAddActBinding bind(@NonNull View view, @Nullable Object component) {
    return (DeviceAddActBinding)bind(component, view, R.layout.device_add_act);
  }
}
