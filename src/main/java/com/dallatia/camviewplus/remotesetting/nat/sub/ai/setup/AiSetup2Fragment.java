/*
 * Shows one channel's AI detection settings as a RecyclerView of spinner, switch, seek bar, check,
 * click and time items from AiSetup2ViewModel, and sends each change back to the view model keyed
 * by the item's string resource id. registerUIChangeLiveDataCallBack builds the adapter before it
 * subscribes to the view model's LiveData, and each new item list re-binds the per-item observers
 * in onChannelParamsChanged. The rule editor and the copy screen report back through
 * onActivityResult, and save failures become a dialog in handleSaveResult. The toolbar back button
 * and the host's back press share one unsaved-changes check.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.setup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.customwidget.dialog.CustomDialog;
import com.dallatia.camviewplus.customwidget.dialog.CustomDialogAction;
import com.dallatia.camviewplus.customwidget.dialog.DialogBuilder;
import com.dallatia.camviewplus.customwidget.popupwindow.DatePickerPopupWindow;
import com.dallatia.camviewplus.databinding.FragmentAiSetup2Binding;
import com.dallatia.camviewplus.remotesetting.dialog.SettingDialogs;
import com.dallatia.camviewplus.remotesetting.rule.RulePolygonConverter;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.BaseRemoteSettingFragment;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.adapter.RemoteSettingAIMultiAdapter;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.adapter.RemoteSettingMultiAdapter;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.CheckItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SeekBarItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.ClickItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SpinnerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SwitchItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.TimeTextItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.component.copy.ParameterCopyActivity;
import com.dallatia.camviewplus.remotesetting.nat.sub.component.polygons.PolygonsSetActivity;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.FragmentBackListener;
import com.dallatia.camviewplus.remotesetting.nat.sub.system.general.bean.DateTimeBean;
import com.dallatia.camviewplus.remotesetting.nat.sub.system.general.event.DateTimeEvent;
import com.dallatia.camviewplus.utils.LogUtil;
import com.dallatia.network.common.model.AiChannelErrorData;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.dallatia.bean.remotesetting.ai.RuleInfo;
import com.dallatia.network.dallatia.bean.remotesetting.ai.RuleInfoRange;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the adapter's child-click listener so time rows can open a date picker. It is also the
 * host activity's FragmentBackListener, so a system back press goes through the same
 * unsaved-changes check as the toolbar button.
 */
public class AiSetup2Fragment extends BaseRemoteSettingFragment<FragmentAiSetup2Binding, AiSetup2ViewModel> implements BaseQuickAdapter.OnItemChildClickListener, FragmentBackListener {
    private static final String TAG = "AiSetup2Fragment";
    /**
     * These four fields are filled from the fragment arguments in getIntentData and all stay null
     * when no arguments were passed. mSetRequestInterface is also handed to RulePolygonConverter
     * when polygons come back from the rule editor.
     */
    private String mTitle;
    private String mRangeRequestInterface;
    private String mGetRequestInterface;
    private String mSetRequestInterface;
    /**
     * Created in registerUIChangeLiveDataCallBack. It stays null if the view model was missing
     * there, and onChannelParamsChanged then does nothing.
     */
    private RemoteSettingMultiAdapter mSetupAdapter;
    /**
     * Request code for the copy screen. The rule polygon editor uses the literal 1, and the two
     * must differ for onActivityResult to route results.
     */
    private static final int REQUEST_CODE_COPY = 2;
    /**
     * Host activity, set in onAttach and cleared in onDetach. showErrorDialog uses it as the
     * dialog context, so it is only valid while the fragment is attached.
     */
    private AiSetupActivity mAiSetup2Activity;
    /**
     * Last position picked in the rule number spinner, 0 until one is picked. It is sent as
     * "ruleNum" when the rule polygon editor opens.
     */
    private int mRuleNum = 0;

    @Override
    public void bindViewModel() {
        mDataBinding.setViewModel(mViewModel);
    }

    /**
     * Passes the range, get and set API names to the view model before super.getIntentData runs.
     * With no arguments the view model is not configured here and mTitle stays null.
     */
    @Override
    protected void getIntentData() {
        if (getArguments() != null) {
            mTitle = getArguments().getString("AIRemoteSettingTitle");
            mRangeRequestInterface = getArguments().getString("AIRemoteSettingRangeApi");
            mGetRequestInterface = getArguments().getString("AIRemoteSettingGetApi");
            mSetRequestInterface = getArguments().getString("AIRemoteSettingSetApi");
            mViewModel.setAiSetUp(mRangeRequestInterface, mGetRequestInterface, mSetRequestInterface);
        }
        super.getIntentData();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_ai_setup2;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public AiSetup2ViewModel getViewModel() {
        return getFragmentViewModel(AiSetup2ViewModel.class);
    }

    /**
     * Only the toolbar is wired here. The copy button listener and all LiveData observers are
     * attached later, in registerUIChangeLiveDataCallBack.
     */
    @Override
    public void initListener() {
        setUpToolBarListener();
    }

    /**
     * Builds the same intent as the copy branch of switchPage, so the two must be kept in step.
     * The channel list is cast to ArrayList for putExtra, so getSupportCopyChannels must return an
     * ArrayList or a ClassCastException is thrown. The result comes back under REQUEST_CODE_COPY.
     */
    private void onCopyClick(View v) {
        Intent intent = new Intent(getActivity(), ParameterCopyActivity.class);
        intent.putExtra("CurrentChannel", mViewModel.getCurrentChannel());
        intent.putExtra("Channels", (ArrayList<String>) mViewModel.getSupportCopyChannels());
        intent.putExtra("NotSchedule", true);
        startActivityForResult(intent, REQUEST_CODE_COPY);
    }

    private void onBackClick(View v) {
        checkDataChangedGoBack();
    }

    /**
     * Passes true, whereas the refresh offered by the query-exception dialog passes false.
     */
    private void onRefreshClick(View v) {
        mViewModel.querySetupDataRange(true);
    }

    /**
     * The pixel check runs before any save request. When the minimum is not below the maximum, a
     * toast is shown and nothing is sent; showTipsDialog's save action repeats the same check.
     */
    private void onSaveClick(View v) {
        if (mViewModel.checkMinPixelIsSmallerThanMaxPixel()) {
            mViewModel.saveChannelData(false);
        } else {
            ToastUtils.showShort(R.string.IDS_PIXEL_ERROR_MESSAGE);
        }
    }

    /**
     * With unsaved changes, a save-or-discard dialog appears instead of closing. Otherwise the
     * host activity finishes at once.
     */
    private void checkDataChangedGoBack() {
        if (mViewModel.checkDataChanged()) {
            showTipsDialog();
        } else {
            requireActivity().finish();
        }
    }

    /**
     * Only a true value opens the dialog; false emissions are ignored.
     */
    private void onQueryExceptionChanged(Boolean isException) {
        if (isException) {
            showQueryExceptionTipsDialog();
        }
    }

    /**
     * Every observer is bound to the view lifecycle owner, so all are removed when the view is
     * destroyed and added again the next time registerUIChangeLiveDataCallBack runs.
     */
    private void initUiObserver() {
        mViewModel.getAppearQueryException().observe(getViewLifecycleOwner(), this::onQueryExceptionChanged);
        mViewModel.getNoChannelSupportAiSet().observe(getViewLifecycleOwner(), this::onNoChannelSupport);
        mViewModel.getCurrentChannelSupportCopy().observe(getViewLifecycleOwner(), this::onCopySupportChanged);
        mViewModel.getChannelParamData().observe(getViewLifecycleOwner(), this::onChannelParamsChanged);
        mViewModel.getMultipleChoiceParamData().observe(getViewLifecycleOwner(), this::observeCheckItems);
        mViewModel.getResult().observe(getViewLifecycleOwner(), this::handleSaveResult);
    }

    /**
     * As with the items in onChannelParamsChanged, each check item gets a new observer on every
     * emission. Once the view is started, LiveData delivers the item's current value to that
     * observer, which writes the value back into the view model.
     */
    private void observeCheckItems(List<CheckItem> items) {
        for (CheckItem item : items) {
            item.getLabelValue().observe(getViewLifecycleOwner(), checked -> updateMultipleCheckItem(item, checked));
        }
    }

    /**
     * Matches the item's displayed label against localized strings and forwards the matching
     * resource id. The label must equal getString of one of these four resources, so an item
     * labelled with any other text updates nothing.
     */
    private void updateMultipleCheckItem(CheckItem item, Boolean checked) {
        String labeText = item.getLabelText();
        if (labeText.equals(getString(R.string.IDS_PEDESTRIAN))) {
            mViewModel.updateMultipleCheckItemValue(R.string.IDS_PEDESTRIAN, checked);
        } else if (labeText.equals(getString(R.string.IDS_VEHICLE))) {
            mViewModel.updateMultipleCheckItemValue(R.string.IDS_VEHICLE, checked);
        } else if (labeText.equals(getString(R.string.IDS_MOTOR_VEHICLE))) {
            mViewModel.updateMultipleCheckItemValue(R.string.IDS_MOTOR_VEHICLE, checked);
        } else if (labeText.equals(getString(R.string.IDS_NON_MOTORIZED_VEHICLE))) {
            mViewModel.updateMultipleCheckItemValue(R.string.IDS_NON_MOTORIZED_VEHICLE, checked);
        }
    }

    /**
     * Turns a save response into a message. With channel errors, a dialog is shown only for the
     * "part_failed" code that comes with a mutual list. A "pid_lcd_pd_fd_chn_limit" code lists the
     * channels for each AI function, and when both the channel errors and the error code are null
     * nothing is shown. Every other case ends in the generic save-failed toast.
     */
    private void handleSaveResult(ApiResponse<AiChannelErrorData> apiResponse) {
        String title = Utils.getApp().getString(R.string.IDS_SETTINGS_AI_SETUP_CHANNEL_ERROR_TITLE);
        String content;

        if (apiResponse.getChErrorCode() != null) {
            // Only the first channel error in the list is reported, even when several channels
            // failed.
            ApiResponse.ChannelError channelError = apiResponse.getChErrorCode().get(0);
            StringBuilder stringBuilder = new StringBuilder();
            // Opens a parenthesis that is closed after the function names are appended. For
            // example, channel "CH1" starts the text as "CH1(" followed by the turn-off prompt.
            stringBuilder.append(channelError.getChannel() + "(" + Utils.getApp().getString(R.string.ALERT_PLEASE_TURN_OFF));

            // Any other error code, or a missing mutual list, skips this block and falls through
            // to the save-failed toast, and the text built so far is dropped.
            if ("part_failed".equals(apiResponse.getErrorCode()) && apiResponse.getChErrorCode() != null && channelError.getMutualArray() != null) {
                List<String> stringList = channelError.getMutualArray();
                // Names are appended in this fixed order whatever their order in the list, each
                // after a comma, and keys not tested here add nothing. For mutual ["CC", "FD"] on
                // channel "CH1" the text reads "CH1(" + turn-off text + ",<FD label>,<CC label>)".
                if(stringList.contains("FD")){
                    stringBuilder.append("," + Utils.getApp().getString(R.string.NOTIFICATIONS_PUSH_FD));
                }
                if(stringList.contains("PD&VD")){
                    stringBuilder.append("," + Utils.getApp().getString(R.string.IDS_AI_PVD));
                }
                if(stringList.contains("CC"))
                    stringBuilder.append("," + Utils.getApp().getString(R.string.IDS_AI_CC));
                if(stringList.contains("SOD"))
                    stringBuilder.append("," + Utils.getApp().getString(R.string.IDS_AI_SOD));
                if(stringList.contains("PID"))
                    stringBuilder.append("," + Utils.getApp().getString(R.string.IDS_AI_PID));
                if(stringList.contains("LCD"))
                    stringBuilder.append("," + Utils.getApp().getString(R.string.IDS_AI_LCD));
                if(stringList.contains("QD"))
                    stringBuilder.append("," + Utils.getApp().getString(R.string.IDS_AI_QD));
                if(stringList.contains("CD"))
                    stringBuilder.append("," + Utils.getApp().getString(R.string.IDS_AI_CD));
                if(stringList.contains("LPD"))
                    stringBuilder.append("," + Utils.getApp().getString(R.string.IDS_AI_LPD));
                if(stringList.contains("Intrusion"))
                    stringBuilder.append("," + Utils.getApp().getString(R.string.IDS_INTRUSION));
                if(stringList.contains("Region Entrance"))
                    stringBuilder.append("," + Utils.getApp().getString(R.string.IDS_REGIONENTRANCE));
                if(stringList.contains("Region Exiting"))
                    stringBuilder.append("," + Utils.getApp().getString(R.string.IDS_REGIONEXITING));
                if(stringList.contains("Exposure Compensation"))
                    stringBuilder.append("," + Utils.getApp().getString(R.string.IDS_CHANNNEL_EXPOSURE_COMPENSATION));
                // "SMD" has no string resource here, so it is shown as the raw key.
                if(stringList.contains("SMD"))
                    stringBuilder.append("," + "SMD");
                stringBuilder.append(")");
                content = String.valueOf(stringBuilder);
                showErrorDialog(title, content);
                // Returns so the generic save-failed toast below is not also shown.
                return;
            }

        } else if (apiResponse.getErrorCode() != null) {
            StringBuilder stringBuilder = new StringBuilder();

            // Any other error code skips this block and reaches the save-failed toast. getData()
            // and its max limit are read without a null check, so a response with this code must
            // carry them.
            if (apiResponse.getErrorCode().equals("pid_lcd_pd_fd_chn_limit")) {
                // The first line states the channel limit. Each following group adds
                // "label:channels" and a line separator, and null or empty groups are skipped.
                stringBuilder.append(StringUtils.getString(R.string.IDS_AI_CHN_LIMIT_ERROR, apiResponse.getData().getMaxLimitNum().intValue()));
                stringBuilder.append(System.lineSeparator());
                if (apiResponse.getData().getFdChannel() != null && apiResponse.getData().getFdChannel().size() > 0) {
                    // Joins the channels with commas and leaves the last one bare, so ["CH1",
                    // "CH2", "CH3"] gives "CH1,CH2,CH3". The groups below join their lists the
                    // same way.
                    StringBuilder mStringBuilder = new StringBuilder();
                    for(int i = 0; i < apiResponse.getData().getFdChannel().size(); i++){
                        if(i == apiResponse.getData().getFdChannel().size()-1)
                            mStringBuilder.append(apiResponse.getData().getFdChannel().get(i));
                        else
                            mStringBuilder.append(apiResponse.getData().getFdChannel().get(i)+",");
                    }
                    // Example: FD channels ["CH1", "CH2"] give the FD label, then ":CH1,CH2", then
                    // a line separator.
                    stringBuilder.append(Utils.getApp().getString(R.string.NOTIFICATIONS_PUSH_FD)+":"+mStringBuilder);
                    stringBuilder.append(System.lineSeparator());
                }

                if (apiResponse.getData().getPdvdChannel() != null && apiResponse.getData().getPdvdChannel().size() > 0) {
                    StringBuilder mStringBuilder = new StringBuilder();
                    for(int i = 0; i < apiResponse.getData().getPdvdChannel().size(); i++){
                        if(i == apiResponse.getData().getPdvdChannel().size()-1)
                            mStringBuilder.append(apiResponse.getData().getPdvdChannel().get(i));
                        else
                            mStringBuilder.append(apiResponse.getData().getPdvdChannel().get(i)+",");
                    }
                    stringBuilder.append(Utils.getApp().getString(R.string.IDS_AI_PVD)+":"+mStringBuilder);
                    stringBuilder.append(System.lineSeparator());
                }

                if (apiResponse.getData().getPidPdvdChannel() != null && apiResponse.getData().getPidPdvdChannel().size() > 0) {
                    StringBuilder mStringBuilder = new StringBuilder();
                    for(int i = 0; i < apiResponse.getData().getPidPdvdChannel().size(); i++){
                        if(i == apiResponse.getData().getPidPdvdChannel().size()-1)
                            mStringBuilder.append(apiResponse.getData().getPidPdvdChannel().get(i));
                        else
                            mStringBuilder.append(apiResponse.getData().getPidPdvdChannel().get(i)+",");
                    }
                    // This group is labelled with the schedule-type PID string rather than an
                    // IDS_AI string.
                    stringBuilder.append(Utils.getApp().getString(R.string.IDS_SCHEDULE_TYPE_PID)+":"+mStringBuilder);
                    stringBuilder.append(System.lineSeparator());
                }

                if (apiResponse.getData().getLcdPdvdChannel() != null && apiResponse.getData().getLcdPdvdChannel().size() > 0) {
                    StringBuilder mStringBuilder = new StringBuilder();
                    for(int i = 0; i < apiResponse.getData().getLcdPdvdChannel().size(); i++){
                        if(i == apiResponse.getData().getLcdPdvdChannel().size()-1)
                            mStringBuilder.append(apiResponse.getData().getLcdPdvdChannel().get(i));
                        else
                            mStringBuilder.append(apiResponse.getData().getLcdPdvdChannel().get(i)+",");
                    }
                    stringBuilder.append(Utils.getApp().getString(R.string.IDS_AI_LCD)+":"+mStringBuilder);
                    stringBuilder.append(System.lineSeparator());
                }

                if (apiResponse.getData().getIntrusionPdvdChannel() != null && apiResponse.getData().getIntrusionPdvdChannel().size() > 0) {
                    StringBuilder mStringBuilder = new StringBuilder();
                    for(int i = 0; i < apiResponse.getData().getIntrusionPdvdChannel().size(); i++){
                        if(i == apiResponse.getData().getIntrusionPdvdChannel().size()-1)
                            mStringBuilder.append(apiResponse.getData().getIntrusionPdvdChannel().get(i));
                        else
                            mStringBuilder.append(apiResponse.getData().getIntrusionPdvdChannel().get(i)+",");
                    }
                    stringBuilder.append(Utils.getApp().getString(R.string.IDS_INTRUSION)+":"+mStringBuilder);
                    stringBuilder.append(System.lineSeparator());
                }

                if (apiResponse.getData().getRegionentrancePdvdChannel() != null && apiResponse.getData().getRegionentrancePdvdChannel().size() > 0) {
                    StringBuilder mStringBuilder = new StringBuilder();
                    for(int i = 0; i < apiResponse.getData().getRegionentrancePdvdChannel().size(); i++){
                        if(i == apiResponse.getData().getRegionentrancePdvdChannel().size()-1)
                            mStringBuilder.append(apiResponse.getData().getRegionentrancePdvdChannel().get(i));
                        else
                            mStringBuilder.append(apiResponse.getData().getRegionentrancePdvdChannel().get(i)+",");
                    }
                    stringBuilder.append(Utils.getApp().getString(R.string.IDS_REGIONENTRANCE)+":"+mStringBuilder);
                    stringBuilder.append(System.lineSeparator());
                }

                if (apiResponse.getData().getRegionexitingPdvdChannel() != null && apiResponse.getData().getRegionexitingPdvdChannel().size() > 0) {
                    StringBuilder mStringBuilder = new StringBuilder();
                    for(int i = 0; i < apiResponse.getData().getRegionexitingPdvdChannel().size(); i++){
                        if(i == apiResponse.getData().getRegionexitingPdvdChannel().size()-1)
                            mStringBuilder.append(apiResponse.getData().getRegionexitingPdvdChannel().get(i));
                        else
                            mStringBuilder.append(apiResponse.getData().getRegionexitingPdvdChannel().get(i)+",");
                    }
                    stringBuilder.append(Utils.getApp().getString(R.string.IDS_REGIONEXITING)+":"+mStringBuilder);
                    stringBuilder.append(System.lineSeparator());
                }

                // The text always ends with a line separator, since the limit line and every
                // non-empty group each add one.
                content = String.valueOf(stringBuilder);
                showErrorDialog(title, content);
                return;
            }
        } else {
            // With neither channel errors nor an error code, nothing is shown.
            return;
        }

        // Reached when channel errors came without the "part_failed" mutual details, or when the
        // error code is not the channel-limit code.
        ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
    }

    /**
     * A true value shows a toast and closes the host activity, since no channel is left to edit.
     */
    private void onNoChannelSupport(Boolean isNoChannel) {
        if (isNoChannel) {
            ToastUtils.showShort(R.string.IDS_NODEVICE_SUPPORT);
            requireActivity().finish();
        }
    }

    /**
     * Hides the copy button entirely with GONE rather than disabling it, so it takes no space when
     * copying is not supported.
     */
    private void onCopySupportChanged(Boolean isSupportCopy) {
        mDataBinding.copyButton.setVisibility(isSupportCopy ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs from the post in onChannelParamsChanged, after the RecyclerView has finished its layout
     * pass.
     */
    private void updateAdapterData(List<MultiItemEntity> data) {
        mSetupAdapter.setNewData(data);
    }

    /**
     * Attached after the adapter and the observers in registerUIChangeLiveDataCallBack.
     */
    private void setUpAiChannelParamsCopyListener() {
        mDataBinding.copyButton.setOnClickListener(this::onCopyClick);
    }

    /**
     * The title comes from the arguments read in getIntentData, which must run first or the title
     * is null.
     */
    private void setUpToolBarListener() {
        mDataBinding.titleText.setText(mTitle);
        mDataBinding.backButton.setOnClickListener(this::onBackClick);
        mDataBinding.refreshButton.setOnClickListener(this::onRefreshClick);
        mDataBinding.saveButton.setOnClickListener(this::onSaveClick);
    }

    /**
     * Built on the attached host activity and made non-cancelable, so only the confirm action
     * closes it. That action only dismisses the dialog and does not leave the screen.
     */
    private void showErrorDialog(String title, String content) {
        DialogBuilder<CustomDialog.MessageDialogBuilder> builder = new CustomDialog.MessageDialogBuilder(mAiSetup2Activity);
        builder.setTitle(title)
                .setMessage(content)
                .setCancelable(false)
                .addAction(0, R.string.IDS_CONFIRM, 0, new CustomDialogAction.ActionListener() {
                    @Override
                    public void onClick(CustomDialog dialog, int index) {
                        dialog.dismiss();
                    }
                });

        builder.show();
    }

    /**
     * Exit closes the host activity. Refresh re-queries the range with false, unlike the toolbar
     * refresh, which passes true.
     */
    private void showQueryExceptionTipsDialog() {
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

    /**
     * Save runs the same pixel check as the save button and does not close the screen itself.
     * Discard finishes the host activity without saving.
     */
    private void showTipsDialog() {
        SettingDialogs.showSaveTipsDialog(requireActivity(), new SettingDialogs.SaveCallback() {
            @Override
            public void onSave() {
                if (mViewModel.checkMinPixelIsSmallerThanMaxPixel()) {
                    mViewModel.saveChannelData(false);
                } else {
                    ToastUtils.showShort(R.string.IDS_PIXEL_ERROR_MESSAGE);
                }
            }

            @Override
            public void onUnSave() {
                requireActivity().finish();
            }
        });
    }

    /**
     * Opens the rule polygon editor or the copy screen. For the rule editor, the current channel's
     * rule info and the range's rule types are converted into polygons and bounds, and mRuleNum
     * selects the rule. The editor's result returns under request code 1 and is merged in
     * onActivityResult.
     */
    private void switchPage(int id) {
        if (id == R.string.IDS_RULE) {
            Intent intent = new Intent(getActivity(), PolygonsSetActivity.class);
            // Reads the range data and the channel data without null checks, so both must already
            // be loaded when the rule row is clicked.
            Map<String, RuleInfoRange.RuleNumber> ruleTypeInfo = mViewModel.getCurrentChannelRangeData().getRuleInfo().getItems();
            Map<String, RuleInfo> ruleInfoMap = mViewModel.getCurrentChannelData().getRuleInfo();
            Bundle bundle = new Bundle();
            // Keys are stored exactly as written, spaces included, so any reader must use the same
            // text.
            bundle.putString("Current Channel", mViewModel.getCurrentChannel());
            bundle.putLong("DevicePrimaryKey", mRsDevice.getModel().getPrimaryKey());
            RulePolygonConverter rulePolygonConverter = new RulePolygonConverter(ruleInfoMap, ruleTypeInfo);
            bundle.putInt("maxWidth", rulePolygonConverter.getMaxWidth());
            bundle.putInt("maxHeight", rulePolygonConverter.getMaxHeight());
            bundle.putInt("side_count", rulePolygonConverter.getSideCount());
            bundle.putInt("ruleNum", mRuleNum);
            bundle.putParcelableArrayList("polygons", rulePolygonConverter.getPolygons());
            // The whole bundle travels under a single extra rather than as separate intent extras.
            intent.putExtra("data Info", bundle);
            startActivityForResult(intent, 1);

        } else if (id == R.string.IDS_SETTINGS_PARAMETER_COPY) {
            // Same intent as onCopyClick; keep the two in step.
            Intent intent = new Intent(getActivity(), ParameterCopyActivity.class);
            intent.putExtra("CurrentChannel", mViewModel.getCurrentChannel());
            intent.putExtra("Channels", (ArrayList<String>) mViewModel.getSupportCopyChannels());
            intent.putExtra("NotSchedule", true);
            startActivityForResult(intent, REQUEST_CODE_COPY);
        }
    }

    /**
     * Dispatches on the item's label text, and an item whose label matches none of these is
     * ignored. IDS_SENSITIVITY appears here and in onSeekBarChanged; the item's class decides
     * which view model updater receives it.
     */
    private void onSpinnerChanged(MultiItemEntity multiItemEntity, Integer position) {
        String value = ((SpinnerItem) multiItemEntity).getLabelText();

        if (value.equals(getString(R.string.IDS_CHANNEL))) {
            mViewModel.updateSpinnerItem(R.string.IDS_CHANNEL, position);
        }else if (value.equals(getString(R.string.IDS_SENSITIVITY))) {
            mViewModel.updateSpinnerItem(R.string.IDS_SENSITIVITY, position);
        } else if (value.equals(getString(R.string.IDS_TARGET_VALIDITY))) {
            mViewModel.updateSpinnerItem(R.string.IDS_TARGET_VALIDITY, position);
        } else if (value.equals(getString(R.string.IDS_RULE_NUMBER))) {
            // Kept here so that switchPage can pass the chosen rule to the polygon editor.
            mRuleNum = position;
            mViewModel.updateSpinnerItem(R.string.IDS_RULE_NUMBER, position);
        } else if (value.equals(getString(R.string.IDS_RULE_TYPE))) {
            mViewModel.updateSpinnerItem(R.string.IDS_RULE_TYPE, position);
        } else if (value.equals(getString(R.string.IDS_TYPE))) {
            mViewModel.updateSpinnerItem(R.string.IDS_TYPE, position);
        } else  if (value.equals(getString(R.string.IDS_DETECTION_RANGE))) {
            mViewModel.updateSpinnerItem(R.string.IDS_DETECTION_RANGE, position);
        }else if (value.equals(getString(R.string.IDS_DETECTION_TYPE))) {
            mViewModel.updateSpinnerItem(R.string.IDS_DETECTION_TYPE, position);
        }else if (value.equals(getString(R.string.IDS_SNAP_NUM))) {
            mViewModel.updateSpinnerItem(R.string.IDS_SNAP_NUM, position);
        }else if (value.equals(getString(R.string.IDS_SNAP_MODE))) {
            mViewModel.updateSpinnerItem(R.string.IDS_SNAP_MODE, position);
        }else if (value.equals(getString(R.string.IDS_DETECTION_MODE))) {
            mViewModel.updateSpinnerItem(R.string.IDS_DETECTION_MODE, position);
        }
    }

    /**
     * Same label-based dispatch for switches; only these four labels are handled and all others
     * are dropped.
     */
    private void onSwitchChanged(MultiItemEntity multiItemEntity, Boolean isSelect) {
        String value = ((SwitchItem) multiItemEntity).getLabelText();
        if (value.equals(getString(R.string.IDS_ENABLE))) {
            mViewModel.updateSwitchItemValue(R.string.IDS_ENABLE, isSelect);
        } else if (value.equals(getString(R.string.IDS_DYNAMIC_MARKING))) {
            mViewModel.updateSwitchItemValue(R.string.IDS_DYNAMIC_MARKING, isSelect);
        } else if (value.equals(getString(R.string.IDS_RULE_ENABLE))) {
            mViewModel.updateSwitchItemValue(R.string.IDS_RULE_ENABLE, isSelect);
        } else if (value.equals(getString(R.string.IDS_PTZ_TRACKING_LINK))) {
            mViewModel.updateSwitchItemValue(R.string.IDS_PTZ_TRACKING_LINK, isSelect);
        }
    }

    /**
     * Same label-based dispatch for seek bars, with the progress forwarded as received.
     */
    private void onSeekBarChanged(MultiItemEntity multiItemEntity, Integer progress) {
        String value = ((SeekBarItem) multiItemEntity).getLabelText();
        if (value.equals(getString(R.string.IDS_ALARM_NUMBER))) {
            mViewModel.updateSeekBarItem(R.string.IDS_ALARM_NUMBER, progress);
        } else if(value.equals(getString(R.string.IDS_MIN_PIXAL))) {
            mViewModel.updateSeekBarItem(R.string.IDS_MIN_PIXAL, progress);
        } else if(value.equals(getString(R.string.IDS_MAX_PIXAL))) {
            mViewModel.updateSeekBarItem(R.string.IDS_MAX_PIXAL, progress);
        } else if(value.equals(getString(R.string.IDS_MAX_DETECTION_NUMBER))) {
            mViewModel.updateSeekBarItem(R.string.IDS_MAX_DETECTION_NUMBER, progress);
        } else if(value.equals(getString(R.string.IDS_MAX_PRO_TIME))) {
            mViewModel.updateSeekBarItem(R.string.IDS_MAX_PRO_TIME, progress);
        }else if(value.equals(getString(R.string.IDS_SENSITIVITY))) {
            mViewModel.updateSeekBarItem(R.string.IDS_SENSITIVITY, progress);
        }else if(value.equals(getString(R.string.IDS_SNAP_FREQUENCY))) {
            mViewModel.updateSeekBarItem(R.string.IDS_SNAP_FREQUENCY, progress);
        }
    }

    /**
     * New lists can arrive while the RecyclerView is computing a layout. Changing adapter data
     * then makes RecyclerView throw, so in that case the swap is posted to run after the layout
     * pass. The loop below walks the new list itself, not whatever getData() holds at this moment.
     */
    private void onChannelParamsChanged(List<MultiItemEntity> multiItemEntities) {
        // Without an adapter, which happens when the view model was missing during setup, the list
        // is neither shown nor observed.
        if (mSetupAdapter == null) {
            return;
        }

        if (mDataBinding.recyclerView.isComputingLayout()) {
            mDataBinding.recyclerView.post(() -> updateAdapterData(multiItemEntities));
        } else {
            mSetupAdapter.setNewData(multiItemEntities);
        }

        // Every emission attaches fresh observers to the items in the new list. A spinner,
        // switch or seek bar observer also runs once straight away with the item's current value,
        // which pushes that value back into the view model. ClickItem observers are tied to the
        // view lifecycle as well.
        for (MultiItemEntity multiItemEntity : multiItemEntities) {
            if (multiItemEntity instanceof SpinnerItem) {
                ((SpinnerItem) multiItemEntity).getCheckedPosition().observe(getViewLifecycleOwner(), position -> onSpinnerChanged(multiItemEntity, position));
            } else if (multiItemEntity instanceof SwitchItem) {
                ((SwitchItem) multiItemEntity).getLabelValue().observe(getViewLifecycleOwner(), isSelect -> onSwitchChanged(multiItemEntity, isSelect));
            } else if (multiItemEntity instanceof SeekBarItem) {
                ((SeekBarItem) multiItemEntity).getProgress().observe(getViewLifecycleOwner(), progress -> onSeekBarChanged(multiItemEntity, progress));
            } else if (multiItemEntity instanceof ClickItem) {
                ((ClickItem) multiItemEntity).getClickListener().observe(getViewLifecycleOwner(), new Observer<ClickItem>() {
                    @Override
                    public void onChanged(ClickItem clickItem) {

                        // Only the rule and parameter-copy labels lead anywhere; any other
                        // clickable row does nothing here.
                        String value = clickItem.getLabelText();
                        if (value.equals(getString(R.string.IDS_RULE))) {
                            switchPage(R.string.IDS_RULE);
                        }else if(value.equals(getString(R.string.IDS_SETTINGS_PARAMETER_COPY))){
                            switchPage(R.string.IDS_SETTINGS_PARAMETER_COPY);
                        }
                    }
                });
            }
        }
    }

    /**
     * Order matters here. The adapter is created before initUiObserver so that
     * onChannelParamsChanged finds it, and it starts with whatever list the view model already
     * holds, which may be null. If the view model is missing, no observers, EventBus registration
     * or copy listener are set up.
     */
    @Override
    public void registerUIChangeLiveDataCallBack() {
        super.registerUIChangeLiveDataCallBack();
        mDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        if (mViewModel != null) {
            mSetupAdapter = new RemoteSettingAIMultiAdapter(mViewModel.getChannelParamData().getValue(), getViewLifecycleOwner());
            mSetupAdapter.setOnItemChildClickListener(this);
            mDataBinding.recyclerView.setAdapter(mSetupAdapter);
        } else {
            LogUtil.d(TAG, "AiSetup2ViewModel is null");
            // The screen then keeps an adapter-less RecyclerView and reacts to no view model data.
            return;
        }
        initUiObserver();
        registerEvent();
        setUpAiChannelParamsCopyListener();
    }

    /**
     * Results with any code other than RESULT_OK, or with no data, are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList polygons = data.getParcelableArrayListExtra("polygons");
                    // The set API name is handed to the static converter first, so the conversion
                    // that follows uses this screen's API model. The converted map replaces the
                    // current channel's rule info.
                    RulePolygonConverter.setApiModel(mSetRequestInterface);
                    mViewModel.getCurrentChannelData()
                            .setRuleInfo(RulePolygonConverter.getRuleInfoMap(polygons,
                                    mViewModel.getCurrentChannelData().getRuleInfo()));
                }
                break;

            case REQUEST_CODE_COPY:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<String> channels = data.getStringArrayListExtra("Channels");
                    String currentChannel = data.getStringExtra("CurrentChannel");
                    // The source channel is taken from the returned result, not from the view
                    // model's current channel.
                    mViewModel.copyChannelAiParams(currentChannel, channels);
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be an AiSetupActivity, otherwise this cast throws. The activity's back
        // press then routes to onBackForward until onDetach clears it.
        mAiSetup2Activity = (AiSetupActivity) context;
        mAiSetup2Activity.setFragmentBackListener(this);
    }

    /**
     * Called by the host activity's back handling, and shares the unsaved-changes check with the
     * toolbar back button.
     */
    @Override
    public void onBackForward() {
        checkDataChangedGoBack();
    }

    /**
     * Undoes registerEvent. The isRegistered guard makes this harmless when registration never
     * happened.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegisterEvent();
    }

    /**
     * Clears the back listener and the activity reference, so the host no longer calls into a
     * detached fragment.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mAiSetup2Activity.setFragmentBackListener(null);
        mAiSetup2Activity = null;
    }

    /**
     * Only a tap on tv_text inside a TimeTextItem does anything. The start and end time rows open
     * a picker seeded from the view model's start or end calendar; a disabled row, or a time row
     * with any other label, opens nothing.
     */
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        MultiItemEntity multiItemEntity = mSetupAdapter.getData().get(position);
        if (view.getId() == R.id.tv_text && multiItemEntity instanceof TimeTextItem) {
            TimeTextItem timeTextItem = (TimeTextItem) multiItemEntity;
            DatePickerPopupWindow datePickerPopupWindow = null;
            // The label is compared with the localized start-time and end-time strings, so other
            // TimeTextItem labels leave the picker null.
            if (timeTextItem.getLabelText().equals(StringUtils.getString(R.string.IDS_START_TIME))) {
                // The disable flag is unboxed here, so its LiveData must hold a value before the
                // row can be tapped.
                if (timeTextItem.getDisable().getValue()) {
                    return;
                } else {
                    datePickerPopupWindow = new DatePickerPopupWindow(getActivity(),
                            mViewModel.mStartCalendar.get(Calendar.YEAR),
                            mViewModel.mStartCalendar.get(Calendar.MONTH),
                            mViewModel.mStartCalendar.get(Calendar.DAY_OF_MONTH),
                            mViewModel.mStartCalendar.get(Calendar.HOUR_OF_DAY),
                            mViewModel.mStartCalendar.get(Calendar.MINUTE),
                            mViewModel.mStartCalendar.get(Calendar.SECOND), 0, 24, 3);
                }
            } else if (timeTextItem.getLabelText().equals(StringUtils.getString(R.string.IDS_END_TIME))) {
                if (timeTextItem.getDisable().getValue()) {
                    return;
                } else {
                    datePickerPopupWindow = new DatePickerPopupWindow(getActivity(),
                            mViewModel.mEndCalendar.get(Calendar.YEAR),
                            mViewModel.mEndCalendar.get(Calendar.MONTH),
                            mViewModel.mEndCalendar.get(Calendar.DAY_OF_MONTH),
                            mViewModel.mEndCalendar.get(Calendar.HOUR_OF_DAY),
                            mViewModel.mEndCalendar.get(Calendar.MINUTE),
                            mViewModel.mEndCalendar.get(Calendar.SECOND), 0, 24, 4);
                }
            }

            // The shadow view is shown before the popup appears and is hidden again by the dismiss
            // listener set in popOutShadow.
            if (datePickerPopupWindow != null) {
                popOutShadow(datePickerPopupWindow);
                datePickerPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);// 设置layout在PopupWindow中显示的位置
            }
        }
    }

    /**
     * Shows shadowView behind the popup and sets the popup's dismiss listener, replacing any
     * earlier one, to hide it again.
     */
    public void popOutShadow(PopupWindow pop) {
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.7f;
        mDataBinding.shadowView.setVisibility(View.VISIBLE);

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mDataBinding.shadowView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Delivered on the main thread. Only event type 0 is handled, and its data is cast to
     * DateTimeBean, so a type-0 event must carry one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMsgForEventBus(DateTimeEvent event) {
        if (event.getEventType() == 0) {
            DateTimeBean dateTimeBean = (DateTimeBean) event.getData();
            mViewModel.processTimeBean(dateTimeBean);
        }
    }

    /**
     * Called from registerUIChangeLiveDataCallBack. The guard skips a second registration, which
     * EventBus rejects with an exception, when setup runs again for a new view.
     */
    public void registerEvent() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unRegisterEvent() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
