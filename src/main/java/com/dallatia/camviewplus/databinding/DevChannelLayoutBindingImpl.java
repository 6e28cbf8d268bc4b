/*
 * Binds the device-channel header and list layout to a LiveViewModel, keeping view visibility, the
 * channel name text and four click actions in step with the model's observable fields. Observable
 * changes arrive through onFieldChange, which sets one bit per source in mDirtyFlags. setViewmodel
 * sets the viewmodel bit, and invalidateAll sets the full-rebind bit. executeBindings later takes
 * and clears those bits, reads only the values whose bits are set, re-registers listeners on the
 * observables it reads, and updates just the affected views. Clicks on the four image views route
 * through _internalCallbackOnClick to whatever viewmodel is current at click time.
 */
package com.dallatia.camviewplus.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.generated.callback.OnClickListener;
import com.dallatia.camviewplus.live.LiveVideoViewViewModel;
import com.dallatia.camviewplus.live.LiveViewModel;
import com.dallatia.camviewplus.utils.config.AppConfig;
import com.dallatia.camviewplus.utils.config.AppFeatures;

/**
 * Implements OnClickListener.Listener so the shared click callbacks can report which of the four
 * views was clicked, by source id.
 */
public class DevChannelLayoutBindingImpl extends DevChannelLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // ll_dev_status gets binding slot 8, the last of the nine slots mapBindings fills; it is
        // passed to the superclass but never bound to data here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_dev_status, 8);
    }
    // views
    @Nullable
    private final View.OnClickListener mCallback16;
    /**
     * The image view in slot 5 has no public field; its click calls closeAllChannel, and it is
     * shown only when AppConfig.features.isCloseAllLiveChannel() is true.
     */
    @NonNull
    private final ImageView mboundView5;
    @Nullable
    private final View.OnClickListener mCallback19;
    @Nullable
    private final View.OnClickListener mCallback17;
    @Nullable
    private final View.OnClickListener mCallback18;
    // dirty flags
    private long mDirtyFlags = -1L;

    public DevChannelLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine view slots, 0 to 8, are collected from the root before the private constructor
        // stores them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DevChannelLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the count of observable slots, matching local field ids 0 to 7 handled in
        // onFieldChange.
        super(bindingComponent, root, 8
            , (ImageView) bindings[6]
            , (ImageView) bindings[4]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[8]
            , (RecyclerView) bindings[7]
            , (RelativeLayout) bindings[0]
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[2]
            );
        // Each bound view's tag is cleared once its reference is held.
        this.ivClose.setTag(null);
        this.ivAi.setTag(null);
        this.ivPlayback.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.recyclerView.setTag(null);
        this.rootLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.tvChannelName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new OnClickListener(this, 4);
        mCallback17 = new OnClickListener(this, 2);
        mCallback18 = new OnClickListener(this, 3);
        mCallback19 = new OnClickListener(this, 1);
        // Sets the full-rebind bit so the first executeBindings pass sets every view and attaches
        // the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x100 is part of every mask tested in
                // executeBindings, so other pending bits would add nothing.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, even a single field change, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 30 is handled; any other id returns false so the caller knows the
        // variable does not belong to this layout.
        if (30 == variableId) {
            setViewmodel((LiveViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(@Nullable LiveViewModel Viewmodel) {
        // Slot 7 listens to the LiveViewModel itself, so its own change notifications reach
        // onChangeViewmodel.
        updateRegistration(7, Viewmodel);
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            // Bit 0x80 is in every viewmodel mask, so a new model refreshes every data-driven
            // view, not just one.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 isCheckSplit, 1 isShowFaceView,
        // 2 isLand, 3 mVideoViewModel, 4 showDevListObservable, 5 isBrandedApp, 6
        // mSelectedChannelDevChName, 7 the viewmodel. Each handler sets bit 1 << slot, and an
        // unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelViewStatusIsCheckSplit((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewmodelViewStatusIsShowFaceView((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewmodelViewStatusIsLand((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewmodelMVideoViewModel((ObservableField<LiveVideoViewViewModel>) object, fieldId);
            case 4 :
                return onChangeViewmodelShowDevListObservable((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewmodelIsBasconApp((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewmodelMVideoViewModelMSelectedChannelDevChName((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewmodel((LiveViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelViewStatusIsCheckSplit(ObservableBoolean ViewmodelViewStatusIsCheckSplit, int fieldId) {
        // Only fieldId 0 marks the bit and reports a change; any other id is ignored. The handlers
        // below follow the same pattern, each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelViewStatusIsShowFaceView(ObservableBoolean ViewmodelViewStatusIsShowFaceView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelViewStatusIsLand(ObservableBoolean ViewmodelViewStatusIsLand, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelMVideoViewModel(ObservableField<LiveVideoViewViewModel> ViewmodelMVideoViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelShowDevListObservable(ObservableBoolean ViewmodelShowDevListObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelIsBasconApp(ObservableBoolean ViewmodelIsBrandedApp, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelMVideoViewModelMSelectedChannelDevChName(ObservableField<String> ViewmodelMVideoViewModelMSelectedChannelDevChName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodel(LiveViewModel Viewmodel, int fieldId) {
        // For the viewmodel too only fieldId 0 counts, so a notification naming any other property
        // id of LiveViewModel does not trigger a rebind here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once so the whole pass uses the same model even if setViewmodel runs
        // meanwhile.
        LiveViewModel viewmodel = mViewmodel;
        int viewmodelVisibleViewAndroidxDatabindingViewDataBindingIfElseViewGONEViewVISIBLE = 0;
        LiveViewModel.ViewStatus viewmodelViewStatus = null;
        ObservableField<LiveVideoViewViewModel> viewmodelMVideoViewModel = null;
        boolean appConfigIsHomeSafeViewApp = false;
        String viewmodelMVideoViewModelMSelectedChannelDevChName = null;
        int viewmodelVisibleViewAndroidxDatabindingViewDataBindingIfElseViewVISIBLEViewGONE2 = 0;
        boolean appIsCloseAllLiveChannel = false;
        ObservableBoolean viewmodelShowDevListObservable = null;
        ObservableBoolean viewmodelViewStatusIsCheckSplit = null;
        int viewmodelVisibleViewAndroidxDatabindingViewDataBindingIfElseViewGONEViewVISIBLE2 = 0;
        ObservableBoolean viewmodelViewStatusIsLand = null;
        int appIsCloseAllLiveChannelViewGONEViewVISIBLE = 0;
        ObservableField<String> viewmodelMVideoViewModelMSelectedChannelDevChName3 = null;
        boolean appIsHomeSafeViewApp = false;
        ObservableBoolean viewmodelViewStatusIsShowFaceView = null;
        boolean viewStatusIsShowFaceView = false;
        int viewmodelStatusIsShowFaceViewViewAndroidxDatabindingViewDataBindingIfElseViewVISIBLEViewGONE = 0;
        int viewmodelShowDevListObservableViewGONEViewVISIBLE2 = 0;
        boolean viewmodelShowDevListObservable2 = false;
        boolean viewmodelViewStatusIsCheckSplitGet = false;
        boolean viewmodelViewStatusIsLandGet = false;
        LiveVideoViewViewModel viewmodelMVideoViewModel2 = null;
        ObservableBoolean viewmodelIsBrandedApp2 = null;
        boolean viewmodelIsBrandedApp2Get = false;

        // The close-all visibility depends only on global AppConfig, so it is computed only on a
        // full rebind; a later change to AppConfig.features shows up after the next invalidateAll.
        // A null features object counts as false, giving GONE.
        if ((dirtyFlags & 0x100L) != 0) {

                // read AppConfig.features.isCloseAllLiveChannel()
                AppFeatures appConfigFeatures = AppConfig.features;
                if (appConfigFeatures != null) {
                    appIsCloseAllLiveChannel = appConfigFeatures.isCloseAllLiveChannel();
                }
            if((dirtyFlags & 0x100L) != 0) {
                if(appIsCloseAllLiveChannel) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }


            // read AppConfig.features.isCloseAllLiveChannel() ? View.VISIBLE : View.GONE
            appIsCloseAllLiveChannelViewGONEViewVISIBLE = ((appIsCloseAllLiveChannel) ? (View.VISIBLE) : (View.GONE));
        }

        // 0x1ff covers the nine change bits. Each inner mask combines 0x100 (full rebind) and 0x80
        // (new viewmodel) with the bits of the observables it reads, e.g. 0x185 = 0x100 | 0x80 |
        // 0x4 (isLand) | 0x1 (isCheckSplit).
        if ((dirtyFlags & 0x1ffL) != 0) {


            if ((dirtyFlags & 0x185L) != 0) {
                    // read viewmodel.viewStatus
                    viewmodelViewStatus = (viewmodel != null) ? viewmodel.viewStatus : null;


                    // 0x181 adds isCheckSplit. Re-registering slot 0 on each pass moves the
                    // listener to whatever observable the current viewStatus holds. A null link
                    // leaves the value false, so the header shows.
                    if ((dirtyFlags & 0x181L) != 0) {
                            // read viewmodel.viewStatus.isCheckSplit
                            viewmodelViewStatusIsCheckSplit = viewmodelViewStatus != null ? viewmodelViewStatus.isCheckSplit : null;
                        updateRegistration(0, viewmodelViewStatusIsCheckSplit);


                        if (viewmodelViewStatusIsCheckSplit != null) {
                            // read viewmodel.viewStatus.isCheckSplit.get()
                            viewmodelViewStatusIsCheckSplitGet = viewmodelViewStatusIsCheckSplit.get();
                        }
                        if((dirtyFlags & 0x181L) != 0) {
                            if(viewmodelViewStatusIsCheckSplitGet) {
                                    dirtyFlags |= 0x400000L;
                            }
                            else {
                                    dirtyFlags |= 0x200000L;
                            }
                        }


                        // read viewmodel.viewStatus.isCheckSplit.get() ? View.GONE : View.VISIBLE
                        viewmodelVisibleViewAndroidxDatabindingViewDataBindingIfElseViewGONEViewVISIBLE = ((viewmodelViewStatusIsCheckSplitGet) ? (View.GONE) : (View.VISIBLE));


                    }
                    // 0x184 adds isLand, and one value drives two views in opposite ways: isLand
                    // true gives ivClose VISIBLE and ivPlayback GONE, and false gives the reverse.
                    if ((dirtyFlags & 0x184L) != 0) {
                            // read viewmodel.viewStatus.isLand
                            viewmodelViewStatusIsLand = (viewmodelViewStatus != null) ? viewmodelViewStatus.isLand : null;
                        updateRegistration(2, viewmodelViewStatusIsLand);


                        if (viewmodelViewStatusIsLand != null) {
                            // read viewmodel.viewStatus.isLand.get()
                            viewmodelViewStatusIsLandGet = viewmodelViewStatusIsLand.get();
                        }
                        if((dirtyFlags & 0x184L) != 0) {
                            if(viewmodelViewStatusIsLandGet) {
                                    dirtyFlags |= 0x1000L;
                                    dirtyFlags |= 0x10000L;
                            }
                            else {
                                    dirtyFlags |= 0x800L;
                                    dirtyFlags |= 0x8000L;
                            }
                        }


                        // read viewmodel.viewStatus.isLand.get() ? View.GONE : View.VISIBLE
                        viewmodelVisibleViewAndroidxDatabindingViewDataBindingIfElseViewGONEViewVISIBLE2 = ((viewmodelViewStatusIsLandGet) ? (View.GONE) : (View.VISIBLE));
                        // read viewmodel.viewStatus.isLand.get() ? View.VISIBLE : View.GONE
                        viewmodelVisibleViewAndroidxDatabindingViewDataBindingIfElseViewVISIBLEViewGONE2 = ((viewmodelViewStatusIsLandGet) ? (View.VISIBLE) : (View.GONE));


                    }
            }

                // 0x1c8 adds mVideoViewModel (0x8) and the channel name (0x40). Slot 6 is
                // re-registered on the name field of the current inner model, so swapping
                // mVideoViewModel moves the listener. If any link is null, the text is set to
                // null.
                if ((dirtyFlags & 0x1c8L) != 0) {


                        // read viewmodel.mVideoViewModel
                        viewmodelMVideoViewModel = (viewmodel != null) ? viewmodel.mVideoViewModel : null;
                    updateRegistration(3, viewmodelMVideoViewModel);


                        // read viewmodel.mVideoViewModel.get()
                        viewmodelMVideoViewModel2 = viewmodelMVideoViewModel != null ? viewmodelMVideoViewModel.get() : null;


                        // read viewmodel.mVideoViewModel.get().mSelectedChannelDevChName
                        viewmodelMVideoViewModelMSelectedChannelDevChName3 = (viewmodelMVideoViewModel2 != null) ? viewmodelMVideoViewModel2.mSelectedChannelDevChName : null;
                    updateRegistration(6, viewmodelMVideoViewModelMSelectedChannelDevChName3);


                    if (viewmodelMVideoViewModelMSelectedChannelDevChName3 != null) {
                        // read viewmodel.mVideoViewModel.get().mSelectedChannelDevChName.get()
                        viewmodelMVideoViewModelMSelectedChannelDevChName = viewmodelMVideoViewModelMSelectedChannelDevChName3.get();
                    }
                }
                // 0x190 adds showDevListObservable; true hides the RecyclerView, while false or a
                // null observable shows it.
                if ((dirtyFlags & 0x190L) != 0) {

                        // read viewmodel.showDevListObservable
                        viewmodelShowDevListObservable = (viewmodel != null) ? viewmodel.showDevListObservable : null;
                    updateRegistration(4, viewmodelShowDevListObservable);


                    if (viewmodelShowDevListObservable != null) {
                        // read viewmodel.showDevListObservable.get()
                        viewmodelShowDevListObservable2 = viewmodelShowDevListObservable.get();
                    }
                    if((dirtyFlags & 0x190L) != 0) {
                        if(viewmodelShowDevListObservable2) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                    // read viewmodel.showDevListObservable.get() ? View.GONE : View.VISIBLE
                    viewmodelShowDevListObservableViewGONEViewVISIBLE2 = ((viewmodelShowDevListObservable2) ? (View.GONE) : (View.VISIBLE));


                }
                // 0x1a2 adds isBrandedApp (0x20) and isShowFaceView (0x2), the two inputs to ivAi.
                // Branded true sets 0x100000; false sets 0x80000, which makes the next step also
                // consult AppConfig.isHomeSafeViewApp().
                if ((dirtyFlags & 0x1a2L) != 0) {

                        // read viewmodel.isBrandedApp
                        viewmodelIsBrandedApp2 = (viewmodel != null) ? viewmodel.isBrandedApp : null;
                    updateRegistration(5, viewmodelIsBrandedApp2);


                    if (viewmodelIsBrandedApp2 != null) {
                        // read viewmodel.isBrandedApp.get()
                        viewmodelIsBrandedApp2Get = viewmodelIsBrandedApp2.get();
                    }
                    if((dirtyFlags & 0x1a2L) != 0) {
                        if(viewmodelIsBrandedApp2Get) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }


            }
        }

        // Consulted only when isBrandedApp is false, the same short-circuit as isBrandedApp ||
        // isHomeSafeViewApp.
        if ((dirtyFlags & 0x80000L) != 0) {

                // read AppConfig.isHomeSafeViewApp()
                appConfigIsHomeSafeViewApp = AppConfig.isHomeSafeViewApp();
        }

            // When either flag is true, ivAi is hidden outright; only when both are false is bit
            // 0x20000 set so the face-view flag gets read.
            if ((dirtyFlags & 0x1a2L) != 0) {

                    // read viewmodel.isBrandedApp.get() || AppConfig.isHomeSafeViewApp()
                    appIsHomeSafeViewApp = ((viewmodelIsBrandedApp2Get) ? (true) : (appConfigIsHomeSafeViewApp));
                if((dirtyFlags & 0x1a2L) != 0) {
                    if(appIsHomeSafeViewApp) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            }
        // viewStatus is read again because the 0x185 block may have been skipped, e.g. when only
        // isShowFaceView (0x2) changed, leaving viewmodelViewStatus null. Slot 1 is registered
        // only in this branch.
        if ((dirtyFlags & 0x20000L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.viewStatus
                    viewmodelViewStatus = viewmodel.viewStatus;
                }


                // read viewmodel.viewStatus.isShowFaceView
                viewmodelViewStatusIsShowFaceView = viewmodelViewStatus != null ? viewmodelViewStatus.isShowFaceView : null;
            updateRegistration(1, viewmodelViewStatusIsShowFaceView);


            if (viewmodelViewStatusIsShowFaceView != null) {
                // read viewmodel.viewStatus.isShowFaceView.get()
                viewStatusIsShowFaceView = viewmodelViewStatusIsShowFaceView.get();
            }
            if((dirtyFlags & 0x20000L) != 0) {
                if(viewStatusIsShowFaceView) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


            // read viewmodel.viewStatus.isShowFaceView.get() ? View.VISIBLE : View.GONE
            viewmodelStatusIsShowFaceViewViewAndroidxDatabindingViewDataBindingIfElseViewVISIBLEViewGONE = ((viewStatusIsShowFaceView) ? (View.VISIBLE) : (View.GONE));


        }
        // Example: branded false, isHomeSafeViewApp false and isShowFaceView true give VISIBLE; if
        // either app flag is true the result is GONE whatever the face-view flag holds.
        if ((dirtyFlags & 0x1a2L) != 0) {

                // read appIsHomeSafeViewApp ? View.GONE : viewmodel.viewStatus.isShowFaceView.get() ? View.VISIBLE : View.GONE
                viewmodelStatusIsShowFaceViewViewAndroidxDatabindingViewDataBindingIfElseViewVISIBLEViewGONE = (appIsHomeSafeViewApp) ? View.GONE : viewmodelStatusIsShowFaceViewViewAndroidxDatabindingViewDataBindingIfElseViewVISIBLEViewGONE;
        }


            // Listeners and the close-all visibility are applied only on a full rebind, since the
            // callbacks are fixed and the visibility input is global.
            if ((dirtyFlags & 0x100L) != 0) {

            this.ivClose.setOnClickListener(mCallback16);
            this.ivAi.setOnClickListener(mCallback17);
            this.ivPlayback.setOnClickListener(mCallback19);
            this.mboundView5.setOnClickListener(mCallback18);
            this.mboundView5.setVisibility(appIsCloseAllLiveChannelViewGONEViewVISIBLE);
        }
        // Each setter runs only when a bit of one of its inputs is set, using the same masks as
        // above, so unrelated changes leave the other views untouched.
        if ((dirtyFlags & 0x184L) != 0) {

            this.ivClose.setVisibility(viewmodelVisibleViewAndroidxDatabindingViewDataBindingIfElseViewVISIBLEViewGONE2);
            this.ivPlayback.setVisibility(viewmodelVisibleViewAndroidxDatabindingViewDataBindingIfElseViewGONEViewVISIBLE2);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            this.recyclerView.setVisibility(viewmodelShowDevListObservableViewGONEViewVISIBLE2);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.headerLayout.setVisibility(viewmodelVisibleViewAndroidxDatabindingViewDataBindingIfElseViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1a2L) != 0) {

            this.ivAi.setVisibility(viewmodelStatusIsShowFaceViewViewAndroidxDatabindingViewDataBindingIfElseViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1c8L) != 0) {

            TextViewBindingAdapter.setText(this.tvChannelName, viewmodelMVideoViewModelMSelectedChannelDevChName);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is the id each OnClickListener was created with in the constructor. Each case
        // reads mViewmodel once into a local and does nothing when no model is set, so a click
        // before setViewmodel is ignored.
        switch(sourceId) {
            case 4: {
                // localize variables for thread safety
                // viewmodel
                LiveViewModel viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    // Click on ivClose, which is visible only while isLand is true.
                    viewmodel.onClickClose();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewmodel
                LiveViewModel viewmodel = mViewmodel;
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    // Click on ivAi, which is hidden whenever either app flag is true.
                    viewmodel.onAI();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                LiveViewModel viewmodel = mViewmodel;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    // Click on the slot-5 view, shown only when close-all is enabled in
                    // AppConfig.features.
                    viewmodel.closeAllChannel();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // viewmodel != null
                boolean viewmodelJavaLangObjectNull = false;
                // viewmodel
                LiveViewModel viewmodel = mViewmodel;



                viewmodelJavaLangObjectNull = (viewmodel) != (null);
                if (viewmodelJavaLangObjectNull) {




                    // Click on ivPlayback, which is visible only while isLand is false.
                    viewmodel.intent2RemotePlayBack();
                }
                break;
            }
        }
    }
}
