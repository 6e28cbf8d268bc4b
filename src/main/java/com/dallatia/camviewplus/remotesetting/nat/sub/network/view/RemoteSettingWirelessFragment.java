/*
 * Shows a device's wireless settings as a RecyclerView list that a view model drives, and sends
 * the user's edits back to it. LiveData observers react to three things: new item lists, query
 * failures and a finished Wi-Fi scan. Each edit to a tips or switch item is routed back into the
 * view model. The toolbar back button and the host activity's back callback both run one
 * unsaved-change check, which either prompts to save or finishes the activity. A Wi-Fi list
 * activity is launched for a result, and the SSID it returns is written into the view model.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.network.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.databinding.FragmentWirelessBinding;
import com.dallatia.camviewplus.remotesetting.dialog.SettingDialogs;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.BaseRemoteSettingFragment;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.adapter.RemoteSettingMultiAdapter;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.RemoteSettingEditTipsItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SwitchItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.network.RemoteSettingWifiListActivity;
import com.dallatia.camviewplus.remotesetting.nat.sub.network.RemoteSettingWirelessActivity;
import com.dallatia.camviewplus.remotesetting.nat.sub.network.viewmodel.RemoteSettingWirelessViewModel;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.FragmentBackListener;
import com.dallatia.network.dallatia.bean.remotesetting.network.general.WirelessInfo;

import java.util.List;

public class RemoteSettingWirelessFragment extends BaseRemoteSettingFragment<FragmentWirelessBinding, RemoteSettingWirelessViewModel>
        implements FragmentBackListener {

    private static final String TAG = RemoteSettingWirelessFragment.class.getSimpleName();
    /**
     * Request code for the Wi-Fi list launch; onActivityResult only applies a result whose request
     * code matches this value.
     */
    private static final int REQUEST_GET_WIFI = 1;

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    private RemoteSettingWirelessActivity mWirelessActivity;
    private RemoteSettingMultiAdapter mWirelessAdapter;

    /**
     * Both the toolbar back button and the activity's back callback run this check. If the view
     * model reports changes, the save dialog decides whether to save or leave; otherwise the
     * activity closes at once.
     */
    private void checkDataChangedGoBack() {
        if (mViewModel.checkDataChanged()) {
            showTipsDialog();
        } else {
            requireActivity().finish();
        }
    }

    /**
     * A false value is ignored, so only a query failure the view model flags shows the
     * exit-or-refresh dialog.
     */
    private void handleQueryException(Boolean needQueryException) {
        if (needQueryException) {
            showQueryExceptionTipsDialog();
        }
    }

    private void updateAdapterData(List<MultiItemEntity> itemList) {
        mWirelessAdapter.setNewData(itemList);
    }

    private void setTipsItemValue(RemoteSettingEditTipsItem editTipsItem, String value) {
        mViewModel.setNewData(editTipsItem, value);
    }

    private void setSwitchItemValue(SwitchItem switchItem, Boolean value) {
        mViewModel.setNewData(switchItem, value);
    }

    /**
     * Called for every new list the view model emits. It needs mWirelessAdapter, which initView
     * creates, so initView has to run before bindData.
     */
    @SuppressWarnings("unchecked")
    private void onItemListChanged(List<MultiItemEntity> itemList) {
        if (mDataBinding.recyclerView.isComputingLayout()) {
            // 避免列表在更新时调用 notify* 相关方法
            mDataBinding.recyclerView.post(() -> updateAdapterData(itemList));
        } else {
            mWirelessAdapter.setNewData(itemList);
        }

        // This walks the new list, which the adapter may only get once the update above runs.
        // Each observer is bound to the view lifecycle and is removed when the view is destroyed.
        for (MultiItemEntity item : itemList) {
            if (item instanceof RemoteSettingEditTipsItem) {
                RemoteSettingEditTipsItem editTipsItem = (RemoteSettingEditTipsItem) item;
                editTipsItem.getLabelValue().observe(getViewLifecycleOwner(), value -> setTipsItemValue(editTipsItem, value));
            } else if (item instanceof SwitchItem) {
                SwitchItem switchItem = (SwitchItem) item;
                switchItem.getLabelValue().observe(getViewLifecycleOwner(), value -> setSwitchItemValue(switchItem, value));
            }
        }
    }

    /**
     * The wireless info is passed to the list screen as the "wireless_info" extra; a false
     * emission does nothing.
     */
    private void launchWifiList(Boolean needGet) {
        if (needGet) {
            WirelessInfo wirelessInfo = mViewModel.getWirelessInfo();
            Intent intent = new Intent(getContext(), RemoteSettingWifiListActivity.class);
            intent.putExtra("wireless_info", wirelessInfo);
            startActivityForResult(intent, REQUEST_GET_WIFI);
        }
    }

    private void setUpToolBarListener() {
        mDataBinding.toolbarBack.setOnClickListener(this::onBackClicked);
        mDataBinding.toolbarRefresh.setOnClickListener(this::onRefreshClicked);
        mDataBinding.toolbarSave.setOnClickListener(this::onSaveClicked);
    }

    private void showQueryExceptionTipsDialog() {
        // Exit closes the whole activity. Retry re-queries with false, while the toolbar refresh
        // passes true.
        SettingDialogs.showQueryExceptionTipsDialog(getActivity(), new SettingDialogs.ExitRefreshCallback() {
            @Override
            public void onExit() {
                requireActivity().finish();
            }

            @Override
            public void onRefresh() {
                mViewModel.getWirelessRange(false);
            }
        });
    }

    private void showTipsDialog() {
        // Choosing not to save drops the edits by finishing the activity. Choosing to save hands
        // the work to the view model and leaves the screen open.
        SettingDialogs.showSaveTipsDialog(requireActivity(), new SettingDialogs.SaveCallback() {
            @Override
            public void onSave() {
                mViewModel.saveWirelessInfo();
            }

            @Override
            public void onUnSave() {
                requireActivity().finish();
            }
        });
    }

    private void onBackClicked(View v) {
        checkDataChangedGoBack();
    }

    private void onRefreshClicked(View v) {
        mViewModel.getWirelessRange(true);
    }

    /**
     * Saves straight away, without the change check or dialog that back navigation uses.
     */
    private void onSaveClicked(View v) {
        mViewModel.saveWirelessInfo();
    }

    /**
     * Every observer is bound to the view lifecycle, so it stops when the view is destroyed and a
     * recreated view registers a fresh set.
     */
    public void bindData() {
        mViewModel.getAppearQueryException().observe(getViewLifecycleOwner(), this::handleQueryException);
        mViewModel.getItemList().observe(getViewLifecycleOwner(), this::onItemListChanged);
        mViewModel.getScanWifiListSuccessfully().observe(getViewLifecycleOwner(), this::launchWifiList);
    }

    @Override
    public void bindViewModel() {
        mDataBinding.setViewModel(mViewModel);
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_wireless;
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public RemoteSettingWirelessViewModel getViewModel() {
        return getFragmentViewModel(RemoteSettingWirelessViewModel.class);
    }

    /**
     * The order matters. The adapter and RecyclerView must exist before the item-list observer can
     * fire, and toolbar clicks are wired last.
     */
    @Override
    public void initListener() {
        initView();
        bindData();
        setUpToolBarListener();
    }

    public void initView() {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.drawable.shape_recycler_divider, null);
        if (drawable != null) {
            dividerItemDecoration.setDrawable(drawable);
        }

        // The adapter starts from whatever list the view model holds right now, which may be null
        // before the first query. Later lists come through onItemListChanged.
        mWirelessAdapter = new RemoteSettingMultiAdapter(mViewModel.getItemList().getValue(), getViewLifecycleOwner());
        mDataBinding.recyclerView.setAdapter(mWirelessAdapter);

        ((DefaultItemAnimator) mDataBinding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without data are ignored. getStringExtra returns null when
        // the "ssid" extra is missing, so the view model can receive null.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_GET_WIFI) {
                String ssid = data.getStringExtra("ssid");
                mViewModel.setNewSsid(ssid);
            }
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is any other activity. Registering here
        // sends the activity's back events to onBackForward.
        mWirelessActivity = (RemoteSettingWirelessActivity) context;
        mWirelessActivity.setFragmentBackListener(this);
    }

    @Override
    public void onBackForward() {
        checkDataChangedGoBack();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters before dropping the reference, so the activity keeps no listener pointing at
        // a detached fragment.
        mWirelessActivity.setFragmentBackListener(null);
        mWirelessActivity = null;
    }
}
