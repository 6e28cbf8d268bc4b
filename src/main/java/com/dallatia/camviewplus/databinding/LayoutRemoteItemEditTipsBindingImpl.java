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

import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.RemoteSettingEditTipsItem;

/**
 * Binds layout_remote_item_edit_tips to a RemoteSettingEditTipsItem: the label, the text both ways
 * with the item's input type and length (each edit is then checked by the item), off while the
 * item is disabled; under it the error text, or the mark of a port that the check corrected, and
 * the tips text while there are any. A port or IPv6 row takes only the characters its check reads.
 * A port that the check lowered to its maximum shows it; one raised to its minimum keeps what was
 * typed.
 */
public class LayoutRemoteItemEditTipsBindingImpl extends ViewDataBinding {

    // views
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final EditText mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    // variables
    @Nullable
    private RemoteSettingEditTipsItem mItem;
    // dirty flag
    private long mDirtyFlags = -1L;
    // Inverse Binding Event Handlers
    private final InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // mboundView2 text -> item.labelValue
            RemoteSettingEditTipsItem item = mItem;
            if (item != null) {
                item.getLabelValue().setValue(TextViewBindingAdapter.getTextString(mboundView2));
            }
        }
    };

    public LayoutRemoteItemEditTipsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private LayoutRemoteItemEditTipsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // slot 0 watches item.labelValue, slot 1 watches item.errorText, slot 2 watches item.disable,
        // slot 3 watches item.isPortError.
        super(bindingComponent, root, 4);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
            setItem((RemoteSettingEditTipsItem) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable RemoteSettingEditTipsItem Item) {
        this.mItem = Item;
        synchronized(this) {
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
        RemoteSettingEditTipsItem item = mItem;
        String itemLabelValueGetValue = null;
        String itemErrorTextGetValue = null;
        boolean itemEnabled = false;
        boolean itemIsPortErrorGetValue = false;

        if ((dirtyFlags & 0x39L) != 0) {
            MutableLiveData<String> itemLabelValue = item == null ? null : item.getLabelValue();
            updateLiveDataRegistration(0, itemLabelValue);
            if (itemLabelValue != null) {
                // read item.labelValue.getValue()
                itemLabelValueGetValue = itemLabelValue.getValue();
            }
        }
        if ((dirtyFlags & 0x3aL) != 0) {
            MutableLiveData<String> itemErrorText = item == null ? null : item.getErrorText();
            updateLiveDataRegistration(1, itemErrorText);
            if (itemErrorText != null) {
                // read item.errorText.getValue()
                itemErrorTextGetValue = itemErrorText.getValue();
            }
            MutableLiveData<Boolean> itemIsPortError = item == null ? null : item.getIsPortError();
            updateLiveDataRegistration(3, itemIsPortError);
            // read item.isPortError.getValue()
            itemIsPortErrorGetValue = itemIsPortError != null && Boolean.TRUE.equals(itemIsPortError.getValue());
        }
        if ((dirtyFlags & 0x34L) != 0) {
            MutableLiveData<Boolean> itemDisable = item == null ? null : item.getDisable();
            updateLiveDataRegistration(2, itemDisable);
            // read !item.disable.getValue()
            itemEnabled = itemDisable != null && !Boolean.TRUE.equals(itemDisable.getValue());
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The input type and text given below reach neither the item that the row showed
            // before nor, when a port was corrected, the check that corrected it.
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, null);
        }
        if ((dirtyFlags & 0x30L) != 0 && item != null) {
            TextViewBindingAdapter.setText(this.mboundView1, item.getLabelText());
            this.mboundView2.setInputType(item.getInputType());
            if (item.getRegexType() == 9 || item.getRegexType() == 4 || item.getRegexType() == 13) {
                // the characters that the check reads: a port's digits, an IPv6 address's hex
                // digits, ':' and the '.' of an IPv4 tail
                this.mboundView2.setKeyListener(DigitsKeyListener.getInstance(item.getRegexType() == 9 ? "0123456789" : "0123456789abcdefABCDEF:."));
                if (item.getRegexType() != 9) {
                    // on a keyboard that has them: the listener alone asks for a number pad
                    this.mboundView2.setRawInputType(InputType.TYPE_CLASS_TEXT);
                }
            }
            this.mboundView2.setFilters(new InputFilter[] {new InputFilter.LengthFilter(item.getInputLength())});
            TextViewBindingAdapter.setText(this.mboundView4, item.getTipsText());
            this.mboundView4.setVisibility(TextUtils.isEmpty(item.getTipsText()) ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // the item's watcher comes before its text, so the item's rule checks what the row shows
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null,
                    item == null ? null : item.getAfterTextChanged(), mboundView2androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x39L) != 0 && ((dirtyFlags & 0x30L) != 0 || !raisedToMinimum(item, itemLabelValueGetValue))) {
            boolean corrected = !TextUtils.equals(this.mboundView2.getText(), itemLabelValueGetValue);
            TextViewBindingAdapter.setText(this.mboundView2, itemLabelValueGetValue);
            if (corrected) {
                // the cursor stays at the end, where the user types
                this.mboundView2.setSelection(this.mboundView2.length());
            }
        }
        if ((dirtyFlags & 0x3aL) != 0) {
            String error = itemIsPortErrorGetValue ? this.mboundView3.getResources().getString(com.dallatia.camviewplus.R.string.IDS_SETTINGS_ERROR_VALUE_TOAST) : itemErrorTextGetValue;
            TextViewBindingAdapter.setText(this.mboundView3, error);
            this.mboundView3.setVisibility(TextUtils.isEmpty(error) ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.mboundView2.setEnabled(itemEnabled);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null,
                    item == null ? null : item.getAfterTextChanged(), mboundView2androidTextAttrChanged);
        }
    }

    /**
     * Whether the check raised the digits typed so far to the port's minimum. They stay shown, as
     * more may follow, while the item holds the minimum.
     */
    private boolean raisedToMinimum(RemoteSettingEditTipsItem item, String value) {
        try {
            return item != null && Boolean.TRUE.equals(item.getIsPortError().getValue())
                    && Long.parseLong(value) > Long.parseLong(this.mboundView2.getText().toString());
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
