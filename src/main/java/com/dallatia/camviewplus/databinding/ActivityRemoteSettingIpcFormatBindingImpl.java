/*
 * Builds the IPC format screen's binding. Five views are found by id into slots 1 to 5 and cast
 * into the parent's fields in the parent's parameter order, and then the root tag is set. The view
 * model can arrive directly or through setVariable, but no expression reads it, so it triggers no
 * rebind and each pass only clears the dirty flags.
 */
package com.dallatia.camviewplus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dallatia.camviewplus.remotesetting.nat.sub.device.IpcFormatViewModel;

/**
 * The IPC disk format screen's layout holds its view model for the views but binds no expression to it.
 */
public class ActivityRemoteSettingIpcFormatBindingImpl extends ActivityRemoteSettingIpcFormatBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are mapBindings indexes, not constructor order: the super call passes slots
        // 1, 4, 5, 3 and 2 to match back, info layout, recycler, spinner and refresh.
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.back_button, 1);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.refresh_button, 2);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.hdd_spinner, 3);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.hdd_info_layout, 4);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.hdd_recycler_view, 5);
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityRemoteSettingIpcFormatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ActivityRemoteSettingIpcFormatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (View) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.dallatia.camviewplus.customwidget.schedulesview.RSSpinner) bindings[3]
            , (View) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation. setViewModel never sets a bit, so only this path
                // and the initial -1 make hasPendingBindings return true.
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
        // 29 is the variable id of viewModel.
        if (29 == variableId) {
            // Any object that is not an IpcFormatViewModel fails this cast; null passes through
            // and clears the stored model.
            setViewModel((IpcFormatViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable IpcFormatViewModel ViewModel) {
        // Stores the reference only. No dirty bit, property notice or rebind follows, because no
        // bound expression depends on it.
        this.mViewModel = ViewModel;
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
