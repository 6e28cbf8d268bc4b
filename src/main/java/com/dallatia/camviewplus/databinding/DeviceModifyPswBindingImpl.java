/*
 * Keeps the password screen and its DeviceModifyPswViewModel in step in both directions. Seven
 * ObservableBoolean fields of the view model are watched in registration slots, and a change in
 * one sets its own dirty bit through onFieldChange. A new view model or a full invalidate sets a
 * shared bit instead, and requestRebind then leads to executeBindings, which refreshes only the
 * views tied to the set bits. Typing in a password field runs that field's inverse listener, which
 * writes the text back to the view model. Clicks on the two rule links and the save view reach
 * _internalCallbackOnClick, which forwards them to the view model.
 */
package com.dallatia.camviewplus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dallatia.camviewplus.customwidget.PasswordView;
import com.dallatia.camviewplus.deviceedit.DeviceModifyPswViewModel;

/**
 * Binds the password screen to a DeviceModifyPswViewModel: the four password fields two-way, the
 * rows the device offers by the view model's flags, the rule links to onClickRule and the save
 * button to modifyDevicePassword.
 */
public class DeviceModifyPswBindingImpl extends DeviceModifyPswBinding implements com.dallatia.camviewplus.generated.callback.OnClickListener.Listener {

    /**
     * Only the spinner is mapped by id, to index 12 of the bindings array; the views at indices 0
     * to 11 are found through their layout tags instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.spinner_max_login_num, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Original password field. It is hidden while isFirstLogin is true and shown otherwise,
     * including when no view model is set.
     */
    @NonNull
    private final PasswordView mboundView1;
    /**
     * New password field. Each edit sends its text to setNewPassword, and a rebind for a new view
     * model or a full invalidate fills it from getNewPassword.
     */
    @NonNull
    private final PasswordView mboundView2;
    @NonNull
    private final PasswordView mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    /**
     * Activation password field, enabled only while activationPasswordEnabled is true.
     */
    @NonNull
    private final PasswordView mboundView6;
    /**
     * Enabled and disabled together with the activation password field.
     */
    @NonNull
    private final android.widget.CheckBox mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    /**
     * Save view; mCallback3 routes its clicks to modifyDevicePassword.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // Inverse Binding Event Handlers: each field's text -> its viewModel setter
    private final InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Copying mViewModel to a local means the null check and the call use the same object,
            // even if setViewModel runs in between.
            DeviceModifyPswViewModel viewModel = mViewModel;
            // Text typed while no view model is set is not stored anywhere and is lost.
            if (viewModel != null) {
                viewModel.setOriginalPassword(TextViewBindingAdapter.getTextString(mboundView1));
            }
        }
    };
    private final InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            DeviceModifyPswViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setNewPassword(TextViewBindingAdapter.getTextString(mboundView2));
            }
        }
    };
    private final InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            DeviceModifyPswViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setVerifyPassword(TextViewBindingAdapter.getTextString(mboundView4));
            }
        }
    };
    private final InverseBindingListener mboundView6androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            DeviceModifyPswViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setActivationPassword(TextViewBindingAdapter.getTextString(mboundView6));
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and fills 13 slots, indices 0 to 12, which the private
     * constructor casts to the fields below.
     */
    public DeviceModifyPswBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private DeviceModifyPswBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0 to 6 watch isFirstLogin, isNewApi, activationPasswordEnabled,
        // activationPasswordVisible, ipcPasswordSyncVisible, maxLoginNumVisible and
        // ipcDevPasswordSync.
        super(bindingComponent, root, 7
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.Spinner) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing each tag removes the marker that mapBindings used to locate the view, which
        // leaves the view's tag free.
        this.cbSynIpcPassword.setTag(null);
        this.tvActivationPasswordRule.setTag(null);
        this.tvPasswordRule.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (PasswordView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (PasswordView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (PasswordView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (PasswordView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.CheckBox) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.dallatia.camviewplus.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.dallatia.camviewplus.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.dallatia.camviewplus.generated.callback.OnClickListener(this, 3);
        // Queues the first pass. Only a full invalidate attaches the text watchers and click
        // listeners, so the screen ignores input until this pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x100 alone triggers every block; each
                // block also tests it. Until this first call the field holds -1, with every bit
                // set, so hasPendingBindings is already true.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, whether a field change, a new view model or a full invalidate set
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 29 is viewModel.
        if (29 == variableId) {
            // The cast is unchecked, so an object of another type throws ClassCastException here.
            setViewModel((DeviceModifyPswViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DeviceModifyPswViewModel ViewModel) {
        // The old view model's fields stay registered until the next pass. There, each
        // updateRegistration call moves its slot to the new view model's field, or to null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 reruns every block that tests 0x180, which is all of them except the watcher
            // and listener set-up. That set-up keeps working because those listeners read
            // mViewModel when the event happens.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets bit 1 << n (0x1 to 0x40).
        if (fieldId == 0 && localFieldId >= 0 && localFieldId < 7) {
            // fieldId 0 is the whole-value change that ObservableBoolean.set reports. A change on
            // any other id, or from a slot outside 0 to 6, returns false and sets no bit.
            synchronized(this) {
                    // Example: maxLoginNumVisible in slot 5 sets 1 << 5 = 0x20. Only the two 0x1a0
                    // blocks match it, so only that row's visibility is redone.
                    mDirtyFlags |= 1L << localFieldId;
            }
            // Returning true lets the framework schedule a rebind for this change.
            return true;
        }
        return false;
    }

    /**
     * Dirty bit map: 0x1 to 0x40 are observable slots 0 to 6, 0x80 is a new viewModel and 0x100
     * a full invalidate. Each block tests its own slot bit plus 0x180.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the reset happen under one lock, so a bit set while this pass runs is
        // kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceModifyPswViewModel viewModel = mViewModel;
        String viewModelOriginalPassword = null;
        String viewModelNewPassword = null;
        String viewModelVerifyPassword = null;
        String viewModelActivationPassword = null;
        // With a null view model or field, the texts stay null and the booleans false. Each
        // visibility takes the branch for false: VISIBLE for the original field and GONE for the
        // rest.
        int viewModelIsFirstLoginViewGONEViewVISIBLE = 0;
        int viewModelIsNewApiViewVISIBLEViewGONE = 0;
        boolean viewModelActivationPasswordEnabledGet = false;
        int viewModelActivationPasswordVisibleViewVISIBLEViewGONE = 0;
        int viewModelIpcPasswordSyncVisibleViewVISIBLEViewGONE = 0;
        int viewModelMaxLoginNumVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelIpcDevPasswordSyncGet = false;

        // The passwords come from plain getters, not observable fields. Later changes made in the
        // view model therefore reach the fields only after a new view model or a full invalidate.
        if ((dirtyFlags & 0x180L) != 0) {
            if (viewModel != null) {
                // read viewModel.originalPassword, newPassword, verifyPassword, activationPassword
                viewModelOriginalPassword = viewModel.getOriginalPassword();
                viewModelNewPassword = viewModel.getNewPassword();
                viewModelVerifyPassword = viewModel.getVerifyPassword();
                viewModelActivationPassword = viewModel.getActivationPassword();
            }
        }
        if ((dirtyFlags & 0x181L) != 0) {
            ObservableBoolean viewModelIsFirstLogin = viewModel != null ? viewModel.isFirstLogin : null;
            // Registering on every pass follows a replaced ObservableBoolean, and a null argument
            // drops the listener on the old one.
            updateRegistration(0, viewModelIsFirstLogin);
            // read viewModel.isFirstLogin.get() ? View.GONE : View.VISIBLE
            viewModelIsFirstLoginViewGONEViewVISIBLE = viewModelIsFirstLogin != null && viewModelIsFirstLogin.get() ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x182L) != 0) {
            ObservableBoolean viewModelIsNewApi = viewModel != null ? viewModel.isNewApi : null;
            updateRegistration(1, viewModelIsNewApi);
            viewModelIsNewApiViewVISIBLEViewGONE = viewModelIsNewApi != null && viewModelIsNewApi.get() ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x184L) != 0) {
            ObservableBoolean viewModelActivationPasswordEnabled = viewModel != null ? viewModel.activationPasswordEnabled : null;
            updateRegistration(2, viewModelActivationPasswordEnabled);
            viewModelActivationPasswordEnabledGet = viewModelActivationPasswordEnabled != null && viewModelActivationPasswordEnabled.get();
        }
        if ((dirtyFlags & 0x188L) != 0) {
            ObservableBoolean viewModelActivationPasswordVisible = viewModel != null ? viewModel.activationPasswordVisible : null;
            updateRegistration(3, viewModelActivationPasswordVisible);
            viewModelActivationPasswordVisibleViewVISIBLEViewGONE = viewModelActivationPasswordVisible != null && viewModelActivationPasswordVisible.get() ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x190L) != 0) {
            ObservableBoolean viewModelIpcPasswordSyncVisible = viewModel != null ? viewModel.ipcPasswordSyncVisible : null;
            updateRegistration(4, viewModelIpcPasswordSyncVisible);
            viewModelIpcPasswordSyncVisibleViewVISIBLEViewGONE = viewModelIpcPasswordSyncVisible != null && viewModelIpcPasswordSyncVisible.get() ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            ObservableBoolean viewModelMaxLoginNumVisible = viewModel != null ? viewModel.maxLoginNumVisible : null;
            updateRegistration(5, viewModelMaxLoginNumVisible);
            viewModelMaxLoginNumVisibleViewVISIBLEViewGONE = viewModelMaxLoginNumVisible != null && viewModelMaxLoginNumVisible.get() ? View.VISIBLE : View.GONE;
        }
        // Example: a change in ipcDevPasswordSync sets 0x40, which matches only this block and the
        // setChecked block below.
        if ((dirtyFlags & 0x1c0L) != 0) {
            ObservableBoolean viewModelIpcDevPasswordSync = viewModel != null ? viewModel.ipcDevPasswordSync : null;
            updateRegistration(6, viewModelIpcDevPasswordSync);
            viewModelIpcDevPasswordSyncGet = viewModelIpcDevPasswordSync != null && viewModelIpcDevPasswordSync.get();
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // setText skips a field whose content already matches. Text the user just typed, which
            // the inverse listener already sent to the view model, is therefore not written back
            // over the cursor.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelOriginalPassword);
            TextViewBindingAdapter.setText(this.mboundView2, viewModelNewPassword);
            TextViewBindingAdapter.setText(this.mboundView4, viewModelVerifyPassword);
            TextViewBindingAdapter.setText(this.mboundView6, viewModelActivationPassword);
        }
        // Reached only after invalidateAll, the first call being the one the constructor queues. A
        // new view model keeps the watchers and listeners that are already attached.
        if ((dirtyFlags & 0x100L) != 0) {
            // The three nulls add no before, on or after hooks, so each edit calls only the
            // field's inverse listener.
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, null, null, null, mboundView1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, mboundView2androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, null, null, null, mboundView4androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView6, null, null, null, mboundView6androidTextAttrChanged);
            this.tvPasswordRule.setOnClickListener(mCallback1);
            this.tvActivationPasswordRule.setOnClickListener(mCallback2);
            this.mboundView11.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.mboundView1.setVisibility(viewModelIsFirstLoginViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            this.tvPasswordRule.setVisibility(viewModelIsNewApiViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // Both views share one flag, so the checkbox is enabled only while the activation
            // field is.
            this.mboundView6.setEnabled(viewModelActivationPasswordEnabledGet);
            this.mboundView8.setEnabled(viewModelActivationPasswordEnabledGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            this.mboundView5.setVisibility(viewModelActivationPasswordVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // cbSynIpcPassword takes its visibility from slot 4 and its checked state from slot 6,
            // so either can change without touching the other.
            this.cbSynIpcPassword.setVisibility(viewModelIpcPasswordSyncVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.mboundView10.setVisibility(viewModelMaxLoginNumVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            this.cbSynIpcPassword.setChecked(viewModelIpcDevPasswordSyncGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // 1 and 2 are the rule links, 3 the save button. Nothing happens without a viewModel.
        DeviceModifyPswViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        // Any id other than 3, not only 1 and 2, goes to onClickRule.
        if (sourceId == 3) {
            viewModel.modifyDevicePassword();
        } else {
            viewModel.onClickRule();
        }
    }
}
