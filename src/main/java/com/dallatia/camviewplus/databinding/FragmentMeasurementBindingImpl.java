/*
 * Keeps the measurement page's save button enabled state in step with the view model's saveEnable
 * live data. Three flag bits drive a rebind: 0x1 when saveEnable reports a change through
 * onFieldChange, 0x2 when a new view model is set, and 0x4 from invalidateAll. executeBindings
 * takes and clears the flags under the lock. It then reads saveEnable from the current view model,
 * re-registers it as observed slot 0 and sets the button.
 */
package com.dallatia.camviewplus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import com.dallatia.camviewplus.remotesetting.nat.sub.ai.setup.MeasurementViewModel;

/**
 * Binds the measurement page to its view model: the save button is on while the view model's
 * saveEnable is.
 */
public class FragmentMeasurementBindingImpl extends FragmentMeasurementBinding {

    /**
     * Slot numbers for the four views with ids; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.recycler_view, 1);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.back_button, 2);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.refresh_button, 3);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.save_button, 4);
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentMeasurementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private FragmentMeasurementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for saveEnable.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        // Clears the tag the layout gave the save button for lookup, since the button is a view
        // this binding writes to.
        this.saveButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x4 alone is enough to enter the update in executeBindings, because the check there accepts
     * any of the three bits.
     */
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
        // 29 is the variable id of viewModel.
        if (29 == variableId) {
            setViewModel((MeasurementViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x2, so the next pass re-reads saveEnable from the new view model and moves the
     * observer off the old one's live data.
     */
    @Override
    public void setViewModel(@Nullable MeasurementViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    /**
     * A change in saveEnable sets bit 0x1, and returning true asks for a rebind. Any other slot or
     * field id returns false and is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is viewModel.saveEnable.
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
        // Copying and zeroing under the lock keeps any flag set during the pass for the next one
        // instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MeasurementViewModel viewModel = mViewModel;
        // Any of 0x1, 0x2 or 0x4 leads into the update.
        if ((dirtyFlags & 0x7L) != 0) {
            MutableLiveData<Boolean> viewModelSaveEnable = viewModel == null ? null : viewModel.getSaveEnable();
            // Observing slot 0 switches to the current live data, or stops observing when it is
            // null.
            updateLiveDataRegistration(0, viewModelSaveEnable);
            // Enabled unless the value is exactly FALSE. A null view model, null live data or null
            // value all give true, TRUE gives true, and only FALSE disables the button.
            this.saveButton.setEnabled(viewModelSaveEnable == null || !Boolean.FALSE.equals(viewModelSaveEnable.getValue()));
        }
    }
}
