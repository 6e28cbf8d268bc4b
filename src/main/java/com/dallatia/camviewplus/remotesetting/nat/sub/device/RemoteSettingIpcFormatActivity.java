/*
 * Shows a device's storage disks, lets the user pick one in a spinner, and formats it after asking
 * for a password. onCreate looks up the device by the primary key passed in the intent, builds
 * IpcFormatViewModel with it, binds it to the layout, then wires the toolbar, the lists and the
 * LiveData observers. The view model's LiveData feeds the spinner entries, the disk list and the
 * query-error dialog. User actions flow back through setHddSpinnerPosition, refresh and hddFormat.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.device;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.adapter.DiskSpinnerAdapter;
import com.dallatia.camviewplus.adapter.RemoteHddAdapter;
import com.dallatia.camviewplus.base.DialogBaseActivity;
import com.dallatia.camviewplus.customwidget.dialog.CustomDialog;
import com.dallatia.camviewplus.customwidget.schedulesview.RSSpinner;
import com.dallatia.camviewplus.databinding.ActivityRemoteSettingIpcFormatBinding;
import com.dallatia.camviewplus.model.data.DeviceRepostiory;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.remotesetting.dialog.SettingDialogs;
import com.dallatia.camviewplus.remotesetting.model.SdCardInfo;
import com.dallatia.camviewplus.remotesetting.model.CheckableItem;
import com.dallatia.camviewplus.utils.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Row clicks are ignored; actions come from child views through the item-child click listener.
 */
public class RemoteSettingIpcFormatActivity extends DialogBaseActivity implements BaseQuickAdapter.OnItemClickListener {
    private final DeviceRepostiory mRepostiory = DeviceRepostiory.INSTANCE;
    private ActivityRemoteSettingIpcFormatBinding mDataBinding;
    private IpcFormatViewModel mViewModel;
    private long devicePrimaryKey;
    private RSDevice rsDevice;
    private DiskSpinnerAdapter mSpinnerAdapter;
    private RemoteHddAdapter mAdapter;
    List<String> items = null;
    private RSSpinner mSpinner;

    @Override
    public int getLayoutResId() {
        return R.layout.activity_remote_setting_ipc_format;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setDrawable(this, ContextCompat.getDrawable(this, R.drawable.shape_statusbar_bg));
        mDataBinding = DataBindingUtil.setContentView(this, getLayoutResId());

        // Falls back to -1 when the extra is absent, and passes it to the repository as is.
        devicePrimaryKey = getIntent().getLongExtra("DevicePrimaryKey", -1L);
        rsDevice = mRepostiory.getDeviceByPrimaryKey(devicePrimaryKey);
        mViewModel = new IpcFormatViewModel(this, rsDevice);

        mDataBinding.setViewModel(mViewModel);

        setToolBar();
        setRecycleView();
        liveDataCallBack();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Wraps each name in a CheckableItem and replaces the spinner adapter's data wholesale.
     */
    private void addSpinnerItems(List<String> list) {
        List<CheckableItem> datas = new ArrayList<>();
        for (String item : list) {
            datas.add(new CheckableItem(item));
        }
        mSpinnerAdapter.setNewData(datas);
        mSpinnerAdapter.notifyDataSetChanged();
    }

    /**
     * Ignores null or empty lists, and lists whose first entry has state, type and free space all
     * null. Only the first entry is checked. Until a real list arrives the info layout stays
     * hidden.
     */
    private void onHddListChanged(List<SdCardInfo> list) {
        if (list == null) return;
        if (list.isEmpty()) return;
        if (list.get(0).getSdState() == null && list.get(0).getDiskType() == null && list.get(0).getFree() == null)
            return;

        mAdapter.setNewData(list);
        // The info layout is only ever made visible here; nothing in this class hides it again.
        mDataBinding.hddInfoLayout.setVisibility(View.VISIBLE);
    }

    private void liveDataCallBack() {
        // Observers are bound to this activity's lifecycle, so they stop when it is destroyed.
        mViewModel.getSpinnerData().observe(this, list -> addSpinnerItems(list));
        mViewModel.getHddItemData().observe(this, list -> onHddListChanged(list));
        mViewModel.getAppearQueryException().observe(this, aBoolean -> onQueryException(aBoolean));
    }

    /**
     * Only a true value shows the dialog.
     */
    private void onQueryException(Boolean show){
        if (show){
            showQueryExceptionTipsDialog();
        }
    }

    /**
     * Any child click on any row opens the format dialog. The row position is not used, so the
     * disk formatted is whichever one the view model holds from setHddSpinnerPosition.
     */
    private void onHddItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        showHddFormatDialog();
    }

    /**
     * Resets both the adapter's highlight and the spinner to the first entry before refreshing, so
     * the two stay in step.
     */
    private void onRefreshClick(View v) {
        mSpinnerAdapter.setCurSelect(0);
        mSpinner.setSelection(0);
        mSpinnerAdapter.notifyDataSetChanged();
        mViewModel.refresh();
    }


    private void onBackClick(View view) {
        finish();
    }

    private void setRecycleView() {
        // Default border. The spinner listener below swaps it for the selected border while the
        // dropdown is open.
        mDataBinding.hddSpinner.setBackgroundResource(R.drawable.spinner_border_bg_default);
        mSpinnerAdapter = new DiskSpinnerAdapter(R.layout.spinner_hdd_layout, R.layout.spinner_hdd_item);
        mDataBinding.hddSpinner.setAdapter(mSpinnerAdapter);
        mSpinner = mDataBinding.hddSpinner;


        mAdapter = new RemoteHddAdapter(R.layout.rv_hdd_item, this);
        mDataBinding.hddRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDataBinding.hddRecyclerView.setAdapter(mAdapter);
        // Shown in the list while the adapter has no disks.
        mAdapter.setEmptyView(R.layout.layout_no_more_data, mDataBinding.hddRecyclerView);

        // Open and close events toggle the border and redraw the entries.
        mSpinner.setSpinnerEventsListener(new RSSpinner.OnSpinnerEventsListener() {
            @Override
            public void onSpinnerOpened(Spinner spinner) {
                mDataBinding.hddSpinner.setBackgroundResource(R.drawable.spinner_border_bg_selected);
                mSpinnerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onSpinnerClosed(Spinner spinner) {
                mDataBinding.hddSpinner.setBackgroundResource(R.drawable.spinner_border_bg_default);
                mSpinnerAdapter.notifyDataSetChanged();
            }
        });
        mDataBinding.hddSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Keeps the adapter's highlighted entry and the view model's selected disk on the
                // same position.
                mSpinnerAdapter.setCurSelect(position);
                mSpinnerAdapter.notifyDataSetChanged();
                mViewModel.setHddSpinnerPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> onHddItemChildClick(adapter, view, position));
        mDataBinding.refreshButton.setOnClickListener(v -> onRefreshClick(v));
    }

    private void setToolBar() {
        mDataBinding.backButton.setOnClickListener(v -> onBackClick(v));
    }

    /**
     * Password input is masked. Confirm passes the text to onFormatConfirm, and cancel just
     * dismisses.
     */
    private void showHddFormatDialog() {
        CustomDialog.EditTextDialogBuilder builder = new CustomDialog.EditTextDialogBuilder(this);
        builder.setTitle(R.string.IDS_INPUT_PASSWORD)
                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .addAction(0, R.string.LIVE_ALERT_NEWGROUP_CONFIRM, 0, (dialog, which) -> onFormatConfirm(builder, dialog, which))
                .setLeftAction(R.string.LIVE_ALERT_NEWGROUP_CANCEL, 2, (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    /**
     * Exit closes the screen, and refresh asks the view model to query again.
     */
    private void showQueryExceptionTipsDialog() {
        SettingDialogs.showQueryExceptionTipsDialog(this, new SettingDialogs.ExitRefreshCallback() {
            @Override
            public void onExit() {
                finish();
            }

            @Override
            public void onRefresh() {
                mViewModel.refresh();
            }
        });
    }

    /**
     * Trims the typed password and hands it to the view model, then closes the dialog without
     * waiting for the result.
     */
    private void onFormatConfirm(CustomDialog.EditTextDialogBuilder builder, CustomDialog dialog, int which) {
        String pwd = builder.getEditText().getText().toString().trim();
        mViewModel.hddFormat(pwd);
        dialog.dismiss();
    }


}
