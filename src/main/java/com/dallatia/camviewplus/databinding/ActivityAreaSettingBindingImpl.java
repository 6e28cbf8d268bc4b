/*
 * Maps the three views of the area setting layout into the base binding and accepts the view model
 * through setVariable or setViewmodel, storing it without binding any expression to it;
 * executeBindings only clears the dirty flags.
 */
package com.dallatia.camviewplus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dallatia.camviewplus.remotesetting.nat.sub.imagecontrol.AreaSettingViewModel;

/**
 * The area screen holds its view model but binds no expression to it.
 */
public class ActivityAreaSettingBindingImpl extends ActivityAreaSettingBinding {

    /**
     * Slots 1 to 3 of the bindings array hold the close button, cover view and video view, in the
     * order the base constructor takes them; slot 0 holds the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.close_button, 1);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.cover_set_view, 2);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.video_view, 3);
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityAreaSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the size of the bindings array: the root and the three views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ActivityAreaSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (com.dallatia.camviewplus.customwidget.VideoCoverSetView) bindings[2]
            , (com.dallatia.camviewplus.remotesetting.RemoteSettingVideoView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero flag makes hasPendingBindings return true until executeBindings
                // clears it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 30 is the variable id of viewmodel.
        if (30 == variableId) {
            // An object of another type throws ClassCastException here; null is stored as is.
            setViewmodel((AreaSettingViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewmodel(@Nullable AreaSettingViewModel Viewmodel) {
        // No dirty flag is set and no rebind requested, since executeBindings reads no variable.
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
