/*
 * Keeps a switch row and a SwitchItem in step both ways, with a label whose line limit follows the
 * item. The item's labelValue, disable and isNeedIncreased LiveData each feed a dirty bit through
 * onFieldChange. setItem and invalidateAll set bits of their own, and executeBindings reapplies
 * only what those bits touch. A flip of the switch travels through the checked-change listener
 * into the inverse listener, which stores the new state in item.labelValue.
 */
package com.dallatia.camviewplus.databinding;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SwitchItem;

/**
 * Binds layout_remote_item_switch to a SwitchItem: the label (on more than one line when the item
 * needs it), the switch and the item's value both ways, and the switch off while the item is
 * disabled.
 */
public class LayoutRemoteItemSwitchBindingImpl extends ViewDataBinding {

    // views
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final Switch mboundView2;
    // variables
    @Nullable
    private SwitchItem mItem;
    // dirty flag
    private long mDirtyFlags = -1L;
    // Inverse Binding Event Handlers
    private final InverseBindingListener mboundView2androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // mboundView2 checked -> item.labelValue
            SwitchItem item = mItem;
            // There is no equality check here. The rebind after the write finds the switch already
            // matching and skips setChecked, so the round trip stops after one pass.
            if (item != null) {
                item.getLabelValue().setValue(mboundView2.isChecked());
            }
        }
    };

    public LayoutRemoteItemSwitchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three bound views: the root at index 0, then the label and the switch.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private LayoutRemoteItemSwitchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // slot 0 watches item.labelValue, slot 1 watches item.disable, slot 2 watches item.isNeedIncreased.
        super(bindingComponent, root, 3);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Switch) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask, so a full pass follows, including the listener.
                mDirtyFlags = 0x10L;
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
            setItem((SwitchItem) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable SwitchItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x8 marks a new item. It moves all three watches to that item and redoes the label,
            // checked state, enabled state and line limit.
            mDirtyFlags |= 0x8L;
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
        // Bits: 0x1 labelValue, 0x2 disable, 0x4 isNeedIncreased, 0x8 item, 0x10 everything. The
        // bits are taken and cleared under the lock.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SwitchItem item = mItem;
        Boolean itemLabelValueGetValue = null;
        boolean itemEnabled = false;
        Boolean itemIsNeedIncreasedGetValue = null;

        if ((dirtyFlags & 0x19L) != 0) {
            MutableLiveData<Boolean> itemLabelValue = item == null ? null : item.getLabelValue();
            updateLiveDataRegistration(0, itemLabelValue);
            if (itemLabelValue != null) {
                // read item.labelValue.getValue()
                itemLabelValueGetValue = itemLabelValue.getValue();
            }
        }
        // No item or no disable LiveData leaves the switch off. A null value inside the LiveData
        // counts as enabled.
        if ((dirtyFlags & 0x1aL) != 0) {
            MutableLiveData<Boolean> itemDisable = item == null ? null : item.getDisable();
            updateLiveDataRegistration(1, itemDisable);
            // read !item.disable.getValue()
            itemEnabled = itemDisable != null && !Boolean.TRUE.equals(itemDisable.getValue());
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            MutableLiveData<Boolean> itemIsNeedIncreased = item == null ? null : item.getIsNeedIncreased();
            updateLiveDataRegistration(2, itemIsNeedIncreased);
            if (itemIsNeedIncreased != null) {
                // read item.isNeedIncreased.getValue()
                itemIsNeedIncreasedGetValue = itemIsNeedIncreased.getValue();
            }
        }
        if ((dirtyFlags & 0x18L) != 0 && item != null) {
            TextViewBindingAdapter.setText(this.mboundView1, item.getLabelText());
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A null labelValue, or no item, shows the switch off.
            boolean checked = Boolean.TRUE.equals(itemLabelValueGetValue);
            // setChecked on a changed state fires the listener, which writes labelValue. Comparing
            // first keeps a matching state from starting that write.
            if (this.mboundView2.isChecked() != checked) {
                this.mboundView2.setChecked(checked);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.mboundView2.setEnabled(itemEnabled);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // true lifts the limit to Integer.MAX_VALUE lines. false, null or no item keeps the
            // label to one line.
            this.mboundView1.setMaxLines(Boolean.TRUE.equals(itemIsNeedIncreasedGetValue) ? Integer.MAX_VALUE : 1);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Installed on a full pass only. The lambda ignores its arguments and reads the state
            // back from the switch.
            this.mboundView2.setOnCheckedChangeListener((buttonView, isChecked) -> mboundView2androidCheckedAttrChanged.onChange());
        }
    }
}
