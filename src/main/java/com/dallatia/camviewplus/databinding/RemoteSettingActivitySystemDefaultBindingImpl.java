/*
 * Wires the restore-defaults screen and its included title bar. Setting titleVm, click or state
 * puts bit 2, 3 or 4 into mDirtyFlags, and a full refresh sets bit 5. executeBindings clears the
 * mask, then re-observes selectAllState, passes titleVm to the child binding and attaches the
 * click listener, each only when its mask matches. The child binding is invalidated, checked for
 * pending work, given the lifecycle owner and executed together with this one, so the two stay in
 * step.
 */
package com.dallatia.camviewplus.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.dallatia.camviewplus.remotesetting.dialog.RemoteSettingBase;
import com.dallatia.camviewplus.remotesetting.nat.sub.system.maintenance.LoadDefaultViewModel;

/**
 * Binds the restore-defaults screen: the title bar to titleVm, the select-all row's click to
 * click, and its tick to state.selectAllState.
 */
public class RemoteSettingActivitySystemDefaultBindingImpl extends RemoteSettingActivitySystemDefaultBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are five binding slots. The root at index 0 includes layout_remote_title, and that
        // layout's binding lands in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0,
            new String[] {"layout_remote_title"},
            new int[] {3},
            new int[] {com.dallatia.camviewplus.R.layout.layout_remote_title});
        sViewsWithIds = new android.util.SparseIntArray();
        // recycler_view has no binding expression, but it is looked up by id into slot 4 so the
        // base class can expose it.
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.recycler_view, 4);
    }
    // views
    @NonNull
    private final android.view.View mboundView2;
    // dirty flag
    private long mDirtyFlags = -1L;

    public RemoteSettingActivitySystemDefaultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RemoteSettingActivitySystemDefaultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is state.selectAllState, 1 the title bar.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.dallatia.camviewplus.databinding.LayoutRemoteTitleBinding) bindings[3]
            );
        ((View) bindings[0]).setTag(null);
        this.layoutSelectAll.setTag(null);
        // Slot 2 is the view whose selected state shows the select-all tick.
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        // Makes this binding the child's container, so the child's rebind requests are routed
        // through this one.
        setContainedBinding(this.titleLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // The child also gets a full refresh, so both layouts are rewritten on the next pass.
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
        // Pending work in the child counts as pending here, since the child's bindings run inside
        // this executeBindings.
        return titleLayout.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 26 is the variable id of titleVm, 5 of click and 24 of state.
        if (26 == variableId) {
            setTitleVm((RemoteSettingBase) variable);
        } else if (5 == variableId) {
            setClick((View.OnClickListener) variable);
        } else if (24 == variableId) {
            setState((LoadDefaultViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setTitleVm(@Nullable RemoteSettingBase TitleVm) {
        this.mTitleVm = TitleVm;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setClick(@Nullable View.OnClickListener Click) {
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setState(@Nullable LoadDefaultViewModel State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on gives the child the same lifecycle as this binding.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot n sets dirty bit 1 << n; only a whole change (fieldId 0) counts.
        if (fieldId == 0 && (localFieldId == 0 || localFieldId == 1)) {
            synchronized(this) {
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
        RemoteSettingBase titleVm = mTitleVm;
        View.OnClickListener click = mClick;
        LoadDefaultViewModel state = mState;
        boolean stateSelectAllStateGet = false;

        // 0x31 is bits 0, 4 and 5. For example, setState sets 0x10, which matches 0x31 but not
        // 0x24 or 0x28. Only the tick is re-read, and the title model and click listener are left
        // as they are.
        if ((dirtyFlags & 0x31L) != 0) {
            MutableLiveData<Boolean> stateSelectAllState = state == null ? null : state.selectAllState;
            updateLiveDataRegistration(0, stateSelectAllState);
            if (stateSelectAllState != null) {
                // A missing state, LiveData or value all leave the tick unselected.
                stateSelectAllStateGet = Boolean.TRUE.equals(stateSelectAllState.getValue());
            }
            this.mboundView2.setSelected(stateSelectAllStateGet);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.titleLayout.setTitleVm(titleVm);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.layoutSelectAll.setOnClickListener(click);
        }
        // Runs the child's own pending bindings after it has received titleVm, so the title bar
        // shows the new model in the same pass.
        executeBindingsOn(titleLayout);
    }
}
