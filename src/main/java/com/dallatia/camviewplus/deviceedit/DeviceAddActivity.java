/*
 * Activity that shows the device form: it reads the device index from its intent, builds the view
 * model with it and binds the layout. The view model sends alert requests through its view-event
 * LiveData, and showView turns them into dialogs. A password result returned under REQUEST_CODE is
 * written into the password field.
 */
package com.dallatia.camviewplus.deviceedit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.ViewEvent;
import com.dallatia.camviewplus.customwidget.AlertDialog;
import com.dallatia.camviewplus.databinding.DeviceAddActBinding;

/**
 * The form that adds a device, or edits the one at EXTRA_DEVICE_INDEX in the device list. Its
 * DeviceAddViewModel saves the device and closes the form with result 1.
 */
public class DeviceAddActivity extends AppCompatActivity {
    /**
     * An absent extra or -1 means a new device; any other value picks the device to edit and
     * changes the title.
     */
    public static final String EXTRA_DEVICE_INDEX = "deviceIndex";
    /**
     * Only results returned for this request code are handled in onActivityResult.
     */
    public static final int REQUEST_CODE = 1;
    /**
     * The password screen's result when the device's password was changed, with the new password
     * in "data_return".
     */
    private static final int RESULT_PASSWORD_CHANGED = 2;

    private DeviceAddActBinding mBinding;
    private DeviceAddViewModel mViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.device_add_act);
        int deviceIndex = getIntent().getIntExtra(EXTRA_DEVICE_INDEX, -1);
        mViewModel = new DeviceAddViewModel(this, deviceIndex);
        // Needed so the layout's LiveData expressions update the views under this activity's
        // lifecycle.
        mBinding.setLifecycleOwner(this);
        mBinding.setViewmodel(mViewModel);

        setSupportActionBar(mBinding.toolbarLayout.toolbar);
        // The default title is hidden because the layout's own tvTitle shows the title.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        mBinding.toolbarLayout.tvTitle.setText(deviceIndex == -1 ? R.string.SERVERLIST_ADD_DEVICE : R.string.SERVERLIST_EDIT_DEVICE);
        mBinding.toolbarLayout.ivTitleMenu.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_back, getTheme()));
        mBinding.toolbarLayout.ivTitleMenu.setVisibility(View.VISIBLE);
        // The back icon in the menu slot closes the form.
        mBinding.toolbarLayout.ivTitleMenu.setOnClickListener(v -> finish());

        // Observed with this activity as the owner, so events stop arriving once it is destroyed.
        mViewModel.getViewEvent().observe(this, this::showView);
    }

    private void showView(ViewEvent event) {
        // Events of any other type are ignored here.
        if (DeviceAddViewModel.EVENT_SHOW_ALARM_INTERNAL_IP.equals(event.getType())) {
            new AlertDialog(this).builder().setMsg(R.string.SERVERLIST_INTERNAL_IP_TIPS)
                    .setPositiveButton(R.string.IDS_CONFIRM, null).show();
        } else if (DeviceAddViewModel.EVENT_SHOW_ALARM_PORT_TIP.equals(event.getType())) {
            new AlertDialog(this).builder().setMsg(R.string.SERVERLIST_PORT_TIPS)
                    .setPositiveButton(R.string.IDS_CONFIRM, null).show();
        }
    }

    /**
     * After the device's password was changed, the form shows the new one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, any other result code, or a missing intent is ignored.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_PASSWORD_CHANGED && data != null) {
            mBinding.passwordView.setText(data.getStringExtra("data_return"));
        }
    }
}
