/*
 * Binds a port row both ways to a PortItem: a check box shows the label and the isChecked
 * LiveData, and two edit texts show the internal and external port strings, each enabled unless
 * its disable LiveData holds true. Edits flow back through three InverseBindingListener fields
 * that write the view's state into the item's LiveData, which in turn reaches onFieldChange and
 * triggers a rebind. Each of the five watched LiveData has its own slot and dirty bit (0x1 to
 * 0x10), while 0x20 marks a new item and 0x40 a full invalidation.
 */
package com.dallatia.camviewplus.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.PortItem;

/**
 * Binds layout_remote_item_port to a PortItem: the check box with the label and the checked flag
 * both ways, and the internal and external ports both ways, each off while its flag says so.
 */
public class LayoutRemoteItemPortBindingImpl extends ViewDataBinding {

    // views
    @NonNull
    private final CheckBox mboundView1;
    @NonNull
    private final EditText mboundView2;
    @NonNull
    private final EditText mboundView3;
    // variables
    @Nullable
    private PortItem mItem;
    // dirty flag
    private long mDirtyFlags = -1L;
    // Inverse Binding Event Handlers
    private final InverseBindingListener mboundView1androidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // mboundView1 checked -> item.isChecked
            PortItem item = mItem;
            // With no item bound, the new checked state is not stored anywhere.
            if (item != null) {
                item.getIsChecked().setValue(mboundView1.isChecked());
            }
        }
    };
    private final InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // mboundView2 text -> item.internalPort
            PortItem item = mItem;
            if (item != null) {
                // getTextString gives the field's content as a String; the port is stored as
                // typed, with no parsing or range check here.
                item.getInternalPort().setValue(TextViewBindingAdapter.getTextString(mboundView2));
            }
        }
    };
    private final InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // mboundView3 text -> item.externalPort
            PortItem item = mItem;
            if (item != null) {
                item.getExternalPort().setValue(TextViewBindingAdapter.getTextString(mboundView3));
            }
        }
    };

    /**
     * Maps four tagged views: the root, the check box and the two edit texts.
     */
    public LayoutRemoteItemPortBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }
    private LayoutRemoteItemPortBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // slot 0 watches item.isChecked, slot 1 watches item.internalPort, slot 2 watches item.externalPort, slot 3 watches item.isInternalPortDisable, slot 4 watches item.isExternalPortDisable.
        super(bindingComponent, root, 5);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (CheckBox) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (EditText) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x40 is set, yet every mask in executeBindings includes it, so all views
                // are rebound and the listeners are attached.
                mDirtyFlags = 0x40L;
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
            setItem((PortItem) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable PortItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets dirty bit 1 << n; only a whole change (fieldId 0) counts.
        if (fieldId == 0) {
            synchronized(this) {
                    // Example: typing in the external port field sets its LiveData, which arrives
                    // as slot 2 and raises bit 0x4, so only the branches masked with 0x64 run.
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
            mDirtyFlags = 0;
        }
        PortItem item = mItem;
        Boolean itemIsCheckedGetValue = null;
        String itemInternalPortGetValue = null;
        String itemExternalPortGetValue = null;
        boolean itemIsInternalPortEnabled = false;
        boolean itemIsExternalPortEnabled = false;

        // Each block registers its slot before reading, so switching items moves every observer to
        // the new item's LiveData, or drops it when the item is null.
        if ((dirtyFlags & 0x61L) != 0) {
            MutableLiveData<Boolean> itemIsChecked = item == null ? null : item.getIsChecked();
            updateLiveDataRegistration(0, itemIsChecked);
            if (itemIsChecked != null) {
                // read item.isChecked.getValue()
                itemIsCheckedGetValue = itemIsChecked.getValue();
            }
        }
        if ((dirtyFlags & 0x62L) != 0) {
            MutableLiveData<String> itemInternalPort = item == null ? null : item.getInternalPort();
            updateLiveDataRegistration(1, itemInternalPort);
            if (itemInternalPort != null) {
                // read item.internalPort.getValue()
                itemInternalPortGetValue = itemInternalPort.getValue();
            }
        }
        if ((dirtyFlags & 0x64L) != 0) {
            MutableLiveData<String> itemExternalPort = item == null ? null : item.getExternalPort();
            updateLiveDataRegistration(2, itemExternalPort);
            if (itemExternalPort != null) {
                // read item.externalPort.getValue()
                itemExternalPortGetValue = itemExternalPort.getValue();
            }
        }
        if ((dirtyFlags & 0x68L) != 0) {
            MutableLiveData<Boolean> itemIsInternalPortDisable = item == null ? null : item.getIsInternalPortDisable();
            updateLiveDataRegistration(3, itemIsInternalPortDisable);
            // read !item.isInternalPortDisable.getValue()
            itemIsInternalPortEnabled = itemIsInternalPortDisable != null && !Boolean.TRUE.equals(itemIsInternalPortDisable.getValue());
        }
        if ((dirtyFlags & 0x70L) != 0) {
            MutableLiveData<Boolean> itemIsExternalPortDisable = item == null ? null : item.getIsExternalPortDisable();
            updateLiveDataRegistration(4, itemIsExternalPortDisable);
            // read !item.isExternalPortDisable.getValue()
            itemIsExternalPortEnabled = itemIsExternalPortDisable != null && !Boolean.TRUE.equals(itemIsExternalPortDisable.getValue());
        }
        // A null item skips the label, so the previous label text stays.
        if ((dirtyFlags & 0x60L) != 0 && item != null) {
            TextViewBindingAdapter.setText(this.mboundView1, item.getLabelText());
        }
        if ((dirtyFlags & 0x61L) != 0) {
            boolean checked = Boolean.TRUE.equals(itemIsCheckedGetValue);
            // Only a real change reaches setChecked, so the rebind that follows a tap's own
            // write-back does not apply the same state to the box again.
            if (this.mboundView1.isChecked() != checked) {
                this.mboundView1.setChecked(checked);
            }
        }
        if ((dirtyFlags & 0x62L) != 0) {
            // TextViewBindingAdapter.setText skips text equal to what the field already shows, so
            // the rebind that follows the user's own typing does not reset the cursor.
            TextViewBindingAdapter.setText(this.mboundView2, itemInternalPortGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, itemExternalPortGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            this.mboundView2.setEnabled(itemIsInternalPortEnabled);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.mboundView3.setEnabled(itemIsExternalPortEnabled);
        }
        // Listeners are attached only while bit 0x40 is set, that is after invalidateAll, and not
        // on later item changes; they read mItem when an event fires, so they act on whichever
        // item is bound then.
        if ((dirtyFlags & 0x40L) != 0) {
            // The lambda forwards every checked change, whether from a tap or from setChecked
            // during binding, to the inverse listener.
            this.mboundView1.setOnCheckedChangeListener((buttonView, isChecked) -> mboundView1androidCheckedAttrChanged.onChange());
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, mboundView2androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, null, null, null, mboundView3androidTextAttrChanged);
        }
    }
}
