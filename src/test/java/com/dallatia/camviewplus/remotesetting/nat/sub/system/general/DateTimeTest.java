/*
 * Robolectric tests of the date-and-time screen, opened through a System menu row against a
 * DeviceStandIn server that each test starts in startDevice and stops in stopDevice. The same
 * DateTimeActivity serves two menu rows, and the row id handed to open decides which rows it
 * lists. Each test edits rows found by their label text, saves from the toolbar, waits for the
 * success toast and then reads the page standIn stored under PAGE to check what the app sent. The
 * first test also refreshes and checks the values read back, and both end by pressing back.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.system.general;

import static com.dallatia.camviewplus.TestDevices.dialogShows;
import static com.dallatia.camviewplus.TestDevices.latestToast;
import static com.dallatia.camviewplus.TestDevices.saveDevice;
import static com.dallatia.camviewplus.TestDevices.waitFor;
import static com.dallatia.camviewplus.remotesetting.nat.sub.Screens.row;
import static com.dallatia.camviewplus.remotesetting.nat.sub.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.TestDevices;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.ScheduleScreens;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.adapter.RemoteSettingMultiAdapter;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.device.DeviceStandIn;

/**
 * System > Date and time, NTP and daylight saving, opened from its menu rows against the
 * device stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DateTimeTest {
    /**
     * Page path under which standIn keeps the date and time settings; getPage(PAGE) returns what
     * the last save wrote.
     */
    private static final String PAGE = "/API/SystemConfig/DateTime";
    private DeviceStandIn standIn;
    private RSDevice device;

    @Before
    public void startDevice() throws Exception {
        // Started with 0, and the port standIn then reports is the one saveDevice stores, so the
        // app talks to this instance.
        standIn = DeviceStandIn.start(0);
        device = saveDevice(standIn.getPort(), "admin", "admin123");
    }

    @After
    public void stopDevice() {
        standIn.stop();
    }

    /**
     * Builds the activity with the intent ScheduleScreens.menuRow makes for the given System row,
     * then blocks until the list has a child, because rows appear only once the device has
     * answered.
     */
    private DateTimeActivity open(int rowId) {
        DateTimeActivity screen = Robolectric.buildActivity(DateTimeActivity.class, ScheduleScreens.menuRow(device, "System", rowId)).setup().get();
        waitFor(() -> list(screen).getChildCount() > 0);
        return screen;
    }

    private static RecyclerView list(DateTimeActivity screen) {
        return screen.findViewById(R.id.date_time_recycler_view);
    }

    @Test
    public void setsTheTimeAndNtpAndReadsThemBack() throws Exception {
        // The system-time row starts at the value standIn serves, 2024-05-01 12:30:00.
        DateTimeActivity screen = open(R.id.setting_item_system_date_and_time);
        RecyclerView list = list(screen);
        TextView systemTime = row(list, text(R.string.IDS_SYSTEM_TIME)).findViewById(R.id.tv_text);
        assertEquals("2024-05-01 12:30:00", systemTime.getText().toString());
        TestDevices.drawScreen(screen.getWindow().getDecorView(), "date_time");

        systemTime.performClick();
        // Clicking the time text opened this popup, and the date and time pickers plus the confirm
        // button live in its content view.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((DatePicker) picker.getContentView().findViewById(R.id.date_picker)).updateDate(2025, 0, 2);
        ((TimePicker) picker.getContentView().findViewById(R.id.time_picker)).setHour(8);
        // DatePicker months count from zero, so (2025, 0, 2) is 2 January 2025; only the hour
        // changes to 8 and the minute stays 30, so the row should read 2025-01-02 08:30:00.
        picker.getContentView().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> "2025-01-02 08:30:00".equals(systemTime.getText().toString()));
        ((Switch) ((ViewGroup) row(list, text(R.string.IDS_NTP))).getChildAt(1)).performClick();
        ((EditText) ((ViewGroup) row(list, text(R.string.IDS_NTP_SERVER))).getChildAt(1)).setText("time.example.org");

        // Save runs only after the NTP switch (the row's second child) is clicked on and the
        // server field is typed, so one save must carry all three values.
        screen.findViewById(R.id.toolbar_save).performClick();
        // The save finishes asynchronously, so the page is read only after the success toast
        // appears.
        waitFor(() -> text(R.string.IDS_SAVE_SUCCESS).equals(latestToast()));
        JsonObject saved = standIn.getPage(PAGE);
        assertEquals("2025-01-02 08:30:00", saved.get("system_time").getAsString());
        assertTrue(saved.get("ntp_enable").getAsBoolean());
        assertEquals("time.example.org", saved.get("ntp_server").getAsString());

        // Refresh replaces the adapter's data list, so comparing against the old reference tells
        // when the reload has landed.
        RemoteSettingMultiAdapter adapter = (RemoteSettingMultiAdapter) list.getAdapter();
        List<MultiItemEntity> before = adapter.getData();
        screen.findViewById(R.id.toolbar_refresh).performClick();
        waitFor(() -> adapter.getData() != before);
        assertTrue(((Switch) ((ViewGroup) row(list, text(R.string.IDS_NTP))).getChildAt(1)).isChecked());
        assertEquals("time.example.org", ((EditText) ((ViewGroup) row(list, text(R.string.IDS_NTP_SERVER))).getChildAt(1)).getText().toString());
        // After a save and refresh nothing is unsaved, so back finishes the screen at once.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void daylightSavingRowShowsOnlyItsRowsAndFollowsTheMode() {
        // Opened from the daylight-saving row, the screen lists no system-time row, and its first
        // child is the daylight-saving header whose second child is the on/off switch.
        DateTimeActivity screen = open(R.id.setting_item_system_daylight_saving_time);
        RecyclerView list = list(screen);
        assertNull(row(list, text(R.string.IDS_SYSTEM_TIME)));
        assertEquals(text(R.string.IDS_SETTINGS_SYS_DAYTIME_SAVING_TIME),
                ((TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getText().toString());
        TextView startTime = row(list, text(R.string.IDS_START_TIME)).findViewById(R.id.content_tv);
        assertEquals("02:00:00", startTime.getText().toString());
        // the device's values show as their labels: "Sun" as Sunday; a label picked goes back as its value
        Spinner weekday = (Spinner) ((ViewGroup) startTime.getParent()).getChildAt(2);
        assertEquals(text(R.string.IDS_SUNDAY), weekday.getSelectedItem());
        // Index 1 is the label after Sunday, and the final save must send it as Mon.
        weekday.setSelection(1);

        // the date mode shows the start and end as dates, picked as dates
        ((Spinner) ((ViewGroup) row(list, text(R.string.IDS_DST_MODE))).getChildAt(1)).setSelection(1);
        // Choosing mode index 1 (Date) rebuilds the start row with a tv_text date field in place
        // of content_tv, so the test waits until that field exists.
        waitFor(() -> row(list, text(R.string.IDS_START_TIME)).findViewById(R.id.tv_text) != null);
        TextView startDate = row(list, text(R.string.IDS_START_TIME)).findViewById(R.id.tv_text);
        assertEquals("2024-03-31 02:00:00", startDate.getText().toString());
        startDate.performClick();
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // In date mode the picker popup shows its date picker.
        assertEquals(View.VISIBLE, picker.getContentView().findViewById(R.id.date_picker).getVisibility());
        ((DatePicker) picker.getContentView().findViewById(R.id.date_picker)).updateDate(2024, 2, 30);
        // (2024, 2, 30) is 30 March, since the month counts from zero; the 02:00:00 time is kept,
        // giving 2024-03-30 02:00:00.
        picker.getContentView().findViewById(R.id.tv_confirm).performClick();

        // switching daylight saving off leaves its rows off; back asks to save the changes
        ((Switch) ((ViewGroup) list.getChildAt(0)).getChildAt(1)).performClick();
        // Turning the header switch off keeps the rows in the list but disables them.
        waitFor(() -> !row(list, text(R.string.IDS_START_TIME)).findViewById(R.id.tv_text).isEnabled());
        // Unsaved edits make back show the data-change dialog instead of finishing.
        screen.onBackPressed();
        assertTrue(dialogShows(ShadowDialog.getLatestDialog(), text(R.string.IDS_DATA_CHANGE)));
        assertFalse(screen.isFinishing());
        // The toolbar save still works while that dialog is up.
        screen.findViewById(R.id.toolbar_save).performClick();
        waitFor(() -> text(R.string.IDS_SAVE_SUCCESS).equals(latestToast()));
        JsonObject saved = standIn.getPage(PAGE);
        // Although daylight saving is off, the mode, weekday and start date edited in the disabled
        // rows are still sent.
        assertEquals("Date", saved.get("dst_mode").getAsString());
        assertEquals("Mon", saved.get("start_weekday").getAsString());
        assertEquals("2024-03-30 02:00:00", saved.get("start_date").getAsString());
        assertFalse(saved.get("dst_enable").getAsBoolean());
    }
}
