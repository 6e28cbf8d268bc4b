/*
 * Shows the user policy settings list and forwards each edit to UserPolicyViewModel. onViewCreated
 * gives the view model the repository from the activity-scoped UserViewModel, then sets up the
 * recycler and starts observing the item list. Each list delivery sets the adapter data and then
 * observes every check and policy-channel row, routing toggles to updateEnable and channel lists
 * to updateChannelEnable. System back and the title bar's back both go to handleOnBack, which
 * offers to save if data changed and otherwise navigates to "userList".
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.system.user;

import android.os.Bundle;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.BaseLifecycleFragment;
import com.dallatia.camviewplus.base.ViewEvent;
import com.dallatia.camviewplus.remotesetting.dialog.RemoteSettingBase;
import com.dallatia.camviewplus.remotesetting.dialog.SettingDialogs;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.adapter.PolicySettingMultiAdapter;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.CheckItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.PolicyChannelItem;

import java.util.List;

public class UserPolicyFragment extends BaseLifecycleFragment<UserPolicyFragmentBinding, UserPolicyViewModel> {
    private static final String TAG = "UserPolicyFragment";
    private PolicySettingMultiAdapter mAdapter;

    private void addBackPressCallback() {
        // The callback is bound to the view lifecycle, so it stops intercepting back presses once
        // the view is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleOnBack();
            }
        });
    }

    /**
     * Runs on every item list delivery; each observer is tied to the view lifecycle owner, so it
     * is removed along with the view.
     */
    private void addObserver() {
        for (CheckItem item : mViewModel.getSettingCheckItems()) {
            item.getLabelValue().observe(getViewLifecycleOwner(), value -> onSettingCheckChanged(item, value));
        }
        for (PolicyChannelItem item : mViewModel.getSettingPolicyItems()) {
            item.getSelected().observe(getViewLifecycleOwner(), value -> onSettingPolicyChanged(item, value));
            item.getLabelValue().observe(getViewLifecycleOwner(), value -> onPolicyChannelsChanged(item, value));
        }
        // Mirrors this screen's enable state into the activity-level UserViewModel through
        // onUserEnableChanged.
        mViewModel.enableLiveData.observe(getViewLifecycleOwner(), this::onUserEnableChanged);
    }

    private void onSettingCheckChanged(CheckItem item, Boolean value) {
        int type = item.getId();
        mViewModel.updateEnable(type, value);
    }

    private void onSettingPolicyChanged(PolicyChannelItem item, Boolean value) {
        int type = item.getId();
        mViewModel.updateEnable(type, value);
    }

    /**
     * The row id chooses which setting the changed channel list is applied to.
     */
    private void onPolicyChannelsChanged(PolicyChannelItem item, List channels) {
        int type = item.getId();
        mViewModel.updateChannelEnable(type, channels);


    }

    /**
     * Shared by the system back callback and the title bar's onBack. Choosing not to save
     * navigates to "userList"; choosing save only delegates to the view model's onSave.
     */
    private void handleOnBack() {

        if (mViewModel.isDataChanged()) {
            SettingDialogs.showSaveTipsDialog(getActivity(), new SettingDialogs.SaveCallback() {
                @Override
                public void onSave() {
                    mViewModel.onSave();
                }

                @Override
                public void onUnSave() {
                    getActivityViewModel(UserViewModel.class).navigate("userList");
                }
            });
        } else {
            getActivityViewModel(UserViewModel.class).navigate("userList");
        }
    }

    private void onUserEnableChanged(Boolean enable) {
        getActivityViewModel(UserViewModel.class).enableLiveData.setValue(enable);
    }

    private void initData() {
        mViewModel.getItemList().observe(getViewLifecycleOwner(), this::onItemsLoaded);
    }

    private void initRecycler() {
        // Created with no data; rows arrive later through onItemsLoaded.
        mAdapter = new PolicySettingMultiAdapter(null, getViewLifecycleOwner());
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        mDataBinding.recyclerView.addItemDecoration(new DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL));
        mDataBinding.recyclerView.setAdapter(mAdapter);
    }

    /**
     * Sets the rows first, then attaches observers to the view model's row objects.
     */
    private void onItemsLoaded(List data) {
        mAdapter.setNewData(data);
        addObserver();
    }

    /**
     * Only the cb_select child reacts, and rows whose selected state is null are ignored. While
     * the view is active, toggling selected also notifies the getSelected observer from
     * addObserver, which forwards the same value, so updateEnable is reached from both paths.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int viewId = view.getId();
        if (viewId != R.id.cb_select) {
            return;
        }
        PolicyChannelItem item = (PolicyChannelItem) adapter.getData().get(position);
        if (item == null || item.getSelected().getValue() == null) {
            return;
        }

        item.getSelected().setValue(!item.getSelected().getValue());

        mViewModel.updateEnable(item.getId(), item.getSelected().getValue());

    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.remote_setting_fragment_user_policy;
    }

    @Override
    public void bindViewModel() {
        // Title bar handlers: refresh reloads data, and save runs the base onSave before the view
        // model's.
        RemoteSettingBase title = new RemoteSettingBase() {
            @Override
            public int getTitleName() {
                return R.string.IDS_SETTINGS_SYS_USER_POLICY;
            }

            @Override
            public void onBack() {
                handleOnBack();
            }

            @Override
            public void onRefresh() {
                mViewModel.loadData();
            }

            @Override
            public void onSave() {
                super.onSave();
                mViewModel.onSave();
            }
        };
        mDataBinding.setTitle(title);
        mDataBinding.setViewModel(mViewModel);
    }

    @Override
    protected Class<UserPolicyViewModel> getModelClass() {
        return UserPolicyViewModel.class;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The repository is taken from the activity-scoped UserViewModel before the recycler and
        // the observers are set up.
        UserViewModel userViewModel = getActivityViewModel(UserViewModel.class);
        mViewModel.setRepository(userViewModel.getUserRepository());
        initRecycler();
        initData();
        addBackPressCallback();
    }

    @Override
    protected boolean showView(ViewEvent event) {
        String type = event.getType();
        // The view events handled here are updateList, queryException and queryFailed. Everything
        // still goes to the base handler afterwards.
        if ("updateList".equals(type)) {
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        } else if ("queryException".equals(type) || "queryFailed".equals(type)) {
            showExceptionDialog();
        }
        return super.showView(event);
    }

    /**
     * Exit finishes the host activity; refresh retries loadData.
     */
    private void showExceptionDialog() {
        SettingDialogs.showQueryExceptionTipsDialog(requireActivity(), new SettingDialogs.ExitRefreshCallback() {
            @Override
            public void onExit() {
                requireActivity().finish();
            }

            @Override
            public void onRefresh() {
                mViewModel.loadData();
            }
        });
    }
}
