/*
 * Generated binding that wires the stream page's refresh and save views to the view model and
 * enables save from its saveEnabled LiveData. Dirty bit 0x1 marks a saveEnabled change, 0x2 a new
 * view model and 0x4 a full invalidate. executeBindings re-reads saveEnabled on any of these bits
 * but reinstalls the click listeners only on 0x2 or 0x4, so a LiveData change touches just the
 * enabled state.
 */
package com.dallatia.camviewplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import com.dallatia.camviewplus.remotesetting.nat.sub.record.encode.RemoteSettingStreamModel;

/**
 * Binds the stream page's title bar: refresh calls viewModel.refresh(), save calls
 * viewModel.saveData() and is enabled while viewModel.saveEnabled is not false.
 */
public class RemoteSettingStreamFragmentBindingImpl extends RemoteSettingStreamFragmentBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The id-bearing views take slots 3 to 5; slots 1 and 2, the refresh and save views, have
        // no ids and are kept in the fields below.
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.iv_back, 3);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.tv_title, 4);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.recycler_view, 5);
    }
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    // dirty flag
    private long mDirtyFlags = -1L;

    public RemoteSettingStreamFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the two bound views and the three id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private RemoteSettingStreamFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // slot 0 watches viewModel.saveEnabled.
        super(bindingComponent, root, 1
            , (View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (TextView) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks, so the first pass sets both the enabled state and the
                // listeners.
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
        // 29 is the variable id of viewModel.
        if (29 == variableId) {
            setViewModel((RemoteSettingStreamModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable RemoteSettingStreamModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 likewise falls in both masks.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only watched field, and its change sets 0x1.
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
        RemoteSettingStreamModel viewModel = mViewModel;
        if ((dirtyFlags & 0x7L) != 0) {
            // read viewModel.saveEnabled.getValue()
            MutableLiveData<Boolean> saveEnabled = viewModel == null ? null : viewModel.saveEnabled;
            // Points slot 0's observer at the current LiveData, or clears it when the view model
            // is null.
            updateLiveDataRegistration(0, saveEnabled);
            // Save is disabled only by an explicit false; a missing view model, LiveData or value
            // leaves it enabled. For example, setting saveEnabled to false gives flags 0x1, this
            // block disables save, and since 0x1 & 0x6 is 0 the listeners stay.
            this.mboundView2.setEnabled(saveEnabled == null || !Boolean.FALSE.equals(saveEnabled.getValue()));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The lambdas capture the view model read at the top of this pass, so clicks go to
            // that instance until the next 0x2 or 0x4 pass; a null view model removes the
            // listeners.
            this.mboundView1.setOnClickListener(viewModel == null ? null : v -> viewModel.refresh());
            this.mboundView2.setOnClickListener(viewModel == null ? null : v -> viewModel.saveData());
        }
    }
}
