/*
 * Drives a password-strength row from a PasswordStrengthItem: one text view shows the item's label
 * and three bar views show its selectCount LiveData as a number of filled bars. executeBindings
 * clamps the count to the number of bars and colours each bar with either the FILLED entry picked
 * by that count or EMPTY. setItem and the selectCount observer only raise dirty bits (0x1 count
 * changed, 0x2 new item, 0x4 invalidation) and request a rebind; executeBindings consumes them.
 */
package com.dallatia.camviewplus.databinding;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.dallatia.camviewplus.remotesetting.nat.sub.system.user.PasswordStrengthItem;

/**
 * Binds layout_remote_item_password_strength to a PasswordStrengthItem: the label, and its three
 * bars, of which item.selectCount are filled: red for one (weak), orange for two, green for three.
 */
public class LayoutRemoteItemPasswordStrengthBindingImpl extends ViewDataBinding {
    /**
     * Indexed by the clamped count minus one, so all filled bars share one colour; it has one
     * entry per bar, and the clamp keeps the index in range.
     */
    private static final int[] FILLED = {Color.parseColor("#E53935"), Color.parseColor("#FB8C00"), Color.parseColor("#43A047")};
    private static final int EMPTY = Color.parseColor("#E0E0E0");

    // views
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final View[] bars;
    // variables
    @Nullable
    private PasswordStrengthItem mItem;
    // dirty flag
    private long mDirtyFlags = -1L;

    public LayoutRemoteItemPasswordStrengthBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private LayoutRemoteItemPasswordStrengthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // slot 0 watches item.selectCount.
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Bars are kept in layout order, so bar i is filled exactly when i is below the count.
        this.bars = new View[]{(View) bindings[2], (View) bindings[3], (View) bindings[4]};
        for (View bar : bars) {
            bar.setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            setItem((PasswordStrengthItem) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable PasswordStrengthItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so a change from any other slot is ignored.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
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
            mDirtyFlags = 0;
        }
        PasswordStrengthItem item = mItem;
        int itemSelectCountGetValue = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            MutableLiveData<Integer> itemSelectCount = item == null ? null : item.getSelectCount();
            updateLiveDataRegistration(0, itemSelectCount);
            // A null item, LiveData or value keeps the count at 0, which leaves every bar EMPTY.
            if (itemSelectCount != null && itemSelectCount.getValue() != null) {
                // Example: a value of 5 clamps to 3 and fills all bars with FILLED[2]; a value of
                // 2 fills bars 0 and 1 with FILLED[1] and leaves bar 2 EMPTY.
                itemSelectCountGetValue = Math.min(itemSelectCount.getValue(), bars.length);
            }
            for (int i = 0; i < bars.length; i++) {
                // With a count of 0 or less the test i < count is never true, so FILLED is never
                // indexed with a negative number.
                bars[i].setBackgroundColor(i < itemSelectCountGetValue ? FILLED[itemSelectCountGetValue - 1] : EMPTY);
            }
        }
        if ((dirtyFlags & 0x6L) != 0 && item != null) {
            TextViewBindingAdapter.setText(this.mboundView1, item.getLabelText());
        }
    }
}
