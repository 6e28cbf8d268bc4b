/*
 * Generated binding that keeps the three views of one schedule tab in step with its
 * ScheduleTabViewModel. Two LiveData slots are watched: a change in slot 0 or slot 1 sets dirty
 * bit 0x1 or 0x2, a new view model sets 0x4 and a full invalidate sets 0x8. executeBindings uses
 * these bits to choose which views to refresh, so a LiveData change redraws only the parts that
 * read it. The type colour, its visibility and the name are read through plain getters and refresh
 * only on bits 0x4 or 0x8.
 */
package com.dallatia.camviewplus.databinding;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.ScheduleTabViewModel;

/**
 * Binds a schedule tab to its ScheduleTabViewModel: the background to tabBackGroundColor, the
 * colour mark to the type colour (shown when showTypeColor), the name to the type's name, in bold
 * while the tab is selected.
 */
public class RemoteSettingSchedulesTabViewBindingImpl extends RemoteSettingSchedulesTabViewBinding {

    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * The colour mark, in slot 1; it and the name view are held here because the base class
     * exposes no field for them.
     */
    @NonNull
    private final View mboundView1;
    @NonNull
    private final TextView mboundView2;
    // dirty flag
    private long mDirtyFlags = -1L;

    public RemoteSettingSchedulesTabViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, for the root and the two child views, with no includes and no id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }
    private RemoteSettingSchedulesTabViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // slot 0 watches viewModel.isTabSelected, slot 1 watches viewModel.tabBackGroundColor.
        super(bindingComponent, root, 2);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidate bit, which all three masks in executeBindings
                // include.
                mDirtyFlags = 0x8L;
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
            setViewModel((ScheduleTabViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ScheduleTabViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in all three masks, so a new view model refreshes every view.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets dirty bit 1 << n; only a whole change (fieldId 0) counts.
        if (fieldId == 0) {
            synchronized(this) {
                    // Slot 0 gives 0x1 and slot 1 gives 0x2, the bits tested by the masks 0xd and
                    // 0xe.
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
        ScheduleTabViewModel viewModel = mViewModel;
        // 0xd = 0x1 | 0x4 | 0x8. For example, when isTabSelected changes to true the flags become
        // 0x1, this block sets bold, and since 0x1 & 0xe is 0 the background is left alone.
        if ((dirtyFlags & 0xdL) != 0) {
            MutableLiveData<Boolean> viewModelIsTabSelected = viewModel == null ? null : viewModel.getIsTabSelected();
            // Moves slot 0's observer to the current LiveData, or drops it when there is none.
            updateLiveDataRegistration(0, viewModelIsTabSelected);
            // A null LiveData or a null value counts as not selected and gives the normal
            // typeface.
            boolean selected = viewModelIsTabSelected != null && Boolean.TRUE.equals(viewModelIsTabSelected.getValue());
            this.mboundView2.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            MutableLiveData<Integer> viewModelTabBackGroundColor = viewModel == null ? null : viewModel.getTabBackGroundColor();
            // Slot 1 is re-pointed the same way, so later colour changes arrive as bit 0x2.
            updateLiveDataRegistration(1, viewModelTabBackGroundColor);
            // With no value, the background keeps what it had; the value is a colour resource id
            // that getColor resolves.
            if (viewModelTabBackGroundColor != null && viewModelTabBackGroundColor.getValue() != null) {
                this.mboundView0.setBackgroundColor(ContextCompat.getColor(getRoot().getContext(), viewModelTabBackGroundColor.getValue()));
            }
        }
        // 0xc = 0x4 | 0x8; with a null view model these three views keep their previous state.
        if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
            // getTypeColor is also passed to getColor as a resource id.
            this.mboundView1.setBackgroundColor(ContextCompat.getColor(getRoot().getContext(), viewModel.getTypeColor()));
            this.mboundView1.setVisibility(viewModel.isShowTypeColor() ? View.VISIBLE : View.GONE);
            TextViewBindingAdapter.setText(this.mboundView2, viewModel.getSubTypeName());
        }
    }
}
