/*
 * Shows one device's channel motion detection settings as a RecyclerView of typed rows supplied by
 * RemoteSettingChannelMotionViewModel. Row edits go back to that view model by matching each row's
 * localized label. Each time the view model publishes a new row list, the fragment rebinds the
 * adapter and attaches observers to the rows' LiveData values. Region editing and parameter
 * copying run in separate activities whose results return through onActivityResult. Save results,
 * query failures and an unsupported device arrive as view-model LiveData. Leaving through back or
 * the toolbar prompts to save only when the view model reports changed data.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.motion.channel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.customwidget.dialog.CustomDialog;
import com.dallatia.camviewplus.customwidget.dialog.CustomDialogAction;
import com.dallatia.camviewplus.databinding.RemoteSettingFragmentChannelMotionBinding;
import com.dallatia.camviewplus.remotesetting.dialog.SettingDialogs;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.BaseRemoteSettingFragment;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.adapter.RemoteSettingMultiAdapter;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SeekBarItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.ClickItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SpinnerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SwitchItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.component.copy.ParameterCopyActivity;
import com.dallatia.camviewplus.remotesetting.nat.sub.component.regionsetting.RegionSettingActivity;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.FragmentBackListener;
import com.dallatia.camviewplus.utils.LogUtil;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.AiChannelErrorData;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements FragmentBackListener so that a back press in the host activity reaches
 * checkDataChangedGoBack.
 */
public class RemoteSettingChannelMotionFragment extends BaseRemoteSettingFragment<RemoteSettingFragmentChannelMotionBinding, RemoteSettingChannelMotionViewModel> implements FragmentBackListener {
    /**
     * Host activity, held only while attached. This fragment registers itself as the host's back
     * listener in onAttach and clears that registration in onDetach.
     */
    private RemoteSettingChannelMotionActivity mChannelMotionActivity;
    private RemoteSettingMultiAdapter mChannelMotionAdapter;
    private static final String TAG = "RemoteSettingChannelMotionFragment";
    /**
     * Request codes that let onActivityResult tell which launched activity is returning: region
     * setting or parameter copy.
     */
    private static final int REQ_CHANNEL_MOTION_REGION_SETTING = 0x01;
    private static final int REQ_CHANNEL_MOTION_COPY = 0x02;

    @Override
    public int getLayoutResId() {
        return R.layout.remote_setting_fragment_channel_motion;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public RemoteSettingChannelMotionViewModel getViewModel() {
        return getFragmentViewModel(RemoteSettingChannelMotionViewModel.class);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host to be RemoteSettingChannelMotionActivity; any other host
        // throws ClassCastException here.
        mChannelMotionActivity = (RemoteSettingChannelMotionActivity) context;
        mChannelMotionActivity.setFragmentBackListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener before dropping the reference keeps later back presses from
        // reaching a detached fragment.
        mChannelMotionActivity.setFragmentBackListener(null);
        mChannelMotionActivity = null;
    }

    @Override
    public void initListener() {
        setUpToolBarListener();
    }

    @Override
    public void registerUIChangeLiveDataCallBack() {
        super.registerUIChangeLiveDataCallBack();
        // The layout manager is set before the null check. Without a view model, no adapter or
        // observers are created and the list stays empty.
        mDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        if (mViewModel == null) {
            LogUtil.d(TAG, "RemoteSettingChannelMotionViewModel is null");
            return;
        }
        // The adapter starts with whatever row list the view model holds right now; later lists
        // arrive through observeMotionItems.
        mChannelMotionAdapter = new RemoteSettingMultiAdapter(mViewModel.getChannelMotionParamData().getValue(), getViewLifecycleOwner());
        mDataBinding.recyclerView.setAdapter(mChannelMotionAdapter);
        initUiObserver();
    }

    private void setUpToolBarListener() {
        mDataBinding.backButton.setOnClickListener(this::onBackClicked);
        mDataBinding.refreshButton.setOnClickListener(this::onRefreshClicked);
        mDataBinding.saveButton.setOnClickListener(this::saveChannelMotion);
    }

    private void initUiObserver() {
        // All four observers are tied to the view lifecycle, so they stop delivering once the view
        // is destroyed.
        mViewModel.getAppearQueryException().observe(getViewLifecycleOwner(), this::handleQueryException);
        mViewModel.getNoChannelSupportChannelMotionSet().observe(getViewLifecycleOwner(), this::handleNoChannelSupport);
        mViewModel.getChannelMotionParamData().observe(getViewLifecycleOwner(), this::observeMotionItems);
        mViewModel.getResult().observe(getViewLifecycleOwner(), this::handleSaveResult);
    }

    private void observeMotionItems(List<MultiItemEntity> multiItemEntities) {
        if (mChannelMotionAdapter != null) {
            // RecyclerView rejects adapter updates during a layout pass, so in that case the swap
            // is posted to run after the pass.
            if (mDataBinding.recyclerView.isComputingLayout()) {
                mDataBinding.recyclerView.post(() -> updateAdapterData(multiItemEntities));
            } else {
                mChannelMotionAdapter.setNewData(multiItemEntities);
            }
            // The new rows, which the adapter may not hold yet while a layout is computed.
            for (MultiItemEntity multiItemEntity : multiItemEntities) {
                // Observers are added to each new row. If a row's LiveData already holds a value,
                // it is delivered once the view lifecycle is active, so these handlers can also
                // run for starting values.
                if (multiItemEntity instanceof SpinnerItem) {
                    ((SpinnerItem) multiItemEntity).getCheckedPosition().observe(getViewLifecycleOwner(), position -> onSpinnerValueChanged(multiItemEntity, position));
                } else if (multiItemEntity instanceof SwitchItem) {
                    ((SwitchItem) multiItemEntity).getLabelValue().observe(getViewLifecycleOwner(), value -> onSwitchValueChanged(multiItemEntity, value));
                } else if (multiItemEntity instanceof ClickItem) {
                    // The label is read once and captured by the lambda, so the handler dispatches
                    // on the label the row had when it was observed.
                    String labelText = ((ClickItem) multiItemEntity).getLabelText();
                    ((ClickItem) multiItemEntity).getClickListener().observe(getViewLifecycleOwner(), clickValue -> onActionItemClick(labelText, clickValue));
                } else if (multiItemEntity instanceof SeekBarItem) {
                    String labelText = ((SeekBarItem) multiItemEntity).getLabelText();
                    ((SeekBarItem) multiItemEntity).getProgress().observe(getViewLifecycleOwner(), progress -> onSeekBarValueChanged(labelText, progress));
                }
            }
        }
    }

    // Lists the functions that conflict with motion detection, otherwise reports a failed save
    private void handleSaveResult(ApiResponse result) {
        // Per-channel errors take precedence over the top-level error code, and only the first
        // channel error is reported. The conflict list is built only for part_failed with a mutual
        // array; otherwise a save-failed toast shows.
        if (result.getChErrorCode() != null) {
            List<ApiResponse.ChannelError> channelErrorCode = result.getChErrorCode();
            ApiResponse.ChannelError channelError = channelErrorCode.get(0);

            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(channelError.getChannel() + "(" + Utils.getApp().getString(R.string.ALERT_PLEASE_TURN_OFF));
            if ("part_failed".equals(result.getErrorCode()) && result.getChErrorCode() != null && channelError.getMutualArray() != null) {
                List<String> mutualArray = channelError.getMutualArray();
                // Labels are appended in the order of these checks, not the array's order.
                // Example: channel CH2 with mutualArray [CC, FD] yields CH2(<turn-off text>,<FD
                // label>,<CC label>). Entries not tested here add nothing.
                if (mutualArray.contains("FD")) {
                    stringBuilder.append("," + Utils.getApp().getString(R.string.NOTIFICATIONS_PUSH_FD));
                }
                if (mutualArray.contains("PD&VD")) {
                    stringBuilder.append("," + Utils.getApp().getString(R.string.IDS_AI_PVD));
                }
                if (mutualArray.contains("CC")) {
                    stringBuilder.append("," + Utils.getApp().getString(R.string.IDS_AI_CC));
                }
                if (mutualArray.contains("SOD")) {
                    stringBuilder.append("," + Utils.getApp().getString(R.string.IDS_AI_SOD));
                }
                if (mutualArray.contains("PID")) {
                    stringBuilder.append("," + Utils.getApp().getString(R.string.IDS_AI_PID));
                }
                if (mutualArray.contains("LCD")) {
                    stringBuilder.append("," + Utils.getApp().getString(R.string.IDS_AI_LCD));
                }
                if (mutualArray.contains("QD")) {
                    stringBuilder.append("," + Utils.getApp().getString(R.string.IDS_AI_QD));
                }
                if (mutualArray.contains("CD")) {
                    stringBuilder.append("," + Utils.getApp().getString(R.string.IDS_AI_CD));
                }
                if (mutualArray.contains("LPD")) {
                    stringBuilder.append("," + Utils.getApp().getString(R.string.IDS_AI_LPD));
                }
                if (mutualArray.contains("Intrusion")) {
                    stringBuilder.append("," + Utils.getApp().getString(R.string.IDS_INTRUSION));
                }
                if (mutualArray.contains("Region Entrance")) {
                    stringBuilder.append("," + Utils.getApp().getString(R.string.IDS_REGIONENTRANCE));
                }
                if (mutualArray.contains("Region Exiting")) {
                    stringBuilder.append("," + Utils.getApp().getString(R.string.IDS_REGIONEXITING));
                }
                if (mutualArray.contains("Exposure Compensation")) {
                    stringBuilder.append("," + Utils.getApp().getString(R.string.IDS_CHANNNEL_EXPOSURE_COMPENSATION));
                }
                // SMD is appended as literal text rather than a localized string.
                if (mutualArray.contains("SMD")) {
                    stringBuilder.append(",SMD");
                }
                // Closes the parenthesis opened after the channel name before the text goes into
                // the dialog.
                stringBuilder.append(")");
                showErrorDialog(Utils.getApp().getString(R.string.IDS_SETTINGS_AI_SETUP_CHANNEL_ERROR_TITLE), String.valueOf(stringBuilder));
            } else {
                ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
            }
        } else if (result.getErrorCode() != null) {
            // For the channel-limit error, the response data must be an AiChannelErrorData, and
            // its maximum count is formatted into the message. Any other code shows the generic
            // save-failed toast.
            if (result.getErrorCode().equals("target_detection_chn_limit")) {
                AiChannelErrorData channelErrorData = (AiChannelErrorData) result.getData();
                int maxTargetDetectionNum = channelErrorData.getMaxTargetDetectionNum();
                String message = StringUtils.getString(R.string.IDS_TARGET_DETECTION_CHN_LIMIT_ERROR, maxTargetDetectionNum);
                showErrorDialog(Utils.getApp().getString(R.string.IDS_SETTINGS_AI_SETUP_CHANNEL_ERROR_TITLE), String.valueOf(message));
            } else {
                ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
            }
        }
    }

    private void onSeekBarValueChanged(String title, Integer progress) {
        // Only the distance seek bar is forwarded; other seek bar rows are ignored.
        if (title.equals(getString(R.string.IDS_DISTANCE))) {
            mViewModel.updateSeekBarItem(R.string.IDS_DISTANCE, progress);
        }
    }

    private void showErrorDialog(String title, String message) {
        CustomDialog.MessageDialogBuilder errorDialog = new CustomDialog.MessageDialogBuilder(getActivity());
        // The dialog is not cancelable, so it closes only through the confirm action, which simply
        // dismisses it.
        errorDialog.setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .addAction(0, R.string.IDS_CONFIRM, 0, new CustomDialogAction.ActionListener() {
                    @Override
                    public void onClick(CustomDialog dialog, int which) {
                        dialog.dismiss();
                    }
                });
        errorDialog.show();
    }

    private void showTipsDialog() {
        // Accepting saves with true, unlike the toolbar save button, which passes false. Declining
        // finishes the activity without saving.
        SettingDialogs.showSaveTipsDialog(requireActivity(), new SettingDialogs.SaveCallback() {
            @Override
            public void onSave() {
                mViewModel.saveChannelMotionData(true);
            }

            @Override
            public void onUnSave() {
                requireActivity().finish();
            }
        });
    }

    private void handleQueryException(Boolean appearQueryException) {
        // Only true opens the dialog; false is ignored.
        if (appearQueryException)
            showQueryExceptionTipsDialog();
    }

    private void showQueryExceptionTipsDialog() {
        SettingDialogs.showQueryExceptionTipsDialog(requireActivity(), new SettingDialogs.ExitRefreshCallback() {
            @Override
            public void onExit() {
                requireActivity().finish();
            }

            @Override
            public void onRefresh() {
                // Retry re-queries with false, whereas the toolbar refresh button passes true.
                mViewModel.queryChannelMotionRangeData(false);
            }
        });

    }

    private void handleNoChannelSupport(Boolean noSupport) {
        // An unsupported device ends the screen right after the toast.
        if (noSupport) {
            ToastUtils.showShort(R.string.IDS_NODEVICE_SUPPORT);
            requireActivity().finish();
        }
    }

    private void onActionItemClick(String title, @NonNull ClickItem value) {
        Intent intent;
        int requestCode;
        // Dispatch compares the row label with localized strings. A label matching neither branch
        // returns without launching anything.
        if (title.equals(getString(R.string.IDS_AREA_SETTING))) {
            // The region, column count and row count must all be present. getRegionSettingBundle
            // unboxes the counts, so when one is missing a parse-error dialog shows instead.
            if (mViewModel.getCurrentChannelData().getRegionSetting() == null || mViewModel.getCurrentChannelData().getMbcol() == null || mViewModel.getCurrentChannelData().getMbrow() == null) {
                showDataParseErrorDialog();
                return;
            } else {
                intent = new Intent(requireActivity(), RegionSettingActivity.class);
                intent.putExtra("data", getRegionSettingBundle());
                requestCode = REQ_CHANNEL_MOTION_REGION_SETTING;
            }
        } else if (title.equals(getString(R.string.IDS_COPY))) {
            intent = new Intent(requireActivity(), ParameterCopyActivity.class);
            intent.putExtra("CurrentChannel", mViewModel.getCurrentChannel());
            // The raw cast requires getSupportCopyChannels to return an ArrayList at run time, so
            // the list can go into the intent as a Serializable extra.
            intent.putExtra("Channels", (ArrayList) mViewModel.getSupportCopyChannels());
            requestCode = REQ_CHANNEL_MOTION_COPY;
        } else {
            return;
        }
        startActivityForResult(intent, requestCode);
    }

    private void showDataParseErrorDialog() {
        CustomDialog.MessageDialogBuilder dialogBuilder = new CustomDialog.MessageDialogBuilder(getActivity(), 1);
        dialogBuilder.setTitle(R.string.LIVE_ALERT_TURNON_SIREN_TITLE)
                .setCancelable(false)
                .setMessage(R.string.IDS_DATA_PARSE_ERROR)
                .addAction(0, R.string.LIVE_ALERT_TURNON_SIREN_CONFIRM, 0, (dialog, which) -> {
                    dialog.dismiss();
                });
        dialogBuilder.show();
    }

    private Bundle getRegionSettingBundle() {
        Bundle mBundle = new Bundle();
        // The cast needs the region list to be an ArrayList at run time. The remaining keys give
        // RegionSettingActivity the channel index, device key and grid size.
        mBundle.putIntegerArrayList("BlockRegion", (ArrayList<Integer>) mViewModel.getCurrentChannelData().getRegionSetting());
        mBundle.putInt("ChannelNo", mViewModel.getChannelIndex());
        mBundle.putLong("deviceKey", mRsDevice.getModel().getPrimaryKey());
        mBundle.putInt("MbCol", mViewModel.getCurrentChannelData().getMbcol());
        mBundle.putInt("MbRow", mViewModel.getCurrentChannelData().getMbrow());
        return mBundle;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results leave the view model untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case REQ_CHANNEL_MOTION_REGION_SETTING:
                // The edited block region replaces the current channel's region in the view
                // model's channel data.
                ArrayList<Integer> region = data.getIntegerArrayListExtra("BlockRegion");
                mViewModel.getCurrentChannelData().setRegionSetting(region);
                break;
            case REQ_CHANNEL_MOTION_COPY:
                // The copy screen returns the chosen target channels plus the source channel, and
                // the view model copies parameters from one to the others.
                ArrayList<String> targetChannels = data.getStringArrayListExtra("Channels");
                String sourceChannel = data.getStringExtra("CurrentChannel");
                mViewModel.copyChannelMotionParams(sourceChannel, targetChannels);
                break;
        }
    }

    private void onSwitchValueChanged(MultiItemEntity multiItemEntity, Boolean value) {
        String labelText = ((SwitchItem) multiItemEntity).getLabelText();
        // Only the enable and light linkage switches are forwarded; other switch rows are ignored.
        if (labelText.equals(getString(R.string.IDS_ENABLE))) {
            mViewModel.updateSwitchItemValue(R.string.IDS_ENABLE, value);
        } else if (labelText.equals(getString(R.string.IDS_SETTINGS_CH_MOTION_LIGHT_LINKAGE))) {
            mViewModel.updateSwitchItemValue(R.string.IDS_SETTINGS_CH_MOTION_LIGHT_LINKAGE, value);
        }
    }

    private void onSpinnerValueChanged(MultiItemEntity multiItemEntity, Integer position) {
        String labelText = ((SpinnerItem) multiItemEntity).getLabelText();
        // Each recognized label is passed on as its string resource id together with the selected
        // position. Unmatched labels are dropped.
        if (labelText.equals(getString(R.string.IDS_CHANNEL)))
            mViewModel.updateSpinnerItem(R.string.IDS_CHANNEL, position);
        else if (labelText.equals(getString(R.string.IDS_SENSITIVITY)))
            mViewModel.updateSpinnerItem(R.string.IDS_SENSITIVITY, position);
        else if (labelText.equals(getString(R.string.IDS_SMD_CAMERA)))
            mViewModel.updateSpinnerItem(R.string.IDS_SMD_CAMERA, position);
        else if (labelText.equals(getString(R.string.IDS_SMD_RECORDER)))
            mViewModel.updateSpinnerItem(R.string.IDS_SMD_RECORDER, position);
        else if (labelText.equals(getString(R.string.SERVERLIST_CARD_DEVICE_SET_NETWORK_SWITCH)))
            mViewModel.updateSpinnerItem(R.string.SERVERLIST_CARD_DEVICE_SET_NETWORK_SWITCH, position);
    }

    private void updateAdapterData(List<MultiItemEntity> multiItemEntities) {
        // Runs from the post in observeMotionItems, once the layout pass has finished.
        mChannelMotionAdapter.setNewData(multiItemEntities);
    }

    @Override
    public void bindViewModel() {
        mDataBinding.setViewModel(mViewModel);
    }

    private void onRefreshClicked(View view) {
        // The toolbar refresh passes true, unlike the retry in the query-exception dialog.
        mViewModel.queryChannelMotionRangeData(true);
    }

    private void onBackClicked(View view) {
        checkDataChangedGoBack();
    }

    @Override
    public void onBackForward() {
        checkDataChangedGoBack();
    }

    private void checkDataChangedGoBack() {
        // Unchanged data finishes at once; changed data first asks whether to save.
        if (mViewModel.checkChannelMotionDataChanged()) {
            showTipsDialog();
        } else {
            requireActivity().finish();
        }
    }

    private void saveChannelMotion(View view) {
        // Saves directly with false, without the unsaved-changes prompt used on back.
        mViewModel.saveChannelMotionData(false);
    }
}
