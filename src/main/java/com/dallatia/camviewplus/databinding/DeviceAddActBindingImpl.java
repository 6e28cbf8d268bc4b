/*
 * Binds the device add/edit screen to a DeviceAddViewModel: view-model values are copied into the
 * views, and text and click events are sent back to it. Setting the view model or invalidating
 * marks bits in mDirtyFlags, and any observed field that reports a change marks its own bit.
 * requestRebind later runs executeBindings, which reads and clears those bits and refreshes only
 * the views whose masks match. The password, address and user-name fields are two-way: their
 * inverse listeners write edited text back through the view model's setters. The clickable views
 * all share one dispatcher, which chooses a view-model action by source id.
 */
package com.dallatia.camviewplus.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.dallatia.camviewplus.base.binding.TextColorUtil;
import com.dallatia.camviewplus.deviceedit.DeviceAddViewModel;
import com.dallatia.camviewplus.model.data.RSDevice;

/**
 * Implementing the callback Listener lets each click wrapper built in the constructor call back
 * into _internalCallbackOnClick with its own source id.
 */
public class DeviceAddActBindingImpl extends DeviceAddActBinding implements com.dallatia.camviewplus.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The binding array has 13 slots, and mapBindings fills it from the layout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // The root at index 0 holds the included toolbar_layout, which goes into slot 11 as a
        // nested binding.
        sIncludes.setIncludes(0, 
            new String[] {"toolbar_layout"},
            new int[] {11},
            new int[] {com.dallatia.camviewplus.R.layout.toolbar_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        // tv_id_text has an id but no expressions; it only needs its slot, 12, so the base class
        // can expose it.
        sViewsWithIds.put(com.dallatia.camviewplus.R.id.tv_id_text, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    private AfterTextChangedImpl mViewmodelAfterPortTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    // Inverse Binding Event Handlers
    private InverseBindingListener passwordViewandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // passwordView text -> viewmodel.password
            String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordView);
            // mViewmodel is read once into a local, so the null check and the setter call see the
            // same instance even if setViewmodel runs in between.
            DeviceAddViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                viewmodel.setPassword(callbackArg_0);
            }
        }
    };
    /**
     * Two-way path for the presenter field. Each edit writes the current text into the view
     * model's address.
     */
    private InverseBindingListener presenterandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // presenter text -> viewmodel.address
            String callbackArg_0 = TextViewBindingAdapter.getTextString(presenter);
            DeviceAddViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                viewmodel.setAddress(callbackArg_0);
            }
        }
    };
    /**
     * Two-way path for the presenterName field. Each edit writes the current text into the view
     * model's user name.
     */
    private InverseBindingListener presenterNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // presenterName text -> viewmodel.userName
            String callbackArg_0 = TextViewBindingAdapter.getTextString(presenterName);
            DeviceAddViewModel viewmodel = mViewmodel;
            if (viewmodel != null) {
                viewmodel.setUserName(callbackArg_0);
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = -1L;

    public DeviceAddActBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns the 13-slot array that the private
        // constructor casts into typed view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DeviceAddActBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 here is the number of observable slots, 0 to 8. updateRegistration uses these
        // slots, and onFieldChange dispatches on them.
        super(bindingComponent, root, 9
            , (com.dallatia.camviewplus.customwidget.PasswordView) bindings[7]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.dallatia.camviewplus.databinding.ToolbarLayoutBinding) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            );
        // The tags used to find views while mapping are cleared, so that the views carry no
        // binding markers afterwards.
        this.passwordView.setTag(null);
        this.presenter.setTag(null);
        this.presenterAddress.setTag(null);
        this.presenterName.setTag(null);
        this.primaryImage.setTag(null);
        this.secondaryImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the toolbar as a child binding, so its change notifications arrive as local
        // field 1.
        setContainedBinding(this.toolbarLayout);
        this.saveText.setTag(null);
        this.cancelText.setTag(null);
        this.deleteText.setTag(null);
        this.confirmText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.dallatia.camviewplus.generated.callback.OnClickListener(this, 1);
        // Source ids map clicks to actions: 1 is the alarm tip, 2 the port tip, 3 save, 4 password
        // change and 5 Wi-Fi reset. The field names do not follow the ids, so match them by the
        // number passed here.
        mCallback13 = new com.dallatia.camviewplus.generated.callback.OnClickListener(this, 5);
        mCallback12 = new com.dallatia.camviewplus.generated.callback.OnClickListener(this, 2);
        mCallback9 = new com.dallatia.camviewplus.generated.callback.OnClickListener(this, 3);
        mCallback10 = new com.dallatia.camviewplus.generated.callback.OnClickListener(this, 4);
        // Bit 0x400 is set here, so the first executeBindings pass fills every view and installs
        // all listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than ORed. Since 0x400 is part of every refresh
                // mask, every block runs on the next pass anyway.
                mDirtyFlags = 0x400L;
        }
        // The toolbar has its own flags, so it has to be invalidated separately for a full refresh
        // to include it.
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the nested toolbar also counts as pending here, even when this binding's
        // own flags are zero.
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 30 is accepted; it routes to setViewmodel. Any other id returns false,
        // so callers can tell that the variable does not belong to this layout.
        if (30 == variableId) {
            setViewmodel((com.dallatia.camviewplus.deviceedit.DeviceAddViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable com.dallatia.camviewplus.deviceedit.DeviceAddViewModel Viewmodel) {
        // The field is stored before the flag is raised, so a rebind triggered afterwards reads
        // the new view model.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x200 appears in every view-model mask (0x6xx), so replacing the view model
            // refreshes all dependent views.
            mDirtyFlags |= 0x200L;
        }
        // Observers of this binding are notified under the same id that setVariable accepts.
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is forwarded so the included toolbar observes with the same lifecycle as this
        // layout.
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls in executeBindings: 0 isInternalIp,
        // 1 toolbar, 2 portTipText, 3 isConnectedAdmin, 4 passwordChanged, 5 isLimitedAccess, 6
        // rsDevice, 7 portEnabled, 8 portText. The handler method names do not always match the
        // field in their slot.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelShowAlarmTips((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeToolbarLayout((com.dallatia.camviewplus.databinding.ToolbarLayoutBinding) object, fieldId);
            case 2 :
                return onChangeViewmodelObservePortTip((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewmodelIsModifyPswEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewmodelIsSaveEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewmodelIsResetWIFIEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewmodelRsDevice((com.dallatia.camviewplus.model.data.RSDevice) object, fieldId);
            case 7 :
                return onChangeViewmodelIsBasconApp((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewmodelObservePort((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelShowAlarmTips(androidx.databinding.ObservableBoolean ViewmodelShowAlarmTips, int fieldId) {
        // Field id 0 is the whole-object change that ObservableBoolean and ObservableField send on
        // set. Returning true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarLayout(com.dallatia.camviewplus.databinding.ToolbarLayoutBinding ToolbarLayout, int fieldId) {
        // Only whole-binding changes from the toolbar are recorded, in bit 0x2. No refresh block
        // here tests that bit; the toolbar refreshes itself through executeBindingsOn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelObservePortTip(androidx.databinding.ObservableField<java.lang.String> ViewmodelObservePortTip, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsModifyPswEnable(androidx.databinding.ObservableBoolean ViewmodelIsModifyPswEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsSaveEnable(androidx.databinding.ObservableBoolean ViewmodelIsSaveEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsResetWIFIEnable(androidx.databinding.ObservableBoolean ViewmodelIsResetWIFIEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object change of the device is tracked. A change to a single property of the
     * device returns false, so it causes no refresh.
     */
    private boolean onChangeViewmodelRsDevice(com.dallatia.camviewplus.model.data.RSDevice ViewmodelRsDevice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsBasconApp(androidx.databinding.ObservableBoolean ViewmodelIsBasconApp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelObservePort(androidx.databinding.ObservableField<java.lang.String> ViewmodelObservePort, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock. A change that arrives while the views are
        // being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DeviceAddViewModel viewmodel = mViewmodel;
        // These defaults are what the views receive when the view model or one of its fields is
        // null: empty text, false flags, and visibility 0, which equals View.VISIBLE.
        int viewmodelIsInternalIpViewVISIBLEViewGONE = 0;
        String viewmodelPassword = null;
        String viewmodelAddress = null;
        String viewmodelUserName = null;
        AfterTextChangedImpl viewmodelAfterPortTextChanged = null;
        String viewmodelPortTipTextGet = null;
        boolean viewmodelIsConnectedAdminGet = false;
        int viewmodelIsConnectedAdminTextColor = 0;
        Drawable viewmodelIsConnectedAdminDrawable = null;
        boolean viewmodelPasswordChangedGet = false;
        int viewmodelPasswordChangedTextColor = 0;
        Drawable viewmodelPasswordChangedDrawable = null;
        boolean viewmodelIsLimitedAccessGet = false;
        int viewmodelIsLimitedAccessTextColor = 0;
        Drawable viewmodelIsLimitedAccessDrawable = null;
        int viewmodelRsDeviceIsSupportChangeDevPswViewVISIBLEViewGONE = 0;
        int viewmodelRsDeviceIsStationDeviceViewVISIBLEViewGONE = 0;
        int viewmodelPortEnabledViewVISIBLEViewGONE = 0;
        String viewmodelPortTextGet = null;

        // 0x7fd is every bit from 0x1 to 0x400 except the toolbar's 0x2. Each inner block tests
        // its own field bit together with 0x200 (view model set) and 0x400 (invalidate all).
        if ((dirtyFlags & 0x7fdL) != 0) {
            if ((dirtyFlags & 0x601L) != 0) {
                ObservableBoolean viewmodelIsInternalIp = null;
                if (viewmodel != null) {
                    // read viewmodel.isInternalIp
                    viewmodelIsInternalIp = viewmodel.isInternalIp;
                }
                // Re-registering on each pass moves the slot-0 observer to the current view
                // model's isInternalIp, and passing null drops the old observer.
                updateRegistration(0, viewmodelIsInternalIp);

                boolean viewmodelIsInternalIpGet = false;
                if (viewmodelIsInternalIp != null) {
                    // read viewmodel.isInternalIp.get()
                    viewmodelIsInternalIpGet = viewmodelIsInternalIp.get();
                }
                if((dirtyFlags & 0x601L) != 0) {
                    if(viewmodelIsInternalIpGet) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }

                // read viewmodel.isInternalIp.get() ? View.VISIBLE : View.GONE
                viewmodelIsInternalIpViewVISIBLEViewGONE = ((viewmodelIsInternalIpGet) ? (View.VISIBLE) : (View.GONE));
            }
            // The password, address, user name and the port watcher are read only when the view
            // model is replaced or everything is invalidated. These getters are not observed, so
            // later changes to them reach the views only through the next full refresh.
            if ((dirtyFlags & 0x600L) != 0) {

                    if (viewmodel != null) {
                        // read viewmodel.password
                        viewmodelPassword = viewmodel.getPassword();
                        // read viewmodel.address
                        viewmodelAddress = viewmodel.getAddress();
                        // read viewmodel.userName
                        viewmodelUserName = viewmodel.getUserName();

                        // read viewmodel::afterPortTextChanged
                        if (mViewmodelAfterPortTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged == null) {
                            // viewmodel::afterPortTextChanged
                            mViewmodelAfterPortTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged = new AfterTextChangedImpl();
                        }
                        // The same AfterTextChangedImpl instance is reused and pointed at the
                        // current view model. setValue returns null when the view model is null,
                        // and then no after-text callback is installed.
                        viewmodelAfterPortTextChanged = mViewmodelAfterPortTextChangedAndroidxDatabindingAdaptersTextViewBindingAdapterAfterTextChanged.setValue(viewmodel);
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {
                    ObservableField<String> viewmodelObservePortTip = null;

                    if (viewmodel != null) {
                        // read viewmodel.observePortTip
                        viewmodelObservePortTip = viewmodel.portTipText;
                    }
                    // Slot 2 tracks the view model's portTipText, so a new tip text sets bit 0x4
                    // and rebinds only cancelText.
                    updateRegistration(2, viewmodelObservePortTip);


                    if (viewmodelObservePortTip != null) {
                        // read viewmodel.observePortTip.get()
                        viewmodelPortTipTextGet = viewmodelObservePortTip.get();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                    ObservableBoolean viewmodelIsConnectedAdmin = null;

                    if (viewmodel != null) {
                        // read viewmodel.isConnectedAdmin
                        viewmodelIsConnectedAdmin = viewmodel.isConnectedAdmin;
                    }
                    updateRegistration(3, viewmodelIsConnectedAdmin);


                    if (viewmodelIsConnectedAdmin != null) {
                        // read viewmodel.isConnectedAdmin.get()
                        viewmodelIsConnectedAdminGet = viewmodelIsConnectedAdmin.get();
                    }
                if((dirtyFlags & 0x608L) != 0) {
                    if(viewmodelIsConnectedAdminGet) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                    }
                }

                    // The enabled state picks textColorInColorView, and the disabled state picks
                    // textColor. The same rule is repeated for deleteText and confirmText.
                    viewmodelIsConnectedAdminTextColor = ((viewmodelIsConnectedAdminGet) ? (getColorFromResource(saveText, com.dallatia.camviewplus.R.color.textColorInColorView)) : (getColorFromResource(saveText, com.dallatia.camviewplus.R.color.textColor)));
                    // Enabled uses the shape_dev_save background, and disabled uses
                    // shape_dev_save_disable.
                    viewmodelIsConnectedAdminDrawable = ((viewmodelIsConnectedAdminGet) ? (AppCompatResources.getDrawable(saveText.getContext(), com.dallatia.camviewplus.R.drawable.shape_dev_save)) : (AppCompatResources.getDrawable(saveText.getContext(), com.dallatia.camviewplus.R.drawable.shape_dev_save_disable)));
                }
            if ((dirtyFlags & 0x610L) != 0) {
                    ObservableBoolean viewmodelPasswordChanged = null;

                    if (viewmodel != null) {
                        // read viewmodel.passwordChanged
                        viewmodelPasswordChanged = viewmodel.passwordChanged;
                    }
                    updateRegistration(4, viewmodelPasswordChanged);


                    if (viewmodelPasswordChanged != null) {
                        // read viewmodel.passwordChanged.get()
                        viewmodelPasswordChangedGet = viewmodelPasswordChanged.get();
                    }
                if((dirtyFlags & 0x610L) != 0) {
                    if(viewmodelPasswordChangedGet) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x800000L;
                    }
                }

                    viewmodelPasswordChangedDrawable = ((viewmodelPasswordChangedGet) ? (AppCompatResources.getDrawable(confirmText.getContext(), com.dallatia.camviewplus.R.drawable.shape_dev_save)) : (AppCompatResources.getDrawable(confirmText.getContext(), com.dallatia.camviewplus.R.drawable.shape_dev_save_disable)));
                    // The color resource is chosen first and resolved once, which gives the same
                    // result as the branch-per-call form used for the other two buttons.
                    viewmodelPasswordChangedTextColor = getColorFromResource(confirmText, ((viewmodelPasswordChangedGet) ? (com.dallatia.camviewplus.R.color.textColorInColorView) : (com.dallatia.camviewplus.R.color.textColor)));
            }
            if ((dirtyFlags & 0x620L) != 0) {
                    ObservableBoolean viewmodelIsLimitedAccess = null;

                    if (viewmodel != null) {
                        // read viewmodel.isLimitedAccess
                        viewmodelIsLimitedAccess = viewmodel.isLimitedAccess;
                    }
                    updateRegistration(5, viewmodelIsLimitedAccess);


                    if (viewmodelIsLimitedAccess != null) {
                        // read viewmodel.isLimitedAccess.get()
                        viewmodelIsLimitedAccessGet = viewmodelIsLimitedAccess.get();
                    }
                if((dirtyFlags & 0x620L) != 0) {
                    if(viewmodelIsLimitedAccessGet) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x80000L;
                    }
                }

                    viewmodelIsLimitedAccessDrawable = ((viewmodelIsLimitedAccessGet) ? (AppCompatResources.getDrawable(deleteText.getContext(), com.dallatia.camviewplus.R.drawable.shape_dev_save)) : (AppCompatResources.getDrawable(deleteText.getContext(), com.dallatia.camviewplus.R.drawable.shape_dev_save_disable)));
                    viewmodelIsLimitedAccessTextColor = ((viewmodelIsLimitedAccessGet) ? (getColorFromResource(deleteText, com.dallatia.camviewplus.R.color.textColorInColorView)) : (getColorFromResource(deleteText, com.dallatia.camviewplus.R.color.textColor)));
            }
            if ((dirtyFlags & 0x640L) != 0) {
                    RSDevice viewmodelRsDevice = null;
                    boolean viewmodelRsDeviceIsSupportChangeDevPsw = false;
                    boolean viewmodelRsDeviceIsStationDevice = false;

                    if (viewmodel != null) {
                        // read viewmodel.rsDevice
                        viewmodelRsDevice = viewmodel.getRsDevice();
                    }
                    // The device is observed as a whole. Replacing it or notifying field 0
                    // re-evaluates both of its visibility flags.
                    updateRegistration(6, viewmodelRsDevice);


                    // With no device, both flags stay false, so saveText and deleteText become
                    // GONE.
                    if (viewmodelRsDevice != null) {
                        // read viewmodel.rsDevice.isSupportChangeDevPsw()
                        viewmodelRsDeviceIsSupportChangeDevPsw = viewmodelRsDevice.isSupportChangeDevPsw();
                        // read viewmodel.rsDevice.isStationDevice()
                        viewmodelRsDeviceIsStationDevice = viewmodelRsDevice.isStationDevice();
                    }


                    if((dirtyFlags & 0x640L) != 0) {
                        if(viewmodelRsDeviceIsSupportChangeDevPsw) {
                                dirtyFlags |= 0x40000000L;
                        }
                        else {
                                dirtyFlags |= 0x20000000L;
                        }
                    }
                    if((dirtyFlags & 0x640L) != 0) {
                        if(viewmodelRsDeviceIsStationDevice) {
                                dirtyFlags |= 0x10000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000L;
                        }
                    }


                    // read viewmodel.rsDevice.isSupportChangeDevPsw() ? View.VISIBLE : View.GONE
                    viewmodelRsDeviceIsSupportChangeDevPswViewVISIBLEViewGONE = ((viewmodelRsDeviceIsSupportChangeDevPsw) ? (View.VISIBLE) : (View.GONE));
                    // read viewmodel.rsDevice.isStationDevice() ? View.VISIBLE : View.GONE
                    viewmodelRsDeviceIsStationDeviceViewVISIBLEViewGONE = ((viewmodelRsDeviceIsStationDevice) ? (View.VISIBLE) : (View.GONE));
            }
            // The port flag is inverted: portEnabled true gives primaryImage GONE, and false or a
            // missing view model gives VISIBLE.
            if ((dirtyFlags & 0x680L) != 0) {
                    ObservableBoolean viewmodelPortEnabled = null;
                    boolean viewmodelPortEnabledGet = false;

                    if (viewmodel != null) {
                        // read viewmodel.portEnabled
                        viewmodelPortEnabled = viewmodel.portEnabled;
                    }
                    updateRegistration(7, viewmodelPortEnabled);


                    if (viewmodelPortEnabled != null) {
                        // read viewmodel.portEnabled.get()
                        viewmodelPortEnabledGet = viewmodelPortEnabled.get();
                    }
                    // the view is shown while the flag is not set
                    boolean notViewmodelPortEnabledGet = !viewmodelPortEnabledGet;
                if((dirtyFlags & 0x680L) != 0) {
                    if(notViewmodelPortEnabledGet) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read !viewmodel.portEnabled.get() ? View.VISIBLE : View.GONE
                    viewmodelPortEnabledViewVISIBLEViewGONE = ((notViewmodelPortEnabledGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x700L) != 0) {
                    ObservableField<String> viewmodelObservePort = null;

                    if (viewmodel != null) {
                        // read viewmodel.observePort
                        viewmodelObservePort = viewmodel.portText;
                    }
                    // Slot 8 tracks portText, which drives the text of presenterAddress.
                    updateRegistration(8, viewmodelObservePort);


                    if (viewmodelObservePort != null) {
                        // read viewmodel.observePort.get()
                        viewmodelPortTextGet = viewmodelObservePort.get();
                    }
            }
        }
        // The first pass runs this block before the 0x400 block, so the initial text writes happen
        // before the inverse listeners exist and are not echoed back into the view model.
        if ((dirtyFlags & 0x600L) != 0) {
                TextViewBindingAdapter.setText(this.passwordView, viewmodelPassword);
                TextViewBindingAdapter.setText(this.presenter, viewmodelAddress);
                // presenterAddress gets only an after-text callback that goes to
                // afterPortTextChanged. Because this block runs before the 0x700 block, the
                // port-text write later in the same pass already passes through this watcher.
                TextViewBindingAdapter.setTextWatcher(this.presenterAddress, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)viewmodelAfterPortTextChanged, (InverseBindingListener)null);
                TextViewBindingAdapter.setText(this.presenterName, viewmodelUserName);
        }
        // The inverse listeners and click handlers never change, so they are installed only on a
        // full invalidate, normally once from the constructor.
        if ((dirtyFlags & 0x400L) != 0) {
                TextViewBindingAdapter.setTextWatcher(this.passwordView, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordViewandroidTextAttrChanged);
                TextViewBindingAdapter.setTextWatcher(this.presenter, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, presenterandroidTextAttrChanged);
                TextViewBindingAdapter.setTextWatcher(this.presenterName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, presenterNameandroidTextAttrChanged);
            // The port-tip image sends id 2 and the alarm-tip image sends id 1. saveText runs the
            // password change (4), deleteText the Wi-Fi reset (5) and confirmText the save (3).
            this.primaryImage.setOnClickListener(mCallback12);
            this.secondaryImage.setOnClickListener(mCallback11);
            this.saveText.setOnClickListener(mCallback10);
            this.deleteText.setOnClickListener(mCallback13);
            this.confirmText.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x700L) != 0) {
                // TextViewBindingAdapter.setText skips the write when the text is unchanged, which
                // keeps the watcher from firing again for the same value.
                TextViewBindingAdapter.setText(this.presenterAddress, viewmodelPortTextGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            this.primaryImage.setVisibility(viewmodelPortEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // secondaryImage is VISIBLE only while isInternalIp is true.
            this.secondaryImage.setVisibility(viewmodelIsInternalIpViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            ViewBindingAdapter.setBackground(this.saveText, viewmodelIsConnectedAdminDrawable);
            // The button's enabled state follows isConnectedAdmin, so clicks on id 4 arrive only
            // while that flag is true.
            this.saveText.setEnabled(viewmodelIsConnectedAdminGet);
            TextColorUtil.setTextColor(this.saveText, viewmodelIsConnectedAdminTextColor);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            // Visibility of these two buttons comes from the device, while their enabled state
            // comes from separate flags. A button can therefore be visible but disabled.
            this.saveText.setVisibility(viewmodelRsDeviceIsSupportChangeDevPswViewVISIBLEViewGONE);
            this.deleteText.setVisibility(viewmodelRsDeviceIsStationDeviceViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            // cancelText shows the port tip text, and shows nothing when the field or the view
            // model is null.
            TextViewBindingAdapter.setText(this.cancelText, viewmodelPortTipTextGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            ViewBindingAdapter.setBackground(this.deleteText, viewmodelIsLimitedAccessDrawable);
            // deleteText, the Wi-Fi reset button, is enabled only while isLimitedAccess is true.
            this.deleteText.setEnabled(viewmodelIsLimitedAccessGet);
            TextColorUtil.setTextColor(this.deleteText, viewmodelIsLimitedAccessTextColor);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            ViewBindingAdapter.setBackground(this.confirmText, viewmodelPasswordChangedDrawable);
            // confirmText, which saves, stays disabled until passwordChanged becomes true.
            this.confirmText.setEnabled(viewmodelPasswordChangedGet);
            TextColorUtil.setTextColor(this.confirmText, viewmodelPasswordChangedTextColor);
        }
        // The nested toolbar binding runs its own pending bindings at the end of this pass.
        executeBindingsOn(toolbarLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewmodel
        com.dallatia.camviewplus.deviceedit.DeviceAddViewModel viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;

        // An unknown source id matches no case and does nothing. Every known case skips its action
        // when no view model is bound.
        switch (sourceId) {
            case 1: {
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {
                    viewmodel.onClickAlarmTip();
                }
                break;
            }
            case 2: {
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {
                    viewmodel.onClickPortTip();
                }
                break;
            }
            case 3: {
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {
                    viewmodel.saveDeviceInfo();
                }
                break;
            }
            case 4: {
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {
                    viewmodel.modifyDevicePsw();
                }
                break;
            }
            case 5: {
                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {
                    viewmodel.resetWIFI();
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class AfterTextChangedImpl implements androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged{
        private com.dallatia.camviewplus.deviceedit.DeviceAddViewModel value;
        /**
         * Returning null for a null view model lets the caller pass "no callback" straight to
         * setTextWatcher.
         */
        public AfterTextChangedImpl setValue(com.dallatia.camviewplus.deviceedit.DeviceAddViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void afterTextChanged(android.text.Editable arg0) { 
            // Forwards every edit of the port field to the view model. It relies on setValue
            // having received a non-null view model, which executeBindings ensures before
            // installing it.
            this.value.afterPortTextChanged(arg0);
        }
    }
}
