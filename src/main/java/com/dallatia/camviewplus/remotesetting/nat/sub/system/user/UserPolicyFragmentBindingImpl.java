/*
 * Binds the user-policy fragment layout to a title object and a UserPolicyViewModel, and routes
 * clicks on four views to that view model. The setters record which inputs changed as bits in
 * mDirtyFlags and request a rebind. executeBindings then reads and clears those bits under the
 * object lock and updates only the affected views. The included title layout is a child binding:
 * invalidation, pending checks, lifecycle owner and execution are all passed on to it. Clicks
 * reach _internalCallbackOnClick through generated listeners, each carrying a source id.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.system.user;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.dallatia.camviewplus.R;

public class UserPolicyFragmentBindingImpl extends UserPolicyFragmentBinding implements com.dallatia.camviewplus.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The root layout has 9 binding slots. The include at index 0 places the
        // layout_remote_title binding into slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_remote_title"},
            new int[] {5},
            new int[] {R.layout.layout_remote_title});
        // These views have ids but no bound expressions; mapBindings places them into slots 6 to 8
        // so the superclass receives them as fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline1, 6);
        sViewsWithIds.put(R.id.line, 7);
        sViewsWithIds.put(R.id.recycler_policy, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each listener forwards to _internalCallbackOnClick with its own source id: mCallback3_bottom
     * uses 1, mCallback2_bottom uses 2, mCallback2 uses 3 and mCallback3 uses 4.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback3_bottom;
    @Nullable
    private final android.view.View.OnClickListener mCallback2_bottom;
    // bits: 0x1 titleLayout, 0x2 title, 0x4 viewModel, 0x8 full rebind
    private long mDirtyFlags = -1L;

    /**
     * Collects the 9 view slots from the inflated root and hands them to the private constructor.
     */
    public UserPolicyFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private UserPolicyFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; local field 0 is the included titleLayout,
        // which onFieldChange handles.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.dallatia.camviewplus.databinding.LayoutRemoteTitleBinding) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the binding tags that the layout processor left on these views stops them from
        // being treated as bound again.
        this.leftImage.setTag(null);
        this.rightImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included title binding as a child so that it is rebound together with this
        // one.
        setContainedBinding(this.titleLayout);
        this.titleText.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.dallatia.camviewplus.generated.callback.OnClickListener(this, 3);
        mCallback3 = new com.dallatia.camviewplus.generated.callback.OnClickListener(this, 4);
        mCallback3_bottom = new com.dallatia.camviewplus.generated.callback.OnClickListener(this, 1);
        mCallback2_bottom = new com.dallatia.camviewplus.generated.callback.OnClickListener(this, 2);
        // This sets the full-rebind bit, so the first executeBindings call attaches the click
        // listeners and pushes the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are overwritten with 0x8 rather than OR'd; a full rebind includes
                // every partial update.
                mDirtyFlags = 0x8L;
        }
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending if any local bit is set or if the included title layout still
            // has work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 25 is the title and 29 is the view model. Any other id returns false so that
        // the caller knows the variable was not taken.
        if (25 == variableId) {
            setTitle((com.dallatia.camviewplus.remotesetting.dialog.RemoteSettingBase) variable);
        }
        else if (29 == variableId) {
            setViewModel((com.dallatia.camviewplus.remotesetting.nat.sub.system.user.UserPolicyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable com.dallatia.camviewplus.remotesetting.dialog.RemoteSettingBase Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Setting the title marks bit 0x2, notifies observers of property 25 and schedules a
            // rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.dallatia.camviewplus.remotesetting.nat.sub.system.user.UserPolicyViewModel ViewModel) {
        // Setting the view model only marks bit 0x4. Clicks read mViewModel when they occur, so no
        // view needs updating.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Without this forwarding, the included title layout would have no lifecycle owner for its
        // own LiveData bindings.
        super.setLifecycleOwner(lifecycleOwner);
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the title layout binding, is observed. A change with field id 0
        // marks bit 0x1 and returns true to ask for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleLayout((com.dallatia.camviewplus.databinding.LayoutRemoteTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleLayout(com.dallatia.camviewplus.databinding.LayoutRemoteTitleBinding TitleLayout, int fieldId) {
        if (fieldId == 0) {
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
            // The flags are copied and cleared under the lock, so setters called during execution
            // are saved for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dallatia.camviewplus.remotesetting.dialog.RemoteSettingBase title = this.mTitle;
        // The mask 0xa is 0x2 | 0x8. The title is pushed when it changes or on a full rebind. For
        // example, a call to setViewModel alone sets 0x4, which matches neither mask.
        if ((dirtyFlags & 0xaL) != 0) {
                titleLayout.setTitleVm(title);
        }
        // The listeners are final, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            this.leftImage.setOnClickListener(mCallback2);
            this.rightImage.setOnClickListener(mCallback3_bottom);
            this.titleText.setOnClickListener(mCallback3);
            this.hintText.setOnClickListener(mCallback2_bottom);
        }
        // Runs the child's pending bindings after this layout's own bindings.
        executeBindingsOn(titleLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Left image (3) and title text (4) clear all permissions; right image (1) and hint text
        // (2) select all. A null view model makes the click do nothing.
        switch(sourceId) {
            case 3: {
                com.dallatia.camviewplus.remotesetting.nat.sub.system.user.UserPolicyViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onCleanAll();
                }
                break;
            }
            case 4: {
                com.dallatia.camviewplus.remotesetting.nat.sub.system.user.UserPolicyViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onCleanAll();
                }
                break;
            }
            case 1: {
                com.dallatia.camviewplus.remotesetting.nat.sub.system.user.UserPolicyViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSelectAll();
                }
                break;
            }
            case 2: {
                com.dallatia.camviewplus.remotesetting.nat.sub.system.user.UserPolicyViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSelectAll();
                }
                break;
            }
        }
    }

}
