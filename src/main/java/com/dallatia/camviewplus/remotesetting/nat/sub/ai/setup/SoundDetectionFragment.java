/*
 * Drives the sound detection page of the AI setup screens. A RecyclerView shows the view model's
 * channel parameter items, and each item's LiveData is observed. Every change is routed back to
 * the view model, keyed by the string resource id that matches the item's label. The toolbar
 * saves, refreshes and leaves with a check for unsaved changes. Click items open the schedule or
 * parameter-copy screens, and their results return through onActivityResult. Save failures from
 * the view model's result LiveData become an error dialog or a toast. The adapter must exist
 * before the observers are attached, so registerUIChangeLiveDataCallBack creates it first.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.setup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.customwidget.dialog.CustomDialog;
import com.dallatia.camviewplus.customwidget.dialog.CustomDialogAction;
import com.dallatia.camviewplus.customwidget.dialog.DialogBuilder;
import com.dallatia.camviewplus.databinding.FragmentSoundDetectionBinding;
import com.dallatia.camviewplus.remotesetting.dialog.SettingDialogs;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.BaseRemoteSettingFragment;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.adapter.RemoteSettingAIMultiAdapter;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.adapter.RemoteSettingMultiAdapter;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.RecordChannelListItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SeekBarItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.ClickItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SpinnerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SwitchItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.component.copy.ParameterCopyActivity;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.FragmentBackListener;
import com.dallatia.camviewplus.utils.LogUtil;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.AiChannelErrorData;
import com.dallatia.network.dallatia.bean.remotesetting.ai.setup.SoundDetectionResponseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements FragmentBackListener so that the host activity's back press runs the same
 * unsaved-change check as the toolbar back button.
 */
public class SoundDetectionFragment
        extends BaseRemoteSettingFragment<FragmentSoundDetectionBinding, SoundDetectionViewModel>
        implements FragmentBackListener {
    /**
     * Used both as the log tag for LogUtil and as the value returned by getLogTag.
     */
    private static final String TAG = "SoundDetectionFragment";
    /**
     * Tells the schedule screen's result apart from the copy screen's result in onActivityResult,
     * so the two codes must differ.
     */
    private static final int REQ_CODE_SCHEDULE = 1;
    private static final int REQUEST_CODE_COPY = 2;
    /**
     * Created in registerUIChangeLiveDataCallBack and null before then; bindChannelParams does
     * nothing while it is still null.
     */
    private RemoteSettingMultiAdapter mSetupAdapter;
    /**
     * Set in onAttach and cleared in onDetach; showErrorDialog uses it as the dialog context, so
     * dialogs need the fragment to be attached.
     */
    private AiSetupActivity mSoundDetectionActivity;
    /**
     * Starts empty and is overwritten in getViewModel from the "SubType" argument; switchPage
     * forwards it to the schedule screen under the "isThermal" key.
     */
    String subType = "";

    /**
     * Passes false, whereas the save offered by the leave-page prompt passes true; the view model
     * decides what the flag changes.
     */
    private void onSaveClick(View v) {
        mViewModel.saveChannelData(false);
    }

    private void onBackClick(View v) {
        checkDataChangedGoBack();
    }

    /**
     * Shared by the toolbar back button and the host's back press. Pending edits bring up the save
     * prompt; otherwise the activity closes at once.
     */
    private void checkDataChangedGoBack() {
        if (mViewModel.checkDataChanged()) {
            showTipsDialog();
        } else {
            requireActivity().finish();
        }
    }

    /**
     * Only a true value opens the dialog; false is ignored, so resetting the flag never closes an
     * open dialog.
     */
    private void onQueryExceptionChanged(Boolean aBoolean) {
        if (aBoolean) {
            showQueryExceptionTipsDialog();
        }
    }

    /**
     * Each observer is tied to the view lifecycle, so callbacks stop when the view is destroyed,
     * even though the fragment itself may live on.
     */
    private void initUiObserver() {
        mViewModel.getAppearQueryException().observe(getViewLifecycleOwner(), this::onQueryExceptionChanged);
        mViewModel.getNoChannelSupportAiSet().observe(getViewLifecycleOwner(), this::onNoAiSupportChanged);
        mViewModel.getChannelParamData().observe(getViewLifecycleOwner(), this::bindChannelParams);
        mViewModel.getResult().observe(getViewLifecycleOwner(), this::handleResult);
    }

    /**
     * A true value closes the host activity and shows a short toast; false does nothing.
     */
    private void onNoAiSupportChanged(Boolean aBoolean) {
        if (aBoolean) {
            requireActivity().finish();
            ToastUtils.showShort(R.string.IDS_NODEVICE_SUPPORT);
        }
    }

    /**
     * Used by the runnable posted from bindChannelParams, which runs after the RecyclerView has
     * finished its layout pass.
     */
    private void updateAdapterData(List newData) {
        mSetupAdapter.setNewData(newData);
    }


    /**
     * Items carry only their display text, so the label is compared with each localized string to
     * recover the resource id that the view model is keyed on. For example, a label equal to
     * getString(IDS_POST_RECORD) with position 2 becomes updateSpinnerItem(IDS_POST_RECORD, 2).
     * Unknown labels return without any update.
     */
    private void onSpinnerItemChanged(MultiItemEntity multiItemEntity, Integer integer) {

        // The cast holds because bindChannelParams attaches this callback only to SpinnerItem
        // instances.
        String label = ((SpinnerItem) multiItemEntity).getLabelText();
        int labelResId = -1;
        if (label.equals(getString(R.string.IDS_CHANNEL))) {
            labelResId = R.string.IDS_CHANNEL;
        } else if (label.equals(getString(R.string.IDS_POST_RECORD))) {
            labelResId = R.string.IDS_POST_RECORD;
        } else if (label.equals(getString(R.string.IDS_LATCH_TIME))) {
            labelResId = R.string.IDS_LATCH_TIME;
        } else {
            return;
        }
        mViewModel.updateSpinnerItem(labelResId, integer);
    }

    /**
     * Same label-to-resource lookup as for spinners, over eleven switch labels; any other label is
     * dropped.
     */
    private void onSwitchItemChanged(MultiItemEntity multiItemEntity, Boolean aBoolean) {
        String label = ((SwitchItem) multiItemEntity).getLabelText();
        int labelResId = -1;
        if (label.equals(getString(R.string.IDS_ENABLE))) {
            labelResId = R.string.IDS_ENABLE;
        } else if (label.equals(getString(R.string.IDS_RISE))) {
            labelResId = R.string.IDS_RISE;
        } else if (label.equals(getString(R.string.IDS_FTP_VIDEO_UPLOAD))) {
            labelResId = R.string.IDS_FTP_VIDEO_UPLOAD;
        } else if (label.equals(getString(R.string.IDS_SEND_EMAIL))) {
            labelResId = R.string.IDS_SEND_EMAIL;
        } else if (label.equals(getString(R.string.IDS_EVENT_PUSH_PLATFORM))) {
            labelResId = R.string.IDS_EVENT_PUSH_PLATFORM;
        } else if (label.equals(getString(R.string.IDS_ALARM_OUT))) {
            labelResId = R.string.IDS_ALARM_OUT;
        } else if (label.equals(getString(R.string.IDS_FTP_PICTURE_UPLOAD))) {
            labelResId = R.string.IDS_FTP_PICTURE_UPLOAD;
        } else if (label.equals(getString(R.string.IDS_ENABLE_RECORD))) {
            labelResId = R.string.IDS_ENABLE_RECORD;
        } else if (label.equals(getString(R.string.IDS_DECLINE))) {
            labelResId = R.string.IDS_DECLINE;
        } else if (label.equals(getString(R.string.IDS_CLOUD_PICTURE))) {
            labelResId = R.string.IDS_CLOUD_PICTURE;
        } else if (label.equals(getString(R.string.IDS_CLOUD_VIDEO))) {
            labelResId = R.string.IDS_CLOUD_VIDEO;
        } else {
            return;
        }
        mViewModel.updateSwitchItemValue(labelResId, aBoolean);
    }

    /**
     * Matches three seek bar labels and forwards the new progress value; other labels are ignored.
     */
    private void onSeekBarItemChanged(MultiItemEntity multiItemEntity, Integer integer) {

        String label = ((SeekBarItem) multiItemEntity).getLabelText();
        int labelResId = -1;
        if (label.equals(getString(R.string.IDS_RISE_SENSITIVITY))) {
            labelResId = R.string.IDS_RISE_SENSITIVITY;
        } else if (label.equals(getString(R.string.IDS_SOUND_INTENSITY))) {
            labelResId = R.string.IDS_SOUND_INTENSITY;
        } else if (label.equals(getString(R.string.IDS_DECLINE_SENSITIVITY))) {
            labelResId = R.string.IDS_DECLINE_SENSITIVITY;
        } else {
            return;
        }
        mViewModel.updateSeekBarItem(labelResId, integer);
    }

    /**
     * Called from initListener; each toolbar button is routed to its own click handler.
     */
    private void setUpToolBarListener() {
        mDataBinding.toolbarBack.setOnClickListener(this::onBackClick);
        mDataBinding.toolbarRefresh.setOnClickListener(this::onQueryClick);
        mDataBinding.toolbarSave.setOnClickListener(this::onSaveClick);
    }

    /**
     * Non-cancelable with a single confirm action, so only the confirm button dismisses the
     * dialog.
     */
    private void showErrorDialog(String title, String msg) {
        DialogBuilder<CustomDialog.MessageDialogBuilder> errDialogBuilder = new CustomDialog.MessageDialogBuilder(mSoundDetectionActivity);
        errDialogBuilder.setTitle(title).setMessage(msg).setCancelable(false).addAction(0, R.string.IDS_CONFIRM, 0, new CustomDialogAction.ActionListener() {
            @Override
            public void onClick(CustomDialog dialog, int actionId) {
                dialog.dismiss();
            }
        });
        errDialogBuilder.show();
    }

    /**
     * Refresh calls queryDataRange with false, while the toolbar refresh passes true; exit closes
     * the whole activity.
     */
    private void showQueryExceptionTipsDialog() {
        SettingDialogs.showQueryExceptionTipsDialog(requireActivity(), new SettingDialogs.ExitRefreshCallback() {
            @Override
            public void onExit() {
                requireActivity().finish();
            }

            @Override
            public void onRefresh() {
                mViewModel.queryDataRange(false);
            }
        });

    }

    /**
     * Saving passes true to saveChannelData, unlike the toolbar save. Declining closes the
     * activity and drops the edits.
     */
    private void showTipsDialog() {
        SettingDialogs.showSaveTipsDialog(requireActivity(), new SettingDialogs.SaveCallback() {
            @Override
            public void onSave() {
                mViewModel.saveChannelData(true);
            }

            @Override
            public void onUnSave() {
                requireActivity().finish();
            }
        });
    }

    /**
     * Only the schedule and parameter-copy labels open a screen; any other id falls through and
     * nothing happens.
     */
    private void switchPage(int labelResId) {
        if (labelResId == R.string.IDS_SCHEDULE) {
            // The response data goes in as a Serializable inside a Bundle, which is carried in the
            // "data" extra together with TYPE "Alarm". onActivityResult reads the edited bean back
            // from "data".
            Intent schedulesIntent = new Intent(getActivity(), SoundDetectionScheduleActivity.class);
            Bundle scheduleBundle = new Bundle();
            scheduleBundle.putSerializable("schedule_data", mViewModel.getResponseData());
            scheduleBundle.putString("isThermal", subType);
            schedulesIntent.putExtra("data", scheduleBundle);
            schedulesIntent.putExtra("TYPE", "Alarm");
            startActivityForResult(schedulesIntent, REQ_CODE_SCHEDULE);
        } else if (labelResId == R.string.IDS_SETTINGS_PARAMETER_COPY) {
            Intent intent = new Intent(getActivity(), ParameterCopyActivity.class);
            intent.putExtra("CurrentChannel", mViewModel.getCurrentChannel());
            // The cast requires getSupportCopyChannels to return an ArrayList instance, or a
            // ClassCastException is thrown here.
            intent.putExtra("Channels", (ArrayList<String>) mViewModel.getSupportCopyChannels());
            // Marks the copy as not including schedules.
            intent.putExtra("NotSchedule", true);
            startActivityForResult(intent, REQUEST_CODE_COPY);
        }
    }


    /**
     * Sends the item id and the newly selected channel list to the view model unchanged.
     */
    private void onRecChannelItemChanged(MultiItemEntity multiItemEntity, List list) {
        int itemId = ((RecordChannelListItem) multiItemEntity).getId();
        mViewModel.updateRecChannelItemItem(itemId, list);
    }


    /**
     * Called by the channel parameter LiveData observer. It replaces the adapter data and then
     * attaches per-item observers that send user edits back to the view model.
     */
    private void bindChannelParams(List list) {
        if (mSetupAdapter == null) {
            return;
        }

        // RecyclerView throws IllegalStateException if its adapter data changes during a layout
        // pass, so in that case the update is posted to run after the pass ends.
        if (mDataBinding.settingRecyclerView.isComputingLayout()) {
            mDataBinding.settingRecyclerView.post(() -> updateAdapterData(list));
        } else {
            mSetupAdapter.setNewData(list);
        }

        // Observers are attached to the items of the list being bound, even when the adapter
        // update is posted. All items are observed with the fragment's view lifecycle as owner.
        for (MultiItemEntity multiItemEntity : (List<MultiItemEntity>) list) {
            // LiveData sends its current value to a new observer once the owner is at least
            // STARTED, so each of these callbacks first fires with the item's existing value, and
            // the update methods receive it.
            if (multiItemEntity instanceof SpinnerItem) {
                ((SpinnerItem) multiItemEntity).getCheckedPosition().observe(getViewLifecycleOwner(), aInteger -> onSpinnerItemChanged(multiItemEntity, aInteger));
            } else if (multiItemEntity instanceof SwitchItem) {
                ((SwitchItem) multiItemEntity).getLabelValue().observe(getViewLifecycleOwner(), aBoolean -> onSwitchItemChanged(multiItemEntity, aBoolean));
            } else if (multiItemEntity instanceof SeekBarItem) {
                ((SeekBarItem) multiItemEntity).getProgress().observe(getViewLifecycleOwner(), aInteger -> onSeekBarItemChanged(multiItemEntity, aInteger));
            } else if (multiItemEntity instanceof RecordChannelListItem) {
                ((RecordChannelListItem) multiItemEntity).getLabelValue().observe(getViewLifecycleOwner(), channels -> onRecChannelItemChanged(multiItemEntity, channels));
            } else if (multiItemEntity instanceof ClickItem) {
                ((ClickItem) multiItemEntity).getClickListener().observe(getViewLifecycleOwner(), new Observer<ClickItem>() {
                    // The ClickItem LiveData emits the clicked item. Its label is mapped to a
                    // resource id in the same way as for the other items and then passed to
                    // switchPage.
                    @Override
                    public void onChanged(ClickItem clickItem) {
                        String label = clickItem.getLabelText();
                        int labelResId = -1;
                        if (label.equals(getString(R.string.IDS_SCHEDULE))) {
                            labelResId = R.string.IDS_SCHEDULE;
                        } else if (label.equals(getString(R.string.IDS_SETTINGS_PARAMETER_COPY))) {
                            labelResId = R.string.IDS_SETTINGS_PARAMETER_COPY;
                        } else {
                            return;
                        }
                        switchPage(labelResId);
                    }
                });
            }
        }
    }

    /**
     * Two paths build the dialog text. If per-channel errors are present, only the first is shown,
     * as the channel followed by the conflicting features in brackets. Otherwise a known error
     * code lists the channels that are over the limit for each feature. Any other code gives a
     * toast, and if both fields are null nothing is shown.
     */
    private void handleResult(ApiResponse<AiChannelErrorData> result) {
        String title = Utils.getApp().getString(R.string.IDS_SETTINGS_AI_SETUP_CHANNEL_ERROR_TITLE);
        String msg = "";
        if (result.getChErrorCode() != null) {
            // Only the first channel error is reported; later entries are not shown.
            ApiResponse.ChannelError channelError = result.getChErrorCode().get(0);
            StringBuilder stringBuilder = new StringBuilder();
            // With channel "CH2" and mutualArray ["FD","CC"], the finished message reads
            // "CH2(<turn-off text>,<FD text>,<CC text>)".
            stringBuilder.append(channelError.getChannel() + "(" + Utils.getApp().getString(R.string.ALERT_PLEASE_TURN_OFF));
            // Any error code other than "part_failed" ends in the generic save-failed toast, even
            // though channel details are present.
            if (!"part_failed".equals(result.getErrorCode())) {
                ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
                return;
            }
            if (result.getChErrorCode() == null) {
                ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
                return;
            }
            // Without a conflict list there is nothing to name, so the generic toast is shown
            // instead of a dialog.
            if (channelError.getMutualArray() == null) {
                ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
                return;
            }
            List<String> mutualArray = channelError.getMutualArray();
            // The order of these checks fixes the order of the features in the message, whatever
            // order the list has.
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
            // SMD has no string resource here, so the code itself is appended.
            if (mutualArray.contains("SMD")) {
                stringBuilder.append(",SMD");
            }
            // Closes the bracket opened after the channel name.
            stringBuilder.append(")");
            msg = String.valueOf(stringBuilder);
            showErrorDialog(title, msg);
        } else if (result.getErrorCode() != null) {
            switch (result.getErrorCode()) {
                case "pid_lcd_pd_fd_chn_limit":
                    StringBuilder stringBuilder = new StringBuilder();
                    // Requires getData() and getMaxLimitNum() to be non-null; the maximum fills
                    // the format argument of the first line.
                    stringBuilder.append(StringUtils.getString(R.string.IDS_AI_CHN_LIMIT_ERROR, result.getData().getMaxLimitNum().intValue()));
                    stringBuilder.append(System.lineSeparator());
                    // Each block joins its list with commas and no trailing comma, so [1, 3, 4]
                    // gives "1,3,4". It then appends "label:joined" and a line break. Null or
                    // empty lists add nothing.
                    if (result.getData().getFdChannel() != null && result.getData().getFdChannel().size() > 0) {
                        StringBuilder FDChannelString = new StringBuilder();
                        for (int i = 0; i < result.getData().getFdChannel().size(); i++) {
                            if (i == result.getData().getFdChannel().size() - 1) {
                                FDChannelString.append(result.getData().getFdChannel().get(i));
                            } else {
                                FDChannelString.append(result.getData().getFdChannel().get(i) + ",");
                            }
                        }
                        stringBuilder.append(Utils.getApp().getString(R.string.NOTIFICATIONS_PUSH_FD) + ":" + FDChannelString);
                        stringBuilder.append(System.lineSeparator());
                    }

                    if (result.getData().getPdvdChannel() != null && result.getData().getPdvdChannel().size() > 0) {
                        StringBuilder PDVDChannelString = new StringBuilder();
                        for (int i = 0; i < result.getData().getPdvdChannel().size(); i++) {
                            if (i == result.getData().getPdvdChannel().size() - 1) {
                                PDVDChannelString.append(result.getData().getPdvdChannel().get(i));
                            } else {
                                PDVDChannelString.append(result.getData().getPdvdChannel().get(i) + ",");
                            }
                        }
                        stringBuilder.append(Utils.getApp().getString(R.string.IDS_AI_PVD) + ":" + PDVDChannelString);
                        stringBuilder.append(System.lineSeparator());
                    }

                    // This list is labelled with the PID schedule-type string rather than an AI
                    // feature string.
                    if (result.getData().getPidPdvdChannel() != null && result.getData().getPidPdvdChannel().size() > 0) {
                        StringBuilder PIDChannelString = new StringBuilder();
                        for (int i = 0; i < result.getData().getPidPdvdChannel().size(); i++) {
                            if (i == result.getData().getPidPdvdChannel().size() - 1) {
                                PIDChannelString.append(result.getData().getPidPdvdChannel().get(i));
                            } else {
                                PIDChannelString.append(result.getData().getPidPdvdChannel().get(i) + ",");
                            }
                        }
                        stringBuilder.append(Utils.getApp().getString(R.string.IDS_SCHEDULE_TYPE_PID) + ":" + PIDChannelString);
                        stringBuilder.append(System.lineSeparator());
                    }

                    if (result.getData().getLcdPdvdChannel() != null && result.getData().getLcdPdvdChannel().size() > 0) {
                        StringBuilder LCDChannelString = new StringBuilder();
                        for (int i = 0; i < result.getData().getLcdPdvdChannel().size(); i++) {
                            if (i == result.getData().getLcdPdvdChannel().size() - 1) {
                                LCDChannelString.append(result.getData().getLcdPdvdChannel().get(i));
                            } else {
                                LCDChannelString.append(result.getData().getLcdPdvdChannel().get(i) + ",");
                            }
                        }
                        stringBuilder.append(Utils.getApp().getString(R.string.IDS_AI_LCD) + ":" + LCDChannelString);
                        stringBuilder.append(System.lineSeparator());
                    }

                    if (result.getData().getIntrusionPdvdChannel() != null && result.getData().getIntrusionPdvdChannel().size() > 0) {
                        StringBuilder IntrusionChannelString = new StringBuilder();
                        for (int i = 0; i < result.getData().getIntrusionPdvdChannel().size(); i++) {
                            if (i == result.getData().getIntrusionPdvdChannel().size() - 1) {
                                IntrusionChannelString.append(result.getData().getIntrusionPdvdChannel().get(i));
                            } else {
                                IntrusionChannelString.append(result.getData().getIntrusionPdvdChannel().get(i) + ",");
                            }
                        }
                        stringBuilder.append(Utils.getApp().getString(R.string.IDS_INTRUSION) + ":" + IntrusionChannelString);
                        stringBuilder.append(System.lineSeparator());
                    }

                    if (result.getData().getRegionentrancePdvdChannel() != null && result.getData().getRegionentrancePdvdChannel().size() > 0) {
                        StringBuilder RegionentranceChannelString = new StringBuilder();
                        for (int i = 0; i < result.getData().getRegionentrancePdvdChannel().size(); i++) {
                            if (i == result.getData().getRegionentrancePdvdChannel().size() - 1) {
                                RegionentranceChannelString.append(result.getData().getRegionentrancePdvdChannel().get(i));
                            } else {
                                RegionentranceChannelString.append(result.getData().getRegionentrancePdvdChannel().get(i) + ",");
                            }
                        }
                        stringBuilder.append(Utils.getApp().getString(R.string.IDS_REGIONENTRANCE) + ":" + RegionentranceChannelString);
                        stringBuilder.append(System.lineSeparator());
                    }

                    if (result.getData().getRegionexitingPdvdChannel() != null && result.getData().getRegionexitingPdvdChannel().size() > 0) {
                        StringBuilder RegionexitingChannelString = new StringBuilder();
                        for (int i = 0; i < result.getData().getRegionexitingPdvdChannel().size(); i++) {
                            if (i == result.getData().getRegionexitingPdvdChannel().size() - 1) {
                                RegionexitingChannelString.append(result.getData().getRegionexitingPdvdChannel().get(i));
                            } else {
                                RegionexitingChannelString.append(result.getData().getRegionexitingPdvdChannel().get(i) + ",");
                            }
                        }
                        stringBuilder.append(Utils.getApp().getString(R.string.IDS_REGIONEXITING) + ":" + RegionexitingChannelString);
                        stringBuilder.append(System.lineSeparator());
                    }
                    // Every non-empty block ends with a line separator, so the message ends with a
                    // line break.
                    msg = String.valueOf(stringBuilder);
                    showErrorDialog(title, msg);
                    break;
                // Error codes not handled above get only the generic save-failed toast.
                default:
                    ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
                    break;
            }
        }
    }


    /**
     * Passes true, whereas the refresh in the query-exception dialog passes false.
     */
    private void onQueryClick(View v) {
        mViewModel.queryDataRange(true);
    }

    @Override
    public void bindViewModel() {
        // Gives the data-binding layout access to the view model.
        mDataBinding.setViewModel(mViewModel);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_sound_detection;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    /**
     * Requires non-null fragment arguments. The "SubType" value goes both to the view model and to
     * the subType field read later by switchPage; the local variable hides the field, so the
     * assignment uses this.subType.
     */
    @Override
    public SoundDetectionViewModel getViewModel() {
        SoundDetectionViewModel model = getFragmentViewModel(SoundDetectionViewModel.class);
        String subType = getArguments().getString("SubType");
        model.setSubType(subType);
        this.subType = subType;
        return model;
    }

    /**
     * Toolbar listeners are the only listeners wired here; item listeners are attached later, in
     * bindChannelParams.
     */
    @Override
    public void initListener() {
        setUpToolBarListener();
    }

    /**
     * Results are ignored if cancelled or if they carry no data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_SCHEDULE:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The schedule screen returns the whole edited bean under "data", and it
                    // replaces the view model's page data.
                    SoundDetectionResponseBean scheduleLists = (SoundDetectionResponseBean) data.getSerializableExtra("data");
                    mViewModel.setPageData(scheduleLists);
                }
                break;
            case REQUEST_CODE_COPY:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The copy screen returns the chosen target channels and the source channel,
                    // which are applied through copyChannelAiParams.
                    ArrayList<String> selectedChannels = data.getStringArrayListExtra("Channels");
                    String sourceChannel = data.getStringExtra("CurrentChannel");
                    mViewModel.copyChannelAiParams(sourceChannel, selectedChannels);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The host must be an AiSetupActivity, or the cast throws. Registering here sends the
     * activity's back press to onBackForward.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mSoundDetectionActivity = (AiSetupActivity) context;
        mSoundDetectionActivity.setFragmentBackListener(this);
    }

    @Override
    public void onBackForward() {
        checkDataChangedGoBack();
    }

    @Override
    public void onDetach() {
        // Unregisters from the host so that a later back press no longer reaches this detached
        // fragment.
        super.onDetach();
        mSoundDetectionActivity.setFragmentBackListener(null);
        mSoundDetectionActivity = null;
    }

    @Override
    public void registerUIChangeLiveDataCallBack() {
        super.registerUIChangeLiveDataCallBack();
        // The layout manager is set before the null check, so the list gets a layout manager even
        // when the view model is missing.
        mDataBinding.settingRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        if (mViewModel == null) {
            LogUtil.d(TAG, "SoundDetectionViewModel is null");
            return;
        }
        // The adapter starts from the current snapshot of the channel parameter LiveData, which
        // may still be null. Later emissions arrive through bindChannelParams.
        mSetupAdapter = new RemoteSettingAIMultiAdapter(mViewModel.getChannelParamData().getValue(), getViewLifecycleOwner());
        mDataBinding.settingRecyclerView.setAdapter(mSetupAdapter);

        // Must run after the adapter is created; otherwise bindChannelParams would see a null
        // adapter and skip both the data and the item observers.
        initUiObserver();
    }
}
