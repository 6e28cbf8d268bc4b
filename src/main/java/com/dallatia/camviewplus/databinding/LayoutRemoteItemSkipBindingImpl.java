/*
 * Shows a tappable row for a ClickItem: a label, a content line, a selected state on the label and
 * an enabled state on the row. The item's focused and disable LiveData and its contentText
 * ObservableField each feed a dirty bit through onFieldChange. setItem and invalidateAll set bits
 * of their own, and executeBindings reruns only the updates whose mask meets a set bit. Nothing is
 * written back into the item; the only path to it is a tap, through mCallback1 and
 * _internalCallbackOnClick.
 */
package com.dallatia.camviewplus.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.ClickItem;

/**
 * Binds layout_remote_item_skip to a ClickItem: the label, marked while the item is focused, the
 * content text, and a tap on the row, which hands the item on unless it is disabled.
 */
public class LayoutRemoteItemSkipBindingImpl extends ViewDataBinding implements com.dallatia.camviewplus.generated.callback.OnClickListener.Listener {

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    // variables
    @Nullable
    private ClickItem mItem;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = -1L;

    public LayoutRemoteItemSkipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three bound views: the row at index 0, then the label and the content text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private LayoutRemoteItemSkipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // slot 0 watches item.focused, slot 1 watches item.disable, slot 2 watches item.contentText.
        super(bindingComponent, root, 3);
        // The root row is kept here because it carries the enabled state and the click listener.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.dallatia.camviewplus.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is in every mask, so the next pass redoes all views and sets the click
                // listener.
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
            setItem((ClickItem) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable ClickItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x8 marks the item itself. It is in every data mask, so all three watches move to
            // the new item and every text is redone.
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
        // Bits: 0x1 focused, 0x2 disable, 0x4 contentText, 0x8 item, 0x10 everything.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ClickItem item = mItem;
        Boolean itemFocusedGetValue = null;
        boolean itemEnabled = false;
        String itemContentTextGet = null;

        if ((dirtyFlags & 0x19L) != 0) {
            MutableLiveData<Boolean> itemFocused = item == null ? null : item.focused;
            updateLiveDataRegistration(0, itemFocused);
            if (itemFocused != null) {
                // read item.used.getValue()
                itemFocusedGetValue = itemFocused.getValue();
            }
        }
        // Without an item or its disable LiveData, the row ends up disabled. A null value inside
        // the LiveData counts as enabled.
        if ((dirtyFlags & 0x1aL) != 0) {
            MutableLiveData<Boolean> itemDisable = item == null ? null : item.getDisable();
            updateLiveDataRegistration(1, itemDisable);
            // read !item.disable.getValue()
            itemEnabled = itemDisable != null && !Boolean.TRUE.equals(itemDisable.getValue());
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ObservableField<String> itemContentText = item == null ? null : item.getContentText();
            // contentText is an ObservableField, so it is watched with updateRegistration rather
            // than the LiveData form.
            updateRegistration(2, itemContentText);
            if (itemContentText != null) {
                // read item.contentText.get()
                itemContentTextGet = itemContentText.get();
            }
        }
        if ((dirtyFlags & 0x18L) != 0 && item != null) {
            TextViewBindingAdapter.setText(this.mboundView1, item.getLabelText());
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A null focused value, or no item, clears the selected state.
            this.mboundView1.setSelected(Boolean.TRUE.equals(itemFocusedGetValue));
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // A disabled view does not perform clicks, so a disabled item never gets onClick.
            this.mboundView0.setEnabled(itemEnabled);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // A null text, from no item or a field holding null, clears the content line.
            TextViewBindingAdapter.setText(this.mboundView2, itemContentTextGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Set only on a full pass. The callback reads mItem when tapped, so later setItem
            // calls need no new listener.
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId and the view are unused, since there is one click callback. The item is read at
        // tap time, so a tap with no item bound does nothing.
        ClickItem item = mItem;
        if (item == null) {
            return;
        }
        item.onClick();
    }
}
