/*
 * Shows the AI detection settings of a device channel as a RecyclerView of mixed setting rows,
 * backed by AiSetup1ViewModel, and writes user edits back into that view model. The fragment
 * arguments supply a title and three API paths, and the view model uses those paths for its range,
 * get and set requests. The view model publishes lists of row items. For each row the fragment
 * observes that row's own LiveData, finds the matching string resource by comparing label text,
 * and passes that resource ID and the new value to a view model update method. The toolbar and the
 * back handling save, refresh or leave the page, and failed saves are turned into message dialogs.
 * The rule row opens a polygon editor with request code 1, and the polygons it returns are
 * converted back into the channel's rule info.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.setup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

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
import com.dallatia.camviewplus.databinding.FragmentAiSetup1Binding;
import com.dallatia.camviewplus.remotesetting.dialog.SettingDialogs;
import com.dallatia.camviewplus.remotesetting.rule.RulePolygonConverter;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.BaseRemoteSettingFragment;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.adapter.RemoteSettingAIMultiAdapter;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.adapter.RemoteSettingMultiAdapter;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.CheckItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.CheckboxTextItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SeekBarItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.ClickItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SpinnerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SwitchItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.component.polygons.PolygonsSetActivity;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.FragmentBackListener;
import com.dallatia.camviewplus.utils.LogUtil;
import com.dallatia.network.common.model.AiChannelErrorData;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.dallatia.bean.remotesetting.ai.RuleInfo;
import com.dallatia.network.dallatia.bean.remotesetting.ai.RuleInfoRange;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements FragmentBackListener so the host activity can pass back presses to onBackForward.
 * Implements TextClickListener so tapping the adapter's clickable text opens the agreement dialog.
 */
public class AiSetup1Fragment extends BaseRemoteSettingFragment<FragmentAiSetup1Binding, AiSetup1ViewModel> implements FragmentBackListener, RemoteSettingMultiAdapter.TextClickListener {

    private static final String TAG = "AiSetup1Fragment";
    /**
     * Built in registerUIChangeLiveDataCallBack and null before then; bindChannelParamData returns
     * early while it is still null.
     */
    private RemoteSettingMultiAdapter mSetupAdapter;
    /**
     * Set in onAttach and cleared in onDetach; used as the context for every dialog built here.
     */
    private AiSetupActivity mSetupActivity;
    /**
     * Captured whenever the enable switch reports a value; the confirm button of the check-item
     * notice turns this switch off.
     */
    private SwitchItem mEnableSwitchItem;
    /**
     * Held so the enable-switch notice is not opened a second time while an earlier one is still
     * showing.
     */
    private CustomDialog switchItemDialog;
    private String mTitle;
    /**
     * The three API paths are copied from the arguments. The set path is also compared in
     * onMultipleCheckItemChanged to pick the pages where at least one detection type must stay
     * checked.
     */
    private String mRangeRequestInterface;
    private String mGetRequestInterface;
    private String mSetRequestInterface;
    /**
     * Held so the dialog's own confirm button can dismiss it, because the dialog is built not
     * cancelable.
     */
    private CustomDialog agreementDialog;
    private int mRuleNum = 0; // 规则序号 base 0

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_ai_setup1;
    }

    @Override
    public void initListener() {
        setUpToolBarListener();
    }

    @Override
    public void bindViewModel() {
        mDataBinding.setViewModel(mViewModel);
    }

    @Override
    protected void getIntentData() {
        // Fields and view model are filled only when arguments exist; without arguments the title
        // and paths stay null.
        if (getArguments() != null) {
            mTitle = getArguments().getString("AIRemoteSettingTitle");
            mRangeRequestInterface = getArguments().getString("AIRemoteSettingRangeApi");
            mGetRequestInterface = getArguments().getString("AIRemoteSettingGetApi");
            mSetRequestInterface = getArguments().getString("AIRemoteSettingSetApi");
            // Passes the paths to the view model before super.getIntentData runs, so the view
            // model has its endpoints before the base class continues.
            mViewModel.setAiSetUp(mRangeRequestInterface, mGetRequestInterface, mSetRequestInterface);
        }
        super.getIntentData();
    }

    /**
     * The toolbar back arrow runs the same unsaved-changes check as a system back press.
     */
    private void onBackClick(View view) {
        checkDataChangedGoBack();
    }

    private void onRefreshClick(View view) {
        // The refresh button queries with true, while the retry in the query-error dialog passes
        // false.
        mViewModel.querySetupDataRange(true);

    }

    private void onSaveClick(View view) {
        // Saving is blocked with a toast unless the view model's minimum pixel value is below its
        // maximum; nothing is sent in that case.
        if (mViewModel.checkMinPixelIsSmallerThanMaxPixel()) {
            mViewModel.saveChannelData(false);
        } else {
            ToastUtils.showShort(R.string.IDS_PIXEL_ERROR_MESSAGE);
        }
    }

    @Override
    public AiSetup1ViewModel getViewModel() {
        return getFragmentViewModel(AiSetup1ViewModel.class);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must be an AiSetupActivity; any other host throws ClassCastException
        // here.
        this.mSetupActivity = (AiSetupActivity) context;
        // Registers this fragment so the activity forwards back presses to onBackForward.
        mSetupActivity.setFragmentBackListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters before dropping the reference, so the activity no longer calls a detached
        // fragment.
        mSetupActivity.setFragmentBackListener(null);
        mSetupActivity = null;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void onBackForward() {
        // Called by the host activity for a system back press.
        checkDataChangedGoBack();
    }

    private void checkDataChangedGoBack() {
        // If the view model reports edited data, the save/discard dialog decides what happens.
        // Otherwise the host activity is closed at once.
        if (mViewModel.checkDataChanged()) {
            showTipsDialog();
        } else {
            requireActivity().finish();
        }
    }

    private void showQueryExceptionIfNeeded(Boolean isShow) {
        // The observer receives a Boolean and unboxes it here; only a true value opens the retry
        // dialog.
        if (isShow) {
            showQueryExceptionTipsDialog();
        }
    }

    @Override
    public void registerUIChangeLiveDataCallBack() {
        super.registerUIChangeLiveDataCallBack();
        // The layout manager is set before the null check, so the RecyclerView always has one even
        // if no adapter is attached.
        mDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));

        if (mViewModel == null) {
            LogUtil.d(TAG, "AiSetup1ViewModel is null");
            return;
        }

        // The adapter is seeded with the current list value, and later emissions arrive through
        // bindChannelParamData.
        mSetupAdapter = new RemoteSettingAIMultiAdapter(mViewModel.getChannelParamData().getValue(), getViewLifecycleOwner());
        mSetupAdapter.setOnClickTextClickListener(this);
        mDataBinding.recyclerView.setAdapter(mSetupAdapter);

        // Must run after the adapter exists, because bindChannelParamData does nothing while
        // mSetupAdapter is null.
        initUiObserver();
    }

    private void initUiObserver() {
        // Every observer is tied to the view lifecycle, so all of them are removed when the
        // fragment's view is destroyed.
        mViewModel.getAppearQueryException().observe(getViewLifecycleOwner(), this::showQueryExceptionIfNeeded);
        mViewModel.getNoChannelSupportAiSet().observe(getViewLifecycleOwner(), this::onNoChannelSupport);
        mViewModel.getChannelParamData().observe(getViewLifecycleOwner(), this::bindChannelParamData);
        mViewModel.getMultipleChoiceParamData().observe(getViewLifecycleOwner(), this::observeMultipleChoiceParams);
        mViewModel.getResult().observe(getViewLifecycleOwner(), this::showSaveResultError);
    }

    private void onNoChannelSupport(Boolean isNoChannelSupport) {
        // When no channel supports this AI setting, a toast is shown and the page is closed.
        if (isNoChannelSupport) {
            ToastUtils.showShort(R.string.IDS_NODEVICE_SUPPORT);
            requireActivity().finish();
        }
    }

    /**
     * Turns a failed save response into a dialog. If per-channel errors exist, only the first one
     * is described. Otherwise the error code "pid_lcd_pd_fd_chn_limit" produces a channel-limit
     * message. Any other code shows a "save failed" toast, and a response with neither field shows
     * nothing.
     */
    private void showSaveResultError(ApiResponse response) {

        String tipTitle = Utils.getApp().getString(R.string.IDS_SETTINGS_AI_SETUP_CHANNEL_ERROR_TITLE);
        String tipMessage;
        if (response.getChErrorCode() != null) {

            // Only entry 0 of the channel error list is read; further channel errors are not
            // shown.
            ApiResponse.ChannelError smdChannelError = (ApiResponse.ChannelError) response.getChErrorCode().get(0);
            StringBuilder builder = new StringBuilder();
            // The message starts with the channel and an opening parenthesis followed by the
            // turn-off prompt; for example, channel "CH1" gives "CH1(" plus the localized prompt.
            builder.append(smdChannelError.getChannel() + "(" + Utils.getApp().getString(R.string.ALERT_PLEASE_TURN_OFF));
            // The list of conflicting features is used only for "part_failed" with a non-null
            // list; in every other case a toast is shown and no dialog appears.
            if ("part_failed".equals(response.getErrorCode()) && response.getChErrorCode() != null && smdChannelError.getMutualArray() != null) {
                List<String> mutualArray = smdChannelError.getMutualArray();
                // Each known tag adds ",name" in this fixed order, whatever order the list has,
                // and tags not listed here are ignored. For example, ["SMD","FD"] gives
                // "CH1(prompt,FD name,SMD)".
                if (mutualArray.contains("FD")) {
                    builder.append("," + Utils.getApp().getString(R.string.NOTIFICATIONS_PUSH_FD));
                }
                if (mutualArray.contains("PD&VD")) {
                    builder.append("," + Utils.getApp().getString(R.string.IDS_AI_PVD));
                }
                if (mutualArray.contains("CC")) {
                    builder.append("," + Utils.getApp().getString(R.string.IDS_AI_CC));
                }
                if (mutualArray.contains("SOD")) {
                    builder.append("," + Utils.getApp().getString(R.string.IDS_AI_SOD));
                }
                if (mutualArray.contains("PID")) {
                    builder.append("," + Utils.getApp().getString(R.string.IDS_AI_PID));
                }
                if (mutualArray.contains("LCD")) {
                    builder.append("," + Utils.getApp().getString(R.string.IDS_AI_LCD));
                }
                if (mutualArray.contains("QD")) {
                    builder.append("," + Utils.getApp().getString(R.string.IDS_AI_QD));
                }
                if (mutualArray.contains("CD")) {
                    builder.append("," + Utils.getApp().getString(R.string.IDS_AI_CD));
                }
                if (mutualArray.contains("LPD")) {
                    builder.append("," + Utils.getApp().getString(R.string.IDS_AI_LPD));
                }
                if (mutualArray.contains("Intrusion")) {
                    builder.append("," + Utils.getApp().getString(R.string.IDS_INTRUSION));
                }
                if (mutualArray.contains("Region Entrance")) {
                    builder.append("," + Utils.getApp().getString(R.string.IDS_REGIONENTRANCE));
                }
                if (mutualArray.contains("Region Exiting")) {
                    builder.append("," + Utils.getApp().getString(R.string.IDS_REGIONEXITING));
                }
                if (mutualArray.contains("Exposure Compensation")) {
                    builder.append("," + Utils.getApp().getString(R.string.IDS_CHANNNEL_EXPOSURE_COMPENSATION));
                }
                if (mutualArray.contains("SMD")) {
                    // SMD is appended as literal text, not as a string resource.
                    builder.append("," + "SMD");
                }
                // Closes the parenthesis opened after the channel name.
                builder.append(")");
                tipMessage = String.valueOf(builder);
            } else {
                ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
                return;
            }
        } else if (response.getErrorCode() != null) {
            if (response.getErrorCode().equals("pid_lcd_pd_fd_chn_limit")) {
                StringBuilder builder = new StringBuilder();
                // First line: the limit message formatted with the maximum channel count, read as
                // an int from the response data cast to AiChannelErrorData.
                builder.append(StringUtils.getString(R.string.IDS_AI_CHN_LIMIT_ERROR, ((AiChannelErrorData) (response.getData())).getMaxLimitNum().intValue()));
                builder.append(System.lineSeparator());
                // Each non-empty channel list becomes one line "label:a,b,c". The loop puts a
                // comma after every entry except the last; for example, [1,3] gives "label:1,3".
                // Empty or null lists add no line.
                if (((AiChannelErrorData) (response.getData())).getFdChannel() != null && ((AiChannelErrorData) (response.getData())).getFdChannel().size() > 0) {
                    StringBuilder fdBuilder = new StringBuilder();
                    // The loop index stops before the last element so that the trailing comma is
                    // left out.
                    for (int i = 0; i < ((AiChannelErrorData) (response.getData())).getFdChannel().size(); i++) {
                        if (i == ((AiChannelErrorData) (response.getData())).getFdChannel().size() - 1) {
                            fdBuilder.append(((AiChannelErrorData) (response.getData())).getFdChannel().get(i));
                        } else {
                            fdBuilder.append(((AiChannelErrorData) (response.getData())).getFdChannel().get(i) + ",");
                        }
                    }
                    builder.append(Utils.getApp().getString(R.string.NOTIFICATIONS_PUSH_FD) + ":" + fdBuilder);
                    builder.append(System.lineSeparator());
                }
                // The same pattern is used for the PD&VD channel list under its own label.
                if (((AiChannelErrorData) (response.getData())).getPdvdChannel() != null && ((AiChannelErrorData) (response.getData())).getPdvdChannel().size() > 0) {
                    StringBuilder pvdBuilder = new StringBuilder();
                    for (int i = 0; i < ((AiChannelErrorData) (response.getData())).getPdvdChannel().size(); i++) {
                        if (i == ((AiChannelErrorData) (response.getData())).getPdvdChannel().size() - 1) {
                            pvdBuilder.append(((AiChannelErrorData) (response.getData())).getPdvdChannel().get(i));
                        } else {
                            pvdBuilder.append(((AiChannelErrorData) (response.getData())).getPdvdChannel().get(i) + ",");
                        }
                    }
                    builder.append(Utils.getApp().getString(R.string.IDS_AI_PVD) + ":" + pvdBuilder);
                    builder.append(System.lineSeparator());
                }
                // The PID channel list is labelled with IDS_SCHEDULE_TYPE_PID.
                if (((AiChannelErrorData) (response.getData())).getPidPdvdChannel() != null && ((AiChannelErrorData) (response.getData())).getPidPdvdChannel().size() > 0) {
                    StringBuilder pidBuilder = new StringBuilder();
                    for (int i = 0; i < ((AiChannelErrorData) (response.getData())).getPidPdvdChannel().size(); i++) {
                        if (i == ((AiChannelErrorData) (response.getData())).getPidPdvdChannel().size() - 1) {
                            pidBuilder.append(((AiChannelErrorData) (response.getData())).getPidPdvdChannel().get(i));
                        } else {
                            pidBuilder.append(((AiChannelErrorData) (response.getData())).getPidPdvdChannel().get(i) + ",");
                        }
                    }
                    builder.append(Utils.getApp().getString(R.string.IDS_SCHEDULE_TYPE_PID) + ":" + pidBuilder);
                    builder.append(System.lineSeparator());
                }
                // The LCD channel list is built with the same per-list pattern and labelled
                // IDS_AI_LCD.
                if (((AiChannelErrorData) (response.getData())).getLcdPdvdChannel() != null && ((AiChannelErrorData) (response.getData())).getLcdPdvdChannel().size() > 0) {
                    StringBuilder pidBuilder = new StringBuilder();
                    for (int i = 0; i < ((AiChannelErrorData) (response.getData())).getLcdPdvdChannel().size(); i++) {
                        if (i == ((AiChannelErrorData) (response.getData())).getLcdPdvdChannel().size() - 1) {
                            pidBuilder.append(((AiChannelErrorData) (response.getData())).getLcdPdvdChannel().get(i));
                        } else {
                            pidBuilder.append(((AiChannelErrorData) (response.getData())).getLcdPdvdChannel().get(i) + ",");
                        }
                    }
                    builder.append(Utils.getApp().getString(R.string.IDS_AI_LCD) + ":" + pidBuilder);
                    builder.append(System.lineSeparator());
                }
                // The intrusion, region entrance and region exiting lists below follow the same
                // format, each under its own label.
                if (((AiChannelErrorData) (response.getData())).getIntrusionPdvdChannel() != null && ((AiChannelErrorData) (response.getData())).getIntrusionPdvdChannel().size() > 0) {
                    StringBuilder intrusionBuilder = new StringBuilder();
                    for (int i = 0; i < ((AiChannelErrorData) (response.getData())).getIntrusionPdvdChannel().size(); i++) {
                        if (i == ((AiChannelErrorData) (response.getData())).getIntrusionPdvdChannel().size() - 1) {
                            intrusionBuilder.append(((AiChannelErrorData) (response.getData())).getIntrusionPdvdChannel().get(i));
                        } else {
                            intrusionBuilder.append(((AiChannelErrorData) (response.getData())).getIntrusionPdvdChannel().get(i) + ",");
                        }
                    }
                    builder.append(Utils.getApp().getString(R.string.IDS_INTRUSION) + ":" + intrusionBuilder);
                    builder.append(System.lineSeparator());
                }
                if (((AiChannelErrorData) (response.getData())).getRegionentrancePdvdChannel() != null && ((AiChannelErrorData) (response.getData())).getRegionentrancePdvdChannel().size() > 0) {
                    StringBuilder regionentranceBuilder = new StringBuilder();
                    for (int i = 0; i < ((AiChannelErrorData) (response.getData())).getRegionentrancePdvdChannel().size(); i++) {
                        if (i == ((AiChannelErrorData) (response.getData())).getRegionentrancePdvdChannel().size() - 1) {
                            regionentranceBuilder.append(((AiChannelErrorData) (response.getData())).getRegionentrancePdvdChannel().get(i));
                        } else {
                            regionentranceBuilder.append(((AiChannelErrorData) (response.getData())).getRegionentrancePdvdChannel().get(i) + ",");
                        }
                    }
                    builder.append(Utils.getApp().getString(R.string.IDS_REGIONENTRANCE) + ":" + regionentranceBuilder);
                    builder.append(System.lineSeparator());
                }
                if (((AiChannelErrorData) (response.getData())).getRegionexitingPdvdChannel() != null && ((AiChannelErrorData) (response.getData())).getRegionexitingPdvdChannel().size() > 0) {
                    StringBuilder regionexitBuilder = new StringBuilder();
                    for (int i = 0; i < ((AiChannelErrorData) (response.getData())).getRegionexitingPdvdChannel().size(); i++) {
                        if (i == ((AiChannelErrorData) (response.getData())).getRegionexitingPdvdChannel().size() - 1) {
                            regionexitBuilder.append(((AiChannelErrorData) (response.getData())).getRegionexitingPdvdChannel().get(i));
                        } else {
                            regionexitBuilder.append(((AiChannelErrorData) (response.getData())).getRegionexitingPdvdChannel().get(i) + ",");
                        }
                    }
                    builder.append(Utils.getApp().getString(R.string.IDS_REGIONEXITING) + ":" + regionexitBuilder);
                    builder.append(System.lineSeparator());
                }
                // Each channel line ends with a line separator, so the message ends with a
                // trailing separator.
                tipMessage = String.valueOf(builder);
            } else {
                ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
                return;
            }
        } else {
            // Neither a channel error list nor an error code: no dialog and no toast.
            return;
        }
        // Reached only from the two branches that built a message; the early returns skip the
        // dialog.
        showErrorDialog(tipTitle, tipMessage);
    }

    private void observeMultipleChoiceParams(List<CheckItem> multipleChoiceParamData) {
        // Each emission of the list attaches an observer to every item in that emission, and each
        // change is forwarded with the item it came from.
        for (CheckItem checkItem : multipleChoiceParamData) {
            checkItem.getLabelValue().observe(getViewLifecycleOwner(), value -> onMultipleCheckItemChanged(checkItem, value));
        }
    }

    /**
     * Pushes a new row list into the adapter, then subscribes to each row's LiveData by row type,
     * so user edits reach the matching handler below.
     */
    private void bindChannelParamData(List<MultiItemEntity> channelParamData) {
        if (mSetupAdapter == null) {
            return;
        }

        // RecyclerView rejects adapter data changes while it is computing a layout, so in that
        // case the update is posted to run after the current pass.
        if (mDataBinding.recyclerView.isComputingLayout()) {
            mDataBinding.recyclerView.post(() -> setAdapterData(channelParamData));
        } else {
            mSetupAdapter.setNewData(channelParamData);
        }

        // Observers are attached for every row in each new list, including rows that appeared in
        // earlier lists.
        for (MultiItemEntity item : channelParamData) {
            if (item instanceof SpinnerItem) {
                ((SpinnerItem) item).getCheckedPosition().observe(getViewLifecycleOwner(), integer -> onSpinnerItemChanged(item, integer));
            } else if (item instanceof SwitchItem) {
                ((SwitchItem) item).getLabelValue().observe(getViewLifecycleOwner(), value -> onSwitchItemChanged(item, value));
            } else if (item instanceof SeekBarItem) {
                // The label is read once here and captured by the lambda, so the handler receives
                // text rather than the item.
                String label = ((SeekBarItem) item).getLabelText();
                ((SeekBarItem) item).getProgress().observe(getViewLifecycleOwner(), integer -> onSeekBarItemChanged(label, integer));
            } else if (item instanceof CheckboxTextItem) {
                ((CheckboxTextItem) item).getLabelValue().observe(getViewLifecycleOwner(), value -> onCheckItemChanged(item, value));
            } else if (item instanceof ClickItem) {
                ((ClickItem) item).getClickListener().observe(getViewLifecycleOwner(), new Observer<ClickItem>() {
                    @Override
                    public void onChanged(ClickItem clickItem) {
                        // Of the click rows, only the one labelled with the IDS_RULE text opens
                        // another page; other clicks are ignored.
                        if (clickItem.getLabelText().equals(getString(R.string.IDS_RULE))) {
                            switchPage(R.string.IDS_RULE);
                        }
                    }
                });
            }
        }
    }

    private void setAdapterData(List<MultiItemEntity> channelParamData) {
        mSetupAdapter.setNewData(channelParamData);
    }

    /**
     * Maps a multi-choice label to its resource ID. A label that matches none of these gets 0, and
     * the view model is not updated, but the guard below still runs.
     */
    private void onMultipleCheckItemChanged(CheckItem item, Boolean value) {

        String labelName = item.getLabelText();
        final int labelId;
        if (labelName.equals(getString(R.string.IDS_PEDESTRIAN))) {
            labelId = R.string.IDS_PEDESTRIAN;
        } else if (labelName.equals(getString(R.string.IDS_MOTOR_VEHICLE))) {
            labelId = R.string.IDS_MOTOR_VEHICLE;
        } else if (labelName.equals(getString(R.string.IDS_NON_MOTORIZED_VEHICLE))) {
            labelId = R.string.IDS_NON_MOTORIZED_VEHICLE;
        } else if (labelName.equals(getString(R.string.IDS_BABY_CRYING_SOUND))) {
            labelId = R.string.IDS_BABY_CRYING_SOUND;
        } else if (labelName.equals(getString(R.string.IDS_DOG_BARKING))) {
            labelId = R.string.IDS_DOG_BARKING;
        } else if (labelName.equals(getString(R.string.IDS_GUNSHOT))) {
            labelId = R.string.IDS_GUNSHOT;
        } else if (labelName.equals(getString(R.string.NOTIFICATIONS_PUSH_VEHICLETYPE))) {
            labelId = R.string.NOTIFICATIONS_PUSH_VEHICLETYPE;
        } else {
            labelId = 0;
        }

        if (labelId != 0) {
            // The view model is updated before the emptiness check, so getDetectionTypeItems
            // already reflects this uncheck.
            mViewModel.updateMultipleCheckItemValue(labelId, value);
        }

        // RSD、PVD 下检测类型不能全部取消
        if ((mSetRequestInterface.equals("/API/AI/Setup/RSD/Set") || mSetRequestInterface.equals("/API/AI/Setup/PVD/Set"))
                && !value && mViewModel.getDetectionTypeItems().size() <= 0) {
            // Setting true again on the item fires this observer once more with true; that call
            // updates the view model again and stops at the guard.
            item.getLabelValue().setValue(true);
        }
    }

    private void onCheckItemChanged(MultiItemEntity item, Boolean value) {
        // Unchecking after the user has agreed opens a notice. The view model update and the list
        // refresh still happen straight away, before the user answers.
        if (!value && mViewModel.getPageData().getAgreedToAgreement()) {
            showNoticeDialogForCheckItem((CheckboxTextItem) item);
        }
        mViewModel.updateCheckItemValue(value);
        // The whole list is redrawn, since the check can change other rows.
        mSetupAdapter.notifyDataSetChanged();
    }

    /**
     * Maps a slider label to its resource ID; any other label is ignored and the view model is
     * left unchanged.
     */
    private void onSeekBarItemChanged(String labelName, Integer value) {
        final int labelId;
        if (labelName.equals(getString(R.string.IDS_MIN_PIXAL))) {
            labelId = R.string.IDS_MIN_PIXAL;
        } else if (labelName.equals(getString(R.string.IDS_MAX_PIXAL))) {
            labelId = R.string.IDS_MAX_PIXAL;
        } else if (labelName.equals(getString(R.string.IDS_SNAP_FREQUENCY))) {
            labelId = R.string.IDS_SNAP_FREQUENCY;
        } else if (labelName.equals(getString(R.string.IDS_SENSITIVITY))) {
            labelId = R.string.IDS_SENSITIVITY;
        } else if (labelName.equals(getString(R.string.IDS_TIME_THRESHOLD))) {
            labelId = R.string.IDS_TIME_THRESHOLD;
        } else if (labelName.equals(getString(R.string.IDS_ROLL_RANGE))) {
            labelId = R.string.IDS_ROLL_RANGE;
        } else if (labelName.equals(getString(R.string.IDS_PITCH_RANGE))) {
            labelId = R.string.IDS_PITCH_RANGE;
        } else if (labelName.equals(getString(R.string.IDS_YAW_RANGE))) {
            labelId = R.string.IDS_YAW_RANGE;
        } else if (labelName.equals(getString(R.string.IDS_PICTURE_QUALITY))) {
            labelId = R.string.IDS_PICTURE_QUALITY;
        } else if (labelName.equals(getString(R.string.IDS_MAX_DETECTION_NUMBER))) {
            labelId = R.string.IDS_MAX_DETECTION_NUMBER;
        } else {
            return;
        }

        mViewModel.updateSeekBarItem(labelId, value);
    }

    private void setUpToolBarListener() {
        // Binds the title from the arguments and wires the three toolbar buttons.
        mDataBinding.titleText.setText(mTitle);
        mDataBinding.backButton.setOnClickListener(this::onBackClick);
        mDataBinding.refreshButton.setOnClickListener(this::onRefreshClick);
        mDataBinding.saveButton.setOnClickListener(this::onSaveClick);
    }

    /**
     * The enable switch is handled on its own. Its item is remembered, the view model is updated,
     * and if the agreement state is known, not yet agreed, and the current channel's switch is on,
     * a notice opens unless one is already showing. For example, turning Enable on before agreeing
     * opens the notice, and its confirm sets the switch to false, which comes back into this
     * method with false.
     */
    private void onSwitchItemChanged(MultiItemEntity switchItem, Boolean value) {
        final int labelId;
        SwitchItem switchItemType = (SwitchItem) switchItem;
        String labelName = switchItemType.getLabelText();
        if (labelName.equals(getString(R.string.IDS_ENABLE))) {
            labelId = R.string.IDS_ENABLE;
            mEnableSwitchItem = switchItemType;
            mViewModel.updateSwitchItemValue(labelId, value);
            // A null agreement state skips the notice entirely.
            if (mViewModel.getPageData().getAgreedToAgreement() != null) {
                if (!mViewModel.getPageData().getAgreedToAgreement() && mViewModel.getCurrentChannelData().getSwitchX()) {
                    if (switchItemDialog == null || !switchItemDialog.isShowing()) {
                        showNoticeDialogForSwitchItem(switchItemType);
                    }
                }
            }
            // Returns so that the enable switch is not updated a second time at the shared call
            // below.
            return;
        } else if (labelName.equals(getString(R.string.IDS_DYNAMIC_MARKING))) {
            labelId = R.string.IDS_DYNAMIC_MARKING;
        } else if (labelName.equals(getString(R.string.IDS_FACE_ENHANCE))) {
            labelId = R.string.IDS_FACE_ENHANCE;
        } else if (labelName.equals(getString(R.string.IDS_SETTINGS_AI_SETUP_FACE_ATTRIBUTE))) {
            labelId = R.string.IDS_SETTINGS_AI_SETUP_FACE_ATTRIBUTE;
        } else if (labelName.equals(getString(R.string.IDS_RULE_ENABLE))) {
            labelId = R.string.IDS_RULE_ENABLE;
        } else if (labelName.equals(getString(R.string.IDS_PTZ_TRACKING_LINK))) {
            labelId = R.string.IDS_PTZ_TRACKING_LINK;
        } else {
            // Switches with unknown labels do not reach the view model.
            return;
        }

        mViewModel.updateSwitchItemValue(labelId, value);
    }

    /**
     * Maps a spinner label to its resource ID before passing the selected position to the view
     * model; unknown labels are ignored.
     */
    private void onSpinnerItemChanged(MultiItemEntity item, Integer value) {
        String labelName = ((SpinnerItem) item).getLabelText();
        final int labelId;
        if (labelName.equals(getString(R.string.IDS_CHANNEL))) {
            labelId = R.string.IDS_CHANNEL;
        } else if (labelName.equals(getString(R.string.IDS_TARGET_VALIDITY))) {
            labelId = R.string.IDS_TARGET_VALIDITY;
        } else if (labelName.equals(getString(R.string.IDS_SNAP_MODE))) {
            labelId = R.string.IDS_SNAP_MODE;
        } else if (labelName.equals(getString(R.string.IDS_APPLY_MODE))) {
            labelId = R.string.IDS_APPLY_MODE;
        } else if (labelName.equals(getString(R.string.IDS_SNAP_NUM))) {
            labelId = R.string.IDS_SNAP_NUM;
        } else if (labelName.equals(getString(R.string.IDS_DETECTION_MODE))) {
            labelId = R.string.IDS_DETECTION_MODE;
        } else if (labelName.equals(getString(R.string.IDS_RULE_KIND))) {
            labelId = R.string.IDS_RULE_KIND;
        } else if (labelName.equals(getString(R.string.IDS_RULE_TYPE))) {
            labelId = R.string.IDS_RULE_TYPE;
        } else if (labelName.equals(getString(R.string.IDS_DETECTION_RANGE))) {
            labelId = R.string.IDS_DETECTION_RANGE;
        } else if (labelName.equals(getString(R.string.IDS_RULE_NUMBER))) {
            labelId = R.string.IDS_RULE_NUMBER;
            mViewModel.updateSpinnerItem(labelId, value);
            // The rule number position is also kept locally, because switchPage sends it to the
            // polygon editor as "ruleNum".
            mRuleNum = value;
            return;
        } else if (labelName.equals(getString(R.string.IDS_DETECTION_TYPE))) {
            labelId = R.string.IDS_DETECTION_TYPE;
        } else {
            return;
        }

        mViewModel.updateSpinnerItem(labelId, value);
    }

    /**
     * Shows the algorithm protocol text in a custom layout. The dialog is not cancelable, so only
     * its confirm button closes it.
     */
    private void showAgreementDialog() {
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(mSetupActivity);
        View view = LayoutInflater.from(mSetupActivity).inflate(R.layout.layout_show_service_agreement, null, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(R.string.IDS_FACE_ALGORITHM_PROTOCOL_TITLE);
        ((TextView) view.findViewById(R.id.tv_agreement_content)).setText(R.string.IDS_FACE_ALGORITHM_PROTOCOL_CONTENT);
        Button button = view.findViewById(R.id.confirm_button);
        button.setText(R.string.NOTIFICATIONS_DELETE_CONFORM);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (agreementDialog != null) {
                    agreementDialog.dismiss();
                }

            }
        });
        builder
                .setDialogWrapper(view)
                .setFixedLandHeight(true)
                .setCancelable(false);
        agreementDialog = builder.show();
    }

    /**
     * The second argument holds the full message built by showSaveResultError, not just a channel
     * name.
     */
    private void showErrorDialog(String tipTitle, String channelName) {
        CustomDialog.MessageDialogBuilder builder = new CustomDialog.MessageDialogBuilder(mSetupActivity);

        builder
                .setTitle(tipTitle)
                .setMessage(channelName)
                .setCancelable(false)
                .addAction(0, R.string.IDS_CONFIRM, 0, new CustomDialogAction.ActionListener() {
                    @Override
                    public void onClick(CustomDialog dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    /**
     * Confirm switches the enable switch off through mEnableSwitchItem, so that field must already
     * have been captured by onSwitchItemChanged. Cancel checks the item again, which fires
     * onCheckItemChanged with true.
     */
    private void showNoticeDialogForCheckItem(CheckboxTextItem checkItem) {
        CustomDialog.MessageDialogBuilder builder = new CustomDialog.MessageDialogBuilder(mSetupActivity);

        builder
                .setTitle(R.string.IDS_SETTINGS_AI_SETUP_NOTICE_TITLE)
                .setMessage(R.string.IDS_SETTINGS_AI_SETUP_NOTICE_CONTENT)
                .setCancelable(false)
                .addAction(0, R.string.IDS_CONFIRM, 0, new CustomDialogAction.ActionListener() {
                    @Override
                    public void onClick(CustomDialog dialog, int which) {
                        mEnableSwitchItem.getLabelValue().setValue(false);
                        dialog.dismiss();
                    }
                }).setLeftAction(R.string.IDS_CANCEL, 2, new CustomDialogAction.ActionListener() {
                    @Override
                    public void onClick(CustomDialog dialog, int which) {
                        checkItem.getLabelValue().setValue(true);
                        dialog.dismiss();
                    }
                });

        builder.show();
    }

    /**
     * Has only a confirm button, which turns the given switch off. The returned dialog is stored
     * so onSwitchItemChanged can tell that it is showing.
     */
    private void showNoticeDialogForSwitchItem(SwitchItem switchItem) {
        CustomDialog.MessageDialogBuilder builder = new CustomDialog.MessageDialogBuilder(mSetupActivity);

        builder
                .setTitle(R.string.IDS_SETTINGS_AI_SETUP_NOTICE_TITLE)
                .setMessage(R.string.IDS_SETTINGS_AI_SETUP_NOTICE_CONTENT)
                .setCancelable(false)
                .addAction(0, R.string.IDS_CONFIRM, 0, new CustomDialogAction.ActionListener() {
                    @Override
                    public void onClick(CustomDialog dialog, int which) {
                        switchItem.getLabelValue().setValue(false);
                        dialog.dismiss();
                    }
                });

        switchItemDialog = builder.show();
    }

    private void showQueryExceptionTipsDialog() {
        // Exit closes the page; refresh queries again with false, unlike the toolbar refresh.
        SettingDialogs.showQueryExceptionTipsDialog(requireActivity(), new SettingDialogs.ExitRefreshCallback() {
            @Override
            public void onExit() {
                requireActivity().finish();
            }

            @Override
            public void onRefresh() {
                mViewModel.querySetupDataRange(false);
            }
        });
    }

    private void showTipsDialog() {
        SettingDialogs.showSaveTipsDialog(requireActivity(), new SettingDialogs.SaveCallback() {
            @Override
            public void onSave() {
                // Saving from the leave dialog applies the same pixel check as the save button.
                if (mViewModel.checkMinPixelIsSmallerThanMaxPixel()) {
                    mViewModel.saveChannelData(false);
                } else {
                    ToastUtils.showShort(R.string.IDS_PIXEL_ERROR_MESSAGE);
                }
            }

            @Override
            public void onUnSave() {
                // Leaving without saving discards the edits by closing the host activity.
                requireActivity().finish();
            }
        });
    }

    /**
     * Opens the polygon editor for the rule row. The converter builds a size limit, the polygons
     * and a side count from the current channel's rule info and its rule-number range. All values
     * go into one bundle under the "data Info" extra, and request code 1 is matched in
     * onActivityResult.
     */
    private void switchPage(int labelId) {
        Intent intent = null;
        if (labelId == R.string.IDS_RULE) {
            intent = new Intent(getActivity(), PolygonsSetActivity.class);
            Map<String, RuleInfoRange.RuleNumber> ruleNumMap = mViewModel.getCurrentChannelRangeData().getRuleInfo().getItems();
            Map<String, RuleInfo> ruleInfoMap = mViewModel.getCurrentChannelData().getRuleInfo();
            Bundle bundle = new Bundle();
            bundle.putString("Current Channel", mViewModel.getCurrentChannel());
            // mRsDevice comes from the base fragment; its model's primary key identifies the
            // device for the editor.
            bundle.putLong("DevicePrimaryKey", mRsDevice.getModel().getPrimaryKey());
            RulePolygonConverter rulePolygonConverter = new RulePolygonConverter(ruleInfoMap, ruleNumMap);
            bundle.putInt("maxWidth", rulePolygonConverter.getMaxWidth());
            bundle.putInt("maxHeight", rulePolygonConverter.getMaxHeight());
            bundle.putParcelableArrayList("polygons", rulePolygonConverter.getPolygons());
            bundle.putInt("side_count", rulePolygonConverter.getSideCount());
            // mRuleNum is 0 unless the rule number spinner has reported a value.
            bundle.putInt("ruleNum", mRuleNum);
            intent.putExtra("data Info", bundle);

            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onItemChildClickTextClick(View view) {
        // Called by the adapter when its clickable text is tapped.
        showAgreementDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only an OK result for request 1 that carries data is applied; a cancelled editor leaves
        // the rule info as it was.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList polygonsOut = data.getParcelableArrayListExtra("polygons");
            // Builds a new rule info map from the returned polygons and the current map, then
            // replaces the current channel's rule info with it.
            mViewModel.getCurrentChannelData().setRuleInfo(RulePolygonConverter.getRuleInfoMap(polygonsOut, mViewModel.getCurrentChannelData().getRuleInfo()));
        }
    }
}
