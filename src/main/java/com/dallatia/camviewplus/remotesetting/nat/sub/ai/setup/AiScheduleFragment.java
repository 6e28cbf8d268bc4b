/*
 * Hosts an editor for per-channel AI schedules: a week-by-half-hour grid, a tab for each schedule
 * type, a channel spinner and an on/off switch. Bundle arguments supply the request interface
 * names to the view model, whose LiveData then drive the spinner, the tabs and the grid. User
 * edits (grid cells, switch, tab and channel choice) go back to the view model through its update
 * and select methods. The hosting activity asks this fragment before handling back, and unsaved
 * changes bring up a save prompt. Copying parameters runs through a separate activity whose result
 * is handed to the view model.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.setup;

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
import com.dallatia.camviewplus.customwidget.schedulesview.ScrollMutexTypeSchedulesView;
import com.dallatia.camviewplus.databinding.FragmentAiScheduleBinding;
import com.dallatia.camviewplus.databinding.RemoteSettingAiSchedulesTabViewBinding;
import com.dallatia.camviewplus.remotesetting.dialog.SettingDialogs;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.BaseRemoteSettingFragment;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.ChannelSpinnerAdapter;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.ChannelSpinnerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.component.copy.ParameterCopyActivity;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.FragmentBackListener;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.MutexScheduleData;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.ScheduleTabViewModel;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.ScheduleTypeUtils;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.AiScheduleData;
import com.dallatia.network.dallatia.bean.remotesetting.ai.setup.AiScheduleResponseBean;

import java.util.ArrayList;
import java.util.List;

public class AiScheduleFragment extends BaseRemoteSettingFragment<FragmentAiScheduleBinding, AiScheduleViewModel> implements FragmentBackListener {
    private static final String TAG = "AiScheduleFragment";

    /**
     * Set in onAttach and cleared in onDetach; the cast in onAttach throws ClassCastException if
     * the host is any other activity type.
     */
    private AiScheduleActivity mAiScheduleActivity;
    private String mTitle;
    /**
     * These three interface names come from the arguments and are passed unchanged to the view
     * model in bindViewModel; they stay null when no arguments were given.
     */
    private String mRangeRequestInterface;
    private String mGetRequestInterface;
    private String mSetRequestInterface;
    private long deviceKey;
    private ChannelSpinnerAdapter mSpinnerAdapter;
    /**
     * Holds one entry per tab, in the same order as the TabLayout tabs, so a tab position indexes
     * straight into this list; rebuilt whenever the schedule type list changes.
     */
    private final List<ScheduleTabViewModel> mTabViewModelList = new ArrayList<>();
    /**
     * Matches the copy activity's result to this fragment in onActivityResult.
     */
    private static final int REQUEST_CODE_COPY = 1;
    /**
     * Kept across tab rebuilds so the rebuilt tabs mark the same position as selected; the tab
     * listener reads it as the previous index before overwriting it.
     */
    private int mCurTabIndex = 0;

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_ai_schedule;
    }

    @Override
    public AiScheduleViewModel getViewModel() {
        return getFragmentViewModel(AiScheduleViewModel.class);
    }

    @Override
    public void bindViewModel() {
        mDataBinding.setViewModel(mViewModel);
        if (getArguments() != null) {
            mTitle = getArguments().getString("AIRemoteSettingTitle");
            mRangeRequestInterface = getArguments().getString("AIRemoteSettingRangeApi");
            mGetRequestInterface = getArguments().getString("AIRemoteSettingGetApi");
            mSetRequestInterface = getArguments().getString("AIRemoteSettingSetApi");
            deviceKey = getArguments().getLong("DevicePrimaryKey", -1);
        }
        mViewModel.setAiSetUp(mRangeRequestInterface, mGetRequestInterface, mSetRequestInterface);

        // The thermal flag is only touched when a title exists, and is set true only if the title
        // equals the localized measurement string.
        if (!TextUtils.isEmpty(mTitle)) {
            mViewModel.setThermal(mTitle.equals(getString(R.string.IDS_MEASUREMENT)));
        }
    }

    @Override
    public void initListener() {
        setUpToolBarListener();
        setUpChannelSpinner();
        setUpTabLayoutListener();
        setUpAiSchedule();
        setUpAiScheduleParamsCopyListener();
        setUpTypeSwitchListener();
    }

    @Override
    public void registerUIChangeLiveDataCallBack() {
        super.registerUIChangeLiveDataCallBack();
        // Each observer is tied to the view lifecycle, so updates stop when the view is destroyed
        // even if the fragment lives on.
        mViewModel.getAppearQueryException().observe(getViewLifecycleOwner(), this::onQueryExceptionChanged);
        mViewModel.getNoChannelSupportScheduleSetting().observe(getViewLifecycleOwner(), this::onNoChannelSupportChanged);
        mViewModel.getShowScheduleTypeSwitch().observe(getViewLifecycleOwner(), this:: setScheduleTypeSwitchVisible);
        mViewModel.getCurrentChannelSupportCopy().observe(getViewLifecycleOwner(), this:: setCopyButtonVisible);
        mViewModel.getSpinnerChannelList().observe(getViewLifecycleOwner(), this:: updateChannelSpinner);
        mViewModel.getScheduleTypeList().observe(getViewLifecycleOwner(), this:: updateScheduleTabs);
        mViewModel.getAiScheduleData().observe(getViewLifecycleOwner(), this:: updateScheduleData);
        mViewModel.getAiMutexTypeScheduleData().observe(getViewLifecycleOwner(), this:: updateMutexScheduleData);
    }

    private void saveSchedule(View view) {
        // The toolbar save passes false, while the save prompt passes true, so the view model can
        // tell the two paths apart.
        mViewModel.saveAiScheduleData(false);
    }

    private void onBackClick(View view) {
        requireActivity().onBackPressed();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mAiScheduleActivity = (AiScheduleActivity) context;
        this.mAiScheduleActivity.setFragmentBackListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters so the activity no longer routes back presses into a detached fragment, then
        // drops the reference.
        this.mAiScheduleActivity.setFragmentBackListener(null);
        this.mAiScheduleActivity = null;
    }

    @Override
    public boolean onInterceptBack() {
        // Returns true only when unsaved changes exist, in which case the save prompt has already
        // been shown; false lets the activity handle back as usual.
        return checkDataChangedGoBack();
    }

    private void onScheduleSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        mViewModel.updateSwitch(isChecked);
    }

    private boolean checkDataChangedGoBack() {//如果发生改变
        boolean isChanged = mViewModel.checkAiScheduleDataChanged();
        if(isChanged){
            showSaveTipsDialog();
        }
        return isChanged;
    }

    private void onQueryExceptionChanged(Boolean data) {
        if (data) {
            showQueryExceptionTipsDialog();
        }
    }

    private void onNoChannelSupportChanged(Boolean data) {
        if (data) {
            // Shows a short toast, then closes the host activity because no channel can be edited.
            ToastUtils.showShort(R.string.IDS_NODEVICE_SUPPORT);
            requireActivity().finish();
        }
    }

    /**
     * For every tab, sets its mutex flag to whether its subtype appears in the mutex list of the
     * category at curTabIndex. Example: category mutex list [A, C] with tabs A, B, C gives true,
     * false, true. If that list is null, no flag changes and earlier values remain.
     */
    private void handleTabViewModel(int curTabIndex) {
        //设定互斥选中项
        for (int i = 0; i < mTabViewModelList.size(); i++) {
            if (mViewModel.getCurrentChannelData().getCategory().get(curTabIndex).getMutexType() != null) {
                if (mViewModel.getCurrentChannelData().getCategory().get(curTabIndex).getMutexType().contains(mTabViewModelList.get(i).getSubType())) {
                    mTabViewModelList.get(i).getIsMutexType().setValue(true);
                } else {
                    mTabViewModelList.get(i).getIsMutexType().setValue(false);
                }
            }
        }
    }

    private void setScheduleTypeSwitchVisible(Boolean isShow) {
        mDataBinding.scheduleSwitchLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // Runs after the visibility change because refreshSwitchStatus only acts while the switch
        // layout is visible.
        refreshSwitchStatus();
    }

    private void setCopyButtonVisible(Boolean isVisible) {
        mDataBinding.copyButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 更新通道下拉框数据
     */
    private void updateChannelSpinner(List<String> channelName) {
        // Each channel name becomes one spinner item; the adapter's highlighted row is reset to
        // the first entry. This needs mSpinnerAdapter, which is created in setUpChannelSpinner.
        List<ChannelSpinnerItem> spinnerList = new ArrayList<>();
        for (int i = 0; i < channelName.size(); i++) {
            spinnerList.add(new ChannelSpinnerItem(channelName.get(i)));
        }
        mSpinnerAdapter.setNewData(spinnerList);
        mSpinnerAdapter.setCurSelect(0);
        mSpinnerAdapter.notifyDataSetChanged();
    }

    private void updateScheduleTabs(List<String> scheduleTypes) {
        // A null list leaves the existing tabs untouched.
        if (scheduleTypes != null) {
            mDataBinding.tabLayout.removeAllTabs();

            for (int i = 0; i < scheduleTypes.size(); i++) {
                mDataBinding.tabLayout.addTab(mDataBinding.tabLayout.newTab());
            }

            mTabViewModelList.clear();
            // Tab i gets scheduleTypes.get(i), which lines up because exactly one tab was added
            // per type above.
            for (int i = 0; i < mDataBinding.tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = mDataBinding.tabLayout.getTabAt(i);

                if (tab == null) {
                    continue;
                }

                String scheduleType = scheduleTypes.get(i);

                RemoteSettingAiSchedulesTabViewBinding tabBinding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.remote_setting_ai_schedules_tab_view, null, false);
                // The tab colour comes from its type, and only the tab at mCurTabIndex starts
                // marked as selected.
                ScheduleTabViewModel tabViewModel = new ScheduleTabViewModel(scheduleType, ScheduleTypeUtils.getScheduleTypeColor(scheduleType), i == mCurTabIndex);
                mTabViewModelList.add(tabViewModel);
                tabBinding.setViewModel(tabViewModel);
                // Gives the tab binding a lifecycle owner so changes to the tab view model's
                // LiveData redraw the custom tab view.
                tabBinding.setLifecycleOwner(this);
                tab.setCustomView(tabBinding.getRoot());
            }

            // Mutex flags are computed for the stored current tab, so the rebuilt tabs show the
            // same exclusions as before.
            handleTabViewModel(mCurTabIndex);
        }
    }

    private void updateScheduleData(AiScheduleData scheduleData) {
        // The colour is set before the span data, so the cells are drawn in the current type's
        // colour.
        mDataBinding.scheduleView.setSpanColor(scheduleData.getScheduleTypeColor());
        mDataBinding.scheduleView.setUpSpanData(ScheduleTypeUtils.listToArray(scheduleData.getScheduleData()));
    }

    private void updateMutexScheduleData(MutexScheduleData mutexData) {
        // Mutex cells are passed separately from the current type's own spans, so the view can
        // draw both kinds at once.
        mDataBinding.scheduleView.setUpMutexSpanData(ScheduleTypeUtils.listToArray(mutexData.getScheduleData()));
    }

    private void refreshSwitchStatus() {
        if (mDataBinding.scheduleSwitchLayout.getVisibility() == View.VISIBLE) {
            // A null value leaves the switch as it is. Calling setChecked with a new state fires
            // onScheduleSwitchChanged, which passes the same value back to the view model.
            Boolean isSwitchOn = mViewModel.getCurrentChannelData().getAISchedule();
            if (isSwitchOn != null) {
                mDataBinding.scheduleSwitch.setChecked(isSwitchOn);
            }
        }
    }

    private void setUpAiSchedule() {
        // Columns come from the week names; rows are the AM half-hour titles followed by the PM
        // ones, so row order runs through the day.
        String[] columnTitles = getResources().getStringArray(R.array.Week);
        mDataBinding.scheduleView.clearColumnTitle();
        for (String columnTitle : columnTitles) {
            mDataBinding.scheduleView.addColumnTitle(columnTitle);
        }
        mDataBinding.scheduleView.clearRowTitle();
        String[] amRowTitles = getResources().getStringArray(R.array.AMHalfHour_interval);
        for (String amRowTitle : amRowTitles) {
            ScrollMutexTypeSchedulesView.ExcelTitle title = mDataBinding.scheduleView.newTitle().setTitle(amRowTitle);
            mDataBinding.scheduleView.addRowTitle(title);
        }

        String[] pmRowTitle = getResources().getStringArray(R.array.PMHalfHour_interval);
        for (String rowTitle : pmRowTitle) {
            ScrollMutexTypeSchedulesView.ExcelTitle title = mDataBinding.scheduleView.newTitle().setTitle(rowTitle);
            mDataBinding.scheduleView.addRowTitle(title);
        }

        mDataBinding.scheduleView.setSpanSize(new ScrollMutexTypeSchedulesView.SpanSize() {
            @Override
            public float getSpanWidth(ScrollMutexTypeSchedulesView parent, int columnCount) {
                // Each column gets an equal share of the grid width, for example 700 / 7 = 100 per
                // day.
                return parent.getExcelWidth() / columnCount;
            }

            @Override
            public float getSpanHeight(ScrollMutexTypeSchedulesView parent, int row) {
                // The height does not depend on the row index, so all rows are equal. Example:
                // grid height 1528 and 48 span rows give 1528 / (1 + 48 × 0.3) = 1528 / 15.4 ≈
                // 99.2.
                return parent.getExcelHeight() / (1 + parent.getSpanRowCount() * 0.3f);
            }
        });
        // Commit comes after titles and span size are set; the listener then forwards each grid
        // edit to the view model.
        mDataBinding.scheduleView.commit();
        mDataBinding.scheduleView.setOnScheduleChangeListener(this::onScheduleGridChanged);
    }

    private void setUpAiScheduleParamsCopyListener() {
        mDataBinding.copyButton.setOnClickListener(this::openParameterCopy);
    }

    private void setUpChannelSpinner() {
        mDataBinding.channelSpinner.setBackgroundResource(R.drawable.spinner_border_bg_default);
        // The adapter is created here, and updateChannelSpinner dereferences it, so this setup
        // must run before channel names arrive.
        mSpinnerAdapter = new ChannelSpinnerAdapter(R.layout.remote_setting_spinner_channel, R.layout.remote_setting_spinner_channel_list);
        mDataBinding.channelSpinner.setAdapter(mSpinnerAdapter);
        mDataBinding.channelSpinner.setSpinnerEventsListener(new RSSpinner.OnSpinnerEventsListener() {
            @Override
            public void onSpinnerOpened(Spinner spinner) {
                // Switches the border drawable while the dropdown is open, then asks the adapter
                // to redraw its rows.
                mDataBinding.channelSpinner.setBackgroundResource(R.drawable.spinner_border_bg_selected);
                mSpinnerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSpinnerClosed(Spinner spinner) {
                mDataBinding.channelSpinner.setBackgroundResource(R.drawable.spinner_border_bg_default);
                mSpinnerAdapter.notifyDataSetChanged();
            }
        });
        mDataBinding.channelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Moves the adapter's highlight first, then tells the view model which channel
                // position to load.
                mSpinnerAdapter.setCurSelect(position);
                mSpinnerAdapter.notifyDataSetChanged();
                mViewModel.selectChannel(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * 监听TabLayout选择框
     */
    private void setUpTabLayoutListener() {
        mDataBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                final int curSelectIndex = tab.getPosition();
                // Selecting the already current tab does nothing.
                if (curSelectIndex != mCurTabIndex) {
                    // Order matters: the old tab is cleared using mCurTabIndex before it is
                    // overwritten. Mutex flags are recomputed for the new tab, and the new tab's
                    // own flag is then forced false so it never shows as excluded by itself.
                    mTabViewModelList.get(mCurTabIndex).getIsTabSelected().setValue(false);
                    mTabViewModelList.get(curSelectIndex).getIsTabSelected().setValue(true);
                    handleTabViewModel(curSelectIndex);
                    mTabViewModelList.get(curSelectIndex).getIsMutexType().setValue(false);
                    // The view model switches to the new tab's subtype before the stored index is
                    // updated.
                    mViewModel.selectSubType(mTabViewModelList.get(curSelectIndex).getSubType());
                    mCurTabIndex = curSelectIndex;
                }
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
        mDataBinding.backButton.setOnClickListener(this::onBackClick);
        mDataBinding.refreshButton.setOnClickListener(this::onRefreshClick);
        mDataBinding.saveButton.setOnClickListener(this::saveSchedule);
    }

    private void setUpTypeSwitchListener() {
        mDataBinding.scheduleSwitch.setOnCheckedChangeListener(this::onScheduleSwitchChanged);
    }

    private void showQueryExceptionTipsDialog() {
        SettingDialogs.showQueryExceptionTipsDialog(requireActivity(), new SettingDialogs.ExitRefreshCallback() {
            @Override
            public void onExit() {
                // Leaving from the query error prompt closes the whole host activity.
                requireActivity().finish();
            }

            @Override
            public void onRefresh() {
                // The retry from the error prompt passes false, unlike the toolbar refresh, which
                // passes true.
                mViewModel.queryAiScheduleRangeData(false);
            }
        });
    }

    private void showSaveTipsDialog() {
        SettingDialogs.showSaveTipsDialog(requireActivity(), new SettingDialogs.SaveCallback() {
            @Override
            public void onSave() {
                mViewModel.saveAiScheduleData(true);
            }

            @Override
            public void onUnSave() {
                // Declining to save closes the activity and discards the edits.
                requireActivity().finish();
            }
        });
    }

    private void onScheduleGridChanged(int[][] newData) {
        // The grid hands back a two-dimensional int array, which is converted to a list before the
        // view model stores it.
        mViewModel.updateAiScheduleData(ScheduleTypeUtils.arrayToList(newData));
    }

    private void openParameterCopy(View view) {
        Intent intent = new Intent(getActivity(), ParameterCopyActivity.class);
        // The extras use the same keys, "CurrentChannel" and "Channels", that onActivityResult
        // reads back from the result.
        intent.putExtra("CurrentChannel", mViewModel.getCurrentChannel());
        intent.putExtra("Channels", (ArrayList<String>) mViewModel.getSupportCopyChannels());
        startActivityForResult(intent, REQUEST_CODE_COPY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the copy request code that carries data is acted on; cancelled or
        // empty results are ignored.
        if (requestCode == REQUEST_CODE_COPY && resultCode == Activity.RESULT_OK && data != null) {
            final ArrayList<String> targetChannels = data.getStringArrayListExtra("Channels");
            final String sourceChannel = data.getStringExtra("CurrentChannel");
            // The view model receives the source channel and the chosen target channels to copy
            // the schedule parameters.
            mViewModel.copyChannelScheduleParams(sourceChannel, targetChannels);
        }
    }

    private void onRefreshClick(View view) {
        // Reloads range data from the toolbar with the flag set to true.
        mViewModel.queryAiScheduleRangeData(true);
    }
}
