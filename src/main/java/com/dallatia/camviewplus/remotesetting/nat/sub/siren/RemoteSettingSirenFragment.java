/*
 * Shows one device's siren settings as spinner, switch, seek-bar and click rows in a RecyclerView,
 * backed by RemoteSettingSirenViewModel. The fragment observes the view model's row list,
 * save-enable flag, query-failure flag and no-channel flag, and it also observes each row's own
 * LiveData. Row changes go to the view model by matching the row label against string resources.
 * The toolbar back button and the host activity's back press both pass through
 * checkDataChangedGoBack, which offers to save when the view model reports changes. A click row
 * opens RemoteSettingSirenScheduleActivity for the chosen channel.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.siren;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.databinding.RemoteSettingFragmentSirenBinding;
import com.dallatia.camviewplus.remotesetting.dialog.SettingDialogs;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.BaseRemoteSettingFragment;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.adapter.RemoteSettingMultiAdapter;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.ClickItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SeekBarItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SpinnerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SwitchItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.FragmentBackListener;
import com.dallatia.camviewplus.utils.LogUtil;

import java.util.List;

public class RemoteSettingSirenFragment extends BaseRemoteSettingFragment<RemoteSettingFragmentSirenBinding, RemoteSettingSirenViewModel> implements FragmentBackListener {
    private static final String TAG = "RemoteSettingSirenFragment";
    /**
     * Set in onAttach and cleared in onDetach. It takes the back-listener registration and starts
     * the schedule screen.
     */
    private RemoteSettingSirenActivity mSirenActivity;
    private RemoteSettingMultiAdapter mSirenAdapter;

    /**
     * The toolbar refresh passes true, while the retry in the query-failure dialog passes false.
     */
    private void onRefreshClick(View view) {
        mViewModel.querySirenDataRange(true);
    }

    /**
     * The toolbar save passes false, while the save chosen in the unsaved-changes dialog passes
     * true.
     */
    private void onSaveClick(View view) {
        mViewModel.saveSirenData(false);
    }

    /**
     * With unsaved changes, the save dialog decides what happens next. Otherwise the activity
     * finishes at once.
     */
    private void checkDataChangedGoBack() {
        boolean changed = mViewModel.checkSirenDataChanged();
        if (changed) {
            showTipsDialog();
        } else {
            requireActivity().finish();
        }
    }

    /**
     * Uses mSirenActivity, so the fragment must still be attached. The extras carry the device
     * key, the channel name now chosen and a FragmentKey of Siren, and the schedule activity
     * copies all three into its fragment's arguments.
     */
    private void openScheduleActivity(ClickItem clickItem) {
        Intent intent = new Intent(mSirenActivity, RemoteSettingSirenScheduleActivity.class);
        intent.putExtra("FragmentKey", "Siren");
        intent.putExtra("DevicePrimaryKey", mRsDevice.getModel().getPrimaryKey());
        intent.putExtra("select_channel", mViewModel.getChannelName());
        mSirenActivity.startActivity(intent);
    }

    @Override
    public void bindViewModel() {
        mDataBinding.setViewModel(mViewModel);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.remote_setting_fragment_siren;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public RemoteSettingSirenViewModel getViewModel() {
        return getFragmentViewModel(RemoteSettingSirenViewModel.class);
    }

    @Override
    public void initListener() {
        setUpToolBarListener();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast ties this fragment to RemoteSettingSirenActivity, so any other host throws
        // ClassCastException here. Registering as the listener sends the activity's back press to
        // onBackForward.
        mSirenActivity = (RemoteSettingSirenActivity) context;
        mSirenActivity.setFragmentBackListener(this);
    }

    @Override
    public void onBackForward() {
        checkDataChangedGoBack();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregistering means a back press after detach no longer reaches this fragment.
        mSirenActivity.setFragmentBackListener(null);
        mSirenActivity = null;
    }

    @Override
    public boolean onInterceptBack() {
        // Keeps the interface's default answer and adds no interception of its own.
        return FragmentBackListener.super.onInterceptBack();
    }

    @Override
    public void registerUIChangeLiveDataCallBack() {
        super.registerUIChangeLiveDataCallBack();

        // The layout manager is set before the null check, so the list is vertical even when no
        // adapter gets attached.
        mDataBinding.sirenRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        if (mViewModel == null) {
            LogUtil.d(TAG, "RemoteSettingSirenViewModel is null");
            return;
        }

        // The adapter starts from whatever the row LiveData holds now. Later lists arrive through
        // bindSirenItems.
        mSirenAdapter = new RemoteSettingMultiAdapter(mViewModel.getSirenParamData().getValue(), getViewLifecycleOwner());
        mDataBinding.sirenRecyclerView.setAdapter(mSirenAdapter);

        initUiObserver();
    }

    private void initUiObserver() {
        // All four observers are bound to the view lifecycle, so they stop when the view is
        // destroyed.
        mViewModel.getSaveEnable().observe(getViewLifecycleOwner(), this::setSaveEnabled);
        mViewModel.getAppearQueryException().observe(getViewLifecycleOwner(), this::onQueryExceptionChanged);
        mViewModel.getNoChannelSupportSiren().observe(getViewLifecycleOwner(), this::onNoChannelSupportChanged);
        mViewModel.getSirenParamData().observe(getViewLifecycleOwner(), this::bindSirenItems);
    }

    private void bindSirenItems(List items) {
        if (mSirenAdapter != null) {
            // Calling setNewData while RecyclerView is computing layout would change the adapter
            // mid-pass, so the update is posted to run after the pass.
            if (mDataBinding.sirenRecyclerView.isComputingLayout()) {
                mDataBinding.sirenRecyclerView.post(() -> refreshAdapterData(items));
            } else {
                mSirenAdapter.setNewData(items);
            }

            // Observers go on the new items (the adapter may get them only after the layout
            // pass); they are tied to the view lifecycle, so they are removed when the view is
            // destroyed.
            for (Object item : items) {
                // Every element must be a MultiItemEntity or this cast throws. Rows of any type
                // other than the four below get no observer.
                MultiItemEntity entity = (MultiItemEntity) item;
                if (entity instanceof SpinnerItem) {
                    ((SpinnerItem) entity).getCheckedPosition().observe(getViewLifecycleOwner(), checkedValue -> onSpinnerItemChanged(entity, checkedValue));
                } else if (entity instanceof SwitchItem) {
                    ((SwitchItem) entity).getLabelValue().observe(getViewLifecycleOwner(), checkedValue -> onSwitchItemChanged(entity, checkedValue));
                } else if (entity instanceof SeekBarItem) {
                    SeekBarItem seekBarItem = (SeekBarItem) entity;
                    // The label is read once here, so the seek-bar callback compares the label as
                    // it was when the list was bound.
                    String labelText = seekBarItem.getLabelText();
                    seekBarItem.getProgress().observe(getViewLifecycleOwner(), progress -> onSeekBarItemChanged(labelText, progress));
                } else if (entity instanceof ClickItem) {
                    ((ClickItem) entity).getClickListener().observe(getViewLifecycleOwner(), clickItem -> {
                        openScheduleActivity(clickItem);
                    });
                }
            }
        }
    }

    private void setSaveEnabled(Boolean saveEnable) {
        mDataBinding.saveButton.setEnabled(saveEnable);
    }

    private void onQueryExceptionChanged(Boolean queryException) {
        // Only true opens the dialog, and false leaves the screen as it is.
        if (queryException) {
            showQueryExceptionTipsDialog();
        }
    }

    private void onNoChannelSupportChanged(Boolean noChannelSupport) {
        // True shows the IDS_NODEVICE_SUPPORT toast and closes the activity, and false does
        // nothing.
        if (noChannelSupport) {
            ToastUtils.showShort(R.string.IDS_NODEVICE_SUPPORT);
            requireActivity().finish();
        }
    }

    private void refreshAdapterData(List items) {
        mSirenAdapter.setNewData(items);
    }

    private void setUpToolBarListener() {
        mDataBinding.backButton.setOnClickListener(v -> onBackClick(v));
        mDataBinding.refreshButton.setOnClickListener(v -> onRefreshClick(v));
        mDataBinding.saveButton.setOnClickListener(v -> onSaveClick(v));
    }

    private void showQueryExceptionTipsDialog() {
        // Retry queries again with false. Exit closes the activity without checking for unsaved
        // changes.
        SettingDialogs.showQueryExceptionTipsDialog(requireActivity(), new SettingDialogs.ExitRefreshCallback() {
            @Override
            public void onRefresh() {
                mViewModel.querySirenDataRange(false);
            }

            @Override
            public void onExit() {
                requireActivity().finish();
            }
        });
    }

    private void showTipsDialog() {
        // Choosing not to save finishes the activity and drops the changes. Choosing save calls
        // saveSirenData(true) and does not finish the activity here.
        SettingDialogs.showSaveTipsDialog(requireActivity(), new SettingDialogs.SaveCallback() {
            @Override
            public void onSave() {
                mViewModel.saveSirenData(true);
            }

            @Override
            public void onUnSave() {
                requireActivity().finish();
            }
        });
    }

    private void onSpinnerItemChanged(MultiItemEntity entity, Integer checkedValue) {
        String labelText = ((SpinnerItem) entity).getLabelText();
        // Rows are told apart by their shown label compared with the localized string. A row whose
        // label matches neither string has its change ignored.
        if (labelText.equals(getString(R.string.IDS_CHANNEL))) {
            mViewModel.updateSpinnerItem(R.string.IDS_CHANNEL, checkedValue);
        } else if (labelText.equals(getString(R.string.IDS_SIREN_TYPE))) {
            mViewModel.updateSpinnerItem(R.string.IDS_SIREN_TYPE, checkedValue);
        }
    }

    private void onSwitchItemChanged(MultiItemEntity entity, Boolean checkedValue) {
        String labelText = ((SwitchItem) entity).getLabelText();
        if (labelText.equals(getString(R.string.IDS_SIREN))) {
            mViewModel.updateSwitchItemValue(R.string.IDS_SIREN, checkedValue);
        }
    }

    /**
     * For example, a row labelled with IDS_SIREN_VOLUME moved to 60 leads to
     * updateSeekBarItemValue(IDS_SIREN_VOLUME, 60). A label matching neither string is ignored.
     */
    private void onSeekBarItemChanged(String labelText, Integer progress) {
        if (labelText.equals(getString(R.string.IDS_SIREN_VOLUME))) {
            mViewModel.updateSeekBarItemValue(R.string.IDS_SIREN_VOLUME, progress);
        } else if (labelText.equals(getString(R.string.IDS_SIREN_DURATION))) {
            mViewModel.updateSeekBarItemValue(R.string.IDS_SIREN_DURATION, progress);
        }
    }

    private void onBackClick(View view) {
        checkDataChangedGoBack();
    }
}
