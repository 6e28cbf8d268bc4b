/*
 * Checks the license plate page against a DeviceStandIn that the one test starts itself and stops
 * in finally, so the server stops even when an assertion fails. The test opens the page from its
 * AI menu row, checks the loaded values and that three rule rows are absent, edits the third
 * channel, saves, and refreshes. Read-back waits until the refresh has replaced the edited row
 * object.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.setup;

import static com.dallatia.camviewplus.TestDevices.drawScreen;
import static com.dallatia.camviewplus.TestDevices.latestToast;
import static com.dallatia.camviewplus.TestDevices.saveDevice;
import static com.dallatia.camviewplus.TestDevices.waitFor;
import static com.dallatia.camviewplus.remotesetting.nat.sub.schedules.ScheduleScreens.menuRow;
import static com.dallatia.camviewplus.remotesetting.nat.sub.ai.AiScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SeekBarItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SpinnerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SwitchItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubs.device.DeviceStandIn;

/**
 * License plate detection, opened from its menu row, against the device stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LicensePlateTest {

    @Test
    public void plateDetectionSavesAndReadsBack() throws Exception {
        DeviceStandIn standIn = DeviceStandIn.start(0);
        try {
            RSDevice device = saveDevice(standIn.getPort(), "admin", "admin123");
            // The page is built straight from menuRow's intent with no check of its target class.
            AiSetupActivity page = Robolectric.buildActivity(AiSetupActivity.class,
                    menuRow(device, "AI", R.id.setting_item_chn_ai_lpd)).setup().get();
            RecyclerView list = page.findViewById(R.id.recycler_view);
            String enhance = page.getString(R.string.IDS_LICENSE_PLATE_ENHANCE);
            String dayLevel = page.getString(R.string.IDS_DAY_TIME_LEVEL);
            // The plate enhance switch loads as on.
            assertTrue(((SwitchItem) row(list, enhance)).getLabelValue().getValue());
            // the page saves no rule switch, number or kind, so it shows none
            assertNull(row(list, page.getString(R.string.IDS_RULE_ENABLE)));
            assertNull(row(list, page.getString(R.string.IDS_RULE_NUMBER)));
            assertNull(row(list, page.getString(R.string.IDS_RULE_KIND)));
            drawScreen(page.getWindow().getDecorView(), "ai_license_plate");
            ((SpinnerItem) row(list, page.getString(R.string.IDS_CHANNEL))).getCheckedPosition().setValue(2);
            ((SwitchItem) row(list, enhance)).getLabelValue().setValue(false);
            ((SeekBarItem) row(list, dayLevel)).getProgress().setValue(5);
            page.findViewById(R.id.save_button).performClick();
            // Waits for the success toast, so the refresh only starts once the device has taken
            // the save.
            waitFor(() -> page.getString(R.string.IDS_SAVE_SUCCESS).equals(latestToast()));

            // Keeps the edited row; a different row object holding 5 shows the value came back
            // from the device.
            SeekBarItem edited = row(list, dayLevel);
            page.findViewById(R.id.refresh_button).performClick();
            waitFor(() -> row(list, dayLevel) != edited && 5 == ((SeekBarItem) row(list, dayLevel)).getProgress().getValue());
            assertFalse(((SwitchItem) row(list, enhance)).getLabelValue().getValue());
            // The refresh stays on position 2, and the switch read off is that channel's value.
            assertEquals(2, (int) ((SpinnerItem) row(list, page.getString(R.string.IDS_CHANNEL))).getCheckedPosition().getValue());
        } finally {
            // Stops the server whether the test passes or fails.
            standIn.stop();
        }
    }
}
