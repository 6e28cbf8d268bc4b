/*
 * A screen that edits a weekly schedule grid, either the alarm schedule or, when a FragmentKey
 * argument is given, one channel's light or siren schedule. bindViewModel reads the arguments and
 * passes the chosen channel to the view model. initListener wires the toolbar, channel spinner,
 * tabs, grid, copy button and switch. The observers registered in registerUIChangeLiveDataCallBack
 * then rebuild the spinner, tabs and grid from view-model data. User edits go back through
 * selectChannel, selectSubType, updateSwitch and updateAlarmScheduleData. The tab list,
 * mCurTabIndex and the view model's schedule bean list share one index, and back presses reach
 * onInterceptBack through the host activity.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.schedules.alarm;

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
import com.dallatia.camviewplus.databinding.RemoteSettingFragmentAlarmScheduleBinding;
import com.dallatia.camviewplus.databinding.RemoteSettingSchedulesTabViewBinding;
import com.dallatia.camviewplus.remotesetting.dialog.SettingDialogs;
import com.dallatia.camviewplus.remotesetting.model.ScheduleChannel;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.BaseRemoteSettingFragment;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.ChannelSpinnerAdapter;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.ChannelSpinnerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.component.copy.ParameterCopyActivity;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.AiScheduleData;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.FragmentBackListener;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.ScheduleTabViewModel;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.ScheduleTypeUtils;
import com.dallatia.network.dallatia.bean.remotesetting.channel.deterrence.DeterrenceScheduleBean;

import java.util.ArrayList;
import java.util.List;

public class RemoteSettingAlarmScheduleFragment
        extends BaseRemoteSettingFragment<RemoteSettingFragmentAlarmScheduleBinding, RemoteSettingAlarmScheduleViewModel>
        implements FragmentBackListener {

    /**
     * Returned by getLogTag as this screen's log tag.
     */
    private final static String TAG = "RemoteSettingAlarmScheduleFragment";
    /**
     * Sent with the copy activity request; onActivityResult acts only on results that carry this
     * code.
     */
    private final static int REQUEST_CODE_COPY = 0x01;

    /**
     * Set in onAttach and cleared in onDetach; the host activity holds this fragment as its back
     * listener for that span.
     */
    private RemoteSettingAlarmScheduleActivity mAlarmScheduleActivity;

    /**
     * The "select_channel" argument, with an empty default; it stays null when the fragment has no
     * arguments.
     */
    private String mSelectChannel;

    // data
    private ChannelSpinnerAdapter mSpinnerAdapter;
    /**
     * One view model per tab, in tab order, so list index, tab position and mCurTabIndex all line
     * up; rebuilt in onScheduleTypeListChanged.
     */
    private final List<ScheduleTabViewModel> mTabViewModelList = new ArrayList<>();
    /**
     * Position of the highlighted tab. It keeps its value when the tab list is rebuilt, so the new
     * tab at that position starts selected.
     */
    private int mCurTabIndex = 0;
    /**
     * The "FragmentKey" argument. Empty means the alarm path, and any non-empty value means the
     * light path in query, save, refresh and tab colouring.
     */
    private String mFragmentTag = "";

    @Override
    public int getLayoutResId() {
        return R.layout.remote_setting_fragment_alarm_schedule;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public RemoteSettingAlarmScheduleViewModel getViewModel() {
        return getFragmentViewModel(RemoteSettingAlarmScheduleViewModel.class);
    }

    @Override
    public void bindViewModel() {
        // With no arguments, mFragmentTag stays "" (alarm path) and no channel is preselected.
        if (getArguments() != null) {
            mFragmentTag = getArguments().getString("FragmentKey", "");
            mSelectChannel = getArguments().getString("select_channel", "");
            if (!TextUtils.isEmpty(mFragmentTag)) {
                String title = "";
                // A non-empty key outside these three cases leaves the title empty but still takes
                // the light path everywhere else.
                switch (mFragmentTag) {
                    case "EnforcerLight":
                        title = getString(R.string.IDS_SCHEDULE_WARNING_LIGHT);
                        break;
                    case "FloodLight":
                        title = getString(R.string.IDS_SCHEDULE_LIGHT);
                        break;
                    case "Siren":
                        title = getString(R.string.IDS_SCHEDULE_SIREN);
                        break;
                }
                mDataBinding.tvAlarmTitle.setText(title);

                // One channel is shown: the channel card goes. Copy starts hidden and the
                // copy-support observer can show it again.
                mDataBinding.siderBarCards.setVisibility(View.GONE);
                // 报警时间表-参数复制 隐藏
                mDataBinding.tvCopy.setVisibility(View.GONE);

                // The view model receives a preselected channel only on the light path; the alarm
                // path gets its channel from the spinner.
                ScheduleChannel selectedChannel = new ScheduleChannel(mFragmentTag, mSelectChannel);
                mViewModel.setSelectedChannel(selectedChannel);
            }
        }

        // The binding gets the view model on both paths, after the argument handling.
        mDataBinding.setViewModel(mViewModel);
    }

    @Override
    public void initListener() {
        // setUpChannelSpinner creates mSpinnerAdapter, which onSpinnerChannelListChanged later
        // fills, so the spinner must be set up before a channel list arrives.
        setUpToolBarListener();
        setUpChannelSpinner();
        setUpTabLayoutListener();
        setUpAlarmSchedule();
        setUpAlarmScheduleParamsCopyListener();
        // 自定义开关事件
        setUpTypeSwitchListener();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are ignored, and a result without data copies
        // nothing.
        if (requestCode == REQUEST_CODE_COPY && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            // Same extra keys that openParameterCopy sends; "Channels" comes back holding the
            // target channels chosen in the copy screen.
            ArrayList<String> selectedChannels = data.getStringArrayListExtra("Channels");
            String currentChannel = data.getStringExtra("CurrentChannel");
            mViewModel.copyChannelScheduleParams(currentChannel, selectedChannels);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast fails with ClassCastException if the fragment is attached to any other activity
        // type.
        mAlarmScheduleActivity = (RemoteSettingAlarmScheduleActivity) context;
        mAlarmScheduleActivity.setFragmentBackListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener first stops the activity from calling back into a detached
        // fragment.
        mAlarmScheduleActivity.setFragmentBackListener(null);
        mAlarmScheduleActivity = null;
    }

    /**
     * Returns the changed flag from checkDataChangedGoBack, so the save prompt appears exactly
     * when true is returned.
     */
    @Override
    public boolean onInterceptBack() {
        // 判断数据是否被更改
        return checkDataChangedGoBack();
    }

    @Override
    public void onBackForward() {
        // Keeps the interface's default behaviour and adds nothing.
        FragmentBackListener.super.onBackForward();
    }

    @Override
    public void registerUIChangeLiveDataCallBack() {
        super.registerUIChangeLiveDataCallBack();
        // Each observer is bound to the view lifecycle, so callbacks stop when the view is
        // destroyed and the fragment object can outlive it.
        mViewModel.getAppearQueryException().observe(getViewLifecycleOwner(), this::onQueryExceptionAppear);
        mViewModel.getNoChannelSupportScheduleSetting().observe(getViewLifecycleOwner(), this::onNoChannelSupportSchedule);
        mViewModel.getShowScheduleTypeSwitch().observe(getViewLifecycleOwner(), this::onScheduleTypeSwitchShown);
        mViewModel.getCurrentChannelSupportCopy().observe(getViewLifecycleOwner(), this::onCopySupportChanged);
        mViewModel.getSpinnerChannelList().observe(getViewLifecycleOwner(), this::onSpinnerChannelListChanged);
        mViewModel.getScheduleTypeList().observe(getViewLifecycleOwner(), this::onScheduleTypeListChanged);
        mViewModel.getAlarmScheduleData().observe(getViewLifecycleOwner(), this::onAlarmScheduleDataChanged);
    }

    //region ----------事件回调----
    private void onQueryClick(View view) {
        // An empty or absent FragmentKey means the alarm range schedule, as in initData. Any
        // value means the light or siren schedule of the chosen channel.
        if (TextUtils.isEmpty(mFragmentTag)) {
            // The toolbar passes true; the retry dialog passes false for the same query.
            mViewModel.queryAlarmScheduleRangeData(true);
        } else {
            mViewModel.queryFloodlightScheduleData(true);
        }
    }

    private void onSaveClick(View view) {
        if (TextUtils.isEmpty(mFragmentTag)) {
            // The toolbar save passes false, while the unsaved-changes dialog passes true on the
            // same branch.
            mViewModel.saveAlarmScheduleData(false);
        } else {
            mViewModel.saveFloodLightScheduleData(false);
        }
    }

    private void onBackClick(View view) {
        // Goes through the activity's back handling instead of finishing directly.
        requireActivity().onBackPressed();
    }

    private void onScheduleSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        // The switch state is stored against the tab that is highlighted now.
        mViewModel.updateSwitch(mCurTabIndex, isChecked);
    }

    private boolean checkDataChangedGoBack() {
        // The view model decides whether anything changed; only then does the save prompt open.
        boolean result = mViewModel.checkAlarmScheduleDataChanged();
        if (result) {
            showTipsDialog();
        }
        return result;
    }

    private void onQueryExceptionAppear(Boolean appear) {
        // Only true opens the dialog, and false does nothing.
        if (appear) {
            showQueryExceptionTipsDialog();
        }
    }

    private void onNoChannelSupportSchedule(Boolean noSupport) {
        if (noSupport) {
            // With no supported channel the screen shows a toast and closes itself.
            ToastUtils.showShort(R.string.IDS_NODEVICE_SUPPORT);
            requireActivity().finish();
        }
    }
    
    private void onScheduleTypeSwitchShown(Boolean show) {
        // 自定义开关显示与隐藏
        mDataBinding.rsTypeSwitchCell.setVisibility(show ? View.VISIBLE : View.GONE);
        // Runs after the visibility change because refreshSwitchStatus does nothing while the cell
        // is hidden.
        refreshSwitchStatus();
    }

    private void onCopySupportChanged(Boolean copy) {
        // 参数复制按钮显示与隐藏
        mDataBinding.tvCopy.setVisibility(copy ? View.VISIBLE : View.GONE);
    }
    
    private void onSpinnerChannelListChanged(List<String> list) {
        // Each channel string becomes one spinner item, and the highlight resets to the first
        // item; ["CH1","CH2"] gives two items with CH1 marked.
        List<ChannelSpinnerItem> itemList = new ArrayList<>();
        for (int i = 0; i < list.size(); ++i) {
            itemList.add(new ChannelSpinnerItem(list.get(i)));
        }

        mSpinnerAdapter.setNewData(itemList);
        mSpinnerAdapter.setCurSelect(0);
        mSpinnerAdapter.notifyDataSetChanged();
    }

    private void onScheduleTypeListChanged(List<String> scheduleTypeList) {
        if (scheduleTypeList != null) {
            // 初始化Tab栏目
            mDataBinding.schedulesTab.removeAllTabs();
            for (int i=0;i<scheduleTypeList.size();i++) {
                mDataBinding.schedulesTab.addTab(mDataBinding.schedulesTab.newTab());
            }

            mTabViewModelList.clear();
            for (int i = 0; i < mDataBinding.schedulesTab.getTabCount(); ++i) {
                TabLayout.Tab tabAt = mDataBinding.schedulesTab.getTabAt(i);
                if (tabAt == null) {
                    continue;
                }
                // Tab i takes type i, since tabs were just added in list order.
                String scheduleType = scheduleTypeList.get(i);
                RemoteSettingSchedulesTabViewBinding tabViewBinding =
                        DataBindingUtil.inflate(LayoutInflater.from(requireContext()),
                                R.layout.remote_setting_schedules_tab_view,
                                null,
                                false);
                // A per-type colour is used only on the alarm path, where no FragmentKey was
                // passed in. Light and siren schedules keep the neutral timebar colour.
                int tabColor = R.color.timebar_time_color_normal;
                if (TextUtils.isEmpty(mFragmentTag)) {
                    tabColor = ScheduleTypeUtils.getScheduleTypeColor(scheduleType);
                }
                // The tab at mCurTabIndex is created selected; the other tabs start unselected.
                ScheduleTabViewModel viewModel = new ScheduleTabViewModel(scheduleType, true, tabColor, i == mCurTabIndex);
                mTabViewModelList.add(viewModel);
                tabViewBinding.setViewModel(viewModel);
                // The lifecycle owner lets the tab's observable fields, such as selection and
                // background colour, update the custom view.
                tabViewBinding.setLifecycleOwner(this);
                tabAt.setCustomView(tabViewBinding.getRoot());
            }
        }
    }

    private void onAlarmScheduleDataChanged(AiScheduleData scheduleData) {
        // Colour is set before the spans; listToArray is the reverse of the arrayToList call in
        // onScheduleGridChanged.
        mDataBinding.scheduleView.setSpanColor(scheduleData.getScheduleTypeColor());
        mDataBinding.scheduleView.setUpSpanData(ScheduleTypeUtils.listToArray(scheduleData.getScheduleData()));
    }
    //endregion

    //region ----------逻辑处理-----------
    private void openParameterCopy(View v) {
        Intent copyIntent = new Intent(getActivity(), ParameterCopyActivity.class);
        // These extras use the same keys that onActivityResult reads back.
        copyIntent.putExtra("CurrentChannel", mViewModel.getCurrentChannel());
        // The cast only works if getSupportCopyChannels returns an ArrayList; another List type
        // throws ClassCastException.
        copyIntent.putExtra("Channels", (ArrayList<String>) mViewModel.getSupportCopyChannels());
        startActivityForResult(copyIntent, REQUEST_CODE_COPY);
    }

    private void refreshSwitchStatus() {
        // 自定义开关是否被显示
        if (mDataBinding.rsTypeSwitchCell.getVisibility() == View.VISIBLE) {
            // The tab list and the view model's bean list must both have an entry at mCurTabIndex.
            ScheduleTabViewModel scheduleTabVm = mTabViewModelList.get(mCurTabIndex);
            String subType = scheduleTabVm.getSubType();
            String scheduleType = ScheduleTypeUtils.getScheduleSubTypeStr(subType);
            // The title is the sub-type label, two spaces, then the switch label; EnforcerLight
            // uses the warning-light text, and every other key uses the light text.
            if ("EnforcerLight".equals(mFragmentTag)) {
                mDataBinding.tvTypeSwitchTitle.setText(scheduleType + "  " + getString(R.string.IDS_SCHEDULE_WARNING_LIGHT_SWITCH));
            } else {
                mDataBinding.tvTypeSwitchTitle.setText(scheduleType + "  " + getString(R.string.IDS_SCHEDULE_LIGHT_SWITCH));
            }
            List<DeterrenceScheduleBean.TimeScheduleBean.ScheduleBean> scheduleBeanList = mViewModel.getChannelScheduleBeanList();
            DeterrenceScheduleBean.TimeScheduleBean.ScheduleBean scheduleBean = scheduleBeanList.get(mCurTabIndex);
            Boolean open = scheduleBean.getOpen();
            // A null open value leaves the switch as it was. setChecked fires the listener from
            // setUpTypeSwitchListener when the state flips, which writes the same value back
            // through updateSwitch.
            if (open != null) {
                mDataBinding.switchScheduleType.setChecked(open);
            }
        }
    }
    //endregion

    //region -----------初始化数据---------

    private void setUpToolBarListener() {
        mDataBinding.siderTopRef.setOnClickListener(this::onBackClick);
        mDataBinding.siderTopRefresh.setOnClickListener(this::onQueryClick);
        mDataBinding.siderTopSave.setOnClickListener(this::onSaveClick);
    }

    private void setUpChannelSpinner() {
        // Default border; the events listener swaps it while the dropdown is open.
        mDataBinding.sDeviceScheduleChooseChannel.setBackgroundResource(R.drawable.spinner_border_bg_default);
        mSpinnerAdapter = new ChannelSpinnerAdapter(R.layout.remote_setting_spinner_channel, R.layout.remote_setting_spinner_channel_list);
        mDataBinding.sDeviceScheduleChooseChannel.setAdapter(mSpinnerAdapter);

        mDataBinding.sDeviceScheduleChooseChannel.setSpinnerEventsListener(new RSSpinner.OnSpinnerEventsListener() {

            @Override
            public void onSpinnerOpened(Spinner spin) {
                mDataBinding.sDeviceScheduleChooseChannel.setBackgroundResource(R.drawable.spinner_border_bg_selected);
                mSpinnerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSpinnerClosed(Spinner spin) {
                mDataBinding.sDeviceScheduleChooseChannel.setBackgroundResource(R.drawable.spinner_border_bg_default);
                mSpinnerAdapter.notifyDataSetChanged();
            }
        });

        mDataBinding.sDeviceScheduleChooseChannel.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mSpinnerAdapter.setCurSelect(position);
                mSpinnerAdapter.notifyDataSetChanged();
                // The view model switches channel by spinner position, so positions must match the
                // list from getSpinnerChannelList.
                mViewModel.selectChannel(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void setUpTabLayoutListener() {
        mDataBinding.schedulesTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                final int index = tab.getPosition();
                // Re-selecting the highlighted tab changes nothing.
                if (index == mCurTabIndex) {
                    // 选择了相同的tab不用更新界面
                    return;
                }

                // The old tab returns to the white background and the new one takes the timebar
                // colour, through the tab view models' observable values.
                mTabViewModelList.get(mCurTabIndex).getIsTabSelected().setValue(false);
                mTabViewModelList.get(mCurTabIndex).getTabBackGroundColor().setValue(R.color.color_white_bg);
                mTabViewModelList.get(index).getIsTabSelected().setValue(true);
                mTabViewModelList.get(index).getTabBackGroundColor().setValue(R.color.timebar_time_color_normal);

                // The view model learns the new sub-type before mCurTabIndex moves;
                // refreshSwitchStatus runs after the move, so it reads the new tab.
                mViewModel.selectSubType(mTabViewModelList.get(index).getSubType());

                mCurTabIndex = index;

                refreshSwitchStatus();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}

        });
    }
    
    private void setUpAlarmSchedule() {
        // 设置7天排期
        String[] weekList = getResources().getStringArray(R.array.Week);
        // One column title per entry of the Week array.
        mDataBinding.scheduleView.clearColumnTitle();
        for (String week: weekList) {
            mDataBinding.scheduleView.addColumnTitle(week);
        }

        // 设置24小时
        mDataBinding.scheduleView.clearRowTitle();
        String[] AMHalfHourInterval = getResources().getStringArray(R.array.AMHalfHour_interval);
        for (String hour : AMHalfHourInterval) {
            ScrollSchedulesView.ExcelTitle rowTitle = mDataBinding.scheduleView.newTitle().setTitle(hour);
            mDataBinding.scheduleView.addRowTitle(rowTitle);
        }

        String[] PMHalfHourInterval = getResources().getStringArray(R.array.PMHalfHour_interval);
        for (String hour : PMHalfHourInterval) {
            ScrollSchedulesView.ExcelTitle rowTitle = mDataBinding.scheduleView.newTitle().setTitle(hour);
            mDataBinding.scheduleView.addRowTitle(rowTitle);
        }

        mDataBinding.scheduleView.setSpanSize(new ScrollSchedulesView.SpanSize() {
            @Override
            public float getSpanHeight(ScrollSchedulesView scrollSchedulesView, int excelHeight) {
                // Height is the grid height over (spanRowCount × 0.3 + 1); a height of 1000 with
                // 10 span rows gives 1000 / 4 = 250.
                return scrollSchedulesView.getExcelHeight() / (scrollSchedulesView.getSpanRowCount() * 0.3f + 1);
            }

            @Override
            public float getSpanWidth(ScrollSchedulesView scrollSchedulesView, int excelWidth) {
                return scrollSchedulesView.getExcelWidth() / excelWidth;
            }
        });
        // Committed after titles and span sizing are set, so the grid is laid out with both.
        mDataBinding.scheduleView.commit();

        // Each grid edit is sent to the view model through onScheduleGridChanged.
        mDataBinding.scheduleView.setOnScheduleChangeListener(this::onScheduleGridChanged);
    }

    /**
     * 报警时间表参数复制按钮事件监听
     */
    private void setUpAlarmScheduleParamsCopyListener() {
        // Opens the copy screen; the button stays hidden unless onCopySupportChanged shows it.
        mDataBinding.tvCopy.setOnClickListener(this::openParameterCopy);
    }

    /**
     * 自定义开关按键
     */
    private void setUpTypeSwitchListener() {
        // Also fires for programmatic setChecked calls in refreshSwitchStatus.
        mDataBinding.switchScheduleType.setOnCheckedChangeListener((buttonView, isChecked) -> onScheduleSwitchChanged(buttonView, isChecked));
    }
    //endregion

    //region ------弹窗提示部分-----

    /**
     * 查询错误提示
     */
    private void showQueryExceptionTipsDialog() {
        SettingDialogs.showQueryExceptionTipsDialog(requireActivity(), new SettingDialogs.ExitRefreshCallback() {
            @Override
            public void onExit() {
                // Exit closes the whole screen, not only the dialog.
                requireActivity().finish();
            }

            @Override
            public void onRefresh() {
                // Refresh queries again, as the first load did, without the flag that the toolbar
                // query passes. Exit closes the screen.
                if (TextUtils.isEmpty(mFragmentTag)) {
                    mViewModel.queryAlarmScheduleRangeData(false);
                } else {
                    mViewModel.queryFloodlightScheduleData(false);
                }
            }
        });
    }

    private void showTipsDialog() {
        // Save goes through the same alarm or light branch as the toolbar save, and closes the
        // screen once saved. Declining closes the screen without saving.
        SettingDialogs.showSaveTipsDialog(requireActivity(), new SettingDialogs.SaveCallback() {

            @Override
            public void onSave() {
                // Same alarm or light split as onSaveClick, but with true.
                if (TextUtils.isEmpty(mFragmentTag)) {
                    mViewModel.saveAlarmScheduleData(true);
                } else {
                    mViewModel.saveFloodLightScheduleData(true);
                }
            }

            @Override
            public void onUnSave() {
                requireActivity().finish();
            }
        });
    }
    //endregion

    //region --------方法回调----------
    private void onScheduleGridChanged(int[][] scheduleArray) {
        // 时间表排期变化,更新数据
        mViewModel.updateAlarmScheduleData(ScheduleTypeUtils.arrayToList(scheduleArray));
    }

}
