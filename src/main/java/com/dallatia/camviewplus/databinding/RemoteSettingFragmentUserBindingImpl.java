/*
 * Generated binding for the user pages that forwards titleVm into the included title bar and keeps
 * that inner binding in step with its own life cycle. Dirty bit 0x1 marks a change in the title
 * bar's slot, 0x2 a new titleVm and 0x4 a full invalidate. executeBindings pushes titleVm only for
 * the last two, then runs the title bar's own pending bindings on every pass. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each pass through to the title bar as well.
 */
package com.dallatia.camviewplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.dallatia.camviewplus.remotesetting.dialog.RemoteSettingBase;

/**
 * Binds the user pages' title bar to titleVm.
 */
public class RemoteSettingFragmentUserBindingImpl extends RemoteSettingFragmentUserBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for all four slots; only the root at index 0 contains an include, the
        // layout_remote_title placed in slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"layout_remote_title"},
            new int[] {1},
            new int[] {com.dallatia.camviewplus.R.layout.layout_remote_title});
        // The list and the rule text take slots 2 and 3, after the include in slot 1.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.user_recycler_view, 2);
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.tv_password_rule, 3);
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    public RemoteSettingFragmentUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RemoteSettingFragmentUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the title bar.
        super(bindingComponent, root, 1
            , (com.dallatia.camviewplus.databinding.LayoutRemoteTitleBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        // Makes this binding the title bar's container, so the title bar's rebind requests are
        // routed through this one.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Also invalidates the title bar, so a full pass redraws it even if its own state did not
        // change.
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
        // Reports work pending in the title bar even when this binding's own flags are clear.
        return titleLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 26 is the variable id of titleVm.
        if (26 == variableId) {
            setTitleVm((RemoteSettingBase) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setTitleVm(@Nullable RemoteSettingBase TitleVm) {
        this.mTitleVm = TitleVm;
        synchronized(this) {
            // Sets 0x2 so that the next pass forwards the new value to the title bar.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Lets the LiveData read in the title bar's expressions be observed under the same owner.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the title bar, is watched, and bit 0x1 records its change.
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
        // 0x6 covers a new titleVm (0x2) and a full invalidate (0x4); flags of 0x1 alone skip the
        // setter, since titleVm has not changed.
        if ((dirtyFlags & 0x6L) != 0) {
            this.titleLayout.setTitleVm(mTitleVm);
        }
        // Runs the title bar's pending bindings after it has been given titleVm, so it binds the
        // current value.
        executeBindingsOn(titleLayout);
    }
}
