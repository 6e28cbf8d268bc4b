/*
 * Binding for the siren schedule page that gives typed access to its twelve id-bearing views and
 * keeps a view model reference without driving any view from it. The constructor maps the inflated
 * tree into thirteen slots and passes slots 1 to 12 to the base class. It then sets the one dirty
 * bit and schedules a pass. That pass, executeBindings, only clears the bit, so the binding
 * settles with nothing to update.
 */
package com.dallatia.camviewplus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dallatia.camviewplus.remotesetting.nat.sub.siren.RemoteSettingSirenScheduleViewModel;

/**
 * The layout holds its view model for the views but binds no expression to it.
 */
public class RemoteSettingFragmentSirenScheduleBindingImpl extends RemoteSettingFragmentSirenScheduleBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is left for the
     * root view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.tv_alarm_title, 1);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.sider_bar_cards, 2);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.tv_copy, 3);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.rs_type_switch_cell, 4);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.tv_type_switch_title, 5);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.switch_schedule_type, 6);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.schedules_tab, 7);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.schedule_view, 8);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.s_device_schedule_choose_channel, 9);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.sider_top_ref, 10);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.sider_top_refresh, 11);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.sider_top_save, 12);
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    public RemoteSettingFragmentSirenScheduleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root at 0 and the twelve ids listed above at 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private RemoteSettingFragmentSirenScheduleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because no observable is watched; each cast must match the
        // view type the layout declares for that slot.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.CompoundButton) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            , (com.dallatia.camviewplus.customwidget.schedulesview.ScrollSchedulesView) bindings[8]
            , (com.dallatia.camviewplus.customwidget.schedulesview.RSSpinner) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            );
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        // Replaces the initial all-ones flag value with the single invalidate bit and schedules
        // the first, empty, binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the one bit set in this class; any nonzero value makes hasPendingBindings
                // report true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, since the flags start at -1
            // and invalidateAll leaves 0x2.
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
            // A value of the wrong type for id 29 throws ClassCastException at this cast; any
            // other id is declined with false.
            setViewModel((RemoteSettingSirenScheduleViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable RemoteSettingSirenScheduleViewModel ViewModel) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, because no
        // view reads it.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; afterwards hasPendingBindings returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
