/*
 * Concrete binding for the Wi-Fi list. Two views are found by id, passed to the parent in slot
 * order, and a first pass is scheduled. No variable exists, so setVariable rejects every id, field
 * changes are ignored, and each pass only clears the dirty flag.
 */
package com.dallatia.camviewplus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The Wi-Fi list's layout binds no expression: it only exposes its back button and list.
 */
public class ActivityRemoteSettingWifiListBindingImpl extends ActivityRemoteSettingWifiListBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // toolbar_back takes slot 1 and wifi_recycler_view slot 2 after the root's slot 0, giving
        // mapBindings a size of 3.
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.toolbar_back, 1);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.wifi_recycler_view, 2);
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActivityRemoteSettingWifiListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ActivityRemoteSettingWifiListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs last so the flag is set only after the parent's fields and the root tag exist.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing bound, a pass just zeroes the flags; hasPendingBindings then reports false
        // until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
