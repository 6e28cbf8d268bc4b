/*
 * Drives the Device > IPC disk format screen, opened from its menu row, against a DeviceStandIn
 * that serves each camera's disk list. A spinner picks the camera, and the RecyclerView shows that
 * camera's disks. free() lays the list out so its rows exist, then reads the free space shown in
 * the first row. Formatting is confirmed in a password dialog. The test checks the device page to
 * show that a wrong password leaves the card as it was, and that the right one changes only the
 * chosen camera.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.device;

import static com.dallatia.camviewplus.TestDevices.latestToast;
import static com.dallatia.camviewplus.TestDevices.saveDevice;
import static com.dallatia.camviewplus.TestDevices.waitFor;
import static com.dallatia.camviewplus.remotesetting.nat.sub.Screens.answerDialog;
import static com.dallatia.camviewplus.remotesetting.nat.sub.Screens.text;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.TestDevices;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.remotesetting.model.CheckableItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.ScheduleScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.device.DeviceStandIn;

/**
 * Device > IPC disk format, opened from its menu row: each IP camera's SD card, formatted
 * only with the device password.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IpcFormatTest {
    /**
     * Started afresh for each test and stopped after it, so a format made in one test never
     * reaches another.
     */
    private DeviceStandIn standIn;
    private RemoteSettingIpcFormatActivity screen;

    @Before
    public void openScreen() throws Exception {
        standIn = DeviceStandIn.start(0);
        RSDevice device = saveDevice(standIn.getPort(), "admin", "admin123");
        // The Intent is the one the Device menu's IPC disk row would send.
        screen = Robolectric.buildActivity(RemoteSettingIpcFormatActivity.class,
                ScheduleScreens.menuRow(device, "Device", R.id.setting_item_device_ipc_disk)).setup().get();
        // The first disk row has content only once the device's disk list has loaded and the list
        // has been laid out.
        waitFor(() -> free() != null);
    }

    @After
    public void stopDevice() {
        standIn.stop();
    }

    /**
     * Returns the free-space text of the first disk row, or null while the list has no row or that
     * row has no free-space view.
     */
    private String free() {
        RecyclerView list = screen.findViewById(R.id.hdd_recycler_view);
        // The list is measured and laid out by hand at 480 by 800 so that the RecyclerView binds
        // its child rows before they are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        TextView free = list.getChildCount() == 0 ? null : list.getChildAt(0).findViewById(R.id.tv_hdd_free);
        return free == null ? null : free.getText().toString();
    }

    @Test
    public void formatsTheChosenCamerasCardWithTheDevicePassword() throws Exception {
        // CH1 is the camera selected first, and its card shows 12GB free.
        assertEquals("12GB", free());
        TestDevices.drawScreen(screen.getWindow().getDecorView(), "ipc_format");
        Spinner cameras = screen.findViewById(R.id.hdd_spinner);
        // Index 1 of the camera spinner is CH3, which is the camera the test goes on to format.
        assertEquals("CH3", ((CheckableItem) cameras.getAdapter().getItem(1)).getLabel());
        cameras.setSelection(1);
        waitFor(() -> "50GB".equals(free()));

        RecyclerView list = screen.findViewById(R.id.hdd_recycler_view);
        list.getChildAt(0).findViewById(R.id.tv_format).performClick();
        // The confirm dialog is answered with "admin", which is not the device password, so the
        // device refuses the format.
        answerDialog("admin", R.string.LIVE_ALERT_NEWGROUP_CONFIRM);
        waitFor(() -> text(R.string.IDS_PASSWORD_ERROR).equals(latestToast()));
        // The refused format leaves CH3's card at 50GB on the device.
        assertEquals("50GB", standIn.getPage("/API/StorageConfig/IPCDisk").getAsJsonObject("channel_info")
                .getAsJsonArray("CH3").get(0).getAsJsonObject().get("Free").getAsString());

        list.getChildAt(0).findViewById(R.id.tv_format).performClick();
        answerDialog("admin123", R.string.LIVE_ALERT_NEWGROUP_CONFIRM);
        // With "admin123" the format succeeds, and the reload shows CH3's card at 64GB free.
        waitFor(() -> text(R.string.IDS_FORMAT_SUCCESS).equals(latestToast()) && "64GB".equals(free()));
        // CH1's card is untouched, so the format went only to the selected camera.
        assertEquals("12GB", standIn.getPage("/API/StorageConfig/IPCDisk").getAsJsonObject("channel_info")
                .getAsJsonArray("CH1").get(0).getAsJsonObject().get("Free").getAsString());
    }
}
