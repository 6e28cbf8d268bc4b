/*
 * Shows a device's auto-reboot settings as a multi-type list driven by
 * RemoteSettingAutoRebootViewModel, and sends each edit back to it. Each time the parameter list
 * is published, the list is rebound and the fragment observes each item's own LiveData: spinner
 * positions, the auto-reboot switch, and the hour and minute fields. The time fields are
 * range-checked before they are forwarded, and the check also turns save on or off. Toolbar
 * buttons save, refresh or reboot; reboot first checks the typed password against the device's
 * stored one. Back presses from the toolbar and from the host activity go through the same
 * unsaved-change check.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.system.maintenance.autoreboot;

import android.content.Context;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.DallaTiaApplication;
import com.dallatia.camviewplus.customwidget.dialog.CustomDialog;
import com.dallatia.camviewplus.databinding.RemoteSettingFragmentAutoRebootBinding;
import com.dallatia.camviewplus.remotesetting.dialog.SettingDialogs;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.BaseRemoteSettingFragment;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.adapter.RemoteSettingMultiAdapter;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.EditTimeItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SpinnerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SwitchItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.base.FragmentBackListener;
import com.dallatia.camviewplus.utils.LogUtil;
import com.dallatia.common.security.CipherProvider;
import com.dallatia.common.security.exception.CipherException;

import java.util.List;

/**
 * [系统维护]-->[自动重启]
 */
public class RemoteSettingAutoRebootFragment extends
        BaseRemoteSettingFragment<RemoteSettingFragmentAutoRebootBinding, RemoteSettingAutoRebootViewModel> implements FragmentBackListener {
    private final static String TAG = "RemoteSettingAutoRebootFragment";

    /**
     * Tell updateEditTimeItemValue which half of the time field changed.
     */
    public static final String ITEM_TYPE_TIME_HOUR = "Hour";
    public static final String ITEM_TYPE_TIME_MINUTE = "Minute";
    /**
     * Exclusive upper bounds: hours 0 to 23 and minutes 0 to 59 pass.
     */
    private final static int TIME_HOUR_MAX = 24;
    private final static int TIME_MINUTE_MAX = 60;

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    private RemoteSettingAutoRebootActivity mAutoRebootActivity ;
    private RemoteSettingMultiAdapter mAutoRebootAdapter;

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.remote_setting_fragment_auto_reboot;
    }

    @Override
    public RemoteSettingAutoRebootViewModel getViewModel() {
        return getFragmentViewModel(RemoteSettingAutoRebootViewModel.class);
    }

    @Override
    public void bindViewModel() {
        mDataBinding.setViewModel(mViewModel);
    }

    @Override
    public void initListener() {
        setUpToolBarListener();
    }


    @Override
    public void registerUIChangeLiveDataCallBack() {
        super.registerUIChangeLiveDataCallBack();
        // 设备是否支持自动重启
        mViewModel.getSupportAutoRebootDevice().observe(getViewLifecycleOwner(), this::onDeviceUnsupported);
        // 查询异常时弹出提示
        mViewModel.getAppearQueryException().observe(getViewLifecycleOwner(), this::onQueryExceptionShown);

        mDataBinding.autoRebootRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        if (mViewModel == null) {
            LogUtil.d(TAG, "RemoteSettingAutoRebootViewModel is null");
            return;
        }

        // The adapter starts with whatever list the view model holds now, which may be null before
        // the first query; later lists arrive through initUiObserver.
        mAutoRebootAdapter = new RemoteSettingMultiAdapter(mViewModel.getAutoRebootParamData().getValue(), getViewLifecycleOwner());
        mDataBinding.autoRebootRecyclerView.setAdapter(mAutoRebootAdapter);

        // 观察 UI、数据 变化
        initUiObserver();
    }

    private void initUiObserver() {

        mViewModel.getSaveEnable().observe(getViewLifecycleOwner(), this::onSaveEnableChanged);
        mViewModel.getRebootDeviceSuccess().observe(getViewLifecycleOwner(), this::onRebootResult);

        // 自动重启参数
        mViewModel.getAutoRebootParamData().observe(getViewLifecycleOwner(), autoRebootInfoBeans -> {
            if (mAutoRebootAdapter == null) {
                return;
            }

            // RecyclerView rejects adapter changes while it is computing layout, so in that case
            // the update is posted to run afterwards.
            if (mDataBinding.autoRebootRecyclerView.isComputingLayout()) {
                mDataBinding.autoRebootRecyclerView.post(() -> updateAdapterData(autoRebootInfoBeans));
            } else {
                mAutoRebootAdapter.setNewData(autoRebootInfoBeans);
            }

            // Each published list registers new observers on the items it carries, all tied to the
            // view lifecycle.
            for (MultiItemEntity multiItemEntity : autoRebootInfoBeans) {
                if (multiItemEntity instanceof SpinnerItem) {
                    ((SpinnerItem) multiItemEntity).getCheckedPosition().observe(getViewLifecycleOwner(), integer ->onSpinnerChanged(multiItemEntity, integer));
                } else if (multiItemEntity instanceof SwitchItem) {
                    ((SwitchItem) multiItemEntity).getLabelValue().observe(getViewLifecycleOwner(), aBoolean -> onSwitchChanged(multiItemEntity, aBoolean));
                } else if (multiItemEntity instanceof EditTimeItem) {
                    ((EditTimeItem) multiItemEntity).getEditHourValue().observe(getViewLifecycleOwner(), this::onHourChanged);
                    ((EditTimeItem) multiItemEntity).getEditMinuteValue().observe(getViewLifecycleOwner(), this::onMinuteChanged);
                }
            }
        });
    }

    private void onSaveEnableChanged(Boolean aBoolean) {
        mDataBinding.saveButton.setEnabled(aBoolean);
    }

    private void onRebootResult(Boolean aBoolean) {
        // Success closes the screen; failure only shows a toast and leaves the screen open.
        if (aBoolean) {
            ToastUtils.showShort(R.string.IDS_SETTINGS_SYS_REBOOT_SUCCESS);
            requireActivity().finish();
        } else {
            ToastUtils.showShort(R.string.IDS_SETTINGS_SYS_REBOOT_FAILED );
        }
    }

    private void updateAdapterData(List<MultiItemEntity> autoRebootInfoBeans) {
        mAutoRebootAdapter.setNewData(autoRebootInfoBeans);
    }

    /**
     * 自动重启项改变
     */
    private void onSpinnerChanged(MultiItemEntity multiItemEntity, Integer position) {
        // Labels are compared with localized strings and mapped back to resource ids; labels other
        // than the three below are ignored. For example, a spinner labelled with the IDS_WEEK text
        // sends R.string.IDS_WEEK and its new position.
        String spinnerKey = ((SpinnerItem) multiItemEntity).getLabelText();
        if(!( spinnerKey.equals(getString(R.string.IDS_SETTINGS_SYS_REBOOT_PERIOD))
        || spinnerKey.equals(getString(R.string.IDS_WEEK)) || spinnerKey.equals(getString(R.string.IDS_SETTINGS_SYS_REBOOT_PERIOD_MONTH)))){
            return;
        }

        mViewModel.updateSpinnerItem(spinnerKey.equals(getString(R.string.IDS_SETTINGS_SYS_REBOOT_PERIOD)) ?
                R.string.IDS_SETTINGS_SYS_REBOOT_PERIOD : spinnerKey.equals(getString(R.string.IDS_WEEK)) ?
                R.string.IDS_WEEK : R.string.IDS_SETTINGS_SYS_REBOOT_PERIOD_MONTH, position);
    }

    private void setUpToolBarListener() {
        mDataBinding.backButton.setOnClickListener(this::onBackClicked);
        mDataBinding.saveButton.setOnClickListener(this::onSaveClicked);
        mDataBinding.refreshButton.setOnClickListener(this::onRefreshClicked);
        mDataBinding.rebootButton.setOnClickListener(this::onEditPasswordClicked);
    }

    /**
     * 编辑密码
     */
    private void onEditPasswordClicked(View view) {
        showEditPasswordDialog();
    }

    /**
     * 刷新数据
     */
    private void onRefreshClicked(View view) {
        // Passes true, while the refresh in the query-exception dialog passes false.
        mViewModel.queryAutoRebootRangeData(true);
    }

    /**
     * 保存
     */
    private void onSaveClicked(View view) {
         // Passes false, while the save prompt shown on leaving passes true.
         mViewModel.saveAutoRebootData(false);
    }


    /**
     * 返回
     */
    private void onBackClicked(View view) {
        checkDataChangedGoBack();
    }
    private void onDeviceUnsupported(Boolean unsupported) {
        if (unsupported) {
            ToastUtils.showShort(R.string.IDS_NODEVICE_SUPPORT);
            requireActivity().finish();
        }
    }
    private void checkDataChangedGoBack() {
        // Unsaved changes bring up the save prompt; without them the activity closes at once.
        if (mViewModel.checkAutoRebootDataChanged()) {
            showSaveTipsDialog();
        } else {
            requireActivity().finish();
        }
    }

    /**
     * 查询异常时弹出提示
     */
    private void onQueryExceptionShown(Boolean aBoolean) {
        if (aBoolean) {
            showQueryExceptionTipsDialog();
        }
    }

    private void showQueryExceptionTipsDialog() {
        SettingDialogs.showQueryExceptionTipsDialog(requireActivity(), new SettingDialogs.ExitRefreshCallback() {
            @Override
            public void onExit() {
                requireActivity().finish();
            }

            @Override
            public void onRefresh() {
                // 刷新后再查询
                mViewModel.queryAutoRebootRangeData(false);
            }
        });
    }

    @Override
    public void onBackForward() {
        checkDataChangedGoBack();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregistering keeps the activity from routing back presses to a detached fragment.
        mAutoRebootActivity.setFragmentBackListener(null);
        mAutoRebootActivity = null;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host to be RemoteSettingAutoRebootActivity; any other host throws
        // ClassCastException.
        mAutoRebootActivity = (RemoteSettingAutoRebootActivity)context;
        mAutoRebootActivity.setFragmentBackListener(this);
    }

    /**
     * 自动重启、开关的切换
     */
    private void onSwitchChanged(MultiItemEntity multiItemEntity, Boolean aBoolean) {
        // Only the auto-reboot switch is forwarded; changes to other switches are ignored.
        if(((SwitchItem) multiItemEntity).getLabelText().equals(getString(R.string.IDS_SETTINGS_SYS_AUTO_REBOOT))){
            mViewModel.updateSwitchItemValue(R.string.IDS_SETTINGS_SYS_AUTO_REBOOT, aBoolean);
        }

    }

    /**
     * 时间小时位改变
     */
    private void onHourChanged(String hour) {
        // An empty value, or 24 and above, disables save and is not forwarded, so the view model
        // keeps its last valid hour. For example, "07" enables save and sends "07", while "24"
        // only disables save.
        if (!TextUtils.isEmpty(hour) && Integer.parseInt(hour.trim()) < TIME_HOUR_MAX) {
            mViewModel.getSaveEnable().setValue(true);

        } else {
            mViewModel.getSaveEnable().setValue(false);
            return;
        }

        mViewModel.updateEditTimeItemValue(R.string.IDS_TIME, ITEM_TYPE_TIME_HOUR, hour);
    }

    /**
     * 时间分钟位改变
     */
    private void onMinuteChanged(String minute) {
        // Same rule with a bound of 60: "59" is accepted and sent, while "60" disables save.
        if (!TextUtils.isEmpty(minute) && Integer.parseInt(minute.trim()) < TIME_MINUTE_MAX) {
            mViewModel.getSaveEnable().setValue(true);
        } else {
            mViewModel.getSaveEnable().setValue(false);
            return;
        }

        mViewModel.updateEditTimeItemValue(R.string.IDS_TIME, ITEM_TYPE_TIME_MINUTE, minute);
    }

    /**
     * 编辑登录密码
     */
    private void showEditPasswordDialog() {
        CustomDialog.EditTextDialogBuilder editPasswordDialog = new CustomDialog.EditTextDialogBuilder(requireActivity());
        // Input is masked as a password; confirm goes to onPasswordConfirmed and cancel only
        // dismisses the dialog.
        editPasswordDialog.setTitle(R.string.IDS_INPUT_PASSWORD)
                .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                .addAction(0, R.string.IDS_CONFIRM, 0, (dialog, which) -> onPasswordConfirmed(editPasswordDialog, dialog, which))
                .setLeftAction(R.string.IDS_CANCEL, 2, (dialog, which) -> {
                    dialog.dismiss();
                });
        editPasswordDialog.show();
    }

    private void onPasswordConfirmed(CustomDialog.EditTextDialogBuilder editPasswordDialog, CustomDialog dialog, int which) {
        // The entry is trimmed, so a password of only spaces counts as empty.
        String password = editPasswordDialog.getEditText().getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showShort(R.string.SERVERLIST_MODIFY_DEVICE_ORIGINAL_PSW__NO_NULL_TIP);
        } else {
            if (verifyPassword(password)) {
                // Only a matching password starts the key request; the dialog is dismissed
                // whatever the outcome.
                mViewModel.getAuthTransKey(password);
            } else {
                ToastUtils.showShort(R.string.IDS_PASSWORD_ERROR);
            }
        }
        dialog.dismiss();
    }

    /**
     * 校验输入的密码是否正确
     */
    private boolean verifyPassword(String password) {
        // mRsDevice comes from the base fragment; when it is null, no password can match.
        if(mRsDevice == null){
            return false;
        }
        String pwd = "";
        try {
            // A decrypt failure leaves pwd empty, and an empty stored password makes every entry
            // fail.
            pwd = CipherProvider.getCipher(DallaTiaApplication.getInstance()).decrypt(mRsDevice.getModel().getEncryptedPassword());
        } catch (CipherException e) {
            e.printStackTrace();
        }
        if(TextUtils.isEmpty(pwd)){
            return false;
        }else{
            return password.equals(pwd);
        }
    }

    private void showSaveTipsDialog() {
        SettingDialogs.showSaveTipsDialog(requireActivity(), new SettingDialogs.SaveCallback() {
            @Override
            public void onSave() {
                // Passes true to saveAutoRebootData, unlike the save button.
                mViewModel.saveAutoRebootData(true);
            }

            @Override
            public void onUnSave() {
                requireActivity().finish();
            }
        });
    }

    /**
     * Defers to FragmentBackListener's default answer.
     */
    @Override
    public boolean onInterceptBack() {
        return FragmentBackListener.super.onInterceptBack();
    }
}
