/*
 * Declares the typed binding for the device_list_item layout: one frame container, eight image
 * views and four text views, plus three bindable variables (device, device model and item view
 * model). The static inflate and bind methods all resolve the same layout resource, so each
 * returns a binding whose view fields are filled in by the data-binding runtime. Getters return
 * the stored variables. Setters are abstract, so a concrete subclass decides how each variable
 * updates the views.
 */
package com.dallatia.camviewplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.model.DeviceModel;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.serverlist.DeviceListItemViewModel;

/**
 * Callers hold this abstract type. The layout resource selects the concrete subclass at inflate
 * time.
 */
public abstract class DeviceListItemBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final ImageView iconThree;
    @NonNull
    public final ImageView iconFour;
    @NonNull
    public final ImageView iconFive;
    @NonNull
    public final ImageView iconSix;
    @NonNull
    public final ImageView iconSeven;
    @NonNull
    public final ImageView iconEight;
    @NonNull
    public final TextView textOne;
    @NonNull
    public final TextView textTwo;
    @NonNull
    public final TextView textThree;
    @NonNull
    public final TextView textFour;
    @Bindable
    protected RSDevice mDevice;
    @Bindable
    protected DeviceModel mDeviceModel;
    @Bindable
    protected DeviceListItemViewModel mViewModel;
    /**
     * _localFieldCount is the number of observable slots the subclass will register, and it is
     * passed unchanged to ViewDataBinding.
     */
    protected DeviceListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameContainer,
                                    ImageView iconOne, ImageView iconTwo, ImageView iconThree, ImageView iconFour,
                                    ImageView iconFive, ImageView iconSix, ImageView iconSeven, ImageView iconEight,
                                    TextView textOne, TextView textTwo, TextView textThree, TextView textFour) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.iconSeven = iconSeven;
        this.iconEight = iconEight;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
    }

    @NonNull
    public static DeviceListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // The default component set globally through DataBindingUtil is used, and the result is
        // not attached to any parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DeviceListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DeviceListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The deprecated variants take the binding component explicitly. The other overloads
        // delegate here with the default component.
        return ViewDataBinding.inflateInternal(inflater, R.layout.device_list_item, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DeviceListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the returned root view has no parent until
        // the caller adds it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.device_list_item, null, false, component);
    }

    public static DeviceListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DeviceListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated device_list_item view. The cast assumes the view came from
        // that layout.
        return (DeviceListItemBinding) bind(component, view, R.layout.device_list_item);
    }

    @Nullable
    public RSDevice getDevice() {
        return mDevice;
    }

    /**
     * A subclass implements this setter so that assigning a device updates the views that depend
     * on it.
     */
    public abstract void setDevice(@Nullable RSDevice device);

    @Nullable
    public DeviceModel getDeviceModel() {
        return mDeviceModel;
    }

    public abstract void setDeviceModel(@Nullable DeviceModel deviceModel);

    @Nullable
    public DeviceListItemViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable DeviceListItemViewModel viewModel);
}
