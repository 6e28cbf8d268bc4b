/*
 * Hosts the password page inside the user screen, sharing that screen's user repository and
 * navigation through the activity-scoped UserViewModel. The view model builds the item list; each
 * time a list arrives, it is shown in a multi-type recycler and every editable item's LiveData is
 * observed so edits flow straight back into the view model. The title bar and the system back
 * button both return to the user list, and the title's save runs the password check and then the
 * device-password dialog. The view model reports results as ViewEvents, which showView turns into
 * a rebuilt list, a toast or a return to the list.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.system.user;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.BaseLifecycleFragment;
import com.dallatia.camviewplus.base.ViewEvent;
import com.dallatia.camviewplus.customwidget.dialog.VerifyPasswordDialogBuilder;
import com.dallatia.camviewplus.databinding.RemoteSettingFragmentUserBinding;
import com.dallatia.camviewplus.remotesetting.dialog.RemoteSettingBase;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.adapter.RemoteSettingMultiAdapter;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.CheckboxTextItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SpinnerItem;

import java.util.List;

/**
 * The password page of the user chosen in the list: enabled, name, new password with its
 * strength, confirmation, IPC sync and login count. Save checks the passwords, then asks for the
 * device password before it sends them.
 */
public class UserPasswordFragment extends BaseLifecycleFragment<RemoteSettingFragmentUserBinding, UserPasswordViewModel> {
    private static final String TAG = "UserPasswordFragment";
    private RemoteSettingMultiAdapter mAdapter;

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.remote_setting_fragment_user;
    }

    @Override
    protected Class<UserPasswordViewModel> getModelClass() {
        return UserPasswordViewModel.class;
    }

    @Override
    protected void bindViewModel() {
        // The repository is taken from the activity's UserViewModel, so this page edits the same
        // device users and current user key that the list page set.
        mViewModel.setUserRepository(getActivityViewModel(UserViewModel.class).getUserRepository());
        RemoteSettingBase title = new RemoteSettingBase() {
            @Override
            public int getTitleName() {
                return R.string.LOCALSETTING_PASSWORD_CHANGE;
            }

            @Override
            public void onBack() {
                backToList();
            }

            @Override
            public void onSave() {
                save();
            }
        };
        // Refresh is switched off, so only back and save act from the title bar.
        title.refreshEnabled.set(false);
        mDataBinding.setTitleVm(title);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The instance initializer of this anonymous subclass registers one more item type, so an
        // item of type remote_setting_password_strength_item is drawn with the strength layout.
        mAdapter = new RemoteSettingMultiAdapter(null, getViewLifecycleOwner()) {
            {
                addItemType(R.id.remote_setting_password_strength_item, R.layout.layout_remote_item_password_strength);
            }
        };
        mDataBinding.userRecyclerView.setAdapter(mAdapter);
        mDataBinding.tvPasswordRule.setVisibility(View.VISIBLE);
        // The tip text is fetched from the view model at tap time, not when the listener is set.
        mDataBinding.tvPasswordRule.setOnClickListener(v -> PasswordTextUtils.showPasswordTipDialog(requireActivity(), mViewModel.getTipMessage()));
        mViewModel.getItemList().observe(getViewLifecycleOwner(), this::onItemsLoaded);
        // Tied to the view's lifecycle, the callback is removed with the view, and while it lives,
        // back goes to the user list instead of leaving the activity.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                backToList();
            }
        });
    }

    private void onItemsLoaded(List<MultiItemEntity> items) {
        mAdapter.setNewData(items);
        mViewModel.getUserEnableItem().getLabelValue().observe(getViewLifecycleOwner(), mViewModel::setEnable);
        mViewModel.getUserNameEditItem().getLabelValue().observe(getViewLifecycleOwner(), mViewModel::setUserName);
        // A change to the new password both stores it and recomputes its strength, so the strength
        // item follows each keystroke.
        mViewModel.getNewPasswordTipItem().getLabelValue().observe(getViewLifecycleOwner(), text -> {
            mViewModel.setNewPassword(text);
            mViewModel.updatePasswordStrength(text);
        });
        mViewModel.getConfirmPasswordItem().getLabelValue().observe(getViewLifecycleOwner(), mViewModel::setConfirmPassword);
        // Check boxes and spinners are found by type across the whole list, and every spinner's
        // choice is reported under IDS_MAX_LOGIN_NUMBER.
        for (MultiItemEntity item : items) {
            if (item instanceof CheckboxTextItem) {
                ((CheckboxTextItem) item).getLabelValue().observe(getViewLifecycleOwner(), mViewModel::updateCheckItemValue);
            } else if (item instanceof SpinnerItem) {
                ((SpinnerItem) item).getCheckedPosition().observe(getViewLifecycleOwner(), position -> {
                    // A null or negative position, such as -1 for no selection, is skipped so that
                    // no invalid index reaches the view model.
                    if (position != null && position >= 0) {
                        mViewModel.updateSpinnerItem(R.string.IDS_MAX_LOGIN_NUMBER, position);
                    }
                });
            }
        }
    }

    /**
     * The passwords are checked first; the device password is asked for only when they pass.
     */
    private void save() {
        if (!mViewModel.checkPassword()) {
            return;
        }
        // The builder is kept in a local so the OK action can read the password field from it.
        VerifyPasswordDialogBuilder builder = new VerifyPasswordDialogBuilder(requireActivity());
        builder.setTitle(R.string.IDS_INPUT_PASSWORD)
                .setCancelable(false)
                .addAction(0, R.string.IDS_OK, 0, (dialog, which) -> {
                    // The text is read before the dialog is dismissed, and a null text is sent as
                    // an empty string.
                    Editable password = builder.getVerifyPasswordView().getText();
                    dialog.dismiss();
                    mViewModel.setOriginPassword(password == null ? "" : password.toString());
                    // The save result comes back later as a ViewEvent handled in showView.
                    mViewModel.onSave();
                })
                .setLeftAction(R.string.IDS_CANCEL, 2, (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    private void backToList() {
        getActivityViewModel(UserViewModel.class).navigate(UserViewModel.USER_LIST);
    }

    @Override
    protected boolean showView(ViewEvent event) {
        // The checks run in order, so an event carrying String data is only toasted, even when its
        // type is SAVE_SUCCESS, and then nothing returns to the list.
        String type = event.getType();
        if (UserPasswordViewModel.EVENT_UPDATE_UI.equals(type)) {
            mViewModel.generateItemList();
        } else if (UserPasswordViewModel.EVENT_ORIGIN_PASSWORD_INCORRECT.equals(type)) {
            ToastUtils.showShort(R.string.SERVERLIST_MODIFY_DEVICE_VERIFY_ORIGINAL_PASSWORD_ERROR_TIP);
        } else if (UserPasswordViewModel.EVENT_PASSWORD_TWICE_INCORRECT.equals(type)) {
            ToastUtils.showShort(R.string.SERVERLIST_MODIFY_DEVICE_VERIFY_NEW_PASSWORD_ERROR_TIP);
        } else if (event.getData() instanceof String) {
            ToastUtils.showShort((String) event.getData());
        } else if (UserViewModel.SAVE_SUCCESS.equals(type)) {
            // The base class handles the success event first, and then the page goes back to the
            // list.
            super.showView(event);
            backToList();
        } else {
            // Events not matched here are left to the base class, and its answer is returned.
            return super.showView(event);
        }
        return true;
    }
}
