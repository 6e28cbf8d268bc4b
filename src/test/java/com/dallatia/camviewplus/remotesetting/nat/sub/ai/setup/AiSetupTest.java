/*
 * Drives the AI detection pages of AiSetupActivity under Robolectric against a new DeviceStandIn
 * per test, which is started in startDevice and stopped in stopDevice. Each test opens a page
 * through open, finds list rows by their label text with row, and changes the rows' live values.
 * It then saves, refreshes or reads the hosting fragment's view model to check what the device
 * kept. Loading and saving finish after the click returns, so checks wait on the success toast or
 * on a row or page-data object being replaced. Child screens (polygon editor, parameter copy) are
 * built by hand from the intents the page records, and their results are handed back with
 * receiveResult.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.setup;

import static com.dallatia.camviewplus.TestDevices.clickDialog;
import static com.dallatia.camviewplus.TestDevices.dialogShows;
import static com.dallatia.camviewplus.TestDevices.drawScreen;
import static com.dallatia.camviewplus.TestDevices.findText;
import static com.dallatia.camviewplus.TestDevices.latestToast;
import static com.dallatia.camviewplus.TestDevices.saveDevice;
import static com.dallatia.camviewplus.TestDevices.waitFor;
import static com.dallatia.camviewplus.remotesetting.nat.sub.schedules.ScheduleScreens.menuRow;
import static com.dallatia.camviewplus.remotesetting.nat.sub.ai.AiScreens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TimePicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.customwidget.polygon.PolygonView;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.ClickItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.MultipleChoiceItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SeekBarItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SpinnerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SwitchItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.component.copy.ParameterCopyActivity;
import com.dallatia.camviewplus.remotesetting.nat.sub.component.polygons.PolygonsSetActivity;
import com.dallatia.network.dallatia.bean.remotesetting.ai.RuleInfo;
import com.dallatia.network.dallatia.bean.remotesetting.ai.setup.SetupResponse1Bean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.device.DeviceStandIn;

/**
 * The AI detection pages, opened from their menu rows, against the device stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AiSetupTest {
    /**
     * Server for the current test only; it is created before and stopped after each test, so
     * nothing set on it carries into the next test.
     */
    private DeviceStandIn standIn;
    /**
     * Device record pointing at the server's port with the admin login; menuRow builds every
     * page's intent from it.
     */
    private RSDevice device;

    @Before
    public void startDevice() throws Exception {
        standIn = DeviceStandIn.start(0);
        // The record needs the port the server reports, so it can only be saved after start has
        // returned.
        device = saveDevice(standIn.getPort(), "admin", "admin123");
    }

    @After
    public void stopDevice() {
        standIn.stop();
    }

    /**
     * Builds the intent the AI menu gives for rowId and checks that it targets AiSetupActivity, so
     * a wrong menu mapping fails here and not later as a missing row. setup() then runs the
     * activity through create, start and resume.
     */
    private AiSetupActivity open(int rowId) {
        Intent intent = menuRow(device, "AI", rowId);
        assertEquals(AiSetupActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AiSetupActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int label) {
        // Labels come from resources, so the row lookups match whatever strings the page itself
        // shows.
        return activity.getString(label);
    }

    /**
     * Clicks save and waits until the latest toast is the success text; a refused or failed save
     * shows another text, so the wait is never satisfied by it.
     */
    private static void save(AiSetupActivity page) {
        page.findViewById(R.id.save_button).performClick();
        waitFor(() -> page.getString(R.string.IDS_SAVE_SUCCESS).equals(latestToast()));
    }

    @Test
    public void pageShowsEachChannelsValuesSavesAndReadsBack() throws Exception {
        // The page opens on the first channel, which the device reports enabled at sensitivity 50.
        AiSetupActivity page = open(R.id.setting_item_chn_ai_pid);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        assertEquals(page.getString(R.string.IDS_AI_PID), ((TextView) page.findViewById(R.id.title_text)).getText().toString());
        SwitchItem enable = row(list, text(page, R.string.IDS_ENABLE));
        assertTrue(enable.getLabelValue().getValue());
        assertEquals(50, (int) ((SeekBarItem) row(list, text(page, R.string.IDS_SENSITIVITY))).getProgress().getValue());
        drawScreen(page.getWindow().getDecorView(), "ai_setup_pid");

        SpinnerItem channel = row(list, text(page, R.string.IDS_CHANNEL));
        // One spinner entry per device channel, three here, in order; position 1 is CH2.
        assertEquals("[CH1, CH2, CH3]", channel.getItems().toString());
        // Choosing position 1 reloads the rows for CH2; the wait below sees the enable switch turn
        // off, proof that CH2's own values replaced the first channel's.
        channel.getCheckedPosition().setValue(1);
        waitFor(() -> !((SwitchItem) row(list, text(page, R.string.IDS_ENABLE))).getLabelValue().getValue());
        ((SwitchItem) row(list, text(page, R.string.IDS_ENABLE))).getLabelValue().setValue(true);
        ((SeekBarItem) row(list, text(page, R.string.IDS_SENSITIVITY))).getProgress().setValue(70);
        save(page);

        // Keeps the row object from before the refresh: the refresh builds new rows, so a
        // different object holding 70 shows the value came back from the device and not from the
        // edited row.
        SeekBarItem edited = row(list, text(page, R.string.IDS_SENSITIVITY));
        page.findViewById(R.id.refresh_button).performClick();
        waitFor(() -> row(list, text(page, R.string.IDS_SENSITIVITY)) != edited
                && 70 == ((SeekBarItem) row(list, text(page, R.string.IDS_SENSITIVITY))).getProgress().getValue());
        // The refresh stays on position 1 instead of going back to the first channel, and CH2's
        // enable also came back on.
        assertEquals(1, (int) ((SpinnerItem) row(list, text(page, R.string.IDS_CHANNEL))).getCheckedPosition().getValue());
        assertTrue(((SwitchItem) row(list, text(page, R.string.IDS_ENABLE))).getLabelValue().getValue());
    }

    @Test
    public void crowdDensityMaxDetectionNumberIsSaved() {
        // Only the max detection number is edited, to 120, and saved.
        AiSetupActivity page = open(R.id.setting_item_chn_ai_cd);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        String maxNumber = text(page, R.string.IDS_MAX_DETECTION_NUMBER);
        ((SeekBarItem) row(list, maxNumber)).getProgress().setValue(120);
        save(page);

        // The owner is the fragment in frame_layout, so ViewModelProvider returns the instance
        // that fragment already uses, not a new one.
        AiSetup1ViewModel model = new ViewModelProvider(fragment(page)).get(AiSetup1ViewModel.class);
        // Held by reference; the wait below ends when the refresh replaces it with newly loaded
        // data.
        SetupResponse1Bean saved = model.getPageData();
        page.findViewById(R.id.refresh_button).performClick();
        waitFor(() -> model.getPageData() != saved);
        // The row is looked up again because the reload replaced the earlier row object.
        assertEquals(120, (int) ((SeekBarItem) row(list, maxNumber)).getProgress().getValue());
    }

    @Test
    public void ruleAreaDrawnInThePolygonScreenIsSavedAndComesBack() throws Exception {
        AiSetupActivity page = open(R.id.setting_item_chn_ai_pid);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        ((ClickItem) row(list, text(page, R.string.IDS_RULE))).onClick();
        ShadowActivity.IntentForResult request = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(PolygonsSetActivity.class.getName(), request.intent.getComponent().getClassName());

        PolygonsSetActivity editor = Robolectric.buildActivity(PolygonsSetActivity.class, request.intent).setup().get();
        PolygonView area = editor.findViewById(R.id.polygon_view);
        // The corner's position is scaled by the view's size, so the drag must wait until the view
        // is laid out.
        waitFor(() -> area.getWidth() > 0);
        // drag the first corner, (100, 100) of 704 x 576, to the top left corner
        float x = 100f * area.getWidth() / 704;
        // Example: in a 352 x 288 view the corner at (100, 100) lands at x = 100 * 352 / 704 = 50
        // and y = 100 * 288 / 576 = 50.
        float y = 100f * area.getHeight() / 576;
        // DOWN goes onto the corner's scaled position; MOVE and UP both at (0, 0) then carry it to
        // the origin.
        touch(area, MotionEvent.ACTION_DOWN, x, y);
        touch(area, MotionEvent.ACTION_MOVE, 0, 0);
        touch(area, MotionEvent.ACTION_UP, 0, 0);
        drawScreen(editor.getWindow().getDecorView(), "ai_rule_area");
        editor.findViewById(R.id.save_button).performClick();
        // The editor's save sets RESULT_OK; its result intent is handed to the page by hand, as
        // Robolectric does not deliver results on its own.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        shadowOf(page).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());

        // The page saves the area it received, and the refresh reloads it from the device before
        // the checks.
        save(page);
        AiSetup1ViewModel model = new ViewModelProvider(fragment(page)).get(AiSetup1ViewModel.class);
        SetupResponse1Bean saved = model.getPageData();
        page.findViewById(R.id.refresh_button).performClick();
        waitFor(() -> model.getPageData() != saved);
        // The dragged corner reads (0, 0) after the round trip; x2 is read back as 600.
        assertEquals(0, (int) rect(model).getX1());
        assertEquals(0, (int) rect(model).getY1());
        assertEquals(600, (int) rect(model).getX2());
    }

    private static RuleInfo.RuleRect rect(AiSetup1ViewModel model) {
        // Reads rule "1" of the channel on screen; each call goes through the view model again, so
        // after a refresh it sees the reloaded data.
        return model.getCurrentChannelData().getRuleInfo().get("1").getRuleRect();
    }

    private static Fragment fragment(AiSetupActivity page) {
        // The page hosts its settings in the fragment in frame_layout, and that fragment owns the
        // view models the tests read.
        return page.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }

    /**
     * Builds a one-pointer event with equal down and event times and metaState 0, sends it through
     * the view's normal touch dispatch, and recycles it, since MotionEvent.obtain takes events
     * from a shared pool.
     */
    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void refusalsShowAsTheCodeShowsThem() {
        AiSetupActivity page = open(R.id.setting_item_chn_ai_pvd);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        SeekBarItem minPixel = row(list, text(page, R.string.IDS_MIN_PIXAL));
        // 500 as the minimum pixel size is what the save below refuses.
        minPixel.getProgress().setValue(500);
        // the save sends every channel, so CH1's sizes are checked with CH2 on screen
        ((SpinnerItem) row(list, text(page, R.string.IDS_CHANNEL))).getCheckedPosition().setValue(1);
        page.findViewById(R.id.save_button).performClick();
        // Checked with no wait, so the refusal is shown while the click is handled, before any
        // request answers.
        assertEquals(page.getString(R.string.IDS_PIXEL_ERROR_MESSAGE), latestToast());
        ((SpinnerItem) row(list, text(page, R.string.IDS_CHANNEL))).getCheckedPosition().setValue(0);
        ((SeekBarItem) row(list, text(page, R.string.IDS_MIN_PIXAL))).getProgress().setValue(64);

        // the stand-in has face detection on CH2, which excludes pedestrian and vehicle detection
        ((SpinnerItem) row(list, text(page, R.string.IDS_CHANNEL))).getCheckedPosition().setValue(1);
        // Waits for CH2's own rows, whose enable switch reads off.
        waitFor(() -> !((SwitchItem) row(list, text(page, R.string.IDS_ENABLE))).getLabelValue().getValue());
        ((SwitchItem) row(list, text(page, R.string.IDS_ENABLE))).getLabelValue().setValue(true);
        page.findViewById(R.id.save_button).performClick();
        // The refusal names the channel and the feature to turn off in a dialog instead of a
        // toast.
        waitFor(() -> dialogShows(ShadowDialog.getLatestDialog(), "CH2(Please turn off,Face Detection)"));

        // CH3 as well would take a third channel, past the stand-in's limit of two
        ((SwitchItem) row(list, text(page, R.string.IDS_ENABLE))).getLabelValue().setValue(false);
        ((SpinnerItem) row(list, text(page, R.string.IDS_CHANNEL))).getCheckedPosition().setValue(2);
        // Same wait, now for CH3's rows.
        waitFor(() -> !((SwitchItem) row(list, text(page, R.string.IDS_ENABLE))).getLabelValue().getValue());
        ((SwitchItem) row(list, text(page, R.string.IDS_ENABLE))).getLabelValue().setValue(true);
        page.findViewById(R.id.save_button).performClick();
        // The expected message is built with the JVM line separator: the limit text for 2, then
        // one "name:channel" line per feature, each line ending in a separator.
        String n = System.lineSeparator();
        waitFor(() -> dialogShows(ShadowDialog.getLatestDialog(), page.getString(R.string.IDS_AI_CHN_LIMIT_ERROR, 2) + n
                + "Face Detection:2" + n + "Pedestrian & Vehicle:3" + n + page.getString(R.string.IDS_SCHEDULE_TYPE_PID) + ":1" + n));
    }

    @Test
    public void faceDetectionStaysOffUntilTheAgreementIsTaken() {
        AiSetupActivity page = open(R.id.setting_item_chn_ai_fd);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        SwitchItem enable = row(list, text(page, R.string.IDS_ENABLE));
        // Turning enable on before the agreement is taken opens the notice dialog instead of
        // turning the channel on.
        enable.getLabelValue().setValue(true);
        assertTrue(dialogShows(ShadowDialog.getLatestDialog(), page.getString(R.string.IDS_SETTINGS_AI_SETUP_NOTICE_CONTENT)));
        // Confirming only closes the notice; switchX below stays false.
        clickDialog(ShadowDialog.getLatestDialog(), page.getString(R.string.IDS_CONFIRM));
        AiSetup1ViewModel model = new ViewModelProvider(fragment(page)).get(AiSetup1ViewModel.class);
        assertFalse(model.getCurrentChannelData().getSwitchX());

        // the user ticks the agreement's box
        ViewGroup agreement = (ViewGroup) findText(list, text(page, R.string.IDS_FACE_ALGORITHM_PROTOCOL_TITLE)).getParent();
        // The tick box is the first child of the row that holds the protocol title, so it is
        // reached from the title's parent.
        agreement.getChildAt(0).performClick();
        // Ticking sets the agreement flag in the page data, after which the same enable edit does
        // take effect and the page saves.
        assertTrue(model.getPageData().getAgreedToAgreement());
        enable.getLabelValue().setValue(true);
        assertTrue(model.getCurrentChannelData().getSwitchX());
        save(page);
    }

    @Test
    public void pedestrianAndVehicleKeepsOneDetectionType() {
        AiSetupActivity page = open(R.id.setting_item_chn_ai_pvd);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        AiSetup1ViewModel model = new ViewModelProvider(fragment(page)).get(AiSetup1ViewModel.class);
        MultipleChoiceItem types = row(list, text(page, R.string.IDS_DETECTION_TYPE));
        // Clearing the first type leaves only Motor Vehicle in the view model's type list.
        types.getLabelValue().getValue().get(0).getLabelValue().setValue(false);
        assertEquals("[Motor Vehicle]", model.getDetectionTypeItems().toString());
        // Clearing the last type left is refused: the list stays the same and the item's checkbox
        // is set back to true.
        types.getLabelValue().getValue().get(1).getLabelValue().setValue(false);
        assertEquals("[Motor Vehicle]", model.getDetectionTypeItems().toString());
        assertTrue(types.getLabelValue().getValue().get(1).getLabelValue().getValue());
    }

    @Test
    public void timeWindowIsPickedAndCopiedToAnotherChannel() {
        AiSetupActivity page = open(R.id.setting_item_chn_heat_map);
        RecyclerView list = page.findViewById(R.id.recycler_view);
        AiSetup2ViewModel model = new ViewModelProvider(fragment(page)).get(AiSetup2ViewModel.class);
        // This page uses AiSetup2ViewModel; its channel data must be loaded before the time row
        // exists.
        waitFor(() -> model.getCurrentChannelData() != null);
        // The time row is at the end, and a RecyclerView only binds rows near the visible ones, so
        // the list scrolls there before the text is searched.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor(() -> findText(list, "08:00:00") != null);
        findText(list, "08:00:00").performClick();
        // The time picker opens as a PopupWindow, not a dialog, so it is taken from the
        // application's shadow.
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TimePicker time = picker.getContentView().findViewById(R.id.time_picker);
        time.setHour(9);
        time.setMinute(30);
        // Confirming writes 09:30:00, with seconds zero, to the current channel's start time.
        picker.getContentView().findViewById(R.id.tv_confirm).performClick();
        assertEquals("09:30:00", model.getCurrentChannelData().getStartTime());

        page.findViewById(R.id.copy_button).performClick();
        ShadowActivity.IntentForResult request = shadowOf(page).getNextStartedActivityForResult();
        ParameterCopyActivity copy = Robolectric.buildActivity(ParameterCopyActivity.class, request.intent).setup().get();
        // Ticks item 0 of the copy list; the read-back shows it is CH2 that got the copy, while
        // CH3 keeps 08:00:00.
        shadowOf((ListView) copy.findViewById(R.id.channel_list)).performItemClick(0);
        copy.findViewById(R.id.ok_button).performClick();
        // The copy screen's result goes back to the page by hand, and the page's save then sends
        // the copied time.
        shadowOf(page).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(copy).getResultIntent());
        save(page);

        // Held by reference so the wait ends once the refresh loads new data.
        SetupResponse1Bean saved = model.getPageData();
        page.findViewById(R.id.refresh_button).performClick();
        waitFor(() -> model.getPageData() != saved);
        assertEquals("09:30:00", model.getPageData().getChannelInfo().get("CH2").getStartTime());
        assertEquals("08:00:00", model.getPageData().getChannelInfo().get("CH3").getStartTime());
    }
}
