/*
 * Gives the wireless layout's views to the parent fields and keeps the view model without writing
 * anything from it into the views. setViewModel only stores the reference, and setVariable routes
 * id 29 to it. The pass scheduled by invalidateAll just clears the flags.
 */
package com.dallatia.camviewplus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dallatia.camviewplus.remotesetting.nat.sub.network.viewmodel.RemoteSettingWirelessViewModel;

/**
 * The wireless page's layout holds its view model for the views but binds no expression to it.
 */
public class FragmentWirelessBindingImpl extends FragmentWirelessBinding {

    /**
     * The list is slot 4 here although the parent takes it as its first view, so the constructor
     * picks slots by number rather than in order.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.toolbar_back, 1);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.toolbar_refresh, 2);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.toolbar_save, 3);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.recycler_view, 4);
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentWirelessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FragmentWirelessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[4] goes first because the parent's first view parameter is the list; slots 1 to
        // 3 then supply back, refresh and save.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (View) bindings[1]
            , (View) bindings[2]
            , (View) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        // Lets a binding lookup on the root return this object.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Stays true from the -1 start value until executeBindings has run once.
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
     * Only id 29 is taken; every other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 29 is the variable id of viewModel.
        if (29 == variableId) {
            setViewModel((RemoteSettingWirelessViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Stores the reference only, with no flag and no rebind, since nothing in the layout reads the
     * view model.
     */
    @Override
    public void setViewModel(@Nullable RemoteSettingWirelessViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flags; there are no view values to set.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
