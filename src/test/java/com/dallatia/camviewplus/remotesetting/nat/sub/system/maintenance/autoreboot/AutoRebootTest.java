/*
 * Robolectric tests of the auto-reboot screen, opened from its System menu row against a
 * DeviceStandIn server. The list shows a period spinner, a day row that depends on the period, and
 * an hour field. The save and refresh buttons send and reload the settings, and the test checks
 * them against the page standIn holds under PAGE. The reboot button asks for the device password
 * and finishes the screen once the reboot succeeds.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.system.maintenance.autoreboot;

import static com.dallatia.camviewplus.TestDevices.latestToast;
import static com.dallatia.camviewplus.TestDevices.saveDevice;
import static com.dallatia.camviewplus.TestDevices.waitFor;
import static com.dallatia.camviewplus.remotesetting.nat.sub.Screens.answerDialog;
import static com.dallatia.camviewplus.remotesetting.nat.sub.Screens.row;
import static com.dallatia.camviewplus.remotesetting.nat.sub.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.TestDevices;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.ScheduleScreens;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.device.DeviceStandIn;

/**
 * System > Auto reboot, opened from its menu row, with reboot now behind the device
 * password.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AutoRebootTest {
    /**
     * Page path where standIn keeps the auto-reboot settings.
     */
    private static final String PAGE = "/API/Maintenance/AutoReboot";
    private DeviceStandIn standIn;
    private RemoteSettingAutoRebootActivity screen;
    private RecyclerView list;

    @Before
    public void openScreen() throws Exception {
        standIn = DeviceStandIn.start(0);
        RSDevice device = saveDevice(standIn.getPort(), "admin", "admin123");
        screen = Robolectric.buildActivity(RemoteSettingAutoRebootActivity.class,
                ScheduleScreens.menuRow(device, "System", R.id.setting_item_maintain_reboot)).setup().get();
        list = screen.findViewById(R.id.auto_reboot_recycler_view);
        waitFor(() -> list.getChildCount() > 0);
    }

    @After
    public void stopDevice() {
        standIn.stop();
    }

    /**
     * Looked up on every call because changing the period rebuilds the rows, and the hour field is
     * the second child of the Time row.
     */
    private EditText hour() {
        return (EditText) ((ViewGroup) row(list, text(R.string.IDS_TIME))).getChildAt(1);
    }

    @Test
    public void savesAMonthlyRebootAndReadsItBack() throws Exception {
        TestDevices.drawScreen(screen.getWindow().getDecorView(), "auto_reboot");
        Spinner period = (Spinner) ((ViewGroup) row(list, text(R.string.IDS_SETTINGS_SYS_REBOOT_PERIOD))).getChildAt(1);
        // The device starts weekly, with the hour shown as two digits, 03.
        assertEquals(text(R.string.IDS_SETTINGS_SYS_REBOOT_PERIOD_WEEK), period.getSelectedItem());
        assertEquals("03", hour().getText().toString());

        // Index 2 is the monthly period, saved as EveryMonth; the month-day row replaces the week
        // row.
        period.setSelection(2);
        waitFor(() -> row(list, text(R.string.IDS_SETTINGS_SYS_REBOOT_PERIOD_MONTH)) != null);
        assertNull(row(list, text(R.string.IDS_WEEK)));
        ((Spinner) ((ViewGroup) row(list, text(R.string.IDS_SETTINGS_SYS_REBOOT_PERIOD_MONTH))).getChildAt(1)).setSelection(14);
        // Day index 14 is the 15th, saved as 15; the typed hour 4 is saved as the number 4 and
        // shown again as 04 after refresh.
        hour().setText("4");
        screen.findViewById(R.id.save_button).performClick();
        waitFor(() -> text(R.string.IDS_SAVE_SUCCESS).equals(latestToast()));
        JsonObject saved = standIn.getPage(PAGE);
        assertEquals("EveryMonth", saved.get("period").getAsString());
        assertEquals(15, saved.get("day").getAsInt());
        assertEquals(4, saved.get("hour").getAsInt());

        screen.findViewById(R.id.refresh_button).performClick();
        // The wait covers both the rebuilt monthly row and the reloaded hour.
        waitFor(() -> row(list, text(R.string.IDS_SETTINGS_SYS_REBOOT_PERIOD_MONTH)) != null && "04".equals(hour().getText().toString()));
        assertEquals("15", ((Spinner) ((ViewGroup) row(list, text(R.string.IDS_SETTINGS_SYS_REBOOT_PERIOD_MONTH))).getChildAt(1)).getSelectedItem());
    }

    @Test
    public void anHourOutOfRangeTurnsSaveOff() {
        // Hour 24 turns save off and 23 turns it back on, so 23 is the highest hour accepted.
        hour().setText("24");
        waitFor(() -> !screen.findViewById(R.id.save_button).isEnabled());
        hour().setText("23");
        waitFor(() -> screen.findViewById(R.id.save_button).isEnabled());
    }

    @Test
    public void rebootsNowOnlyWithTheDevicePassword() {
        screen.findViewById(R.id.reboot_button).performClick();
        // A wrong password gives the error toast and the screen stays open.
        answerDialog("admin", R.string.IDS_CONFIRM);
        assertEquals(text(R.string.IDS_PASSWORD_ERROR), latestToast());
        assertFalse(screen.isFinishing());

        screen.findViewById(R.id.reboot_button).performClick();
        answerDialog("admin123", R.string.IDS_CONFIRM);
        // With the right password the screen finishes, and the success toast is checked after
        // that.
        waitFor(screen::isFinishing);
        assertEquals(text(R.string.IDS_SETTINGS_SYS_REBOOT_SUCCESS), latestToast());
    }
}
