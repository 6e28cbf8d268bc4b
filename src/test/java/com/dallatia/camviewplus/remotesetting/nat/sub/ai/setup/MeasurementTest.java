/*
 * Tests the thermal measurement page and its temperature area screen against a new DeviceStandIn
 * per test. The first test checks that an out-of-range emissivity is flagged and blocks saving,
 * then saves and reads back a valid one. The other two open the area screen through openArea,
 * which clicks the page's area row and builds the started activity by hand. One adds an area and
 * checks it comes back after a refresh; the other edits a rule and checks that leaving asks first.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.setup;

import static com.dallatia.camviewplus.TestDevices.clickDialog;
import static com.dallatia.camviewplus.TestDevices.dialogShows;
import static com.dallatia.camviewplus.TestDevices.drawScreen;
import static com.dallatia.camviewplus.TestDevices.find;
import static com.dallatia.camviewplus.TestDevices.findText;
import static com.dallatia.camviewplus.TestDevices.latestToast;
import static com.dallatia.camviewplus.TestDevices.saveDevice;
import static com.dallatia.camviewplus.TestDevices.waitFor;
import static com.dallatia.camviewplus.remotesetting.nat.sub.ai.AiScreens.row;
import static com.dallatia.camviewplus.remotesetting.nat.sub.schedules.ScheduleScreens.menuRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.remotesetting.nat.sub.ai.setup.temperaureareasetting.TempertureAreaRepository;
import com.dallatia.camviewplus.remotesetting.nat.sub.ai.setup.temperaureareasetting.TempertureAreaSettingActivity;
import com.dallatia.camviewplus.remotesetting.nat.sub.ai.setup.temperaureareasetting.TempertureAreaSettingViewModel;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.ClickItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.RemoteSettingEditTipsItem;
import com.dallatia.network.dallatia.bean.remotesetting.ai.RuleInfo;
import com.dallatia.network.dallatia.bean.remotesetting.ai.setup.TempertureRulesResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.device.DeviceStandIn;

/**
 * Thermal measurement from its menu row and a temperature area added from it, against
 * the device stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MeasurementTest {
    /**
     * Server for the current test only; started in startDevice and stopped in stopDevice.
     */
    private DeviceStandIn standIn;
    /**
     * Device record for the server's port; menuRow builds the Thermal menu intents from it.
     */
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

    @Test
    public void numbersOutOfTheirRangeAreRefusedAndAValidOneIsSaved() throws Exception {
        AiSetupActivity page = Robolectric.buildActivity(AiSetupActivity.class,
                menuRow(device, "Thermal", R.id.setting_item_chn_measurement)).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        String emissivity = page.getString(R.string.IDS_EMISSIVITY);
        // The emissivity row holds its value as text, loaded as "0.95".
        assertEquals("0.95", ((RemoteSettingEditTipsItem) row(list, emissivity)).getLabelValue().getValue());
        drawScreen(page.getWindow().getDecorView(), "ai_measurement");

        // The input is the second child of the row holding the label, so it is reached from the
        // label's parent.
        EditText field = (EditText) ((ViewGroup) findText(list, emissivity).getParent()).getChildAt(1);
        // 1.5 is above the range, and the row's error text shows the range itself, "0.01~1.0".
        field.setText("1.5");
        assertEquals("0.01~1.0", ((RemoteSettingEditTipsItem) row(list, emissivity)).getErrorText().getValue());
        // Save is disabled after the text change, so the test waits for it.
        waitFor(() -> !page.findViewById(R.id.save_button).isEnabled());
        // A value inside the range clears the error and save turns on again.
        field.setText("0.9");
        waitFor(() -> page.findViewById(R.id.save_button).isEnabled());
        page.findViewById(R.id.save_button).performClick();
        waitFor(() -> page.getString(R.string.IDS_SAVE_SUCCESS).equals(latestToast()));

        // Keeps the row from before the refresh; the wait ends when the reload replaces it.
        RemoteSettingEditTipsItem edited = row(list, emissivity);
        page.findViewById(R.id.refresh_button).performClick();
        waitFor(() -> row(list, emissivity) != edited);
        // Compared as text, so "0.9" must come back with no added digits.
        assertEquals("0.9", ((RemoteSettingEditTipsItem) row(list, emissivity)).getLabelValue().getValue());
    }

    @Test
    public void aTemperatureAreaIsAddedAndSaved() throws Exception {
        TempertureAreaSettingActivity area = openArea();
        TempertureAreaSettingViewModel model = new ViewModelProvider(area).get(TempertureAreaSettingViewModel.class);
        // The repository holds the loaded rules and is what the refresh replaces.
        TempertureAreaRepository repository = model.getRepository();
        // Adding needs both the loaded rules and the add button turned on.
        waitFor(() -> repository.getData() != null && area.findViewById(R.id.add_button).isEnabled());
        // rule 1 of CH1 is a rectangle with no area yet
        area.findViewById(R.id.add_button).performClick();
        // After one area is added, the add button turns off for this rule.
        assertFalse(area.findViewById(R.id.add_button).isEnabled());
        drawScreen(area.getWindow().getDecorView(), "ai_temperature_area");
        // Save and refresh are found by their text, not by id.
        findText(area.getWindow().getDecorView(), area.getString(R.string.IDS_SAVE)).performClick();
        waitFor(() -> area.getString(R.string.IDS_SAVE_SUCCESS).equals(latestToast()));

        // Held by reference; the wait ends when the refresh loads new data.
        TempertureRulesResponse saved = repository.getData();
        findText(area.getWindow().getDecorView(), area.getString(R.string.REMOTESETTING_REFRESH)).performClick();
        waitFor(() -> repository.getData() != saved);
        // Rules are keyed by number; rule "1" comes back as a Rect with width and height above
        // zero, that is, with the added area.
        RuleInfo rule = repository.getPageDate().get("1");
        assertEquals("Rect", rule.getRuleType());
        assertTrue(rule.getRuleRect().getWidth() > 0 && rule.getRuleRect().getHeight() > 0);
    }

    @Test
    public void leavingAnEditedTemperatureRuleAsksFirst() {
        TempertureAreaSettingActivity area = openArea();
        View screen = area.getWindow().getDecorView();
        waitFor(() -> area.findViewById(R.id.add_button).isEnabled());
        // Gives the screen a fixed 480 x 800 layout before the search, since a RecyclerView only
        // creates row views during layout.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        // Flipping the first Switch on screen counts as an edit of the rule.
        find(screen, Switch.class).performClick();
        // Leaving with the edit unsaved shows the data change dialog instead of closing.
        area.onBackPressed();
        assertTrue(dialogShows(ShadowDialog.getLatestDialog(), area.getString(R.string.IDS_DATA_CHANGE)));
        // Choosing not to save closes the screen without saving.
        clickDialog(ShadowDialog.getLatestDialog(), area.getString(R.string.IDS_DONT_SAVE));
        assertTrue(area.isFinishing());
    }

    /** The temperature areas, from the measurement page's row. */
    private TempertureAreaSettingActivity openArea() {
        AiSetupActivity page = Robolectric.buildActivity(AiSetupActivity.class,
                menuRow(device, "Thermal", R.id.setting_item_chn_measurement)).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        ((ClickItem) row(list, page.getString(R.string.IDS_AREA_SETTING))).onClick();
        // The area row's click records the started intent, which is checked for its target and
        // built by hand.
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(TempertureAreaSettingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(TempertureAreaSettingActivity.class, intent).setup().get();
    }
}
