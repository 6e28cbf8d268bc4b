/*
 * Runs the license plate AI settings screen inside AiSetupActivity. The view model supplies a list
 * of setting rows (spinners, switches, seek bars and clickable items), which this fragment shows
 * in a RecyclerView and watches for edits. Each row change is mapped from its localized label back
 * to a string resource id and passed to the matching view model update method. The toolbar
 * refreshes, saves or leaves, and both the toolbar back button and the activity's back press go
 * through one unsaved-changes check. The rule row opens PolygonsSetActivity, and the polygons it
 * returns are written back into the current channel's rule info, while save outcomes arrive on the
 * view model's result LiveData and become an error dialog or a failure toast.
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
import com.dallatia.camviewplus.databinding.FragmentLicensePlateBinding;
import com.dallatia.camviewplus.remotesetting.dialog.SettingDialogs;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.BaseRemoteSettingFragment;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.adapter.RemoteSettingAIMultiAdapter;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.adapter.RemoteSettingMultiAdapter;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SeekBarItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.ClickItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SpinnerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SwitchItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.component.polygons.PolygonsSetActivity;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.FragmentBackListener;
import com.dallatia.camviewplus.remotesetting.rule.RulePolygonConverter;
import com.dallatia.camviewplus.utils.LogUtil;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.AiChannelErrorData;
import com.dallatia.network.dallatia.bean.remotesetting.ai.RuleInfo;
import com.dallatia.network.dallatia.bean.remotesetting.ai.RuleInfoRange;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LicensePlateFragment extends BaseRemoteSettingFragment<FragmentLicensePlateBinding, LicensePlateViewModel> implements FragmentBackListener {

    /**
     * Log tag, returned by getLogTag and used when the view model is missing.
     */
    private static final String TAG = "LicensePlateFragment";
    /**
     * Host activity, set in onAttach and cleared in onDetach; it is the context for error dialogs,
     * so showErrorDialog only works while the fragment is attached.
     */
    private AiSetupActivity mLicensePlateActivity;
    /**
     * Created in registerUIChangeLiveDataCallBack; bindItemObservers does nothing while it is
     * still null.
     */
    private RemoteSettingMultiAdapter mSetupAdapter;

    /**
     * Toolbar refresh handler: re-queries the range data with true, whereas the refresh offered by
     * the query-exception dialog passes false.
     */
    private void refreshData(View view) {
        mViewModel.queryDataRange(true);
    }

    /**
     * Shared exit path for the toolbar back button and the activity back press: unsaved edits
     * raise the save prompt, otherwise the host activity closes at once.
     */
    private void checkDataChangedGoBack() {
        if (mViewModel.checkDataChanged()) showTipsDialog();
        else requireActivity().finish();
    }

    /**
     * Only a true value opens the retry-or-exit dialog; false is ignored.
     */
    private void handleQueryException(Boolean aBoolean) {
        if (aBoolean) {
            showQueryExceptionTipsDialog();
        }
    }

    /**
     * All four observers use the view lifecycle owner, so they are dropped when the view is
     * destroyed and added again on the next call. Channel rows go to bindItemObservers and save
     * responses go to handleSaveResult.
     */
    private void initUiObserver() {
        mViewModel.getAppearQueryException().observe(getViewLifecycleOwner(), this::handleQueryException);
        mViewModel.getNoChannelSupportAiSet().observe(getViewLifecycleOwner(), this::handleNoChannelSupport);
        mViewModel.getChannelParamData().observe(getViewLifecycleOwner(), this::bindItemObservers);
        mViewModel.getResult().observe(getViewLifecycleOwner(), this::handleSaveResult);
    }

    /**
     * When the view model reports that no channel supports this setting, the screen closes and a
     * short toast explains why.
     */
    private void handleNoChannelSupport(Boolean aBoolean) {
        if (aBoolean) {
            requireActivity().finish();
            ToastUtils.showShort(R.string.IDS_NODEVICE_SUPPORT);
        }
    }


    /**
     * Deferred form of the adapter update, posted by bindItemObservers when the RecyclerView is in
     * the middle of a layout pass.
     */
    private void setAdapterData(List aList) {
        mSetupAdapter.setNewData(aList);
    }

    /**
     * Turns a spinner selection into a view model update. The row is identified only by comparing
     * its label with localized strings, so a label that matches none of the six known ones returns
     * without any update. Example: a row labelled with the IDS_SNAP_MODE text and checked position
     * 2 leads to updateSpinnerItem(R.string.IDS_SNAP_MODE, 2).
     */
    private void onSpinnerItemChecked(MultiItemEntity item, Integer integer) {

        String Text = ((SpinnerItem) item).getLabelText();
        int RString = R.string.IDS_CHANNEL;
        if (Text.equals(getString(R.string.IDS_CHANNEL))) {  //通道变更
            RString = R.string.IDS_CHANNEL;
        } else if (Text.equals(getString(R.string.IDS_DETECTION_TYPE))) {  //检测类型
            RString = R.string.IDS_DETECTION_TYPE;
        } else if (Text.equals(getString(R.string.IDS_SNAP_MODE))) {  //抓拍模式
            RString = R.string.IDS_SNAP_MODE;
        } else if (Text.equals(getString(R.string.IDS_SNAP_NUM))) {  //抓拍数量
            RString = R.string.IDS_SNAP_NUM;
        } else if (Text.equals(getString(R.string.IDS_DETECTION_MODE))) {  //检测模式
            RString = R.string.IDS_DETECTION_MODE;
        } else if (Text.equals(getString(R.string.IDS_DETECTION_RANGE))) {  //检测范围
            RString = R.string.IDS_DETECTION_RANGE;
        } else {
            return;
        }
        mViewModel.updateSpinnerItem(RString, integer);
    }

    /**
     * Uses the same label matching for switch rows: three known labels map to their resource id
     * and are sent with the new checked state, and any other label is ignored.
     */
    private void onSwitchItemChanged(MultiItemEntity item, Boolean checked) {
        String Text = ((SwitchItem) item).getLabelText();
        int RString = R.string.IDS_ENABLE;
        if (Text.equals(getString(R.string.IDS_ENABLE))) {
            RString = R.string.IDS_ENABLE;
        } else if (Text.equals(getString(R.string.IDS_LICENSE_PLATE_ENHANCE))) {
            RString = R.string.IDS_LICENSE_PLATE_ENHANCE;
        } else if (Text.equals(getString(R.string.IDS_DYNAMIC_MARKING))) {
            RString = R.string.IDS_DYNAMIC_MARKING;
        } else {
            return;
        }
        mViewModel.updateSwitchItemValue(RString, checked);
    }

    /**
     * Seek bar rows follow the same scheme with six known labels. The progress is passed through
     * unchanged, and the min and max pixel pair is only checked against each other at save time.
     */
    private void onSeekBarItemChanged(MultiItemEntity item, Integer integer) {
        String Text =  ((SeekBarItem) item).getLabelText();
        int RString = R.string.IDS_DAY_TIME_LEVEL;
        if (Text.equals(getString(R.string.IDS_DAY_TIME_LEVEL))) {
            RString = R.string.IDS_DAY_TIME_LEVEL;
        } else if (Text.equals(getString(R.string.IDS_NIGHT_TIME_LEVEL))) {
            RString = R.string.IDS_NIGHT_TIME_LEVEL;
        } else if (Text.equals(getString(R.string.IDS_SENSITIVITY))) {
            RString = R.string.IDS_SENSITIVITY;
        } else if (Text.equals(getString(R.string.IDS_SNAP_FREQUENCY))) {
            RString = R.string.IDS_SNAP_FREQUENCY;
        } else if (Text.equals(getString(R.string.IDS_MIN_PIXAL))) {
            RString = R.string.IDS_MIN_PIXAL;
        } else if (Text.equals(getString(R.string.IDS_MAX_PIXAL))) {
            RString = R.string.IDS_MAX_PIXAL;
        } else {
            return;
        }
        mViewModel.updateSeekBarItem(RString, integer);
    }

    /**
     * Called from initListener; wires the three toolbar buttons to back, refresh and save.
     */
    private void setUpToolBarListener() {
        mDataBinding.backButton.setOnClickListener(this::onBackClick);
        mDataBinding.refreshButton.setOnClickListener(this::refreshData);
        mDataBinding.saveButton.setOnClickListener(this::onSaveClick);
    }

    /**
     * Builds a dialog that cannot be cancelled, with one confirm action that only dismisses it;
     * the title and message are shown as given.
     */
    private void showErrorDialog(String title, String message) {
        DialogBuilder<CustomDialog.MessageDialogBuilder> builder = new CustomDialog.MessageDialogBuilder(mLicensePlateActivity);
        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .addAction(0, R.string.IDS_CONFIRM, 0, new CustomDialogAction.ActionListener() {
                    @Override
                    public void onClick(CustomDialog dialog, int index) {
                        dialog.dismiss();
                    }
                });
        builder.show();
    }

    private void showQueryExceptionTipsDialog() {
        // Exit closes the host activity; refresh re-queries with false and keeps the screen open.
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
     * Prompt shown when leaving with unsaved edits. Saving runs the same pixel check as
     * onSaveClick, so an invalid pair shows a toast and keeps the screen open; declining closes
     * the activity without saving.
     */
    private void showTipsDialog() {
        SettingDialogs.showSaveTipsDialog(requireActivity(), new SettingDialogs.SaveCallback() {
            @Override
            public void onSave() {
                if (mViewModel.checkMinPixelIsSmallerThanMaxPixel()){
                    mViewModel.saveChannelData(false);
                }else {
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
     * Only IDS_RULE leads anywhere, and other ids are ignored. The current channel's rules and
     * their ranges are converted into polygon form and packed into one bundle with the channel and
     * the device primary key.
     */
    private void switchPage(int page) {
        if (page == R.string.IDS_RULE) {
            Intent intent = new Intent(getActivity(), PolygonsSetActivity.class);
            // Range data supplies the allowed rule limits, while the channel data holds the
            // current rules that the editor starts from.
            Map<String, RuleInfoRange.RuleNumber> items = mViewModel.getCurrentChannelRangeData().getRuleInfo().getItems();
            Map<String, RuleInfo> ruleDataMap = mViewModel.getCurrentChannelData().getRuleInfo();
            Bundle bundle = new Bundle();
            bundle.putString("Current Channel", mViewModel.getCurrentChannel());
            bundle.putLong("DevicePrimaryKey", mRsDevice.getModel().getPrimaryKey());
            // The converter derives the coordinate grid size, the vertex count and the polygon
            // list from the stored rules together with their ranges.
            RulePolygonConverter polygonsItems = new RulePolygonConverter(ruleDataMap, items);
            bundle.putInt("maxWidth", polygonsItems.getMaxWidth());  //横坐标数
            bundle.putInt("maxHeight", polygonsItems.getMaxHeight());  //纵坐标数
            bundle.putInt("side_count", polygonsItems.getSideCount());  //顶点数
            bundle.putParcelableArrayList("polygons", polygonsItems.getPolygons());
            intent.putExtra("data Info", bundle);
            // Request code 1 must match the check in onActivityResult, or the returned polygons
            // are never applied.
            startActivityForResult(intent, 1);
        }
    }


    /**
     * Receives each emission of the channel row list and does nothing while the adapter is null.
     * The list is handed to the adapter, and then an observer is attached to each row's LiveData.
     * A LiveData that already holds a value delivers it to a new observer once the view is
     * started, so the update callbacks can run right away with the current values.
     */
    private void bindItemObservers(List items) {

        if (mSetupAdapter != null) {
            // RecyclerView does not allow its data to be replaced during a layout pass, so in that
            // case the update is posted to run afterwards.
            if (mDataBinding.recyclerView.isComputingLayout()) {
                mDataBinding.recyclerView.post(() -> setAdapterData(items));
            } else {
                mSetupAdapter.setNewData(items);
            }

            // Rows of any other type get no observer.
            for (MultiItemEntity item : (List<MultiItemEntity>) items) {
                if (item instanceof SpinnerItem) {
                    ((SpinnerItem) item).getCheckedPosition().observe(getViewLifecycleOwner(), checkedPosition -> onSpinnerItemChecked(item, checkedPosition));
                } else if (item instanceof SwitchItem) {
                    ((SwitchItem) item).getLabelValue().observe(getViewLifecycleOwner(), onOffValueIndex -> onSwitchItemChanged(item, onOffValueIndex));
                } else if (item instanceof SeekBarItem) {
                    ((SeekBarItem) item).getProgress().observe(getViewLifecycleOwner(), progress -> onSeekBarItemChanged(item, progress));
                }
                else if (item instanceof  ClickItem){
                    ((ClickItem)item).getClickListener().observe(getViewLifecycleOwner(), new Observer<ClickItem>() {
                        @Override
                        public void onChanged(ClickItem obj) {
                            ClickItem item = obj;
                            // Only the row labelled with the rule text opens the polygon editor.
                            if(item.getLabelText().equals(getString(R.string.IDS_RULE))){
                                switchPage(R.string.IDS_RULE);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Turns a save response into user feedback. A per-channel error builds one dialog listing the
     * features to turn off. The channel-limit error code builds a dialog listing the affected
     * channels for each feature. A response with neither a channel error nor an error code shows
     * nothing, and the remaining cases end in the save-failed toast.
     */
    private void handleSaveResult(ApiResponse mode) {
        String title = Utils.getApp().getString(R.string.IDS_SETTINGS_AI_SETUP_CHANNEL_ERROR_TITLE);
        // Only the first channel error is read, even if the list holds more.
        if (mode.getChErrorCode() != null) {
            ApiResponse.ChannelError chError = (ApiResponse.ChannelError) mode.getChErrorCode().get(0);
            StringBuilder message = new StringBuilder();
            // The message starts with the channel and an opening parenthesis; each conflicting
            // feature is then added with a leading comma, and a closing parenthesis ends the text.
            message.append(chError.getChannel() + "(" + Utils.getApp().getString(R.string.ALERT_PLEASE_TURN_OFF));
            // Requires the part_failed code and a non-null mutual list; otherwise the partly built
            // message is dropped and control falls through to the save-failed toast.
            if ("part_failed".equals(mode.getErrorCode())&&mode.getChErrorCode() != null &&  chError.getMutualArray()!= null){
                if (chError.getMutualArray()!= null){
                    List<String> muturlList = chError.getMutualArray();
                    // Each recognised code adds its localized name, checked in a fixed order, so
                    // the order in the message follows these checks and not the list. Example: a
                    // list holding LPD and then FD still puts the NOTIFICATIONS_PUSH_FD text
                    // before the IDS_AI_LPD text.
                    if (muturlList.contains("FD")){
                        message.append("," + Utils.getApp().getString(R.string.NOTIFICATIONS_PUSH_FD));
                    }
                    if (muturlList.contains("PD&VD")){
                        message.append("," + Utils.getApp().getString(R.string.IDS_AI_PVD));
                    }
                    if (muturlList.contains("CC")){
                        message.append("," + Utils.getApp().getString(R.string.IDS_AI_CC));
                    }
                    if (muturlList.contains("SOD")){
                        message.append("," + Utils.getApp().getString(R.string.IDS_AI_SOD));
                    }
                    if (muturlList.contains("PID")){
                        message.append("," + Utils.getApp().getString(R.string.IDS_AI_PID));
                    }
                    if (muturlList.contains("LCD")){
                        message.append("," + Utils.getApp().getString(R.string.IDS_AI_LCD));
                    }
                    if (muturlList.contains("QD")){
                        message.append("," + Utils.getApp().getString(R.string.IDS_AI_QD));
                    }
                    if (muturlList.contains("CD")){
                        message.append("," + Utils.getApp().getString(R.string.IDS_AI_CD));
                    }
                    if (muturlList.contains("LPD")){
                        message.append("," + Utils.getApp().getString(R.string.IDS_AI_LPD));
                    }
                    if (muturlList.contains("Intrusion")){
                        message.append("," + Utils.getApp().getString(R.string.IDS_INTRUSION));
                    }
                    if (muturlList.contains("Region Entrance")){
                        message.append("," + Utils.getApp().getString(R.string.IDS_REGIONENTRANCE));
                    }
                    if (muturlList.contains("Region Exiting")){
                        message.append("," + Utils.getApp().getString(R.string.IDS_REGIONEXITING));
                    }
                    if (muturlList.contains("Exposure Compensation")){
                        message.append("," + Utils.getApp().getString(R.string.IDS_CHANNNEL_EXPOSURE_COMPENSATION));
                    }
                    // This code has no string resource here, so it is added as literal text.
                    if (muturlList.contains("SMD")){
                        message.append("," + "SMD");
                    }
                    message.append(")");
                    showErrorDialog(title, String.valueOf(message));
                    return;
                }
            }
        } else {
            // With no channel error and no error code, nothing is shown.
            if (mode.getErrorCode() == null) {
                return;
            }
            // For the channel-limit error, the data payload is read as AiChannelErrorData. The
            // headline carries the maximum channel count, and then each non-empty feature list
            // adds one line in the form name:channels, each line ending with a line separator.
            if (mode.getErrorCode().equals("pid_lcd_pd_fd_chn_limit")) {
                StringBuilder message = new StringBuilder();
                message.append(StringUtils.getString(R.string.IDS_AI_CHN_LIMIT_ERROR, ((AiChannelErrorData) mode.getData()).getMaxLimitNum().intValue()));
                message.append(System.lineSeparator());

                if (((AiChannelErrorData) mode.getData()).getFdChannel() != null && ((AiChannelErrorData) mode.getData()).getFdChannel().size() > 0) {
                    StringBuilder fdBuilder = new StringBuilder();
                    // Joins the channels with commas and leaves out the comma after the last one.
                    // Example: channels 1, 3 and 4 give "1,3,4".
                    for (int i = 0; i < ((AiChannelErrorData) mode.getData()).getFdChannel().size(); i++) {
                        if (i == ((AiChannelErrorData) mode.getData()).getFdChannel().size() - 1)
                            fdBuilder.append(((AiChannelErrorData) mode.getData()).getFdChannel().get(i));
                        else
                            fdBuilder.append(((AiChannelErrorData) mode.getData()).getFdChannel().get(i) + ",");
                    }
                    message.append(Utils.getApp().getString(R.string.NOTIFICATIONS_PUSH_FD) + ":" + fdBuilder);
                    message.append(System.lineSeparator());
                }
                // The same join is repeated for each feature list below, each under its own label.
                if (((AiChannelErrorData) mode.getData()).getPdvdChannel() != null && ((AiChannelErrorData) mode.getData()).getPdvdChannel().size() > 0) {
                    StringBuilder pidBuilder = new StringBuilder();
                    for (int j = 0; j < ((AiChannelErrorData) mode.getData()).getPdvdChannel().size(); j++) {
                        if (j == ((AiChannelErrorData) mode.getData()).getPdvdChannel().size() - 1)
                            pidBuilder.append(((AiChannelErrorData) mode.getData()).getPdvdChannel().get(j));
                        else
                            pidBuilder.append(((AiChannelErrorData) mode.getData()).getPdvdChannel().get(j) + ",");
                    }
                    message.append(Utils.getApp().getString(R.string.IDS_AI_PVD) + ":" + pidBuilder);
                    message.append(System.lineSeparator());
                }
                if (((AiChannelErrorData) mode.getData()).getPidPdvdChannel() != null && ((AiChannelErrorData) mode.getData()).getPidPdvdChannel().size() > 0) {
                    StringBuilder pidBuilder = new StringBuilder();
                    for (int j = 0; j < ((AiChannelErrorData) mode.getData()).getPidPdvdChannel().size(); j++) {
                        if (j == ((AiChannelErrorData) mode.getData()).getPidPdvdChannel().size() - 1)
                            pidBuilder.append(((AiChannelErrorData) mode.getData()).getPidPdvdChannel().get(j));
                        else
                            pidBuilder.append(((AiChannelErrorData) mode.getData()).getPidPdvdChannel().get(j) + ",");
                    }
                    // This line is labelled with IDS_SCHEDULE_TYPE_PID, unlike the IDS_AI_ labels
                    // used on the neighbouring lines.
                    message.append(Utils.getApp().getString(R.string.IDS_SCHEDULE_TYPE_PID) + ":" + pidBuilder);
                    message.append(System.lineSeparator());
                }
                if (((AiChannelErrorData) mode.getData()).getLcdPdvdChannel() != null && ((AiChannelErrorData) mode.getData()).getLcdPdvdChannel().size() > 0) {
                    StringBuilder pidBuilder = new StringBuilder();
                    for (int j = 0; j < ((AiChannelErrorData) mode.getData()).getLcdPdvdChannel().size(); j++) {
                        if (j == ((AiChannelErrorData) mode.getData()).getLcdPdvdChannel().size() - 1)
                            pidBuilder.append(((AiChannelErrorData) mode.getData()).getLcdPdvdChannel().get(j));
                        else
                            pidBuilder.append(((AiChannelErrorData) mode.getData()).getLcdPdvdChannel().get(j) + ",");
                    }
                    message.append(Utils.getApp().getString(R.string.IDS_AI_LCD) + ":" + pidBuilder);
                    message.append(System.lineSeparator());
                }

                if (((AiChannelErrorData) mode.getData()).getIntrusionPdvdChannel() != null && ((AiChannelErrorData) mode.getData()).getIntrusionPdvdChannel().size() > 0) {
                    StringBuilder pidBuilder = new StringBuilder();
                    for (int j = 0; j < ((AiChannelErrorData) mode.getData()).getIntrusionPdvdChannel().size(); j++) {
                        if (j == ((AiChannelErrorData) mode.getData()).getIntrusionPdvdChannel().size() - 1)
                            pidBuilder.append(((AiChannelErrorData) mode.getData()).getIntrusionPdvdChannel().get(j));
                        else
                            pidBuilder.append(((AiChannelErrorData) mode.getData()).getIntrusionPdvdChannel().get(j) + ",");
                    }
                    message.append(Utils.getApp().getString(R.string.IDS_INTRUSION) + ":" + pidBuilder);
                    message.append(System.lineSeparator());
                }

                if (((AiChannelErrorData) mode.getData()).getRegionentrancePdvdChannel() != null && ((AiChannelErrorData) mode.getData()).getRegionentrancePdvdChannel().size() > 0) {
                    StringBuilder pidBuilder = new StringBuilder();
                    for (int j = 0; j < ((AiChannelErrorData) mode.getData()).getRegionentrancePdvdChannel().size(); j++) {
                        if (j == ((AiChannelErrorData) mode.getData()).getRegionentrancePdvdChannel().size() - 1)
                            pidBuilder.append(((AiChannelErrorData) mode.getData()).getRegionentrancePdvdChannel().get(j));
                        else
                            pidBuilder.append(((AiChannelErrorData) mode.getData()).getRegionentrancePdvdChannel().get(j) + ",");
                    }
                    message.append(Utils.getApp().getString(R.string.IDS_REGIONENTRANCE) + ":" + pidBuilder);
                    message.append(System.lineSeparator());
                }
                if (((AiChannelErrorData) mode.getData()).getRegionexitingPdvdChannel() != null && ((AiChannelErrorData) mode.getData()).getRegionexitingPdvdChannel().size() > 0) {
                    StringBuilder pidBuilder = new StringBuilder();
                    for (int j = 0; j < ((AiChannelErrorData) mode.getData()).getRegionexitingPdvdChannel().size(); j++) {
                        if (j == ((AiChannelErrorData) mode.getData()).getRegionexitingPdvdChannel().size() - 1)
                            pidBuilder.append(((AiChannelErrorData) mode.getData()).getRegionexitingPdvdChannel().get(j));
                        else
                            pidBuilder.append(((AiChannelErrorData) mode.getData()).getRegionexitingPdvdChannel().get(j) + ",");
                    }
                    message.append(Utils.getApp().getString(R.string.IDS_REGIONEXITING) + ":" + pidBuilder);
                    message.append(System.lineSeparator());
                }

                showErrorDialog(title, String.valueOf(message));
                return;
            }
        }
        // Reached for an unrecognised error code, or for a channel error that fails the
        // part_failed check.
        ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
    }

    /**
     *  保存参数.
     *
     * @param view view
     */
    private void onSaveClick(View view) {
        // Saving is blocked with a toast unless the minimum pixel value is below the maximum; the
        // outcome arrives later through handleSaveResult.
        if (mViewModel.checkMinPixelIsSmallerThanMaxPixel()){
            mViewModel.saveChannelData(false);
        }else {
            ToastUtils.showShort(R.string.IDS_PIXEL_ERROR_MESSAGE);
        }
    }

    private void onBackClick(View view) {
        checkDataChangedGoBack();
    }


    /**
     * Makes the view model available to the layout's data binding expressions.
     */
    @Override
    public void bindViewModel() {
        mDataBinding.setViewModel(mViewModel);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_license_plate;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public LicensePlateViewModel getViewModel() {
        return getFragmentViewModel(LicensePlateViewModel.class);
    }

    @Override
    public void initListener() {
        setUpToolBarListener();

    }

    /**
     * Only request code 1 from switchPage is handled, and only a successful result that carries
     * data. The returned polygon list is converted back to a rule info map, with the current map
     * passed in, and stored on the current channel data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == 1) {  //requestCode为1，返回参数，一定要和启动的请求Code对应
            if (resultCode == Activity.RESULT_OK && data != null) {  //返回页面为-1，成功
                ArrayList retA = data.getParcelableArrayListExtra("polygons");
                //更新数据
                mViewModel.getCurrentChannelData().setRuleInfo(RulePolygonConverter.getRuleInfoMap(retA, mViewModel.getCurrentChannelData().getRuleInfo()));
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be an AiSetupActivity, or the cast throws. Registering here routes the
        // activity's back presses to onBackForward.
        mLicensePlateActivity = (AiSetupActivity) context;
        mLicensePlateActivity.setFragmentBackListener(this);
    }

    /**
     * Called by the host activity on a back press; it follows the same path as the toolbar back
     * button.
     */
    @Override
    public void onBackForward() {
        checkDataChangedGoBack();
    }

    /**
     * Unregisters from the activity before dropping the reference, so the activity no longer calls
     * back into a detached fragment.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mLicensePlateActivity.setFragmentBackListener(null);
        mLicensePlateActivity = null;
    }

    /**
     * Order matters: the layout manager is set first, then the adapter is built from whatever row
     * list the view model already holds, which may be empty or null. Only after that are the
     * LiveData observers registered, so bindItemObservers finds a non-null adapter. A missing view
     * model leaves the list without an adapter and registers no observers.
     */
    @Override
    public void registerUIChangeLiveDataCallBack() {
        super.registerUIChangeLiveDataCallBack();
        mDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        if (mViewModel == null) {
            LogUtil.d(TAG, "LicensePlateViewModel is null");
            return;
        }
        mSetupAdapter = new RemoteSettingAIMultiAdapter((List) mViewModel.getChannelParamData().getValue(), getViewLifecycleOwner());
        mDataBinding.recyclerView.setAdapter(mSetupAdapter);

        initUiObserver();
    }
}
