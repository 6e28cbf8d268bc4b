/*
 * Drives the Channel > Motion screen against a DeviceStandIn serving the motion page. The tests
 * cover a sensitivity change, a motion area drawn on the region screen, and a copy through the
 * channel picker. Child screens are built from the Intent the motion screen starts, and their
 * result is fed back with receiveResult. Every test ends by checking what the device stored under
 * channel_info. Save and Refresh are plain buttons, and each save is confirmed by a toast or a
 * dialog.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.motion.channel;

import static com.dallatia.camviewplus.TestDevices.clickDialog;
import static com.dallatia.camviewplus.TestDevices.drawScreen;
import static com.dallatia.camviewplus.TestDevices.dialogShows;
import static com.dallatia.camviewplus.TestDevices.latestToast;
import static com.dallatia.camviewplus.TestDevices.saveDevice;
import static com.dallatia.camviewplus.TestDevices.waitFor;
import static com.dallatia.camviewplus.remotesetting.nat.sub.schedules.ScheduleScreens.checkedText;
import static com.dallatia.camviewplus.remotesetting.nat.sub.schedules.ScheduleScreens.menuRow;
import static com.dallatia.camviewplus.remotesetting.nat.sub.schedules.ScheduleScreens.pick;
import static com.dallatia.camviewplus.remotesetting.nat.sub.schedules.ScheduleScreens.row;
import static com.dallatia.camviewplus.remotesetting.nat.sub.schedules.ScheduleScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;


import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.ClickItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.component.copy.ParameterCopyActivity;
import com.dallatia.camviewplus.remotesetting.nat.sub.component.regionsetting.RegionSettingActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;


import stubs.device.DeviceStandIn;

/** Channel > Motion, from its menu row, against the device stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemoteSettingChannelMotionTest {
    /**
     * A row mask with the low 22 bits set, 4194303; the region grid is taken as 22 blocks wide,
     * one bit per block.
     */
    private static final int FULL_ROW = (1 << 22) - 1;
    private DeviceStandIn standIn;

    @Before
    public void startDevice() throws Exception {
        standIn = DeviceStandIn.start(0);
    }

    @After
    public void stopDevice() {
        standIn.stop();
    }

    /**
     * Opens the screen from the Channel menu row and waits for its rows, which appear once the
     * device's page has loaded.
     */
    private RemoteSettingChannelMotionActivity open() {
        Intent intent = menuRow(saveDevice(standIn.getPort(), "admin", "admin123"), "Channel", R.id.setting_item_channel_motion);
        RemoteSettingChannelMotionActivity screen = Robolectric.buildActivity(RemoteSettingChannelMotionActivity.class, intent).setup().get();
        waitFor(() -> !rows(screen).isEmpty());
        return screen;
    }

    /**
     * One channel's object in the device's stored motion page.
     */
    private JsonObject channel(String key) {
        return standIn.getPage("/API/AlarmConfig/Motion").getAsJsonObject("channel_info").getAsJsonObject(key);
    }

    private static void save(RemoteSettingChannelMotionActivity screen) {
        screen.findViewById(R.id.save_button).performClick();
    }

    @Test
    public void changesTheSensitivityOfAChannelAndReadsItBackAfterRefresh() throws Exception {
        RemoteSettingChannelMotionActivity screen = open();
        drawScreen(screen.getWindow().getDecorView(), "motion");
        assertEquals("4", checkedText(screen, "Sensitivity"));
        assertEquals(true, row(screen, "Enable").getLabelValue().getValue());
        assertEquals("Human", checkedText(screen, "Smart detection (recorder)"));

        // Index 5 of Sensitivity is shown as "6", and the device stores the number 6.
        pick(screen, "Sensitivity", 5);
        save(screen);
        waitFor(() -> "Saved.".equals(latestToast()));
        assertEquals(6, channel("CH1").get("sensitivity").getAsInt());

        pick(screen, "Channel", 1);
        // Picking CH2 loads its own values; its Enable reads false, which shows that the switch
        // has happened.
        waitFor(() -> Boolean.FALSE.equals(row(screen, "Enable").getLabelValue().getValue()));
        assertEquals("6", checkedText(screen, "Sensitivity"));
        screen.findViewById(R.id.refresh_button).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        pick(screen, "Channel", 0);
        // After Refresh, CH1 again reads 6, now taken from the device instead of from the screen's
        // memory.
        waitFor(() -> "6".equals(checkedText(screen, "Sensitivity")));

        // leaving with an unsaved change asks first
        pick(screen, "Sensitivity", 0);
        // The sensitivity change is unsaved, so back asks first instead of finishing.
        screen.onBackPressed();
        waitFor(() -> dialogShows(ShadowDialog.getLatestDialog(), "Don't save"));
        clickDialog(ShadowDialog.getLatestDialog(), "Don't save");
        assertTrue(screen.isFinishing());
        // "Don't save" finishes the screen without sending the change, so the device keeps 6.
        assertEquals(6, channel("CH1").get("sensitivity").getAsInt());
    }

    @Test
    public void aMotionAreaDrawnComesBackAndIsSaved() throws Exception {
        RemoteSettingChannelMotionActivity screen = open();
        ((ClickItem) row(screen, "Area setting")).onClick();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        RegionSettingActivity region = Robolectric.buildActivity(RegionSettingActivity.class, request.intent).setup().get();
        drawScreen(region.getWindow().getDecorView(), "motion_region");

        // a stroke from the first block of the top row, which is marked, clears the blocks it passes
        View grid = region.findViewById(R.id.region_grid_view);
        // A y of one thirty-sixth of the grid's height keeps the stroke near the top edge, on the
        // top row.
        float y = grid.getHeight() / 36f;
        // The stroke starts at x = 1, inside block 0, which is marked, so the stroke clears the
        // blocks it crosses.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Each move lands 1 pixel into block i, for i from 1 to 10, so blocks 0 to 10 (11
            // blocks) are cleared.
            grid.dispatchTouchEvent(MotionEvent.obtain(0, i, MotionEvent.ACTION_MOVE, grid.getWidth() * i / 22f + 1, y, 0));
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, grid.getWidth() * 10 / 22f + 1, y, 0));
        region.onBackPressed();
        shadowOf(screen).receiveResult(request.intent, shadowOf(region).getResultCode(), shadowOf(region).getResultIntent());

        save(screen);
        waitFor(() -> "Saved.".equals(latestToast()));
        // Clearing the low 11 bits gives 4194303 & ~2047 = 4192256, so bit 0 is the leftmost
        // block.
        assertEquals(FULL_ROW & ~((1 << 11) - 1), channel("CH1").getAsJsonArray("region_setting").get(0).getAsInt());
        // The second row is untouched, so the stroke stayed on the top row.
        assertEquals(FULL_ROW, channel("CH1").getAsJsonArray("region_setting").get(1).getAsInt());
    }

    @Test
    public void copiesToAnotherChannelWithinTheDevicesSmartDetectionLimit() {
        RemoteSettingChannelMotionActivity screen = open();
        ((ClickItem) row(screen, "Copy")).onClick();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        ParameterCopyActivity copy = Robolectric.buildActivity(ParameterCopyActivity.class, request.intent).setup().get();
        // The picker lists the channels other than CH1; row 1 is CH3, as the equality check below
        // confirms.
        shadowOf((ListView) copy.findViewById(R.id.channel_list)).performItemClick(1);
        copy.findViewById(R.id.ok_button).performClick();
        shadowOf(screen).receiveResult(request.intent, shadowOf(copy).getResultCode(), shadowOf(copy).getResultIntent());
        save(screen);
        waitFor(() -> "Saved.".equals(latestToast()));
        // After saving, CH3's whole object on the device equals CH1's.
        assertEquals(channel("CH1"), channel("CH3"));

        // CH1 and CH3 detect on the recorder, the device's limit; a third channel is refused
        pick(screen, "Channel", 1);
        // CH2 now asks for recorder smart detection as well, a third channel when the device's
        // limit is 2.
        pick(screen, "Smart detection (recorder)", 2);
        save(screen);
        waitFor(() -> dialogShows(ShadowDialog.getLatestDialog(), "Conflicting functions"));
        // The conflict dialog states the limit of 2 through the screen's own string resource.
        assertTrue(dialogShows(ShadowDialog.getLatestDialog(), screen.getString(R.string.IDS_TARGET_DETECTION_CHN_LIMIT_ERROR, 2)));
        clickDialog(ShadowDialog.getLatestDialog(), "OK");
        // The refused save leaves CH2's recorder detection "Disable" on the device, and the screen
        // stays open.
        assertEquals("Disable", channel("CH2").get("smd_recorder").getAsString());
        assertFalse(screen.isFinishing());
    }
}
