/*
 * Hands the network settings layout's views to the parent fields and otherwise does no binding
 * work. The views are found through the id table, the root is tagged, and invalidateAll schedules
 * a pass whose only effect is to clear the flag. setVariable accepts no variable, and
 * onFieldChange watches nothing.
 */
package com.dallatia.camviewplus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The network pages' layout binds no expression: it only exposes its views.
 */
public class FragmentNetworkSettingBindingImpl extends FragmentNetworkSettingBinding {

    /**
     * Slots follow this table, not the parent's parameter order: title_text is slot 2 and
     * recycler_view is slot 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.back_button, 1);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.title_text, 2);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.refresh_button, 3);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.save_button, 4);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.recycler_view, 5);
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentNetworkSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus the five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentNetworkSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is picked out by slot so it reaches the matching parameter: 1 for back, 5
        // for the list, 3 for refresh, 4 for save and 2 for the title.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (View) bindings[3]
            , (View) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        // Lets a binding lookup on the root return this object.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * A single bit, 0x1, is used, since nothing else can make this binding dirty.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Stays true from the -1 start value until the first executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so every id is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flag.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
