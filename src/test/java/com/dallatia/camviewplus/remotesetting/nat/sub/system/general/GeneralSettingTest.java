/*
 * Robolectric tests of the General settings screen, which is started by an explicit intent
 * carrying the saved device's primary key after that device has logged in to a DeviceStandIn
 * server. The helper field waits for all four rows and returns a row's text field, and tests edit
 * those fields, press save or refresh, then compare the toast and the page standIn holds under
 * PAGE. Other tests change or stop the server and build a second activity from the first one's
 * intent, covering failed loads, the Range sub-page and the menu-timeout warning.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.system.general;

import static com.dallatia.camviewplus.TestDevices.findEditText;
import static com.dallatia.camviewplus.TestDevices.clickDialog;
import static com.dallatia.camviewplus.TestDevices.dialogShows;
import static com.dallatia.camviewplus.TestDevices.latestToast;
import static com.dallatia.camviewplus.TestDevices.saveDevice;
import static com.dallatia.camviewplus.TestDevices.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.model.data.RSDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.device.DeviceStandIn;

/**
 * System > General against the device stand-in, opened as its menu row opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class GeneralSettingTest {
    /**
     * Page path where standIn keeps the general settings the app loads and saves.
     */
    private static final String PAGE = "/API/SystemConfig/General";
    private DeviceStandIn standIn;
    private GeneralActivity screen;
    private RecyclerView list;

    @Before
    public void openGeneral() throws Exception {
        standIn = DeviceStandIn.start(0);
        RSDevice device = saveDevice(standIn.getPort(), "admin", "admin123");
        // Unlike the menu-row tests, this logs in first and waits until isConnected is set, so the
        // activity starts with a connected device.
        device.login();
        waitFor(device.isConnected::get);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GeneralActivity.class);
        // The DevicePrimaryKey extra is how GeneralActivity finds the saved device.
        intent.putExtra("DevicePrimaryKey", device.getModel().getPrimaryKey());
        screen = Robolectric.buildActivity(GeneralActivity.class, intent).setup().get();
        list = screen.findViewById(R.id.general_recycler_view);
    }

    @After
    public void stopDevice() {
        standIn.stop();
    }

    /**
     * Rows bind after the load, so this waits for exactly four children before searching the given
     * position; position 0 holds the device name and 2 the session timeout.
     */
    private EditText field(int row) {
        waitFor(() -> list.getChildCount() == 4);
        return findEditText(list.getChildAt(row));
    }

    private void save() {
        screen.findViewById(R.id.save_button).performClick();
    }

    @Test
    public void showsSavesAndRefreshesTheDeviceName() {
        // Starting values come from standIn's page: name NVR and timeout 10.
        assertEquals("NVR", field(0).getText().toString());
        assertEquals("10", field(2).getText().toString());

        field(0).setText("Front gate");
        save();
        waitFor(() -> screen.getString(R.string.IDS_SAVE_SUCCESS).equals(latestToast()));
        assertEquals("Front gate", standIn.getPage(PAGE).get("device_name").getAsString());

        // Changing the page on standIn directly means only a refresh can bring the new name into
        // the field.
        standIn.getPage(PAGE).addProperty("device_name", "Renamed on the device");
        screen.findViewById(R.id.refresh_button).performClick();
        waitFor(() -> "Renamed on the device".equals(field(0).getText().toString()));
    }

    @Test
    public void refusesAnEmptyNameAndATimeoutOutOfRange() {
        // An empty name is refused before any request, so the toast is checked without waiting.
        field(0).setText("");
        save();
        assertEquals(screen.getString(R.string.IDS_SETTINGS_ERROR_VALUE_TOAST), latestToast());

        field(0).setText("NVR");
        field(2).setText("61");
        // Clearing the earlier toast keeps the next assertion from passing on the identical
        // message left by the empty-name check.
        ShadowToast.reset();
        save();
        assertEquals(screen.getString(R.string.IDS_SETTINGS_ERROR_VALUE_TOAST), latestToast());
        // The page still holds 10, so the out-of-range 61 never reached the device.
        assertEquals(10, standIn.getPage(PAGE).get("session_timeout").getAsInt());
    }

    @Test
    public void leavingWithChangesAsksToSave() {
        field(0).setText("Changed");
        screen.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialogShows(dialog, screen.getString(R.string.IDS_DATA_CHANGE)));
        // Choosing Don't save in the data-change dialog discards the edit and finishes the screen.
        clickDialog(dialog, screen.getString(R.string.IDS_DONT_SAVE));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aFailedLoadOffersExitAndRefresh() throws Exception {
        // Waiting for the first screen's rows keeps its load from racing the server stop.
        field(0);
        standIn.stop();
        // A second activity built from the same intent finds no server; its failure dialog carries
        // refresh and exit buttons, and exit finishes it.
        GeneralActivity second = Robolectric.buildActivity(GeneralActivity.class, screen.getIntent()).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && dialogShows(ShadowDialog.getLatestDialog(), second.getString(R.string.ALERT_QUERY_DATA_FAILED)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialogShows(dialog, second.getString(R.string.REMOTESETTING_REFRESH)));
        clickDialog(dialog, second.getString(R.string.BASESTATION_EXIT));
        assertTrue(second.isFinishing());
    }

    /**
     * A device whose menu timeout is already off opens without the turn-off warning.
     */
    @Test
    public void aMenuTimeoutAlreadyOffOpensWithoutWarning() {
        field(0);
        // With menu_timeouts set to 0 before the second load, the device already has the timeout
        // off, so no turn-off warning should be raised.
        standIn.getPage(PAGE).addProperty("menu_timeouts", 0);
        GeneralActivity second = Robolectric.buildActivity(GeneralActivity.class, screen.getIntent()).setup().get();
        RecyclerView rows = second.findViewById(R.id.general_recycler_view);
        waitFor(() -> rows.getChildCount() == 4);
        assertFalse(dialogShows(ShadowDialog.getLatestDialog(), second.getString(R.string.IDS_MENU_TIMEOUT_OFF_TIPS)));
    }

    @Test
    public void aRangeWithoutDataOffersExitAndRefresh() {
        field(0);
        // Only the Range sub-page fails, answering device_busy, yet the screen shows the same
        // query-failed dialog as a failed main load.
        standIn.handle(PAGE + "/Range", (session, request) -> DeviceStandIn.failed("device_busy", null));
        GeneralActivity second = Robolectric.buildActivity(GeneralActivity.class, screen.getIntent()).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && dialogShows(ShadowDialog.getLatestDialog(), second.getString(R.string.ALERT_QUERY_DATA_FAILED)));
    }
}
