/*
 * Generated subclass for the temperature area page that only locates its views. The constructor
 * maps seven slots, passes slots 1 to 6 up and marks itself dirty. With no variables and no
 * watched fields, every setVariable call is declined and executeBindings just clears the flag.
 */
package com.dallatia.camviewplus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The layout binds no expression: it exposes its views.
 */
public class RemoteSettingTempertureAreaSettingFragmentBindingImpl extends RemoteSettingTempertureAreaSettingFragmentBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot numbers follow the order of the base class's constructor parameters.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.video_view, 1);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.area_view, 2);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.reset_button, 3);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.add_button, 4);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.top_recycler_view, 5);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.detail_recycler_view, 6);
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    public RemoteSettingTempertureAreaSettingFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root at 0 plus the six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private RemoteSettingTempertureAreaSettingFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange has nothing to report.
        super(bindingComponent, root, 0
            , (com.dallatia.camviewplus.remotesetting.RemoteSettingVideoView) bindings[1]
            , (com.dallatia.camviewplus.customwidget.polygon.PolygonView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this binding uses; it is set here and cleared by
                // executeBindings.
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
        // This layout has no variable ids, so any id is declined.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag ends the pass; hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
}
