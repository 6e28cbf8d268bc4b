package com.dallatia.camviewplus.remotesetting.nat.sub.record.encode;

import static com.dallatia.camviewplus.TestDevices.find;
import static com.dallatia.camviewplus.TestDevices.clickDialog;
import static com.dallatia.camviewplus.TestDevices.drawScreen;
import static com.dallatia.camviewplus.TestDevices.dialogShows;
import static com.dallatia.camviewplus.TestDevices.latestToast;
import static com.dallatia.camviewplus.TestDevices.saveDevice;
import static com.dallatia.camviewplus.TestDevices.waitFor;
import static com.dallatia.camviewplus.remotesetting.nat.sub.schedules.ScheduleScreens.checkedText;
import static com.dallatia.camviewplus.remotesetting.nat.sub.schedules.ScheduleScreens.menuRow;
import static com.dallatia.camviewplus.remotesetting.nat.sub.schedules.ScheduleScreens.row;
import static com.dallatia.camviewplus.remotesetting.nat.sub.schedules.ScheduleScreens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.ClickItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SpinnerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.component.copy.ParameterCopyActivity;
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

import java.util.ArrayList;

import stubs.device.DeviceStandIn;

/** Record > Stream encode (main, sub, mobile), from its menu rows, against the device stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemoteSettingStreamTest {
    private DeviceStandIn standIn;
    private RSDevice device;

    @Before
    public void startDevice() throws Exception {
        standIn = DeviceStandIn.start(0);
        device = saveDevice(standIn.getPort(), "admin", "admin123");
    }

    @After
    public void stopDevice() {
        standIn.stop();
    }

    private RemoteSettingStreamActivity open(int row) {
        Intent intent = menuRow(device, "Record", row);
        RemoteSettingStreamActivity screen = Robolectric.buildActivity(RemoteSettingStreamActivity.class, intent).setup().get();
        // The row list is empty until the first load returns, so no row is read before then.
        waitFor(() -> !rows(screen).isEmpty());
        return screen;
    }

    /** Types into the bit rate row's field, as the user does. */
    private static EditText typeBitrate(RemoteSettingStreamActivity screen, String text) {
        EditText field = bitrateField(screen);
        // setText replaces the whole value in one step, which runs the row's text watcher and its
        // range check.
        field.setText(text);
        waitFor(() -> true);
        return field;
    }

    /** The field of the bit rate row, once the list shows it. */
    private static EditText bitrateField(RemoteSettingStreamActivity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The position comes from the row models, so the holder is looked up once the list has
        // bound that position.
        int position = rows(screen).indexOf(row(screen, "Bit rate"));
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return find(list.findViewHolderForAdapterPosition(position).itemView, EditText.class);
    }

    private static View titleButton(RemoteSettingStreamActivity screen, String text) {
        ArrayList<View> found = new ArrayList<>();
        // The Save and Refresh buttons are found by their text anywhere under the title's root
        // view, and the first match is used.
        screen.findViewById(R.id.tv_title).getRootView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    private JsonObject channel(String page, String key) {
        return standIn.getPage("/API/RecordConfig/" + page).getAsJsonObject("channel_info").getAsJsonObject(key);
    }

    @Test
    public void changesTheBitRateOfAChannelAndReadsItBackAfterRefresh() throws Exception {
        RemoteSettingStreamActivity screen = open(R.id.setting_item_encode_mainstream);
        assertEquals("Mainstream", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("1920x1080", checkedText(screen, "Resolution"));
        assertEquals("4096", row(screen, "Bit rate").getLabelValue().getValue());
        drawScreen(screen.getWindow().getDecorView(), "stream_main");

        typeBitrate(screen, "5000");
        titleButton(screen, "Save").performClick();
        waitFor(() -> "Saved.".equals(latestToast()));
        // The save changes only the shown channel: CH1 takes 5000 while CH2 keeps its 6144.
        assertEquals(5000, channel("MainStream", "CH1").get("bitrate").getAsInt());
        assertEquals(6144, channel("MainStream", "CH2").get("bitrate").getAsInt());

        ((SpinnerItem) row(screen, "Channel")).getCheckedPosition().setValue(1);
        waitFor(() -> "2560x1440".equals(checkedText(screen, "Resolution")));
        assertEquals("H.264", checkedText(screen, "Video encoding"));

        titleButton(screen, "Refresh").performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The refresh keeps CH2 selected, and switching back to CH1 shows the 5000 saved earlier.
        assertEquals("6144", row(screen, "Bit rate").getLabelValue().getValue());
        ((SpinnerItem) row(screen, "Channel")).getCheckedPosition().setValue(0);
        waitFor(() -> "5000".equals(row(screen, "Bit rate").getLabelValue().getValue()));
    }

    @Test
    public void eachStreamRowOpensItsStream() {
        RemoteSettingStreamActivity sub = open(R.id.setting_item_encode_substream);
        assertEquals("Substream", ((TextView) sub.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("704x576", checkedText(sub, "Resolution"));
        RemoteSettingStreamActivity mobile = open(R.id.setting_item_encode_mobilestream);
        assertEquals("Mobile Stream", ((TextView) mobile.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("352x288", checkedText(mobile, "Resolution"));
    }

    @Test
    public void aBitRateOutsideItsRangeCannotBeSaved() {
        channel("MainStream", "CH4").addProperty("bitrate", 70000);
        RemoteSettingStreamActivity screen = open(R.id.setting_item_encode_mainstream);
        EditText field = typeBitrate(screen, "9000");
        // the row names the bounds under the field, and Save is off
        ArrayList<View> error = new ArrayList<>();
        ((View) field.getParent().getParent()).findViewsWithText(error, "64~8192", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(2, error.size());
        assertFalse(titleButton(screen, "Save").isEnabled());

        typeBitrate(screen, "8000");
        assertTrue(titleButton(screen, "Save").isEnabled());

        // the row, given another channel's bit rate, checks it by that channel's range
        ((SpinnerItem) row(screen, "Channel")).getCheckedPosition().setValue(3);
        waitFor(() -> "70000".equals(bitrateField(screen).getText().toString()));
        assertFalse(titleButton(screen, "Save").isEnabled());
    }

    @Test
    public void copiesAChannelsSettingsToAnotherAndAsksBeforeLeavingUnsaved() {
        RemoteSettingStreamActivity screen = open(R.id.setting_item_encode_mainstream);
        ((ClickItem) row(screen, "Copy")).onClick();
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        ParameterCopyActivity copy = Robolectric.buildActivity(ParameterCopyActivity.class, request.intent).setup().get();
        shadowOf((ListView) copy.findViewById(R.id.channel_list)).performItemClick(1);
        copy.findViewById(R.id.ok_button).performClick();
        // The copy screen's result code and intent are handed back to the stream screen as the
        // system would deliver them; the final assertion shows that the item picked was CH3.
        shadowOf(screen).receiveResult(request.intent, shadowOf(copy).getResultCode(), shadowOf(copy).getResultIntent());

        screen.onBackPressed();
        // After the copy the page counts as changed, so back asks first, and choosing Save saves
        // without leaving the page.
        waitFor(() -> dialogShows(ShadowDialog.getLatestDialog(), "Save"));
        clickDialog(ShadowDialog.getLatestDialog(), "Save");
        waitFor(() -> "Saved.".equals(latestToast()));
        assertEquals(channel("MainStream", "CH1"), channel("MainStream", "CH3"));
        assertFalse(screen.isFinishing());
        // Nothing is unsaved after the save, so the second back finishes without asking.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
