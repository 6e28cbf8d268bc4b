/*
 * Drives IntelligentScheduleActivity, opened from its Alarm menu row, against a device served by
 * DeviceStandIn, and checks painted half hours against the device's intelligent schedule page.
 * Setup starts the device, opens the screen and waits for its three tabs. Each test then paints
 * with drag, saves through the button or the leaving dialog, and reads the stored week back with
 * storedWeek and span.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.schedules.intelligent;

import static com.dallatia.camviewplus.TestDevices.clickDialog;
import static com.dallatia.camviewplus.TestDevices.dialogShows;
import static com.dallatia.camviewplus.TestDevices.latestToast;
import static com.dallatia.camviewplus.TestDevices.saveDevice;
import static com.dallatia.camviewplus.TestDevices.waitFor;
import static com.dallatia.camviewplus.remotesetting.nat.sub.schedules.ScheduleScreens.drag;
import static com.dallatia.camviewplus.remotesetting.nat.sub.schedules.ScheduleScreens.menuRow;
import static com.dallatia.camviewplus.remotesetting.nat.sub.schedules.ScheduleScreens.scroll;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Spinner;

import com.blankj.utilcode.util.FragmentUtils;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.customwidget.schedulesview.ScrollSchedulesView;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.device.DeviceStandIn;

/**
 * The intelligent schedule from its menu row, against the device stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class IntelligentScheduleTest {
    private static final String PAGE = "/API/Schedules/Intelligent";
    private DeviceStandIn standIn;
    private IntelligentScheduleActivity screen;
    private TabLayout tabs;

    @Before
    public void openFromTheMenu() throws Exception {
        standIn = DeviceStandIn.start(0);
        RSDevice device = saveDevice(standIn.getPort(), "admin", "admin123");
        Intent intent = menuRow(device, "Alarm", R.id.setting_item_schedule_intelligent);
        screen = Robolectric.buildActivity(IntelligentScheduleActivity.class, intent).setup().get();
        tabs = screen.findViewById(R.id.tab_layout);
        // Three tabs mark the screen as loaded for CH1.
        waitFor(() -> tabs.getTabCount() == 3);
    }

    @After
    public void stopDevice() {
        standIn.stop();
    }

    private IntelligentScheduleViewModel viewModel() {
        return ((IntelligentScheduleFragment) FragmentUtils.findFragment(screen.getSupportFragmentManager(),
                IntelligentScheduleFragment.class)).getViewModel();
    }

    /**
     * On this page each channel maps straight to an array of schedules, each with a schedule_type
     * and a week of day by half hour; null comes back when the type is missing.
     */
    private JsonArray storedWeek(String channel, String type) {
        for (JsonElement schedule : standIn.getPage(PAGE).getAsJsonObject("channel_info").getAsJsonArray(channel)) {
            if (schedule.getAsJsonObject().get("schedule_type").getAsString().equals(type)) {
                return schedule.getAsJsonObject().getAsJsonArray("week");
            }
        }
        return null;
    }

    private static int span(JsonArray week, int day, int halfHour) {
        return week.get(day).getAsJsonArray().get(halfHour).getAsInt();
    }

    @Test
    public void paintedHoursAreSavedAndReadBack() {
        // the channels and types the range offers
        Spinner channels = screen.findViewById(R.id.channel_spinner);
        assertEquals(2, channels.getAdapter().getCount());
        assertEquals("CH1", viewModel().getCurrentChannel());

        // Saturday 22:00 to 23:00 on line crossing, scrolled into view
        tabs.getTabAt(1).select();
        // Tab 1 is line crossing, which is stored as LCD.
        ScrollSchedulesView grid = screen.findViewById(R.id.schedule_view);
        // Scrolling 30 half hours up shifts the grid so its rows 14 and 15 stand for half hours 44
        // and 45, that is 22:00 to 23:00. The checks on 43 and 46 confirm nothing spills past
        // them.
        scroll(grid, 30);
        drag(grid, 6, 14, 6, 15);
        screen.findViewById(R.id.save_button).performClick();
        waitFor(() -> screen.getString(R.string.IDS_SAVE_SUCCESS).equals(latestToast()));
        JsonArray lcd = storedWeek("CH1", "LCD");
        assertEquals(0, span(lcd, 6, 43));
        assertEquals(1, span(lcd, 6, 44));
        assertEquals(1, span(lcd, 6, 45));
        assertEquals(0, span(lcd, 6, 46));

        // A PID half hour set on the device, Sunday at index 20 (10:00), shows in the screen's
        // data after Refresh, and the tabs are back on the first one, PID.
        storedWeek("CH1", "PID").get(0).getAsJsonArray().set(20, new JsonPrimitive(1));
        screen.findViewById(R.id.refresh_button).performClick();
        waitFor(() -> viewModel().getIntelligentScheduleData().getValue().getScheduleData().get(0).get(20) == 1);
        assertEquals(0, tabs.getSelectedTabPosition());
    }

    @Test
    public void leavingWithChangesSavesAndCloses() {
        // On the first tab, PID, a single cell on Tuesday 06:00 (day 2, half hour 12) is painted;
        // Save in the leaving dialog writes it and closes the screen.
        drag(screen.findViewById(R.id.schedule_view), 2, 12, 2, 12);
        screen.onBackPressed();
        assertTrue(dialogShows(ShadowDialog.getLatestDialog(), screen.getString(R.string.IDS_DATA_CHANGE)));
        clickDialog(ShadowDialog.getLatestDialog(), screen.getString(R.string.IDS_SAVE));
        waitFor(screen::isFinishing);
        assertEquals(1, span(storedWeek("CH1", "PID"), 2, 12));
    }
}
