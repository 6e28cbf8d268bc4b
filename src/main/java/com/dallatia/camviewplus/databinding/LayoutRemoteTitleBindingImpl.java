/*
 * Drives the title bar from a RemoteSettingBase. The model's three observable fields are watched
 * in slots 0 to 2, while a new model sets bit 3 and a full refresh sets bit 4. executeBindings
 * re-reads each field only when its own bit, bit 3 or bit 4 is set. The click listeners are built
 * once in the constructor and attached only on a full refresh. Each one routes through
 * _internalCallbackOnClick, which reads the current titleVm when clicked, so swapping the model
 * needs no new listeners.
 */
package com.dallatia.camviewplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.dallatia.camviewplus.remotesetting.dialog.RemoteSettingBase;

/**
 * Binds the title bar to a RemoteSettingBase: its title, whether refresh and save are on, and
 * the three buttons' clicks.
 */
public class LayoutRemoteTitleBindingImpl extends LayoutRemoteTitleBinding implements com.dallatia.camviewplus.generated.callback.OnClickListener.Listener {

    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // dirty flag
    private long mDirtyFlags = -1L;

    public LayoutRemoteTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped: the root at index 0 and back, title, refresh and save at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private LayoutRemoteTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is titleVm.titleName, 1 refreshEnabled, 2 saveEnabled.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        this.backButton.setTag(null);
        this.titleText.setTag(null);
        this.refreshButton.setTag(null);
        this.saveButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.dallatia.camviewplus.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.dallatia.camviewplus.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.dallatia.camviewplus.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 appears in every mask test below and is the only bit that attaches the
                // click listeners.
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
        // 26 is the variable id of titleVm.
        if (26 == variableId) {
            setTitleVm((RemoteSettingBase) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setTitleVm(@Nullable RemoteSettingBase TitleVm) {
        this.mTitleVm = TitleVm;
        synchronized(this) {
            // Bit 3 sits in the title, refresh and save masks but not in the listener mask. A new
            // model therefore re-reads its three fields without touching the listeners.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets dirty bit 1 << n; only a whole change (fieldId 0) counts.
        if (fieldId == 0 && localFieldId >= 0 && localFieldId <= 2) {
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
        RemoteSettingBase titleVm = mTitleVm;
        int titleVmTitleNameGet = 0;
        boolean titleVmRefreshEnabledGet = false;
        boolean titleVmSaveEnabledGet = false;

        // 0x19 is bits 0, 3 and 4. For example, a change to refreshEnabled sets bit 1. 0x2 matches
        // only 0x1a, so just the refresh button's enabled state is rewritten.
        if ((dirtyFlags & 0x19L) != 0) {
            ObservableInt titleVmTitleName = titleVm == null ? null : titleVm.titleName;
            updateRegistration(0, titleVmTitleName);
            if (titleVmTitleName != null) {
                // read titleVm.titleName.get()
                titleVmTitleNameGet = titleVmTitleName.get();
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ObservableBoolean titleVmRefreshEnabled = titleVm == null ? null : titleVm.refreshEnabled;
            updateRegistration(1, titleVmRefreshEnabled);
            if (titleVmRefreshEnabled != null) {
                titleVmRefreshEnabledGet = titleVmRefreshEnabled.get();
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            ObservableBoolean titleVmSaveEnabled = titleVm == null ? null : titleVm.saveEnabled;
            updateRegistration(2, titleVmSaveEnabled);
            if (titleVmSaveEnabled != null) {
                titleVmSaveEnabledGet = titleVmSaveEnabled.get();
            }
        }
        // titleName is passed to setText(int) as a string resource id. A value of 0, which is also
        // what a missing model or field yields, skips the call, so the previous title text stays.
        if ((dirtyFlags & 0x19L) != 0 && titleVmTitleNameGet != 0) {
            this.titleText.setText(titleVmTitleNameGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // With no model or no refreshEnabled field the button is disabled; the save button
            // below follows the same rule.
            this.refreshButton.setEnabled(titleVmRefreshEnabledGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.saveButton.setEnabled(titleVmSaveEnabledGet);
        }
        // Only bit 4, set by invalidateAll, reaches here. Listeners are therefore attached at
        // construction and on any later full refresh.
        if ((dirtyFlags & 0x10L) != 0) {
            this.backButton.setOnClickListener(mCallback1);
            this.refreshButton.setOnClickListener(mCallback2);
            this.saveButton.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // 1 is back, 2 refresh and 3 save. Nothing happens without a titleVm.
        RemoteSettingBase titleVm = mTitleVm;
        if (titleVm == null) {
            return;
        }
        // Any other source id is ignored.
        switch (sourceId) {
            case 1:
                titleVm.onBack();
                break;
            case 2:
                titleVm.onRefresh();
                break;
            case 3:
                titleVm.onSave();
                break;
        }
    }
}
