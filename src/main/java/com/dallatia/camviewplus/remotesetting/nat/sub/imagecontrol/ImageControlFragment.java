/*
 * Shows one channel's image-control settings as a RecyclerView list backed by
 * ImageControlViewModel. On view creation it starts a load and observes two LiveData streams: the
 * settings list and the save result. When the list arrives, it fills the adapter and subscribes to
 * each item so that user edits flow back into the view model. The area-setting item instead opens
 * AreaSettingActivity for a result, and onActivityResult writes the returned rectangles into the
 * repository's current channel info. Save outcomes become toasts or blocking dialogs, and the
 * progress dialog is shown through the host activity only when that host is
 * ImageControlSetActivity.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.imagecontrol;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.CollectionUtils;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.BaseFragment;
import com.dallatia.camviewplus.base.UiState;
import com.dallatia.camviewplus.customwidget.dialog.CustomDialog;
import com.dallatia.camviewplus.customwidget.dialog.CustomDialogAction;
import com.dallatia.camviewplus.customwidget.dialog.DialogBuilder;
import com.dallatia.camviewplus.databinding.FragmentImagecontrolBinding;
import com.dallatia.camviewplus.remotesetting.dialog.SettingDialogs;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.adapter.RemoteSettingMultiAdapter;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.BaseSettingItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.ClickItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.EditTimeItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SeekBarItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SpinnerItem;
import com.dallatia.network.common.model.ApiError;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.dallatia.bean.remotesetting.channel.imagecontrol.ImageControlBean;
import com.dallatia.network.dallatia.bean.remotesetting.channel.imagecontrol.ImageControlRange;

import java.util.List;

public class ImageControlFragment extends BaseFragment {

    /**
     * Pairs the AreaSettingActivity launch in the click handler with its result in
     * onActivityResult.
     */
    private static final int REQUEST_AREA_SETTING_DATA = 1;

    private FragmentImagecontrolBinding binding;
    private ImageControlViewModel actViewModel;
    /**
     * Read from the host activity's intent in initData, and -1 when the extra is absent. It is
     * forwarded unchanged to AreaSettingActivity.
     */
    private long devicePrimaryKey;

    private RemoteSettingMultiAdapter adapter;

    /**
     * Both observers use the view lifecycle owner, so their callbacks stop once the fragment's
     * view is destroyed.
     */
    private void addObserver() {
        actViewModel.getSettingList().observe(
                getViewLifecycleOwner(),
                this::onSettingListChanged
        );

        actViewModel.getSaveLiveData().observe(getViewLifecycleOwner(), new Observer<UiState<ApiResponse<ApiError>>>() {
            @Override
            public void onChanged(UiState<ApiResponse<ApiError>> state) {
                // An unfinished state means a save is in progress and shows the progress dialog. A
                // finished one hides it and then picks a toast or a dialog.
                if (state.isFinished()) {
                    dismissProgressDialog();
                    if (state.isSucceeded()) {
                        ToastUtils.showShort(R.string.IDS_SAVE_SUCCESS);
                    } else {
                        // Per-channel errors take priority over a plain reason. Only the first
                        // channel error shapes the dialog text.
                        if ((state.getData() != null) && (state.getData().getChErrorCode() != null)) {
                            ApiResponse.ChannelError channelError = state.getData().getChErrorCode().get(0);
                            StringBuilder str = new StringBuilder();
                            str.append(channelError.getChannel()).append("(").append(Utils.getApp().getString(R.string.ALERT_PLEASE_TURN_OFF));
                            // For "part_failed", a mutual array gives a dialog naming the features
                            // to turn off. Without one, a toast lists every failed channel. Any
                            // other error code gives a generic failure toast.
                            if ("part_failed".equals(state.getData().getErrorCode())){
                                //公参项
                                if (channelError.getMutualArray() != null) {
                                    // Tags are checked in this fixed order, so the message follows
                                    // this order rather than the array's, and unknown tags are
                                    // ignored. Example: channel "CH1" with ["CC","FD"] yields
                                    // "CH1(<turn off>,<FD text>,<CC text>)".
                                    List<String> mutualArray = channelError.getMutualArray();
                                    if (mutualArray.contains("FD")){
                                        str.append(",");
                                        str.append(Utils.getApp().getString(R.string.NOTIFICATIONS_PUSH_FD));
                                    }
                                    if (mutualArray.contains("PD&VD")){
                                        str.append(",");
                                        str.append(Utils.getApp().getString(R.string.IDS_AI_PVD));
                                    }
                                    if (mutualArray.contains("CC")){
                                        str.append(",");
                                        str.append(Utils.getApp().getString(R.string.IDS_AI_CC));
                                    }
                                    if (mutualArray.contains("SOD")){
                                        str.append(",");
                                        str.append(Utils.getApp().getString(R.string.IDS_AI_SOD));
                                    }
                                    if (mutualArray.contains("LPD Enhance")){
                                        str.append(',').append(StringUtils.getString(R.string.IDS_LICENSE_PLATE_ENHANCE));
                                    }
                                    if (mutualArray.contains("PID")){
                                        str.append(",");
                                        str.append(Utils.getApp().getString(R.string.IDS_AI_PID));
                                    }
                                    if (mutualArray.contains("LCD")){
                                        str.append(",");
                                        str.append(Utils.getApp().getString(R.string.IDS_AI_LCD));
                                    }
                                    if (mutualArray.contains("QD")){
                                        str.append(",");
                                        str.append(Utils.getApp().getString(R.string.IDS_AI_QD));
                                    }
                                    if (mutualArray.contains("CD")){
                                        str.append(",");
                                        str.append(Utils.getApp().getString(R.string.IDS_AI_CD));
                                    }
                                    if (mutualArray.contains("LPD")){
                                        str.append(",");
                                        str.append(Utils.getApp().getString(R.string.IDS_AI_LPD));
                                    }
                                    if (mutualArray.contains("Intrusion")){
                                        str.append(",");
                                        str.append(Utils.getApp().getString(R.string.IDS_INTRUSION));
                                    }
                                    if (mutualArray.contains("Region Entrance")){
                                        str.append(",");
                                        str.append(Utils.getApp().getString(R.string.IDS_REGIONENTRANCE));
                                    }
                                    if (mutualArray.contains("Region Exiting")){
                                        str.append(",");
                                        str.append(Utils.getApp().getString(R.string.IDS_REGIONEXITING));
                                    }
                                    str.append(")");
                                    showErrorDialog(R.string.IDS_SETTINGS_AI_SETUP_CHANNEL_ERROR_TITLE, str.toString(),R.string.IDS_CONFIRM);
                                } else {
                                    // The list is non-empty here, because get(0) above already
                                    // succeeded, so there is always a trailing comma to delete.
                                    // Example: channels CH1 and CH2 give "CH1,CH2 <save failed>".
                                    StringBuilder sb = new StringBuilder();
                                    for (ApiResponse.ChannelError c : state.getData().getChErrorCode()) {
                                        sb.append(c.getChannel()).append(",");
                                    }
                                    sb.deleteCharAt(sb.length() - 1);
                                    ToastUtils.showShort(String.format("%s %s", sb, getString(R.string.IDS_SAVE_FAILED)));
                                }
                            } else {
                                ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
                            }
                        } else if (state.getData() != null && state.getData().getReason() != null) {
                            String reason = state.getData().getReason();
                            if ("Please close WDR/DWDR!".equals(reason)) {
                                reason = StringUtils.getString(R.string.IDS_WDR_CLOSE);
                            }
                            showErrorDialog(R.string.ALERT_TITLE_NOTICE, reason,R.string.ALERT_TITLE_CONFIRM);
                        } else {
                            ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
                        }
                    }
                } else {
                    showProgressDialog();
                }
            }
        });
    }

    /**
     * Fallback forwarding for items that have no type-specific observer: the item's id plus its
     * new label value.
     */
    private void setItemValue(BaseSettingItem item, Object value) {
        actViewModel.setItemData(item.getId(), value);
    }

    /**
     * Does nothing when the host is not ImageControlSetActivity.
     */
    private void dismissProgressDialog() {
        if (requireActivity() instanceof ImageControlSetActivity) {
            ((ImageControlSetActivity) requireActivity()).dismissProgressDialog();
        }
    }

    /**
     * The state's data is expected to be a List<BaseSettingItem> and is cast to that on each use.
     */
    private void onSettingListChanged(final UiState state) {
        if (state.isFinished()) {
            dismissProgressDialog();

            if (state.isSucceeded()) {

                // Filling the adapter is queued on the RecyclerView rather than done inline, and
                // the runnable is still queued when the empty-list check below finishes the
                // activity.
                binding.recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter field is read when this runnable runs, not when it is
                        // posted, so whichever adapter is installed at that moment receives the
                        // list.
                        adapter.replaceData((List<BaseSettingItem>) state.getData());
                    }
                });

                // An empty list means the channel supports none of these settings. The user gets a
                // toast, the host activity is closed, and no item subscriptions are made.
                if (CollectionUtils.isEmpty((List<BaseSettingItem>) state.getData())) {
                    ToastUtils.showShort(R.string.IDS_NODEVICE_SUPPORT);
                    requireActivity().finish();
                    return;
                }

                // Each item kind gets its own observer, so every user edit is pushed to the view
                // model as it happens.
                for (final BaseSettingItem item : (List<BaseSettingItem>) state.getData()) {
                    if (item instanceof SpinnerItem) {
                        ((SpinnerItem) item).getCheckedPosition().observe(getViewLifecycleOwner(), new Observer<Integer>() {
                            @Override
                            public void onChanged(@Nullable Integer aInteger) {
                                // Ordinary spinners send the selected position through
                                // setItemDataAndReload. The spinner with id
                                // remote_setting_spinner_item instead passes the whole item to
                                // setItemData.
                                if (item.getId() != R.id.remote_setting_spinner_item){
                                    actViewModel.setItemDataAndReload(item.getId(),aInteger);
                                }else{
                                    actViewModel.setItemData(item.getId(),item);
                                }
                            }
                        });
                    }else if (item instanceof SeekBarItem) {
                        ((SeekBarItem)item).getProgress().observe(getViewLifecycleOwner(), new Observer<Integer>() {
                            @Override
                            public void onChanged(Integer progress) {
                                // Same split as for spinners: ordinary seek bars send their
                                // progress, while remote_setting_seekbar_item sends the item
                                // itself.
                                if (item.getId() != R.id.remote_setting_seekbar_item){
                                    actViewModel.setItemData(item.getId(),progress);
                                }else {
                                    actViewModel.setItemData(item.getId(),item);
                                }
                            }
                        });
                    }else if(item instanceof EditTimeItem){
                        EditTimeItem editTimeItem = (EditTimeItem) item;
                        editTimeItem.getEditHourValue().observe(getViewLifecycleOwner(), new Observer<String>() {
                            @Override
                            public void onChanged(String hour) {
                                // Hour and minute are stored as one "hour:minute" string, with the
                                // other field's current value filled in. Example: hour "08" with
                                // minute "30" gives "08:30".
                                String time = hour + ":" + editTimeItem.getEditMinuteValue().getValue();
                                actViewModel.setItemData(item.getId(),time);
                            }
                        });

                        editTimeItem.getEditMinuteValue().observe(getViewLifecycleOwner(), new Observer<String>() {
                            @Override
                            public void onChanged(String minute) {
                                String time =editTimeItem.getEditHourValue().getValue() + ":" + minute;
                                actViewModel.setItemData(item.getId(),time);
                            }
                        });
                    } else if (item instanceof SeekBarItem) {
                        ((SeekBarItem)item).getProgress().observe(getViewLifecycleOwner(), new Observer<Integer>() {
                            @Override
                            public void onChanged(Integer progress) {
                                if (item.getId() != R.id.remote_setting_seekbar_item){
                                    actViewModel.setItemData(item.getId(),progress);
                                }else {
                                    actViewModel.setItemData(item.getId(),item);
                                }
                            }
                        });
                    } else if (item instanceof ClickItem) {
                        ((ClickItem) item).getClickListener().observe(getViewLifecycleOwner(), new Observer<ClickItem>() {
                            @Override
                            public void onChanged(@Nullable ClickItem clickItem) {
                                // Only the area-setting click item opens another screen. Every
                                // other click item reports the click with a null value.
                                if (item.getId() == ImageControlRepository.ItemType.AREA_SETTING) {
                                    ImageControlRepository repository = (ImageControlRepository) actViewModel.getRepository();
                                    Intent intent = new Intent(getActivity(), AreaSettingActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("Channel", repository.getCurChannel());
                                    bundle.putLong("DevicePrimaryKey", devicePrimaryKey);
                                    // MaxX and MaxY are the maxima of the first rule's left and
                                    // top ranges in the channel's range info, so that info must
                                    // hold at least one rule.
                                    bundle.putFloat("MaxX", repository.getCurChannelRangeInfo().getItems().getRuleInfo().getRuleInfoitems().get(0).getRuleRect().getRuleRectItems().getLeft().getMax());
                                    bundle.putFloat("MaxY", repository.getCurChannelRangeInfo().getItems().getRuleInfo().getRuleInfoitems().get(0).getRuleRect().getRuleRectItems().getTop().getMax());
                                    bundle.putSerializable("AreaSettingChannelsBean", repository.getCurChannelInfo());
                                    intent.putExtra("data", bundle);
                                    startActivityForResult(intent, REQUEST_AREA_SETTING_DATA);
                                } else {
                                    actViewModel.setItemData(item.getId(), null);
                                }
                            }
                        });
                    } else {
                        // Any other item type forwards its label value through setItemValue.
                        item.getLabelValue().observe(getViewLifecycleOwner(),o ->setItemValue(item,o));
                    }
                }
            } else {
                // A failed load offers two choices: exit, which closes the host activity, or
                // refresh, which loads again and reports back through this same observer.
                SettingDialogs.showQueryExceptionTipsDialog(requireActivity(), new SettingDialogs.ExitRefreshCallback() {
                    @Override
                    public void onExit() {
                        requireActivity().finish();
                    }

                    @Override
                    public void onRefresh() {
                        actViewModel.loadData();
                    }
                });
            }

        } else {
            showProgressDialog();
        }
    }

    /**
     * The host activity's intent supplies the device key used when opening the area editor.
     */
    private void initData() {
        if (getActivity().getIntent() != null) {
            devicePrimaryKey = getActivity().getIntent().getLongExtra("DevicePrimaryKey", -1L);
        }
    }

    /**
     * Installs a new, empty adapter bound to the view lifecycle. This adapter replaces the one set
     * earlier in onViewCreated.
     */
    private void initView() {
        adapter = new RemoteSettingMultiAdapter(null, getViewLifecycleOwner());
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public String getLogTag() {
        return "ImageControlFragment";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only the area editor's RESULT_OK is handled. AreaSettingActivity always attaches an
        // intent on that path, so data is present.
        if (requestCode == REQUEST_AREA_SETTING_DATA && resultCode == Activity.RESULT_OK) {
            ImageControlRepository repository = (ImageControlRepository) actViewModel.getRepository();
            ImageControlBean.ChannelInfo inInfo = (ImageControlBean.ChannelInfo) data.getSerializableExtra("AreaSettingData");
            // Copies each rule's left, top, width and height by index into the repository's
            // current channel info, in place. The repository's rule list must be at least as long
            // as the returned one.
            for (int i = 0; i < inInfo.getRuleInfo().size(); i++) {
                repository.getCurChannelInfo().getRuleInfo().get(i).getRuleRect().setLeft(inInfo.getRuleInfo().get(i).getRuleRect().getLeft());
                repository.getCurChannelInfo().getRuleInfo().get(i).getRuleRect().setTop(inInfo.getRuleInfo().get(i).getRuleRect().getTop());
                repository.getCurChannelInfo().getRuleInfo().get(i).getRuleRect().setWidth(inInfo.getRuleInfo().get(i).getRuleRect().getWidth());
                repository.getCurChannelInfo().getRuleInfo().get(i).getRuleRect().setHeight(inInfo.getRuleInfo().get(i).getRuleRect().getHeight());
            }
        }
    }

	@Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the fragment's own context instead of the inflater passed in.
        binding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.fragment_imagecontrol, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The repository behind this view model is cast to ImageControlRepository in the click
        // handler and in onActivityResult.
        actViewModel = getActivityViewModel(ImageControlViewModel.class);

        adapter = new RemoteSettingMultiAdapter(null, getViewLifecycleOwner());
        binding.recyclerView.setAdapter(adapter);

        // Loading starts before the observers are attached. LiveData hands its latest value to a
        // new observer once that observer is active, so the result is not lost.
        actViewModel.loadData();
        addObserver();

        initData();
        initView();
    }

    /**
     * The dialog cannot be cancelled. Its single action dismisses it and reloads the settings, so
     * the list is refreshed after a failed save.
     */
    private void showErrorDialog(@StringRes int title, String message,@StringRes int confirm) {
        DialogBuilder<CustomDialog.MessageDialogBuilder> builder = new CustomDialog.MessageDialogBuilder(requireActivity());
        builder.setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .addAction(0, confirm, 0, new CustomDialogAction.ActionListener() {
                    @Override
                    public void onClick(CustomDialog dialog, int which) {
                        dialog.dismiss();
                        actViewModel.loadData();
                    }
                });
        builder.show();
    }
    /**
     * Mirrors dismissProgressDialog: it only acts when the host is ImageControlSetActivity.
     */
    private void showProgressDialog() {
        if (requireActivity() instanceof ImageControlSetActivity) {
            ((ImageControlSetActivity) requireActivity()).showProgressDialog();
        }
    }
}
