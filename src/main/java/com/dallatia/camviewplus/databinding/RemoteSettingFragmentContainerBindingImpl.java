/*
 * Connects the container layout's frame and its included title bar to the typed base, and pushes
 * the title value into the title bar's binding. setTitle and invalidateAll set bits in mDirtyFlags
 * and schedule a pass. executeBindings reads and clears those bits under the lock and forwards the
 * title when its bit or the full-rebind bit is set. It then runs the title bar's own pending
 * bindings. Invalidation, pending checks and the lifecycle owner are all passed down to the nested
 * binding.
 */
package com.dallatia.camviewplus.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.remotesetting.dialog.RemoteSettingBase;

/**
 * Hands the title to the included title bar; the fragment container binds nothing.
 */
public class RemoteSettingFragmentContainerBindingImpl extends RemoteSettingFragmentContainerBinding {

    /**
     * Tells mapBindings which layouts are included under which parent slot, so it can build the
     * nested binding.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; its include of layout_remote_title lands in slot 1.
        sIncludes = new IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"layout_remote_title"},
            new int[] {1},
            new int[] {R.layout.layout_remote_title});
        // frame_layout takes slot 2, after the include's slot 1, which gives 3 slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frame_layout, 2);
    }
    // bits: 0x1 titleLayout, 0x2 title, 0x4 full rebind
    private long mDirtyFlags = -1L;

    public RemoteSettingFragmentContainerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RemoteSettingFragmentContainerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: the nested title binding is the one object this binding may observe, as
        // local field 0.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[2]
            , (LayoutRemoteTitleBinding) bindings[1]
            );
        ((View) bindings[0]).setTag(null);
        // Makes this binding the title bar's container, so the title bar's rebind requests go
        // through this binding.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        // Sets the word to 0x4, invalidates the title bar and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 forces a full pass; the 0x6 test in executeBindings counts it, so the title
                // is pushed even when 0x2 is clear.
                mDirtyFlags = 0x4L;
        }
        // Without this, the title bar's own bound values would stay as they were.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this word is nonzero or if the title bar still has work of its own.
        return titleLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 25 is the variable id of title.
        if (25 == variableId) {
            setTitle((RemoteSettingBase) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setTitle(@Nullable RemoteSettingBase Title) {
        this.mTitle = Title;
        synchronized(this) {
            // OR keeps bits already pending. For example, 0x4 from construction plus 0x2 gives
            // 0x6.
            mDirtyFlags |= 0x2L;
        }
        // Tells callbacks registered on this binding that property 25 changed.
        notifyPropertyChanged(25);
        // Schedules executeBindings, which passes the new title on.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title bar gets the same owner, so anything it observes follows the page's lifecycle.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Records a change only when local field 0 (the title bar) reports field id 0, as bit 0x1;
        // other ids are ignored.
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Worked case: 0x1 alone gives 0x1 & 0x6 = 0, so the title is not pushed again; 0x2, 0x4
        // or 0x6 give a nonzero result and it is.
        if ((dirtyFlags & 0x6L) != 0) {
            // Passes the stored title, which may be null, to the title bar through setTitleVm.
            titleLayout.setTitleVm(mTitle);
        }
        // Runs after the title is set, so the title bar's pass uses the new value in the same
        // pass.
        executeBindingsOn(titleLayout);
    }
}
