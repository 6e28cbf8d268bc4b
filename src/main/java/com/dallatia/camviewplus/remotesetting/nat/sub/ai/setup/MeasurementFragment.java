/*
 * Shows measurement settings for an AI setup as a list of typed rows and sends each row edit to
 * MeasurementViewModel. registerUIChangeLiveDataCallBack builds the adapter from the view model's
 * current channel parameters and then subscribes to four view-model streams. Each new parameter
 * list replaces the adapter data and gets per-row observers that map the row's label text back to
 * a string resource id before calling the matching update method. The toolbar back button and the
 * host activity's back callback share one changed-data check, which either asks to save or
 * finishes the activity. Responses from the result stream that carry errors become a dialog
 * listing conflicting features or channels, or a short failure toast.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.setup;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.customwidget.dialog.CustomDialog;
import com.dallatia.camviewplus.customwidget.dialog.CustomDialogAction;
import com.dallatia.camviewplus.databinding.FragmentMeasurementBinding;
import com.dallatia.camviewplus.remotesetting.dialog.SettingDialogs;
import com.dallatia.camviewplus.remotesetting.nat.sub.ai.setup.temperaureareasetting.TempertureAreaSettingActivity;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.BaseRemoteSettingFragment;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.adapter.RemoteSettingAIMultiAdapter;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.adapter.RemoteSettingMultiAdapter;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.RemoteSettingEditTipsItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SeekBarItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.ClickItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SpinnerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SwitchItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.FragmentBackListener;
import com.dallatia.camviewplus.utils.LogUtil;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.AiChannelErrorData;

import java.util.List;

/**
 * Settings screen for measurement parameters. It must be hosted by AiSetupActivity. Each row's
 * edits are sent to the view model under the string resource id whose text matches the row label,
 * so labels must be built from those same resources.
 */
public class MeasurementFragment extends BaseRemoteSettingFragment<FragmentMeasurementBinding, MeasurementViewModel> implements FragmentBackListener {

    /**
     * Log tag returned by getLogTag and used when the view model is missing.
     */
    private static final String TAG = "MeasurementFragment";
    /**
     * Created in registerUIChangeLiveDataCallBack; stays null if the view model was missing there,
     * and while null onChannelParamsChanged returns without doing anything.
     */
    private RemoteSettingMultiAdapter mSetupAdapter;
    /**
     * Host activity, held from onAttach until onDetach; it is also the context for error dialogs
     * built in showErrorDialog.
     */
    private AiSetupActivity mMeasurementActivity;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_measurement;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void bindViewModel() {
        mDataBinding.setViewModel(mViewModel);
    }

    @Override
    public MeasurementViewModel getViewModel() {
        return getFragmentViewModel(MeasurementViewModel.class);
    }

    /**
     * The cast throws ClassCastException if the host is not AiSetupActivity. Registering as the
     * back listener is what lets the host's back callback reach onBackForward.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mMeasurementActivity = (AiSetupActivity) context;
        mMeasurementActivity.setFragmentBackListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The listener is cleared before the reference is dropped, so the host stops calling back
        // into this fragment once it is detached.
        mMeasurementActivity.setFragmentBackListener(null);
        mMeasurementActivity = null;
    }

    @Override
    public void initListener() {
        setUpToolBarListener();
    }

    /**
     * Order matters here: the adapter is built and attached before the observers are registered,
     * so the first observed list lands in an existing adapter instead of being dropped by the null
     * check in onChannelParamsChanged.
     */
    @Override
    public void registerUIChangeLiveDataCallBack() {
        super.registerUIChangeLiveDataCallBack();
        mDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // Without a view model neither an adapter nor any observer is set up, and the list stays
        // empty.
        if (mViewModel == null) {
            LogUtil.d(TAG, "MeasurementViewModel is null");
            return;
        }
        // The adapter starts from whatever list channelParamData holds right now, which may be
        // null if no parameters have arrived; later lists come in through onChannelParamsChanged.
        mSetupAdapter = new RemoteSettingAIMultiAdapter(mViewModel.getChannelParamData().getValue(), getViewLifecycleOwner());
        mDataBinding.recyclerView.setAdapter(mSetupAdapter);
        initUiObserver();

    }

    /**
     * All four observers are bound to the view lifecycle owner, so they stop receiving values once
     * the fragment's view is destroyed.
     */
    private void initUiObserver() {
        mViewModel.getAppearQueryException().observe(getViewLifecycleOwner(), this::onQueryExceptionChanged);
        mViewModel.getNoChannelSupportAiSet().observe(getViewLifecycleOwner(), this::onNoAiSupportChanged);
        mViewModel.getChannelParamData().observe(getViewLifecycleOwner(), this::onChannelParamsChanged);
        // Each emitted ApiResponse goes to showChannelResultError, which decides between a dialog,
        // a toast or nothing.
        mViewModel.getResult().observe(getViewLifecycleOwner(), this::showChannelResultError);

    }

    /**
     * Only true opens the dialog; false is ignored, so resetting the flag does not close a dialog
     * that is already showing.
     */
    private void onQueryExceptionChanged(Boolean appearException) {
        if (appearException) {
            showQueryExceptionTipsDialog();
        }

    }

    /**
     * True closes the host activity and shows a toast; false does nothing.
     */
    private void onNoAiSupportChanged(Boolean noChannelSupportAi) {
        if (noChannelSupportAi) {
            requireActivity().finish();
            ToastUtils.showShort(R.string.IDS_NODEVICE_SUPPORT);
        }
    }

    /**
     * Used only from the runnable posted in onChannelParamsChanged.
     */
    private void updateAdapterData(List items) {
        mSetupAdapter.setNewData(items);
    }

    /**
     * Replaces the whole row list in the adapter, then wires every row of that list to the view
     * model.
     */
    private void onChannelParamsChanged(List items) {
        if (mSetupAdapter == null) {
            return;
        }
        // Setting adapter data while RecyclerView is computing layout is not allowed, so the swap
        // is posted to run after the current pass; the observer loop below still runs at once on
        // the list passed in.
        if (mDataBinding.recyclerView.isComputingLayout()) {
            mDataBinding.recyclerView.post(() -> {
                updateAdapterData(items);
            });
        } else {
            // Outside a layout pass the data is swapped synchronously, before the row observers
            // below attach.
            mSetupAdapter.setNewData(items);
        }

        // Observers attach to every item in the new list, which the adapter may get only after the
        // layout pass. LiveData sends an already-set value to a new active observer, so each
        // handler also fires once with the row's existing value.
        List<MultiItemEntity> data = items;
        // The raw list is treated as MultiItemEntity rows and dispatched by type; rows of any
        // other type get no observer.
        for (MultiItemEntity item : data) {
            if (item instanceof SpinnerItem) {
                ((SpinnerItem) item).getCheckedPosition().observe(getViewLifecycleOwner(), position -> {
                    onSpinnerValueChanged(item, position);
                });
            } else if (item instanceof SwitchItem) {
                ((SwitchItem) item).getLabelValue().observe(getViewLifecycleOwner(), value -> {
                    onSwitchValueChanged(item, value);
                });
            } else if (item instanceof SeekBarItem) {
                ((SeekBarItem) item).getProgress().observe(getViewLifecycleOwner(), value -> {
                    onSeekBarValueChanged(item, value);
                });
            } else if (item instanceof RemoteSettingEditTipsItem) {
                // The label is read once and captured, so both observers below keep using the
                // label text the row had at this moment.
                RemoteSettingEditTipsItem editTipsItem = (RemoteSettingEditTipsItem) item;
                final String labelText = editTipsItem.getLabelText();
                editTipsItem.getLabelValue().observe(getViewLifecycleOwner(), value -> {
                    onEditTipsValueChanged(labelText, value);
                });
                // Error text drives both the redraw of this row and the matching validity flag in
                // the view model.
                editTipsItem.getErrorText().observe(getViewLifecycleOwner(), errorText -> {
                    onEditTipsErrorChanged(item, editTipsItem, labelText, errorText);

                });

            } else if (item instanceof ClickItem) {
                ((ClickItem) item).getClickListener().observe(getViewLifecycleOwner(), new Observer<ClickItem>() {
                    @Override
                    public void onChanged(ClickItem clickItem) {
                        // Only the area setting row starts an activity; clicks from any other
                        // ClickItem are ignored. The device primary key comes from mRsDevice,
                        // inherited from the base fragment, and is passed under the extra key
                        // DevicePrimaryKey.
                        if (clickItem.getLabelText().equals(getString(R.string.IDS_AREA_SETTING))) {
                            Intent intent = new Intent(requireActivity(), TempertureAreaSettingActivity.class);
                            intent.putExtra("DevicePrimaryKey", mRsDevice.getModel().getPrimaryKey());
                            requireActivity().startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    /**
     * Maps the row label back to its string resource id by comparing it with the localized text; a
     * row labeled with the text of IDS_EMISSIVITY, for example, sends
     * updateEditTipsItem(R.string.IDS_EMISSIVITY, value). A label matching none of the seven
     * returns without any update.
     */
    private void onEditTipsValueChanged(String labelText, String value) {
        int id = 0;
        if (labelText.equals(getString(R.string.IDS_ATMOSPHERE_TEMPERATURE))) {
            id = R.string.IDS_ATMOSPHERE_TEMPERATURE;
        } else if (labelText.equals(getString(R.string.IDS_ATMOSPHERE_TRANSMISSIVITY))) {
            id = R.string.IDS_ATMOSPHERE_TRANSMISSIVITY;
        } else if (labelText.equals(getString(R.string.IDS_REFLECTIVE_TEMPERATURE))) {
            id = R.string.IDS_REFLECTIVE_TEMPERATURE;
        } else if (labelText.equals(getString(R.string.IDS_EMISSIVITY))) {
            id = R.string.IDS_EMISSIVITY;
        } else if (labelText.equals(getString(R.string.IDS_DISTANCE))) {
            id = R.string.IDS_DISTANCE;
        } else if (labelText.equals(getString(R.string.IDS_HIGH_TEMPERATURE))) {
            id = R.string.IDS_HIGH_TEMPERATURE;
        } else if (labelText.equals(getString(R.string.IDS_LOW_TEMPERATURE))) {
            id = R.string.IDS_LOW_TEMPERATURE;
        } else {
            return;
        }
        mViewModel.updateEditTipsItem(id, value);
    }

    /**
     * Redraws the row, records whether its field is valid, and then lets the view model recompute
     * the save state.
     */
    private void onEditTipsErrorChanged(MultiItemEntity item, RemoteSettingEditTipsItem editTipsItem, String labelText, String errorText) {
        // The row is set again at its current index so the adapter redraws its error; during a
        // layout pass the redraw is skipped, while the validity update below still runs.
        if (!mDataBinding.recyclerView.isComputingLayout()) {
            mSetupAdapter.setData(mSetupAdapter.getData().indexOf(item), editTipsItem);
        }

        if (labelText.equals(getString(R.string.IDS_ATMOSPHERE_TEMPERATURE))) {
            // TextUtils.isEmpty treats null like empty text, so a row with no error text counts as
            // valid and any non-empty error text marks the field invalid.
            if (!TextUtils.isEmpty(editTipsItem.getErrorText().getValue())) {
                mViewModel.atmosphereTemperatureValid.setValue(false);
            } else {
                mViewModel.atmosphereTemperatureValid.setValue(true);
            }

        } else if (labelText.equals(getString(R.string.IDS_ATMOSPHERE_TRANSMISSIVITY))) {
            if (!TextUtils.isEmpty(editTipsItem.getErrorText().getValue())) {
                mViewModel.atmosphereTransmissivityValid.setValue(false);
            } else {
                mViewModel.atmosphereTransmissivityValid.setValue(true);
            }
        } else if (labelText.equals(getString(R.string.IDS_REFLECTIVE_TEMPERATURE))) {
            if (!TextUtils.isEmpty(editTipsItem.getErrorText().getValue())) {
                mViewModel.reflectiveTemperatureValid.setValue(false);
            } else {
                mViewModel.reflectiveTemperatureValid.setValue(true);
            }
        } else if (labelText.equals(getString(R.string.IDS_EMISSIVITY))) {
            if (!TextUtils.isEmpty(editTipsItem.getErrorText().getValue())) {
                mViewModel.emissivityValid.setValue(false);
            } else {
                mViewModel.emissivityValid.setValue(true);
            }
        } else if (labelText.equals(getString(R.string.IDS_DISTANCE))) {
            if (!TextUtils.isEmpty(editTipsItem.getErrorText().getValue())) {
                mViewModel.distanceValid.setValue(false);
            } else {
                mViewModel.distanceValid.setValue(true);
            }
        } else if (labelText.equals(getString(R.string.IDS_HIGH_TEMPERATURE))) {
            if (!TextUtils.isEmpty(editTipsItem.getErrorText().getValue())) {
                mViewModel.highTemperatureValid.setValue(false);
            } else {
                mViewModel.highTemperatureValid.setValue(true);
            }
        } else if (labelText.equals(getString(R.string.IDS_LOW_TEMPERATURE))) {
            if (!TextUtils.isEmpty(editTipsItem.getErrorText().getValue())) {
                mViewModel.lowTemperatureValid.setValue(false);
            } else {
                mViewModel.lowTemperatureValid.setValue(true);
            }
        } else {
            // An unrecognized label leaves every flag unchanged and skips updateSaveState.
            return;
        }

        // Reached only after one of the seven flags was written.
        mViewModel.updateSaveState();
    }

    /**
     * Only the data refresh rate slider is forwarded; other SeekBarItem rows are observed but
     * their progress is ignored.
     */
    private void onSeekBarValueChanged(MultiItemEntity item, Integer value) {

        String labelText = ((SeekBarItem) item).getLabelText();
        if (labelText.equals(getString(R.string.IDS_DATA_REFRESH_RATE))) {
            mViewModel.updateSeekBarItem(R.string.IDS_DATA_REFRESH_RATE, value);
        }
    }

    /**
     * Nine switch labels are recognized, each forwarded under its own resource id; a switch with
     * any other label is ignored.
     */
    private void onSwitchValueChanged(MultiItemEntity item, Boolean value) {
        String labelText = ((SwitchItem) item).getLabelText();
        if (labelText.equals(getString(R.string.IDS_ENABLE))) {
            mViewModel.updateSwitchItemValue(R.string.IDS_ENABLE, value);
        } else if (labelText.equals(getString(R.string.IDS_TEMPERATURE_BAR))) {
            mViewModel.updateSwitchItemValue(R.string.IDS_TEMPERATURE_BAR, value);
        } else if (labelText.equals(getString(R.string.IDS_TEMPERATURE_ON_STREAM))) {
            mViewModel.updateSwitchItemValue(R.string.IDS_TEMPERATURE_ON_STREAM, value);
        } else if (labelText.equals(getString(R.string.IDS_TEMPERATURE_ON_CHANNEL))) {
            mViewModel.updateSwitchItemValue(R.string.IDS_TEMPERATURE_ON_CHANNEL, value);
        } else if (labelText.equals(getString(R.string.IDS_TEMPERATURE_MAX_DISPLAY))) {
            mViewModel.updateSwitchItemValue(R.string.IDS_TEMPERATURE_MAX_DISPLAY, value);
        } else if (labelText.equals(getString(R.string.IDS_TEMPERATURE_MIN_DISPLAY))) {
            mViewModel.updateSwitchItemValue(R.string.IDS_TEMPERATURE_MIN_DISPLAY, value);
        } else if (labelText.equals(getString(R.string.IDS_TEMPERATURE_AVERAGE_DISPLAY))) {
            mViewModel.updateSwitchItemValue(R.string.IDS_TEMPERATURE_AVERAGE_DISPLAY, value);
        } else if (labelText.equals(getString(R.string.IDS_TEMPERATURE_HIGH_WARING))) {
            mViewModel.updateSwitchItemValue(R.string.IDS_TEMPERATURE_HIGH_WARING, value);
        } else if (labelText.equals(getString(R.string.IDS_TEMPERATURE_LOW_WARING))) {
            mViewModel.updateSwitchItemValue(R.string.IDS_TEMPERATURE_LOW_WARING, value);
        }
    }

    /**
     * Five spinner labels are forwarded; the view model receives the selected position, not the
     * option text.
     */
    private void onSpinnerValueChanged(MultiItemEntity item, Integer position) {
        String labelText = ((SpinnerItem) item).getLabelText();

        if (labelText.equals(getString(R.string.IDS_CHANNEL))) {
            mViewModel.updateSpinnerItem(R.string.IDS_CHANNEL, position);
        } else if (labelText.equals(getString(R.string.IDS_TEMPERATURE_POS))) {
            mViewModel.updateSpinnerItem(R.string.IDS_TEMPERATURE_POS, position);
        } else if (labelText.equals(getString(R.string.IDS_DISTANCE_UNIT))) {
            mViewModel.updateSpinnerItem(R.string.IDS_DISTANCE_UNIT, position);
        } else if (labelText.equals(getString(R.string.IDS_TEMPERATURE_UNIT))) {
            mViewModel.updateSpinnerItem(R.string.IDS_TEMPERATURE_UNIT, position);
        } else if (labelText.equals(getString(R.string.IDS_TEMPERATURE_GEAR))) {
            mViewModel.updateSpinnerItem(R.string.IDS_TEMPERATURE_GEAR, position);
        }
    }

    /**
     * Back goes to the shared changed-data check, refresh and save go straight to the view model.
     */
    private void setUpToolBarListener() {
        mDataBinding.backButton.setOnClickListener(v -> onBackButtonClick(v));
        mDataBinding.refreshButton.setOnClickListener(v -> onRefreshButtonClick(v));
        mDataBinding.saveButton.setOnClickListener(v -> onSaveButtonClick(v));
    }

    private void onBackButtonClick(View v) {
        checkDataChangedGoBack();
    }

    /**
     * Toolbar refresh passes true, while the refresh choice in the query-exception dialog passes
     * false.
     */
    private void onRefreshButtonClick(View v) {
        mViewModel.queryDataRange(true);
    }

    /**
     * Toolbar save passes false, while the save choice in the leave prompt passes true.
     */
    private void onSaveButtonClick(View v) {
        mViewModel.saveChannelData(false);
    }

    /**
     * Shared by the toolbar back button and onBackForward: unsaved changes open the save prompt,
     * otherwise the activity finishes at once.
     */
    private void checkDataChangedGoBack() {

        if (mViewModel.checkDataChanged()) {
            showTipsDialog();
        } else {
            requireActivity().finish();
        }
    }

    /**
     * Choosing save only calls saveChannelData(true) and does not finish the activity here;
     * choosing not to save finishes without saving.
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
     * Offers exit, which finishes the activity, or a new query of the data range.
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
     * Called by AiSetupActivity through the listener registered in onAttach.
     */
    @Override
    public void onBackForward() {
        checkDataChangedGoBack();
    }

    /**
     * Non-cancelable message dialog whose single confirm action only dismisses it; it is built on
     * the host activity held in mMeasurementActivity.
     */
    private void showErrorDialog(String title, String content) {
        CustomDialog.MessageDialogBuilder builder = new CustomDialog.MessageDialogBuilder(mMeasurementActivity);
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
     * Three outcomes: per-channel conflicts and the channel-limit code each show a dialog and
     * return; other error responses reach the failure toast at the end; a response with neither
     * channel errors nor an error code shows nothing.
     */
    private void showChannelResultError(ApiResponse apiResponse) {
        // Every dialog raised by this method shares this title.
        String title = Utils.getApp().getString(R.string.IDS_SETTINGS_AI_SETUP_CHANNEL_ERROR_TITLE);

        // Only the first channel error in the list is reported.
        if (apiResponse.getChErrorCode() != null) {
            List<ApiResponse.ChannelError> channelErrors = apiResponse.getChErrorCode();
            ApiResponse.ChannelError channelError = channelErrors.get(0);
            StringBuilder builder = new StringBuilder();
            // The message opens with the channel, an opening parenthesis and the turn-off prompt;
            // the closing parenthesis is added just before the dialog is shown.
            builder.append(channelError.getChannel() + "(" + Utils.getApp().getString(R.string.ALERT_PLEASE_TURN_OFF));

            // If the code is not part_failed or the mutual array is null, no dialog is shown and
            // control falls through to the failure toast. Otherwise conflicts are appended in the
            // fixed order of the checks below, not the array's order, and unknown tags are
            // dropped: channel CH1 with array [CC, FD] gives CH1(turn-off text,FD text,CC text).
            if ("part_failed".equals(apiResponse.getErrorCode()) && apiResponse.getChErrorCode() != null
                    && channelError.getMutualArray() != null) {
                List<String> mutualArray = channelError.getMutualArray();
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
                // SMD is shown as the literal tag, with no localized text.
                if (mutualArray.contains("SMD")) {
                    builder.append("," + "SMD");
                }

                // String concatenation turns the builder, now closed with its parenthesis, into
                // the message text.
                showErrorDialog(title, builder.append(")") + "");
                return;
            }
        } else if (apiResponse.getErrorCode() != null) {

            // Only this error code gets a dialog; any other code falls through to the toast. The
            // response data is cast to AiChannelErrorData, so a response with this code must carry
            // that payload.
            if (apiResponse.getErrorCode().equals("pid_lcd_pd_fd_chn_limit")) {
                StringBuilder builder = new StringBuilder();
                // First line: the limit message formatted with the maximum channel count as an
                // int.
                builder.append(StringUtils.getString(R.string.IDS_AI_CHN_LIMIT_ERROR, ((AiChannelErrorData) apiResponse.getData()).getMaxLimitNum().intValue()) + "");
                builder.append(System.lineSeparator());
                // Each non-empty channel list adds one line made of a label, a colon and the
                // comma-joined channels; an FD list [1, 3], for example, adds the FD label
                // followed by :1,3. Null or empty lists add nothing.
                if (((AiChannelErrorData) apiResponse.getData()).getFdChannel() != null && ((AiChannelErrorData) apiResponse.getData()).getFdChannel().size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    // A comma follows every entry except the last.
                    for (int i = 0; i < ((AiChannelErrorData) apiResponse.getData()).getFdChannel().size(); i++) {
                        if (i == ((AiChannelErrorData) apiResponse.getData()).getFdChannel().size() - 1) {
                            stringBuilder.append(((AiChannelErrorData) apiResponse.getData()).getFdChannel().get(i));
                        } else {
                            stringBuilder.append(((AiChannelErrorData) apiResponse.getData()).getFdChannel().get(i) + ",");
                        }
                    }
                    // The feature label comes before the joined channel list.
                    builder.append(Utils.getApp().getString(R.string.NOTIFICATIONS_PUSH_FD) + ":" + stringBuilder);
                    builder.append(System.lineSeparator());
                }
                if (((AiChannelErrorData) apiResponse.getData()).getPdvdChannel() != null && ((AiChannelErrorData) apiResponse.getData()).getPdvdChannel().size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < ((AiChannelErrorData) apiResponse.getData()).getPdvdChannel().size(); i++) {
                        if (i == ((AiChannelErrorData) apiResponse.getData()).getPdvdChannel().size() - 1) {
                            stringBuilder.append(((AiChannelErrorData) apiResponse.getData()).getPdvdChannel().get(i));
                        } else {
                            stringBuilder.append(((AiChannelErrorData) apiResponse.getData()).getPdvdChannel().get(i) + ",");
                        }
                    }
                    builder.append(Utils.getApp().getString(R.string.IDS_AI_PVD) + ":" + stringBuilder);
                    builder.append(System.lineSeparator());
                }

                // This list is labeled with the PID schedule-type text rather than an AI feature
                // label.
                if (((AiChannelErrorData) apiResponse.getData()).getPidPdvdChannel() != null && ((AiChannelErrorData) apiResponse.getData()).getPidPdvdChannel().size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < ((AiChannelErrorData) apiResponse.getData()).getPidPdvdChannel().size(); i++) {
                        if (i == ((AiChannelErrorData) apiResponse.getData()).getPidPdvdChannel().size() - 1) {
                            stringBuilder.append(((AiChannelErrorData) apiResponse.getData()).getPidPdvdChannel().get(i));
                        } else {
                            stringBuilder.append(((AiChannelErrorData) apiResponse.getData()).getPidPdvdChannel().get(i) + ",");
                        }
                    }
                    builder.append(Utils.getApp().getString(R.string.IDS_SCHEDULE_TYPE_PID) + ":" + stringBuilder);
                    builder.append(System.lineSeparator());
                }
                if (((AiChannelErrorData) apiResponse.getData()).getLcdPdvdChannel() != null && ((AiChannelErrorData) apiResponse.getData()).getLcdPdvdChannel().size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < ((AiChannelErrorData) apiResponse.getData()).getLcdPdvdChannel().size(); i++) {
                        if (i == ((AiChannelErrorData) apiResponse.getData()).getLcdPdvdChannel().size() - 1) {
                            stringBuilder.append(((AiChannelErrorData) apiResponse.getData()).getLcdPdvdChannel().get(i));
                        } else {
                            stringBuilder.append(((AiChannelErrorData) apiResponse.getData()).getLcdPdvdChannel().get(i) + ",");
                        }
                    }
                    builder.append(Utils.getApp().getString(R.string.IDS_AI_LCD) + ":" + stringBuilder);
                    builder.append(System.lineSeparator());
                }
                if (((AiChannelErrorData) apiResponse.getData()).getIntrusionPdvdChannel() != null && ((AiChannelErrorData) apiResponse.getData()).getIntrusionPdvdChannel().size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < ((AiChannelErrorData) apiResponse.getData()).getIntrusionPdvdChannel().size(); i++) {
                        if (i == ((AiChannelErrorData) apiResponse.getData()).getIntrusionPdvdChannel().size() - 1) {
                            stringBuilder.append(((AiChannelErrorData) apiResponse.getData()).getIntrusionPdvdChannel().get(i));
                        } else {
                            stringBuilder.append(((AiChannelErrorData) apiResponse.getData()).getIntrusionPdvdChannel().get(i) + ",");
                        }
                    }
                    builder.append(Utils.getApp().getString(R.string.IDS_INTRUSION) + ":" + stringBuilder);
                    builder.append(System.lineSeparator());
                }
                if (((AiChannelErrorData) apiResponse.getData()).getRegionentrancePdvdChannel() != null && ((AiChannelErrorData) apiResponse.getData()).getRegionentrancePdvdChannel().size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < ((AiChannelErrorData) apiResponse.getData()).getRegionentrancePdvdChannel().size(); i++) {
                        if (i == ((AiChannelErrorData) apiResponse.getData()).getRegionentrancePdvdChannel().size() - 1) {
                            stringBuilder.append(((AiChannelErrorData) apiResponse.getData()).getRegionentrancePdvdChannel().get(i));
                        } else {
                            stringBuilder.append(((AiChannelErrorData) apiResponse.getData()).getRegionentrancePdvdChannel().get(i) + ",");
                        }
                    }
                    builder.append(Utils.getApp().getString(R.string.IDS_REGIONENTRANCE) + ":" + stringBuilder);
                    builder.append(System.lineSeparator());
                }
                if (((AiChannelErrorData) apiResponse.getData()).getRegionexitingPdvdChannel() != null && ((AiChannelErrorData) apiResponse.getData()).getRegionexitingPdvdChannel().size() > 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    for (int i = 0; i < ((AiChannelErrorData) apiResponse.getData()).getRegionexitingPdvdChannel().size(); i++) {
                        if (i == ((AiChannelErrorData) apiResponse.getData()).getRegionexitingPdvdChannel().size() - 1) {
                            stringBuilder.append(((AiChannelErrorData) apiResponse.getData()).getRegionexitingPdvdChannel().get(i));
                        } else {
                            stringBuilder.append(((AiChannelErrorData) apiResponse.getData()).getRegionexitingPdvdChannel().get(i) + ",");
                        }
                    }
                    builder.append(Utils.getApp().getString(R.string.IDS_REGIONEXITING) + ":" + stringBuilder);
                    builder.append(System.lineSeparator());
                }
                // Each included line, the last one too, ends with a line separator.
                showErrorDialog(title, builder + "");
                return;
            }

        } else {
            return;
        }

        // Any error not explained by a dialog above ends in a generic failure toast
        ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
    }

}
