/*
 * Turns taps on a device-list row into screen launches from the activity passed in. The
 * remote-settings, live and smart-home screens get the device's primary key under
 * "DevicePrimaryKey", and the edit form gets the device's position in the repository's list.
 */
package com.dallatia.camviewplus.serverlist;

import android.app.Activity;
import android.content.Intent;

import com.dallatia.camviewplus.deviceedit.DeviceAddActivity;
import com.dallatia.camviewplus.live.LiveActivity;
import com.dallatia.camviewplus.model.data.DeviceRepostiory;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.remotesetting.nat.menu.RemoteSettingNativeActivity;
import com.dallatia.camviewplus.serverlist.smarthome.SmartHomeActivity;

/**
 * What a row of the device list does: open the device's remote settings, its edit form, its live
 * view or its smart-home binding.
 */
public class DeviceListItemViewModel {
    private final Activity activity;

    public DeviceListItemViewModel(Activity activity) {
        this.activity = activity;
    }

    public void onItemClick(RSDevice device) {
        Intent intent = new Intent(activity, RemoteSettingNativeActivity.class);
        intent.putExtra("DevicePrimaryKey", device.getModel().getPrimaryKey());
        activity.startActivity(intent);
    }

    public void onEditClick(RSDevice device) {
        Intent intent = new Intent(activity, DeviceAddActivity.class);
        // indexOf finds the device in the repository's list by equals, and gives -1 when it is not
        // there.
        intent.putExtra(DeviceAddActivity.EXTRA_DEVICE_INDEX, DeviceRepostiory.INSTANCE.getList().indexOf(device));
        // The form is started for a result under DeviceAddActivity.REQUEST_CODE, so the hosting
        // activity hears back in onActivityResult.
        activity.startActivityForResult(intent, DeviceAddActivity.REQUEST_CODE);
    }

    public void onLiveClick(RSDevice device) {
        Intent intent = new Intent(activity, LiveActivity.class);
        intent.putExtra("DevicePrimaryKey", device.getModel().getPrimaryKey());
        activity.startActivity(intent);
    }

    public void onSmartHomeClick(RSDevice device) {
        Intent intent = new Intent(activity, SmartHomeActivity.class);
        intent.putExtra("DevicePrimaryKey", device.getModel().getPrimaryKey());
        activity.startActivity(intent);
    }
}
