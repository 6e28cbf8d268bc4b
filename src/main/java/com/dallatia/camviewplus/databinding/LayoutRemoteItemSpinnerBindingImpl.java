/*
 * Ties a drop-down row to a SpinnerItem in both directions. The item's checkedPosition and disable
 * LiveData feed dirty bits through onFieldChange, and setItem and invalidateAll set bits of their
 * own. executeBindings rebuilds only what the set bits touch: a new adapter over item.getItems()
 * when the item changes, then the selection, then the enabled state. A user's pick comes back
 * through the item-selected listener into the inverse listener, which writes the chosen text and
 * position into the item. Both directions compare before writing, so values settle after one
 * round.
 */
package com.dallatia.camviewplus.databinding;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SpinnerItem;

/**
 * Binds layout_remote_item_spinner to a SpinnerItem: the label, the drop-down over the item's texts
 * with the checked position both ways, and the drop-down off while the item is disabled.
 */
public class LayoutRemoteItemSpinnerBindingImpl extends ViewDataBinding {

    // views
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final Spinner mboundView2;
    // variables
    @Nullable
    private SpinnerItem mItem;
    // dirty flag
    private long mDirtyFlags = -1L;
    // Inverse Binding Event Handlers
    private final InverseBindingListener mboundView2androidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // mboundView2 selectedItemPosition -> item.checkedPosition, and its text -> item.labelValue
            // and item.checkedItem (these first), each when it differs
            SpinnerItem item = mItem;
            int position = mboundView2.getSelectedItemPosition();
            // getSelectedItemPosition gives -1 when nothing is selected, for example with an empty
            // list. That case, or a missing item, returns without touching the item.
            if (item == null || position < 0) {
                return;
            }
            // The position indexes item.getItems(), the list the adapter was built from on the
            // last item change. For example, items ["Low", "High"] at position 1 give "High".
            String text = item.getItems().get(position);
            if (!text.equals(item.getLabelValue().getValue())) {
                item.getLabelValue().setValue(text);
            }
            if (!text.equals(item.getCheckedItem().getValue())) {
                item.getCheckedItem().setValue(text);
            }
            // checkedPosition is written last. Because LiveData setValue dispatches at once, its
            // observers already see the new text in labelValue and checkedItem.
            if (!Integer.valueOf(position).equals(item.getCheckedPosition().getValue())) {
                item.getCheckedPosition().setValue(position);
            }
        }
    };

    public LayoutRemoteItemSpinnerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three bound views: the root at index 0, then the label and the drop-down.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private LayoutRemoteItemSpinnerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // slot 0 watches item.checkedPosition, slot 1 watches item.disable.
        super(bindingComponent, root, 2);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Spinner) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 appears in every mask, so the next pass rebuilds the adapter, selection,
                // enabled state and listener.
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
            setItem((SpinnerItem) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable SpinnerItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x4 marks a new item, which forces a new adapter, a fresh selection and a fresh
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
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits: 0x1 checkedPosition, 0x2 disable, 0x4 item, 0x8 everything.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SpinnerItem item = mItem;
        Integer itemCheckedPositionGetValue = null;
        boolean itemEnabled = false;

        if ((dirtyFlags & 0xdL) != 0) {
            MutableLiveData<Integer> itemCheckedPosition = item == null ? null : item.getCheckedPosition();
            updateLiveDataRegistration(0, itemCheckedPosition);
            if (itemCheckedPosition != null) {
                // read item.checkedPosition.getValue()
                itemCheckedPositionGetValue = itemCheckedPosition.getValue();
            }
        }
        // No item or no disable LiveData leaves the drop-down off. A null value inside the
        // LiveData counts as enabled.
        if ((dirtyFlags & 0xeL) != 0) {
            MutableLiveData<Boolean> itemDisable = item == null ? null : item.getDisable();
            updateLiveDataRegistration(1, itemDisable);
            // read !item.disable.getValue()
            itemEnabled = itemDisable != null && !Boolean.TRUE.equals(itemDisable.getValue());
        }
        // The adapter is set before the selection below because the checked position indexes the
        // new list. An item change sets 0x4, which both masks share, so both run in the same pass.
        if ((dirtyFlags & 0xcL) != 0 && item != null) {
            TextViewBindingAdapter.setText(this.mboundView1, item.getLabelText());
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this.mboundView2.getContext(),
                    android.R.layout.simple_spinner_item, item.getItems());
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            this.mboundView2.setAdapter(adapter);
        }
        // Only a non-null, non-negative position that differs from the current one is applied. For
        // example, checkedPosition 2 with the spinner at 0 selects the third entry. A null or -1
        // leaves the selection as it is.
        if ((dirtyFlags & 0xdL) != 0 && itemCheckedPositionGetValue != null && itemCheckedPositionGetValue >= 0
                && this.mboundView2.getSelectedItemPosition() != itemCheckedPositionGetValue) {
            this.mboundView2.setSelection(itemCheckedPositionGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.mboundView2.setEnabled(itemEnabled);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Installed once per full pass. onItemSelected can also follow selections made in code
            // here, and the compare-before-write checks in the inverse listener keep those from
            // writing the same values back.
            this.mboundView2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    mboundView2androidSelectedItemPositionAttrChanged.onChange();
                }

                // A cleared selection changes nothing in the item.
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }
}
