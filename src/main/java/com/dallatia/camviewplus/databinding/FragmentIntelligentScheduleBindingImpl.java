/*
 * Ties the intelligent schedule layout's views to typed fields and keeps the view-model reference
 * without pushing any value into the views. The public constructor looks up the views through the
 * id table, hands them to the parent, tags the root and marks everything dirty. The rebind that
 * follows only clears the flags, because executeBindings has nothing to write. setVariable routes
 * the view-model id to setViewModel.
 */
package com.dallatia.camviewplus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.intelligent.IntelligentScheduleViewModel;

/**
 * The layout holds its view model for the views but binds no expression to it.
 */
public class FragmentIntelligentScheduleBindingImpl extends FragmentIntelligentScheduleBinding {

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so the
     * seven ids take slots 1 to 7.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.back_button, 1);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.channel_spinner, 2);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.copy_button, 3);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.refresh_button, 4);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.save_button, 5);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.schedule_view, 6);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.tab_layout, 7);
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentIntelligentScheduleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 8 slots: the root plus the seven ids in sViewsWithIds. Changing the id
        // table means changing this count and the casts below together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private FragmentIntelligentScheduleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes a local field count of 0 because no observable value of the view model is
        // watched.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (com.dallatia.camviewplus.customwidget.schedulesview.RSSpinner) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            , (com.dallatia.camviewplus.customwidget.schedulesview.ScrollSchedulesView) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[7]
            );
        ((View) bindings[0]).setTag(null);
        // Attaches this binding to the root view, so a later binding lookup on that view returns
        // this object.
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any flag is set. The field starts at -1 and invalidateAll leaves 0x2, so this
     * stays true until executeBindings has run once.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 29 is accepted. Every other id returns false and the value is dropped.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 29 is the variable id of viewModel.
        if (29 == variableId) {
            setViewModel((IntelligentScheduleViewModel) variable);
            return true;
        }
        return false;
    }

    /**
     * Stores the reference only. No flag is set and no rebind is requested, since no expression in
     * the layout reads the view model.
     */
    @Override
    public void setViewModel(@Nullable IntelligentScheduleViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    /**
     * No observable field is registered, so every change notification is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flags; with no expressions there is nothing to write into the views.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
