/*
 * Shows RemoteSettingEmailViewModel's row list in a RecyclerView and sends every edit back to the
 * view model by row id. initListener wires the page to the view model's LiveData: the item list,
 * the query-error flag, the test start flag and the test result text. A true start flag opens a
 * progress dialog, and the next result text closes it before showing the result. Back, from the
 * page's button or from the host activity through FragmentBackListener, finishes the activity,
 * first offering to save when the view model reports changes.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.network.view;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.BaseActivity;
import com.dallatia.camviewplus.customwidget.dialog.CustomDialog;
import com.dallatia.camviewplus.databinding.FragmentNetworkSettingBinding;
import com.dallatia.camviewplus.remotesetting.dialog.SettingDialogs;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.BaseRemoteSettingFragment;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.adapter.RemoteSettingMultiAdapter;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.BaseSettingItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.ButtonItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SpinnerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.network.viewmodel.RemoteSettingEmailViewModel;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.FragmentBackListener;

import java.util.List;

/**
 * The e-mail page: the SMTP account and receivers, whose edits go to RemoteSettingEmailViewModel
 * by row id, and the test mail, which shows a wait while it runs and then its result.
 */
public class RemoteSettingEmailFragment extends BaseRemoteSettingFragment<FragmentNetworkSettingBinding, RemoteSettingEmailViewModel>
        implements FragmentBackListener {

    private static final String TAG = "RemoteSettingEmailFragment";

    /**
     * Built in initListener from the list's value at that moment; later lists reach it through
     * setNewData.
     */
    private RemoteSettingMultiAdapter mAdapter;
    /**
     * Held from onAttach to onDetach so the back listener can be set and cleared on the same
     * activity.
     */
    private BaseActivity mHostActivity;
    /**
     * Set when a test starts and cleared by showTestResult once the result arrives.
     */
    private ProgressDialog mTestingDialog;

    @Override
    public void initListener() {
        mDataBinding.titleText.setText(R.string.REMOTESETTING_DEVICE_EMAIL_SETTING);
        // The adapter must exist before the list is observed, since onItemListChanged hands every
        // list to it.
        mAdapter = new RemoteSettingMultiAdapter(mViewModel.getEmailItemList().getValue(), getViewLifecycleOwner());
        mDataBinding.recyclerView.setAdapter(mAdapter);
        mViewModel.getAppearQueryException().observe(getViewLifecycleOwner(), this::onQueryExceptionChanged);
        // LiveData sends the list it already holds once the view is started, so onItemListChanged
        // also runs for the first list and hooks its rows.
        mViewModel.getEmailItemList().observe(getViewLifecycleOwner(), this::onItemListChanged);
        mViewModel.getIsTestingStart().observe(getViewLifecycleOwner(), this::onTestingStart);
        mViewModel.getTestingReason().observe(getViewLifecycleOwner(), this::showTestResult);
        mDataBinding.backButton.setOnClickListener(v -> checkDataChangedGoBack());
        // Reloads range and values; the query-error dialog's refresh passes false instead.
        mDataBinding.refreshButton.setOnClickListener(v -> mViewModel.getEmailRangeAndParameter(true));
        // Saving doesn't leave the page; only back finishes the activity.
        mDataBinding.saveButton.setOnClickListener(v -> mViewModel.saveEmailParameter());
    }

    private void onItemListChanged(List<MultiItemEntity> list) {
        // RecyclerView refuses new data during a layout pass, so then the list waits for its end.
        if (mDataBinding.recyclerView.isComputingLayout()) {
            mDataBinding.recyclerView.post(() -> mAdapter.setNewData(list));
        } else {
            mAdapter.setNewData(list);
        }
        // A spinner tells its choice's text; the other rows, but the test button, their value.
        for (MultiItemEntity entity : list) {
            if (entity instanceof SpinnerItem) {
                SpinnerItem item = (SpinnerItem) entity;
                // Positions outside the choices, such as -1 for no choice, are dropped, so get
                // never goes out of range.
                item.getCheckedPosition().observe(getViewLifecycleOwner(), position -> {
                    if (position != null && position >= 0 && position < item.getItems().size()) {
                        mViewModel.setNewData(item.getId(), item.getItems().get(position));
                    }
                });
            } else if (!(entity instanceof ButtonItem)) {
                BaseSettingItem<?> item = (BaseSettingItem<?>) entity;
                // Every other row is taken as a BaseSettingItem and its label value goes out as
                // is, keyed by the row's id.
                item.getLabelValue().observe(getViewLifecycleOwner(), value -> mViewModel.setNewData(item.getId(), value));
            }
        }
    }

    private void onTestingStart(Boolean testing) {
        // Only true opens the wait; false leaves any open dialog for showTestResult to close.
        if (Boolean.TRUE.equals(testing)) {
            mTestingDialog = new ProgressDialog(requireContext());
            mTestingDialog.setMessage(getString(R.string.IDS_TESTING_EMAIL));
            mTestingDialog.show();
        }
    }

    private void showTestResult(String reason) {
        // The wait closes first, then the reason shows in a message dialog with a single OK
        // action.
        if (mTestingDialog != null) {
            mTestingDialog.dismiss();
            mTestingDialog = null;
        }
        new CustomDialog.MessageDialogBuilder(requireActivity())
                .setMessage(reason)
                .addAction(0, R.string.IDS_OK, 0, (dialog, which) -> dialog.dismiss())
                .show();
    }

    private void onQueryExceptionChanged(Boolean needAppearQueryException) {
        // Only true shows the dialog: Exit finishes the activity, and Refresh reloads with false,
        // unlike the refresh button's true.
        if (Boolean.TRUE.equals(needAppearQueryException)) {
            SettingDialogs.showQueryExceptionTipsDialog(requireActivity(), new SettingDialogs.ExitRefreshCallback() {
                @Override
                public void onExit() {
                    requireActivity().finish();
                }

                @Override
                public void onRefresh() {
                    mViewModel.getEmailRangeAndParameter(false);
                }
            });
        }
    }

    private void checkDataChangedGoBack() {
        // With changes the dialog decides: Save only sends them, while Don't save finishes the
        // activity; with none the activity finishes at once.
        if (mViewModel.checkDataChanged()) {
            SettingDialogs.showSaveTipsDialog(requireActivity(), new SettingDialogs.SaveCallback() {
                @Override
                public void onSave() {
                    mViewModel.saveEmailParameter();
                }

                @Override
                public void onUnSave() {
                    requireActivity().finish();
                }
            });
        } else {
            requireActivity().finish();
        }
    }

    @Override
    public void onBackForward() {
        // Back from the host activity goes through the same check as the back button.
        checkDataChangedGoBack();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host to be a BaseActivity; any other activity throws
        // ClassCastException here.
        mHostActivity = (BaseActivity) context;
        mHostActivity.setFragmentBackListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Undoes the registration made in onAttach before the reference is dropped.
        mHostActivity.setFragmentBackListener(null);
        mHostActivity = null;
    }

    @Override
    public void onDestroyView() {
        // A wait still open when the view goes, as when the page closes during a test, is
        // dismissed here.
        if (mTestingDialog != null) {
            mTestingDialog.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * Empty: initListener does all the wiring to the view model.
     */
    @Override
    public void bindViewModel() {
    }

    @Override
    public RemoteSettingEmailViewModel getViewModel() {
        return getFragmentViewModel(RemoteSettingEmailViewModel.class);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_network_setting;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
