/*
 * Edits the alarm linkage of one AI function over AiAlarmSettingViewModel. The title and the three
 * API paths come from the fragment arguments, and alarm out is put into switch mode before the
 * base reads its intent data. Each new channel-parameter list is shown in the adapter, and each
 * row's LiveData is observed so that its changes go back to the view model, keyed by the string
 * resource whose text matches the row label. A failed query offers exit or refresh, and a device
 * with no supported channel closes the screen. Back, from the button or through the host's
 * FragmentBackListener, first checks for unsaved changes.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.alarm;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.BaseActivity;
import com.dallatia.camviewplus.databinding.FragmentAiAlarmSettingBinding;
import com.dallatia.camviewplus.remotesetting.dialog.SettingDialogs;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.BaseRemoteSettingFragment;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.adapter.RemoteSettingMultiAdapter;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.RecordChannelListItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SpinnerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SwitchItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.FragmentBackListener;

import java.util.List;

/**
 * The alarm linkage of one AI function per channel: what an alarm triggers (buzzer, e-mail,
 * alarm out, uploads, recording on chosen channels) over AiAlarmSettingViewModel. The title and
 * the Range, Get and Set paths come as arguments from the menu row. Alarm out is a switch (the
 * view model's switch mode), as no screen lists the alarm outputs.
 */
public class AiAlarmSettingFragment extends BaseRemoteSettingFragment<FragmentAiAlarmSettingBinding, AiAlarmSettingViewModel>
        implements FragmentBackListener {
    private static final String TAG = "AiAlarmSettingFragment";
    /**
     * These are the labels whose rows are forwarded; a row whose text matches none of them maps to
     * 0 and its changes are ignored.
     */
    private static final int[] SPINNER_LABELS = {R.string.IDS_CHANNEL, R.string.IDS_ALARM_TYPE, R.string.IDS_BUZZER,
            R.string.IDS_LATCH_TIME, R.string.IDS_POST_RECORD};
    private static final int[] SWITCH_LABELS = {R.string.IDS_SEND_EMAIL, R.string.IDS_SHOW_MESSAGE,
            R.string.IDS_FULL_SCREEN, R.string.IDS_EVENT_PUSH_PLATFORM, R.string.IDS_ALARM_OUT, R.string.IDS_FLOOD_LIGHT,
            R.string.IDS_WARN_LIGHT, R.string.IDS_SIREN, R.string.IDS_FTP_PICTURE_UPLOAD, R.string.IDS_FTP_VIDEO_UPLOAD,
            R.string.IDS_CLOUD_PICTURE, R.string.IDS_CLOUD_VIDEO, R.string.IDS_ENABLE_RECORD};
    private RemoteSettingMultiAdapter mAdapter;
    private BaseActivity mHost;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_ai_alarm_setting;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public AiAlarmSettingViewModel getViewModel() {
        return getFragmentViewModel(AiAlarmSettingViewModel.class);
    }

    @Override
    protected void getIntentData() {
        // requireArguments throws if no arguments were set; a missing key gives a null path.
        mViewModel.setAiAlarmRequestInterface(requireArguments().getString("AIRemoteSettingRangeApi"),
                requireArguments().getString("AIRemoteSettingGetApi"), requireArguments().getString("AIRemoteSettingSetApi"));
        mViewModel.setAlarmOutAsSwitch(true);
        super.getIntentData();
    }

    @Override
    public void bindViewModel() {
        mDataBinding.setViewModel(mViewModel);
    }

    @Override
    public void initListener() {
        mDataBinding.titleText.setText(requireArguments().getString("AIRemoteSettingTitle"));
        mDataBinding.backButton.setOnClickListener(v -> onBackForward());
        mDataBinding.refreshButton.setOnClickListener(v -> mViewModel.queryDataRange(true));
        mDataBinding.saveButton.setOnClickListener(v -> mViewModel.saveChannelData(false));
    }

    @Override
    public void registerUIChangeLiveDataCallBack() {
        super.registerUIChangeLiveDataCallBack();
        mDataBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with the current value; setNewData replaces the rows on each
        // emission.
        mAdapter = new RemoteSettingMultiAdapter(mViewModel.getChannelParamData().getValue(), getViewLifecycleOwner());
        mDataBinding.recyclerView.setAdapter(mAdapter);
        mViewModel.getAppearQueryException().observe(getViewLifecycleOwner(), failed -> {
            if (failed) {
                showQueryExceptionTipsDialog();
            }
        });
        mViewModel.getNoChannelSupportAiSet().observe(getViewLifecycleOwner(), noChannel -> {
            if (noChannel) {
                ToastUtils.showShort(R.string.IDS_NODEVICE_SUPPORT);
                // A toast is shown and the whole host activity is finished, not just this
                // fragment.
                requireActivity().finish();
            }
        });
        mViewModel.getChannelParamData().observe(getViewLifecycleOwner(), this::bindChannelParams);
    }

    /**
     * Shows the channel's rows and hands each change to the view model, by the row's label.
     */
    private void bindChannelParams(List<MultiItemEntity> items) {
        // The rows are shown before their observers are attached.
        mAdapter.setNewData(items);
        for (MultiItemEntity item : items) {
            if (item instanceof SpinnerItem) {
                // The label is resolved once when the row is bound, by comparing it with the
                // localized strings.
                int label = labelId(((SpinnerItem) item).getLabelText(), SPINNER_LABELS);
                ((SpinnerItem) item).getCheckedPosition().observe(getViewLifecycleOwner(), position -> {
                    // A null or negative position (nothing chosen) and an unknown label are not
                    // forwarded.
                    if (label != 0 && position != null && position >= 0) {
                        mViewModel.updateSpinnerItem(label, position);
                    }
                });
            } else if (item instanceof SwitchItem) {
                int label = labelId(((SwitchItem) item).getLabelText(), SWITCH_LABELS);
                ((SwitchItem) item).getLabelValue().observe(getViewLifecycleOwner(), on -> {
                    if (label != 0) {
                        mViewModel.updateSwitchItemValue(label, on);
                    }
                });
            } else if (item instanceof RecordChannelListItem) {
                // Record-channel rows are keyed by their own id instead of by a label.
                RecordChannelListItem channels = (RecordChannelListItem) item;
                channels.getLabelValue().observe(getViewLifecycleOwner(),
                        options -> mViewModel.updateRecChannelItemValue(channels.getId(), options));
            }
        }
    }

    /**
     * The string resource of labels whose text is label, or 0.
     */
    private int labelId(String label, int[] labels) {
        // Linear scan returning the first match; for a row whose text equals
        // getString(IDS_BUZZER), it returns IDS_BUZZER.
        for (int id : labels) {
            if (getString(id).equals(label)) {
                return id;
            }
        }
        return 0;
    }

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
     * Unsaved changes ask Save / Don't save; otherwise the screen closes.
     */
    @Override
    public void onBackForward() {
        // With nothing changed, the screen closes without asking.
        if (!mViewModel.checkDataChanged()) {
            requireActivity().finish();
            return;
        }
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

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity, or the cast throws; this fragment then receives the
        // host's back presses through onBackForward.
        mHost = (BaseActivity) context;
        mHost.setFragmentBackListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The back listener is cleared on detach so the host no longer calls into a detached
        // fragment.
        mHost.setFragmentBackListener(null);
        mHost = null;
    }
}
