/*
 * Runs the screen where a user changes a device's login password. handleIntent reads the device
 * key, the add-flow flag, the user name and an activity id, and bindViewModel hands the first
 * three to the view model before attaching it to the layout binding. The view model publishes the
 * max-login choices, which fill the spinner. The IPC sync box asks for confirmation before it is
 * switched on. When the view model sends SET_RESULT, the screen either opens MainActivity or
 * returns the new password with result code 2, and then finishes.
 */
package com.dallatia.camviewplus.deviceedit;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.dallatia.camviewplus.MainActivity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.BaseLifecycleActivity;
import com.dallatia.camviewplus.base.ViewEvent;
import com.dallatia.camviewplus.customwidget.PasswordView;
import com.dallatia.camviewplus.customwidget.dialog.CustomDialog;
import com.dallatia.camviewplus.customwidget.dialog.CustomDialogAction;
import com.dallatia.camviewplus.customwidget.dialog.DialogBuilder;
import com.dallatia.camviewplus.databinding.DeviceModifyPswBinding;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.ChannelSpinnerAdapter;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.ChannelSpinnerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.system.user.PasswordTextUtils;
import com.dallatia.camviewplus.utils.statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class DeviceModifyPswActivity extends BaseLifecycleActivity<DeviceModifyPswBinding, DeviceModifyPswViewModel> {

    @BindView(R.id.iv_title_menu)
    ImageView titleMenuImg;
    @BindView(R.id.iv_title_next)
    ImageView titleNextImg;
    @BindView(R.id.tv_title)
    TextView titleBarTv;
    @BindView(R.id.dev_original_password)
    PasswordView devOriginalPassword;
    @BindView(R.id.dev_new_password)
    PasswordView devNewPassword;
    @BindView(R.id.dev_verify_password)
    PasswordView devVerifyPassword;
    @BindView(R.id.dev_camera_activation_psw)
    PasswordView devCameraActivationPassword;
    @BindView(R.id.cb_same_as_record_psw)
    CheckBox mCheckBox;
    @BindView(R.id.tv_save_device)
    TextView tvSaveDevice;

    /**
     * -1 when the intent has no key; initData then loads no device.
     */
    private long devicePrimaryKey;
    /**
     * Stays "" when there are no extras, but becomes null when extras exist without "activityid";
     * showView treats both as empty.
     */
    private String activityId = "";
    /**
     * When true, the view model shows the activation password field but keeps it disabled.
     */
    private boolean isFromDeviceAddView = false;
    private String mUserName = "";

    /**
     * A resource id above zero shows that icon and anything else hides it; setUpToolBar passes -1
     * so the right-hand icon is hidden.
     */
    private void changeToolbar(String title, int menuResourceId, int nextResourceId) {
        titleBarTv.setText(title);
        if (menuResourceId > 0) {
            titleMenuImg.setImageDrawable(getResources().getDrawable(menuResourceId, getTheme()));
            titleMenuImg.setVisibility(View.VISIBLE);
        } else {
            titleMenuImg.setVisibility(View.GONE);
        }

        if (nextResourceId > 0) {
            titleNextImg.setImageDrawable(getResources().getDrawable(nextResourceId, getTheme()));
            titleNextImg.setVisibility(View.VISIBLE);
        } else {
            titleNextImg.setVisibility(View.GONE);
        }
    }

    /**
     * Position 0 is always "Unlimited", standing for a stored count of 0, followed by each
     * positive choice. The stored count is used directly as the selected position. For example,
     * items [1,2,3] with value 2 give [Unlimited,1,2,3] with "2" selected. value is unboxed, and
     * applyUserInfo sets loginNum before it sets the item list.
     */
    private void showMaxLoginNumSpinner(List<Integer> items) {
        Integer value = mViewModel.loginNum.getValue();
        List<ChannelSpinnerItem> channelSpinnerBeans = new ArrayList<>();
        channelSpinnerBeans.add(new ChannelSpinnerItem(getString(R.string.IDS_UNLIMITED), value.equals(0)));
        // Non-positive entries are skipped because 0 already appears as "Unlimited".
        for (Integer i : items) {
            if (i > 0) {
                channelSpinnerBeans.add(new ChannelSpinnerItem(i + "", value.equals(i)));
            }
        }

        mDataBinding.spinnerMaxLoginNum.setBackgroundResource(R.drawable.spinner_border_bg_default);
        ChannelSpinnerAdapter channelSpinnerAdapter = new ChannelSpinnerAdapter(channelSpinnerBeans, R.layout.remote_setting_spinner_channel, R.layout.remote_setting_spinner_channel_list);
        mDataBinding.spinnerMaxLoginNum.setAdapter(channelSpinnerAdapter);
        mDataBinding.spinnerMaxLoginNum.setSelection(value);
        channelSpinnerAdapter.notifyDataSetChanged();
        mDataBinding.spinnerMaxLoginNum.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The label text, such as "Unlimited" or "3", is passed on rather than a number;
                // the data source interprets it.
                mViewModel.setUserInfoResponseBeanMaxLoginNum(channelSpinnerBeans.get(position).getLabel());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Turning sync on while the device reports it off opens a warning, and true reaches the data
     * source only after Confirm. Turning it off, or on when it is already on, is stored at once.
     */
    private void onSynIpcChecked(CompoundButton button, boolean checked) {
        if (checked && !mViewModel.ipcDevPasswordSync.get()) {
            showNoticeDialogForCheckItem();
        } else {
            mViewModel.setSynIPCDeviceChecked(checked);
        }
    }

    /**
     * Paint.setFlags replaces every paint flag with underline alone, so flags set earlier on these
     * texts are dropped.
     */
    private void setUnderLine() {
        mDataBinding.tvPasswordRule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mDataBinding.tvActivationPasswordRule.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    private void setUpToolBar() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowTitleEnabled(false); // hide default toolbar title
            ab.setDisplayHomeAsUpEnabled(false);    // hide back arrow
            ab.setHomeButtonEnabled(false);
        }

        // Needs mViewModel and the ButterKnife fields, so it runs from onCreate after
        // super.onCreate and ButterKnife.bind.
        mCheckBox.setChecked(mViewModel.isSynActivationPassword());
        changeToolbar(getString(R.string.LOCALSETTING_PASSWORD_CHANGE), R.drawable.ic_back, -1);
    }

    /**
     * The dialog cannot be cancelled, so the user must choose one button. Confirm stores true.
     * Cancel unchecks the box.
     */
    private void showNoticeDialogForCheckItem() {
        //make an alert dialog
        DialogBuilder<CustomDialog.MessageDialogBuilder> builder = new CustomDialog.MessageDialogBuilder(this);

        builder.setTitle(R.string.IDS_SETTINGS_AI_SETUP_NOTICE_TITLE)
               .setMessage(R.string.IDS_CHANGE_PASSWORD_WARNING)
               .setCancelable(false)
               .addAction(0, R.string.IDS_CONFIRM, 0, new CustomDialogAction.ActionListener() {
                   @Override
                   public void onClick(CustomDialog dialog, int which) {
                       mViewModel.setSynIPCDeviceChecked(true);
                       dialog.dismiss();
                   }
               })
               .setLeftAction(R.string.IDS_CANCEL, 2, new CustomDialogAction.ActionListener() {
                   @Override
                   public void onClick(CustomDialog dialog, int which) {
                       // Unchecking fires the box's listener again with false, which stores false
                       // in the data source.
                       mDataBinding.cbSynIpcPassword.setChecked(false);
                       dialog.dismiss();
                   }
               }
        );

        //create the alert dialog and show it
        builder.show();
    }

    @Override
    protected void bindViewModel() {
        // A key of -1 leaves the view model without a device, and the password fields then act on
        // default state.
        mViewModel.initData(devicePrimaryKey, isFromDeviceAddView, mUserName);
        mDataBinding.setViewModel(mViewModel);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.device_modify_psw;
    }

    @Override
    protected Class<DeviceModifyPswViewModel> getModelClass() {
        return DeviceModifyPswViewModel.class;
    }

    /**
     * Each key keeps a default when it is missing: -1, false and "" for the first three.
     */
    @Override
    protected void handleIntent() {
        super.handleIntent();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            devicePrimaryKey = extras.getLong("DevicePrimaryKey", -1);
            isFromDeviceAddView = extras.getBoolean("isFromDeviceAddView", false);
            mUserName = extras.getString("userName", "");
            activityId = extras.getString("activityid");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setUpToolBar, which uses the bound title views and mCheckBox.
        ButterKnife.bind(this);
        StatusBarUtils.setDrawable(this, getResources().getDrawable(R.drawable.shape_statusbar_bg, getTheme()));
        setUpToolBar();
        setUnderLine();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // LiveData delivers its current value to a new observer, so the spinner is rebuilt from
        // the latest items on resume.
        mViewModel.getMaxLoginNum().observe(this, this::showMaxLoginNumSpinner);
        // setOnCheckedChangeListener replaces any earlier listener, so there is only ever one sync
        // handler.
        mDataBinding.cbSynIpcPassword.setOnCheckedChangeListener((button, b) -> onSynIpcChecked(button, b));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Disposes pending loads and saves, so a save still running when the screen stops produces
        // no result and no toast.
        mViewModel.clear();
    }

    @OnClick({R.id.iv_title_menu, R.id.cb_same_as_record_psw, R.id.tv_modify_device_psw_rule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_menu:
                finish();
                break;
            // The box has already toggled when the click arrives, so isChecked gives the new
            // state.
            case R.id.cb_same_as_record_psw:
                CheckBox checkBox = (CheckBox) view;
                mViewModel.setSynActivationPassword(checkBox.isChecked());
                // While checked, the activation field is emptied and locked. checkIsNull then
                // skips the empty activation check because sameAsRecordPswSelect is set.
                if (checkBox.isChecked()){
                    showDialog();
                    devCameraActivationPassword.setEnabled(false);
                    devCameraActivationPassword.setText("");
                }else {
                    devCameraActivationPassword.setEnabled(true);
                }
                mViewModel.setSameAsRecordPswSelect(checkBox.isChecked());
                break;
            default:
                break;
        }
    }

    /**
     * An information dialog whose single button only dismisses it.
     */
    protected void showDialog() {
        DialogBuilder<CustomDialog.MessageDialogBuilder> builder = new CustomDialog.MessageDialogBuilder(this, 1);
        builder.setTitle(R.string.FACE_GROUP_EDIT_FACELIST_DELETE_ALERT_TITLE)
                .setMessage(R.string.IDS_ACTIVATION_TIPS)
                .addAction(0, R.string.FACE_GROUP_EDIT_FACELIST_DELETE_ALERT_CONFORM, 0, new CustomDialogAction.ActionListener() {
                    @Override
                    public void onClick(CustomDialog dialog, int which) {
                        dialog.dismiss();
                    }
                });
        //create the alert dialog and show it
        builder.show();
    }

    @Override
    protected boolean showView(ViewEvent event) {
        String type = event.getType();
        if (DeviceModifyPswViewModel.SHOW_PASSWORD_RULE.equals(type)) {
            // For this event the data is the password rule string set by onClickRule.
            PasswordTextUtils.showPasswordTipDialog(this, (String) event.getData());
        } else if (DeviceModifyPswViewModel.SET_RESULT.equals(type)) {
            // A non-empty id opens the main screen instead of returning a result. Otherwise the
            // caller gets the new password under "data_return" with code 2. Both branches finish.
            if (!TextUtils.isEmpty(activityId)) {
                startActivity(new Intent(this, MainActivity.class));
            } else {
                ToastUtils.showShort(R.string.SERVERLIST_Modify_DEVICE_INFO_SUCCESS);
                Intent result = new Intent();
                result.putExtra("data_return", mViewModel.getNewPassword());
                setResult(2, result);
            }

            finish();
        }
        return super.showView(event);
    }
}
