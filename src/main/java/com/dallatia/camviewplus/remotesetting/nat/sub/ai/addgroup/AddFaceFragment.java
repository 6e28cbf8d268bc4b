/*
 * Builds a form for adding a face image to a group on a remote device. The view model's parameter
 * list fills a multi-type RecyclerView adapter. Each spinner, edit and click row is observed, and
 * edits go back to the view model keyed by the string resource that matches the row's label. The
 * add-group row opens a group picker, and a chosen or newly created group sets curGroupName. Save
 * finds the group id with that name and asks the view model to add the face at imagePath. Success,
 * unsupported-device and query-error LiveData from the view model close the activity or show
 * dialogs.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.addgroup;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.customwidget.dialog.CustomDialog;
import com.dallatia.camviewplus.customwidget.dialog.CustomDialogAction;
import com.dallatia.camviewplus.customwidget.dialog.WindowDialogListener;
import com.dallatia.camviewplus.customwidget.dialog.WindowDialogView;
import com.dallatia.camviewplus.databinding.FragmentAiAddFaceBinding;
import com.dallatia.camviewplus.remotesetting.dialog.SettingDialogs;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.BaseRemoteSettingFragment;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.adapter.RemoteSettingAIMultiAdapter;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.adapter.RemoteSettingMultiAdapter;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.ClickItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.EditItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SpinnerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.FragmentBackListener;
import com.dallatia.camviewplus.utils.LogUtil;
import com.dallatia.network.dallatia.bean.remotesetting.ai.addgroup.AiUploadFunctionGetResponseBean;

import java.util.List;

public class AddFaceFragment extends BaseRemoteSettingFragment<FragmentAiAddFaceBinding, AddFaceViewModel> implements FragmentBackListener {

    private static final String TAG = "AddFaceFragment";
    private AddFaceActivity mAddFaceActivity;
    private RemoteSettingMultiAdapter mAddFaceAdapter;
    /**
     * Name typed in the new-group dialog, kept so onGroupAdded can show and select it once the
     * view model reports success.
     */
    private String newGroupName;
    private String imagePath;
    /**
     * Row that opened the group picker; it is set on click and later written by the picker and by
     * onGroupAdded.
     */
    private ClickItem addGroupRemoteSettingSkipItem;
    /**
     * Group name that Save matches against the page's groups; each data bind resets it to the
     * first group, and a picker choice or a newly added group overrides it.
     */
    private String curGroupName;

    @Override
    public void bindViewModel() {
        mDataBinding.setViewModel(mViewModel);
    }

    @Override
    protected void getIntentData() {
        // Only the image path is read here before delegating to the base implementation.
        if (getArguments() != null) {
            imagePath = getArguments().getString("imagePath");
        }
        super.getIntentData();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_ai_add_face;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public AddFaceViewModel getViewModel() {
        return getFragmentViewModel(AddFaceViewModel.class);
    }

    @Override
    public void initListener() {
        setUpToolBarListener();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host to be AddFaceActivity, otherwise a ClassCastException is
        // thrown; registering here routes the activity's back press to onBackForward.
        mAddFaceActivity = (AddFaceActivity) context;
        mAddFaceActivity.setFragmentBackListener(this);
    }

    @Override
    public void onBackForward() {
        requireActivity().finish();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters the listener so the activity stops calling back into a detached fragment,
        // then drops the reference.
        mAddFaceActivity.setFragmentBackListener(null);
        mAddFaceActivity = null;
    }

    @Override
    public void registerUIChangeLiveDataCallBack() {
        super.registerUIChangeLiveDataCallBack();
        // The layout manager is set before the null check, so the list has one even when no view
        // model exists.
        mDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        if (mViewModel == null) {
            LogUtil.d(TAG, "AddFaceViewModel is null");
            return;
        }
        // The adapter starts with the current param value; later emissions arrive through
        // bindAdapterData.
        mAddFaceAdapter = new RemoteSettingAIMultiAdapter(mViewModel.getParamData().getValue(), getViewLifecycleOwner());
        mDataBinding.recyclerView.setAdapter(mAddFaceAdapter);

        initUiObserver();
    }

    private void initUiObserver() {
        // Observers are bound to the view lifecycle, so they are removed when the fragment's view
        // is destroyed.
        mViewModel.getAppearQueryException().observe(getViewLifecycleOwner(), this::handleQueryException);
        mViewModel.getAddedGroupSuccessfully().observe(getViewLifecycleOwner(), this::onGroupAdded);
        mViewModel.getAddedFaceSuccessfully().observe(getViewLifecycleOwner(), this::onFaceAdded);
        mViewModel.getNoSupportAddFaces().observe(getViewLifecycleOwner(), this::handleNoSupportAddFaces);
        mViewModel.getParamData().observe(getViewLifecycleOwner(), this::bindAdapterData);
    }

    /**
     * Shows the new name on the add-group row and makes it the group to save to, then re-queries
     * so the new group appears in the page data.
     */
    private void onGroupAdded(Boolean aBoolean) {
        if (aBoolean) {
            this.addGroupRemoteSettingSkipItem.getContentText().set(newGroupName);
            curGroupName = newGroupName;
            mViewModel.queryData(true, false);
        }
    }

    private void onFaceAdded(Boolean aBoolean) {
        if (aBoolean) {
            // A successful add closes the screen through the same path as the back key.
            onBackForward();
        }
    }

    private void handleNoSupportAddFaces(Boolean aBoolean) {
        if (aBoolean) {
            // The toast is shown before the activity finishes, so the user sees why the screen
            // closed.
            ToastUtils.showShort(R.string.IDS_NODEVICE_SUPPORT);
            requireActivity().finish();
        }
    }

    private void handleQueryException(Boolean exception) {
        if (exception) {
            showQueryExceptionTipsDialog();
        }
    }


    private void refreshAdapterData(List<MultiItemEntity> data) {
        mAddFaceAdapter.setNewData(data);
    }

    private void bindAdapterData(List<MultiItemEntity> data) {
        if (mAddFaceAdapter == null) {
            return;
        }
        // Defer the update while the RecyclerView is computing its layout
        if (mDataBinding.recyclerView.isComputingLayout()) {
            // Changing adapter data during a layout pass makes RecyclerView throw
            // IllegalStateException, so the update is posted to run after that pass.
            mDataBinding.recyclerView.post(() -> refreshAdapterData(data));
        } else {
            mAddFaceAdapter.setNewData(data);
        }
        // Whenever data arrives, the save target resets to the first group; for example, groups
        // [A, B] give curGroupName "A".
        if (mViewModel.getPageData().getGroups() != null && mViewModel.getPageData().getGroups().size() > 0) {
            curGroupName = mViewModel.getPageData().getGroups().get(0).getName();
        }
        // Each emission registers observers on the rows of that list: spinner position, edit text
        // value, and click events.
        for (MultiItemEntity entity : data) {
            if (entity instanceof SpinnerItem) {
                ((SpinnerItem) entity).getCheckedPosition().observe(getViewLifecycleOwner(), value -> onSexSpinnerChanged(entity, value));
            } else if (entity instanceof EditItem) {
                ((EditItem) entity).getLabelValue().observe(getViewLifecycleOwner(), value -> onEditTextChanged(entity, value));
            } else if (entity instanceof ClickItem) {
                ((ClickItem) entity).getClickListener().observe(getViewLifecycleOwner(), new Observer<ClickItem>() {
                    @Override
                    public void onChanged(ClickItem item) {
                        // Only the row whose label equals the localized add-group text reacts;
                        // clicks on other rows are ignored.
                        if (item.getLabelText().equals(getString(R.string.FACE_FACES_ADD_GROUP))) {
                            addGroupRemoteSettingSkipItem = (ClickItem) entity;
                            // The picker is built from the current page data; its add action opens
                            // the name dialog, and a selection updates the row text and the save
                            // target.
                            WindowDialogView.WindowDialogView(requireActivity(), mViewModel.getPageData(), new WindowDialogListener() {
                                @Override
                                public void addGroup() {
                                    showEditDialog();
                                }

                                @Override
                                public void selectGroup(String selectGroupName, int selectId) {
                                    addGroupRemoteSettingSkipItem.getContentText().set(selectGroupName);
                                    curGroupName = selectGroupName;
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    private void onSexSpinnerChanged(MultiItemEntity entity, Integer sexId) {
        String labelText = ((SpinnerItem) entity).getLabelText();
        // Only the sex spinner is forwarded, keyed by its string resource, together with the new
        // position.
        if (labelText.equals(getString(R.string.FACE_FACES_ADD_SEX))) {
            mViewModel.updateSpinnerItem(R.string.FACE_FACES_ADD_SEX, sexId);
        }
    }

    private void onEditTextChanged(MultiItemEntity entity, String changedValue) {
        String labelText = ((EditItem) entity).getLabelText();
        // Maps the row's displayed label back to its string resource; for example, a row labelled
        // with the age text calls updateEditTextValue(FACE_FACES_ADD_AGE, value), and unknown
        // labels are ignored.
        int resId;
        if (labelText.equals(getString(R.string.FACE_FACES_ADD_NAME))) {
            resId = R.string.FACE_FACES_ADD_NAME;
        } else if (labelText.equals(getString(R.string.FACE_FACES_ADD_AGE))) {
            resId = R.string.FACE_FACES_ADD_AGE;
        } else if (labelText.equals(getString(R.string.FACE_FACES_ADD_COUNTRY))) {
            resId = R.string.FACE_FACES_ADD_COUNTRY;
        } else if (labelText.equals(getString(R.string.IDS_NATIVE_POSITION))) {
            resId = R.string.IDS_NATIVE_POSITION;
        } else if (labelText.equals(getString(R.string.IDS_ID_CODE))) {
            resId = R.string.IDS_ID_CODE;
        } else if (labelText.equals(getString(R.string.IDS_OCCUPATION))) {
            resId = R.string.IDS_OCCUPATION;
        } else if (labelText.equals(getString(R.string.FACE_FACES_ADD_PHONE))) {
            resId = R.string.FACE_FACES_ADD_PHONE;
        } else if (labelText.equals(getString(R.string.FACE_FACES_ADD_EMAIL))) {
            resId = R.string.FACE_FACES_ADD_EMAIL;
        } else if (labelText.equals(getString(R.string.IDS_RESIDENCE))) {
            resId = R.string.IDS_RESIDENCE;
        } else if (labelText.equals(getString(R.string.FACE_FACES_ADD_REMARK))) {
            resId = R.string.FACE_FACES_ADD_REMARK;
        } else {
            return;
        }
        mViewModel.updateEditTextValue(resId, changedValue);
    }

    private void setUpToolBarListener() {
        mDataBinding.cancelView.setOnClickListener(this::onCancelClicked);
        // Only cancel and save are used on this toolbar, so the extra view is hidden.
        mDataBinding.toolbarExtraView.setVisibility(View.GONE);
        mDataBinding.saveView.setOnClickListener(this::onSaveClicked);
    }

    private void onCancelClicked(View view) {
        requireActivity().finish();
    }

    private void onSaveClicked(View view) {
        try {
            // Calls addFaces for every group whose name equals curGroupName; for example, groups
            // A(id 3) and B(id 7) with "B" selected give addFaces(imagePath, 7). When no name
            // matches, nothing happens. A null group list or null curGroupName throws inside the
            // try, and the catch shows the save-failed toast.
            for (int i = 0; i < mViewModel.getPageData().getGroups().size(); i++) {
                if (curGroupName.equals(mViewModel.getPageData().getGroups().get(i).getName())) {
                    mViewModel.addFaces(imagePath, mViewModel.getPageData().getGroups().get(i).getId());
                }
            }
        } catch (Exception e) {
            ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
            e.printStackTrace();
        }
    }

    private void showEditDialog() {
        final CustomDialog.EditTextDialogBuilder builder = new CustomDialog.EditTextDialogBuilder(requireActivity());
        builder.setTitle(R.string.LIVE_FAVORITE_ADD_NEW_GROUP)
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction(0, R.string.FACE_GROUP_ADD_ALERT_CONFIRM, 0, new CustomDialogAction.ActionListener() {
                    @Override
                    public void onClick(CustomDialog customDialog, int position) {
                        // Input is trimmed; a blank name shows a toast and returns without
                        // dismissing, so the dialog stays open.
                        newGroupName = builder.getEditText().getText().toString().trim();
                        if (TextUtils.isEmpty(newGroupName)) {
                            ToastUtils.showShort(R.string.FACE_GROUP_ADD_NAME_NOT_EMPTY);
                            return;
                        }
                        // The flag stays true only when no existing group has the same name under
                        // case-sensitive equals; a null group list counts as no groups.
                        boolean nullPointer = true;
                        for (int i = 0; mViewModel.getPageData().getGroups() != null && i < mViewModel.getPageData().getGroups().size(); i++) {
                            if (mViewModel.getPageData().getGroups().get(i).getName().equals(newGroupName)) {
                                nullPointer = false;
                            }
                        }
                        if (nullPointer) {
                            // The dialog closes as soon as the request is sent; the result arrives
                            // later through getAddedGroupSuccessfully and onGroupAdded.
                            mViewModel.addGroup(newGroupName);
                            customDialog.dismiss();
                        } else {
                            // A duplicate name leaves the dialog open so the user can edit it.
                            ToastUtils.showShort(R.string.IDS_CANNOT_ADD_SAME_GROUP);
                        }
                    }
                }).setLeftAction(R.string.FACE_GROUP_ADD_ALERT_CANCEL, 2, new CustomDialogAction.ActionListener() {
            @Override
            public void onClick(CustomDialog customDialog, int position) {
                customDialog.dismiss();
            }
        });
        builder.show();
    }

    private void showQueryExceptionTipsDialog() {
        // Exit closes the screen; refresh repeats the query with the flags used for a retry.
        SettingDialogs.showQueryExceptionTipsDialog(requireActivity(), new SettingDialogs.ExitRefreshCallback() {
            @Override
            public void onExit() {
                requireActivity().finish();
            }

            @Override
            public void onRefresh() {
                mViewModel.queryData(false, true);
            }
        });
    }

}
