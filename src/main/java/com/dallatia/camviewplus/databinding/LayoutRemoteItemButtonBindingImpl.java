/*
 * Keeps a single Button in step with a ButtonItem through a dirty-bit mask. setItem, invalidateAll
 * and changes to the item's disable LiveData each set a bit and ask for a rebind; executeBindings
 * later reads and clears the bits and refreshes only the view properties whose mask matches. Bit
 * 0x1 is the disable slot, 0x2 a new item and 0x4 a full invalidate, so every mask includes 0x4.
 * Clicks go through one callback listener into _internalCallbackOnClick, which forwards them to
 * whatever item is current at click time.
 */
package com.dallatia.camviewplus.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.ButtonItem;

/**
 * Binds layout_remote_item_button to a ButtonItem: the button shows the label, runs the item's
 * action when pressed and is off while the item is disabled.
 */
public class LayoutRemoteItemButtonBindingImpl extends ViewDataBinding implements com.dallatia.camviewplus.generated.callback.OnClickListener.Listener {

    // views
    @NonNull
    private final Button mboundView1;
    // variables
    @Nullable
    private ButtonItem mItem;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = -1L;

    public LayoutRemoteItemButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 2 tagged views of the layout, index 0 the root and 1 the
        // button, into the array the private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private LayoutRemoteItemButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // slot 0 watches item.disable.
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        // Ties this binding to the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new com.dallatia.camviewplus.generated.callback.OnClickListener(this, 1);
        // If no item is set before the first pass runs, that pass binds a null item: the button is
        // disabled and the click listener is attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any pending bits, which loses nothing because
                // 0x4 is in every mask below.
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
            setItem((ButtonItem) variable);
            return true;
        }
        // Any other id returns false so the caller knows this binding has no such variable.
        return false;
    }

    public void setItem(@Nullable ButtonItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that the item changed before the rebind is queued.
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
            // Bits are read and cleared under the lock, so a change that arrives while the views
            // are being updated sets a fresh bit and gets its own pass instead of being lost.
            mDirtyFlags = 0;
        }
        ButtonItem item = mItem;
        boolean itemEnabled = false;

        if ((dirtyFlags & 0x7L) != 0) {
            // Enabled is false with no item or no disable LiveData, true when its value is null or
            // false, and false only when it is TRUE.
            MutableLiveData<Boolean> itemDisable = item == null ? null : item.getDisable();
            // Moves the slot 0 observer onto the new item's disable LiveData, or drops it when
            // there is none.
            updateLiveDataRegistration(0, itemDisable);
            // read !item.disable.getValue()
            itemEnabled = itemDisable != null && !Boolean.TRUE.equals(itemDisable.getValue());
        }
        // With a null item the label keeps its old text, while the enabled state below still turns
        // off.
        if ((dirtyFlags & 0x6L) != 0 && item != null) {
            TextViewBindingAdapter.setText(this.mboundView1, item.getLabelText());
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView1.setEnabled(itemEnabled);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener never changes, so it is set only on a full invalidate; it reads mItem
            // at click time.
            this.mboundView1.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        ButtonItem item = mItem;
        // A click before any item is set, or after setItem(null), does nothing; sourceId is not
        // checked because only callback 1 exists.
        if (item == null) {
            return;
        }
        item.onButtonClick();
    }
}
