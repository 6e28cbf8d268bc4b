/*
 * Holds a PolicyEntity for a list row whose layout has no bound expressions, so executeBindings
 * only clears the dirty flags. setItem still stores the item, raises bit 0x1, notifies property 30
 * and requests a rebind, which keeps the row in the usual binding cycle; bit 0x2 marks a full
 * invalidation.
 */
package com.dallatia.camviewplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.PolicyEntity;

/**
 * Binds layout_remote_item_policy_rv_item to a PolicyEntity. The row has no expressions: the
 * adapter fills its grid of check items.
 */
public class LayoutRemoteItemPolicyRvItemBindingImpl extends ViewDataBinding {

    // views
    // variables
    @Nullable
    private PolicyEntity mItem;
    // dirty flag
    private long mDirtyFlags = -1L;

    public LayoutRemoteItemPolicyRvItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Only the root is tagged, hence a single binding slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private LayoutRemoteItemPolicyRvItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed slots: nothing on the entity is watched.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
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
        // 30 is the variable id of item.
        if (30 == variableId) {
            setItem((PolicyEntity) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable PolicyEntity Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed slots, no field change can arrive that needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is what makes hasPendingBindings report false after a pass.
            mDirtyFlags = 0;
        }
        PolicyEntity item = mItem;
    }
}
