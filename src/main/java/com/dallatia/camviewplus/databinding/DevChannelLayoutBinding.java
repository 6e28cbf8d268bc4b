/*
 * Its fields are final view references that a concrete subclass fills once from its constructor,
 * in the parameter order from ivClose to tvChannelName. The LiveViewModel slot is the only mutable
 * state: the subclass's setViewmodel writes it and getViewmodel reads it back. Instances come from
 * bind on an already inflated root.
 */
package com.dallatia.camviewplus.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.live.LiveViewModel;

/**
 * Typed view references for R.layout.dev_channel_layout, the live view's channel header (channel
 * name, playback, AI, close all and close) over the channel list, and its view model.
 */
public abstract class DevChannelLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivAi;
    @NonNull
    public final ImageView ivPlayback;
    @NonNull
    public final LinearLayout llDevStatus;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final TextView tvChannelName;

    @Bindable
    protected LiveViewModel mViewmodel;

    /**
     * The parameter order must match the subclass's super call, because views are matched by
     * position and not by name.
     */
    protected DevChannelLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose,
                                      ImageView ivAi, ImageView ivPlayback, LinearLayout llDevStatus,
                                      RecyclerView recyclerView, RelativeLayout rootLayout, RelativeLayout headerLayout,
                                      TextView tvChannelName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivAi = ivAi;
        this.ivPlayback = ivPlayback;
        this.llDevStatus = llDevStatus;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.headerLayout = headerLayout;
        this.tvChannelName = tvChannelName;
    }

    public abstract void setViewmodel(@Nullable LiveViewModel viewmodel);

    /**
     * Returns the stored reference unchanged, which is null before any setViewmodel call.
     */
    @Nullable
    public LiveViewModel getViewmodel() {
        return mViewmodel;
    }

    /**
     * Binds an inflated R.layout.dev_channel_layout, such as one included in a screen.
     */
    public static DevChannelLayoutBinding bind(@NonNull View view) {
        // Uses the default binding component from DataBindingUtil and casts the generic result.
        return (DevChannelLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dev_channel_layout);
    }
}
