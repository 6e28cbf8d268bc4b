/*
 * Opens RemoteSettingNativeActivity for a device saved against a fresh DeviceStandIn, passing the
 * device's primary key as DevicePrimaryKey, and reads the menu as the texts of ll_setting_menu's
 * children. The tests wait for a row, or for the device's login failure, before checking anything.
 */
package com.dallatia.camviewplus;

import static com.dallatia.camviewplus.TestDevices.latestToast;
import static com.dallatia.camviewplus.TestDevices.saveDevice;
import static com.dallatia.camviewplus.TestDevices.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.remotesetting.nat.menu.RemoteSettingNativeActivity;
import com.dallatia.camviewplus.remotesetting.nat.sub.system.general.GeneralActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.device.DeviceStandIn;

/**
 * The remote-setting menu that a device row opens logs the device in and lists the pages
 * the device offers that the app has a screen for; each row opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteSettingMenuTest {
    private DeviceStandIn standIn;

    @Before
    public void startDevice() throws Exception {
        // Each test gets its own device, stopped again in stopDevice.
        standIn = DeviceStandIn.start(0);
    }

    @After
    public void stopDevice() {
        standIn.stop();
    }

    private static RemoteSettingNativeActivity openMenu(RSDevice device) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemoteSettingNativeActivity.class);
        intent.putExtra("DevicePrimaryKey", device.getModel().getPrimaryKey());
        return Robolectric.buildActivity(RemoteSettingNativeActivity.class, intent).setup().get();
    }

    private static List<String> rows(RemoteSettingNativeActivity menu) {
        // Every child of the layout is read as a TextView, so a child of another type would fail
        // the cast.
        LinearLayout layout = menu.findViewById(R.id.ll_setting_menu);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            rows.add(((TextView) layout.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    @Test
    public void listsTheDevicesPagesAndOpensOne() {
        RSDevice device = saveDevice(standIn.getPort(), "admin", "admin123");
        RemoteSettingNativeActivity menu = openMenu(device);
        // By the time the System row shows, the device must be connected and hold a login token.
        waitFor(() -> rows(menu).contains("System"));
        assertTrue(device.isConnected.get());
        assertNotNull(device.getApiLoginInfo().getToken());

        LinearLayout layout = menu.findViewById(R.id.ll_setting_menu);
        // rows keeps the children's order, so indexOf gives the child to click.
        layout.getChildAt(rows(menu).indexOf("System")).performClick();
        TextView general = menu.findViewById(R.id.setting_item_system_general);
        assertEquals(menu.getString(R.string.IDS_GENERAL), general.getText().toString());
        general.performClick();
        Intent opened = shadowOf(menu).getNextStartedActivity();
        assertEquals(GeneralActivity.class.getName(), opened.getComponent().getClassName());
        // The General screen receives the same primary key the menu was opened with.
        assertEquals(device.getModel().getPrimaryKey(), opened.getLongExtra("DevicePrimaryKey", -2));

        // back steps back to the sections; a page with no screen in the app has no row
        menu.onBackPressed();
        assertTrue(rows(menu).contains("System"));
        // Channel is checked only when the device offers it; its sub-list then lacks
        // setting_item_channel_live.
        if (rows(menu).contains("Channel")) {
            layout.getChildAt(rows(menu).indexOf("Channel")).performClick();
            assertNull(menu.findViewById(R.id.setting_item_channel_live));
            menu.onBackPressed();
        }
        assertTrue(rows(menu).contains("System"));
        assertFalse(menu.isFinishing());
        // A back press at the section level finishes the activity, unlike the back from a
        // sub-list.
        menu.onBackPressed();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheLoginMessageAndNoMenu() {
        RSDevice device = saveDevice(standIn.getPort(), "admin", "wrong");
        RemoteSettingNativeActivity menu = openMenu(device);
        // Waits on isLoginFailed rather than on a row, since a failed login leaves the menu empty.
        waitFor(device::isLoginFailed);
        assertEquals(menu.getString(R.string.IDS_PASSWORD_ERROR), latestToast());
        assertTrue(rows(menu).isEmpty());
    }
}
