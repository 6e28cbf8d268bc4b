/*
 * Binds a label TextView and an EditText to an EditItem in both directions. Slots 0 and 1 observe
 * labelValue and disable (bits 0x1 and 0x2), setItem sets 0x4 and invalidateAll 0x8;
 * executeBindings pushes the item's text, hint, input type, length limit and enabled state into
 * the EditText. A text watcher holding the inverse listener sends each edit back to labelValue. On
 * a new item or full invalidate the watcher is removed before the views change and put back last.
 */
package com.dallatia.camviewplus.databinding;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.EditItem;

/**
 * Binds layout_remote_item_edit to an EditItem: the label, and the text both ways with the
 * item's hint, input type and length, off while the item is disabled.
 */
public class LayoutRemoteItemEditBindingImpl extends ViewDataBinding {

    // views
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final EditText mboundView2;
    // variables
    @Nullable
    private EditItem mItem;
    // dirty flag
    private long mDirtyFlags = -1L;
    // Inverse Binding Event Handlers
    private final InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        // Runs on every text change while the watcher is attached and stores the text as a String;
        // with no item it does nothing.
        @Override
        public void onChange() {
            // mboundView2 text -> item.labelValue
            EditItem item = mItem;
            if (item != null) {
                item.getLabelValue().setValue(TextViewBindingAdapter.getTextString(mboundView2));
            }
        }
    };

    public LayoutRemoteItemEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Index 0 is the root, 1 the label and 2 the EditText.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private LayoutRemoteItemEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // slot 0 watches item.labelValue, slot 1 watches item.disable.
        super(bindingComponent, root, 2);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // If no item is set before the first pass, the edit field is cleared and disabled and the
        // watcher is attached at the end.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask includes 0x8, so assigning it covers pending bits.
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
            setItem((EditItem) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable EditItem Item) {
        this.mItem = Item;
        synchronized(this) {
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
                    // Slot 0 (labelValue) sets 0x1 and slot 1 (disable) sets 0x2; for example
                    // typing writes labelValue, which sets 0x1 and matches only the 0xd mask.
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
            // Clear under the lock so an edit made while binding causes another pass.
            mDirtyFlags = 0;
        }
        EditItem item = mItem;
        String itemLabelValueGetValue = null;
        boolean itemEnabled = false;

        if ((dirtyFlags & 0xdL) != 0) {
            MutableLiveData<String> itemLabelValue = item == null ? null : item.getLabelValue();
            // Re-points or drops the slot 0 observer for the current item.
            updateLiveDataRegistration(0, itemLabelValue);
            if (itemLabelValue != null) {
                // read item.labelValue.getValue()
                itemLabelValueGetValue = itemLabelValue.getValue();
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            MutableLiveData<Boolean> itemDisable = item == null ? null : item.getDisable();
            updateLiveDataRegistration(1, itemDisable);
            // read !item.disable.getValue()
            itemEnabled = itemDisable != null && !Boolean.TRUE.equals(itemDisable.getValue());
        }
        if ((dirtyFlags & 0xcL) != 0 && item != null) {
            // the input type and text given below don't reach the item that the row showed before
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, null);
            TextViewBindingAdapter.setText(this.mboundView1, item.getLabelText());
            this.mboundView2.setHint(item.getHintStr());
            this.mboundView2.setInputType(item.getInputType());
            // setFilters replaces the field's filters with this one length limit; for example a
            // length of 8 stops input after 8 characters.
            this.mboundView2.setFilters(new InputFilter[] {new InputFilter.LengthFilter(item.getInputLength())});
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // TextViewBindingAdapter.setText does nothing when the text is unchanged, so the value
            // that typing just wrote back does not reset the cursor; a null value blanks the
            // field.
            TextViewBindingAdapter.setText(this.mboundView2, itemLabelValueGetValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Disabled with no item or no disable LiveData; a null disable value leaves it
            // enabled.
            this.mboundView2.setEnabled(itemEnabled);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Attached again last, so the text set above for a new item is not written back; on a
            // labelValue-only pass the watcher stays attached throughout.
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, mboundView2androidTextAttrChanged);
        }
    }
}
