/*
 * Shows the general settings list that GeneralViewModel builds and turns each user action into a
 * view-model call. initListener creates the adapter, observes the view model's item list and
 * query-exception flag, and wires the toolbar buttons. Each time a new list arrives, the fragment
 * observes every item's LiveData, so edits flow back through setNewData into the view model's page
 * data. Back navigation, whether from the toolbar or forwarded by the host GeneralActivity through
 * FragmentBackListener, offers to save when there are unsaved changes and otherwise finishes the
 * activity.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.system.general.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.customwidget.dialog.CustomDialog;
import com.dallatia.camviewplus.customwidget.dialog.DialogBuilder;
import com.dallatia.camviewplus.databinding.FragmentGeneralBinding;
import com.dallatia.camviewplus.remotesetting.dialog.SettingDialogs;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.BaseRemoteSettingFragment;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.adapter.RemoteSettingMultiAdapter;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.EditItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.RemoteSettingEditTipsItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SpinnerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SwitchItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.FragmentBackListener;
import com.dallatia.camviewplus.remotesetting.nat.sub.system.general.GeneralActivity;
import com.dallatia.camviewplus.remotesetting.nat.sub.system.general.viewmodel.GeneralViewModel;

import java.util.List;

public class GeneralFragment extends BaseRemoteSettingFragment<FragmentGeneralBinding, GeneralViewModel> implements FragmentBackListener {

    private static final String TAG = "GeneralFragment";

    private RemoteSettingMultiAdapter mGeneralAdapter;
    private GeneralActivity mGeneralActivity;

    @Override
    public void initListener() {
        // initView must run before bindData, because onItemListChanged uses mGeneralAdapter, and
        // an observer on a LiveData that already holds a list can receive it as soon as the view
        // lifecycle is active.
        initView();
        bindData();
        setUpToolBarListener();

    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void onBackForward() {
        // Reached when the host activity forwards a back press through the listener registered in
        // onAttach.
        checkDataChangedGoBack();
    }

    private void onBackClicked(View view) {
        checkDataChangedGoBack();
    }

    private void onSaveClicked(View view) {
        mViewModel.saveGeneralParameter();
    }

    private void onRefreshClicked(View view) {
        // Passing true reports the reloaded result through refreshResult whether it succeeds or
        // fails.
        mViewModel.getGeneralRangeAndParameter(true);
    }

    private void bindData() {
        mViewModel.getAppearQueryException().observe(getViewLifecycleOwner(), this::onQueryExceptionChanged);
        mViewModel.getGeneralItemList().observe(getViewLifecycleOwner(), this::onItemListChanged);
    }

    private void checkDataChangedGoBack() {
        // A change counts as unsaved when pageData differs from the snapshot taken at the last
        // load or the last successful save.
        if (mViewModel.checkDataChanged()) {
            showTipsDialog();
        } else {
            requireActivity().finish();
        }
    }

    private void onQueryExceptionChanged(Boolean needAppearQueryException) {
        if (needAppearQueryException) {
            showQueryExceptionTipsDialog();
        }
    }

    private void initView() {
        mGeneralAdapter = new RemoteSettingMultiAdapter(
                mViewModel.getGeneralItemList().getValue(),
                getViewLifecycleOwner());
        mDataBinding.generalRecyclerView.setAdapter(mGeneralAdapter);
    }

    private void updateAdapterData(List<MultiItemEntity> list) {
        this.mGeneralAdapter.setNewData(list);
    }

    /**
     * The confirmed index is stored, and setNewData maps it to the timeout value at that position
     * of the range list.
     */
    private void onMenuTimeoutConfirmed(SpinnerItem item, Integer checkedPosition, CustomDialog dialog, int which) {
        mViewModel.setNewData(item.getId(), checkedPosition );
        dialog.dismiss();
    }

    private void onMenuTimeoutCancelled(SpinnerItem item, CustomDialog dialog, int which) {
        // Writing the saved index back into the spinner's LiveData makes the observer fire again
        // with that index, which is not 0, so it goes straight to setNewData without another
        // dialog.
        item.getCheckedPosition().setValue(mViewModel.getMenuTimeoutIndex());
        dialog.dismiss();
    }

    // Turning the menu timeout off has to be confirmed first; cancelling restores the saved selection.
    private void onMenuTimeoutChanged(SpinnerItem item, Integer checkedPosition) {
        // The observer is attached to every SpinnerItem, so the id check keeps the dialog on the
        // menu timeout item. For example, with a saved index of 2, picking 0 opens the dialog.
        // With a saved index of 0, picking 0 again is stored directly.
        if (item.getId() == GeneralViewModel.ItemIds.MENU_TIMEOUT && checkedPosition == 0
                && mViewModel.getMenuTimeoutIndex() != 0) {
            // setCancelable(false) means the dialog can only close through OK or Cancel, so the
            // spinner is never left on 0 with pageData unchanged.
            DialogBuilder builder = new CustomDialog.MessageDialogBuilder(requireActivity());
            ((CustomDialog.MessageDialogBuilder) builder.setTitle(R.string.IDS_WARNING))
                    .setMessage(R.string.IDS_MENU_TIMEOUT_OFF_TIPS)
                    .setCancelable(false)
                    .addAction(0, R.string.IDS_OK, 0,
                            (dialog, which) -> onMenuTimeoutConfirmed(item, checkedPosition,dialog, which))
                    .setLeftAction(R.string.IDS_CANCEL, 2,
                            (dialog, which) -> onMenuTimeoutCancelled(item, dialog, which));
            builder.show();
        } else {
            // Any other position, and any other spinner item, goes straight into pageData.
            mViewModel.setNewData(item.getId(), checkedPosition);
        }
    }

    private void onSwitchItemChanged(SwitchItem item, Boolean isChecked) {
        mViewModel.setNewData(item.getId(), isChecked);
    }

    private void setUpToolBarListener() {
        mDataBinding.backButton.setOnClickListener(this::onBackClicked);
        mDataBinding.refreshButton.setOnClickListener(this::onRefreshClicked);
        mDataBinding.saveButton.setOnClickListener(this::onSaveClicked);
    }

    private void showQueryExceptionTipsDialog() {
        SettingDialogs.showQueryExceptionTipsDialog(requireActivity(), new SettingDialogs.ExitRefreshCallback() {
            @Override
            public void onExit() {
                requireActivity().finish();
            }

            @Override
            public void onRefresh() {
                // Retrying with false reports a second failure through loadFailed rather than as a
                // failed-refresh result.
                mViewModel.getGeneralRangeAndParameter(false);
            }
        });
    }

    private void showTipsDialog() {
        SettingDialogs.showSaveTipsDialog(requireActivity(), new SettingDialogs.SaveCallback() {
            @Override
            public void onSave() {
                mViewModel.saveGeneralParameter();
            }

            @Override
            public void onUnSave() {
                requireActivity().finish();
            }
        });
    }

    private void onTextItemChanged(EditItem editItem, String value) {
        mViewModel.setNewData(editItem.getId(), value);
    }

    private void onEditTipsChanged(RemoteSettingEditTipsItem item, String value) {
        mViewModel.setNewData(item.getId(), value);
    }

    private void onErrorTextChanged(MultiItemEntity entity, RemoteSettingEditTipsItem item, String value) {
        // RecyclerView does not allow adapter changes during a layout pass. In that case this
        // error-text update is dropped rather than retried.
        if (!mDataBinding.generalRecyclerView.isComputingLayout()) {
            // indexOf finds the row of this entity, so only that one row is replaced.
            mGeneralAdapter.setData(mGeneralAdapter.getData().indexOf(entity), item);
        }
    }


    private void onItemListChanged(List<MultiItemEntity> list) {
        // During layout the new list is posted to run after the current pass, so unlike an
        // error-text change it is not lost.
        if (mDataBinding.generalRecyclerView.isComputingLayout()) {
            mDataBinding.generalRecyclerView.post(()-> updateAdapterData(list));
        } else {
            mGeneralAdapter.setNewData(list);
        }

        // Observers are added for each item of every new list and are tied to the view lifecycle.
        // Each observer first receives its item's current value, which writes the loaded value
        // back into pageData unchanged.
        for (MultiItemEntity entity : list) {
            if (entity instanceof SpinnerItem) {
                SpinnerItem item = (SpinnerItem) entity;
                item.getCheckedPosition().observe(getViewLifecycleOwner(), checkedPosition ->
                        onMenuTimeoutChanged(item, checkedPosition));
            } else if (entity instanceof SwitchItem) {
                SwitchItem item = (SwitchItem) entity;
                item.getLabelValue().observe(getViewLifecycleOwner(), isChecked ->
                        onSwitchItemChanged(item, isChecked));
            } else if (entity instanceof EditItem) {
                EditItem editItem = (EditItem) entity;
                editItem.getLabelValue().observe(getViewLifecycleOwner(), text ->
                        onTextItemChanged(editItem, text));
            } else if (entity instanceof RemoteSettingEditTipsItem) {
                RemoteSettingEditTipsItem item = (RemoteSettingEditTipsItem) entity;
                item.getLabelValue().observe(getViewLifecycleOwner(), it ->
                        onEditTipsChanged(item, it));
                item.getErrorText().observe(getViewLifecycleOwner(), it ->
                        onErrorTextChanged(entity, item, it));
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a GeneralActivity, or this cast throws ClassCastException. Registering
        // lets the activity forward back presses to onBackForward.
        mGeneralActivity = (GeneralActivity) context;
        mGeneralActivity.setFragmentBackListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregistering before the reference is cleared keeps the activity from calling back into
        // a detached fragment.
        mGeneralActivity.setFragmentBackListener(null);
        mGeneralActivity = null;
    }

    @Override
    public void bindViewModel() {
        mDataBinding.setViewModel(mViewModel);
    }

    @Override
    public GeneralViewModel getViewModel() {
        return getFragmentViewModel(GeneralViewModel.class);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_general;
    }

}
