/*
 * Shows one of RemoteSettingNetWorkViewModel's row lists and sends each row's edits back to the
 * view model together with the row object itself. getItemList and getTitleResId are the two hooks
 * that subclasses override to pick their list and title; everything else stays as here, so each
 * page reloads with getNetworkRangeAndBase and saves with saveNetworkBaseInfo. Back, from the
 * button or from the host activity through FragmentBackListener, finishes the activity, first
 * offering to save when the view model reports changes.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.network.view;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.BaseActivity;
import com.dallatia.camviewplus.databinding.FragmentNetworkSettingBinding;
import com.dallatia.camviewplus.remotesetting.dialog.SettingDialogs;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.BaseRemoteSettingFragment;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.adapter.RemoteSettingMultiAdapter;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.BaseSettingItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.EditDoubleItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.RemoteSettingEditTipsItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SpinnerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SwitchItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.network.viewmodel.RemoteSettingNetWorkViewModel;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.FragmentBackListener;

import java.util.List;

/**
 * The general network page: the rows of RemoteSettingNetWorkViewModel's normal list, whose edits
 * go back to the view model. The port and PPPoE pages show the view model's other lists the
 * same way. Back with unsaved changes asks whether to save them.
 */
public class RemoteSettingNetWorkFragment extends BaseRemoteSettingFragment<FragmentNetworkSettingBinding, RemoteSettingNetWorkViewModel>
        implements FragmentBackListener {

    private static final String TAG = "RemoteSettingNetWorkFragment";

    /**
     * Built in initListener from the chosen list's value at that moment.
     */
    private RemoteSettingMultiAdapter mAdapter;
    /**
     * Held between onAttach and onDetach to register and clear the back listener.
     */
    private BaseActivity mHostActivity;

    /**
     * The rows this page shows.
     */
    protected MutableLiveData<List<MultiItemEntity>> getItemList() {
        // The port and PPPoE pages override this; initListener reads it twice, once for the first
        // value and once to observe.
        return mViewModel.getNormalItemList();
    }

    protected int getTitleResId() {
        // The page title; subclasses return their own string.
        return R.string.IDS_GENERAL;
    }

    @Override
    public void initListener() {
        mDataBinding.titleText.setText(getTitleResId());
        // The adapter exists before the list is observed, since onItemListChanged passes every
        // list to it.
        mAdapter = new RemoteSettingMultiAdapter(getItemList().getValue(), getViewLifecycleOwner());
        mDataBinding.recyclerView.setAdapter(mAdapter);
        mViewModel.getAppearQueryException().observe(getViewLifecycleOwner(), this::onQueryExceptionChanged);
        // LiveData delivers the list already held once the view is started, so the first list's
        // rows get hooked too.
        getItemList().observe(getViewLifecycleOwner(), this::onItemListChanged);
        mDataBinding.backButton.setOnClickListener(v -> checkDataChangedGoBack());
        // The refresh button passes true, the query-error dialog's refresh false.
        mDataBinding.refreshButton.setOnClickListener(v -> mViewModel.getNetworkRangeAndBase(true));
        // Every page built on this class saves through saveNetworkBaseInfo, whichever list it
        // shows.
        mDataBinding.saveButton.setOnClickListener(v -> mViewModel.saveNetworkBaseInfo());
    }

    private void onItemListChanged(List<MultiItemEntity> list) {
        // RecyclerView refuses new data during a layout pass, so then the list waits for its end.
        if (mDataBinding.recyclerView.isComputingLayout()) {
            mDataBinding.recyclerView.post(() -> mAdapter.setNewData(list));
        } else {
            mAdapter.setNewData(list);
        }
        // Each observer also gets the row's present value at once, which the view model takes as
        // no change.
        for (MultiItemEntity entity : list) {
            // Each row type has its own branch; rows of any type not tested here get no observer
            // and send nothing.
            if (entity instanceof SpinnerItem) {
                SpinnerItem item = (SpinnerItem) entity;
                item.getCheckedPosition().observe(getViewLifecycleOwner(), position -> {
                    // Positions outside the choices, such as -1 for no choice, are dropped before
                    // get.
                    if (position != null && position >= 0 && position < item.getItems().size()) {
                        setNewData(item, item.getItems().get(position));
                    }
                });
            } else if (entity instanceof SwitchItem) {
                SwitchItem item = (SwitchItem) entity;
                // A switch sends its value itself, not a position.
                item.getLabelValue().observe(getViewLifecycleOwner(), value -> setNewData(item, value));
            } else if (entity instanceof EditDoubleItem) {
                // Both halves are sent with the same item object, so the call alone doesn't say
                // which half changed.
                EditDoubleItem item = (EditDoubleItem) entity;
                item.getEditValueFirst().observe(getViewLifecycleOwner(), value -> setNewData(item, value));
                item.getEditValueSecond().observe(getViewLifecycleOwner(), value -> setNewData(item, value));
            } else if (entity instanceof RemoteSettingEditTipsItem) {
                RemoteSettingEditTipsItem item = (RemoteSettingEditTipsItem) entity;
                item.getLabelValue().observe(getViewLifecycleOwner(), value -> setNewData(item, value));
            }
        }
    }

    private void setNewData(BaseSettingItem item, Object value) {
        // Passes the row object rather than only its id, so the view model has the row's type as
        // well as its id.
        mViewModel.setNewData(item, value);
    }

    private void onQueryExceptionChanged(Boolean needAppearQueryException) {
        // Only true shows the dialog: Exit finishes the activity and Refresh reloads with false.
        if (Boolean.TRUE.equals(needAppearQueryException)) {
            SettingDialogs.showQueryExceptionTipsDialog(requireActivity(), new SettingDialogs.ExitRefreshCallback() {
                @Override
                public void onExit() {
                    requireActivity().finish();
                }

                @Override
                public void onRefresh() {
                    mViewModel.getNetworkRangeAndBase(false);
                }
            });
        }
    }

    private void checkDataChangedGoBack() {
        // Save only sends the changes; Don't save, or no changes at all, finishes the activity.
        if (mViewModel.checkDataChanged()) {
            SettingDialogs.showSaveTipsDialog(requireActivity(), new SettingDialogs.SaveCallback() {
                @Override
                public void onSave() {
                    mViewModel.saveNetworkBaseInfo();
                }

                @Override
                public void onUnSave() {
                    requireActivity().finish();
                }
            });
        } else {
            requireActivity().finish();
        }
    }

    @Override
    public void onBackForward() {
        // Back from the host activity runs the same check as the back button.
        checkDataChangedGoBack();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a BaseActivity; another activity throws ClassCastException here.
        mHostActivity = (BaseActivity) context;
        mHostActivity.setFragmentBackListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Undoes the registration made in onAttach before the reference is dropped.
        mHostActivity.setFragmentBackListener(null);
        mHostActivity = null;
    }

    @Override
    public void bindViewModel() {
    }

    @Override
    public RemoteSettingNetWorkViewModel getViewModel() {
        // The port and PPPoE pages inherit this, so all three use the same view model class.
        return getFragmentViewModel(RemoteSettingNetWorkViewModel.class);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_network_setting;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }
}
