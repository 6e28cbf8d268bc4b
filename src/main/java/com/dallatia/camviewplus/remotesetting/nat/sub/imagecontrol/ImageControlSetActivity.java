/*
 * Creates the activity-scoped ImageControlViewModel and gives it the device before the fragment is
 * added. The title bar is bound so that refresh reloads, save saves, and back finishes without
 * asking about unsaved changes.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.imagecontrol;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.FragmentUtils;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.DialogBaseActivity;
import com.dallatia.camviewplus.databinding.LayoutRemoteTitleBinding;
import com.dallatia.camviewplus.model.data.DeviceRepostiory;
import com.dallatia.camviewplus.remotesetting.dialog.RemoteSettingBase;
import com.dallatia.camviewplus.utils.statusbar.StatusBarUtils;

/**
 * Hosts ImageControlFragment for the device of the "DevicePrimaryKey" extra, under a title bar
 * whose refresh and save act on the shared ImageControlViewModel.
 */
public class ImageControlSetActivity extends DialogBaseActivity {
    private ImageControlViewModel mViewModel;

    /**
     * Reads mViewModel only when a title button is pressed, and by then onCreate has set it.
     */
    private final RemoteSettingBase mTitle = new RemoteSettingBase() {
        @Override
        public int getTitleName() {
            return R.string.IDS_CHANNNEL_IMAGE_CONTROL;
        }

        @Override
        public void onRefresh() {
            mViewModel.loadData();
        }

        @Override
        public void onSave() {
            mViewModel.saveData();
        }

        @Override
        public void onBack() {
            finish();
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.activity_image_control_set;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        StatusBarUtils.setDrawable(this, getResources().getDrawable(R.drawable.shape_statusbar_bg, getTheme()));
        long devicePrimaryKey = getIntent().getLongExtra("DevicePrimaryKey", -1L);
        // Scoped to this activity, so the fragment can get the same instance and it survives a
        // configuration change. setDevice builds the repository only on the first call, so a
        // recreated activity keeps the existing one.
        mViewModel = new ViewModelProvider(this).get(ImageControlViewModel.class);
        mViewModel.setDevice(DeviceRepostiory.INSTANCE.getDeviceByPrimaryKey(devicePrimaryKey));
        LayoutRemoteTitleBinding.bind(findViewById(R.id.title_layout)).setTitleVm(mTitle);
        // After a recreation the fragment manager restores the fragment itself; adding it again
        // would put a second copy on top.
        if (savedInstanceState == null) {
            FragmentUtils.add(getSupportFragmentManager(), new ImageControlFragment(), R.id.frame_layout);
        }
    }
}
