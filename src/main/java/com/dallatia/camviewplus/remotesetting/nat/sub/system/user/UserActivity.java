/*
 * Opens the user pages for the device named in the intent, or finishes at once if that device
 * cannot be found. An activity-scoped UserViewModel holds the UserRepository and emits navigation
 * events. Each USER_LIST, USER_PASSWORD or USER_POLICY event replaces the fragment in one
 * container. The repository is created and the list is shown only when the view model has none
 * yet.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.system.user;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.FragmentUtils;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.BaseActivity;
import com.dallatia.camviewplus.base.ViewEvent;
import com.dallatia.camviewplus.model.data.DeviceRepostiory;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.utils.statusbar.StatusBarUtils;

/**
 * System > Users of one device ("DevicePrimaryKey"): hosts the user list, and the password and
 * policy pages of the user chosen there, and shows the page UserViewModel.navigate names.
 */
public class UserActivity extends BaseActivity {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_user;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setDrawable(this, getResources().getDrawable(R.drawable.shape_statusbar_bg, getTheme()));
        // A missing extra falls back to -1, which leads to the device lookup below.
        RSDevice device = DeviceRepostiory.INSTANCE.getDeviceByPrimaryKey(getIntent().getLongExtra("DevicePrimaryKey", -1L));
        if (device == null) {
            finish();
            return;
        }
        UserViewModel viewModel = new ViewModelProvider(this).get(UserViewModel.class);
        // Lets the view model follow this activity's lifecycle.
        getLifecycle().addObserver(viewModel);
        viewModel.getViewEvent().observe(this, this::showView);
        // A view model kept across recreation already has a repository, so the current page is not
        // reset to the list.
        if (viewModel.getUserRepository() == null) {
            viewModel.setUserRepository(new UserRepository(device));
            viewModel.navigate(UserViewModel.USER_LIST);
        }
    }

    private void showView(ViewEvent event) {
        Fragment page;
        if (UserViewModel.USER_PASSWORD.equals(event.getType())) {
            page = new UserPasswordFragment();
        } else if (UserViewModel.USER_POLICY.equals(event.getType())) {
            page = new UserPolicyFragment();
        } else if (UserViewModel.USER_LIST.equals(event.getType())) {
            page = new UserListFragment();
        } else {
            // Event types other than the three pages are ignored, leaving the current page in
            // place.
            return;
        }
        // Each event builds a new fragment instance that replaces the one in the container.
        FragmentUtils.replace(getSupportFragmentManager(), page, R.id.user_container);
    }
}
