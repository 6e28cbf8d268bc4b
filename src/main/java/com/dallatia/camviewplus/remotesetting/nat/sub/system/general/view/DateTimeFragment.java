/*
 * Shows a device's date and time settings as a list of items and forwards each edit to
 * DateTimeViewModel, which also reloads and saves them. initListener builds the adapter, observes
 * the item list and the query-error flag, and wires the toolbar. Every delivered list re-binds the
 * adapter and subscribes to each item's LiveData, so changes reach setNewData. Tapping a time row
 * opens a DatePickerPopupWindow seeded from the matching view-model Calendar. EventBus
 * DateTimeEvent messages of type 0 pass a DateTimeBean to processTimeBean, and back handling
 * offers to save when data has changed.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.system.general.view;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.customwidget.popupwindow.DatePickerPopupWindow;
import com.dallatia.camviewplus.databinding.FragmentDateTimeBinding;
import com.dallatia.camviewplus.remotesetting.dialog.SettingDialogs;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.BaseRemoteSettingFragment;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.adapter.RemoteSettingMultiAdapter;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.EditItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SpinnerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SwitchItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.ThreeSpinnerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.TimeTextItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.FragmentBackListener;
import com.dallatia.camviewplus.remotesetting.nat.sub.system.general.DateTimeActivity;
import com.dallatia.camviewplus.remotesetting.nat.sub.system.general.bean.DateTimeBean;
import com.dallatia.camviewplus.remotesetting.nat.sub.system.general.event.DateTimeEvent;
import com.dallatia.camviewplus.remotesetting.nat.sub.system.general.viewmodel.DateTimeViewModel;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DateTimeFragment extends BaseRemoteSettingFragment<FragmentDateTimeBinding, DateTimeViewModel> implements BaseQuickAdapter.OnItemChildClickListener , FragmentBackListener {
    private static final String TAG = "DateTimeFragment";

    /**
     * DateTimeActivity uses these as Intent extra keys and this fragment uses them as argument
     * keys, so both sides must share these constants.
     */
    public static final String KEY_SHOW_DATE_AND_TIME_VIEW = "Date and Time";
    public static final String KEY_ONLY_SHOW_DST_VIEW = "Dst";

    private RemoteSettingMultiAdapter mDateTimeAdapter;
    /**
     * Held between onAttach and onDetach so the back listener can be cleared on the same activity
     * it was set on.
     */
    private DateTimeActivity mDateTimeActivity;

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void bindViewModel() {
        mDataBinding.setViewModel(mViewModel);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        if (getArguments()!= null){
            boolean showDateAndTimeView = getArguments().getBoolean(KEY_SHOW_DATE_AND_TIME_VIEW);
            boolean showDstView = getArguments().getBoolean(KEY_ONLY_SHOW_DST_VIEW);
            mViewModel.isShowDateTimeView().setValue(showDateAndTimeView);
            mViewModel.isOnlyShowDstView().setValue(showDstView);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_date_time;
    }

    @Override
    public DateTimeViewModel getViewModel() {
        return getFragmentViewModel(DateTimeViewModel.class);
    }

    @Override
    public void initListener() {
        initView();
        bindData();
        setUpToolBarListener();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        DateTimeActivity activity = (DateTimeActivity) context;
        mDateTimeActivity = activity;
        mDateTimeActivity.setFragmentBackListener(this);
    }

    @Override
    public void onBackForward() {
        checkDataChangedGoBack();
    }

    @Override
    public void onDestroy() {
        // Unregistering here, rather than when the view is destroyed, keeps the subscription alive
        // across view recreation; the guard in registerEvent stops a second registration when
        // initView runs again.
        super.onDestroy();
        unRegisterEvent();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After this, the activity ignores back presses until another listener is set.
        mDateTimeActivity.setFragmentBackListener(null);
        mDateTimeActivity = null;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, which is the list last passed to
        // setNewData.
        MultiItemEntity item = mDateTimeAdapter.getData().get(position);
        PopupWindow timePicker = null;
        int id = view.getId();
        // Two clickable children are handled: content_tv on three-spinner rows and tv_text on
        // time-text rows. Any other child, item type or label returns before a picker is created,
        // so timePicker is non-null once past these branches.
        if (id == R.id.content_tv) {
            // spinner
            if (item instanceof ThreeSpinnerItem) {
                ThreeSpinnerItem spinnerItem = (ThreeSpinnerItem) item;
                // A disabled row opens no picker.
                if (spinnerItem.getDisable().getValue()){
                    return;
                }
                if (spinnerItem.getLabelId() == R.id.remote_setting_start_time_text_three_spinner_item){
                    // Calendar.MONTH is zero-based, so a start time in March passes 2. The seventh
                    // argument is fixed at 0 and the last is 3; the end-time branch differs only
                    // in its Calendar and a last argument of 4.
                    timePicker = new DatePickerPopupWindow(getActivity(),mViewModel.startTimeCalendar.get(Calendar.YEAR),
                            mViewModel.startTimeCalendar.get(Calendar.MONTH),
                            mViewModel.startTimeCalendar.get(Calendar.DAY_OF_MONTH),
                            mViewModel.startTimeCalendar.get(Calendar.HOUR_OF_DAY),
                            mViewModel.startTimeCalendar.get(Calendar.MINUTE),
                            mViewModel.startTimeCalendar.get(Calendar.SECOND),
                            0,
                            mViewModel.hourMode,
                            3);
                }else if(spinnerItem.getLabelId() == R.id.remote_setting_end_time_text_three_spinner_item){
                    timePicker = new DatePickerPopupWindow(getActivity(),mViewModel.endTimeCalendar.get(Calendar.YEAR),
                            mViewModel.endTimeCalendar.get(Calendar.MONTH),
                            mViewModel.endTimeCalendar.get(Calendar.DAY_OF_MONTH),
                            mViewModel.endTimeCalendar.get(Calendar.HOUR_OF_DAY),
                            mViewModel.endTimeCalendar.get(Calendar.MINUTE),
                            mViewModel.endTimeCalendar.get(Calendar.SECOND),
                            0,
                            mViewModel.hourMode,
                            4);
                }else {
                    return;
                }
            }else {
                return;
            }
        } else if (id == R.id.tv_text) {
            // text
            if (item instanceof TimeTextItem) {
                TimeTextItem timeTextItem = (TimeTextItem) item;
                // Rows are told apart by comparing their label with localized strings, so the
                // label must exactly equal the resource text in the current locale.
                if (timeTextItem.getLabelText().equals(StringUtils.getString(R.string.IDS_SYSTEM_TIME))) {
                    // system time
                    // set the hour mode once: 12 when amPmLabel is not empty, else 24
                    if (mViewModel.hourMode == 0){
                        mViewModel.hourMode = !"".equals(mViewModel.amPmLabel.get()) ? 12 : 24;
                    }
                    // Only the system-time picker passes dateFormatType and sets hourMode; the
                    // start and end pickers reuse whatever hourMode the view model currently
                    // holds.
                    timePicker = new DatePickerPopupWindow(getActivity(),
                            mViewModel.systemTimeCalendar.get(Calendar.YEAR),
                            mViewModel.systemTimeCalendar.get(Calendar.MONTH),
                            mViewModel.systemTimeCalendar.get(Calendar.DAY_OF_MONTH),
                            mViewModel.systemTimeCalendar.get(Calendar.HOUR_OF_DAY),
                            mViewModel.systemTimeCalendar.get(Calendar.MINUTE),
                            mViewModel.systemTimeCalendar.get(Calendar.SECOND),
                            mViewModel.dateFormatType,
                            mViewModel.hourMode, 0);
                } else if (timeTextItem.getLabelText().equals(StringUtils.getString(R.string.IDS_START_TIME))) {
                    // start time
                    if (timeTextItem.getDisable().getValue()){
                        return;
                    }
                    // The start and end time-text rows pass last arguments 1 and 2, distinct from
                    // 3 and 4 on the three-spinner rows and 0 for system time.
                    timePicker = new DatePickerPopupWindow(getActivity(),
                            mViewModel.startTimeCalendar.get(Calendar.YEAR),
                            mViewModel.startTimeCalendar.get(Calendar.MONTH),
                            mViewModel.startTimeCalendar.get(Calendar.DAY_OF_MONTH),
                            mViewModel.startTimeCalendar.get(Calendar.HOUR_OF_DAY),
                            mViewModel.startTimeCalendar.get(Calendar.MINUTE),
                            mViewModel.startTimeCalendar.get(Calendar.SECOND),
                            0,
                            mViewModel.hourMode, 1);
                } else if (timeTextItem.getLabelText().equals(StringUtils.getString(R.string.IDS_END_TIME))) {
                    // end time

                    if (timeTextItem.getDisable().getValue()){
                        return;
                    }
                    timePicker = new DatePickerPopupWindow(getActivity(),
                            mViewModel.endTimeCalendar.get(Calendar.YEAR),
                            mViewModel.endTimeCalendar.get(Calendar.MONTH),
                            mViewModel.endTimeCalendar.get(Calendar.DAY_OF_MONTH),
                            mViewModel.endTimeCalendar.get(Calendar.HOUR_OF_DAY),
                            mViewModel.endTimeCalendar.get(Calendar.MINUTE),
                            mViewModel.endTimeCalendar.get(Calendar.SECOND),
                            0,
                            mViewModel.hourMode, 2);
                } else {
                    return;
                }
            }else {
                return;
            }
        } else {
            return;
        }

        // The shadow is shown before the popup appears and hidden again by the dismiss listener
        // that popOutShadow installs.
        popOutShadow(timePicker);
        timePicker.showAtLocation(view,Gravity.BOTTOM,0,0);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Makes viewShadow visible and sets a dismiss listener that hides it; this replaces any
     * dismiss listener the popup already had.
     */
    public void popOutShadow(PopupWindow popupWindow) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.7f;
        mDataBinding.viewShadow.setVisibility(View.VISIBLE);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mDataBinding.viewShadow.setVisibility(View.GONE);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receiveMsgForEventBus(DateTimeEvent event) {
        if (event.getEventType() == 0) {
            DateTimeBean dstDateTimeBean = (DateTimeBean) event.getData();
            mViewModel.processTimeBean(dstDateTimeBean);
        }
    }
    public void registerEvent() {
        // register event
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unRegisterEvent(){
        // The check makes repeated calls harmless; onDestroy calls this once per fragment
        // instance.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * back
     */

    private void onBackClick(View view) {
        checkDataChangedGoBack();
    }

    /**
     * refresh
     */

    private void onRefreshClick(View view) {
        // Reloads with true, while the refresh in the query-error dialog reloads with false.
        mViewModel.loadData(true);
    }

    /**
     * save
     */

    private void onSaveClick(View view) {
        // Saves while staying on the screen; only the dialog paths and a clean back press finish
        // the activity.
        mViewModel.saveDateTimeInfo();
    }

    /**
     * bind data
     */
    private void bindData() {
        // Both observers are tied to the view lifecycle, so they are removed when the view is
        // destroyed.
        mViewModel.getAppearQueryException().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                handleQueryException(aBoolean);
            }
        });
        mViewModel.getDateTimeItemList().observe(getViewLifecycleOwner(), new Observer<List>() {
            @Override
            public void onChanged(List list) {
                observeItemList(list);
            }
        });
    }

    /**
     * init view
     */
    private void initView() {
        // init view
        mDateTimeAdapter = new RemoteSettingMultiAdapter(mViewModel.getDateTimeItemList().getValue(), getViewLifecycleOwner());
        // The adapter starts with whatever list the view model holds now; later lists arrive
        // through observeItemList.
        mDateTimeAdapter.setOnItemChildClickListener(this);
        mDataBinding.dateTimeRecyclerView.setAdapter(mDateTimeAdapter);
        // register event
        registerEvent();
    }

    private void setUpToolBarListener(){
        mDataBinding.toolbarBack.setOnClickListener(v -> onBackClick(v));
        mDataBinding.toolbarRefresh.setOnClickListener(v -> onRefreshClick(v));
        mDataBinding.toolbarSave.setOnClickListener(v -> onSaveClick(v));
    }

    private void observeItemList(List list) {
        // Calling setNewData while RecyclerView is computing a layout makes it throw
        // IllegalStateException, so the update is posted to run after the current pass.
        if (mDataBinding.dateTimeRecyclerView.isComputingLayout()){
            mDataBinding.dateTimeRecyclerView.post(() -> updateAdapterData(list));
        }else {
            mDateTimeAdapter.setNewData(list);
        }
        // observer list
        for (MultiItemEntity item : (List<MultiItemEntity>) list) {
            if (item instanceof SpinnerItem) {
                SpinnerItem spinnerItem = (SpinnerItem) item;
                // The time-format spinner reports its selected position; every other spinner
                // reports the selected item's text.
                if (spinnerItem.getId() == DateTimeViewModel.ItemIds.TIME_FORMAT) {
                    spinnerItem.getCheckedPosition().observe(getViewLifecycleOwner(), integer -> onCheckedPositionChanged(spinnerItem,integer));
                } else {
                    spinnerItem.getCheckedItem().observe(getViewLifecycleOwner(), name -> onCheckedItemChanged(spinnerItem,name));
                }
            } else if (item instanceof SwitchItem) {
                SwitchItem switchItem = (SwitchItem) item;
                switchItem.getLabelValue().observe(getViewLifecycleOwner(), b -> onSwitchChanged(switchItem,b));
            } else if (item instanceof ThreeSpinnerItem) {
                ThreeSpinnerItem spinnerItem = (ThreeSpinnerItem) item;
                spinnerItem.getCheckedFirstItem().observe(getViewLifecycleOwner(),first -> onFirstItemChanged(spinnerItem,first));
                spinnerItem.getCheckedSecondItem().observe(getViewLifecycleOwner(),second -> onSecondItemChanged(spinnerItem,second));
                spinnerItem.getCheckedThirdItem().observe(getViewLifecycleOwner(),third -> onThirdItemChanged(spinnerItem,third));
            } else if (item instanceof EditItem) {
                EditItem editItem = (EditItem) item;
                editItem.getLabelValue().observe(getViewLifecycleOwner(), value -> onLabelValueChanged(editItem,value));
            }
        }
    }

    private void updateAdapterData(List list) {
        mDateTimeAdapter.setNewData(list);
    }

    /**
     * Shared by the toolbar and hardware back paths: unsaved changes bring up the save dialog,
     * otherwise the activity closes at once.
     */
    private void checkDataChangedGoBack() {
        if (mViewModel.checkDataChanged()) {
            showTipsDialog();
        } else {
            requireActivity().finish();
        }
    }

    private void handleQueryException(Boolean aBoolean) {
        // Only true opens the dialog; false is ignored.
        if (aBoolean) {
            showQueryExceptionTipsDialog();
        }
    }

    private void onCheckedPositionChanged(SpinnerItem item,Integer position){
        // The last argument 0 marks a single-value item; three-spinner rows pass 1, 2 or 3 for the
        // part that changed.
        mViewModel.setNewData(item.getId(),position,0);
    }

    private void onCheckedItemChanged(SpinnerItem item,String name){
        mViewModel.setNewData(item.getId(),name,0);
    }

    private void onSwitchChanged(SwitchItem item,Boolean b){
        mViewModel.setNewData(item.getId(),b,0);
    }

    private void onFirstItemChanged(ThreeSpinnerItem item,String year){
        // Part 1 of the three-spinner row; the second and third parts pass 2 and 3.
        mViewModel.setNewData(item.getId(),year,1);

    }
    private void onSecondItemChanged(ThreeSpinnerItem item,String month){
        mViewModel.setNewData(item.getId(),month,2);
    }
    private void onThirdItemChanged(ThreeSpinnerItem item,String day){
        mViewModel.setNewData(item.getId(),day,3);
    }

    private void onLabelValueChanged(EditItem item,String ntpServer){
        mViewModel.setNewData(item.getId(),ntpServer,0);
    }

    private void showQueryExceptionTipsDialog() {
        // Exit closes the activity; refresh reloads with false and stays on the screen.
        SettingDialogs.showQueryExceptionTipsDialog(requireActivity(), new SettingDialogs.ExitRefreshCallback() {
            @Override
            public void onExit() {
                requireActivity().finish();
            }

            @Override
            public void onRefresh() {
                mViewModel.loadData(false);
            }
        });
    }

    private void showTipsDialog() {
        // Choosing save calls saveDateTimeInfo and does not finish here; choosing not to save
        // closes the activity and drops the edits.
        SettingDialogs.showSaveTipsDialog(requireActivity(), new SettingDialogs.SaveCallback() {
            @Override
            public void onSave() {
                mViewModel.saveDateTimeInfo();
            }

            @Override
            public void onUnSave() {
                requireActivity().finish();
            }
        });
    }
}
