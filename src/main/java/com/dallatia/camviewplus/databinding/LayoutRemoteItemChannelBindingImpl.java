/*
 * Shows a ChannelItem in two text views while tracking one LiveData. Bit 0x1 is set when
 * labelValue emits, 0x2 by setItem and 0x4 by invalidateAll; executeBindings reads and clears them
 * under the lock, updates the first view from getLabelText on 0x6 and the second from labelValue
 * on any bit. The label text is read once per item, so a change to it shows only after setItem or
 * invalidateAll.
 */
package com.dallatia.camviewplus.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.ChannelItem;

/**
 * Binds layout_remote_item_channel to a ChannelItem: the label and the channel's name.
 */
public class LayoutRemoteItemChannelBindingImpl extends ViewDataBinding {

    // views
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    // variables
    @Nullable
    private ChannelItem mItem;
    // dirty flag
    private long mDirtyFlags = -1L;

    public LayoutRemoteItemChannelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Index 0 is the root, 1 the label view and 2 the value view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private LayoutRemoteItemChannelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // slot 0 watches item.labelValue.
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // If no item is set before the first pass, that pass clears the value view and leaves the
        // label untouched.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // All three masks contain 0x4, so replacing the pending bits loses nothing.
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
            setItem((ChannelItem) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable ChannelItem Item) {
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
                    // The only slot is 0, so a labelValue emission sets 0x1, which the 0x7 mask
                    // picks up.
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
            // Snapshot and clear under the lock so a value posted during binding triggers another
            // pass.
            mDirtyFlags = 0;
        }
        ChannelItem item = mItem;
        String itemLabelValueGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
            MutableLiveData<String> itemLabelValue = item == null ? null : item.getLabelValue();
            // Swaps the observer onto the new item's labelValue; passing null unregisters slot 0.
            updateLiveDataRegistration(0, itemLabelValue);
            if (itemLabelValue != null) {
                // read item.labelValue.getValue()
                itemLabelValueGetValue = itemLabelValue.getValue();
            }
        }
        // A null item leaves the old label in place.
        if ((dirtyFlags & 0x6L) != 0 && item != null) {
            TextViewBindingAdapter.setText(this.mboundView1, item.getLabelText());
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs even when the value is null, which blanks the view, for example after
            // setItem(null).
            TextViewBindingAdapter.setText(this.mboundView2, itemLabelValueGetValue);
        }
    }
}
