/*
 * Drives a form for adding a license plate record to a device group, with the fields held as list
 * rows in AddLicensePlateViewModel's param data. Each time that list changes, the fragment hands
 * it to the RecyclerView adapter and re-subscribes to every row's LiveData, so that spinner and
 * text edits flow back into the view model, matched by label text. The add-group row opens a group
 * picker, which can select an existing group or open a name dialog that asks the view model to
 * create one. curGroupName is shared by these paths, and save looks up that name among the page
 * data groups to get the id passed to addLicensePlate. Query errors open a dialog that offers exit
 * or refresh.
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
import com.dallatia.camviewplus.databinding.FragmentAiAddLicensePlateBinding;
import com.dallatia.camviewplus.remotesetting.dialog.SettingDialogs;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.BaseRemoteSettingFragment;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.adapter.RemoteSettingAIMultiAdapter;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.adapter.RemoteSettingMultiAdapter;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.ClickItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.EditItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SpinnerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.FragmentBackListener;
import com.dallatia.camviewplus.utils.LogUtil;

import java.util.List;

public class AddLicensePlateFragment extends BaseRemoteSettingFragment<FragmentAiAddLicensePlateBinding, AddLicensePlateViewModel>
        implements FragmentBackListener {
    private static final String TAG = "AddLicensePlateFragment";
    /**
     * Built in registerUIChangeLiveDataCallBack; while it is still null, onParamDataChanged
     * returns without doing anything.
     */
    private RemoteSettingMultiAdapter mAddLicensePlateAdapter;
    /**
     * Set in onAttach and cleared in onDetach; the cast in onAttach means this fragment only works
     * inside AddLicensePlateActivity.
     */
    private AddLicensePlateActivity mAddLicensePlateActivity;
    /**
     * Last trimmed name accepted by the edit dialog, read again once the view model reports that
     * the add succeeded.
     */
    private String newGroupName;
    /**
     * Row labelled FACE_FACES_ADD_GROUP, captured on click so the picker and add-success callbacks
     * can write the chosen group name onto it.
     */
    private ClickItem addGroupRemoteSettingSkipItem;
    /**
     * Name of the group the plate is saved into; onSaveClick resolves it to a group id by exact
     * name match.
     */
    private String curGroupName;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_ai_add_license_plate;
    }

    @Override
    public AddLicensePlateViewModel getViewModel() {
        return getFragmentViewModel(AddLicensePlateViewModel.class);
    }

    @Override
    public void bindViewModel() {
        mDataBinding.setViewModel(mViewModel);
    }

    @Override
    public void registerUIChangeLiveDataCallBack() {
        super.registerUIChangeLiveDataCallBack();
        // The layout manager is set before the adapter so the list can lay out its first data.
        mDataBinding.recycleview.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        if (null != mViewModel) {
            // The adapter starts with the current param data value; later lists arrive through
            // onParamDataChanged.
            mAddLicensePlateAdapter = new RemoteSettingAIMultiAdapter(mViewModel.getParamData().getValue(), getViewLifecycleOwner());
            mDataBinding.recycleview.setAdapter(mAddLicensePlateAdapter);
            initUiObserver();
        } else {
            LogUtil.d(TAG, "AddLicensePlateViewModel is null");
        }
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void initListener() {
        setUpToolBarListener();
    }

    private void initUiObserver() {
        // Every observer is bound to the view lifecycle, so callbacks stop when the view is
        // destroyed.
        mViewModel.getAppearQueryException().observe(getViewLifecycleOwner(), this::onQueryExceptionAppeared);
        mViewModel.getAddedGroupSuccessfully().observe(getViewLifecycleOwner(), this::onGroupAddedSuccessfully);
        mViewModel.getNoSupportAddLicensePlate().observe(getViewLifecycleOwner(), this::onNoSupportLicensePlate);
        // LiveData delivers a value it already holds on subscription, so the initial list also
        // passes through onParamDataChanged and gets its row observers.
        mViewModel.getParamData().observe(getViewLifecycleOwner(), this::onParamDataChanged);

    }
    private void onGroupAddedSuccessfully(Boolean isAdded) {
        if (isAdded) {
            // addGroupRemoteSettingSkipItem was set when the add-group row was clicked, which is
            // the only path to showEditDialog. The new name is shown on that row, and becomes the
            // group to save to, before the data is queried again.
            addGroupRemoteSettingSkipItem.getContentText().set(newGroupName);
            curGroupName = newGroupName;
            mViewModel.queryData(true, false);
        }
    }
    private void onNoSupportLicensePlate(Boolean isNoSupport) {
        if (isNoSupport) {
            // An unsupported device shows a toast and closes the whole activity, not just this
            // fragment.
            ToastUtils.showShort(R.string.IDS_NODEVICE_SUPPORT);
            requireActivity().finish();
        }
    }

    /**
     * Target of the deferred post in onParamDataChanged.
     */
    private void updateAdapterData(List data){
        mAddLicensePlateAdapter.setNewData(data);
    }
    private void onParamDataChanged(List data) {
        if (mAddLicensePlateAdapter == null){
            return;
        }
        // The RecyclerView cannot take new data while it is laying out, so defer it.
        if (mDataBinding.recycleview.isComputingLayout()) {
            mDataBinding.recycleview.post(() -> updateAdapterData(data));
        } else {
            mAddLicensePlateAdapter.setNewData(data);
        }
        // Whenever a list arrives and groups exist, curGroupName becomes the first group's name,
        // replacing any earlier pick or newly added name.
        if (mViewModel.getPageData().getGroups() != null && mViewModel.getPageData().getGroups().size() > 0){
            curGroupName = mViewModel.getPageData().getGroups().get(0).getName();
        }
        // The unchecked cast expects each element to be a MultiItemEntity; rows of any other type
        // get no observer.
        for (MultiItemEntity model : (List<MultiItemEntity>) data) {
            if (model instanceof SpinnerItem) {
                ((SpinnerItem) model).getCheckedPosition().observe(getViewLifecycleOwner(), position -> {
                    onSpinnerPositionChanged(model, position);
                });
            } else if (model instanceof EditItem) {
                ((EditItem) model).getLabelValue().observe(getViewLifecycleOwner(), item -> {
                    onEditTextValueChanged(model, item);
                });
            } else if (model instanceof ClickItem) {
                ((ClickItem) model).getClickListener().observe(getViewLifecycleOwner(), new Observer<ClickItem>() {
                    @Override
                    public void onChanged(ClickItem clickItem) {
                        if (clickItem.getLabelText().equals(getString(R.string.FACE_FACES_ADD_GROUP))){
                            addGroupRemoteSettingSkipItem = (ClickItem) model;
                            // The picker reads the groups from page data; addGroup chains into the
                            // name dialog, and selectGroup updates both the row text and
                            // curGroupName.
                            WindowDialogView.WindowDialogView(requireActivity(), mViewModel.getPageData(), new WindowDialogListener() {
                                @Override
                                public void addGroup() {
                                    showEditDialog();
                                }

                                @Override
                                public void selectGroup(String groupName, int groupId) {
                                    addGroupRemoteSettingSkipItem.getContentText().set(groupName);
                                    curGroupName = groupName;
                                }

                            });
                        }
                    }
                });
            }
        }
    }

    /**
     * Maps the row label back to its string resource id for the view model. For example, a spinner
     * labelled with IDS_PLATE_COLOR moving to position 2 calls
     * updateSpinnerItem(R.string.IDS_PLATE_COLOR, 2); other labels are ignored.
     */
    private void onSpinnerPositionChanged(MultiItemEntity model, Integer position) {
        String labelText = ((SpinnerItem) model).getLabelText();
        if (labelText.equals(getString(R.string.IDS_PLATE_COLOR))) {
            mViewModel.updateSpinnerItem(R.string.IDS_PLATE_COLOR, position);
        } else if (labelText.equals(getString(R.string.FACE_FACES_ADD_SEX))) {
            mViewModel.updateSpinnerItem(R.string.FACE_FACES_ADD_SEX, position);
        }
    }

    /**
     * Same label-to-resource mapping for the ten text fields; text from a row whose label matches
     * none of them is dropped.
     */
    private void onEditTextValueChanged(MultiItemEntity model, String value) {
        String labelText = ((EditItem) model).getLabelText();
        if (labelText.equals(getString(R.string.IDS_SETTINGS_SYS_USER_LICENSE_PLATE))) {
            mViewModel.updateEditTextValue(R.string.IDS_SETTINGS_SYS_USER_LICENSE_PLATE, value);
        } else if (labelText.equals(getString(R.string.IDS_CAR_BRAND))) {
            mViewModel.updateEditTextValue(R.string.IDS_CAR_BRAND, value);
        } else if (labelText.equals(getString(R.string.IDS_CAR_TYPE))) {
            mViewModel.updateEditTextValue(R.string.IDS_CAR_TYPE, value);
        } else if (labelText.equals(getString(R.string.IDS_Owner))) {
            mViewModel.updateEditTextValue(R.string.IDS_Owner, value);
        } else if (labelText.equals(getString(R.string.IDS_ID_CODE))) {
            mViewModel.updateEditTextValue(R.string.IDS_ID_CODE, value);
        } else if (labelText.equals(getString(R.string.IDS_OCCUPATION))) {
            mViewModel.updateEditTextValue(R.string.IDS_OCCUPATION, value);
        } else if (labelText.equals(getString(R.string.FACE_FACES_ADD_PHONE))) {
            mViewModel.updateEditTextValue(R.string.FACE_FACES_ADD_PHONE, value);
        } else if (labelText.equals(getString(R.string.FACE_FACES_ADD_EMAIL))) {
            mViewModel.updateEditTextValue(R.string.FACE_FACES_ADD_EMAIL, value);
        } else if (labelText.equals(getString(R.string.IDS_RESIDENCE))) {
            mViewModel.updateEditTextValue(R.string.IDS_RESIDENCE, value);
        } else if (labelText.equals(getString(R.string.FACE_FACES_ADD_REMARK))) {
            mViewModel.updateEditTextValue(R.string.FACE_FACES_ADD_REMARK, value);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mAddLicensePlateActivity = (AddLicensePlateActivity) context;
        // Registers this fragment with the activity so the activity can route back presses here.
        mAddLicensePlateActivity.setFragmentBackListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The listener is cleared before the activity reference is dropped, because the reference
        // is needed to reach the activity.
        mAddLicensePlateActivity.setFragmentBackListener(null);
        mAddLicensePlateActivity = null;
    }

    @Override
    public boolean onInterceptBack() {
        // Keeps the interface's default interception behaviour.
        return FragmentBackListener.super.onInterceptBack();
    }

    @Override
    public void onBackForward() {
        requireActivity().finish();
    }

    private void setUpToolBarListener() {
        // A tap anywhere on the toolbar layout cancels, and the confirm button saves; the title is
        // hidden.
        mDataBinding.layoutToolbar.setOnClickListener(this::onCancelClick);
        mDataBinding.toolbarTitle.setVisibility(View.GONE);
        mDataBinding.toolbarConfirm.setOnClickListener(this::onSaveClick);
    }

    private void showEditDialog() {
        CustomDialog.EditTextDialogBuilder builder = new CustomDialog.EditTextDialogBuilder(requireActivity());
        builder.setTitle(R.string.LIVE_FAVORITE_ADD_NEW_GROUP)
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .addAction(0, R.string.FACE_GROUP_ADD_ALERT_CONFIRM, 0, new CustomDialogAction.ActionListener() {
                    @Override
                    public void onClick(CustomDialog dialog, int which) {
                        // Input is trimmed, so " Family " is stored as "Family", and
                        // whitespace-only input counts as empty.
                        newGroupName = builder.getEditText().getText().toString().trim();
                        if (TextUtils.isEmpty(newGroupName)) {
                            ToastUtils.showShort(R.string.FACE_GROUP_ADD_NAME_NOT_EMPTY);
                        } else {
                            boolean isGroupAdd = true;
                            // The null check runs in the loop condition, so a null group list
                            // means no duplicate can be found. The comparison is exact and
                            // case-sensitive: with "Family" present, "family" is accepted and
                            // "Family" is rejected.
                            for (int i = 0; mViewModel.getPageData().getGroups() != null && i < mViewModel.getPageData().getGroups().size(); i++) {
                                if (mViewModel.getPageData().getGroups().get(i).getName().equals(newGroupName)) {
                                    isGroupAdd = false;
                                }
                            }
                            if (isGroupAdd) {
                                // The dialog closes only after a request is sent; on an empty or
                                // duplicate name it stays open behind the toast so the user can
                                // edit.
                                mViewModel.addGroup(newGroupName);
                                dialog.dismiss();
                            } else {
                                ToastUtils.showShort(R.string.IDS_CANNOT_ADD_SAME_GROUP);
                            }
                        }
                    }
                }).setLeftAction(R.string.FACE_GROUP_ADD_ALERT_CANCEL,
                        2, new CustomDialogAction.ActionListener() {
                            @Override
                            public void onClick(CustomDialog dialog, int which) {
                                dialog.dismiss();
                            }
                        });
        builder.show();
    }

    private void onCancelClick(View view) {
        requireActivity().finish();
    }

    /**
     * Calls addLicensePlate once for each group whose name equals curGroupName. If the group list
     * or curGroupName is null, the resulting exception is caught and a save-failed toast is shown;
     * if no name matches, nothing happens.
     */
    private void onSaveClick(View view) {
        try {
            for (int i = 0; i < mViewModel.getPageData().getGroups().size(); i++) {
                if (curGroupName.equals(mViewModel.getPageData().getGroups().get(i).getName())) {
                    mViewModel.addLicensePlate(mViewModel.getPageData().getGroups().get(i).getId());
                }
            }
        } catch (Exception e) {
            ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
            e.printStackTrace();
        }

    }

    private void onQueryExceptionAppeared(Boolean hasError) {
        // Only a true value opens the dialog; false is ignored.
        if (hasError) {
            showQueryExceptionTipsDialog();
        }
    }

    private void showQueryExceptionTipsDialog() {
        // Exit closes the activity; refresh repeats the query with the flags (false, true), unlike
        // the (true, false) used after a group is added.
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
