/*
 * Shows the groups of device settings that can be reset to factory defaults, lets the user tick
 * them, and sends the chosen ones to the device after a password check. onCreate finds the device
 * by the primary key in the intent, gives the view model a repository built from its login info,
 * and asks it to load. Two LiveData observers then either fill the adapter or offer a retry
 * dialog, and toast the result of a reset. Item clicks and the select-all row keep each
 * SelectionItem's flag, the first radio child of the "network" entry and the view model's
 * selectAllState in step, and reset() reads that same list to build its request.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.system.maintenance;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.UiState;
import com.dallatia.camviewplus.customwidget.dialog.CustomDialog;
import com.dallatia.camviewplus.customwidget.dialog.CustomDialogAction;
import com.dallatia.camviewplus.customwidget.dialog.VerifyPasswordDialogBuilder;
import com.dallatia.camviewplus.databinding.RemoteSettingActivitySystemDefaultBinding;
import com.dallatia.camviewplus.model.data.DeviceRepostiory;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.remotesetting.dialog.RemoteSettingBase;
import com.dallatia.camviewplus.remotesetting.dialog.SettingDialogs;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.BaseRemoteSettingActivity;
import com.dallatia.camviewplus.utils.statusbar.StatusBarUtils;
import com.dallatia.network.common.model.ApiError;
import com.dallatia.network.dallatia.api.ApiLoginInfo;

import java.util.ArrayList;
import java.util.List;

public class LoadDefaultActivity extends BaseRemoteSettingActivity<RemoteSettingActivitySystemDefaultBinding, LoadDefaultViewModel>
        implements View.OnClickListener {

    /**
     * Looked up once in onCreate and may be null, in which case no repository is set; its stored
     * password is what the confirm dialog in reset() compares against.
     */
    private RSDevice rsDevice;
    private LoadDefaultAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView runs first so that mAdapter exists before any observer can call replaceData on
        // it.
        initView();
        // -1L is the fallback when the intent carries no key.
        long devicePk = getIntent().getLongExtra("DevicePrimaryKey", -1L);
        rsDevice = DeviceRepostiory.INSTANCE.getDeviceByPrimaryKey(devicePk);
        if (rsDevice != null) {
            ApiLoginInfo loginInfo = rsDevice.getApiLoginInfo();
            if (loginInfo != null) {
                mViewModel.setRepository(new LoadDefaultRepository(this, loginInfo));
            }
        }
        // The view model skips the load when no repository was set, so then neither observer
        // receives a state from this call.
        mViewModel.loadData();

        addObserver();
    }

    @Override
    protected Class<LoadDefaultViewModel> getModelClass() {
        return LoadDefaultViewModel.class;
    }

    private void addObserver() {
        mViewModel.getLoadDefaultLiveData().observe(this, new Observer<UiState<List<SelectionItem>>>() {
            @Override
            public void onChanged(UiState<List<SelectionItem>> uiState) {
                // An unfinished state means a request is still running and is shown as the
                // progress dialog; a finished one closes it and branches on success.
                if (uiState.isFinished()) {
                    dismissProgressDialog();
                    if (uiState.isSucceeded()) {
                        mAdapter.replaceData(uiState.getData());
                        mDataBinding.layoutSelectAll.setVisibility(View.VISIBLE);
                        // Select-all is cleared on every successful load, whatever flags the
                        // loaded items carry, so the next tap on the row selects everything.
                        mViewModel.selectAllState.setValue(false);
                    } else {
                        // On failure the dialog offers to leave the screen or to run the same load
                        // again, and the select-all row is hidden until a load succeeds.
                        SettingDialogs.showQueryExceptionTipsDialog(LoadDefaultActivity.this, new SettingDialogs.ExitRefreshCallback() {
                            @Override
                            public void onExit() {
                                finish();
                            }

                            @Override
                            public void onRefresh() {
                                mViewModel.loadData();
                            }
                        });
                        mDataBinding.layoutSelectAll.setVisibility(View.GONE);
                    }
                } else {
                    showProgressDialog();
                }
            }
        });

        mViewModel.getResetResult().observe(this, new Observer<UiState<ApiError>>() {
            @Override
            public void onChanged(UiState<ApiError> uiState) {
                if (uiState.isFinished()) {
                    dismissProgressDialog();
                    // Only success or failure is shown; the ApiError carried by the state is not
                    // read here.
                    ToastUtils.showShort(uiState.isSucceeded() ? R.string.IDS_SETTINGS_SYS_LOAD_DEFAULT_RESET_SUCCESS : R.string.IDS_SETTINGS_SYS_LOAD_DEFAULT_RESET_FAILED);
                } else {
                    showProgressDialog();
                }
            }
        });


    }

    private void initView() {
        // Setting status bar
        StatusBarUtils.setDrawable(this, getResources().getDrawable(R.drawable.shape_statusbar_bg, getTheme()));

        // The adapter starts with no data and is filled by replaceData once the load succeeds.
        mAdapter = new LoadDefaultAdapter(null);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            handleItemClick(adapter, view, position);
        });

        mDataBinding.recyclerView.setAdapter(mAdapter);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable dividerDrawable = ContextCompat.getDrawable(LoadDefaultActivity.this, R.drawable.shape_recycler_divider);
        if (dividerDrawable != null) {
            itemDecoration.setDrawable(dividerDrawable);
        }
        mDataBinding.recyclerView.addItemDecoration(itemDecoration);

    }


    /**
     * Toggles the tapped entry and then recomputes select-all. Positions count any expanded
     * RadioItem rows as well, so taps on those rows fall through the instanceof check and do
     * nothing. For example, with three entries of which two are selected, tapping the third makes
     * all three selected, so the network child is switched to radio_all and select-all turns on.
     */
    private void handleItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<MultiItemEntity> data = mAdapter.getData();
        MultiItemEntity item = data.get(position);
        if (item instanceof SelectionItem) {
            SelectionItem selectionItem = (SelectionItem) item;

            selectionItem.onSelected();
            // A network entry that has just become selected starts with the "except" choice on its
            // first radio child.
            if ("network".equals(selectionItem.getKey()) && selectionItem.hasSubItem() && selectionItem.isSelected()) {
                RadioItem radioItem = selectionItem.getSubItems().get(0);
                radioItem.setSelectedId(R.id.radio_except);
                mAdapter.notifyDataSetChanged();
            }

            boolean allItemSelected = true;
            AbstractExpandableItem<RadioItem> networkItem = null;
            // The scan stops at the first unselected entry, so networkItem is only set when it and
            // every entry before it are selected.
            for (MultiItemEntity entity : data) {
                if (!(entity instanceof SelectionItem)) {
                    continue;
                }
                SelectionItem item1 = (SelectionItem) entity;
                if (!item1.isSelected()) {
                    allItemSelected = false;
                    break;
                }
                if ("network".equals(item1.getKey())) {
                    networkItem = item1;
                }
            }

            // With every entry selected, the network child is forced to "all" and the whole list
            // is redrawn; otherwise only the tapped row is rebound, and convert then expands or
            // collapses its children to match the new flag.
            if (allItemSelected && networkItem != null && networkItem.hasSubItem()) {
                RadioItem subItem = networkItem.getSubItems().get(0);
                subItem.setSelectedId(R.id.radio_all);
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.notifyItemChanged(position);
            }

            // The flag is true only when every SelectionItem in the list is selected.
            mViewModel.selectAllState.setValue(allItemSelected);

        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.remote_setting_activity_system_default;
    }

    @Override
    protected void bindViewModel() {
        mDataBinding.setTitleVm(new RemoteSettingBase() {
            @Override
            public int getTitleName() {
                return R.string.IDS_SETTINGS_SYS_LOAD_DEFAULT;
            }

            @Override
            public void onBack() {
                onBackPressed();
            }

            @Override
            public void onRefresh() {
                mViewModel.loadData();
            }

            @Override
            public void onSave() {
                reset();
            }
        });
        mDataBinding.setClick(this);
        mDataBinding.setState(mViewModel);
        // Binding the lifecycle lets the layout follow selectAllState, which is passed in through
        // setState.
        mDataBinding.setLifecycleOwner(this);
    }

    /**
     * Flips select-all and applies the new value to every entry; selecting all also sets the
     * network child to "all", while deselecting leaves its radio choice as it was.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_select_all) {
            // selectAllState starts as false in the view model and is only ever set to a boolean
            // here, so unboxing it gets a value.
            boolean oldValue = mViewModel.selectAllState.getValue();
            boolean newValue = !oldValue;

            for (MultiItemEntity item : mAdapter.getData()) {
                if (!(item instanceof SelectionItem)) {
                    continue;
                }
                SelectionItem networkSelectionItem = (SelectionItem) item;
                networkSelectionItem.setSelected(newValue);
                if (newValue && "network".equals(networkSelectionItem.getKey()) && networkSelectionItem.hasSubItem()) {
                    networkSelectionItem.getSubItem(0).setSelectedId(R.id.radio_all);
                }

            }
            // A full redraw is needed because every row's flag, and so its expanded state, may
            // have changed.
            mAdapter.notifyDataSetChanged();
            mViewModel.selectAllState.setValue(newValue);
        }
    }

    /**
     * Builds one ResetItem(key, true) for each selected entry. For a selected network entry, each
     * radio child adds its own key with true when radio_except is checked, false when radio_all is
     * checked, and nothing for any other id. Network with "except" thus gives ("network", true)
     * plus (child key, true).
     */
    private void reset() {
        List<MultiItemEntity> list = mAdapter.getData();
        List<LoadDefaultRepository.ResetItem> resetItems = new ArrayList<>();
        for (MultiItemEntity entity : list) {
            if (!(entity instanceof SelectionItem)) {
                continue;
            }
            SelectionItem item = (SelectionItem) entity;
            if (!item.isSelected()) {
                continue;
            }

            resetItems.add(new LoadDefaultRepository.ResetItem(item.getKey(), true));
            if ("network".equals(item.getKey()) && item.hasSubItem()) {
                for (RadioItem selectionItem : item.getSubItems()) {
                    if (selectionItem.getSelectedId() == R.id.radio_except) {
                        resetItems.add(new LoadDefaultRepository.ResetItem(selectionItem.getKey(), true));
                    } else if (selectionItem.getSelectedId() == R.id.radio_all) {
                        resetItems.add(new LoadDefaultRepository.ResetItem(selectionItem.getKey(), false));
                    }
                }
            }
        }

        // With nothing selected no dialog is shown, only a toast.
        if (resetItems.size() == 0) {
            ToastUtils.showShort(R.string.IDS_SETTINGS_SYS_LOAD_DEFAULT_RESET_ITEM_NOT_NONE);
            return;
        }

        // OK sends the reset and closes the dialog only when the typed text is non-empty and
        // equals the device's stored password; an empty or wrong entry leaves the dialog open with
        // a toast. Cancel just closes it.
        VerifyPasswordDialogBuilder dialogBuilder = new VerifyPasswordDialogBuilder(this);
        dialogBuilder
                .setTitle(R.string.IDS_INPUT_PASSWORD)
                .setCancelable(false)
                .addAction(0, R.string.IDS_OK, 0, new CustomDialogAction.ActionListener() {
                    @Override
                    public void onClick(CustomDialog dialog, int which) {
                        Editable editable = dialogBuilder.getVerifyPasswordView().getText();
                        String password;
                        // The password is only assigned when editable is non-null, so the later
                        // uses see a value.
                        if (editable != null && !(password = editable.toString()).isEmpty()) {
                            if (password.equals(rsDevice.getPassword())) {
                                mViewModel.reset(resetItems, password);
                                dialog.dismiss();
                            } else {
                                ToastUtils.showShort(R.string.IDS_PASSWORD_ERROR);
                            }
                        } else {
                            ToastUtils.showShort(R.string.SERVERLIST_MODIFY_DEVICE_VERIFY_PSW_NULL_TIP);
                        }
                    }
                })
                .setLeftAction(R.string.IDS_CANCEL, 2, new CustomDialogAction.ActionListener() {
                    @Override
                    public void onClick(CustomDialog dialog, int which) {
                        dialog.dismiss();
                    }
                });

        dialogBuilder.show();
    }

}
