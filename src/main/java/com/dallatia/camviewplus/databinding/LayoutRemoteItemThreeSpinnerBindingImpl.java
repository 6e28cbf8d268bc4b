/*
 * Keeps a row of three drop-downs and a ThreeSpinnerItem in step. Each drop-down has its own list
 * and its own checked-text LiveData. The item also supplies a text shown in content_tv and a
 * disable flag covering four views. Five LiveData watches, setItem and invalidateAll feed seven
 * dirty bits, and executeBindings redoes only the updates those bits reach: adapters on an item
 * change, then each selection found by looking its text up in its list, then the text and enabled
 * state. A pick in one drop-down flows back only into that drop-down's checked text.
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

import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.ThreeSpinnerItem;

/**
 * Binds layout_remote_item_three_spinner to a ThreeSpinnerItem: the label, the three drop-downs
 * with their chosen texts both ways, the time text (labelValue) in content_tv, and all of them
 * off while the item is disabled.
 */
public class LayoutRemoteItemThreeSpinnerBindingImpl extends ViewDataBinding {

    // views
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final Spinner mboundView2;
    @NonNull
    private final Spinner mboundView3;
    @NonNull
    private final Spinner mboundView4;
    /**
     * Shows item.labelValue. Unlike the drop-downs, it is only written from the item and never
     * read back.
     */
    @NonNull
    private final TextView contentTv;
    // variables
    @Nullable
    private ThreeSpinnerItem mItem;
    // dirty flag
    private long mDirtyFlags = -1L;
    // Inverse Binding Event Handlers
    private final InverseBindingListener mboundView2androidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // mboundView2 selected text -> item.checkedFirstItem, when it differs
            ThreeSpinnerItem item = mItem;
            // Example: with first items ["A", "B", "C"] and the drop-down on 2, "C" is written. A
            // -1 position, meaning nothing is selected, or no item, writes nothing.
            int position = mboundView2.getSelectedItemPosition();
            if (item != null && position >= 0) {
                String text = item.getFirstItems().get(position);
                if (!text.equals(item.getCheckedFirstItem().getValue())) {
                    item.getCheckedFirstItem().setValue(text);
                }
            }
        }
    };
    private final InverseBindingListener mboundView3androidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // mboundView3 selected text -> item.checkedSecondItem, when it differs
            ThreeSpinnerItem item = mItem;
            // Same as the first drop-down, against the second list and checkedSecondItem. The
            // position indexes the list the adapter was built from at the last item change.
            int position = mboundView3.getSelectedItemPosition();
            if (item != null && position >= 0) {
                String text = item.getSecondItems().get(position);
                if (!text.equals(item.getCheckedSecondItem().getValue())) {
                    item.getCheckedSecondItem().setValue(text);
                }
            }
        }
    };
    private final InverseBindingListener mboundView4androidSelectedItemPositionAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // mboundView4 selected text -> item.checkedThirdItem, when it differs
            ThreeSpinnerItem item = mItem;
            // Same again for the third list and checkedThirdItem.
            int position = mboundView4.getSelectedItemPosition();
            if (item != null && position >= 0) {
                String text = item.getThirdItems().get(position);
                if (!text.equals(item.getCheckedThirdItem().getValue())) {
                    item.getCheckedThirdItem().setValue(text);
                }
            }
        }
    };

    public LayoutRemoteItemThreeSpinnerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six bound views: the root at index 0, then the label, the three drop-downs and
        // content_tv.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }
    private LayoutRemoteItemThreeSpinnerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // slot 0 watches item.checkedFirstItem, slot 1 watches item.checkedSecondItem, slot 2 watches item.checkedThirdItem, slot 3 watches item.labelValue, slot 4 watches item.disable.
        super(bindingComponent, root, 5);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Spinner) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Spinner) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (Spinner) bindings[4];
        this.mboundView4.setTag(null);
        this.contentTv = (TextView) bindings[5];
        this.contentTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask, so the next pass sets the adapters, selections, text,
                // enabled state and all three listeners.
                mDirtyFlags = 0x40L;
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
            setItem((ThreeSpinnerItem) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable ThreeSpinnerItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x20 marks a new item. Every data mask includes it, so all five watches move to the
            // new item and the adapters are rebuilt.
            mDirtyFlags |= 0x20L;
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
        // Bits: 0x1 checkedFirstItem, 0x2 checkedSecondItem, 0x4 checkedThirdItem, 0x8 labelValue,
        // 0x10 disable, 0x20 item, 0x40 everything. Each mask below is one watch bit plus 0x60.
        long dirtyFlags = 0;
        // Take and clear the bits under the lock, so a change during the pass sets fresh bits and
        // gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThreeSpinnerItem item = mItem;
        String itemCheckedFirstItemGetValue = null;
        String itemCheckedSecondItemGetValue = null;
        String itemCheckedThirdItemGetValue = null;
        String itemLabelValueGetValue = null;
        boolean itemEnabled = false;

        // A change in the first checked text alone (bit 0x1) reruns only this read and the first
        // drop-down's selection, leaving the other two untouched.
        if ((dirtyFlags & 0x61L) != 0) {
            MutableLiveData<String> itemCheckedFirstItem = item == null ? null : item.getCheckedFirstItem();
            updateLiveDataRegistration(0, itemCheckedFirstItem);
            if (itemCheckedFirstItem != null) {
                // read item.checkedFirstItem.getValue()
                itemCheckedFirstItemGetValue = itemCheckedFirstItem.getValue();
            }
        }
        if ((dirtyFlags & 0x62L) != 0) {
            MutableLiveData<String> itemCheckedSecondItem = item == null ? null : item.getCheckedSecondItem();
            updateLiveDataRegistration(1, itemCheckedSecondItem);
            if (itemCheckedSecondItem != null) {
                // read item.checkedSecondItem.getValue()
                itemCheckedSecondItemGetValue = itemCheckedSecondItem.getValue();
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {
            MutableLiveData<String> itemCheckedThirdItem = item == null ? null : item.getCheckedThirdItem();
            updateLiveDataRegistration(2, itemCheckedThirdItem);
            if (itemCheckedThirdItem != null) {
                // read item.checkedThirdItem.getValue()
                itemCheckedThirdItemGetValue = itemCheckedThirdItem.getValue();
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {
            MutableLiveData<String> itemLabelValue = item == null ? null : item.getLabelValue();
            updateLiveDataRegistration(3, itemLabelValue);
            if (itemLabelValue != null) {
                // read item.labelValue.getValue()
                itemLabelValueGetValue = itemLabelValue.getValue();
            }
        }
        // No item or no disable LiveData leaves every control off. A null value inside the
        // LiveData counts as enabled.
        if ((dirtyFlags & 0x70L) != 0) {
            MutableLiveData<Boolean> itemDisable = item == null ? null : item.getDisable();
            updateLiveDataRegistration(4, itemDisable);
            // read !item.disable.getValue()
            itemEnabled = itemDisable != null && !Boolean.TRUE.equals(itemDisable.getValue());
        }
        // The three adapters are rebuilt only on an item change or a full pass. They are set
        // before the selections below, because those look up indexes in the new lists.
        if ((dirtyFlags & 0x60L) != 0 && item != null) {
            TextViewBindingAdapter.setText(this.mboundView1, item.getLabelText());
            ArrayAdapter<String> mboundView2Adapter = new ArrayAdapter<>(this.mboundView2.getContext(),
                    android.R.layout.simple_spinner_item, item.getFirstItems());
            mboundView2Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            this.mboundView2.setAdapter(mboundView2Adapter);
            ArrayAdapter<String> mboundView3Adapter = new ArrayAdapter<>(this.mboundView3.getContext(),
                    android.R.layout.simple_spinner_item, item.getSecondItems());
            mboundView3Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            this.mboundView3.setAdapter(mboundView3Adapter);
            ArrayAdapter<String> mboundView4Adapter = new ArrayAdapter<>(this.mboundView4.getContext(),
                    android.R.layout.simple_spinner_item, item.getThirdItems());
            mboundView4Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            this.mboundView4.setAdapter(mboundView4Adapter);
        }
        if ((dirtyFlags & 0x61L) != 0 && item != null) {
            // The checked text is turned back into an index with indexOf. With first items ["A",
            // "B"] and "B" checked, the index is 1. A null text, or one not in the list, gives -1
            // and leaves the selection alone. A text listed twice picks its first place.
            int index = item.getFirstItems().indexOf(itemCheckedFirstItemGetValue);
            // Moving only when the index differs keeps a matching selection from being set again.
            if (index >= 0 && this.mboundView2.getSelectedItemPosition() != index) {
                this.mboundView2.setSelection(index);
            }
        }
        if ((dirtyFlags & 0x62L) != 0 && item != null) {
            // Same lookup against the second list.
            int index = item.getSecondItems().indexOf(itemCheckedSecondItemGetValue);
            if (index >= 0 && this.mboundView3.getSelectedItemPosition() != index) {
                this.mboundView3.setSelection(index);
            }
        }
        if ((dirtyFlags & 0x64L) != 0 && item != null) {
            // Same lookup against the third list.
            int index = item.getThirdItems().indexOf(itemCheckedThirdItemGetValue);
            if (index >= 0 && this.mboundView4.getSelectedItemPosition() != index) {
                this.mboundView4.setSelection(index);
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // A null labelValue, or no item, clears content_tv.
            TextViewBindingAdapter.setText(this.contentTv, itemLabelValueGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // One disable flag drives the three drop-downs and content_tv. The label's enabled
            // state is left as it is.
            this.mboundView2.setEnabled(itemEnabled);
            this.mboundView3.setEnabled(itemEnabled);
            this.mboundView4.setEnabled(itemEnabled);
            this.contentTv.setEnabled(itemEnabled);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Listeners are set only on a full pass. Each one reads mItem when fired, so setItem
            // needs no new ones, and the compare-before-write checks absorb events caused by
            // selections made here.
            this.mboundView2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    mboundView2androidSelectedItemPositionAttrChanged.onChange();
                }

                // A cleared selection leaves the checked text as it was.
                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            this.mboundView3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    mboundView3androidSelectedItemPositionAttrChanged.onChange();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
            this.mboundView4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    mboundView4androidSelectedItemPositionAttrChanged.onChange();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }
}
