/*
 * Keeps one CheckBox in step with a CheckItem using two observed LiveData slots and a four-bit
 * dirty mask: 0x1 labelValue, 0x2 disable, 0x4 a new item, 0x8 invalidateAll. executeBindings
 * clears the mask, then updates the checked state on 0xd, the enabled state on 0xe and the text on
 * 0xc, so a value emission touches only the checked state. No listener is attached here, so the
 * check box never writes back to the item.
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

import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.CheckItem;

/**
 * Binds layout_remote_item_check to a CheckItem: the check box shows the label and the item's
 * value, and is off while the item is disabled. A tap changes the value through the adapter's
 * child-click listener, not here.
 */
public class LayoutRemoteItemCheckBindingImpl extends ViewDataBinding {

    // views
    @NonNull
    private final CheckBox cbCheck;
    // variables
    @Nullable
    private CheckItem mItem;
    // dirty flag
    private long mDirtyFlags = -1L;

    public LayoutRemoteItemCheckBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Index 0 is the root and 1 the check box.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private LayoutRemoteItemCheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // slot 0 watches item.labelValue, slot 1 watches item.disable.
        super(bindingComponent, root, 2);
        ((View) bindings[0]).setTag(null);
        this.cbCheck = (CheckBox) bindings[1];
        this.cbCheck.setTag(null);
        setRootTag(root);
        // If no item is set before the first pass, the box starts unchecked and disabled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in all three masks, so replacing the bits refreshes everything.
                mDirtyFlags = 0x8L;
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
            setItem((CheckItem) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable CheckItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x4 feeds all three masks, so a new item refreshes text, checked state and enabled
            // state together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets dirty bit 1 << n; only a whole change (fieldId 0) counts.
        if (fieldId == 0) {
            synchronized(this) {
                    // Slot 0 (labelValue) sets 0x1 and slot 1 (disable) sets 0x2; for example a
                    // disable change gives 0x2, which only the 0xe mask matches.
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
            // Clearing under the lock keeps a change made during binding for the next pass.
            mDirtyFlags = 0;
        }
        CheckItem item = mItem;
        Boolean itemLabelValueGetValue = null;
        boolean itemEnabled = false;

        if ((dirtyFlags & 0xdL) != 0) {
            MutableLiveData<Boolean> itemLabelValue = item == null ? null : item.getLabelValue();
            // Re-points the slot 0 observer to the new item's labelValue, or drops it when there
            // is none.
            updateLiveDataRegistration(0, itemLabelValue);
            if (itemLabelValue != null) {
                // read item.labelValue.getValue()
                itemLabelValueGetValue = itemLabelValue.getValue();
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            MutableLiveData<Boolean> itemDisable = item == null ? null : item.getDisable();
            // Re-points or drops the slot 1 observer in the same way for disable.
            updateLiveDataRegistration(1, itemDisable);
            // read !item.disable.getValue()
            itemEnabled = itemDisable != null && !Boolean.TRUE.equals(itemDisable.getValue());
        }
        // The text is skipped, not cleared, when the item is null.
        if ((dirtyFlags & 0xcL) != 0 && item != null) {
            TextViewBindingAdapter.setText(this.cbCheck, item.getLabelText());
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null labelValue value counts as unchecked, since only Boolean.TRUE passes.
            boolean checked = Boolean.TRUE.equals(itemLabelValueGetValue);
            if (this.cbCheck.isChecked() != checked) {
                this.cbCheck.setChecked(checked);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Disabled with no item or no disable LiveData; a null disable value leaves it
            // enabled.
            this.cbCheck.setEnabled(itemEnabled);
        }
    }
}
