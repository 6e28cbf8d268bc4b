/*
 * Tests the sound detection page against a DeviceStandIn, started by each test itself. The first
 * test edits rise sensitivity, the record channels and, through SoundDetectionScheduleActivity,
 * the schedule, then saves from the toolbar and reads CH1 back from the view model after a
 * refresh. The second stops the server before saving to check the failure toast and that the edits
 * still count as unsaved. The third replaces the range response so that only CH2 has one, and
 * checks that the rows change with the selected channel. This page uses setting_recycler_view and
 * toolbar ids, unlike the other AI pages.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.setup;

import static com.dallatia.camviewplus.TestDevices.drawScreen;
import static com.dallatia.camviewplus.TestDevices.latestToast;
import static com.dallatia.camviewplus.TestDevices.saveDevice;
import static com.dallatia.camviewplus.TestDevices.waitFor;
import static com.dallatia.camviewplus.remotesetting.nat.sub.ai.AiScreens.row;
import static com.dallatia.camviewplus.remotesetting.nat.sub.ai.AiScreens.rows;
import static com.dallatia.camviewplus.remotesetting.nat.sub.schedules.ScheduleScreens.drag;
import static com.dallatia.camviewplus.remotesetting.nat.sub.schedules.ScheduleScreens.menuRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.ClickItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.RecordChannelListItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SeekBarItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SpinnerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.component.recordchannel.ChannelOption;
import com.dallatia.network.dallatia.bean.remotesetting.ai.setup.SoundDetectionResponseBean;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import stubs.device.DeviceStandIn;

/**
 * Sound detection from its menu row, with its schedule, against the device stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SoundDetectionTest {

    @Test
    public void settingsAndScheduleAreSavedAndReadBack() throws Exception {
        DeviceStandIn standIn = DeviceStandIn.start(0);
        try {
            RSDevice device = saveDevice(standIn.getPort(), "admin", "admin123");
            AiSetupActivity page = Robolectric.buildActivity(AiSetupActivity.class,
                    menuRow(device, "AI", R.id.setting_item_chn_sound_detection)).setup().get();
            // This page's list id is setting_recycler_view, not the recycler_view of the other AI
            // pages.
            RecyclerView list = page.findViewById(R.id.setting_recycler_view);
            SeekBarItem rise = row(list, page.getString(R.string.IDS_RISE_SENSITIVITY));
            // Rise sensitivity loads as 50.
            assertEquals(50, (int) rise.getProgress().getValue());
            drawScreen(page.getWindow().getDecorView(), "ai_sound_detection");
            rise.getProgress().setValue(80);
            // tick channel 3 for recording
            RecordChannelListItem record = row(list, page.getString(R.string.IDS_RECORD_CHANNEL));
            // The list is changed in place and then set on the LiveData again; setValue sends it
            // to observers even though it is the same object.
            List<ChannelOption> options = record.getLabelValue().getValue();
            // Option index 3 is the one read back as "CH3" in the record channels.
            options.get(3).setSelected(true);
            record.getLabelValue().setValue(options);

            ((ClickItem) row(list, page.getString(R.string.IDS_SCHEDULE))).onClick();
            // The schedule row starts SoundDetectionScheduleActivity for a result, built here from
            // the recorded intent.
            ShadowActivity.IntentForResult request = shadowOf(page).getNextStartedActivityForResult();
            SoundDetectionScheduleActivity schedule = Robolectric.buildActivity(SoundDetectionScheduleActivity.class,
                    request.intent).setup().get();
            // The read-back shows day 1 set at slots 14 and 15 and slot 16 still 0, so the drag
            // covers both ends and no more.
            drag(schedule.findViewById(R.id.schedule_view), 1, 14, 1, 15);
            schedule.findViewById(R.id.save_button).performClick();
            assertEquals(Activity.RESULT_OK, shadowOf(schedule).getResultCode());
            // The schedule's result is handed to the page by hand before the page saves.
            shadowOf(page).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(schedule).getResultIntent());

            page.findViewById(R.id.toolbar_save).performClick();
            waitFor(() -> page.getString(R.string.IDS_SAVE_SUCCESS).equals(latestToast()));
            // The view model is taken from the fragment in frame_layout, the instance the page
            // already uses.
            SoundDetectionViewModel model = new ViewModelProvider(page.getSupportFragmentManager()
                    .findFragmentById(R.id.frame_layout)).get(SoundDetectionViewModel.class);
            // Held by reference; the wait ends when the refresh loads new data.
            SoundDetectionResponseBean saved = model.getPageData();
            page.findViewById(R.id.toolbar_refresh).performClick();
            waitFor(() -> model.getPageData() != saved);
            // The edits were made on CH1, the channel shown when the page opens.
            SoundDetectionResponseBean.ChannelBean ch1 = model.getPageData().getChannelInfo().get("CH1");
            assertEquals(80, (int) ch1.getRiseSensitivity());
            assertTrue(ch1.getRecordChannel().contains("CH3"));
            assertEquals(1, (int) ch1.getSchedule().get(1).get(14));
            assertEquals(1, (int) ch1.getSchedule().get(1).get(15));
            assertEquals(0, (int) ch1.getSchedule().get(1).get(16));
        } finally {
            standIn.stop();
        }
    }

    /**
     * A save that doesn't reach the device says so, and leaving afterwards still asks to save.
     */
    @Test
    public void aFailedSaveKeepsTheEditsToSave() throws Exception {
        DeviceStandIn standIn = DeviceStandIn.start(0);
        // No try/finally here, because the test stops the server partway through itself.
        RSDevice device = saveDevice(standIn.getPort(), "admin", "admin123");
        AiSetupActivity page = Robolectric.buildActivity(AiSetupActivity.class,
                menuRow(device, "AI", R.id.setting_item_chn_sound_detection)).setup().get();
        SeekBarItem rise = row(page.findViewById(R.id.setting_recycler_view), page.getString(R.string.IDS_RISE_SENSITIVITY));
        rise.getProgress().setValue(80);
        // With the server stopped, the save request cannot reach the device.
        standIn.stop();
        page.findViewById(R.id.toolbar_save).performClick();
        // The failure is shown as the save failed toast.
        waitFor(() -> page.getString(R.string.IDS_SAVE_FAILED).equals(latestToast()));
        page.findViewById(R.id.toolbar_back).performClick();
        // The page is not finishing, so after a failed save the edit still counts as unsaved.
        assertFalse(page.isFinishing());
    }

    /**
     * A channel that the device's range leaves out shows only the channel choice, first or after
     * another channel; the next channel shows its rows.
     */
    @Test
    public void aChannelTheRangeLeavesOutShowsNoRows() throws Exception {
        DeviceStandIn standIn = DeviceStandIn.start(0);
        try {
            // The range lists only CH2 with a RiseSensitivity of 1 to 100; CH1 has no entry.
            JsonObject range = JsonParser.parseString("{\"ChannelInfo\": {\"Items\": {\"CH2\": {\"Items\": "
                    + "{\"RiseSensitivity\": {\"Min\": 1, \"Max\": 100}}}}}}").getAsJsonObject();
            // The handler is set before the device is saved and the page opens, so the page's
            // first load gets this range.
            standIn.handle("/API/AlarmConfig/Intelligent/SoundDetection/Range", (session, request) -> DeviceStandIn.success(range));
            RSDevice device = saveDevice(standIn.getPort(), "admin", "admin123");
            AiSetupActivity page = Robolectric.buildActivity(AiSetupActivity.class,
                    menuRow(device, "AI", R.id.setting_item_chn_sound_detection)).setup().get();
            RecyclerView list = page.findViewById(R.id.setting_recycler_view);
            // CH1 is left out, so the list holds only the channel choice.
            assertEquals(1, rows(list).size());
            ((SpinnerItem) row(list, page.getString(R.string.IDS_CHANNEL))).getCheckedPosition().setValue(1);
            // CH2 has a range, so its rise sensitivity row appears.
            waitFor(() -> row(list, page.getString(R.string.IDS_RISE_SENSITIVITY)) != null);
            ((SpinnerItem) row(list, page.getString(R.string.IDS_CHANNEL))).getCheckedPosition().setValue(0);
            // Going back to position 0 leaves the single channel row again.
            waitFor(() -> rows(list).size() == 1);
        } finally {
            standIn.stop();
        }
    }
}
