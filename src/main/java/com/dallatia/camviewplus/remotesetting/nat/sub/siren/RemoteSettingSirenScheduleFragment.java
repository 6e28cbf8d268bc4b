/*
 * Shows and edits the siren schedule of a device channel, using a channel spinner, one tab per
 * schedule type, a scrollable week grid and a per-type on/off switch. The view model pushes data
 * through LiveData observers (channel list, type list, schedule data and visibility flags), and
 * the listener methods send user edits back through view-model update calls. mCurTabIndex and
 * mTabViewModelList are kept in step with the TabLayout, and refreshSwitchStatus uses the same
 * index to read the view model's channel schedule list. The host activity routes back presses here
 * through the registered back listener, so unsaved changes bring up a save dialog. Copying to
 * other channels goes out to ParameterCopyActivity and comes back through onActivityResult.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.siren;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.customwidget.schedulesview.RSSpinner;
import com.dallatia.camviewplus.customwidget.schedulesview.ScrollSchedulesView;
import com.dallatia.camviewplus.databinding.RemoteSettingFragmentSirenScheduleBinding;
import com.dallatia.camviewplus.databinding.RemoteSettingSchedulesTabViewBinding;
import com.dallatia.camviewplus.remotesetting.dialog.SettingDialogs;
import com.dallatia.camviewplus.remotesetting.model.ScheduleChannel;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.BaseRemoteSettingFragment;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.ChannelSpinnerAdapter;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.ChannelSpinnerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.component.copy.ParameterCopyActivity;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.ScheduleTabViewModel;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.FragmentBackListener;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.ScheduleTypeUtils;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.AiScheduleData;

import java.util.ArrayList;
import java.util.List;

public class RemoteSettingSirenScheduleFragment extends BaseRemoteSettingFragment<RemoteSettingFragmentSirenScheduleBinding,
        RemoteSettingSirenScheduleViewModel> implements FragmentBackListener {

    private static final String TAG = "RemoteSettingAlarmScheduleFragment";

    /**
     * Request code for the parameter copy screen; onActivityResult only acts on results that carry
     * this code.
     */
    private static final int REQUEST_CODE_COPY = 1;

    /**
     * Channel passed in the arguments under select_channel. When it is empty, each new tab takes
     * the colour of its schedule type instead of the plain normal colour.
     */
    private String mSelectChannel;

    /**
     * Index of the selected schedule tab, shared by the tab listener, the switch handler and
     * refreshSwitchStatus. It indexes both mTabViewModelList and the view model's channel schedule
     * list, and it is not reset when the tabs are rebuilt.
     */
    private int mCurTabIndex = 0;
    /**
     * One view model per tab, in tab order, rebuilt whenever the schedule type list changes.
     */
    private final List<ScheduleTabViewModel> mTabViewModelList = new ArrayList<>();
    private ChannelSpinnerAdapter mSpinnerAdapter;

    private String mFragmentTag = "";

    /**
     * Host activity, set in onAttach and cleared in onDetach, so it is null while the fragment is
     * detached.
     */
    private RemoteSettingSirenScheduleActivity mAlarmScheduleActivity;

    @Override
    public void bindViewModel() {

        // Without arguments no channel is preset on the view model, and the title, cards and copy
        // views keep their layout defaults.
        if (getArguments() != null) {
            mFragmentTag = getArguments().getString("FragmentKey", "");
            mSelectChannel = getArguments().getString("select_channel", "");

            mDataBinding.tvAlarmTitle.setText(R.string.IDS_SCHEDULE_SIREN);
            mDataBinding.siderBarCards.setVisibility(View.GONE);
            // Copy starts hidden; updateCopyVisibility shows it again once the view model reports
            // that the current channel supports copying.
            mDataBinding.tvCopy.setVisibility(View.GONE);

            // The fragment key and the selected channel together identify the channel for the view
            // model.
            ScheduleChannel channel = new ScheduleChannel(mFragmentTag, mSelectChannel);
            mViewModel.setSelectedChannel(channel);
        }

        mDataBinding.setViewModel(mViewModel);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.remote_setting_fragment_siren_schedule;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public RemoteSettingSirenScheduleViewModel getViewModel() {
        return getFragmentViewModel(RemoteSettingSirenScheduleViewModel.class);
    }

    @Override
    public void initListener() {
        setUpToolBarListener();
        // The spinner adapter is created here, and updateSpinnerChannels writes into it, so
        // channel list updates must arrive after this call.
        setUpChannelSpinner();
        setUpTabLayoutListener();
        setUpAlarmSchedule();
        setUpSirenScheduleParamsCopyListener();
        setUpTypeSwitchListener();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the copy screen with REQUEST_CODE_COPY is applied;
        // cancelled results and missing data are ignored.
        if (requestCode == REQUEST_CODE_COPY && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // The copy screen hands back the target channels and the source channel under the
                // same keys that startParameterCopy sent.
                ArrayList<String> channels = data.getStringArrayListExtra("Channels");
                String curChannel = data.getStringExtra("CurrentChannel");
                mViewModel.copyChannelScheduleParams(curChannel, channels);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host to be RemoteSettingSirenScheduleActivity; any other host
        // throws ClassCastException here.
        mAlarmScheduleActivity = (RemoteSettingSirenScheduleActivity) context;
        mAlarmScheduleActivity.setFragmentBackListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mAlarmScheduleActivity.setFragmentBackListener(null);
        mAlarmScheduleActivity = null;
    }

    @Override
    public boolean onInterceptBack() {
        // Returns whether the schedule changed, and the save dialog is shown in the same call when
        // it did.
        return checkDataChangedGoBack(); // 弹出保存对话框
    }

    @Override
    public void registerUIChangeLiveDataCallBack() {
        super.registerUIChangeLiveDataCallBack();
        // Every observer is tied to the view lifecycle, so each stops with the view and is
        // registered again when the view is recreated.
        mViewModel.getAppearQueryException().observe(getViewLifecycleOwner(), this::handleQueryException);
        mViewModel.getNoChannelSupportScheduleSetting().observe(getViewLifecycleOwner(), this::handleNoChannelSupport);

        mViewModel.getShowScheduleTypeSwitch().observe(getViewLifecycleOwner(), this::updateSwitchVisibility);
        mViewModel.getCurrentChannelSupportCopy().observe(getViewLifecycleOwner(), this::updateCopyVisibility);
        mViewModel.getSpinnerChannelList().observe(getViewLifecycleOwner(), this::updateSpinnerChannels);
        mViewModel.getScheduleTypeList().observe(getViewLifecycleOwner(), this::updateScheduleTypeTabs);

        mViewModel.getAlarmScheduleData().observe(getViewLifecycleOwner(), this::updateScheduleData);
    }

    // 查询失败，弹窗提示
    private void handleQueryException(Boolean queryException) {
        if (queryException) {
            showQueryExceptionTipsDialog();
        }
    }

    private void handleNoChannelSupport(Boolean noChannelSupport) {
        // When no channel supports siren schedules there is nothing to edit, so a toast is shown
        // and the host activity closes.
        if (noChannelSupport) {
            ToastUtils.showShort(R.string.IDS_NODEVICE_SUPPORT);
            requireActivity().finish();
        }
    }

    private void updateSwitchVisibility(Boolean showSwitch) {
        mDataBinding.rsTypeSwitchCell.setVisibility(showSwitch ? View.VISIBLE : View.GONE);
        // The switch title and state depend on the row being visible, so they are refreshed right
        // after the visibility changes.
        refreshSwitchStatus();
    }

    private void updateCopyVisibility(Boolean showCopy) {
        mDataBinding.tvCopy.setVisibility(showCopy ? View.VISIBLE : View.GONE);
    }

    private void updateSpinnerChannels(List<String> channels) {
        // Each channel name becomes one spinner item, and the highlight goes back to the first
        // item whatever was picked before.
        List<ChannelSpinnerItem> spinnerChannels = new ArrayList<>();
        for (int i = 0; i < channels.size(); i++) {
            spinnerChannels.add(new ChannelSpinnerItem(channels.get(i)));
        }
        mSpinnerAdapter.setNewData(spinnerChannels);
        mSpinnerAdapter.setCurSelect(0);
        mSpinnerAdapter.notifyDataSetChanged();
    }

    private void updateScheduleTypeTabs(List<String> scheduleTypeList) {
        // A null list leaves the existing tabs untouched.
        if (scheduleTypeList == null) {
            return;
        }
        // Tabs are removed and added first, then decorated in a second pass, so the tab count
        // matches the list size. mTabViewModelList is cleared in between so its order follows the
        // tabs.
        mDataBinding.schedulesTab.removeAllTabs();
        for (int i = 0; i < scheduleTypeList.size(); i++) {
            mDataBinding.schedulesTab.addTab(mDataBinding.schedulesTab.newTab());
        }
        mTabViewModelList.clear();
        for (int i = 0; i < mDataBinding.schedulesTab.getTabCount(); i++) {
            TabLayout.Tab tabAt = mDataBinding.schedulesTab.getTabAt(i);
            if (tabAt != null) {
                String scheduleTypeStr = scheduleTypeList.get(i);
                RemoteSettingSchedulesTabViewBinding tabView = DataBindingUtil.inflate(LayoutInflater.from(requireContext()),
                        R.layout.remote_setting_schedules_tab_view, null, false);
                // Tabs get the plain normal colour when a channel came in the arguments, and the
                // colour of their schedule type otherwise.
                int tabBackGroundColor = R.color.timebar_time_color_normal;
                if (TextUtils.isEmpty(mSelectChannel)) {
                    tabBackGroundColor = ScheduleTypeUtils.getScheduleTypeColor(scheduleTypeStr);
                }
                // The tab at mCurTabIndex is created selected, so the chosen index survives a
                // rebuild. For example, with index 1 and three types, only the second tab starts
                // selected.
                ScheduleTabViewModel scheduleTabViewModel = new ScheduleTabViewModel(scheduleTypeStr, true, tabBackGroundColor, i == mCurTabIndex);
                mTabViewModelList.add(scheduleTabViewModel);
                tabView.setViewModel(scheduleTabViewModel);
                // Lets the inflated tab binding observe the tab view model's LiveData through this
                // fragment's lifecycle.
                tabView.setLifecycleOwner(this);
                tabAt.setCustomView(tabView.getRoot());
            }
        }
    }

    private void updateScheduleData(AiScheduleData alarmScheduleData) {
        // The grid takes its span colour and its cell data from the same AiScheduleData, and the
        // list is turned into an array by the inverse of the conversion in updateSirenSchedule.
        mDataBinding.scheduleView.setSpanColor(alarmScheduleData.getScheduleTypeColor());
        mDataBinding.scheduleView.setUpSpanData(ScheduleTypeUtils.listToArray(alarmScheduleData.getScheduleData()));
    }

    private void querySchedule(View view) {
        // The toolbar refresh passes true, while the retry in showQueryExceptionTipsDialog passes
        // false; the view model decides what the flag changes.
        mViewModel.querySirenScheduleData(true);
    }

    private void saveSchedule(View view) {
        // The toolbar save passes false, and the save from the unsaved-changes dialog passes true.
        mViewModel.saveSirenScheduleData(false);
    }

    private boolean checkDataChangedGoBack() {
        // 判断通道数据是否发生变化，发生变化提示用户是否保存
        boolean dataChanged = mViewModel.checkAlarmScheduleDataChanged();
        if (dataChanged) {
            showTipsDialog();
        }
        return dataChanged;
    }

    private void onBackClick(View view) {
        // Sends the toolbar back button through the activity's back handling, as the system back
        // key does, instead of finishing directly.
        requireActivity().onBackPressed();
    }

    private void onSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        // The switch applies only to the schedule type of the currently selected tab.
        mViewModel.updateSwitch(mCurTabIndex, isChecked);
    }

    private void setUpAlarmSchedule() {
        // Columns come from the week names, and rows come from the AM half-hour labels followed by
        // the PM ones, so the rows run from morning to evening.
        String[] weeks = getResources().getStringArray(R.array.Week);
        mDataBinding.scheduleView.clearColumnTitle();
        for (String week : weeks) {
            mDataBinding.scheduleView.addColumnTitle(week);
        }
        mDataBinding.scheduleView.clearRowTitle();
        String[] aMHalfHours = getResources().getStringArray(R.array.AMHalfHour_interval);
        for (String aMHalfHour : aMHalfHours) {
            ScrollSchedulesView.ExcelTitle excelTitle = mDataBinding.scheduleView.newTitle().setTitle(aMHalfHour);
            mDataBinding.scheduleView.addRowTitle(excelTitle);
        }
        String[] PMHalfHours = getResources().getStringArray(R.array.PMHalfHour_interval);
        for (String PMHalfHour : PMHalfHours) {
            ScrollSchedulesView.ExcelTitle excelTitle = mDataBinding.scheduleView.newTitle().setTitle(PMHalfHour);
            mDataBinding.scheduleView.addRowTitle(excelTitle);
        }

        mDataBinding.scheduleView.setSpanSize(new ScrollSchedulesView.SpanSize() {
            @Override
            public float getSpanHeight(ScrollSchedulesView scheduleView, int columnCount) {
                // Span height shrinks as span rows are added: the height is divided by 1 plus 0.3
                // per row. For example, a height of 900 with 10 span rows gives 900 / 4 = 225.
                return scheduleView.getExcelHeight() / (1.0f + (float) scheduleView.getSpanRowCount() * 0.3f);
            }

            @Override
            public float getSpanWidth(ScrollSchedulesView scheduleView, int columnCount) {
                // Width is split evenly across the columns; for example, a width of 700 over 7
                // columns gives spans of 100.
                return scheduleView.getExcelWidth() / columnCount;
            }
        });
        mDataBinding.scheduleView.commit();
        // Each edit on the grid hands back the full int[][], which updateSirenSchedule converts
        // into a list for the view model.
        mDataBinding.scheduleView.setOnScheduleChangeListener(scheduleData -> {
            // 排程表图像发生变化
            updateSirenSchedule(scheduleData);
        });
    }

    private void updateSirenSchedule(int[][] scheduleData) {
        // 数据更新
        mViewModel.updateSirenScheduleData(ScheduleTypeUtils.arrayToList(scheduleData));
    }

    private void setUpChannelSpinner() {
        // Starts with the default border; the events listener switches to the selected border
        // while the dropdown is open.
        mDataBinding.sDeviceScheduleChooseChannel.setBackgroundResource(R.drawable.spinner_border_bg_default);
        mSpinnerAdapter = new ChannelSpinnerAdapter(R.layout.remote_setting_spinner_channel, R.layout.remote_setting_spinner_channel_list);
        mDataBinding.sDeviceScheduleChooseChannel.setAdapter(mSpinnerAdapter);

        mDataBinding.sDeviceScheduleChooseChannel.setSpinnerEventsListener(new RSSpinner.OnSpinnerEventsListener() {
            @Override
            public void onSpinnerOpened(Spinner spinner) {
                mDataBinding.sDeviceScheduleChooseChannel.setBackgroundResource(R.drawable.spinner_border_bg_selected);
                // Redraws the items so they pick up the current selection and border state.
                mSpinnerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSpinnerClosed(Spinner spinner) {
                mDataBinding.sDeviceScheduleChooseChannel.setBackgroundResource(R.drawable.spinner_border_bg_default);
                mSpinnerAdapter.notifyDataSetChanged();
            }
        });

        mDataBinding.sDeviceScheduleChooseChannel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The adapter highlight and the view model's channel both move to the picked
                // position, which keeps the spinner and the loaded schedule in step.
                mSpinnerAdapter.setCurSelect(position);
                mSpinnerAdapter.notifyDataSetChanged();
                mViewModel.selectChannel(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void setUpSirenScheduleParamsCopyListener() {
        mDataBinding.tvCopy.setOnClickListener(this::startParameterCopy);
    }

    private void setUpTabLayoutListener() {
        mDataBinding.schedulesTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Selecting the tab that is already current does nothing.
                if (position == mCurTabIndex) {
                    return;
                }
                // 1. 更新 tab 选中的 UI 状态
                mTabViewModelList.get(mCurTabIndex).getIsTabSelected().setValue(false);
                // The old tab gets the white background and the new one the normal colour,
                // replacing any type colour set when the tabs were built.
                mTabViewModelList.get(mCurTabIndex).getTabBackGroundColor().setValue(R.color.color_white_bg);

                mTabViewModelList.get(position).getIsTabSelected().setValue(true);
                mTabViewModelList.get(position).getTabBackGroundColor().setValue(R.color.timebar_time_color_normal);

                // 2. 更新排程表数据
                mViewModel.selectSubType(mTabViewModelList.get(position).getSubType());

                // mCurTabIndex is updated before refreshSwitchStatus, which reads the switch state
                // at the new index.
                mCurTabIndex = position;

                refreshSwitchStatus();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    private void setUpToolBarListener() {
        mDataBinding.siderTopRef.setOnClickListener(this::onBackClick);
        mDataBinding.siderTopRefresh.setOnClickListener(this::querySchedule);
        mDataBinding.siderTopSave.setOnClickListener(this::saveSchedule);
    }

    private void setUpTypeSwitchListener() {
        mDataBinding.switchScheduleType.setOnCheckedChangeListener(this::onSwitchChanged);
    }

    private void showQueryExceptionTipsDialog() {
        // Exit closes the screen, and refresh asks the view model to query again.
        SettingDialogs.showQueryExceptionTipsDialog(requireActivity(), new SettingDialogs.ExitRefreshCallback() {
            @Override
            public void onExit() {
                requireActivity().finish();
            }

            @Override
            public void onRefresh() {
                mViewModel.querySirenScheduleData(false);
            }
        });
    }

    private void showTipsDialog() {
        SettingDialogs.showSaveTipsDialog(requireActivity(), new SettingDialogs.SaveCallback() {
            @Override
            public void onSave() {
                // Saving closes the screen once saved, as leaving without saving does.
                mViewModel.saveSirenScheduleData(true);
            }

            @Override
            public void onUnSave() {
                // Leaving without saving discards the edits by closing the activity.
                requireActivity().finish();
            }
        });
    }

    private void startParameterCopy(View view) {
        Intent intent = new Intent(getActivity(), ParameterCopyActivity.class);
        // 1. 当前通道
        intent.putExtra("CurrentChannel", mViewModel.getCurrentChannel());
        // 2. 支持复制的通道
        intent.putExtra("Channels", (ArrayList<String>) mViewModel.getSupportCopyChannels());
        // The channel list is passed as an ArrayList because onActivityResult reads it back with
        // getStringArrayListExtra.
        startActivityForResult(intent, REQUEST_CODE_COPY);
    }

    private void refreshSwitchStatus() {
        // Only a visible switch row is updated; updateSwitchVisibility refreshes a hidden row when
        // it is shown again.
        if (mDataBinding.rsTypeSwitchCell.getVisibility() == View.VISIBLE) {
            String subType = mTabViewModelList.get(mCurTabIndex).getSubType();
            // The title is the sub-type label, two spaces, one fixed string, one space and a
            // second fixed string.
            String title = ScheduleTypeUtils.getScheduleSubTypeStr(subType) + "  "
                    + getString(R.string.HELP_LIVE_THIRD_FIVE) + " "
                    + getString(R.string.SERVERLIST_CARD_DEVICE_SET_NETWORK_SWITCH);

            mDataBinding.tvTypeSwitchTitle.setText(title);
            // The switch state comes from the view model's channel schedule list at the tab's
            // index, so that list must follow tab order. A null open value leaves the switch as it
            // was.
            Boolean open = mViewModel.getChannelScheduleBeanList().get(mCurTabIndex).getOpen();
            if (open != null) {
                mDataBinding.switchScheduleType.setChecked(open);
            }
        }
    }

}
