/*
 * Keeps the event search title in step with viewModel.messageData, a MutableLiveData of String. A
 * new view model sets bit 0x2, and a new messageData value sets bit 0x1 through onFieldChange.
 * Either of these, or a full invalidate with 0x4, makes executeBindings re-register the LiveData
 * and copy its current value into the title.
 */
package com.dallatia.camviewplus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.dallatia.camviewplus.remotesetting.nat.sub.ai.event.EventSearchViewModel;

/**
 * Binds the event search's title to viewModel.messageData.
 */
public class FragmentAiEventSearchBindingImpl extends FragmentAiEventSearchBinding {

    /**
     * The title view has no entry in this map; it is found through its layout tag at index 5.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.back_button, 1);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.recycler_view, 2);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.reload_button, 3);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.search_button, 4);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView5;
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentAiEventSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, the four ids and the title view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentAiEventSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 watches viewModel.messageData.
        super(bindingComponent, root, 1
            , (View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (View) bindings[3]
            , (View) bindings[4]
            );
        ((View) bindings[0]).setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit, 0x2 the view model bit and 0x1 the messageData
                // bit; all three fall under the 0x7 mask.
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
            setViewModel((EventSearchViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable EventSearchViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registration, and fieldId 0 is what the LiveData observer reports
        // when the value changes.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                    // Example: setValue or postValue on messageData sets 0x1. Since 0x1 & 0x7 is
                    // nonzero, the title is refreshed on the next pass.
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
            // The snapshot and reset happen under one lock, so a change that arrives during the
            // pass stays set for the next one.
            mDirtyFlags = 0;
        }
        EventSearchViewModel viewModel = mViewModel;
        String viewModelMessageDataGetValue = null;
        if ((dirtyFlags & 0x7L) != 0) {
            // A null view model gives a null LiveData, which unregisters slot 0 and leaves the
            // title text empty.
            MutableLiveData<String> viewModelMessageData = viewModel == null ? null : viewModel.messageData;
            // Observing LiveData this way needs a lifecycle owner set on the binding. Without one,
            // each pass still reads getValue, but value changes do not trigger a pass.
            updateLiveDataRegistration(0, viewModelMessageData);
            // getValue can still be null before the first value is set, which also shows as empty
            // text.
            if (viewModelMessageData != null) {
                // read viewModel.messageData.getValue()
                viewModelMessageDataGetValue = viewModelMessageData.getValue();
            }
            TextViewBindingAdapter.setText(this.mboundView5, viewModelMessageDataGetValue);
        }
    }
}
