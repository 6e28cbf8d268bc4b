/*
 * Keeps one seek-bar row and a SeekBarItem in step in both directions. setItem, invalidateAll and
 * changes on the item's progress and disable LiveData each set a bit in mDirtyFlags and ask for a
 * rebind. executeBindings then takes and clears those bits and redoes only the view updates they
 * reach. Slider moves go back through the inverse listener into item.progress. Both directions
 * compare before writing, so one change does not bounce back and forth.
 */
package com.dallatia.camviewplus.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SeekBarItem;

/**
 * Binds layout_remote_item_seekbar to a SeekBarItem: the label, the slider over the item's range
 * with its progress both ways, the progress as a number, and the slider off while the item is
 * disabled. The slider counts from 0, so it stands min lower than the item.
 */
public class LayoutRemoteItemSeekbarBindingImpl extends ViewDataBinding {

    // views
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final SeekBar mboundView2;
    @NonNull
    private final TextView mboundView3;
    // variables
    @Nullable
    private SeekBarItem mItem;
    // dirty flag
    private long mDirtyFlags = -1L;
    // Inverse Binding Event Handlers
    private final InverseBindingListener mboundView2androidProgressAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // mboundView2 progress + item.min -> item.progress, when it differs
            SeekBarItem item = mItem;
            // With no item bound, slider moves are dropped.
            if (item != null) {
                Integer progress = mboundView2.getProgress() + item.getMin();
                // With min 10, a slider at 15 gives 25. The check skips the write when the item
                // already holds 25, which is the case right after executeBindings moved the slider
                // from the item.
                if (!progress.equals(item.getProgress().getValue())) {
                    item.getProgress().setValue(progress);
                }
            }
        }
    };

    public LayoutRemoteItemSeekbarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four bound views: the root at index 0, then the label, the slider and the number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private LayoutRemoteItemSeekbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // slot 0 watches item.progress, slot 1 watches item.disable.
        super(bindingComponent, root, 2);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (SeekBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Tags the root with this binding, so the binding can be looked up again from the view.
        setRootTag(root);
        // Marks everything dirty, so the first pass fills every view and installs the slider
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone is enough, because every mask in executeBindings includes it. It
                // also replaces the -1 start value.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from setItem, a watched LiveData or invalidateAll, means a pass is
            // still owed.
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
            setItem((SeekBarItem) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable SeekBarItem Item) {
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x4 is in every data mask. A new item, or null, therefore redoes the label,
            // range, progress and enabled state, and moves both LiveData watches to the new item.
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
                    mDirtyFlags |= 1L << localFieldId;
            }
            // Returning true tells the framework to schedule a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits: 0x1 progress, 0x2 disable, 0x4 item, 0x8 everything.
        long dirtyFlags = 0;
        // Take and clear the bits under the lock. A change that lands during the pass sets fresh
        // bits and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SeekBarItem item = mItem;
        Integer itemProgressGetValue = null;
        boolean itemEnabled = false;

        if ((dirtyFlags & 0xdL) != 0) {
            MutableLiveData<Integer> itemProgress = item == null ? null : item.getProgress();
            updateLiveDataRegistration(0, itemProgress);
            if (itemProgress != null) {
                // read item.progress.getValue()
                itemProgressGetValue = itemProgress.getValue();
            }
        }
        // A null item or a null disable LiveData leaves the slider off. A null value inside the
        // LiveData counts as enabled.
        if ((dirtyFlags & 0xeL) != 0) {
            MutableLiveData<Boolean> itemDisable = item == null ? null : item.getDisable();
            updateLiveDataRegistration(1, itemDisable);
            // read !item.disable.getValue()
            itemEnabled = itemDisable != null && !Boolean.TRUE.equals(itemDisable.getValue());
        }
        if ((dirtyFlags & 0xcL) != 0 && item != null) {
            TextViewBindingAdapter.setText(this.mboundView1, item.getLabelText());
            // The range is set before the progress below, so a new progress is not clipped to the
            // old max. With min 10 and max 50, the slider runs 0 to 40.
            this.mboundView2.setMax(item.getMax() - item.getMin());
        }
        // A progress of 25 with min 10 puts the slider at 15 and shows "25". A null progress
        // leaves both the slider and the number as they are.
        if ((dirtyFlags & 0xdL) != 0 && item != null && itemProgressGetValue != null) {
            if (this.mboundView2.getProgress() != itemProgressGetValue - item.getMin()) {
                this.mboundView2.setProgress(itemProgressGetValue - item.getMin());
            }
            TextViewBindingAdapter.setText(this.mboundView3, String.valueOf(itemProgressGetValue));
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.mboundView2.setEnabled(itemEnabled);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Installed only on a full pass. fromUser is ignored, so code-driven setProgress calls
            // land here too, and the equality check in the inverse listener keeps those from
            // writing the same value back.
            this.mboundView2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    mboundView2androidProgressAttrChanged.onChange();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
    }
}
