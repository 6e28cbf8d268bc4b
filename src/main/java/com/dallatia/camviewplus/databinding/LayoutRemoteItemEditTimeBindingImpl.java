/*
 * Keeps one hour-and-minute row and its EditTimeItem in step in both directions. A call to
 * setItem, or a change in one of four watched values, marks bits in mDirtyFlags and asks for a
 * rebind, and executeBindings redraws only what those bits touch. Whether the label is hidden
 * comes from an ObservableField rather than LiveData, so slot 0 is watched with updateRegistration
 * and the other three with updateLiveDataRegistration. Typing flows back through the two inverse
 * listeners into the item's hour and minute LiveData.
 */
package com.dallatia.camviewplus.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.EditTimeItem;

/**
 * Binds layout_remote_item_edit_time to an EditTimeItem: the label unless it is hidden, and the
 * hour and minute fields both ways, off while the item is disabled.
 */
public class LayoutRemoteItemEditTimeBindingImpl extends ViewDataBinding {

    // views
    @NonNull
    private final TextView mboundView1;
    /**
     * Hour field; its text mirrors item.editHourValue, and the next field mirrors editMinuteValue.
     */
    @NonNull
    private final EditText mboundView2;
    @NonNull
    private final EditText mboundView3;
    // variables
    @Nullable
    private EditTimeItem mItem;
    // dirty flag
    private long mDirtyFlags = -1L;
    // Inverse Binding Event Handlers
    private final InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // mboundView2 text -> item.editHourValue
            EditTimeItem item = mItem;
            // Reads mItem when the text changes, so the listener follows whichever item is set;
            // with no item, typing changes only the view.
            if (item != null) {
                item.getEditHourValue().setValue(TextViewBindingAdapter.getTextString(mboundView2));
            }
        }
    };
    private final InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // mboundView3 text -> item.editMinuteValue
            EditTimeItem item = mItem;
            if (item != null) {
                item.getEditMinuteValue().setValue(TextViewBindingAdapter.getTextString(mboundView3));
            }
        }
    };

    public LayoutRemoteItemEditTimeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The root and three bound children, at indexes 1 to 3, are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private LayoutRemoteItemEditTimeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // slot 0 watches item.hideLabelText, slot 1 watches item.editHourValue, slot 2 watches item.editMinuteValue, slot 3 watches item.disable.
        super(bindingComponent, root, 4);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (EditText) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Sets 0x20 and schedules the first pass, which fills every view and attaches the text
        // watchers.
        invalidateAll();
    }

    /**
     * Bits 0 to 3 are the watched slots, 0x10 is a new item and 0x20 is a full refresh, which
     * matches every mask in executeBindings.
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
            setItem((EditTimeItem) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable EditTimeItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x10 is in every mask, so a new item redraws each view and moves all four watches to
            // its values.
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
                    // For example, a new editMinuteValue in slot 2 sets 0x4, which only the 0x34
                    // blocks match, so only the minute field is redrawn; a set on the
                    // ObservableField also arrives with fieldId 0.
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock, so changes made during binding wait for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditTimeItem item = mItem;
        // Stays null when there is no item or no field, which leaves the label shown.
        Boolean itemHideLabelTextGet = null;
        String itemEditHourValueGetValue = null;
        String itemEditMinuteValueGetValue = null;
        boolean itemEnabled = false;

        if ((dirtyFlags & 0x31L) != 0) {
            ObservableField<Boolean> itemHideLabelText = item == null ? null : item.isHideLabelText();
            // A null field removes the watch on the previous item's field.
            updateRegistration(0, itemHideLabelText);
            if (itemHideLabelText != null) {
                // read item.hideLabelText.get()
                itemHideLabelTextGet = itemHideLabelText.get();
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            MutableLiveData<String> itemEditHourValue = item == null ? null : item.getEditHourValue();
            updateLiveDataRegistration(1, itemEditHourValue);
            if (itemEditHourValue != null) {
                // read item.editHourValue.getValue()
                itemEditHourValueGetValue = itemEditHourValue.getValue();
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            MutableLiveData<String> itemEditMinuteValue = item == null ? null : item.getEditMinuteValue();
            updateLiveDataRegistration(2, itemEditMinuteValue);
            if (itemEditMinuteValue != null) {
                // read item.editMinuteValue.getValue()
                itemEditMinuteValueGetValue = itemEditMinuteValue.getValue();
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            MutableLiveData<Boolean> itemDisable = item == null ? null : item.getDisable();
            // A disable value of null counts as enabled; with no item both fields end up disabled.
            updateLiveDataRegistration(3, itemDisable);
            // read !item.disable.getValue()
            itemEnabled = itemDisable != null && !Boolean.TRUE.equals(itemDisable.getValue());
        }
        // The label text changes only with the item; with no item it keeps the last item's text.
        if ((dirtyFlags & 0x30L) != 0 && item != null) {
            TextViewBindingAdapter.setText(this.mboundView1, item.getLabelText());
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Only TRUE hides the label; this is kept apart from the text, so toggling the hide
            // flag does not rewrite the label.
            this.mboundView1.setVisibility(Boolean.TRUE.equals(itemHideLabelTextGet) ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // TextViewBindingAdapter.setText skips an unchanged text, so a typed hour that comes
            // back from the LiveData ends its round trip here.
            TextViewBindingAdapter.setText(this.mboundView2, itemEditHourValueGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, itemEditMinuteValueGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // Both fields share one enabled state.
            this.mboundView2.setEnabled(itemEnabled);
            this.mboundView3.setEnabled(itemEnabled);
        }
        // Only a full refresh attaches the watchers; setItem does not need to, since they read
        // mItem when they fire.
        if ((dirtyFlags & 0x20L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, mboundView2androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, null, null, null, mboundView3androidTextAttrChanged);
        }
    }
}
