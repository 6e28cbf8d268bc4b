/*
 * Keeps one two-field edit row and its EditDoubleItem in step in both directions. A call to
 * setItem, or a change in one of four watched LiveData values, sets a bit in mDirtyFlags and asks
 * for a rebind. executeBindings then takes and clears those bits and redraws only the views each
 * bit touches. Typing goes the other way through the two inverse listeners, which write into the
 * item's LiveData; that change comes back here as a dirty bit. The text watchers are attached only
 * on the pass that follows invalidateAll.
 */
package com.dallatia.camviewplus.databinding;

import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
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

import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.EditDoubleItem;

/**
 * Binds layout_remote_item_edit_double to an EditDoubleItem: the label, the two fields both ways
 * (editValueFirst, editValueSecond) with the item's input type and length, off while the item
 * is disabled, and the error text under them while there is one.
 */
public class LayoutRemoteItemEditDoubleBindingImpl extends ViewDataBinding {

    // views
    @NonNull
    private final TextView mboundView1;
    /**
     * First value field; its text mirrors item.editValueFirst, and the second field below mirrors
     * editValueSecond.
     */
    @NonNull
    private final EditText mboundView2;
    @NonNull
    private final EditText mboundView3;
    @NonNull
    private final TextView mboundView4;
    // variables
    @Nullable
    private EditDoubleItem mItem;
    // dirty flag
    private long mDirtyFlags = -1L;
    // Inverse Binding Event Handlers
    private final InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // mboundView2 text -> item.editValueFirst
            EditDoubleItem item = mItem;
            // Reads mItem when the text changes, so this one listener serves every item set later;
            // with no item, typing changes only the view.
            if (item != null) {
                item.getEditValueFirst().setValue(TextViewBindingAdapter.getTextString(mboundView2));
            }
        }
    };
    private final InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // mboundView3 text -> item.editValueSecond
            EditDoubleItem item = mItem;
            if (item != null) {
                item.getEditValueSecond().setValue(TextViewBindingAdapter.getTextString(mboundView3));
            }
        }
    };

    public LayoutRemoteItemEditDoubleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped: the root at index 0 and the four bound children at indexes 1 to
        // 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private LayoutRemoteItemEditDoubleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // slot 0 watches item.editValueFirst, slot 1 watches item.editValueSecond, slot 2 watches item.errorText, slot 3 watches item.disable.
        super(bindingComponent, root, 4);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x20 and schedules the first pass, which fills
        // every view and attaches the text watchers.
        invalidateAll();
    }

    /**
     * Bits 0 to 3 are the watched slots, 0x10 is a new item and 0x20 is a full refresh; 0x20 falls
     * in every mask in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has not yet consumed a change.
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
            setItem((EditDoubleItem) variable);
            return true;
        }
        // Other ids are not variables of this layout, and false tells the caller nothing was set.
        return false;
    }

    public void setItem(@Nullable EditDoubleItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x10 is in every mask, so a new item redraws all views and moves each watch slot to
            // the new item's LiveData.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets dirty bit 1 << n; only a whole change (fieldId 0) counts.
        if (fieldId == 0) {
            synchronized(this) {
                    // For example, a new errorText in slot 2 sets 1 << 2 = 0x4, which only the
                    // 0x34 blocks match, so only the error line is redrawn.
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock, so a change that arrives during binding sets
        // bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditDoubleItem item = mItem;
        String itemEditValueFirstGetValue = null;
        String itemEditValueSecondGetValue = null;
        String itemErrorTextGetValue = null;
        // Stays false when there is no item, so both fields are disabled.
        boolean itemEnabled = false;

        if ((dirtyFlags & 0x31L) != 0) {
            MutableLiveData<String> itemEditValueFirst = item == null ? null : item.getEditValueFirst();
            // With a null LiveData this drops the watch on the previous item's value, so an old
            // item no longer triggers rebinds.
            updateLiveDataRegistration(0, itemEditValueFirst);
            if (itemEditValueFirst != null) {
                // read item.editValueFirst.getValue()
                itemEditValueFirstGetValue = itemEditValueFirst.getValue();
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            MutableLiveData<String> itemEditValueSecond = item == null ? null : item.getEditValueSecond();
            updateLiveDataRegistration(1, itemEditValueSecond);
            if (itemEditValueSecond != null) {
                // read item.editValueSecond.getValue()
                itemEditValueSecondGetValue = itemEditValueSecond.getValue();
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            MutableLiveData<String> itemErrorText = item == null ? null : item.getErrorText();
            updateLiveDataRegistration(2, itemErrorText);
            if (itemErrorText != null) {
                // read item.errorText.getValue()
                itemErrorTextGetValue = itemErrorText.getValue();
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            MutableLiveData<Boolean> itemDisable = item == null ? null : item.getDisable();
            // A disable value of null counts as enabled; only TRUE turns the fields off.
            updateLiveDataRegistration(3, itemDisable);
            // read !item.disable.getValue()
            itemEnabled = itemDisable != null && !Boolean.TRUE.equals(itemDisable.getValue());
        }
        // Runs only on a new item or a full refresh and is skipped with no item, so the label and
        // input setup keep what the last item set.
        if ((dirtyFlags & 0x30L) != 0 && item != null) {
            TextViewBindingAdapter.setText(this.mboundView1, item.getLabelText());
            // setInputType installs a key listener for that type, so it must come before the
            // digits listener below, or it would replace it; it also drops a digits listener left
            // by an earlier item.
            this.mboundView2.setInputType(item.getInputType());
            if (item.getRegexType() == 4) {
                // the characters that the check reads: hex digits, ':' and the '.' of an IPv4 tail
                this.mboundView2.setKeyListener(DigitsKeyListener.getInstance("0123456789abcdefABCDEF:."));
                // on a keyboard that has them: the listener alone asks for a number pad
                this.mboundView2.setRawInputType(InputType.TYPE_CLASS_TEXT);
            }
            // setFilters replaces every filter, so the field holds only this length limit.
            this.mboundView2.setFilters(new InputFilter[] {new InputFilter.LengthFilter(item.getInputLength())});
            // The second field gets the input type and length but not the regexType 4 key
            // listener.
            this.mboundView3.setInputType(item.getInputType());
            this.mboundView3.setFilters(new InputFilter[] {new InputFilter.LengthFilter(item.getInputLength())});
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // TextViewBindingAdapter.setText leaves the field alone when the text is unchanged, so
            // a typed value coming back from the LiveData ends its round trip here.
            TextViewBindingAdapter.setText(this.mboundView2, itemEditValueFirstGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, itemEditValueSecondGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, itemErrorTextGetValue);
            // A null or empty error hides the line, so no blank space is left under the fields.
            this.mboundView4.setVisibility(TextUtils.isEmpty(itemErrorTextGetValue) ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.mboundView2.setEnabled(itemEnabled);
            this.mboundView3.setEnabled(itemEnabled);
        }
        // Only a full refresh reaches here; setItem does not, as the listeners already read the
        // current item.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, mboundView2androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, null, null, null, mboundView3androidTextAttrChanged);
        }
    }
}
