/*
 * Drives RemoteSettingAlarmScheduleActivity through Robolectric against a device served by
 * DeviceStandIn, and checks what the screen shows against the JSON pages that device keeps. Before
 * each test a fresh device is started and logged in. Each test opens the screen either through
 * menuRow or with an Intent built here, leaves the guide and waits for the tabs. It then paints
 * the week with drag and saves, refreshes, copies or leaves. storedWeek and span read the device's
 * week as a grid of day by half hour with 1 for on, and shownSpan reads the same grid from the
 * screen's view model.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.schedules.alarm;

import static com.dallatia.camviewplus.TestDevices.clickDialog;
import static com.dallatia.camviewplus.TestDevices.dialogShows;
import static com.dallatia.camviewplus.TestDevices.latestToast;
import static com.dallatia.camviewplus.TestDevices.saveDevice;
import static com.dallatia.camviewplus.TestDevices.waitFor;
import static com.dallatia.camviewplus.remotesetting.nat.sub.schedules.ScheduleScreens.drag;
import static com.dallatia.camviewplus.remotesetting.nat.sub.schedules.ScheduleScreens.menuRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.device.DeviceStandIn;

/**
 * The alarm schedule and the floodlight schedule from their menu rows, and the
 * warning-light schedule of one channel, against the device stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AlarmScheduleTest {
    /**
     * Started before each test and stopped after it, so every test begins from the pages the
     * device starts with.
     */
    private DeviceStandIn standIn;
    private RSDevice device;

    @Before
    public void startDevice() throws Exception {
        // saveDevice stores a device pointing at the port getPort reports, with these credentials;
        // setup waits until isConnected holds so every test starts logged in.
        standIn = DeviceStandIn.start(0);
        device = saveDevice(standIn.getPort(), "admin", "admin123");
        device.login();
        waitFor(device.isConnected::get);
    }

    @After
    public void stopDevice() {
        standIn.stop();
    }

    /**
     * Builds the Intent the screen reads when opened without the menu: the device key, the
     * schedule page as FragmentKey and the channel as select_channel. With both null the tests get
     * the alarm schedule on CH1 with three tabs, and "FloodLight" or "EnforcerLight" with a
     * channel open that page's schedule on that channel.
     */
    private Intent intent(String fragmentKey, String channel) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemoteSettingAlarmScheduleActivity.class);
        intent.putExtra("DevicePrimaryKey", device.getModel().getPrimaryKey());
        intent.putExtra("FragmentKey", fragmentKey);
        intent.putExtra("select_channel", channel);
        return intent;
    }

    /**
     * Opens the screen and leaves its guide with "Got it".
     */
    private static RemoteSettingAlarmScheduleActivity open(Intent intent) {
        // Idling the main looper after Got it lets the work the click queued on the main thread
        // run before the caller goes on.
        RemoteSettingAlarmScheduleActivity screen = Robolectric.buildActivity(RemoteSettingAlarmScheduleActivity.class, intent).setup().get();
        screen.findViewById(R.id.btn_got_it).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static RemoteSettingAlarmScheduleViewModel viewModel(RemoteSettingAlarmScheduleActivity screen) {
        // The schedule data and the current channel are read from the view model of the fragment
        // the activity holds, not from views.
        return ((RemoteSettingAlarmScheduleFragment) FragmentUtils.findFragment(screen.getSupportFragmentManager(),
                RemoteSettingAlarmScheduleFragment.class)).getViewModel();
    }

    private static TabLayout tabs(Activity screen) {
        return screen.findViewById(R.id.schedules_tab);
    }

    /**
     * The week the device keeps for a channel's schedule type of page.
     */
    private JsonArray storedWeek(String page, String channel, String type) {
        // A channel's entry is either a plain array of schedules or an object whose "schedule"
        // field holds that array, as the floodlight page's channels are. The first schedule whose
        // schedule_type matches gives its week. When the channel has no schedule of that type,
        // null comes back and span would then fail.
        JsonElement info = standIn.getPage(page).getAsJsonObject("channel_info").get(channel);
        JsonArray schedules = info.isJsonArray() ? info.getAsJsonArray() : info.getAsJsonObject().getAsJsonArray("schedule");
        for (JsonElement schedule : schedules) {
            if (schedule.getAsJsonObject().get("schedule_type").getAsString().equals(type)) {
                return schedule.getAsJsonObject().getAsJsonArray("week");
            }
        }
        return null;
    }

    /**
     * The week is read as week[day][halfHour], with day 0 Sunday and half hour 2 starting at
     * 01:00, as the tests count them; 1 marks an on half hour and 0 an off one.
     */
    private static int span(JsonArray week, int day, int halfHour) {
        return week.get(day).getAsJsonArray().get(halfHour).getAsInt();
    }

    /**
     * Reads the week the screen holds now rather than what the device stores, and this depends on
     * the selected tab, which is why the refresh check selects tab 1 before each read.
     */
    private static int shownSpan(RemoteSettingAlarmScheduleActivity screen, int day, int halfHour) {
        return viewModel(screen).getAlarmScheduleData().getValue().getScheduleData().get(day).get(halfHour);
    }

    @Test
    public void guideThenPaintedHoursAreSavedAndReadBack() {
        // menuRow opens the Alarm section and returns the Intent its alarm schedule row starts, so
        // this test covers the extras the menu sets rather than intent().
        Intent intent = menuRow(device, "Alarm", R.id.setting_item_alarm_schedule);
        RemoteSettingAlarmScheduleActivity screen = Robolectric.buildActivity(RemoteSettingAlarmScheduleActivity.class, intent).setup().get();
        assertEquals(screen.getString(R.string.FACE_GROUP_EDIT_ALARMSCHEDULE),
                ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        ((CheckBox) screen.findViewById(R.id.cb_not_show_again)).setChecked(true);
        // The "do not show again" box is ticked before Got it, and the last check rests on that: a
        // second activity built from the same Intent has no Got it button at all.
        screen.findViewById(R.id.btn_got_it).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> tabs(screen).getTabCount() == 3);
        assertEquals("CH1", viewModel(screen).getCurrentChannel());

        // Sunday and Monday, 01:00 to 03:00, on the IO alarm's tab
        tabs(screen).getTabAt(1).select();
        // The drag from day 0 half hour 2 to day 1 half hour 5 paints 01:00 to 03:00 on Sunday and
        // Monday. The checks below also confirm that half hours 1 and 6 and Tuesday stay off, so
        // the rectangle does not spill.
        drag(screen.findViewById(R.id.schedule_view), 0, 2, 1, 5);
        screen.findViewById(R.id.sider_top_save).performClick();
        waitFor(() -> screen.getString(R.string.IDS_SAVE_SUCCESS).equals(latestToast()));
        JsonArray io = storedWeek("/API/Schedules/Alarm", "CH1", "IO");
        for (int day = 0; day < 2; day++) {
            assertEquals(0, span(io, day, 1));
            for (int halfHour = 2; halfHour <= 5; halfHour++) {
                assertEquals(1, span(io, day, halfHour));
            }
            assertEquals(0, span(io, day, 6));
        }
        assertEquals(0, span(io, 2, 2));
        // After a successful save the view model reports no unsaved change.
        assertFalse(viewModel(screen).checkAlarmScheduleDataChanged());

        // changed on the device, then refreshed
        io.get(6).getAsJsonArray().set(47, new JsonPrimitive(1));
        // Saturday's last half hour, index 47 (23:30), was set to 1 in the device's week; Refresh
        // must bring that 1 into the screen. Tab 1 is selected again on every poll so shownSpan
        // reads the IO week whatever tab the reload leaves selected.
        screen.findViewById(R.id.sider_top_refresh).performClick();
        waitFor(() -> {
            tabs(screen).getTabAt(1).select();
            return shownSpan(screen, 6, 47) == 1;
        });

        // the guide was not to show again
        RemoteSettingAlarmScheduleActivity again = Robolectric.buildActivity(RemoteSettingAlarmScheduleActivity.class, intent).setup().get();
        assertNull(again.findViewById(R.id.btn_got_it));
    }

    @Test
    public void copiesTheScheduleToAnotherChannel() {
        // intent(null, null) opens the alarm schedule on CH1 without going through the menu.
        RemoteSettingAlarmScheduleActivity screen = open(intent(null, null));
        waitFor(() -> tabs(screen).getTabCount() == 3);
        // Motion is on all week: a drag that starts on an on half hour switches the rectangle off
        drag(screen.findViewById(R.id.schedule_view), 3, 0, 3, 1);
        // Day 3 is Wednesday and rows 0 and 1 are 00:00 to 01:00; clearing them is a change the
        // view model now reports.
        assertTrue(viewModel(screen).checkAlarmScheduleDataChanged());

        screen.findViewById(R.id.tv_copy).performClick();
        // Copy starts the channel picker with CH1 as current and the four channels CH1 to CH4.
        // receiveResult then hands back CH4 as the only target, as if it had been picked there.
        Intent copy = shadowOf(screen).getNextStartedActivity();
        assertEquals("CH1", copy.getStringExtra("CurrentChannel"));
        assertEquals(Arrays.asList("CH1", "CH2", "CH3", "CH4"), copy.getStringArrayListExtra("Channels"));
        shadowOf(screen).receiveResult(copy, Activity.RESULT_OK, new Intent().putExtra("CurrentChannel", "CH1")
                .putStringArrayListExtra("Channels", new ArrayList<>(List.of("CH4"))));
        screen.findViewById(R.id.sider_top_save).performClick();
        waitFor(() -> screen.getString(R.string.IDS_SAVE_SUCCESS).equals(latestToast()));
        // Save also writes the edited week to CH4: Wednesday 00:00 to 01:00 off, 01:00 still on.
        // CH3, which was not picked, keeps half hour 0 on.
        JsonArray motion = storedWeek("/API/Schedules/Alarm", "CH4", "Motion");
        assertEquals(0, span(motion, 3, 0));
        assertEquals(0, span(motion, 3, 1));
        assertEquals(1, span(motion, 3, 2));
        assertEquals(1, span(storedWeek("/API/Schedules/Alarm", "CH3", "Motion"), 3, 0));

        Spinner channel = screen.findViewById(R.id.s_device_schedule_choose_channel);
        // Selecting index 3 switches the screen to CH4, which shows two tabs rather than three,
        // along with the copied off half hour.
        channel.setSelection(3);
        waitFor(() -> "CH4".equals(viewModel(screen).getCurrentChannel()));
        assertEquals(2, tabs(screen).getTabCount());
        assertEquals(0, shownSpan(screen, 3, 0));
    }

    @Test
    public void leavingWithChangesAsksToSave() {
        RemoteSettingAlarmScheduleActivity screen = open(intent(null, null));
        waitFor(() -> tabs(screen).getTabCount() == 3);
        // A one-cell drag on Sunday 00:00 starts on an on Motion half hour, so it flips that cell
        // off and counts as a change.
        drag(screen.findViewById(R.id.schedule_view), 0, 0, 0, 0);
        // Back with a change shows the data-change dialog. Don't Save finishes the screen, and the
        // device keeps 1 at that half hour.
        screen.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialogShows(dialog, screen.getString(R.string.IDS_DATA_CHANGE)));
        clickDialog(dialog, screen.getString(R.string.IDS_DONT_SAVE));
        assertTrue(screen.isFinishing());
        assertEquals(1, span(storedWeek("/API/Schedules/Alarm", "CH1", "Motion"), 0, 0));
    }

    @Test
    public void floodlightScheduleFromItsMenuRowWithItsSwitch() {
        // The Channel section's deterrence row opens the same activity, titled as the light
        // schedule, with two tabs and the side cards hidden.
        Intent intent = menuRow(device, "Channel", R.id.setting_item_channel_deterrence);
        RemoteSettingAlarmScheduleActivity screen = Robolectric.buildActivity(RemoteSettingAlarmScheduleActivity.class, intent).setup().get();
        assertEquals(screen.getString(R.string.IDS_SCHEDULE_LIGHT), ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        screen.findViewById(R.id.btn_got_it).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> tabs(screen).getTabCount() == 2);
        assertEquals(screen.getString(R.string.IDS_SCHEDULE_LIGHT), ((TextView) screen.findViewById(R.id.tv_alarm_title)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.sider_bar_cards).getVisibility());
        assertEquals("Motion  " + screen.getString(R.string.IDS_SCHEDULE_LIGHT_SWITCH),
                ((TextView) screen.findViewById(R.id.tv_type_switch_title)).getText().toString());
        // The switch above the grid belongs to the selected type, Motion here, and starts on.
        Switch lightSwitch = screen.findViewById(R.id.switch_schedule_type);
        assertTrue(lightSwitch.isChecked());
        // the first channel of the floodlight page is shown, and copy offers its other channels
        assertEquals("CH1", viewModel(screen).getCurrentChannel());
        // Copy offers only CH1 and CH2 here, where the alarm schedule offered four channels.
        screen.findViewById(R.id.tv_copy).performClick();
        assertEquals(Arrays.asList("CH1", "CH2"), shadowOf(screen).getNextStartedActivity().getStringArrayListExtra("Channels"));

        // Switching the Motion light off and painting Saturday 06:30 (day 6, half hour 13) makes
        // two changes. Save in the leaving dialog writes both before the screen finishes: schedule
        // 0's open becomes false, and only CH1's week changes.
        lightSwitch.performClick();
        drag(screen.findViewById(R.id.schedule_view), 6, 13, 6, 13);
        // leaving with Save saves and closes the screen
        screen.onBackPressed();
        clickDialog(ShadowDialog.getLatestDialog(), screen.getString(R.string.IDS_SAVE));
        waitFor(screen::isFinishing);
        JsonArray schedules = standIn.getPage("/API/Schedules/FloodLight").getAsJsonObject("channel_info")
                .getAsJsonObject("CH1").getAsJsonArray("schedule");
        assertFalse(schedules.get(0).getAsJsonObject().get("open").getAsBoolean());
        assertEquals(1, span(storedWeek("/API/Schedules/FloodLight", "CH1", "Motion"), 6, 13));
        assertEquals(0, span(storedWeek("/API/Schedules/FloodLight", "CH2", "Motion"), 6, 13));
    }

    @Test
    public void floodlightMenuRowOpensOnTheFirstChannelWithAFloodlight() {
        // With CH1 removed from the floodlight page, the menu row opens on CH2, and Save writes
        // CH2's week.
        standIn.getPage("/API/Schedules/FloodLight").getAsJsonObject("channel_info").remove("CH1");
        RemoteSettingAlarmScheduleActivity screen = open(menuRow(device, "Channel", R.id.setting_item_channel_deterrence));
        waitFor(() -> tabs(screen).getTabCount() == 2);
        assertEquals("CH2", viewModel(screen).getCurrentChannel());
        drag(screen.findViewById(R.id.schedule_view), 6, 13, 6, 13);
        screen.findViewById(R.id.sider_top_save).performClick();
        waitFor(() -> screen.getString(R.string.IDS_SAVE_SUCCESS).equals(latestToast()));
        assertEquals(1, span(storedWeek("/API/Schedules/FloodLight", "CH2", "Motion"), 6, 13));
    }

    @Test
    public void aFailedLoadRefreshesTheScheduleItWasOpenedFor() {
        // The first load of the warning-light page answers device_busy, so the screen shows the
        // query-failed dialog.
        String get = "/API/Schedules/EnforcerLight/Get";
        standIn.handle(get, (session, request) -> DeviceStandIn.failed("device_busy", null));
        RemoteSettingAlarmScheduleActivity screen = open(intent("EnforcerLight", "CH1"));
        waitFor(() -> dialogShows(ShadowDialog.getLatestDialog(), screen.getString(R.string.ALERT_QUERY_DATA_FAILED)));

        // The handler now answers with the page itself. Refresh in that dialog must load
        // EnforcerLight again rather than the default schedule, and the two tabs and the
        // warning-light switch title show which page came back.
        standIn.handle(get, (session, request) -> DeviceStandIn.success(standIn.getPage("/API/Schedules/EnforcerLight")));
        clickDialog(ShadowDialog.getLatestDialog(), screen.getString(R.string.REMOTESETTING_REFRESH));
        waitFor(() -> tabs(screen).getTabCount() == 2);
        assertEquals("Motion  " + screen.getString(R.string.IDS_SCHEDULE_WARNING_LIGHT_SWITCH),
                ((TextView) screen.findViewById(R.id.tv_type_switch_title)).getText().toString());
    }

    @Test
    public void aChannelWithoutTheScheduleClosesTheScreen() {
        // Asking for FloodLight on CH4, a channel the floodlight copy list does not offer,
        // finishes the screen with the not-supported toast instead of showing a grid.
        RemoteSettingAlarmScheduleActivity screen = open(intent("FloodLight", "CH4"));
        waitFor(screen::isFinishing);
        assertEquals(screen.getString(R.string.IDS_NODEVICE_SUPPORT), latestToast());
    }
}
