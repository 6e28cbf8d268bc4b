/*
 * Runs a screen for editing detection rule shapes on one device's channels, such as points, lines
 * and rectangles. onCreate looks up the device from the "DevicePrimaryKey" extra and gives the
 * shared view model a TempertureAreaRepository when the device has login info, then places
 * TempertureAreaSettingFragment in R.id.frame_layout. The title bar model and the fragment use the
 * same view model, so save, refresh and the save-enabled state all go through it. The title's back
 * arrow and the system back button both go through back().
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.setup.temperaureareasetting;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.blankj.utilcode.util.FragmentUtils;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.BaseFragment;
import com.dallatia.camviewplus.base.ViewEvent;
import com.dallatia.camviewplus.databinding.RemoteSettingFragmentContainerBinding;
import com.dallatia.camviewplus.model.data.DeviceRepostiory;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.remotesetting.dialog.RemoteSettingBase;
import com.dallatia.camviewplus.remotesetting.dialog.SettingDialogs;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.BaseRemoteSettingActivity;
import com.dallatia.camviewplus.utils.statusbar.StatusBarUtils;

public class TempertureAreaSettingActivity
    extends BaseRemoteSettingActivity<RemoteSettingFragmentContainerBinding, TempertureAreaSettingViewModel> {

  /**
   * Title bar model bound in bindViewModel; refresh and save call the view model directly, and
   * back shares back() with the system button.
   */
  private final RemoteSettingBase title = new RemoteSettingBase() {
    @Override
    public LiveData<Boolean> getSaveEnable() {
      // The save button's enabled state follows this LiveData, which the binding only observes
      // because a lifecycle owner is set in bindViewModel.
      return mViewModel.getSaveEnable();
    }

    @Override
    public int getTitleName() {
      return R.string.IDS_DISARMING;
    }

    @Override
    public void onBack() {
      back();
    }

    @Override
    public void onRefresh() {
      mViewModel.loadData();
    }

    @Override
    public void onSave() {
      mViewModel.saveData();
    }
  };
  /**
   * Set only in showSettingFragment; back() compares it with the area fragment to decide whether
   * leaving is allowed.
   */
  private BaseFragment                       currentFragment;
  private TempertureAreaSettingFragment      tempertureAreaSettingFragment;

  /**
   * Back only leaves when the area fragment is current, asking first when the rules were edited.
   * With any other fragment current, the press is ignored.
   */
  private void back() {
    if (currentFragment == tempertureAreaSettingFragment) {
      if (mViewModel.checkDataChanged()) {
        showTipsDialog();
      } else {
        finish();
      }
    }
  }

  private void showSettingFragment() {
    // The first call creates the fragment and replaces the container's content; later calls show
    // the same instance, so its loaded state is kept.
    if (tempertureAreaSettingFragment == null) {
        tempertureAreaSettingFragment = new TempertureAreaSettingFragment();
        FragmentUtils.replace(getSupportFragmentManager(), tempertureAreaSettingFragment, R.id.frame_layout);
    } else {
      FragmentUtils.show(tempertureAreaSettingFragment);
    }
    currentFragment = tempertureAreaSettingFragment;
    // Once the area fragment is up, save and refresh are enabled and the title text switches to
    // the area-setting string.
    title.saveEnabled.set(true);
    title.refreshEnabled.set(true);
    title.titleName.set(R.string.IDS_AREA_SETTING);
  }

  private void showTipsDialog() {
    // On save the data is saved and the screen stays open; on unsave the activity closes and the
    // edits are dropped.
    SettingDialogs.showSaveTipsDialog(this, new SettingDialogs.SaveCallback() {
      @Override
      public void onSave() {
        mViewModel.saveData();
      }

      @Override
      public void onUnSave() {
        finish();
      }
    });
  }

  @Override
  protected void bindViewModel() {
    mDataBinding.setTitle(title);

    // Without a lifecycle owner the LiveData returned by getSaveEnable would never update the
    // bound views.
    mDataBinding.setLifecycleOwner(this);
  }

  @Override
  public int getLayoutResId() {
    return R.layout.remote_setting_fragment_container;
  }

  @Override
  protected Class<TempertureAreaSettingViewModel> getModelClass() {
    return TempertureAreaSettingViewModel.class;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onBackPressed() {
    // Routes the system back button through the same unsaved-changes check as the title arrow.
    back();
  }

  @Override
  public void onConfigurationChanged(@NonNull Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StatusBarUtils.setDrawable(this, getResources().getDrawable(R.drawable.shape_statusbar_bg, this.getTheme()));
    // -1 is used when the extra is missing; if the lookup yields null or a device without login
    // info, no repository is set, but the fragment is still shown.
    long primaryKey = getIntent().getLongExtra("DevicePrimaryKey", -1L);
    RSDevice rsDevice = DeviceRepostiory.INSTANCE.getDeviceByPrimaryKey(primaryKey);
    if (rsDevice != null && rsDevice.getApiLoginInfo() != null) {
        // Set before showSettingFragment adds the fragment, which loads its data through this same
        // view model.
        mViewModel.setRepository(new TempertureAreaRepository(this, rsDevice));
    }
    showSettingFragment();
  }

  @Override
  protected boolean showView(ViewEvent event) {
    return super.showView(event);
  }
}
