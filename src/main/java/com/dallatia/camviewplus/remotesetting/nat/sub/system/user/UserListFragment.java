/*
 * Lists the device users from the shared UserRepository, with a password link on every row and a
 * policy link on every row except "ADMIN". Tapping a link stores that user as current and asks
 * UserViewModel to switch pages. Loading runs on view creation and again on refresh or retry. A
 * failure shows a dialog that either closes the activity or reloads.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.system.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.BaseFragment;
import com.dallatia.camviewplus.databinding.RemoteSettingFragmentUserBinding;
import com.dallatia.camviewplus.remotesetting.dialog.RemoteSettingBase;
import com.dallatia.camviewplus.remotesetting.dialog.SettingDialogs;

import java.util.ArrayList;

/**
 * The device's users: each row opens the user's password page, and, but for the administrator,
 * its policy page.
 */
public class UserListFragment extends BaseFragment {
    private static final String TAG = "UserListFragment";
    private RemoteSettingFragmentUserBinding mDataBinding;
    private UserViewModel mUserViewModel;
    private BaseQuickAdapter<String, BaseViewHolder> mAdapter;

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mDataBinding = DataBindingUtil.inflate(inflater, R.layout.remote_setting_fragment_user, container, false);
        return mDataBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so the repository and navigation are shared with UserActivity
        // and the other user pages.
        mUserViewModel = getActivityViewModel(UserViewModel.class);
        UserRepository repository = mUserViewModel.getUserRepository();
        RemoteSettingBase title = new RemoteSettingBase() {
            @Override
            public int getTitleName() {
                return R.string.IDS_SETTINGS_SYS_USER;
            }

            @Override
            public void onBack() {
                requireActivity().finish();
            }

            @Override
            public void onRefresh() {
                loadUsers();
            }
        };
        // The list has nothing to save, so the title's save action is turned off.
        title.saveEnabled.set(false);
        mDataBinding.setTitleVm(title);
        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_user, new ArrayList<>()) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, String key) {
                holder.setText(R.id.tv_user_name, repository.getUserName(key));
                // The "ADMIN" key hides the policy link, so that user can only reach the password
                // page.
                holder.getView(R.id.tv_user_policy).setVisibility("ADMIN".equals(key) ? View.GONE : View.VISIBLE);
                holder.addOnClickListener(R.id.tv_user_password).addOnClickListener(R.id.tv_user_policy);
            }
        };
        mAdapter.setOnItemChildClickListener((adapter, child, position) -> {
            // The current user must be set before navigating, because the next page reads it from
            // the same repository.
            repository.setCurrentUserKey(mAdapter.getData().get(position));
            mUserViewModel.navigate(child.getId() == R.id.tv_user_policy ? UserViewModel.USER_POLICY : UserViewModel.USER_PASSWORD);
        });
        mDataBinding.userRecyclerView.setAdapter(mAdapter);
        loadUsers();
    }

    private void loadUsers() {
        // loadUser emits whether the load worked; the keys are then read back from the repository.
        mUserViewModel.getUserRepository().loadUser().subscribe(loaded -> {
            // Results that arrive after the fragment has left are dropped, because the adapter and
            // requireActivity would no longer be usable.
            if (!isAdded()) {
                return;
            }
            if (loaded) {
                // Replaces the whole list, so a refresh does not add duplicate rows.
                mAdapter.setNewData(mUserViewModel.getUserRepository().getUserKeys());
            } else {
                showQueryFailed();
            }
        }, error -> {
            if (isAdded()) {
                showQueryFailed();
            }
        });
    }

    private void showQueryFailed() {
        // Exit closes the whole user activity; refresh runs loadUsers again.
        SettingDialogs.showQueryExceptionTipsDialog(requireActivity(), new SettingDialogs.ExitRefreshCallback() {
            @Override
            public void onExit() {
                requireActivity().finish();
            }

            @Override
            public void onRefresh() {
                loadUsers();
            }
        });
    }
}
