/*
 * Shows the search form of the event flow: a list of items from the view model, start and end date
 * and time pickers, and search, reload and back buttons. onViewCreated seeds its own view model
 * from the activity's shared view model, builds the adapter over the view model's items, wires
 * observers and callbacks, then starts loading. Loaded data refills the adapter, loading state is
 * forwarded to the activity's view model, and a search result asks that view model to move to the
 * event list. Picker results are written straight into the view model's Calendar objects and into
 * the tapped item's label.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.event;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.blankj.utilcode.util.DebouncingUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.BaseLifecycleFragment;
import com.dallatia.camviewplus.customwidget.popupwindow.DatePickerPopupWindow;
import com.dallatia.camviewplus.databinding.FragmentAiEventSearchBinding;
import com.dallatia.camviewplus.model.data.DeviceRepostiory;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.adapter.RemoteSettingAIMultiAdapter;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.CheckItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.DateTimeTextItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.system.general.bean.DateTimeBean;

import java.util.Calendar;

public class EventSearchFragment extends BaseLifecycleFragment<FragmentAiEventSearchBinding, EventSearchViewModel> {
    private static final String TAG = "EventSearchFragment";

    /**
     * Built in initView and refilled by the dataLoaded observer, so it must exist before that
     * observer runs.
     */
    private RemoteSettingAIMultiAdapter mAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_ai_event_search;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    protected Class<EventSearchViewModel> getModelClass() {
        return EventSearchViewModel.class;
    }

    /**
     * Using the view lifecycle owner ties bound LiveData to this fragment's view;
     * executePendingBindings applies the binding now instead of on the next frame.
     */
    @Override
    protected void bindViewModel() {
        mDataBinding.setViewModel(mViewModel);
        mDataBinding.setLifecycleOwner(getViewLifecycleOwner());
        mDataBinding.executePendingBindings();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Order matters: initData gives the view model its event type and device before loadData
        // runs, and initView creates mAdapter before addObserver registers the dataLoaded handler
        // that uses it.
        super.onViewCreated(view, savedInstanceState);
        initData();
        initView();
        initToolbar();
        addObserver();
        addBackPressCallback();

        mViewModel.loadData();
    }

    private void addBackPressCallback() {
        // Tied to the view lifecycle, so it goes away when the activity swaps in another fragment;
        // while active, system back finishes the activity instead of popping anything.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                handleOnBack();
            }
        });
    }

    private void addObserver() {
        for (CheckItem item : mViewModel.getSettingCheckItems()) {
            item.getLabelValue().observe(getViewLifecycleOwner(), (labelValue) -> {
                int id = item.getId();
            });
        }

        // A true value hands the current items to the adapter; false leaves the list unchanged.
        mViewModel.dataLoaded.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isReady) {
                if (isReady) {
                    mAdapter.setNewData(mViewModel.items);
                }
            }
        });

        // Null states are dropped; true or false is passed to the shared activity view model
        // through sendLoadingEvent rather than handled here.
        mViewModel.loadingState.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isLoading) {
                if (isLoading != null) {
                    EventSearchActViewModel activityViewModel = getActivityViewModel(EventSearchActViewModel.class);
                    activityViewModel.sendLoadingEvent(isLoading);
                }
            }
        });

        // Any emitted value, true or false, triggers navigation to the event list; the value
        // itself is not checked.
        mViewModel.searchResultReady.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean c) {
                EventSearchActViewModel activityViewModel = getActivityViewModel(EventSearchActViewModel.class);
                activityViewModel.navigateEventList();
            }
        });
    }

    /**
     * Finishes the whole activity, not just this fragment; both system back and the toolbar back
     * button end up here.
     */
    private void handleOnBack() {
        requireActivity().finish();
    }

    /**
     * Reads values that EventSearchActivity sets in onCreate before this fragment exists; the
     * device is looked up by primary key, which is -1 when the intent carried none.
     */
    private void initData() {
        EventSearchActViewModel activityViewModel = getActivityViewModel(EventSearchActViewModel.class);
        String title = activityViewModel.title.getValue();
        int eventType = activityViewModel.eventType.getValue();
        RSDevice device = DeviceRepostiory.INSTANCE.getDeviceByPrimaryKey(activityViewModel.devicePrimaryKey);
        mViewModel.messageData.setValue(title);
        mViewModel.initData(eventType, device);
    }

    private void initToolbar() {
        mDataBinding.searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // debounced: ignores repeated clicks within 500 ms
                if (DebouncingUtils.isValid(view, 500L)) {
                    mViewModel.doSearch();
                }
            }
        });

        mDataBinding.reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike search, reload is not debounced, so repeated taps each call loadData.
                mViewModel.loadData();
            }
        });

        mDataBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleOnBack();
            }
        });
    }

    private void initView() {
        mAdapter = new RemoteSettingAIMultiAdapter(mViewModel.items, getViewLifecycleOwner());
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // tv_date opens the date picker and tv_time the time picker, and the item's id
                // chooses start or end; items that are not DateTimeTextItem, other ids and other
                // views are ignored.
                MultiItemEntity item = mAdapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_date:
                        if (!(item instanceof DateTimeTextItem)) {
                            return;
                        }
                        DateTimeTextItem dateTimeTextItem = (DateTimeTextItem) item;
                        if (dateTimeTextItem.getId() == EventSearchViewModel.ItemViewType.START_TIME) {
                            showDatePopup(view, true, dateTimeTextItem);
                        } else if (dateTimeTextItem.getId() == EventSearchViewModel.ItemViewType.END_TIME) {
                            showDatePopup(view, false, dateTimeTextItem);
                        }
                        break;
                    case R.id.tv_time:
                        if (!(item instanceof DateTimeTextItem)) {
                            return;
                        }
                        DateTimeTextItem dateTimeTextItem_time = (DateTimeTextItem) item;
                        if (dateTimeTextItem_time.getId() == EventSearchViewModel.ItemViewType.START_TIME) {
                            showTimePopup(view, true, dateTimeTextItem_time);
                        } else if (dateTimeTextItem_time.getId() == EventSearchViewModel.ItemViewType.END_TIME) {
                            showTimePopup(view, false, dateTimeTextItem_time);
                        }
                        break;
                }
            }
        });
        mDataBinding.recyclerView.setAdapter(mAdapter);
    }

    /**
     * Edits only year, month and day of the view model's startDate or endDate; hour, minute and
     * second keep their old values.
     */
    private void showDatePopup(View view, boolean isStart, DateTimeTextItem item) {
        Calendar calendar = null;
        if (isStart) {
            calendar = mViewModel.startDate;
        } else {
            calendar = mViewModel.endDate;
        }
        // Seeded from the chosen Calendar's current fields, so the picker opens on the last picked
        // value.
        DatePickerPopupWindow popupWindow = new DatePickerPopupWindow(getActivity(),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND),
                1, 24, 5);
        // Copied to an effectively final local because calendar is reassigned above and the
        // anonymous callback can only capture final locals. It is the same object as the view
        // model's Calendar, so the callback changes the view model's state in place.
        Calendar finalCalendar = calendar;
        popupWindow.setOnResultCallback(new DatePickerPopupWindow.OnResultCallback() {
            @Override
            public void handle(DateTimeBean bean) {
                finalCalendar.set(Calendar.YEAR, bean.getYear());
                // The bean's month is 1-based while Calendar.MONTH is 0-based: a bean month of 3
                // becomes 2, which Calendar reads as March.
                finalCalendar.set(Calendar.MONTH, bean.getMonth() - 1);
                finalCalendar.set(Calendar.DAY_OF_MONTH, bean.getDay());
                // The date goes through the item's labelValue LiveData, whereas the time picker
                // writes the item's observable label instead.
                String formattedDate = mViewModel.dateFormat.format(finalCalendar.getTime());
                item.getLabelValue().setValue(formattedDate);
            }
        });
        popOutShadow(popupWindow);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Mirrors showDatePopup for startTime or endTime, changing only hour, minute and second of
     * that Calendar.
     */
    private void showTimePopup(View view, boolean isStart, DateTimeTextItem item) {
        Calendar calendar = null;
        if (isStart) {
            calendar = mViewModel.startTime;
        } else {
            calendar = mViewModel.endTime;
        }
        DatePickerPopupWindow popupWinow = new DatePickerPopupWindow(getActivity(),
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                calendar.get(Calendar.SECOND),
                0, 24, 3);
        Calendar finalCalendar = calendar;
        popupWinow.setOnResultCallback(new DatePickerPopupWindow.OnResultCallback() {
            @Override
            public void handle(DateTimeBean bean) {
                finalCalendar.set(Calendar.HOUR_OF_DAY, bean.getHour());
                finalCalendar.set(Calendar.MINUTE, bean.getMinute());
                finalCalendar.set(Calendar.SECOND, bean.getSecond());
                String formattedTime = mViewModel.timeFormat.format(finalCalendar.getTime());

                item.getObservableLabelValue().set(formattedTime);
            }
        });
        popOutShadow(popupWinow);
        popupWinow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Dims the host window to 70% opacity while the popup is open and restores it on dismiss;
     * calling it replaces any dismiss listener already set on the popup.
     */
    public void popOutShadow(PopupWindow popupWindow) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.7f;
        getActivity().getWindow().setAttributes(lp);

        // 设置PopupWindow的消失监听器
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 恢复背景透明度为100%
                if (getActivity() == null || getActivity().isDestroyed() || getActivity().getWindow() == null) {
                    // Dismissal can come after the fragment detaches or the activity is destroyed;
                    // then there is no window to restore and nothing is done.
                    return;
                }
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1.0f;
                if (getActivity().getWindow() != null) {
                    getActivity().getWindow().setAttributes(lp);
                }
            }
        });
    }
}
