/*
 * Exercises the AI alarm-linkage screen, opened from the AI menu's PID row, against a
 * DeviceStandIn device. Each test edits rows of the screen's RecyclerView through their item
 * models (spinner position, channel option lists, switch value), saves, and reloads. saveAndReload
 * ties the flow together: save, wait for the success toast, keep the old page data, refresh, and
 * wait until a new object replaces it. channelRow and tick find and edit RecordChannelListItem
 * rows by label. The checks then read per-channel beans keyed "CH1", "CH2" from the view model.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.alarm;

import static com.dallatia.camviewplus.TestDevices.drawScreen;
import static com.dallatia.camviewplus.TestDevices.latestToast;
import static com.dallatia.camviewplus.TestDevices.saveDevice;
import static com.dallatia.camviewplus.TestDevices.waitFor;
import static com.dallatia.camviewplus.remotesetting.nat.sub.ai.AiScreens.row;
import static com.dallatia.camviewplus.remotesetting.nat.sub.ai.AiScreens.rows;
import static com.dallatia.camviewplus.remotesetting.nat.sub.schedules.ScheduleScreens.menuRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.RecordChannelListItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SpinnerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SwitchItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.component.recordchannel.ChannelOption;
import com.dallatia.network.dallatia.bean.remotesetting.ai.alarm.AiAlarmSettingResponseBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import stubs.device.DeviceStandIn;

/**
 * The alarm linkage of an AI function, from its menu row, against the device stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AiAlarmSettingTest {

    @Test
    public void recordChannelsAndAlarmOutAreSavedAndReadBack() throws Exception {
        // Each test starts its own device and stops it in finally, so a failing assertion still
        // releases it.
        DeviceStandIn standIn = DeviceStandIn.start(0);
        try {
            RSDevice device = saveDevice(standIn.getPort(), "admin", "admin123");
            Intent intent = menuRow(device, "AI", R.id.setting_item_alarm_ai_pid);
            // Checks that the PID row targets this activity before building it from the same
            // intent.
            assertEquals(AiAlarmSettingActivity.class.getName(), intent.getComponent().getClassName());
            AiAlarmSettingActivity page = Robolectric.buildActivity(AiAlarmSettingActivity.class, intent).setup().get();
            RecyclerView list = page.findViewById(R.id.recycler_view);
            assertEquals(page.getString(R.string.IDS_AI_PID), ((TextView) page.findViewById(R.id.title_text)).getText().toString());
            // Keeps CH1's record row; switching channel rebuilds that row, so an identity
            // comparison below detects the reload.
            RecordChannelListItem record = row(list, page.getString(R.string.IDS_RECORD_CHANNEL));
            drawScreen(page.getWindow().getDecorView(), "ai_alarm");

            // another channel: CH2 records CH1 and, ticked now, CH3
            ((SpinnerItem) row(list, page.getString(R.string.IDS_CHANNEL))).getCheckedPosition().setValue(1);
            waitFor(() -> row(list, page.getString(R.string.IDS_RECORD_CHANNEL)) != record);
            RecordChannelListItem ch2 = row(list, page.getString(R.string.IDS_RECORD_CHANNEL));
            // Option 1 stands for CH1 and option 3 for CH3, as the saved list "[CH1, CH3]" shows.
            List<ChannelOption> options = ch2.getLabelValue().getValue();
            assertTrue(options.get(1).isSelected());
            options.get(3).setSelected(true);
            // The edited list is set back on the label value so the change is published, not only
            // mutated in place.
            ch2.getLabelValue().setValue(options);
            ((SwitchItem) row(list, page.getString(R.string.IDS_ALARM_OUT))).getLabelValue().setValue(true);
            AiAlarmSettingViewModel model = saveAndReload(page);
            // The reload keeps CH2 as the current channel, so the bean read next is CH2's.
            assertEquals("CH2", model.getCurChannel());
            AiAlarmSettingResponseBean.ChannelBean bean = model.getCurrentChannelData();
            assertEquals("[CH1, CH3]", bean.getRecordChannel().toString());
            // Turning the alarm-out switch on is saved as the single output "Local->1".
            assertEquals("[Local->1]", bean.getAlarmOut().toString());
            // CH1's own record list must still lack CH3, proving the tick went to CH2 alone.
            assertFalse(model.getPageData().getChannelInfo().get("CH1").getRecordChannel().contains("CH3"));
        } finally {
            standIn.stop();
        }
    }

    /**
     * A DVR splits the channel rows into analog and IP ones: an FTP pick stays an FTP pick, and
     * the picks of one channel survive a switch to another.
     */
    @Test
    public void dvrPicksStayWithTheirRowAndChannel() throws Exception {
        DeviceStandIn standIn = DeviceStandIn.start(0);
        try {
            // Marking the device JSON as a DVR before saveDevice makes the app see a DVR from its
            // first read.
            standIn.getDevice().addProperty("device_type", "DVR");
            RSDevice device = saveDevice(standIn.getPort(), "admin", "admin123");
            AiAlarmSettingActivity page = Robolectric.buildActivity(AiAlarmSettingActivity.class,
                    menuRow(device, "AI", R.id.setting_item_alarm_ai_pid)).setup().get();
            RecyclerView list = page.findViewById(R.id.recycler_view);
            // Option 2 of the FTP row is saved as "[CH2]", so this row's options are offset by
            // one, as in the record row.
            tick(channelRow(list, page.getString(R.string.IDS_FTP_PICTURE_UPLOAD)), 2);
            RecordChannelListItem record = channelRow(list, page.getString(R.string.IDS_RECORD_CHANNEL));
            // CH1 already records itself; ticking option 3 adds CH3, giving "[CH1, CH3]".
            tick(record, 3);
            ((SpinnerItem) row(list, page.getString(R.string.IDS_CHANNEL))).getCheckedPosition().setValue(1);
            // Switching to CH2 before saving checks that CH1's picks are kept in the page data,
            // not dropped with the row.
            waitFor(() -> channelRow(list, page.getString(R.string.IDS_RECORD_CHANNEL)) != record);
            AiAlarmSettingViewModel model = saveAndReload(page);
            AiAlarmSettingResponseBean.ChannelBean ch1 = model.getPageData().getChannelInfo().get("CH1");
            assertEquals("[CH1, CH3]", ch1.getRecordChannel().toString());
            assertEquals("[CH2]", ch1.getFtpPictureUploadChannel().toString());
        } finally {
            standIn.stop();
        }
    }

    /**
     * Saves the page and reloads it; the view model then holds what the device stored.
     */
    private static AiAlarmSettingViewModel saveAndReload(AiAlarmSettingActivity page) {
        page.findViewById(R.id.save_button).performClick();
        waitFor(() -> page.getString(R.string.IDS_SAVE_SUCCESS).equals(latestToast()));

        // The view model is scoped to the fragment in frame_layout, so a provider over that
        // fragment returns the instance the screen uses; one over the activity would be a separate
        // instance.
        AiAlarmSettingViewModel model = new ViewModelProvider(page.getSupportFragmentManager()
                .findFragmentById(R.id.frame_layout)).get(AiAlarmSettingViewModel.class);
        // The pre-refresh object is kept so that waiting for a different object marks the
        // refresh's arrival.
        AiAlarmSettingResponseBean saved = model.getPageData();
        page.findViewById(R.id.refresh_button).performClick();
        waitFor(() -> model.getPageData() != saved);
        return model;
    }

    /**
     * Linear scan of the visible rows for a RecordChannelListItem whose label text matches;
     * returns null if none, which makes the caller fail with a NullPointerException.
     */
    private static RecordChannelListItem channelRow(RecyclerView list, String label) {
        for (MultiItemEntity item : rows(list)) {
            if (item instanceof RecordChannelListItem && label.equals(((RecordChannelListItem) item).getLabelText())) {
                return (RecordChannelListItem) item;
            }
        }
        return null;
    }

    /**
     * Only selects, never clears; the list is set back so the change is published.
     */
    private static void tick(RecordChannelListItem item, int position) {
        List<ChannelOption> options = item.getLabelValue().getValue();
        options.get(position).setSelected(true);
        item.getLabelValue().setValue(options);
    }
}
