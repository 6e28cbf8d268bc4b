/*
 * Drives the Device > Cloud storage screen, opened from the menu row's Intent, against a
 * DeviceStandIn serving the cloud page over HTTP. Each test starts a fresh device in openScreen
 * and stops it in stopDevice. The tests read what the screen saved or activated back from the
 * device's page with getPage. They also edit that page before a screen is built, to shape what the
 * screen loads. Most steps wait with waitFor on a toast or a row, because loads and saves finish
 * off the test's thread.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.device;

import static com.dallatia.camviewplus.TestDevices.findEditText;
import static com.dallatia.camviewplus.TestDevices.findText;
import static com.dallatia.camviewplus.TestDevices.latestToast;
import static com.dallatia.camviewplus.TestDevices.saveDevice;
import static com.dallatia.camviewplus.TestDevices.waitFor;
import static com.dallatia.camviewplus.remotesetting.nat.sub.Screens.row;
import static com.dallatia.camviewplus.remotesetting.nat.sub.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.TestDevices;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.ScheduleScreens;
import com.dropbox.core.android.AuthActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubs.device.DeviceStandIn;

/**
 * Device > Cloud storage, opened from its menu row: the cloud settings saved and read
 * back, activation by the device, and Dropbox activation up to Dropbox's sign-in and back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CloudSettingTest {
    /**
     * The device page that holds the cloud settings; the tests read it and edit it through the
     * DeviceStandIn.
     */
    private static final String PAGE = "/API/StorageConfig/Cloud";
    private DeviceStandIn standIn;
    private ActivityController<CloudSettingActivity> controller;
    private CloudSettingActivity screen;
    private RecyclerView list;

    @Before
    public void openScreen() throws Exception {
        // A new DeviceStandIn is started with 0 for each test, and the port it actually serves on
        // is read back with getPort for the saved device.
        standIn = DeviceStandIn.start(0);
        RSDevice device = saveDevice(standIn.getPort(), "admin", "admin123");
        // ScheduleScreens.menuRow builds the Intent that tapping the Device menu's cloud row would
        // send; setup() runs the activity up to resumed.
        controller = Robolectric.buildActivity(CloudSettingActivity.class,
                ScheduleScreens.menuRow(device, "Device", R.id.setting_item_device_cloud)).setup();
        screen = controller.get();
        list = screen.findViewById(R.id.cloud_recycler_view);
        // The folder-name row appears only once the page has loaded, so every test begins with the
        // device's settings on screen.
        waitFor(() -> row(list, text(R.string.IDS_DRIVER_NAME)) != null);
    }

    @After
    public void stopDevice() {
        standIn.stop();
    }

    /**
     * Clicks whatever view under the content root shows the given string resource, such as the
     * Save button.
     */
    private void tap(int word) {
        findText(screen.findViewById(android.R.id.content), text(word)).performClick();
    }

    /**
     * The cloud storage row's switch is its second child, after the label.
     */
    private Switch cloudStorage() {
        return (Switch) ((ViewGroup) row(list, text(R.string.IDS_CLOUDSTORAGE))).getChildAt(1);
    }

    @Test
    public void savesAFolderAndActivatesTheDevicesCloud() throws Exception {
        TestDevices.drawScreen(screen.getWindow().getDecorView(), "cloud");
        assertEquals("Camera1", findEditText(row(list, text(R.string.IDS_DRIVER_NAME))).getText().toString());
        // With cloud storage off in the device's data, activation stays disabled.
        assertFalse(screen.findViewById(R.id.activate_button).isEnabled());

        // the settings open up, and activation with them, once cloud storage is on
        assertFalse(findEditText(row(list, text(R.string.IDS_DRIVER_NAME))).isEnabled());
        // Turning the switch on enables the folder row and the activate button; the enabling is
        // awaited because it is not immediate.
        cloudStorage().performClick();
        waitFor(() -> screen.findViewById(R.id.activate_button).isEnabled());
        findEditText(row(list, text(R.string.IDS_DRIVER_NAME))).setText("Porch");
        tap(R.string.IDS_SAVE);
        waitFor(() -> text(R.string.IDS_SAVE_SUCCESS).equals(latestToast()));
        // getPage returns the device's stored page, so these asserts see what the Save request
        // actually wrote, channel by channel.
        JsonObject saved = standIn.getPage(PAGE);
        assertTrue(saved.get("cloud_storage").getAsBoolean());
        assertEquals("Porch", saved.getAsJsonObject("channel_info").getAsJsonObject("CH1").get("folder_name").getAsString());

        // Activation goes to the device for the default cloud type, and the status row then shows
        // "Activated".
        screen.findViewById(R.id.activate_button).performClick();
        waitFor(() -> text(R.string.IDS_ACTIVATE_SUCCESS).equals(latestToast())
                && "Activated".equals(findEditText(row(list, text(R.string.IDS_SETTINGS_DEV_CLOUD_STATUS))).getText().toString()));
        // The folder name typed before saving survives the reload that follows activation.
        assertEquals("Porch", findEditText(row(list, text(R.string.IDS_DRIVER_NAME))).getText().toString());
    }

    @Test
    public void dropboxActivationStartsDropboxSignIn() {
        cloudStorage().performClick();
        waitFor(() -> screen.findViewById(R.id.activate_button).isEnabled());
        ((Spinner) ((ViewGroup) row(list, text(R.string.IDS_CLOUD_TYPE))).getChildAt(1)).setSelection(0);
        screen.findViewById(R.id.activate_button).performClick();

        // Dropbox's sign-in takes the app key only where the app's manifest routes its scheme back
        Intent signIn = shadowOf(screen).getNextStartedActivity();
        // Only the launch of Dropbox's AuthActivity is checked; no sign-in result is fed back.
        assertEquals(AuthActivity.class.getName(), signIn.getComponent().getClassName());
        // The device's status is untouched, because Dropbox activation waits for a token from the
        // sign-in.
        assertEquals("Not activated", standIn.getPage(PAGE).get("cloud_status").getAsString());

        // back from a cancelled sign-in the failure is told once, not on every later return
        controller.pause().resume();
        // Resuming with no token counts as a cancelled sign-in, which shows the activation-failed
        // toast.
        waitFor(() -> text(R.string.IDS_ACTIVATE_FAILED).equals(latestToast()));
        // The toast count is taken here, so that a second pause and resume can be shown to add
        // none.
        int toasts = ShadowToast.shownToastCount();
        controller.pause().resume();
        // Idling the main looper runs anything the resume posted, so that the count below is
        // final.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toasts, ShadowToast.shownToastCount());

        // Google Drive saved and activated by the device: a later return sends no Dropbox token
        ((Spinner) ((ViewGroup) row(list, text(R.string.IDS_CLOUD_TYPE))).getChildAt(1)).setSelection(1);
        // Cloud type 1 is saved first, so the device is activated for that type rather than
        // Dropbox.
        tap(R.string.IDS_SAVE);
        waitFor(() -> text(R.string.IDS_SAVE_SUCCESS).equals(latestToast()));
        screen.findViewById(R.id.activate_button).performClick();
        waitFor(() -> text(R.string.IDS_ACTIVATE_SUCCESS).equals(latestToast())
                && "Activated".equals(findEditText(row(list, text(R.string.IDS_SETTINGS_DEV_CLOUD_STATUS))).getText().toString()));
        // Once the device itself has activated the cloud, a later resume must not fall back into
        // the Dropbox token path, so no toast is added.
        int activated = ShadowToast.shownToastCount();
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activated, ShadowToast.shownToastCount());
    }

    @Test
    public void opensWhenTheDeviceLeavesOutTheSwitchAndTheChannels() {
        // Both keys are taken off the device's page before a second screen is built with the same
        // Intent, to test a reply that lacks them.
        standIn.getPage(PAGE).remove("cloud_storage");
        standIn.getPage(PAGE).remove("channel_info");
        screen = Robolectric.buildActivity(CloudSettingActivity.class, screen.getIntent()).setup().get();
        list = screen.findViewById(R.id.cloud_recycler_view);
        waitFor(() -> row(list, text(R.string.IDS_CLOUD_TYPE)) != null);
        // With no channel_info there is no folder row; the cloud type row is awaited instead.
        assertEquals(null, row(list, text(R.string.IDS_DRIVER_NAME)));
        cloudStorage().performClick();
        tap(R.string.IDS_SAVE);
        waitFor(() -> text(R.string.IDS_SAVE_SUCCESS).equals(latestToast()));
        // Saving still writes cloud_storage back, even though it was absent when the page was
        // loaded.
        assertTrue(standIn.getPage(PAGE).get("cloud_storage").getAsBoolean());
    }
}
