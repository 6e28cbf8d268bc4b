/*
 * Shows a MultipleChoiceItem's label in the row's one bound TextView. Nothing in the item is
 * watched, so the label changes only when setItem or invalidateAll asks for a rebind and
 * executeBindings runs.
 */
package com.dallatia.camviewplus.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.MultipleChoiceItem;

/**
 * Binds layout_remote_item_multiple_choice_checkbox_item to a MultipleChoiceItem: the label. The
 * adapter fills the list of choices under it.
 */
public class LayoutRemoteItemMultipleChoiceCheckboxItemBindingImpl extends ViewDataBinding {

    // views
    @NonNull
    private final TextView mboundView1;
    // variables
    @Nullable
    private MultipleChoiceItem mItem;
    // dirty flag
    private long mDirtyFlags = -1L;

    public LayoutRemoteItemMultipleChoiceCheckboxItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private LayoutRemoteItemMultipleChoiceCheckboxItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero watch slots: no LiveData or Observable of the item is followed.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is a new item and 0x2 a full refresh; both fall in the 0x3 mask that
                // executeBindings checks.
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
            setItem((MultipleChoiceItem) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable MultipleChoiceItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Marks the label for redraw; it is written on the next binding pass, not here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no watched slots no field change can arrive, so this reports nothing handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock, so a setItem during binding leaves its bit
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MultipleChoiceItem item = mItem;
        // With no item the label keeps its last text rather than being cleared.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            TextViewBindingAdapter.setText(this.mboundView1, item.getLabelText());
        }
    }
}
