/*
 * Binds one check box to a PolicyChannelItem: its text is the item's label and its checked state
 * follows the item's selected LiveData. Nothing in this binding writes a tap back to the item; it
 * only mirrors selected onto the box. Bit 0x1 marks a selected change, 0x2 a new item and 0x4 a
 * full invalidation, and executeBindings consumes them.
 */
package com.dallatia.camviewplus.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.PolicyChannelItem;

/**
 * Binds layout_remote_item_policy_channel to a PolicyChannelItem: the check box shows the label
 * and the selected flag. A tap changes the flag through the adapter's child-click listener; the
 * adapter fills the channel grids.
 */
public class LayoutRemoteItemPolicyChannelBindingImpl extends ViewDataBinding {

    // views
    @NonNull
    private final CheckBox cbSelect;
    // variables
    @Nullable
    private PolicyChannelItem mItem;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Two tagged views are mapped: the root at index 0 and the check box at index 1.
     */
    public LayoutRemoteItemPolicyChannelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private LayoutRemoteItemPolicyChannelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // slot 0 watches item.selected.
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        this.cbSelect = (CheckBox) bindings[1];
        this.cbSelect.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
            setItem((PolicyChannelItem) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable PolicyChannelItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets dirty bit 1 << n; only a whole change (fieldId 0) counts.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PolicyChannelItem item = mItem;
        Boolean itemSelectedGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
            MutableLiveData<Boolean> itemSelected = item == null ? null : item.getSelected();
            // Re-points observation slot 0 to the new item's selected LiveData, or clears it for a
            // null item; later changes return through onFieldChange as bit 0x1, which rebinds only
            // the checked state.
            updateLiveDataRegistration(0, itemSelected);
            if (itemSelected != null) {
                // read item.selected.getValue()
                itemSelectedGetValue = itemSelected.getValue();
            }
        }
        // A null item leaves the previous label text in place, while the checked state below still
        // resets to false.
        if ((dirtyFlags & 0x6L) != 0 && item != null) {
            TextViewBindingAdapter.setText(this.cbSelect, item.getLabelText());
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Null, whether from a null item, a null LiveData or an unset value, counts as
            // unchecked.
            boolean checked = Boolean.TRUE.equals(itemSelectedGetValue);
            // Only a real change reaches setChecked, so rebinding an unchanged value raises no
            // checked-change callback on the box.
            if (this.cbSelect.isChecked() != checked) {
                this.cbSelect.setChecked(checked);
            }
        }
    }
}
