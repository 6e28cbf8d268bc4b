/*
 * Opens AiScheduleActivity from the AI and Thermal menu rows against a DeviceStandIn device,
 * closes its guide, waits for the tabs and inspects the AiScheduleViewModel owned by
 * AiScheduleFragment. The AI test paints hours with drag, turns the schedule switch off, saves,
 * refreshes and reads the week grid back. The thermal test checks its schedule types, the hidden
 * switch and the grid the device sent. Each test gets a new device, stopped after it.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.setup;

import static com.dallatia.camviewplus.TestDevices.drawScreen;
import static com.dallatia.camviewplus.TestDevices.latestToast;
import static com.dallatia.camviewplus.TestDevices.saveDevice;
import static com.dallatia.camviewplus.TestDevices.waitFor;
import static com.dallatia.camviewplus.remotesetting.nat.sub.schedules.ScheduleScreens.drag;
import static com.dallatia.camviewplus.remotesetting.nat.sub.schedules.ScheduleScreens.menuRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;

import com.blankj.utilcode.util.FragmentUtils;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.network.dallatia.bean.remotesetting.ai.setup.AiScheduleResponseBean;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import stubs.device.DeviceStandIn;

/**
 * The AI and the thermal schedules, from their menu rows, against the device stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AiScheduleTest {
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

    /**
     * Opens the row's screen and leaves its guide with "Got it".
     */
    private AiScheduleActivity open(String section, int rowId, int tabCount) {
        AiScheduleActivity screen = Robolectric.buildActivity(AiScheduleActivity.class, menuRow(device, section, rowId)).setup().get();
        screen.findViewById(R.id.btn_got_it).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = screen.findViewById(R.id.tab_layout);
        waitFor(() -> tabs.getTabCount() == tabCount);
        return screen;
    }

    /**
     * The view model belongs to the fragment, found by class in the activity's fragment manager,
     * so it is the instance the screen renders from.
     */
    private static AiScheduleViewModel viewModel(AiScheduleActivity screen) {
        return ((AiScheduleFragment) FragmentUtils.findFragment(screen.getSupportFragmentManager(),
                AiScheduleFragment.class)).getViewModel();
    }

    @Test
    public void paintedHoursAndTheSwitchAreSavedAndReadBack() throws Exception {
        AiScheduleActivity screen = open("AI", R.id.setting_item_ai_schedules, 3);
        AiScheduleViewModel model = viewModel(screen);
        // line crossing, which excludes perimeter intrusion, has the nights: they are locked
        List<List<Integer>> taken = model.getAiMutexTypeScheduleData().getValue().getScheduleData();
        assertEquals(1, (int) taken.get(0).get(44));
        assertEquals(0, (int) taken.get(0).get(20));
        drawScreen(screen.getWindow().getDecorView(), "ai_schedule");

        // Dragging across cells 2 to 3 of the first row paints those cells only, as the readback
        // of slots 2, 3 and 4 shows.
        drag(screen.findViewById(R.id.schedule_view), 0, 2, 0, 3);
        CompoundButton aiSchedule = screen.findViewById(R.id.schedule_switch);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.schedule_switch_layout).getVisibility());
        // The switch starts checked, so one click turns the AI schedule off before the save.
        assertTrue(aiSchedule.isChecked());
        aiSchedule.performClick();
        screen.findViewById(R.id.save_button).performClick();
        waitFor(() -> screen.getString(R.string.IDS_SAVE_SUCCESS).equals(latestToast()));

        // Keeps the pre-refresh bean so that waiting for a different object marks the refresh's
        // arrival.
        AiScheduleResponseBean.ChannelBean saved = model.getCurrentChannelData();
        screen.findViewById(R.id.refresh_button).performClick();
        waitFor(() -> model.getCurrentChannelData() != saved);
        assertFalse(model.getCurrentChannelData().getAISchedule());
        // After the reload both the bean and the visible switch are off.
        assertFalse(aiSchedule.isChecked());
        // The first category's week grid holds the painted slots.
        List<List<Integer>> pid = model.getCurrentChannelData().getCategory().get(0).getWeek();
        assertEquals(1, (int) pid.get(0).get(2));
        assertEquals(1, (int) pid.get(0).get(3));
        assertEquals(0, (int) pid.get(0).get(4));
    }

    @Test
    public void thermalScheduleIsItsOwnPage() {
        AiScheduleActivity screen = open("Thermal", R.id.setting_item_thermal_schedules, 2);
        AiScheduleViewModel model = viewModel(screen);
        // The thermal page offers its own two types instead of the AI ones.
        assertEquals("[FireDetection, Measurement]", model.getScheduleTypeList().getValue().toString());
        // Thermal schedules have no on/off switch row.
        assertEquals(View.GONE, screen.findViewById(R.id.schedule_switch_layout).getVisibility());
        // Slot 30 of the fourth row is set in the thermal data the device sent.
        assertEquals(1, (int) model.getAiScheduleData().getValue().getScheduleData().get(3).get(30));
    }
}
