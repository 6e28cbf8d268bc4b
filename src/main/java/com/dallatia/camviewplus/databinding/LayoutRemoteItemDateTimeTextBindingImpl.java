/*
 * Binds one row to a DateTimeTextItem with three observed slots: labelValue LiveData (bit 0x1),
 * observableLabelValue ObservableField (0x2) and disable LiveData (0x4), plus 0x8 for setItem and
 * 0x10 for invalidateAll. Each source has its own mask that also contains 0x8 and 0x10, so an
 * emission from one source updates only its own view, while a new item or full invalidate
 * refreshes them all. The label, visibility and height come from plain reads of the item and
 * change only on setItem or invalidateAll.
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

import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.DateTimeTextItem;

/**
 * Binds layout_remote_item_date_time_text to a DateTimeTextItem: the label, the date
 * (labelValue) in tv_date and the time (observableLabelValue) in tv_time, both tappable unless
 * the item is disabled. The row shows only while the item is visible.
 */
public class LayoutRemoteItemDateTimeTextBindingImpl extends ViewDataBinding {

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView tvDate;
    @NonNull
    private final TextView tvTime;
    // variables
    @Nullable
    private DateTimeTextItem mItem;
    // dirty flag
    private long mDirtyFlags = -1L;

    public LayoutRemoteItemDateTimeTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four tagged views: index 0 the LinearLayout root, 1 the label, 2 the date and 3 the
        // time.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private LayoutRemoteItemDateTimeTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // slot 0 watches item.labelValue, slot 1 watches item.observableLabelValue, slot 2 watches item.disable.
        super(bindingComponent, root, 3);
        // The root is kept as a field because its visibility and height are set per item.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvDate = (TextView) bindings[2];
        this.tvDate.setTag(null);
        this.tvTime = (TextView) bindings[3];
        this.tvTime.setTag(null);
        setRootTag(root);
        // If no item is set before the first pass, date and time are cleared and disabled and the
        // row keeps its inflated visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask, so replacing pending bits refreshes all views.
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
            setItem((DateTimeTextItem) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable DateTimeTextItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x8 is in the masks 0x19, 0x1a, 0x1c and 0x18, so every view is refreshed.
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
                    // Slots 0, 1 and 2 map to bits 0x1, 0x2 and 0x4; ObservableField.set also
                    // reports fieldId 0, so a time change sets 0x2 and only the 0x1a mask fires.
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
            // Clear under the lock so an update during binding schedules another pass.
            mDirtyFlags = 0;
        }
        DateTimeTextItem item = mItem;
        String itemLabelValueGetValue = null;
        String itemObservableLabelValueGet = null;
        boolean itemEnabled = false;

        if ((dirtyFlags & 0x19L) != 0) {
            MutableLiveData<String> itemLabelValue = item == null ? null : item.getLabelValue();
            updateLiveDataRegistration(0, itemLabelValue);
            if (itemLabelValue != null) {
                // read item.labelValue.getValue()
                itemLabelValueGetValue = itemLabelValue.getValue();
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ObservableField<String> itemObservableLabelValue = item == null ? null : item.getObservableLabelValue();
            // The ObservableField uses updateRegistration rather than the LiveData variant, but
            // its slot still feeds onFieldChange.
            updateRegistration(1, itemObservableLabelValue);
            if (itemObservableLabelValue != null) {
                // read item.observableLabelValue.get()
                itemObservableLabelValueGet = itemObservableLabelValue.get();
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            MutableLiveData<Boolean> itemDisable = item == null ? null : item.getDisable();
            updateLiveDataRegistration(2, itemDisable);
            // read !item.disable.getValue()
            itemEnabled = itemDisable != null && !Boolean.TRUE.equals(itemDisable.getValue());
        }
        // item.visible is a plain field, not observed, so toggling it shows only after setItem or
        // invalidateAll.
        if ((dirtyFlags & 0x18L) != 0 && item != null) {
            TextViewBindingAdapter.setText(this.mboundView1, item.getLabelText());
            // a gone row keeps its place in a RecyclerView unless it also has no height
            this.mboundView0.setVisibility(item.visible ? View.VISIBLE : View.GONE);
            ViewGroup.LayoutParams rootParams = this.mboundView0.getLayoutParams();
            // For example visible false gives GONE with height 0, and visible true gives VISIBLE
            // with WRAP_CONTENT.
            rootParams.height = item.visible ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
            this.mboundView0.setLayoutParams(rootParams);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A null date value blanks tv_date.
            TextViewBindingAdapter.setText(this.tvDate, itemLabelValueGetValue);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.tvTime, itemObservableLabelValueGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // Only date and time are disabled, the label keeps its state; a null disable value
            // leaves them enabled.
            this.tvDate.setEnabled(itemEnabled);
            this.tvTime.setEnabled(itemEnabled);
        }
    }
}
