/*
 * Drives EventSearchActivity from the Event menu rows against a DeviceStandIn device, through its
 * search form, result list with a more button, and detail view, and also drives ObjectEventManager
 * directly. open builds the screen and waits until the form shows the given number of rows.
 * pickDate fills start or end through the date popup, and search taps Search and waits for the
 * list page's more button. The screen swaps its views in place, so views are looked up again by id
 * after each step. Back presses walk from detail to list to form. The device and screen fields
 * hold per-test state set up before each test.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.event;

import static com.dallatia.camviewplus.TestDevices.drawScreen;
import static com.dallatia.camviewplus.TestDevices.findEditText;
import static com.dallatia.camviewplus.TestDevices.latestToast;
import static com.dallatia.camviewplus.TestDevices.saveDevice;
import static com.dallatia.camviewplus.TestDevices.waitFor;
import static com.dallatia.camviewplus.remotesetting.nat.sub.schedules.ScheduleScreens.menuRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.remotesetting.nat.sub.ai.event.model.EventQueryResponse;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.CheckListItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubs.device.DeviceStandIn;

/**
 * Search the events the device captured, from the Event menu rows: list, page on, detail.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EventSearchTest {
    private DeviceStandIn standIn;
    private RSDevice device;
    private EventSearchActivity screen;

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
     * Form sizes differ by search kind: faces and vehicles 4 rows, plates 5, pedestrians 3.
     */
    private RecyclerView open(int row, int formRows) {
        screen = Robolectric.buildActivity(EventSearchActivity.class, menuRow(device, "Event", row)).setup().get();
        RecyclerView form = screen.findViewById(R.id.recycler_view);
        waitFor(() -> form.getChildCount() == formRows);
        return form;
    }

    /**
     * Picks the date of the start (row 0) or end (row 1) in the date popup.
     */
    private void pickDate(RecyclerView form, int row, int year, int month, int day) {
        form.getChildAt(row).findViewById(R.id.tv_date).performClick();
        // The popup is its own window; the last view registered with the window manager is the one
        // just opened.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(screen.getWindowManager())).getViews();
        View popup = windows.get(windows.size() - 1);
        ((DatePicker) popup.findViewById(R.id.date_picker)).updateDate(year, month, day);
        popup.findViewById(R.id.tv_confirm).performClick();
        // Runs the main-looper work the confirm posted, so the form shows the new date before the
        // caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps Search, a second after any earlier tap: quicker taps count as one.
     */
    private void clickSearch() {
        // Moving the looper clock forward a second keeps this tap from being merged with an
        // earlier one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.findViewById(R.id.search_button).performClick();
    }

    private RecyclerView search(RecyclerView form) {
        clickSearch();
        // The more button exists only on the list page, so its appearance marks the switch from
        // form to results; recycler_view is then looked up again because the list page has its
        // own.
        waitFor(() -> screen.findViewById(R.id.more_button) != null);
        return screen.findViewById(R.id.recycler_view);
    }

    @Test
    public void facesOfADayListPageOnAndShowTheirDetail() throws Exception {
        RecyclerView form = open(R.id.setting_item_ai_event_face, 4);
        pickDate(form, 0, 2024, 5, 1);
        pickDate(form, 1, 2024, 5, 1);
        // The end row, at index 1, shows the picked day with month index 5 as 06.
        assertEquals("2024-06-01", ((TextView) form.getChildAt(1).findViewById(R.id.tv_date)).getText().toString());
        drawScreen(screen.getWindow().getDecorView(), "event_search");
        RecyclerView list = search(form);
        // The first page holds 20 results, and the visible more button means more remain.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        drawScreen(screen.getWindow().getDecorView(), "event_list");
        View more = screen.findViewById(R.id.more_button);
        assertEquals(View.VISIBLE, more.getVisibility());
        more.performClick();
        // The second page adds 2, giving 22, and the button hides because nothing is left.
        waitFor(() -> list.getAdapter().getItemCount() == 22);
        assertEquals(View.GONE, more.getVisibility());

        // Scrolls to the top so child 0 is the first result and is laid out before the click.
        list.scrollToPosition(0);
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        // The detail view has event_image and no more button, which tells it apart from the list.
        waitFor(() -> screen.findViewById(R.id.event_image) != null && screen.findViewById(R.id.more_button) == null);
        drawScreen(screen.getWindow().getDecorView(), "event_detail");
        assertEquals("Camera 1", ((TextView) screen.findViewById(R.id.event_channel)).getText().toString());
        assertEquals("2024-06-01 08:00:00 - 2024-06-01 08:01:00", ((TextView) screen.findViewById(R.id.event_time)).getText().toString());

        // back to the list, as far as it was read, then to the search
        screen.onBackPressed();
        waitFor(() -> screen.findViewById(R.id.more_button) != null);
        RecyclerView again = screen.findViewById(R.id.recycler_view);
        // Going back keeps the 22 rows already loaded rather than reloading only the first page.
        assertEquals(22, again.getAdapter().getItemCount());
        screen.onBackPressed();
        waitFor(() -> screen.findViewById(R.id.search_button) != null);
    }

    /**
     * Start and end on the same day, so the search covers one day.
     */
    private void searchADay(RecyclerView form) {
        pickDate(form, 0, 2024, 5, 1);
        pickDate(form, 1, 2024, 5, 1);
    }

    /**
     * The plate search's results reach the screen; a plate number narrows it.
     */
    @Test
    public void platesOfADayAndOneNumber() throws Exception {
        RecyclerView form = open(R.id.setting_item_ai_event_license_plate, 5);
        searchADay(form);
        RecyclerView list = search(form);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Three results fit in one page, so the more button is hidden at once.
        assertEquals(View.GONE, screen.findViewById(R.id.more_button).getVisibility());

        screen.onBackPressed();
        waitFor(() -> screen.findViewById(R.id.search_button) != null);
        // Going back rebuilds the form, so the dates are picked again on the new form's views.
        RecyclerView newForm = screen.findViewById(R.id.recycler_view);
        waitFor(() -> newForm.getChildCount() == 5);
        searchADay(newForm);
        // Row 3 of the plate form holds the plate-number field; this number narrows the day's 3
        // results to 1.
        findEditText(newForm.getChildAt(3)).setText("AB123CD");
        drawScreen(screen.getWindow().getDecorView(), "event_search_plate");
        RecyclerView one = search(newForm);
        waitFor(() -> one.getAdapter().getItemCount() == 1);
    }

    @Test
    public void pedestriansOfADayPageOn() {
        RecyclerView form = open(R.id.setting_item_ai_event_pedestrian, 3);
        searchADay(form);
        RecyclerView list = search(form);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        screen.findViewById(R.id.more_button).performClick();
        // Pedestrians page as faces do: 20, then one more makes 21 and the more button hides.
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        assertEquals(View.GONE, screen.findViewById(R.id.more_button).getVisibility());
    }

    @Test
    public void aSearchWithNoMatchSaysSo() {
        // No dates are picked, so the default range finds nothing; the screen stays on the search
        // form.
        open(R.id.setting_item_ai_event_face, 4);
        clickSearch();
        waitFor(() -> screen.getString(R.string.FACE_FACES_SEARCHADDEDFACES_NODATA).equals(latestToast()));
        assertTrue(screen.findViewById(R.id.search_button) != null);
    }

    /**
     * A face search whose pictures the device refuses says so and lets go of the screen.
     */
    @Test
    public void aRefusedFaceLookupSaysSo() {
        // Overrides the device's answer for the picture lookup by id with a failure, while the
        // event search itself still answers.
        standIn.handle("/API/AI/SnapedFaces/GetById", (session, request) -> DeviceStandIn.failed("device_busy", null));
        RecyclerView form = open(R.id.setting_item_ai_event_face, 4);
        searchADay(form);
        clickSearch();
        waitFor(() -> screen.getString(R.string.FACE_GROUP_GETCONFIG_ERROR).equals(latestToast()));
        // The latest dialog is closed after the failure, so the screen is not left blocked.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * The form refuses an end before the start, no group, no channel and, for vehicles, no type;
     * vehicles are searched by the types checked.
     */
    @Test
    public void vehiclesOfTheTypesChecked() throws Exception {
        RecyclerView form = open(R.id.setting_item_ai_event_vehicle, 4);
        drawScreen(screen.getWindow().getDecorView(), "event_search_vehicle");
        // Start on day 2 and end on day 1 is refused at once, so the toast is read without
        // waiting.
        pickDate(form, 0, 2024, 5, 2);
        pickDate(form, 1, 2024, 5, 1);
        clickSearch();
        assertEquals(screen.getString(R.string.IDS_END_TIME_AFTER_THE_START_TIME), latestToast());

        pickDate(form, 0, 2024, 5, 1);
        // Row 2 holds the vehicle types; after these two clicks no type is checked, as the refusal
        // below shows.
        RecyclerView types = form.getChildAt(2).findViewById(R.id.rv_multiple_choice);
        types.getChildAt(0).findViewById(R.id.cb_check).performClick();
        types.getChildAt(1).findViewById(R.id.cb_check).performClick();
        clickSearch();
        assertEquals(screen.getString(R.string.IDS_ALERT_CHECK_DETECT_TYPE), latestToast());

        // Row 3 holds the channels; clicking the first entry leaves none checked.
        RecyclerView channels = form.getChildAt(3).findViewById(R.id.rv_record_channel);
        channels.getChildAt(0).performClick();
        clickSearch();
        assertEquals(screen.getString(R.string.IDS_ALERT_CHECK_CHANNEL), latestToast());

        // Rechecks the channel and only the second type; that search matches one vehicle.
        channels.getChildAt(0).performClick();
        types.getChildAt(1).findViewById(R.id.cb_check).performClick();
        RecyclerView list = search(form);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void aFaceSearchNeedsAGroup() {
        RecyclerView form = open(R.id.setting_item_ai_event_face, 4);
        // Clearing the group selection in row 2 leaves the face search with no group.
        form.getChildAt(2).findViewById(R.id.cb_select).performClick();
        clickSearch();
        assertEquals(screen.getString(R.string.IDS_AI_GROUP_NO_EMPTY), latestToast());
    }

    /**
     * A search after paging reads its own first page again.
     */
    @Test
    public void aNewSearchPagesFromItsFirstMatch() {
        // The manager uses the device directly, so it must log in and be connected before
        // searching.
        device.login();
        waitFor(device.isConnected::get);
        List<EventQueryResponse> pages = new ArrayList<>();
        ObjectEventManager manager = new ObjectEventManager();
        manager.setRsDevice(device);
        // Only onEventCallback records anything; each page the manager delivers is appended in
        // order.
        manager.setOnEventResultCallback(new EventResultCallback() {
            @Override
            public void onGroupCallback(CheckListItem checkListItem, List<String> channelLabel) {
            }

            @Override
            public void onEventCallback(EventQueryResponse response) {
                pages.add(response);
            }

            @Override
            public void showLoading() {
            }

            @Override
            public void dismissLoading() {
            }

            @Override
            public void onFailed(String message) {
            }
        });
        // One detect type, channels 0 to 3 and a whole day: the first page has 20 matches and one
        // more follows.
        manager.setDetectType(Collections.singletonList(1));
        manager.setChannelList(Arrays.asList(0, 1, 2, 3));
        manager.setStartTime("2024-06-01 00:00:00");
        manager.setEndTime("2024-06-01 23:59:59");
        manager.doSearch();
        waitFor(() -> pages.size() == 1);
        manager.loadMore();
        waitFor(() -> pages.size() == 2);
        assertEquals(1, pages.get(1).getData().getSnapedObjInfo().size());

        // A fresh search must begin again at the first match (20 items, starting with "P01", more
        // to come) instead of continuing past the second page.
        manager.doSearch();
        waitFor(() -> pages.size() == 3);
        assertEquals(20, pages.get(2).getData().getSnapedObjInfo().size());
        assertEquals("P01", pages.get(2).getData().getSnapedObjInfo().get(0).getUuid());
        assertTrue(pages.get(2).isHasMore());
    }
}
