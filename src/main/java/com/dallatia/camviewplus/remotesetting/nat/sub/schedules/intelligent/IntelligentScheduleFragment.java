/*
 * Edits a device's intelligent schedule through a channel spinner, one tab per schedule type and a
 * weekday-by-half-hour grid, with back, refresh, save and copy buttons. The view model owns the
 * data. This fragment observes its LiveData to refill the spinner, rebuild the tabs, redraw the
 * grid, toggle the copy button and react to query errors or missing channel support. It forwards
 * edits, channel and tab choices, saves and refreshes back to the view model. Grid edits leave the
 * view as int[][] and are turned into a list for the view model, and the reverse on the way in.
 * Back presses arrive from the host activity through FragmentBackListener, so leaving with unsaved
 * changes first shows a save prompt.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.schedules.intelligent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.customwidget.schedulesview.RSSpinner;
import com.dallatia.camviewplus.customwidget.schedulesview.ScrollSchedulesView;
import com.dallatia.camviewplus.databinding.FragmentIntelligentScheduleBinding;
import com.dallatia.camviewplus.databinding.RemoteSettingSchedulesTabViewBinding;
import com.dallatia.camviewplus.remotesetting.dialog.SettingDialogs;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.BaseRemoteSettingFragment;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.ChannelSpinnerAdapter;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.ChannelSpinnerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.component.copy.ParameterCopyActivity;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.AiScheduleData;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.FragmentBackListener;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.ScheduleTabViewModel;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.ScheduleTypeUtils;

import java.util.ArrayList;
import java.util.List;

public class IntelligentScheduleFragment extends BaseRemoteSettingFragment<FragmentIntelligentScheduleBinding, IntelligentScheduleViewModel> implements FragmentBackListener {

    /**
     * Request code matched in onActivityResult to pick up the copy screen's result.
     */
    private static final int REQUEST_CODE_COPY = 1;
    private static final String TAG = "IntelligentScheduleFragment";
    private IntelligentScheduleActivity mIntelligentScheduleActivity;
    private ChannelSpinnerAdapter mSpinnerAdapter;
    /**
     * Tab view models in the same order as the tabs, rebuilt whenever the type list changes and
     * indexed by tab position in the tab listener.
     */
    private final List<ScheduleTabViewModel> mTabViewModelList = new ArrayList<>();
    /**
     * Position of the highlighted tab; it survives tab rebuilds, so the new tab at this index
     * starts marked as selected.
     */
    private int mCurTabIndex = 0;

    private void onQueryException(Boolean isQueryException) {
        if (isQueryException) {
            showQueryExceptionTipsDialog();
        }
    }

    /**
     * Shared by the back button and the activity's back press: unsaved changes bring up the save
     * prompt, otherwise the activity closes at once.
     */
    private void checkDataChangedGoBack() {
        if (mViewModel.checkIntelligentScheduleDataChanged()) {
            showSaveTipsDialog();
        } else {
            requireActivity().finish();
        }
    }

    /**
     * When no channel supports the setting, a short toast is shown and the screen closes.
     */
    private void onNoChannelSupport(Boolean noChannelSupport) {
        if (noChannelSupport) {
            ToastUtils.showShort(R.string.IDS_NODEVICE_SUPPORT);
            requireActivity().finish();
        }
    }

    private void updateCopyButtonVisibility(Boolean curChannelSupportCopy) {
        mDataBinding.copyButton.setVisibility(curChannelSupportCopy ? View.VISIBLE : View.GONE);
    }

    /**
     * Replaces the spinner entries with one item per channel name and resets the highlighted
     * entry, so each new list starts at index 0.
     */
    private void updateChannelList(List<String> spinnerChannelList) {
        List<ChannelSpinnerItem> items = new ArrayList<>();
        for (int i = 0; i < spinnerChannelList.size(); i++) {
            items.add(new ChannelSpinnerItem(spinnerChannelList.get(i)));
        }
        mSpinnerAdapter.setNewData(items);
        mSpinnerAdapter.setCurSelect(0);
        mSpinnerAdapter.notifyDataSetChanged();
    }

    /**
     * A null list leaves the current tabs untouched. Otherwise every tab is removed and one blank
     * tab added per type. Each tab then gets a custom view bound to a new ScheduleTabViewModel
     * carrying the type, its color and whether its index equals mCurTabIndex.
     */
    private void updateScheduleTypeTabs(List<String> scheduleTypeList) {
        if (scheduleTypeList != null) {
            mDataBinding.tabLayout.removeAllTabs();
            for (int i = 0; i < scheduleTypeList.size(); i++) {
                mDataBinding.tabLayout.addTab(mDataBinding.tabLayout.newTab());
            }
            // create mTabViewModelList
            mTabViewModelList.clear();
            for (int i = 0; i < mDataBinding.tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = mDataBinding.tabLayout.getTabAt(i);
                if (tab != null) {
                    String type = scheduleTypeList.get(i);
                    RemoteSettingSchedulesTabViewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(requireContext()), R.layout.remote_setting_schedules_tab_view, null, false);
                    ScheduleTabViewModel viewModel = new ScheduleTabViewModel(type, ScheduleTypeUtils.getScheduleTypeColor(type), i == mCurTabIndex);
                    mTabViewModelList.add(viewModel);
                    binding.setViewModel(viewModel);
                    binding.setLifecycleOwner(this);
                    tab.setCustomView(binding.getRoot());
                }
            }
        }
    }

    /**
     * Colors the grid for the current type and converts the stored list into the array form the
     * view draws.
     */
    private void updateScheduleData(AiScheduleData intelligentScheduleData) {
        mDataBinding.scheduleView.setSpanColor(intelligentScheduleData.getScheduleTypeColor());
        mDataBinding.scheduleView.setUpSpanData(ScheduleTypeUtils.listToArray(intelligentScheduleData.getScheduleData()));
    }

    /**
     * Called by the grid view on each edit; the array is converted back to a list before the view
     * model stores it.
     */
    private void onScheduleChanged(int[][] data) {
        mViewModel.updateIntelligentScheduleData(ScheduleTypeUtils.arrayToList(data));
    }

    private void openCopyParams(View v) {
        Intent intent = new Intent(getActivity(), ParameterCopyActivity.class);
        intent.putExtra("CurrentChannel", mViewModel.getCurrentChannel());
        // The cast needs getSupportCopyChannels to return an ArrayList, which putExtra then stores
        // as a Serializable; any other List type throws ClassCastException here.
        intent.putExtra("Channels", (ArrayList<String>) mViewModel.getSupportCopyChannels());
        startActivityForResult(intent, REQUEST_CODE_COPY);
    }

    /**
     * The border switches to the selected drawable while the dropdown is open and back when it
     * closes; the adapter is refreshed each time so its rows redraw.
     */
    private void setUpChannelSpinner() {
        mDataBinding.channelSpinner.setBackgroundResource(R.drawable.spinner_border_bg_default);
        mSpinnerAdapter = new ChannelSpinnerAdapter(R.layout.remote_setting_spinner_channel, R.layout.remote_setting_spinner_channel_list);
        mDataBinding.channelSpinner.setAdapter(mSpinnerAdapter);
        mDataBinding.channelSpinner.setSpinnerEventsListener(new RSSpinner.OnSpinnerEventsListener() {
            @Override
            public void onSpinnerOpened(Spinner spinner) {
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
                // Updates the adapter's highlighted row, then passes the chosen position to the
                // view model.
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
     * Builds the grid with one column per weekday name, then rows from the AM half-hour labels
     * followed by the PM ones, each in array order.
     */
    private void setUpIntelligentSchedule() {
        String[] Week = getResources().getStringArray(R.array.Week);
        mDataBinding.scheduleView.clearColumnTitle();
        for (String s : Week) {
            mDataBinding.scheduleView.addColumnTitle(s);
        }
        mDataBinding.scheduleView.clearRowTitle();
        String[] AMHalf_interval = getResources().getStringArray(R.array.AMHalfHour_interval);
        for (int i = 0; i < AMHalf_interval.length; i++) {
            String item = AMHalf_interval[i];
            ScrollSchedulesView.ExcelTitle title = mDataBinding.scheduleView.newTitle().setTitle(item);
            mDataBinding.scheduleView.addRowTitle(title);
        }
        String[] PMHalf_interval = getResources().getStringArray(R.array.PMHalfHour_interval);
        for (String item : PMHalf_interval) {
            ScrollSchedulesView.ExcelTitle title = mDataBinding.scheduleView.newTitle().setTitle(item);
            mDataBinding.scheduleView.addRowTitle(title);
        }
        mDataBinding.scheduleView.setSpanSize(new ScrollSchedulesView.SpanSize() {
            @Override
            public float getSpanWidth(ScrollSchedulesView parent, int columnCount) {
                // Columns share the width equally: a 700 px grid with 7 columns gives 100 px each.
                return parent.getExcelWidth() / columnCount;
            }

            // 控制格子的高度
            @Override
            public float getSpanHeight(ScrollSchedulesView parent, int rowCount) {
                // If getSpanRowCount() returned 10, the divisor is 10 × 0.3 + 1 = 4, so an 800 px
                // grid gives 200 px per span.
                return parent.getExcelHeight() / (parent.getSpanRowCount() * 0.3f + 1);
            }
        });
        mDataBinding.scheduleView.commit();
        mDataBinding.scheduleView.setOnScheduleChangeListener(
                // view lambda listener (data)->onScheduleChanged(data)
                this::onScheduleChanged
        );
    }

    private void setUpIntelligentScheduleParamsCopyListener() {
        mDataBinding.copyButton.setOnClickListener(v -> openCopyParams(v));
    }

    /**
     * Moves the highlight from the old tab to the new one and tells the view model the new
     * sub-type. Re-selecting the current tab is ignored. mCurTabIndex is updated last because the
     * deselect steps still need the old index: going from tab 0 to tab 2 sets tab 0 unselected on
     * white, then tab 2 selected with the timebar color.
     */
    private void setUpTabLayoutListener() {
        mDataBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if (position == mCurTabIndex) {
                    return;
                }
                mTabViewModelList.get(mCurTabIndex).getIsTabSelected().setValue(false);
                mTabViewModelList.get(mCurTabIndex).getTabBackGroundColor().setValue(R.color.color_white_bg);
                mTabViewModelList.get(position).getIsTabSelected().setValue(true);
                mTabViewModelList.get(position).getTabBackGroundColor().setValue(R.color.timebar_time_color_normal);
                mViewModel.selectSubType(mTabViewModelList.get(position).getSubType());
                mCurTabIndex = position;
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
        // view lambda listener (view)->onBackClick(view)
        mDataBinding.backButton.setOnClickListener(this::onBackClick);
        // view lambda listener (view)->onQueryClick(view)
        mDataBinding.refreshButton.setOnClickListener(this::onQueryClick);
        // view lambda listener (view)->onSaveClick(view)
        mDataBinding.saveButton.setOnClickListener(this::onSaveClick);
    }

    /**
     * Exit closes the screen. Refresh repeats the query with false, whereas the refresh button
     * passes true.
     */
    private void showQueryExceptionTipsDialog() {
        SettingDialogs.showQueryExceptionTipsDialog(requireActivity(), new SettingDialogs.ExitRefreshCallback() {
            @Override
            public void onExit() {
                requireActivity().finish();
            }

            @Override
            public void onRefresh() {
                mViewModel.queryIntelligentScheduleRangeData(false);
            }
        });
    }

    /**
     * Saving passes true to saveIntelligentScheduleData, whereas the save button passes false;
     * discarding closes the activity without saving.
     */
    private void showSaveTipsDialog() {
        SettingDialogs.showSaveTipsDialog(requireActivity(), new SettingDialogs.SaveCallback() {

            @Override
            public void onSave() {
                mViewModel.saveIntelligentScheduleData(true);
            }

            @Override
            public void onUnSave() {
                requireActivity().finish();
            }
        });
    }

    private void onBackClick(View view) {
        checkDataChangedGoBack();
    }

    private void onQueryClick(View view) {
        mViewModel.queryIntelligentScheduleRangeData(true);
    }

    private void onSaveClick(View view) {
        mViewModel.saveIntelligentScheduleData(false);
    }

    @Override
    public void bindViewModel() {
        mDataBinding.setViewModel(mViewModel);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_intelligent_schedule;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public IntelligentScheduleViewModel getViewModel() {
        return getFragmentViewModel(IntelligentScheduleViewModel.class);
    }

    @Override
    public void initListener() {
        setUpToolBarListener();
        setUpChannelSpinner();
        setUpTabLayoutListener();
        setUpIntelligentSchedule();
        setUpIntelligentScheduleParamsCopyListener();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data goes ahead. The channels come back under the same keys that
        // openCopyParams sent, and either value is null if the result omits it.
        if (requestCode == REQUEST_CODE_COPY && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<String> channels = data.getStringArrayListExtra("Channels");
            String curChannel = data.getStringExtra("CurrentChannel");
            mViewModel.copyChannelScheduleParams(curChannel, channels);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast means only IntelligentScheduleActivity can host this fragment. Registering as
        // its back listener routes the activity's back presses to onBackForward.
        mIntelligentScheduleActivity = (IntelligentScheduleActivity) context;
        mIntelligentScheduleActivity.setFragmentBackListener(this);
    }

    @Override
    public void onBackForward() {
        checkDataChangedGoBack();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregistering before dropping the reference stops the activity from calling back into a
        // detached fragment.
        mIntelligentScheduleActivity.setFragmentBackListener(null);
        mIntelligentScheduleActivity = null;
    }

    @Override
    public void registerUIChangeLiveDataCallBack() {
        super.registerUIChangeLiveDataCallBack();
        mViewModel.getAppearQueryException().observe(getViewLifecycleOwner(), aBoolean -> onQueryException(aBoolean));
        mViewModel.getNoChannelSupportScheduleSetting().observe(getViewLifecycleOwner(), aBoolean -> onNoChannelSupport(aBoolean));
        mViewModel.getCurrentChannelSupportCopy().observe(getViewLifecycleOwner(), aBoolean -> updateCopyButtonVisibility(aBoolean));
        mViewModel.getSpinnerChannelList().observe(getViewLifecycleOwner(), strings -> updateChannelList(strings));
        mViewModel.getScheduleTypeList().observe(getViewLifecycleOwner(), strings -> updateScheduleTypeTabs(strings));
        mViewModel.getIntelligentScheduleData().observe(getViewLifecycleOwner(), aiScheduleData -> updateScheduleData(aiScheduleData));
    }
}
