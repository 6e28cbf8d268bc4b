/*
 * Drives the Channel > Image control screen against a DeviceStandIn serving the image-control page
 * and its Range. Each test builds the screen from the menu row's Intent through open(). Rows are
 * found by label and chosen with pick. Save and Refresh are pressed through clickTitle. Results
 * are then read from the device page with channel(). Some tests first edit the device's data or
 * replace a handler with standIn.handle, to shape the load, a save reply or a correction reply.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.imagecontrol;

import static com.dallatia.camviewplus.TestDevices.clickDialog;
import static com.dallatia.camviewplus.TestDevices.drawScreen;
import static com.dallatia.camviewplus.TestDevices.dialogShows;
import static com.dallatia.camviewplus.TestDevices.latestToast;
import static com.dallatia.camviewplus.TestDevices.saveDevice;
import static com.dallatia.camviewplus.TestDevices.waitFor;
import static com.dallatia.camviewplus.remotesetting.nat.sub.schedules.ScheduleScreens.menuRow;
import static com.dallatia.camviewplus.remotesetting.nat.sub.schedules.ScheduleScreens.pick;
import static com.dallatia.camviewplus.remotesetting.nat.sub.schedules.ScheduleScreens.row;
import static com.dallatia.camviewplus.remotesetting.nat.sub.schedules.ScheduleScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;


import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.remotesetting.nat.sub.Screens;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.BaseSettingItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.ButtonItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.ClickItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SpinnerItem;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import stubs.device.DeviceStandIn;

/** Channel > Image control, from its menu row, against the device stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageControlTest {
    /**
     * The page whose channel_info the tests read back; "/Set" and "/Range" are appended to it to
     * override its save and range handlers.
     */
    private static final String PAGE = "/API/ChannelConfig/ImageControl";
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
     * Saves a device for the server's port and opens the screen. It waits until the row list is
     * non-empty, which happens once the page and its range have loaded.
     */
    private ImageControlSetActivity open() {
        Intent intent = menuRow(saveDevice(standIn.getPort(), "admin", "admin123"), "Channel",
                R.id.setting_item_channel_image_control);
        ImageControlSetActivity screen = Robolectric.buildActivity(ImageControlSetActivity.class, intent).setup().get();
        // Anything that edits the device's data before the screen loads has to run before this
        // call.
        waitFor(() -> !rows(screen).isEmpty());
        return screen;
    }

    /**
     * Matches the label text of each row model, so a row hidden by another setting is not found.
     */
    private static boolean hasRow(ImageControlSetActivity screen, String label) {
        return rows(screen).stream().anyMatch(r -> label.equals(((BaseSettingItem<?>) r).getLabelText()));
    }

    /**
     * The selected index of a spinner row, read from the model rather than from a view.
     */
    private static int checked(ImageControlSetActivity screen, String label) {
        return ((SpinnerItem) row(screen, label)).getCheckedPosition().getValue();
    }

    /**
     * Every TextView in the title bar whose text equals the given text is clicked, so a duplicate
     * title would be clicked twice.
     */
    private static void clickTitle(ImageControlSetActivity screen, String text) {
        ViewGroup title = screen.findViewById(R.id.title_layout);
        for (int i = 0; i < title.getChildCount(); i++) {
            if (title.getChildAt(i) instanceof TextView && ((TextView) title.getChildAt(i)).getText().toString().equals(text)) {
                title.getChildAt(i).performClick();
            }
        }
    }

    /**
     * One channel's object inside the device's stored channel_info.
     */
    private JsonObject channel(String key) {
        return standIn.getPage(PAGE).getAsJsonObject("channel_info").getAsJsonObject(key);
    }

    @Test
    public void loadsEachChannelSavesAndReadsBackAfterRefresh() throws Exception {
        ImageControlSetActivity screen = open();
        drawScreen(screen.getWindow().getDecorView(), "image_control");
        // CH4 is offline and left out
        assertEquals(Arrays.asList("CH1", "CH2", "CH3"), ((SpinnerItem) row(screen, "Channel")).getItems());
        assertEquals(Arrays.asList("Disable", "Horizontal", "Vertical", "All"), ((SpinnerItem) row(screen, "Mirror")).getItems());
        assertEquals(0, checked(screen, "Mirror"));

        // Index 1 of Mirror is "Horizontal", which the device stores as HorizontalMirroring for
        // CH1.
        pick(screen, "Mirror", 1);
        clickTitle(screen, "Save");
        waitFor(() -> "Saved.".equals(latestToast()));
        assertEquals("HorizontalMirroring", channel("CH1").get("mirror_mode").getAsString());
        // CH3 is unchanged by a save on CH1; it holds VerticalMirroring from the device's own
        // data.
        assertEquals("VerticalMirroring", channel("CH3").get("mirror_mode").getAsString());

        pick(screen, "Channel", 2);
        // Picking CH3 (index 2) reloads the rows with CH3's values, so Mirror moves to 2
        // ("Vertical").
        waitFor(() -> checked(screen, "Mirror") == 2);
        assertEquals("Vertical", ((SpinnerItem) row(screen, "Mirror")).getItems().get(2));
        // The image-setting row is absent for CH3, so the rows follow what each channel offers.
        assertFalse(hasRow(screen, "Image setting"));

        clickTitle(screen, "Refresh");
        // Refresh shows a loading dialog; its closing marks the end of the reload.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // After the reload the screen stays on CH3, and its Mirror still reads 2.
        assertEquals(2, checked(screen, "Channel"));
        assertEquals(2, checked(screen, "Mirror"));
        pick(screen, "Channel", 0);
        // Going back to CH1 shows the Horizontal choice saved earlier, now read from the device.
        waitFor(() -> checked(screen, "Mirror") == 1);
    }

    @Test
    public void rowsFollowTheSettingTheyDependOn() {
        ImageControlSetActivity screen = open();
        // the daylight set is shown; the night set after the camera mode changes
        assertEquals(0, checked(screen, "White balance"));
        // Camera parameter mode 1 brings up the night set of values, in which White balance sits
        // at index 2 instead of 0.
        pick(screen, "Camera parameter mode", 1);
        waitFor(() -> ((SpinnerItem) row(screen, "White balance")).getCheckedPosition().getValue() == 2);

        // the fusion sliders show only for "Details Overlay"
        pick(screen, "Channel", 1);
        assertFalse(hasRow(screen, "Image fusion ratio"));
        // Fusion option 1 shows the fusion rows; the row lookup and the presence of "Vertical
        // trim" both confirm them.
        pick(screen, "Fusion", 1);
        row(screen, "Image fusion ratio");
        assertTrue(hasRow(screen, "Vertical trim"));

        // the number beside a slider follows it, and the device gets it
        ViewGroup trim = (ViewGroup) Screens.row(screen.findViewById(R.id.recycler_view), "Horizontal trim");
        ((SeekBar) trim.getChildAt(1)).setProgress(((SeekBar) trim.getChildAt(1)).getProgress() - 20);
        // Lowering the slider by 20 from the device's value makes the label beside it read -20,
        // which is then sent on Save.
        waitFor(() -> "-20".equals(((TextView) trim.getChildAt(2)).getText().toString()));
        clickTitle(screen, "Save");
        waitFor(() -> "Saved.".equals(latestToast()));
        // The device stores -20 for CH2, the value the label showed.
        assertEquals(-20, channel("CH2").get("horizontal_trim").getAsInt());
    }

    @Test
    public void anAreaDrawnComesBackAndIsSaved() throws Exception {
        ImageControlSetActivity screen = open();
        // The area row appears only once regional enhancement is switched to option 1.
        assertFalse(hasRow(screen, "Area setting"));
        pick(screen, "Regional enhancement", 1);
        ((ClickItem) row(screen, "Area setting")).onClick();
        // Only the request is captured; the test builds the area screen itself from that Intent,
        // then hands its result back to the screen.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        AreaSettingActivity area = Robolectric.buildActivity(AreaSettingActivity.class, request.intent).setup().get();
        // Running the main looper for 200 ms lets the area screen finish laying out its video and
        // cover views, whose sizes are used below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ViewGroup video = area.findViewById(R.id.video_view);
        // The video view's first child labels the camera being edited.
        assertEquals("Camera 1", ((TextView) video.getChildAt(0)).getText().toString());
        drawScreen(area.getWindow().getDecorView(), "area_setting");

        // the area is 20..60 across and 20..50 down of 100; drag it 10 to the right
        View cover = area.findViewById(R.id.cover_set_view);
        // On a 0..100 scale, the point (40, 35) lies inside the area spanning 20..60 across and
        // 20..50 down, so the touch grabs the area.
        float x = cover.getWidth() * 0.4f;
        float y = cover.getHeight() * 0.35f;
        cover.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // A move of a tenth of the width is 10 units, so the area would go from 20..60 to 30..70.
        cover.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + cover.getWidth() * 0.1f, y, 0));
        cover.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x + cover.getWidth() * 0.1f, y, 0));
        // Going back finishes the area screen with its result, and receiveResult passes that
        // result to the image-control screen.
        area.onBackPressed();
        assertTrue(area.isFinishing());
        shadowOf(screen).receiveResult(request.intent, shadowOf(area).getResultCode(), shadowOf(area).getResultIntent());

        clickTitle(screen, "Save");
        waitFor(() -> "Saved.".equals(latestToast()));
        // A drawn area switches regional enhancement to "Customizations".
        assertEquals("Customizations", channel("CH1").get("enhance_regional").getAsString());
        JsonObject rect = channel("CH1").getAsJsonArray("rule_info").get(0).getAsJsonObject().getAsJsonObject("rule_rect");
        // Left goes from 20 to 30 after the drag, while top stays 20 and width stays 40 (70 - 30),
        // so the area moved rather than stretched.
        assertEquals(30, rect.get("left").getAsInt());
        assertEquals(20, rect.get("top").getAsInt());
        assertEquals(40, rect.get("width").getAsInt());
    }

    @Test
    public void thermalCorrectionRunsWhereTheChannelOffersIt() {
        ImageControlSetActivity screen = open();
        // CH1 offers no thermal correction, so its button row is hidden; CH2 shows it.
        assertFalse(hasRow(screen, "Background correction"));
        pick(screen, "Channel", 1);
        ((ButtonItem) row(screen, "Background correction")).onButtonClick();
        // The correction request goes to the device, and its success reply is shown as a toast.
        waitFor(() -> "Correction done".equals(latestToast()));

        // Turning off support_shutter_corr in CH2's data makes the device refuse the next shutter
        // correction.
        channel("CH2").addProperty("support_shutter_corr", false);
        ((ButtonItem) row(screen, "Shutter correction")).onButtonClick();
        waitFor(() -> "Correction failed".equals(latestToast()));
    }

    @Test
    public void aRefusedSaveNamesTheConflictingFunctionsAndReloads() {
        ImageControlSetActivity screen = open();
        // Every save is now answered with a "part_failed" reply, and ch_error_code lists the
        // functions that block CH1 ("CC" and "FD").
        standIn.handle(PAGE + "/Set", (session, request) -> {
            JsonObject reply = DeviceStandIn.failed("part_failed", null);
            reply.add("ch_error_code", JsonParser.parseString("[{\"channel\":\"CH1\",\"mutual_array\":[\"CC\",\"FD\"]}]"));
            return reply;
        });
        // Mirror index 3 ("All") is the change the device refuses.
        pick(screen, "Mirror", 3);
        clickTitle(screen, "Save");
        waitFor(() -> dialogShows(ShadowDialog.getLatestDialog(), "Conflicting functions"));
        // the functions in the checks' order, FD before CC
        assertTrue(dialogShows(ShadowDialog.getLatestDialog(), "CH1(Please turn off,"
                + screen.getString(R.string.NOTIFICATIONS_PUSH_FD) + "," + screen.getString(R.string.IDS_AI_CC) + ")"));

        // Pressing OK reloads the page, which brings the screen back to the device's values.
        clickDialog(ShadowDialog.getLatestDialog(), "OK");
        waitFor(() -> checked(screen, "Mirror") == 0);
        // The refused save left the device's mirror mode at "Close", which is index 0 on screen.
        assertEquals("Close", channel("CH1").get("mirror_mode").getAsString());
    }

    @Test
    public void aPageWithoutOnlineChannelsOrARefusedLoadIsLeft() {
        Intent intent = menuRow(saveDevice(standIn.getPort(), "admin", "admin123"), "Channel",
                R.id.setting_item_channel_image_control);
        // With CH1 to CH3 set offline, and CH4 already offline, no channel is left to edit.
        for (String key : Arrays.asList("CH1", "CH2", "CH3")) {
            channel(key).addProperty("status", "Offline");
        }
        ImageControlSetActivity screen = Robolectric.buildActivity(ImageControlSetActivity.class, intent).setup().get();
        // With no online channel, the screen shows a toast and finishes on its own.
        waitFor(screen::isFinishing);
        assertEquals("No channel supports this setting", latestToast());

        // When the Range request is refused, the screen offers an Exit dialog instead of empty
        // rows.
        standIn.handle(PAGE + "/Range", (session, request) -> DeviceStandIn.failed("device_busy", null));
        ImageControlSetActivity again = Robolectric.buildActivity(ImageControlSetActivity.class, intent).setup().get();
        waitFor(() -> dialogShows(ShadowDialog.getLatestDialog(), "Exit"));
        clickDialog(ShadowDialog.getLatestDialog(), "Exit");
        assertTrue(again.isFinishing());
    }

    @Test
    public void aGainLevelPickedIsSaved() throws Exception {
        // The device's page file is read from the "device.data" property, or from stubs/device
        // when the property is unset. Only its image-control Range is kept for editing.
        File data = new File(System.getProperty("device.data", "stubs/device"), "pages/channel.json");
        JsonObject range = JsonParser.parseString(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonObject(PAGE).getAsJsonObject("Range");
        // Adds a four-step gain_level choice to CH1's range, so the screen shows a Gain row for
        // CH1.
        range.getAsJsonObject("channel_info").getAsJsonObject("items").getAsJsonObject("CH1").getAsJsonObject("items")
                .add("gain_level", JsonParser.parseString("{\"items\": [\"Off\", \"Low\", \"Middle\", \"High\"]}"));
        // The edited range is served in place of the file's, and CH1's daylight gain is set to
        // "Low" before open() loads.
        standIn.handle(PAGE + "/Range", (session, request) -> DeviceStandIn.success(range));
        channel("CH1").getAsJsonObject("daylight").addProperty("gain_level", "Low");
        ImageControlSetActivity screen = open();
        // "Low" is at index 1 of Off, Low, Middle, High.
        assertEquals(1, checked(screen, "Gain"));
        pick(screen, "Gain", 2);
        clickTitle(screen, "Save");
        waitFor(() -> "Saved.".equals(latestToast()));
        // Index 2 is saved as "Middle" in CH1's daylight set.
        assertEquals("Middle", channel("CH1").getAsJsonObject("daylight").get("gain_level").getAsString());
    }
}
