/*
 * Drives the card-device setup screens under Robolectric against a DeviceStandIn that @Before
 * starts and @After stops for each test. Robolectric records a started activity but never creates
 * it, so each step builds the next screen from the intent the previous screen started, and a login
 * result is handed back by hand. The screens share state through the shadow WifiManager: @Before
 * gives it a DHCP gateway, and joinWifi swaps its connection info so every screen sees the network
 * joined last. Outcomes are checked on the screens, in the latest toast, in DeviceRepostiory and
 * in the device's own network page.
 */
package com.dallatia.camviewplus.serverlist.carddevice.apmode;

import static com.dallatia.camviewplus.TestDevices.clickDialog;
import static com.dallatia.camviewplus.TestDevices.dialogShows;
import static com.dallatia.camviewplus.TestDevices.drawScreen;
import static com.dallatia.camviewplus.TestDevices.findEditText;
import static com.dallatia.camviewplus.TestDevices.latestToast;
import static com.dallatia.camviewplus.TestDevices.useBrand;
import static com.dallatia.camviewplus.TestDevices.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dallatia.camviewplus.MainActivity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.model.data.DeviceRepostiory;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.utils.config.AppConfig;
import com.dallatia.camviewplus.utils.config.CardDeviceConfig;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;

import stubs.device.DeviceStandIn;
import stubs.device.NetworkPages;

/**
 * Card-device setup: from the device list through the device's hotspot to the added
 * device, which the device stand-in plays, reached at the phone's Wi-Fi gateway (127.0.0.1).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardDeviceTest {
    /**
     * Its port is known only once it has started, which is why ports are read through getPort()
     * rather than written as constants.
     */
    private DeviceStandIn device;

    @Before
    public void startDevice() throws Exception {
        device = DeviceStandIn.start(0);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.gateway = 0x0100007F; // 127.0.0.1, in DhcpInfo's byte order
        shadowOf(wifiManager()).setDhcpInfo(dhcp);
    }

    /** ButterKnife takes a click only once the main thread has run since the last one. */
    @After
    public void idleMainThread() {
        shadowOf(Looper.getMainLooper()).idle();
        device.stop();
    }

    @Test
    public void setsUpACardDeviceFromTheDeviceList() {
        Application app = RuntimeEnvironment.getApplication();
        // Built before useCardDeviceBrand, under the default brand, to show the add-card-device
        // entry is hidden there.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.tv_add_card_device).getVisibility());
        useCardDeviceBrand();
        // A second MainActivity is built because the first was created before the brand switch.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_add_card_device).performClick();
        // The id typed here drives later checks: A1B2 gives the hotspot CARD_A1B2 with password
        // A1B2, and it is the address the saved device is found by.
        findEditText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("A1B2");
        clickDialog(ShadowDialog.getLatestDialog(), app.getString(R.string.IDS_CONFIRM));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity intro = Robolectric.buildActivity(CardDeviceActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        intro.findViewById(R.id.cube_next).performClick();

        // Joined before SetWorkWifiActivity is built, whose name field is expected to show the
        // current network.
        joinWifi("Office");
        Activity workWifi = Robolectric.buildActivity(SetWorkWifiActivity.class, shadowOf(intro).getNextStartedActivity()).setup().get();
        assertEquals("Office", text(workWifi, R.id.work_wifi_name));
        ((EditText) workWifi.findViewById(R.id.work_wifi_password)).setText("office-2024");
        workWifi.findViewById(R.id.work_wifi_next).performClick();

        Activity hotspot = Robolectric.buildActivity(DeviceWifiActivity.class, shadowOf(workWifi).getNextStartedActivity()).setup().get();
        assertEquals("CARD_A1B2", text(hotspot, R.id.device_wifi_name));
        assertEquals("A1B2", text(hotspot, R.id.device_wifi_password));
        // The phone is on the hotspot before finish is clicked;
        // warnsAfterFifteenSecondsOffTheHotspot covers a click made while still on Office.
        joinWifi("CARD_A1B2");
        hotspot.findViewById(R.id.finish_connect_device_wifi).performClick();

        ActivityController<ConnectDeviceActivity> connect = Robolectric.buildActivity(ConnectDeviceActivity.class,
                shadowOf(hotspot).getNextStartedActivity()).setup();
        // The connect screen asks for the login with a request for result during setup; the
        // request is kept so the result delivered later can be matched to it.
        ShadowActivity.IntentForResult loginRequest = shadowOf(connect.get()).getNextStartedActivityForResult();
        Activity login = Robolectric.buildActivity(LoginCardDeviceActivity.class, loginRequest.intent).setup().get();
        ((EditText) login.findViewById(R.id.carddevice_user_name)).setText("admin");
        ((EditText) login.findViewById(R.id.carddevice_password)).setText("admin123");
        login.findViewById(R.id.done_login).performClick();
        assertTrue(login.isFinishing());
        // Robolectric does not route a finished activity's result to its caller, so the login's
        // result code and intent are passed over here.
        shadowOf(connect.get()).receiveResult(loginRequest.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        waitFor(() -> app.getString(R.string.SERVERLIST_CARD_DEVICE_ADDED, "A1B2", "Office").equals(latestToast()));
        // The device's own network page shows that it joined the work network the app sent it.
        assertEquals("Office", wifi().get("ssid").getAsString());
        assertEquals("Connected", wifi().get("status").getAsString());

        RSDevice added = null;
        // The loop variable shadows the device field only inside the loop, so device.getPort()
        // below is the DeviceStandIn's again. A later match overwrites an earlier one, so the last
        // entry with address A1B2 is checked.
        for (RSDevice device : DeviceRepostiory.INSTANCE.getList()) {
            added = "A1B2".equals(device.getModel().getAddress()) ? device : added;
        }
        assertNotNull(added);
        // No port was typed anywhere, so the saved port is expected to be the default port that
        // useCardDeviceBrand overrode.
        assertEquals(device.getPort(), added.getModel().getPort());
        assertEquals("admin", added.getModel().getUserName());
        assertEquals("admin123", added.getPassword());
        assertEquals(MainActivity.class.getName(), shadowOf(connect.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedLoginOrWifiShowsWhyAndSavesNothing() throws Exception {
        useCardDeviceBrand();
        Application app = RuntimeEnvironment.getApplication();
        // Wrong device password with the right network password: the state line must show the same
        // password-error text as the toast.
        Activity connect = connect("admin", "wrong-pw", "office-2024");
        waitFor(() -> app.getString(R.string.IDS_PASSWORD_ERROR).equals(latestToast()));
        assertEquals(app.getString(R.string.IDS_PASSWORD_ERROR), text(connect, R.id.connect_device_state));

        // Right login, wrong network password: the device is expected to refuse the network, which
        // gives the generic save failure instead.
        connect = connect("admin", "admin123", "wrong-pw");
        String refused = app.getString(R.string.IDS_SAVE_FAILED);
        waitFor(() -> refused.equals(latestToast()));
        drawScreen(connect.getWindow().getDecorView(), "card_device_connect");
        assertEquals(refused, text(connect, R.id.connect_device_state));
        assertEquals("Disconnected", wifi().get("status").getAsString());
        // Checked after both attempts, so neither refusal may have saved a device; only the second
        // connect screen is checked for a next activity.
        assertTrue(DeviceRepostiory.INSTANCE.getList().isEmpty());
        assertNull(shadowOf(connect).getNextStartedActivity());
    }

    @Test
    public void savesADeviceThatTakesSecondsToJoinTheWorkWifi() {
        useCardDeviceBrand();
        // The device now takes 2500 ms to join its first configured network; the app is expected
        // to wait that out and save exactly one device rather than report a failure.
        device.getDevice().getAsJsonArray("wifi_networks").get(0).getAsJsonObject().addProperty("join_ms", 2500);
        connect("admin", "admin123", "office-2024");
        String added = RuntimeEnvironment.getApplication().getString(R.string.SERVERLIST_CARD_DEVICE_ADDED, "A1B2", "Office");
        waitFor(() -> added.equals(latestToast()));
        assertEquals(1, DeviceRepostiory.INSTANCE.getList().size());
    }

    @Test
    public void warnsAfterFifteenSecondsOffTheHotspot() {
        joinWifi("Office");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceWifiActivity.class)
                .putExtra("deviceId", "A1B2").putExtra("workWifiName", "Office").putExtra("workWifiPassword", "pw");
        ActivityController<DeviceWifiActivity> controller = Robolectric.buildActivity(DeviceWifiActivity.class, intent).setup();
        // Clicked while still on Office, the screen sends the user to the system Wi-Fi settings
        // for a result under its REQUEST_CODE.
        controller.get().findViewById(R.id.finish_connect_device_wifi).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(controller.get()).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, settings.intent.getAction());
        assertEquals(DeviceWifiActivity.REQUEST_CODE, settings.requestCode);

        // Pausing and stopping stands for leaving to the settings; 15 seconds then pass on the
        // main looper before the screen returns.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        controller.start().resume();
        // Still off the hotspot, exactly one dialog has been shown, and it names CARD_A1B2.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        String warning = RuntimeEnvironment.getApplication().getString(R.string.SERVERLIST_CARD_DEVICE_AP_MODE_CONNECTED_DEVICE_WIFI_FAILED) + " CARD_A1B2";
        assertTrue(dialogShows(ShadowDialog.getLatestDialog(), warning));

        // joined within the 15 seconds: no warning
        controller.get().findViewById(R.id.finish_connect_device_wifi).performClick();
        joinWifi("CARD_A1B2");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        // The count stays at the one earlier warning, so joining in time showed no new dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    /**
     * Starts the connect screen as LoginCardDeviceActivity does, with the login and work Wi-Fi.
     */
    private static Activity connect(String user, String password, String wifiPassword) {
        // Callers vary only the login and network password; the work network Office and the id
        // A1B2 are fixed, which matches the toasts and pages the tests check.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConnectDeviceActivity.class)
                .putExtra("deviceUserName", user).putExtra("devicePassword", password)
                .putExtra("workWifiName", "Office").putExtra("workWifiPassword", wifiPassword).putExtra("deviceId", "A1B2");
        return Robolectric.buildActivity(ConnectDeviceActivity.class, intent).setup().get();
    }

    /**
     * The card-device brand, with the stand-in's port as its default port.
     */
    private void useCardDeviceBrand() {
        useBrand("CardDeviceConfig");
        // The anonymous config reads the device field on each call, so it returns the port of the
        // device started for the current test.
        AppConfig.config = new CardDeviceConfig() {
            @Override
            public int getDefaultPort() {
                return device.getPort();
            }
        };
    }

    private JsonObject wifi() {
        return device.getPage(NetworkPages.NET_BASE_PAGE).getAsJsonObject("wifi");
    }

    private static void joinWifi(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(wifiManager()).setConnectionInfo(info);
    }

    private static WifiManager wifiManager() {
        return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
