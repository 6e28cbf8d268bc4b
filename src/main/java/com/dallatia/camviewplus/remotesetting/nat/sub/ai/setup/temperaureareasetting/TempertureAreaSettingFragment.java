/*
 * Edits one rule shape for a device channel over that channel's live video. onViewCreated takes
 * the activity-scoped view model, starts loadData and observes the setting list and save state. On
 * each successful load the items fill the top and detail lists, the stored shapes go to
 * binding.areaView, and the chosen channel plays. Each item's LiveData is then observed so every
 * edit goes back through actViewModel.setItemData, and channel, rule id, draw switch and delete
 * items also switch the video or redraw the shape. data, selectChannel and selectedRules hold the
 * state that getSelectedIdInfo reads for the redraw, add and reset paths.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.setup.temperaureareasetting;

import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.BaseFragment;
import com.dallatia.camviewplus.base.UiState;
import com.dallatia.camviewplus.databinding.RemoteSettingTempertureAreaSettingFragmentBinding;
import com.dallatia.camviewplus.model.data.DeviceRepostiory;
import com.dallatia.camviewplus.model.data.RSChannel;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.remotesetting.RemoteSettingVideoView;
import com.dallatia.camviewplus.remotesetting.dialog.SettingDialogs;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.adapter.DisarmingSetAdapter;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.adapter.RemoteSettingAIMultiAdapter;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.adapter.RemoteSettingMultiAdapter;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.BaseSettingItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.DoubleButtonItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.RecordChannelListItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SpinnerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SwitchItem;
import com.dallatia.camviewplus.remotesetting.rule.RuleAreaPolygonConverter;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.ApiError;
import com.dallatia.network.dallatia.bean.remotesetting.ai.RuleInfo;
import com.dallatia.network.dallatia.bean.remotesetting.ai.setup.TempertureRulesResponse;

import java.util.ArrayList;
import java.util.List;

public class TempertureAreaSettingFragment extends BaseFragment {
    private RemoteSettingTempertureAreaSettingFragmentBinding binding;
    private TempertureAreaSettingViewModel                    actViewModel;
    /**
     * Id of the rule whose shape is shown; -1 until the first successful load, which is how
     * onSettingListChanged tells a first load from a reload.
     */
    private int                                               selectedRules       = -1;
    /**
     * Written as a side effect by getSelectedIdInfo with the matched rule's info, and left as it
     * was when no id matches; onAddRuleClick reads it.
     */
    RuleInfo ruleInfo = null;
    private RemoteSettingVideoView videoView;
    private Handler handler;
    /**
     * Set from the rule spinner: 1 for the point label, 2 for the line label, 4 for any other
     * value.
     */
    int             selectedRuleType = 1;
    /**
     * Name of the playing channel in the form "CH<n>"; "" means nothing is playing, and onResume
     * replays whatever is stored here.
     */
    String          curPlayChannel   = "";
    /**
     * Taken from the repository after each successful load; getSelectedIdInfo needs it non-null.
     */
    private TempertureRulesResponse data;
    private String            selectChannel;

    private void addObserver() {
        actViewModel.getSettingList().observe(getViewLifecycleOwner(), this::onSettingListChanged);
        // Any state that is not finished shows the progress dialog; a finished one hides it and
        // toasts success or failure.
        actViewModel.getSaveLiveData().observe(getViewLifecycleOwner(), new Observer<UiState<ApiResponse<ApiError>>>() {
            @Override
            public void onChanged(UiState<ApiResponse<ApiError>> state) {
                if (state.isFinished()) {
                    dismissProgressDialog();
                    ToastUtils.showShort(state.isSucceeded() ? R.string.IDS_SAVE_SUCCESS : R.string.IDS_SAVE_FAILED);
                } else {
                    showProgressDialog();
                }
            }
        });
    }

    /**
     * Handles every setting-list state: progress while loading, an exit-or-retry dialog on
     * failure, and on success it rebuilds the lists, shapes and item observers.
     */
    private void onSettingListChanged(UiState state) {
        if (state.isFinished()) {
            dismissProgressDialog();
            if (state.isSucceeded()) {
                initRecycler((List<BaseSettingItem<?>>) state.getData());
                TempertureAreaRepository repository = actViewModel.getRepository();
                data = repository.getData();
                repository.getRangeData();

                // The repository's page data and ranges are turned into the polygons that areaView
                // starts with.
                RuleAreaPolygonConverter converter = new RuleAreaPolygonConverter(repository.getPageDate(), repository.getPageDateRange());
                binding.areaView.setIntersect(true);
                binding.areaView.initData(converter.getPolygons(), 704, 576);

                // Only the first successful load draws the selected rule's stored shape and may
                // disable binding.addButton; reloads just refresh the selection from the
                // repository.
                if (selectedRules == -1) {
                    selectedRules = repository.getSelectedRules();
                    selectChannel = repository.getSelectedChannelName();
                    // 判断当前选中的规则是否在页面数据的ruleIds中,如果不在，则当成没有添加图形，否则绘制图形
                    TempertureRulesResponse.ChannelBean.IdInfo idInfo = getSelectedIdInfo();

                    // No matching id, or an empty rule, gives no points, so nothing is drawn and
                    // binding.addButton keeps its state.
                    List<PointF> pointList = createPointList(idInfo != null ? idInfo.getRuleInfo() : null);
                    if (pointList.size() > 0) {
                        binding.areaView.addPolygonViewByParameter(pointList);
                        // A shape is already present, so binding.addButton, whose click adds a shape, is
                        // disabled to keep one shape per rule.
                        binding.addButton.setEnabled(false);
                        binding.addButton.setAlpha(0.3f);
                    }
                } else {
                    selectedRules = repository.getSelectedRules();
                    selectChannel = repository.getSelectedChannelName();
                }
                // Runs on every successful load, after any stored shape has been added to
                // areaView.
                repository.setRuleArea(binding.areaView);
                // An empty item list means there is nothing to edit here, so a toast is shown and
                // the activity closes.
                if (CollectionUtils.isEmpty((List<BaseSettingItem>) state.getData())) {
                    ToastUtils.showShort(R.string.IDS_NODEVICE_SUPPORT);
                    requireActivity().finish();
                } else {
                    for (BaseSettingItem item : (List<BaseSettingItem>) state.getData()) {
                        if (item instanceof SpinnerItem) {
                            SpinnerItem spinnerItem = (SpinnerItem) item;
                            // Items are told apart by comparing their label text with localized
                            // strings, so changing those resources changes which branch handles an
                            // item.
                            if (spinnerItem.getLabelText().equals(getString(R.string.IDS_CHANNEL))) {
                                // Plays the channel the repository chose, not the spinner's own
                                // value.
                                playVideoView(selectChannel, true);
                            } else if (spinnerItem.getLabelText().equals(getString(R.string.IDS_RULE))) {
                                // The rule type is read once from the spinner's current position
                                // so selectedRuleType is right before any change arrives.
                                String             value             = spinnerItem.getItems().get(spinnerItem.getCheckedPosition().getValue());
                                if (getString(R.string.IDS_POINT).equals(value)) {
                                    selectedRuleType = 1;
                                } else if (getString(R.string.IDS_LINE).equals(value)) {
                                    selectedRuleType = 2;
                                } else {
                                    selectedRuleType = 4;
                                }
                            }
                            // LiveData hands its current value to a new observer once the owner is
                            // active, so this also runs right after registration: the item is
                            // saved and the channel restarted.
                            spinnerItem.getCheckedPosition().observe(getViewLifecycleOwner(), new Observer<Integer>() {
                                @Override
                                public void onChanged(Integer integer) {
                                    actViewModel.setItemData(item.getId(), item);
                                    if (spinnerItem.getLabelText().equals(getString(R.string.IDS_CHANNEL))) {
                                       // Stops the old channel first: the empty name clears
                                       // curPlayChannel and stops playback before the new one
                                       // starts.
                                       playVideoView("", false);
                                       playVideoView(spinnerItem.getLabelValue().getValue(), true);
                                    } else if (spinnerItem.getLabelText().equals(getString(R.string.IDS_RULE))) {
                                           String ruleType = spinnerItem.getItems().get(integer);
                                           if (getString(R.string.IDS_POINT).equals(ruleType)) {
                                               selectedRuleType = 1;
                                           } else if (getString(R.string.IDS_LINE).equals(ruleType)) {
                                               selectedRuleType = 2;
                                           } else {
                                               selectedRuleType = 4;
                                           }
                                    }
                                }
                            });
                        } else {
                            // Each remaining item type gets its own observer; as with the
                            // spinners, these also fire once with the current value.
                            if (item instanceof RecordChannelListItem) {
                                ((RecordChannelListItem) item).getCheckedItem()
                                    .observe(getViewLifecycleOwner(),
                                            ruleId -> onRuleIdChanged(item, ruleId));
                            } else if (item instanceof SwitchItem) {
                                // 绘制开关监听
                                ((SwitchItem) item).getLabelValue()
                                    .observe(getViewLifecycleOwner(),
                                            checked -> onDrawSwitchChanged(item, checked));
                            } else if (item instanceof DoubleButtonItem) {
                                ((DoubleButtonItem) item).getLabelValue()
                                                                    .observe(getViewLifecycleOwner(),
                                                                             value2 -> onDeleteRuleChanged(item, value2));
                            } else {
                                // Items of any other type are only saved back; nothing on screen
                                // changes.
                                item.getLabelValue().observe(getViewLifecycleOwner(), value -> onItemValueChanged(item, value));
                            }
                        }
                    }
                }
            } else {
                // 提示异常
                SettingDialogs.showQueryExceptionTipsDialog(requireActivity(), new SettingDialogs.ExitRefreshCallback() {
                    @Override
                    public void onExit() {
                        requireActivity().finish();
                    }

                    @Override
                    public void onRefresh() {
                        // Retry reloads through the view model, and the result comes back into
                        // this method.
                        actViewModel.loadData();
                    }
                });
            }
        } else {
            // Each state that is not finished, including repeated ones, shows the progress dialog
            // again.
            showProgressDialog();
            // 提示加载中
        }
    }

    /**
     * Converts a stored rule into points. Rect gives its four corners clockwise from top-left:
     * left 10, top 20, width 30, height 40 gives (10,20), (40,20), (40,60), (10,60). Line gives
     * its two end points, and any other type is read as one point. A null rule, a null shape, an
     * all-zero rect or line, or a point at (-1,-1) gives an empty list. The zero and -1 values are
     * the ones onResetRuleClick writes.
     */
    private List<PointF> createPointList(RuleInfo ruleInfo) {
        List<PointF> list = new ArrayList<>();
            if (ruleInfo != null) {
                String ruleType = ruleInfo.getRuleType();
                if ("Rect".equals(ruleType)) {
                    RuleInfo.RuleRect ruleRect = ruleInfo.getRuleRect();
                    if (ruleRect != null && ruleRect.getLeft() == 0 && ruleRect.getTop() == 0 && ruleRect.getWidth() == 0 && ruleRect.getHeight() == 0) {
                        return list;
                    } else if (ruleRect == null) {
                        return list;
                    }
                    list.add(new PointF(ruleRect.getLeft(), ruleRect.getTop()));
                    list.add(new PointF(ruleRect.getLeft() + ruleRect.getWidth(), ruleRect.getTop()));
                    list.add(new PointF(ruleRect.getLeft() + ruleRect.getWidth(), ruleRect.getTop() + ruleRect.getHeight()));
                    list.add(new PointF(ruleRect.getLeft(), ruleRect.getTop() + ruleRect.getHeight()));
                } else if ("Line".equals(ruleType)) {
                    RuleInfo.RuleLine ruleLine = ruleInfo.getRuleLine();
                    if (ruleLine != null && ruleLine.getX1() == 0 && ruleLine.getY1() == 0 && ruleLine.getY2() == 0 && ruleLine.getX2() == 0) {
                        return list;
                    } else if (ruleLine == null) {
                        return list;
                    }
                    list.add(new PointF(ruleLine.getX1(), ruleLine.getY1()));
                    list.add(new PointF(ruleLine.getX2(), ruleLine.getY2()));
                } else {
                    RuleInfo.RulePoint rulePoint = ruleInfo.getRulePoint();
                    if (rulePoint != null && rulePoint.getX() == -1 && rulePoint.getY() == -1) {
                        return list;
                    } else if (rulePoint == null) {
                        return list;
                    }
                    list.add(new PointF(rulePoint.getX(), rulePoint.getY()));
                }
            }
            return list;
    }

    private void dismissProgressDialog() {
        // Only acts when the host is TempertureAreaSettingActivity; under any other host the
        // dialog is left alone.
        if (requireActivity() instanceof TempertureAreaSettingActivity) {
            ((TempertureAreaSettingActivity) requireActivity()).dismissProgressDialog();
        }
    }

    /**
     * Clears the view before drawing, so at most one shape is shown. binding.addButton is disabled only
     * when a stored shape was drawn.
     */
    private void drawAreaSetting() {
        binding.areaView.deletePolygonView();
        TempertureRulesResponse.ChannelBean.IdInfo idInfo = getSelectedIdInfo();
        List<PointF> pointList = createPointList(idInfo != null ? idInfo.getRuleInfo() : null);
        if (pointList.size() > 0) {
            binding.areaView.addPolygonViewByParameter(pointList);
            binding.addButton.setEnabled(false);
            binding.addButton.setAlpha(0.3f);
        }
    }

    /**
     * ruleId must be a decimal integer string, or Integer.valueOf throws; the raw string, not the
     * item, is what gets saved.
     */
    private void onRuleIdChanged(BaseSettingItem item, String ruleId) {
        actViewModel.setItemData(item.getId(), ruleId);
        selectedRules = Integer.valueOf(ruleId);
        drawAreaSetting();

    }

    /**
     * Turning on enables binding.addButton first, then drawAreaSetting disables it again if a stored shape
     * is drawn. Turning off removes the shape and blocks adding.
     */
    private void onDrawSwitchChanged(BaseSettingItem item, Boolean checked) {
        // The switch item is saved before the view changes, so the view model matches the screen
        // either way.
        actViewModel.setItemData(item.getId(), item);
        if (checked) {
            binding.addButton.setEnabled(true);
            binding.addButton.setAlpha(1f);
            drawAreaSetting();
        } else {
            binding.areaView.deletePolygonView();
            binding.addButton.setEnabled(false);
            binding.addButton.setAlpha(0.3f);
        }
    }

    /**
     * Finds the entry for selectChannel in data's channel map and returns the first IdInfo whose
     * id equals selectedRules, or null. data and that channel entry must be non-null; the add and
     * reset handlers check this first, and the other callers run after a load.
     */
    private TempertureRulesResponse.ChannelBean.IdInfo getSelectedIdInfo() {
        List<TempertureRulesResponse.ChannelBean.IdInfo> idinfo = data.getChannelInfo().get(selectChannel).getIdinfo();
        TempertureRulesResponse.ChannelBean.IdInfo idInfo = null;
        for (TempertureRulesResponse.ChannelBean.IdInfo item : idinfo) {
            if (item.getId() == selectedRules) {
                idInfo = item;
                ruleInfo = idInfo.getRuleInfo();
                break;
            }
        }
        return idInfo;
    }

    private void onDeleteRuleChanged(BaseSettingItem item, String value2) {
        actViewModel.setItemData(item.getId(), item);
        // Only "-" removes the drawn shape; binding.addButton is not touched, and other values are
        // just saved.
        if ("-".equals(value2)) {
            binding.areaView.deletePolygonView();
        }
    }

    /**
     * Updates are posted to the RecyclerViews so the adapters change on a later main-thread pass.
     * With three or fewer items, all of them go to the top list, the detail list is emptied if it
     * has rows, and adding a shape is disabled.
     */
    private void initRecycler(List<BaseSettingItem<?>> items) {
        if (items != null) {
            if (items.size() > 3) {
                // 必须要前三项在上面，后面的在下面
                List<BaseSettingItem<?>> topList = items.subList(0, 3);
                // subList returns views backed by items, so both lists show the caller's list, not
                // copies.
                List<BaseSettingItem<?>> detailItem = items.subList(3, items.size());
                binding.topRecyclerView.post(() -> replaceTopAdapterData(topList));
                binding.detailRecyclerView.post(() -> replaceDetailAdapterData(detailItem));
            } else {
                binding.topRecyclerView.post(() -> replaceItemAdapterData(items));
                // Reads the detail adapter's current rows at once, while the clearing itself is
                // posted.
                if (detailAdapter.getData().size() > 0) {
                    List<BaseSettingItem> newList = new ArrayList<>();
                    binding.detailRecyclerView.post(() -> replaceDetailItems(newList));
                }
                binding.addButton.setEnabled(false);
                binding.addButton.setAlpha(0.3f);
            }
        }
    }

    private void onItemValueChanged(BaseSettingItem item, Object value) {
        actViewModel.setItemData(item.getId(), item);
    }

    private DisarmingSetAdapter mItemAdapter;
    private RemoteSettingMultiAdapter detailAdapter;

    private void replaceTopAdapterData(List<BaseSettingItem<?>> topList) {
        mItemAdapter.replaceData(topList);
    }

    private void replaceDetailAdapterData(List<BaseSettingItem<?>> detailItem) {
        detailAdapter.replaceData(detailItem);
    }

    /**
     * Turns a "CH<n>" name into the zero-based channel number, so "CH3" gives 2. An empty name
     * stops playback and returns. A name without "CH" followed by a number throws. If no channel
     * matches, playback is left as it was. With needPlay false the channel is only set, not
     * started.
     */
    private void playVideoView(String selectedChannelName, boolean needPlay) {
        if (!curPlayChannel.equals(selectedChannelName)) {
            curPlayChannel = selectedChannelName;
        }
        if ("".equals(selectedChannelName)) {
            binding.videoView.getVideoViewModel().stopPlay();
            return ;
        }
        int channelNo = Integer.valueOf(curPlayChannel.split("CH")[1]) - 1;
        TempertureAreaRepository remoteSetupRepository = actViewModel.getRepository();
        RSDevice rsDevice = remoteSetupRepository.device;
        // Looks up by the repository device's primary key and the zero-based number.
        RSChannel channelByDeviceAndChannelNo = DeviceRepostiory.INSTANCE.getChannelByDeviceAndChannelNo(rsDevice.getModel().getPrimaryKey(), channelNo);
        if (channelByDeviceAndChannelNo != null) {
            if (binding.videoView != null) {
                binding.videoView.getVideoViewModel().setRsChannel(channelByDeviceAndChannelNo);
                if (needPlay) {
                    binding.videoView.getVideoViewModel().startPlay();
                }
            }
        }
    }

    private void replaceItemAdapterData(List<BaseSettingItem<?>> topList) {
        mItemAdapter.replaceData(topList);
    }

    private void replaceDetailItems(List<BaseSettingItem> newList) {
        detailAdapter.replaceData(newList);
    }

    @Override
    public String getLogTag() {
        return "TempertureAreaSettingFragment";
    }

    private void showProgressDialog() {
        if (requireActivity() instanceof TempertureAreaSettingActivity) {
            ((TempertureAreaSettingActivity) requireActivity()).showProgressDialog();
        }
    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the fragment's own context instead of the inflater passed in.
        LayoutInflater inflater1 = LayoutInflater.from(requireContext());
        binding = DataBindingUtil.inflate(inflater1, R.layout.remote_setting_temperture_area_setting_fragment, container, false);
        return binding.getRoot();
    }


    @Override
    public void onResume() {
        super.onResume();
        handler = new Handler();
        // Replays the stored channel 100 ms after each resume; on the first resume curPlayChannel
        // is still "", so this only stops playback.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                playVideoView(curPlayChannel, true);
            }
        }, 100);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (handler != null) {
            // Removing every pending callback keeps a queued replay from starting after the
            // fragment stops.
            handler.removeCallbacksAndMessages(null);
        }
        binding.videoView.getVideoViewModel().stopPlay();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Activity-scoped, so this is the same view model the activity's title bar saves and
        // refreshes through.
        actViewModel = getActivityViewModel(TempertureAreaSettingViewModel.class);


        mItemAdapter = new DisarmingSetAdapter(null);
        binding.topRecyclerView.setAdapter(mItemAdapter);

        detailAdapter = new RemoteSettingAIMultiAdapter(null, getViewLifecycleOwner());
        binding.detailRecyclerView.setAdapter(detailAdapter);

        videoView = binding.videoView;

        // Observers added after loadData still get the latest state, since LiveData gives its
        // current value to new observers.
        actViewModel.loadData();

        addObserver();

        binding.addButton.setOnClickListener(this::onAddRuleClick);

        // Adding stays off until a load, the draw switch or a reset turns it on.
        binding.addButton.setEnabled(false);
        binding.addButton.setAlpha(0.3f);

        binding.resetButton.setOnClickListener(this::onResetRuleClick);
    }


    /**
     * Draws the rule's stored shape if it has one, otherwise an empty shape of 4, 2 or 1 points
     * for rect, line or point. It does nothing when the channel entry, the rule, its info is
     * missing or the rule's switch is off. Afterwards adding is disabled, keeping one shape per
     * rule.
     */
    private void onAddRuleClick(View v) {
        if (data == null || data.getChannelInfo() == null || data.getChannelInfo().get(selectChannel) == null) {
            return;
        }
        // 获取当前的规则，根据类型绘制
        TempertureRulesResponse.ChannelBean.IdInfo idInfo = getSelectedIdInfo();
        if (idInfo == null) {
            return;
        }
        if (ruleInfo == null || !idInfo.isIdswitch()) {
            return;
        }
        List<PointF> pointList = createPointList(ruleInfo);
        if (pointList.size() > 0) {
            binding.areaView.addPolygonViewByParameter(pointList);
        } else {
            if ("Rect".equals(ruleInfo.getRuleType())) {
                binding.areaView.addPolygonView(4);
            } else if ("Line".equals(ruleInfo.getRuleType())) {
                binding.areaView.addPolygonView(2);
            } else {
                binding.areaView.addPolygonView(1);
            }
        }
        v.setEnabled(false);
        binding.addButton.setAlpha(0.3f);
    }

    /**
     * Resets the rule and removes its shape, then turns adding back on.
     */
    private void onResetRuleClick(View v) {
        // 重置，则直接移除图形,并更新规则为默认值
        if (data == null || data.getChannelInfo() == null || data.getChannelInfo().get(selectChannel) == null) {
            return;
        }
        TempertureRulesResponse.ChannelBean.IdInfo idInfo = getSelectedIdInfo();
        if (idInfo == null) {
            return;
        }
        // A rule with no info fails here; a type other than Point, Line or Rect gives a RuleInfo
        // with nothing set.
        String ruleType = idInfo.getRuleInfo().getRuleType();
        RuleInfo newRuleInfo = new RuleInfo();
        if ("Point".equals(ruleType)) {
            newRuleInfo.setRuleType("Point");
            RuleInfo.RulePoint rulePoint = new RuleInfo.RulePoint();
            rulePoint.setX(-1);
            rulePoint.setY(-1);
            newRuleInfo.setRulePoint(rulePoint);
        } else if ("Line".equals(ruleType)) {
            newRuleInfo.setRuleType("Line");
            RuleInfo.RuleLine ruleLine = new RuleInfo.RuleLine();
            ruleLine.setX1(0);
            ruleLine.setY1(0);
            ruleLine.setX2(0);
            ruleLine.setY2(0);
            newRuleInfo.setRuleLine(ruleLine);
        } else if ("Rect".equals(ruleType)) {
            newRuleInfo.setRuleType("Rect");
            RuleInfo.RuleRect ruleRect = new RuleInfo.RuleRect();
            ruleRect.setTop(0);
            ruleRect.setLeft(0);
            ruleRect.setWidth(0);
            ruleRect.setHeight(0);
            newRuleInfo.setRuleRect(ruleRect);
        }
        // Written into the IdInfo held in data, so later redraws see the reset rule and draw
        // nothing.
        idInfo.setRuleInfo(newRuleInfo);
        binding.areaView.deletePolygonView();
        binding.addButton.setEnabled(true);
        binding.addButton.setAlpha(1f);

    }
}
