/*
 * Binds a CheckBox to a CheckboxTextItem in both directions and sets the text of a separate
 * TextView. The item's labelValue and disable LiveData are observed in slots 0 and 1 (bits 0x1 and
 * 0x2), setItem sets 0x4 and invalidateAll 0x8. executeBindings pushes values into the views, and
 * a check-change listener attached on the 0x8 pass sends the box's state back through the inverse
 * listener. A user tap therefore writes labelValue, which emits, sets 0x1 and rebinds the box to
 * the state it already shows.
 */
package com.dallatia.camviewplus.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.CheckboxTextItem;

/**
 * Binds layout_remote_item_checkbox_text to a CheckboxTextItem: the check box and the item's value
 * both ways, and the text beside it, which the adapter makes tappable.
 */
public class LayoutRemoteItemCheckboxTextBindingImpl extends ViewDataBinding {

    // views
    @NonNull
    private final CheckBox mboundView1;
    @NonNull
    private final TextView tvCheckboxText;
    // variables
    @Nullable
    private CheckboxTextItem mItem;
    // dirty flag
    private long mDirtyFlags = -1L;
    // Inverse Binding Event Handlers
    private final InverseBindingListener mboundView1androidCheckedAttrChanged = new InverseBindingListener() {
        // Reads isChecked rather than a passed value, so it always stores what the box shows; with
        // no item the change is dropped.
        @Override
        public void onChange() {
            // mboundView1 checked -> item.labelValue
            CheckboxTextItem item = mItem;
            if (item != null) {
                item.getLabelValue().setValue(mboundView1.isChecked());
            }
        }
    };

    public LayoutRemoteItemCheckboxTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Index 0 is the root, 1 the check box and 2 the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private LayoutRemoteItemCheckboxTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // slot 0 watches item.labelValue, slot 1 watches item.disable.
        super(bindingComponent, root, 2);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (CheckBox) bindings[1];
        this.mboundView1.setTag(null);
        this.tvCheckboxText = (TextView) bindings[2];
        this.tvCheckboxText.setTag(null);
        setRootTag(root);
        // If no item is set before the first pass, the box starts unchecked and disabled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask below includes 0x8, so assigning it covers any pending bits.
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
            setItem((CheckboxTextItem) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable CheckboxTextItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x4 is in the 0xd, 0xe and 0xc masks, so a new item rebinds text, checked state and
            // enabled state.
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
                    // For example a labelValue emission from slot 0 sets 0x1, which only the 0xd
                    // mask matches.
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
            // A value written back by the listener while binding sets a new bit and is handled in
            // a later pass.
            mDirtyFlags = 0;
        }
        CheckboxTextItem item = mItem;
        Boolean itemLabelValueGetValue = null;
        boolean itemEnabled = false;

        if ((dirtyFlags & 0xdL) != 0) {
            MutableLiveData<Boolean> itemLabelValue = item == null ? null : item.getLabelValue();
            // Moves the slot 0 observer to the new item's labelValue or removes it.
            updateLiveDataRegistration(0, itemLabelValue);
            if (itemLabelValue != null) {
                // read item.labelValue.getValue()
                itemLabelValueGetValue = itemLabelValue.getValue();
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            MutableLiveData<Boolean> itemDisable = item == null ? null : item.getDisable();
            // Moves the slot 1 observer to the new item's disable or removes it.
            updateLiveDataRegistration(1, itemDisable);
            // read !item.disable.getValue()
            itemEnabled = itemDisable != null && !Boolean.TRUE.equals(itemDisable.getValue());
        }
        // A null item leaves the old text.
        if ((dirtyFlags & 0xcL) != 0 && item != null) {
            TextViewBindingAdapter.setText(this.tvCheckboxText, item.getLabelText());
        }
        if ((dirtyFlags & 0xdL) != 0) {
            boolean checked = Boolean.TRUE.equals(itemLabelValueGetValue);
            // When the box already matches, nothing is set; when it differs and the listener is in
            // place, the new state is written to the current item, which already holds it.
            if (this.mboundView1.isChecked() != checked) {
                this.mboundView1.setChecked(checked);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.mboundView1.setEnabled(itemEnabled);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Attached only on a full invalidate; on the first pass this comes after setChecked,
            // so that initial state is not sent back, and it looks up mItem on each change so it
            // follows later setItem calls.
            this.mboundView1.setOnCheckedChangeListener((buttonView, isChecked) -> mboundView1androidCheckedAttrChanged.onChange());
        }
    }
}
