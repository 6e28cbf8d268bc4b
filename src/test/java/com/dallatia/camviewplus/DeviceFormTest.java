/*
 * Drives DeviceAddActivity as a user would: the form binding is fetched from the activity's
 * content view, the test waits until no bindings are pending, types into the fields and presses
 * confirm. Saved devices are read back through MainActivity's list and through
 * DeviceRepostiory.INSTANCE, whose loadedFor field is cleared by reflection to force a reload. The
 * last test changes the AppConfig meta-data and calls AppConfig.init again to see which defaults
 * the form and the config take.
 */
package com.dallatia.camviewplus;

import static com.dallatia.camviewplus.TestDevices.latestToast;
import static com.dallatia.camviewplus.TestDevices.saveDevice;
import static com.dallatia.camviewplus.TestDevices.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.camviewplus.databinding.DeviceAddActBinding;
import com.dallatia.camviewplus.databinding.DeviceListItemBinding;
import com.dallatia.camviewplus.deviceedit.DeviceAddActivity;
import com.dallatia.camviewplus.model.data.DeviceRepostiory;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.remotesetting.nat.menu.RemoteSettingNativeActivity;
import com.dallatia.camviewplus.utils.config.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/**
 * Adding and editing a device in its form, as the device list opens it; the brand
 * config that the manifest names is the one in force.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceFormTest {

    private static DeviceAddActBinding form(Activity activity) {
        // The activity's layout root is the first child of android.R.id.content, and data binding
        // keeps its binding on that view.
        return DataBindingUtil.getBinding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    /**
     * Fills the form that the intent opens, saves it and returns the form.
     */
    private static Activity fillAndSave(Intent intent, String address, String port, String password) {
        Activity activity = Robolectric.buildActivity(DeviceAddActivity.class, intent).setup().get();
        DeviceAddActBinding form = form(activity);
        waitFor(() -> !form.hasPendingBindings());
        // A null argument leaves that field as the form filled it; presenter takes the address and
        // presenterAddress the port.
        if (address != null) form.presenter.setText(address);
        if (port != null) form.presenterAddress.setText(port);
        if (password != null) form.passwordView.setText(password);
        waitFor(() -> form.confirmText.isEnabled());
        form.confirmText.performClick();
        return activity;
    }

    @Test
    public void addEditReopenAndOpenDevice() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tv_add_device).performClick();
        Activity add = fillAndSave(shadowOf(main.get()).getNextStartedActivity(), "127.0.0.1", "8088", "admin123");
        assertTrue(add.isFinishing());
        // The add form finishes with result code 1 and starts a further activity flagged
        // isFromOnLineDevice.
        assertEquals(1, shadowOf(add).getResultCode());
        assertTrue(shadowOf(add).getNextStartedActivity().getBooleanExtra("isFromOnLineDevice", false));

        // The list is read after a pause and resume of the main activity, which then shows the new
        // device.
        main.pause().resume();
        RecyclerView list = main.get().findViewById(R.id.rv_device_list);
        waitFor(() -> list.getChildCount() == 1);
        DeviceListItemBinding row = DataBindingUtil.getBinding(list.getChildAt(0));
        assertEquals("127.0.0.1:8088", row.textOne.getText().toString());

        // textFour opens the edit form; only the port changes, to 8090, while address and password
        // stay.
        row.textFour.performClick();
        fillAndSave(shadowOf(main.get()).getNextStartedActivity(), null, "8090", null);

        // the app's process ends: the next run reads the devices from the database
        Field loadedFor = DeviceRepostiory.class.getDeclaredField("loadedFor");
        loadedFor.setAccessible(true);
        // Clearing loadedFor makes getList read the devices anew; the edited port 8090 and the
        // untouched password admin123 must come back.
        loadedFor.set(DeviceRepostiory.INSTANCE, null);
        RSDevice device = DeviceRepostiory.INSTANCE.getList().get(0);
        assertEquals(8090, device.getModel().getPort());
        assertEquals("admin123", device.getPassword());

        main.pause().resume();
        waitFor(() -> list.getChildCount() == 1);
        // Clicking the row itself opens the remote-setting menu with the device's primary key as
        // DevicePrimaryKey.
        list.getChildAt(0).performClick();
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(RemoteSettingNativeActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(device.getModel().getPrimaryKey(), open.getLongExtra("DevicePrimaryKey", -2));
    }

    @Test
    public void refusesAnAddressPastItsLength() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceAddActivity.class);
        // "camera-" followed by 40 x's makes a 47-character address, refused with the too-long
        // toast and leaving the list empty.
        Activity add = fillAndSave(intent, "camera-" + "x".repeat(40), "80", "admin123");
        assertEquals(add.getString(R.string.SERVERLIST_DEVICE_IP_DENS_SN_TOO_LONG), latestToast());
        assertTrue(DeviceRepostiory.INSTANCE.getList().isEmpty());
    }

    @Test
    public void anEditRefusedAsADuplicateKeepsTheDevicesLogin() {
        saveDevice(8088, "admin", "admin123");
        // Index 1 in the intent selects this second device; editing its port to 8088, which the
        // first device has, is refused.
        RSDevice device = saveDevice(8090, "admin", "admin123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceAddActivity.class)
                .putExtra(DeviceAddActivity.EXTRA_DEVICE_INDEX, 1);
        Activity edit = fillAndSave(intent, null, "8088", "other99");
        assertEquals(edit.getString(R.string.SERVERLIST_ALERTOR_CONTENT_DEVICE_EXIST), latestToast());
        // The refused edit changes neither the port nor the password of the saved object.
        assertEquals(8090, device.getModel().getPort());
        assertEquals("admin123", device.getPassword());
    }

    @Test
    public void brandConfigNamedInTheManifestIsInForce() {
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(packageName);
        // Naming PtzSpeedConfig under AppConfig.META_DATA_KEY and calling AppConfig.init makes the
        // add form prefill the port 8240.
        info.applicationInfo.metaData.putString(AppConfig.META_DATA_KEY, "PtzSpeedConfig");
        AppConfig.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceAddActivity.class);
        Activity add = Robolectric.buildActivity(DeviceAddActivity.class, intent).setup().get();
        waitFor(() -> !form(add).hasPendingBindings());
        assertEquals("8240", form(add).presenterAddress.getText().toString());

        // An unknown name still leaves AppConfig.config set, with default port 80.
        info.applicationInfo.metaData.putString(AppConfig.META_DATA_KEY, "NoSuchBrand");
        AppConfig.init(RuntimeEnvironment.getApplication());
        assertEquals(80, AppConfig.config.getDefaultPort());
    }
}
