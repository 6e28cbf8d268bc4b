/*
 * Drives the plate-group screen and the add-plate form against a DeviceStandIn device, then checks
 * the plate list the device itself stores. Setup opens LicensePlateManagementActivity from the AI
 * menu row, waits for its two groups with "Staff" first, taps add, and builds
 * AddLicensePlateActivity from the intent that tap launched. The tests type into the form's first
 * row and read the plates back from the device JSON's first group. Setup must finish before any
 * test touches list or staffPlates, and each test gets its own device, stopped afterwards.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.addgroup;

import static com.dallatia.camviewplus.TestDevices.drawScreen;
import static com.dallatia.camviewplus.TestDevices.findEditText;
import static com.dallatia.camviewplus.TestDevices.latestToast;
import static com.dallatia.camviewplus.TestDevices.saveDevice;
import static com.dallatia.camviewplus.TestDevices.waitFor;
import static com.dallatia.camviewplus.remotesetting.nat.sub.schedules.ScheduleScreens.menuRow;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.device.DeviceStandIn;

/**
 * Add a license plate to a plate group, from the plate-management menu row.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddLicensePlateTest {
    private DeviceStandIn standIn;
    private AddLicensePlateActivity screen;
    private RecyclerView list;

    @Before
    public void openForm() throws Exception {
        standIn = DeviceStandIn.start(0);
        RSDevice device = saveDevice(standIn.getPort(), "admin", "admin123");
        LicensePlateManagementActivity groups = Robolectric.buildActivity(LicensePlateManagementActivity.class,
                menuRow(device, "AI", R.id.setting_item_ai_license_plate_management)).setup().get();
        ListView groupList = groups.findViewById(R.id.group_list);
        // The group list fills in asynchronously, so waitFor polls until the adapter holds exactly
        // two groups; reading getItem(0) earlier could fail on an empty adapter.
        waitFor(() -> groupList.getAdapter().getCount() == 2);
        assertEquals("Staff", groupList.getAdapter().getItem(0));
        groups.findViewById(R.id.add_button).performClick();

        // getNextStartedActivity returns the intent the add button started, so the form opens with
        // what the group screen put in it rather than a hand-made intent.
        screen = Robolectric.buildActivity(AddLicensePlateActivity.class, shadowOf(groups).getNextStartedActivity()).setup().get();
        list = screen.findViewById(R.id.recycleview);
        // Form rows are bound after setup returns; waiting for two children makes getChildAt(0) in
        // the tests safe.
        waitFor(() -> list.getChildCount() == 2);
    }

    @After
    public void stopDevice() {
        standIn.stop();
    }

    /**
     * Reads the first group's plates straight from the device's JSON state, so the assertions see
     * what the device kept, not what the app shows: two plates before any add.
     */
    private JsonArray staffPlates() {
        return standIn.getDevice().getAsJsonArray("plate_groups").get(0).getAsJsonObject().getAsJsonArray("Plates");
    }

    /**
     * The plate number joins the first group; the device refuses it a second time.
     */
    @Test
    public void addsThePlateNumberToTheGroup() throws Exception {
        findEditText(list.getChildAt(0)).setText("CD456EF");
        drawScreen(screen.getWindow().getDecorView(), "add_license_plate");
        screen.findViewById(R.id.toolbar_confirm).performClick();
        waitFor(() -> screen.getString(R.string.IDS_SAVE_SUCCESS).equals(latestToast()));
        // Two existing plates plus the new one gives 3, and the new number is appended at index 2.
        assertEquals(3, staffPlates().size());
        assertEquals("CD456EF", staffPlates().get(2).getAsString());

        // A second tap submits the same number again; the device refuses the duplicate, so the
        // failure toast shows and the count stays at 3.
        screen.findViewById(R.id.toolbar_confirm).performClick();
        waitFor(() -> screen.getString(R.string.IDS_SAVE_FAILED).equals(latestToast()));
        assertEquals(3, staffPlates().size());
    }

    @Test
    public void refusesAnEmptyPlateNumber() {
        screen.findViewById(R.id.toolbar_confirm).performClick();
        // The toast is read right after the click without waitFor, so the empty-number check is
        // synchronous; the device still holds its 2 plates.
        assertEquals(screen.getString(R.string.IDS_LICENSE_PLATE_NOT_NULL), latestToast());
        assertEquals(2, staffPlates().size());
    }
}
