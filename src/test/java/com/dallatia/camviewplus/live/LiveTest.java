package com.dallatia.camviewplus.live;

import static com.dallatia.camviewplus.TestDevices.latestToast;
import static com.dallatia.camviewplus.TestDevices.saveDevice;
import static com.dallatia.camviewplus.TestDevices.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.camviewplus.MainActivity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.databinding.DevChannelLayoutBinding;
import com.dallatia.camviewplus.databinding.DeviceListItemBinding;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.remotesetting.nat.menu.RemoteSettingNativeActivity;
import com.dallatia.camviewplus.utils.FaceIntelligenceUtil;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.device.DeviceStandIn;
import stubs.device.FloodlightPages;

/** The live channel header with its floodlight, siren and red-blue light, against the device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    private DeviceStandIn device;

    @Before
    public void startDevice() throws Exception {
        device = DeviceStandIn.start(0);
    }

    @After
    public void stopDevice() {
        device.stop();
    }

    @Test
    public void showsTheChannelAndSwitchesItsFloodlight() {
        // Goes in from MainActivity: the saved device is the list's only row, and its iconTwo
        // starts the live screen.
        saveDevice(device.getPort(), "admin", "admin123");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rv_device_list);
        waitFor(() -> list.getChildCount() == 1);
        ((DeviceListItemBinding) DataBindingUtil.getBinding(list.getChildAt(0))).iconTwo.performClick();
        // The intent MainActivity started is used to build LiveActivity, so the screen gets the
        // list's own extras.
        LiveActivity screen = Robolectric.buildActivity(LiveActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        DevChannelLayoutBinding header = DataBindingUtil.getBinding(screen.findViewById(R.id.dev_channel));
        // the channel's lights are read from the device as it opens
        waitFor(() -> "Camera 1".equals(header.tvChannelName.getText().toString())
                && screen.findViewById(R.id.pb_live).getVisibility() == View.GONE);

        View floodlight = screen.findViewById(R.id.tv_floodlight);
        floodlight.performClick();
        // Waits for both sides, the view selected and CH1's FloodLightSwitch true; the second tap
        // must bring both back to off.
        waitFor(() -> floodlight.isSelected() && state("CH1").get("FloodLightSwitch").getAsBoolean());
        floodlight.performClick();
        waitFor(() -> !floodlight.isSelected() && !state("CH1").get("FloodLightSwitch").getAsBoolean());

        View siren = screen.findViewById(R.id.tv_siren);
        siren.performClick();
        waitFor(() -> siren.isSelected() && state("CH1").get("AudioAlarmSwitch").getAsBoolean());
        View redBlue = screen.findViewById(R.id.tv_red_blue_light);
        redBlue.performClick();
        waitFor(() -> redBlue.isSelected() && state("CH1").get("RedBlueLightSwitch").getAsBoolean());
        // After three switches the progress bar is hidden again, so no switch left the screen
        // busy.
        assertEquals(View.GONE, screen.findViewById(R.id.pb_live).getVisibility());

        // Camera 2 shows its own state at the device: its light on, its siren and red-blue light off
        header.recyclerView.scrollToPosition(1);
        // scrollToPosition only takes effect at the next layout, which waitFor's looper pass
        // brings, so the view holder is awaited before it is clicked.
        waitFor(() -> header.recyclerView.findViewHolderForAdapterPosition(1) != null);
        header.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Selecting Camera 2 reloads the switches from that channel's state at the device, and the
        // progress bar hides once the reload is done.
        waitFor(() -> floodlight.isSelected() && screen.findViewById(R.id.pb_live).getVisibility() == View.GONE);
        assertFalse(siren.isSelected());
        assertFalse(redBlue.isSelected());
    }

    @Test
    public void switchesTheFloodlightThroughTheSdk() {
        synchronized (device) {
            state("CH1").addProperty("FloodLightSwitch", true);
        }
        LiveActivity screen = open("media").get();
        View floodlight = screen.findViewById(R.id.tv_floodlight);
        assertTrue(floodlight.isSelected());
        floodlight.performClick();
        assertFalse(floodlight.isSelected());
        // No waitFor here: with "media" the device state has changed by the time performClick
        // returns.
        assertFalse(state("CH1").get("FloodLightSwitch").getAsBoolean());

        // the siren was switched on at the device meanwhile: a tap switches it off, and it shows off
        synchronized (device) {
            // The siren view is still unselected, so a toggle taken from the view would switch it
            // on; ending off shows that the tap goes by the device's state.
            state("CH1").addProperty("AudioAlarmSwitch", true);
        }
        View siren = screen.findViewById(R.id.tv_siren);
        siren.performClick();
        assertFalse(siren.isSelected());
        assertFalse(state("CH1").get("AudioAlarmSwitch").getAsBoolean());
        // Unlike in the first test, the red-blue light button is hidden on this screen.
        assertEquals(View.GONE, screen.findViewById(R.id.tv_red_blue_light).getVisibility());
    }

    @Test
    public void headerButtonsDoWhatTheySay() {
        LiveActivity screen = open("http").get();
        DevChannelLayoutBinding header = DataBindingUtil.getBinding(screen.findViewById(R.id.dev_channel));
        // On Camera 1 in portrait the AI button shows and the close button does not.
        assertEquals(View.VISIBLE, header.ivAi.getVisibility());
        assertEquals(View.GONE, header.ivClose.getVisibility());
        // The AI button opens the native remote settings, marked with isFromLive so they know
        // where they were opened from.
        header.ivAi.performClick();
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(RemoteSettingNativeActivity.class.getName(), settings.getComponent().getClassName());
        assertTrue(settings.getBooleanExtra("isFromLive", false));

        header.recyclerView.scrollToPosition(2);
        waitFor(() -> header.recyclerView.findViewHolderForAdapterPosition(2) != null);
        // On Camera 3 the AI button is hidden, and a floodlight tap fails with LIVE_SAVE_FAILED;
        // the progress bar must still be hidden afterwards.
        header.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor(() -> "Camera 3".equals(header.tvChannelName.getText().toString()));
        assertEquals(View.GONE, header.ivAi.getVisibility());
        screen.findViewById(R.id.tv_floodlight).performClick();
        waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.LIVE_SAVE_FAILED).equals(latestToast()));
        assertEquals(View.GONE, screen.findViewById(R.id.pb_live).getVisibility());

        // Playback is started for the channel now shown, numbered from 1: Camera 3 gives
        // EXTRA_CHANNEL_NO 3.
        header.ivPlayback.performClick();
        Intent playback = shadowOf(screen).getNextStartedActivity();
        assertTrue(playback.getBooleanExtra(LiveActivity.EXTRA_PLAYBACK, false));
        assertEquals(3, playback.getIntExtra(LiveActivity.EXTRA_CHANNEL_NO, 0));

        // close all: the word button between AI and close
        ((ViewGroup) header.ivClose.getParent()).getChildAt(2).performClick();
        // Lets close-all take effect: no channel name, the LIVE_NO_CHANNEL placeholder, and the
        // switch row hidden.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", header.tvChannelName.getText().toString());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.LIVE_NO_CHANNEL),
                ((TextView) screen.findViewById(R.id.tv_live_placeholder)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_live_switches).getVisibility());

        // A new activity in landscape, built from the same intent, opens Camera 1 again; after a
        // looper pass its header and channel list have a height greater than zero.
        RuntimeEnvironment.setQualifiers("+land");
        LiveActivity land = Robolectric.buildActivity(LiveActivity.class, screen.getIntent()).setup().get();
        DevChannelLayoutBinding landHeader = DataBindingUtil.getBinding(land.findViewById(R.id.dev_channel));
        assertEquals("Camera 1", landHeader.tvChannelName.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(landHeader.headerLayout.getHeight() > 0 && landHeader.recyclerView.getHeight() > 0);
        // In landscape the header shows close and hides playback, the other way round from
        // portrait.
        assertEquals(View.VISIBLE, landHeader.ivClose.getVisibility());
        assertEquals(View.GONE, landHeader.ivPlayback.getVisibility());
        // The landscape close button empties the header just as close-all does.
        landHeader.ivClose.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", landHeader.tvChannelName.getText().toString());
    }

    @Test
    public void turningThePhoneKeepsTheOpenChannelAndItsFaceSession() {
        ActivityController<LiveActivity> screen = open("media");
        DevChannelLayoutBinding header = DataBindingUtil.getBinding(screen.get().findViewById(R.id.dev_channel));
        header.recyclerView.scrollToPosition(1);
        waitFor(() -> header.recyclerView.findViewHolderForAdapterPosition(1) != null);
        header.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> "Camera 2".equals(header.tvChannelName.getText().toString()));

        // turned, Camera 2 (no AI) stays open and no face-param session starts
        RuntimeEnvironment.setQualifiers("+land");
        // After the configuration change the header binding is fetched again from screen.get()
        // instead of reusing the old one.
        screen.configurationChange();
        shadowOf(Looper.getMainLooper()).idle();
        DevChannelLayoutBinding land = DataBindingUtil.getBinding(screen.get().findViewById(R.id.dev_channel));
        assertEquals("Camera 2", land.tvChannelName.getText().toString());
        // Camera 2 has no AI, so turning the phone while it is open must not start a face-param
        // session.
        assertNull(FaceIntelligenceUtil.INSTANCE.getRsChannel());

        // closed, turned back: none opens
        land.ivClose.performClick();
        // Lets the close run before turning back; the portrait screen must then open no channel
        // and start no face session.
        shadowOf(Looper.getMainLooper()).idle();
        RuntimeEnvironment.setQualifiers("+port");
        screen.configurationChange();
        shadowOf(Looper.getMainLooper()).idle();
        DevChannelLayoutBinding port = DataBindingUtil.getBinding(screen.get().findViewById(R.id.dev_channel));
        assertEquals("", port.tvChannelName.getText().toString());
        assertNull(FaceIntelligenceUtil.INSTANCE.getRsChannel());
    }

    /** The live view of a device saved with that protocol, once its first channel is open. */
    private ActivityController<LiveActivity> open(String protocol) {
        // The protocol is set on the model before the activity is built, so the screen talks to
        // the device over it from the start.
        RSDevice rsDevice = saveDevice(device.getPort(), "admin", "admin123");
        rsDevice.getModel().setProtocol(protocol);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveActivity.class)
                .putExtra("DevicePrimaryKey", rsDevice.getModel().getPrimaryKey());
        ActivityController<LiveActivity> screen = Robolectric.buildActivity(LiveActivity.class, intent).setup();
        DevChannelLayoutBinding header = DataBindingUtil.getBinding(screen.get().findViewById(R.id.dev_channel));
        // Ready means the first channel's name is shown and its progress bar is gone, so callers
        // start from a settled screen.
        waitFor(() -> "Camera 1".equals(header.tvChannelName.getText().toString())
                && screen.get().findViewById(R.id.pb_live).getVisibility() == View.GONE);
        return screen;
    }

    private JsonObject state(String channel) {
        synchronized (device) {
            return device.getPage(FloodlightPages.PAGE).getAsJsonObject(channel);
        }
    }
}
