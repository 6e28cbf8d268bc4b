/*
 * Finds the alarm page views by their ids and passes them to the parent class. Setting a view
 * model marks bit 0x1 dirty, notifies observers and schedules a pass. executeBindings has no
 * expression to run and only clears the flags, so that pass just ends the pending state.
 */
package com.dallatia.camviewplus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dallatia.camviewplus.remotesetting.nat.sub.ai.alarm.AiAlarmSettingViewModel;

/**
 * The layout binds no expression: it exposes its views and holds the view model.
 */
public class FragmentAiAlarmSettingBindingImpl extends FragmentAiAlarmSettingBinding {

    /**
     * Slot 0 of the bindings array is the root view; slots 1 to 5 follow the order of the parent
     * constructor's parameters.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.recycler_view, 1);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.title_text, 2);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.back_button, 3);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.refresh_button, 4);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.save_button, 5);
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentAiAlarmSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private FragmentAiAlarmSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so nothing is registered for change events.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit and 0x1 the view model bit. The initial -1 sets
                // every bit, so a pass is pending from construction.
                mDirtyFlags = 0x2L;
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
            // The cast is unchecked, so an object of a different type throws ClassCastException.
            setViewModel((AiAlarmSettingViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AiAlarmSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new view model makes hasPendingBindings true until the scheduled pass clears it.
            mDirtyFlags |= 0x1L;
        }
        // Observers of this binding learn that its viewModel property changed.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
