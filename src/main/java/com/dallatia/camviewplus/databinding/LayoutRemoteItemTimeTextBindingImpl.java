/*
 * Keeps one time-text settings row in step with a TimeTextItem through a bit mask of pending
 * changes. setItem, invalidateAll and onFieldChange each put a bit into mDirtyFlags and ask for a
 * rebind. executeBindings then takes and clears the mask under the lock and rewrites only the
 * views whose mask test matches. Bits 0 and 1 stand for the two watched fields, bit 2 for a new
 * item and bit 3 for a full refresh, so the first pass after construction writes every view.
 */
package com.dallatia.camviewplus.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.TimeTextItem;

/**
 * Binds layout_remote_item_time_text to a TimeTextItem: the label and the time
 * (observableLabelValue) in tv_text, tappable unless the item is disabled. The row shows only
 * while the item is visible.
 */
public class LayoutRemoteItemTimeTextBindingImpl extends ViewDataBinding {

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView tvText;
    // variables
    @Nullable
    private TimeTextItem mItem;
    // dirty flag
    private long mDirtyFlags = -1L;

    public LayoutRemoteItemTimeTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped from the layout: the root row at index 0, the label at 1 and the
        // time text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private LayoutRemoteItemTimeTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // slot 0 watches item.observableLabelValue, slot 1 watches item.disable.
        super(bindingComponent, root, 2);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvText = (TextView) bindings[2];
        this.tvText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 3 alone appears in every mask test below, so
                // it forces all views to be rewritten.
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
            setItem((TimeTextItem) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable TimeTextItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 2 is in all three mask tests. A new item, or null, therefore re-reads every
            // field and re-points both watched slots at the new item's objects.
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
                    // localFieldId comes from the two slots registered in executeBindings, so this
                    // sets bit 0 or bit 1.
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
            // Reading and clearing the mask in one locked step means a change that arrives during
            // the pass sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TimeTextItem item = mItem;
        String itemObservableLabelValueGet = null;
        boolean itemEnabled = false;

        // 0xd is bits 0, 2 and 3. For example, a new label value sets 0x1. Since 0x1 & 0xd is
        // non-zero the time text is re-read, while 0x1 & 0xe and 0x1 & 0xc are zero, so the
        // enabled state, label and visibility are left alone.
        if ((dirtyFlags & 0xdL) != 0) {
            ObservableField<String> itemObservableLabelValue = item == null ? null : item.getObservableLabelValue();
            // With a null item this registers null, which stops watching the previous item's
            // field.
            updateRegistration(0, itemObservableLabelValue);
            if (itemObservableLabelValue != null) {
                // read item.observableLabelValue.get()
                itemObservableLabelValueGet = itemObservableLabelValue.get();
            }
        }
        // 0xe is bits 1, 2 and 3, so only a disable change, a new item or a full refresh reaches
        // this block.
        if ((dirtyFlags & 0xeL) != 0) {
            MutableLiveData<Boolean> itemDisable = item == null ? null : item.getDisable();
            updateLiveDataRegistration(1, itemDisable);
            // read !item.disable.getValue()
            itemEnabled = itemDisable != null && !Boolean.TRUE.equals(itemDisable.getValue());
        }
        // labelText and visible are plain reads and are not watched. They are refreshed only by a
        // new item or a full refresh. With a null item the block is skipped, and the row keeps
        // what the previous item set.
        if ((dirtyFlags & 0xcL) != 0 && item != null) {
            TextViewBindingAdapter.setText(this.mboundView1, item.getLabelText());
            // a gone row keeps its place in a RecyclerView unless it also has no height
            this.mboundView0.setVisibility(item.visible ? View.VISIBLE : View.GONE);
            ViewGroup.LayoutParams rootParams = this.mboundView0.getLayoutParams();
            // Height 0 goes with GONE and WRAP_CONTENT with VISIBLE, so a hidden row that is shown
            // again regains its natural height.
            rootParams.height = item.visible ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            this.mboundView0.setLayoutParams(rootParams);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.tvText, itemObservableLabelValueGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // tvText is disabled when there is no item or no disable LiveData. It is enabled when
            // that LiveData holds false or null.
            this.tvText.setEnabled(itemEnabled);
        }
    }
}
