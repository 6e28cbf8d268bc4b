/*
 * Drives RemoteSettingSirenActivity, opened from the Alarm menu, and the siren schedule screen its
 * last row starts, against a device served by DeviceStandIn. For a channel the settings list holds
 * six rows: channel spinner, switch, siren type, volume, duration and the schedule row. row(index,
 * type) finds the control inside one of them. Tests edit those controls, save with the button or
 * the leaving dialog, and compare the result with the channel's object in the siren page.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.siren;

import static com.dallatia.camviewplus.TestDevices.find;
import static com.dallatia.camviewplus.TestDevices.clickDialog;
import static com.dallatia.camviewplus.TestDevices.dialogShows;
import static com.dallatia.camviewplus.TestDevices.latestToast;
import static com.dallatia.camviewplus.TestDevices.saveDevice;
import static com.dallatia.camviewplus.TestDevices.waitFor;
import static com.dallatia.camviewplus.remotesetting.nat.sub.schedules.ScheduleScreens.drag;
import static com.dallatia.camviewplus.remotesetting.nat.sub.schedules.ScheduleScreens.menuRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.device.DeviceStandIn;

/**
 * The siren of each channel from its menu row, and the siren schedule its schedule row
 * opens, against the device stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SirenTest {
    private static final String PAGE = "/API/AlarmConfig/Siren";
    private DeviceStandIn standIn;
    private RemoteSettingSirenActivity screen;
    private RecyclerView rows;

    @Before
    public void openFromTheMenu() throws Exception {
        standIn = DeviceStandIn.start(0);
        RSDevice device = saveDevice(standIn.getPort(), "admin", "admin123");
        Intent intent = menuRow(device, "Alarm", R.id.setting_item_alarm_siren);
        screen = Robolectric.buildActivity(RemoteSettingSirenActivity.class, intent).setup().get();
        rows = screen.findViewById(R.id.siren_recycler_view);
        // Six list rows mark the first channel as loaded.
        waitFor(() -> rows.getChildCount() == 6);
    }

    @After
    public void stopDevice() {
        standIn.stop();
    }

    /**
     * Looks up the list row by index on every call, so a list rebuilt after a channel change is
     * read afresh, then finds the control of that type inside it.
     */
    private <T extends View> T row(int index, Class<T> type) {
        return find(rows.getChildAt(index), type);
    }

    /**
     * Each channel's settings are an object under channel_info, holding siren_switch, siren_type,
     * volume and duration.
     */
    private JsonObject stored(String channel) {
        return standIn.getPage(PAGE).getAsJsonObject("channel_info").getAsJsonObject(channel);
    }

    @Test
    public void changesAreSavedAndReadBack() {
        assertTrue(row(1, Switch.class).isChecked());
        assertEquals("Siren", row(2, Spinner.class).getSelectedItem());
        assertEquals(4, row(3, SeekBar.class).getProgress());

        row(1, Switch.class).performClick();
        row(2, Spinner.class).setSelection(2);
        row(3, SeekBar.class).setProgress(7);
        // Idling lets the controls' changes reach the screen before Save. The stored numbers run
        // one above volume progress and five above duration progress: volume progress 7 saves 8,
        // duration progress 115 saves 120, and a stored 60 reads back as 55. Type index 2 saves
        // "Voice warning".
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.save_button).performClick();
        waitFor(() -> screen.getString(R.string.IDS_SAVE_SUCCESS).equals(latestToast()));
        assertFalse(stored("CH1").get("siren_switch").getAsBoolean());
        assertEquals("Voice warning", stored("CH1").get("siren_type").getAsString());
        assertEquals(8, stored("CH1").get("volume").getAsInt());

        // The duration changed on the device shows only after Refresh, as progress 55.
        stored("CH1").addProperty("duration", 60);
        screen.findViewById(R.id.refresh_button).performClick();
        waitFor(() -> row(4, SeekBar.class).getProgress() == 55);
    }

    @Test
    public void anotherChannelIsEditedAndSavedOnLeaving() {
        // Choosing the second channel reloads the list for CH2, whose switch is off and whose
        // volume progress is 7. The wait checks the switch too, so the rows read are CH2's and not
        // CH1's.
        row(0, Spinner.class).setSelection(1);
        waitFor(() -> rows.getChildCount() == 6 && !row(1, Switch.class).isChecked());
        assertEquals(7, row(3, SeekBar.class).getProgress());

        row(4, SeekBar.class).setProgress(115);
        shadowOf(Looper.getMainLooper()).idle();
        screen.onBackPressed();
        assertTrue(dialogShows(ShadowDialog.getLatestDialog(), screen.getString(R.string.IDS_DATA_CHANGE)));
        clickDialog(ShadowDialog.getLatestDialog(), screen.getString(R.string.IDS_SAVE));
        waitFor(screen::isFinishing);
        // Save from the leaving dialog writes only CH2: its duration becomes 120 while CH1 keeps
        // 10.
        assertEquals(120, stored("CH2").get("duration").getAsInt());
        assertEquals(10, stored("CH1").get("duration").getAsInt());
    }

    @Test
    public void theScheduleRowOpensTheChannelsSirenSchedule() {
        // The schedule row starts RemoteSettingSirenScheduleActivity with FragmentKey Siren and
        // the current channel.
        rows.getChildAt(5).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(RemoteSettingSirenScheduleActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Siren", intent.getStringExtra("FragmentKey"));
        assertEquals("CH1", intent.getStringExtra("select_channel"));

        RemoteSettingSirenScheduleActivity schedule = Robolectric.buildActivity(RemoteSettingSirenScheduleActivity.class, intent).setup().get();
        assertEquals(schedule.getString(R.string.IDS_SCHEDULE_SIREN), ((TextView) schedule.findViewById(R.id.tv_title)).getText().toString());
        schedule.findViewById(R.id.btn_got_it).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // There are two tabs and the first one's switch is on. Tab 1 is the intelligent alarms'
        // siren, whose switch starts off.
        TabLayout tabs = schedule.findViewById(R.id.schedules_tab);
        waitFor(() -> tabs.getTabCount() == 2);
        Switch sirenSwitch = schedule.findViewById(R.id.switch_schedule_type);
        assertTrue(sirenSwitch.isChecked());

        // the intelligent alarms' siren: switched on, and Monday 01:00
        tabs.getTabAt(1).select();
        assertEquals("Intelligent  Siren switch", ((TextView) schedule.findViewById(R.id.tv_type_switch_title)).getText().toString());
        assertFalse(sirenSwitch.isChecked());
        // Turning that switch on and painting Monday 01:00 (day 1, half hour 2), then choosing
        // Save on leaving, sets schedule 1's open flag and that half hour in CH1's siren week.
        sirenSwitch.performClick();
        drag(schedule.findViewById(R.id.schedule_view), 1, 2, 1, 2);
        schedule.onBackPressed();
        clickDialog(ShadowDialog.getLatestDialog(), schedule.getString(R.string.IDS_SAVE));
        waitFor(schedule::isFinishing);
        JsonObject intelligent = standIn.getPage("/API/Schedules/Siren").getAsJsonObject("channel_info")
                .getAsJsonObject("CH1").getAsJsonArray("schedule").get(1).getAsJsonObject();
        assertTrue(intelligent.get("open").getAsBoolean());
        assertEquals(1, intelligent.getAsJsonArray("week").get(1).getAsJsonArray().get(2).getAsInt());
    }
}
