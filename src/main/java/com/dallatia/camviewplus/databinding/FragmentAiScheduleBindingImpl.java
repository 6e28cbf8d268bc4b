/*
 * Builds the AI schedule binding. It finds nine views through a table of view ids, hands them to
 * the typed fields of FragmentAiScheduleBinding and keeps the view model that callers set. A long
 * bit mask records pending work: setViewModel ORs in 0x1, invalidateAll replaces the mask with
 * 0x2, and executeBindings clears it without writing to any view. After construction, every access
 * to the mask is inside a block synchronized on the binding, so a model set on one thread and a
 * rebind pass on another see the same value.
 */
package com.dallatia.camviewplus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dallatia.camviewplus.remotesetting.nat.sub.ai.setup.AiScheduleViewModel;

/**
 * The layout binds no expression: it exposes its views and holds the view model.
 */
public class FragmentAiScheduleBindingImpl extends FragmentAiScheduleBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. The private constructor
     * reads slots 1 to 9 by these numbers.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.schedule_view, 1);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.channel_spinner, 2);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.tab_layout, 3);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.schedule_switch, 4);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.schedule_switch_layout, 5);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.copy_button, 6);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.back_button, 7);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.refresh_button, 8);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.save_button, 9);
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    public FragmentAiScheduleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 10 slots: slot 0 holds the view whose layout tag is cleared below, and slots 1
        // to 9 hold the views found through sViewsWithIds. The null means no included layouts are
        // bound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private FragmentAiScheduleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, since nothing observable is watched. If a view at one of these
        // ids has a different type, its cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (com.dallatia.camviewplus.customwidget.schedulesview.ScrollMutexTypeSchedulesView) bindings[1]
            , (com.dallatia.camviewplus.customwidget.schedulesview.RSSpinner) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (android.widget.CompoundButton) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            );
        ((View) bindings[0]).setTag(null);
        // The layout tag is cleared first so that setRootTag can put this binding on the root
        // view, where a later bind of that view can find it.
        setRootTag(root);
        // Makes the first rebind pass run even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so a pending 0x1 becomes 0x2; either way the mask is
                // nonzero and a rebind is due.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means setViewModel or invalidateAll has run since the last executeBindings.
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
            // A variable of any other type makes this cast throw ClassCastException; null passes
            // and clears the stored model.
            setViewModel((AiScheduleViewModel) variable);
            return true;
        }
        // False tells the caller that this layout has no variable with that id.
        return false;
    }

    @Override
    public void setViewModel(@Nullable AiScheduleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The OR keeps a 0x2 that invalidateAll left pending.
            mDirtyFlags |= 0x1L;
        }
        // Callbacks added to this binding with addOnPropertyChangedCallback learn of the new model
        // before the rebind is requested.
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so nothing outside this class can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the mask. No view takes a value from the model, so setting a model
            // changes nothing on screen.
            mDirtyFlags = 0;
        }
    }
}
