package com.dallatia.camviewplus.remotesetting.nat.sub.network;

import static com.dallatia.camviewplus.TestDevices.find;
import static com.dallatia.camviewplus.TestDevices.clickDialog;
import static com.dallatia.camviewplus.TestDevices.dialogShows;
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

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stubs.device.DeviceStandIn;
import stubs.device.NetworkPages;

/**
 * Network pages, each opened as its menu row opens it, against the device
 * stand-in: general and port, wireless with the Wi-Fi list, e-mail with the test mail, PPPoE.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1600dp")
public class NetworkSettingsTest {
    private DeviceStandIn device;
    private RSDevice rsDevice;

    @Before
    public void startDevice() throws Exception {
        // Port 0 is passed, and the port in use is read back with getPort, so the saved device
        // points the app at this test's own instance.
        device = DeviceStandIn.start(0);
        rsDevice = saveDevice(device.getPort(), "admin", "admin123");
    }

    @After
    public void stopDevice() {
        device.stop();
    }

    // general network settings

    @Test
    public void generalPageSavesAnAddressThatReadsBackAfterRefresh() throws Exception {
        Activity screen = open(R.id.setting_item_network_general);
        RecyclerView list = list(screen);
        drawScreen(screen.getWindow().getDecorView(), "net_general");
        EditText ip = findEditText(row(list, "IP address"));
        assertEquals("192.168.1.100", ip.getText().toString());

        // typeKeys sends real key events, so the field's input filter sees every character, which
        // a plain setText would not show.
        typeKeys(ip, "192.168.1.77");
        screen.findViewById(R.id.save_button).performClick();
        waitFor(() -> text(R.string.IDS_SAVE_SUCCESS).equals(latestToast()));
        assertEquals("192.168.1.77", netBase().getAsJsonObject("lan1").get("ip_address").getAsString());

        netBase().getAsJsonObject("lan1").addProperty("gateway", "192.168.1.254");
        screen.findViewById(R.id.refresh_button).performClick();
        waitFor(() -> "192.168.1.254".equals(findEditText(row(list, "Gateway")).getText().toString()));
        assertEquals("192.168.1.77", findEditText(row(list, "IP address")).getText().toString());
    }

    @Test
    public void malformedAddressShowsTheRowsMessage() throws Exception {
        Activity screen = open(R.id.setting_item_network_general);
        View ip = row(list(screen), "IP address");
        type(ip, "192.168.1");
        assertTrue(texts(ip).contains(text(R.string.IDS_SETTINGS_IP_FORMAT_ERROR)));
        type(ip, "192.168.1.7");
        assertFalse(texts(ip).contains(text(R.string.IDS_SETTINGS_IP_FORMAT_ERROR)));

        // an IPv6 row takes hex digits and ':'
        View dns = row(list(screen), "IPv6 DNS 1");
        // 'g' is not a hex digit and is dropped on input, so "fd00::g53" arrives as "fd00::53".
        // The comparison is made in lower case so that the case the field shows the hex digits in
        // does not matter.
        typeKeys(findEditText(dns), "fd00::g53");
        assertEquals("fd00::53", findEditText(dns).getText().toString().toLowerCase());
        assertFalse(texts(dns).contains(text(R.string.IDS_SETTINGS_IP_ADDRESS_NOT_VALID)));
        // on a keyboard with letters and ':', as the address row; an IPv4 row keeps the dialler's
        assertEquals(InputType.TYPE_CLASS_TEXT, findEditText(dns).getInputType() & InputType.TYPE_MASK_CLASS);
        assertEquals(InputType.TYPE_CLASS_TEXT, findEditText(row(list(screen), "IPv6 address / prefix")).getInputType() & InputType.TYPE_MASK_CLASS);
        assertEquals(InputType.TYPE_CLASS_PHONE, findEditText(ip).getInputType() & InputType.TYPE_MASK_CLASS);
    }

    @Test
    public void doubleAddressModeShowsTheSecondCard() throws Exception {
        Activity screen = open(R.id.setting_item_network_general);
        RecyclerView list = list(screen);
        // Selection 1 of the card mode turns on the second card. Idling lets that change enable
        // the Net card spinner before it is checked.
        find(row(list, "Net card mode"), Spinner.class).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        Spinner card = find(row(list, "Net card"), Spinner.class);
        assertTrue(card.isEnabled());
        card.setSelection(1);
        waitFor(() -> "10.0.0.20".equals(findEditText(row(list, "IP address")).getText().toString()));
        assertFalse(findEditText(row(list, "IP address")).isEnabled());
        assertEquals(2, find(row(list, "Default route"), Spinner.class).getCount());
    }

    // port configuration, the same activity with "showport"

    @Test
    public void portPageSavesAPortAndHoldsOneOutOfRangeToTheLimit() throws Exception {
        Activity screen = open(R.id.setting_item_network_port_config);
        RecyclerView list = list(screen);
        drawScreen(screen.getWindow().getDecorView(), "net_port");
        EditText http = findEditText(row(list, "HTTP port"));
        assertEquals("80", http.getText().toString());
        // The '-' key is refused, so "81-82" is left as "8182".
        typeKeys(http, "81-82");
        assertEquals("8182", http.getText().toString());
        // a port beyond the limit shows the limit, marked
        View https = row(list, "HTTPS port");
        // 99999 exceeds the port maximum and is replaced by 65535 while the row shows its error
        // text; the save then stores 65535, not the typed number.
        typeKeys(findEditText(https), "99999");
        assertEquals("65535", findEditText(https).getText().toString());
        assertTrue(texts(https).contains(text(R.string.IDS_SETTINGS_ERROR_VALUE_TOAST)));
        screen.findViewById(R.id.save_button).performClick();
        waitFor(() -> text(R.string.IDS_SAVE_SUCCESS).equals(latestToast()));
        assertEquals(8182, netBase().get("http_port").getAsInt());
        assertEquals(65535, netBase().get("https_port").getAsInt());
        // the cursor stays after the corrected port
        backspace(findEditText(row(list, "HTTPS port")), 1);
        assertEquals("6553", findEditText(row(list, "HTTPS port")).getText().toString());
    }

    @Test
    public void portBelowItsMinimumKeepsTheDigitsTyped() throws Exception {
        Activity screen = open(R.id.setting_item_network_port_config);
        RecyclerView list = list(screen);
        // Four deletes empty the field; the test then types a value below the minimum.
        backspace(findEditText(row(list, "Client port")), 4);
        assertEquals("", findEditText(row(list, "Client port")).getText().toString());
        // Unlike a value above the maximum, 80 is not raised to the minimum: it stays as typed and
        // is only marked, and 9100 clears the mark.
        typeKeys(findEditText(row(list, "Client port")), "80");
        assertEquals("80", findEditText(row(list, "Client port")).getText().toString());
        assertTrue(texts(row(list, "Client port")).contains(text(R.string.IDS_SETTINGS_ERROR_VALUE_TOAST)));
        typeKeys(findEditText(row(list, "Client port")), "9100");
        assertEquals("9100", findEditText(row(list, "Client port")).getText().toString());
        assertFalse(texts(row(list, "Client port")).contains(text(R.string.IDS_SETTINGS_ERROR_VALUE_TOAST)));
        screen.findViewById(R.id.save_button).performClick();
        waitFor(() -> text(R.string.IDS_SAVE_SUCCESS).equals(latestToast()));
        assertEquals(9100, netBase().get("client_port").getAsInt());
    }

    @Test
    public void backWithUnsavedChangesAsksAndDontSaveLeaves() throws Exception {
        Activity screen = open(R.id.setting_item_network_general);
        type(row(list(screen), "IP address"), "192.168.1.151");
        // An edited page asks before leaving, so the activity is not finishing yet.
        screen.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialogShows(dialog, text(R.string.IDS_DATA_CHANGE)));
        assertFalse(screen.isFinishing());
        clickDialog(dialog, text(R.string.IDS_DONT_SAVE));
        assertTrue(screen.isFinishing());
        assertEquals("192.168.1.100", netBase().getAsJsonObject("lan1").get("ip_address").getAsString());
    }

    @Test
    public void aDeviceGoneTellsTheFailedSaveAndRefresh() throws Exception {
        Activity screen = open(R.id.setting_item_network_general);
        type(row(list(screen), "IP address"), "192.168.1.151");
        // The page has already loaded, so only the save and the refresh meet the stopped device;
        // each reports its own failure toast, and the progress dialog is gone.
        device.stop();
        screen.findViewById(R.id.save_button).performClick();
        waitFor(() -> text(R.string.IDS_SAVE_FAILED).equals(latestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        screen.findViewById(R.id.refresh_button).performClick();
        waitFor(() -> text(R.string.ALERT_QUERY_DATA_FAILED).equals(latestToast()));
    }

    @Test
    public void firstLoadFailureOffersExit() throws Exception {
        Intent row = menuRow(rsDevice, "Network", R.id.setting_item_network_general);
        device.stop();
        Activity screen = start(row);
        // A failed first load leaves nothing to edit, so the dialog offers to exit, and exiting
        // finishes the page.
        waitFor(() -> dialogShows(ShadowDialog.getLatestDialog(), text(R.string.ALERT_QUERY_DATA_FAILED)));
        clickDialog(ShadowDialog.getLatestDialog(), text(R.string.BASESTATION_EXIT));
        assertTrue(screen.isFinishing());
    }

    // wireless, with the Wi-Fi list

    @Test
    public void wirelessJoinsTheNetworkChosenFromTheScan() throws Exception {
        Activity screen = open(R.id.setting_item_network_wireless);
        RecyclerView list = list(screen);
        drawScreen(screen.getWindow().getDecorView(), "net_wireless");
        assertEquals("Warehouse", findEditText(row(list, "SSID")).getText().toString());
        assertTrue(texts(row(list, "Status")).contains("Disconnected"));

        // The scan button sits in a row that shows the scan label, so that label finds the row.
        find(row(list, text(R.string.IDS_SCAN)), Button.class).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent scan = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Robolectric records the started activity but does not launch it, so the list screen is
        // built from the recorded intent and idled until its scan results are drawn.
        RemoteSettingWifiListActivity networks = Robolectric.buildActivity(RemoteSettingWifiListActivity.class, scan).setup().get();
        RecyclerView found = networks.findViewById(R.id.wifi_recycler_view);
        shadowOf(Looper.getMainLooper()).idle();
        drawScreen(networks.getWindow().getDecorView(), "net_wifi_list");
        assertEquals(List.of("Office", "Guest", "Lobby-5G"), texts(found));
        // Tapping the first network, "Office", finishes the list with a result, and that result is
        // handed back to the wireless page as if the system had delivered it.
        found.getChildAt(0).performClick();
        assertTrue(networks.isFinishing());
        shadowOf(screen).receiveResult(scan, Activity.RESULT_OK, shadowOf(networks).getResultIntent());
        assertEquals("Office", findEditText(row(list, "SSID")).getText().toString());

        typePassword(row(list, "Password"), "office-2024");
        // This page's save and refresh buttons are on the toolbar, and their ids differ from the
        // other pages' buttons.
        screen.findViewById(R.id.toolbar_save).performClick();
        waitFor(() -> text(R.string.IDS_SAVE_SUCCESS).equals(latestToast()));
        assertEquals("Office", netBase().getAsJsonObject("wifi").get("ssid").getAsString());
        screen.findViewById(R.id.toolbar_refresh).performClick();
        waitFor(() -> texts(row(list, "Status")).contains("Connected"));
    }

    @Test
    public void aFailedScanOpensNoList() throws Exception {
        Activity screen = open(R.id.setting_item_network_wireless);
        View scan = find(row(list(screen), text(R.string.IDS_SCAN)), Button.class);
        device.stop();
        scan.performClick();
        waitFor(() -> text(R.string.IDS_SCAN_FAILED).equals(latestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(null, shadowOf(screen).peekNextStartedActivityForResult());
    }

    @Test
    public void aPasswordThatGetsNoTransferKeyIsTold() throws Exception {
        Activity screen = open(R.id.setting_item_network_wireless);
        RecyclerView list = list(screen);
        // Idling after the load shows that no toast is pending, so a later toast can come only
        // from the password step.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, latestToast());
        // Every transfer key request now fails, so typing a password, which asks for a key, must
        // report a failed save.
        device.handle("/API/Login/TransKey/Get", (session, request) -> DeviceStandIn.failed("device_busy", null));
        type(row(list, "Password"), "office-2024");
        waitFor(() -> text(R.string.IDS_SAVE_FAILED).equals(latestToast()));
    }

    @Test
    public void pagesOpenWhenTheRangeHasNoData() throws Exception {
        // The range request succeeds with null data, and each page must still open: the wireless
        // page with only its scan row, and the general page with its progress dialog closed.
        device.handle(NetworkPages.NET_BASE_PAGE + "/Range", (session, request) -> DeviceStandIn.success(null));
        Activity wireless = open(R.id.setting_item_network_wireless);
        assertEquals(List.of(text(R.string.IDS_SCAN)), texts(list(wireless)));
        open(R.id.setting_item_network_general);
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    // e-mail, with the test mail

    @Test
    public void emailSavesTheServerThatReadsBackAfterRefresh() throws Exception {
        Activity screen = open(R.id.setting_item_network_email_config);
        RecyclerView list = list(screen);
        drawScreen(screen.getWindow().getDecorView(), "net_email");
        assertEquals("smtp.example.com", findEditText(row(list, "SMTP server")).getText().toString());
        type(row(list, "SMTP server"), "smtp.example.org");
        screen.findViewById(R.id.save_button).performClick();
        waitFor(() -> text(R.string.IDS_SAVE_SUCCESS).equals(latestToast()));
        assertEquals("smtp.example.org", email().get("smtp_server").getAsString());

        email().addProperty("sender", "recorder@example.org");
        screen.findViewById(R.id.refresh_button).performClick();
        waitFor(() -> "recorder@example.org".equals(findEditText(row(list, "Sender")).getText().toString()));
        assertEquals("smtp.example.org", findEditText(row(list, "SMTP server")).getText().toString());
    }

    @Test
    public void testMailReportsWhatTheServerSaid() throws Exception {
        Activity screen = open(R.id.setting_item_network_email_config);
        RecyclerView list = list(screen);
        find(row(list, text(R.string.IDS_TEST_EMAIL)), Button.class).performClick();
        waitFor(() -> dialogShows(ShadowDialog.getLatestDialog(), text(R.string.IDS_TESTEMAIL_RET0)));

        typePassword(row(list, "Password"), "not-the-password");
        find(row(list, text(R.string.IDS_TEST_EMAIL)), Button.class).performClick();
        waitFor(() -> dialogShows(ShadowDialog.getLatestDialog(), text(R.string.IDS_TESTEMAIL_RET7)));

        // the test mail and the save carry the password encrypted only
        List<JsonObject> sent = new CopyOnWriteArrayList<>();
        for (String path : new String[]{"/Test", "/Set"}) {
            device.handle(NetworkPages.EMAIL_PAGE + path, (session, request) -> {
                sent.add(request.getAsJsonObject("data"));
                return DeviceStandIn.failed("device_busy", null);
            });
        }
        find(row(list, text(R.string.IDS_TEST_EMAIL)), Button.class).performClick();
        screen.findViewById(R.id.save_button).performClick();
        // One test mail and one save make two requests, and each must carry the encrypted password
        // field and no plain password.
        waitFor(() -> sent.size() == 2);
        for (JsonObject data : sent) {
            assertTrue(data.has("base_enc_password"));
            assertFalse(data.has("password"));
        }
    }

    @Test
    public void aTestMailLeavesNothingUnsaved() throws Exception {
        Activity screen = open(R.id.setting_item_network_email_config);
        find(row(list(screen), text(R.string.IDS_TEST_EMAIL)), Button.class).performClick();
        waitFor(() -> dialogShows(ShadowDialog.getLatestDialog(), text(R.string.IDS_TESTEMAIL_RET0)));
        // Once the test-mail dialog is dismissed, back finishes at once, so the test mail did not
        // mark the page as changed.
        clickDialog(ShadowDialog.getLatestDialog(), text(R.string.IDS_OK));
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void receiversMustBeAddressesAndOneAtLeast() throws Exception {
        Activity screen = open(R.id.setting_item_network_email_config);
        // The receiver rows are labelled with the receiver text followed by their number.
        View receiver = row(list(screen), text(R.string.IDS_RECEIVER) + "1");
        // A value without '@' is marked as a bad address.
        type(receiver, "owner.example.com");
        assertTrue(texts(receiver).contains(text(R.string.IDS_ERR_RECEIVEREMAILFORMAT)));
        type(receiver, "");
        screen.findViewById(R.id.save_button).performClick();
        assertEquals(text(R.string.IDS_RECEIVER_EMPTY), latestToast());
        assertEquals("owner@example.com", email().getAsJsonObject("recvemail").get("recvemail_1").getAsString());
    }

    // PPPoE

    @Test
    public void pppoeSavesTheAccountOnceSwitchedOn() throws Exception {
        Activity screen = open(R.id.setting_item_network_pppoe);
        RecyclerView list = list(screen);
        // The account fields stay disabled until PPPoE is switched on.
        assertFalse(findEditText(row(list, "User name")).isEnabled());
        find(row(list, text(R.string.IDS_ENABLE)), Switch.class).performClick();
        waitFor(() -> findEditText(row(list, "User name")).isEnabled());
        drawScreen(screen.getWindow().getDecorView(), "net_pppoe");
        type(row(list, "User name"), "isp-user");
        typePassword(row(list, "Password"), "isp-secret");
        screen.findViewById(R.id.save_button).performClick();
        waitFor(() -> text(R.string.IDS_SAVE_SUCCESS).equals(latestToast()));
        JsonObject pppoe = netBase().getAsJsonObject("pppoe");
        assertTrue(pppoe.get("enable").getAsBoolean());
        assertEquals("isp-user", pppoe.get("username").getAsString());
        assertEquals("", pppoe.get("password").getAsString());
        pppoe.addProperty("username", "isp-user2");
        screen.findViewById(R.id.refresh_button).performClick();
        waitFor(() -> "isp-user2".equals(findEditText(row(list, "User name")).getText().toString()));
    }

    private RecyclerView list(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // The adapter is set and filled only after the page's first load, so row lookups have to
        // wait for it.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    private JsonObject email() {
        return device.getPage(NetworkPages.EMAIL_PAGE);
    }

    private JsonObject netBase() {
        return device.getPage(NetworkPages.NET_BASE_PAGE);
    }

    /**
     * Opens the page that the Network section's row rowId of the device's menu opens.
     */
    private Activity open(int rowId) throws ClassNotFoundException {
        // Opening a page through its menu row tests the same intent that the app's menu builds.
        Activity screen = start(menuRow(rsDevice, "Network", rowId));
        // the record of started screens holds the menu's start of this one: forget it
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return screen;
    }

    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The activity class is taken from the intent's component, so the test starts whichever
        // screen the menu row names.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Lets the I/O threads finish what the last step started, such as fetching a transfer key.
     */
    /**
     * Types a password, then waits, as the user does, while the app fetches the transfer key that
     * encrypts it (the screen shows nothing when the key arrives).
     */
    private void typePassword(View row, String text) {
        // The count of keys issued is taken before typing; a higher count shows that this typing
        // fetched a key.
        int keys = device.getKeysIssued();
        type(row, text);
        waitFor(() -> device.getKeysIssued() > keys);
        // Waits a further 500 ms of wall-clock time, giving the app's I/O threads time to finish
        // with the key.
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    private static void type(View row, String text) {
        // setText changes the whole value at once, and idling runs the field's watchers before the
        // caller checks the row.
        findEditText(row).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Types text into an empty field key by key, as the keyboard does, the screen redrawn between
     * keys.
     */
    private static void typeKeys(EditText field, String text) {
        // The field is emptied first, so the result holds only what the keys produce.
        field.setText("");
        // The virtual keyboard's map turns each character into down and up key events, including
        // the modifier keys it needs; the looper is idled after each event.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) {
            field.dispatchKeyEvent(key);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void backspace(EditText field, int times) {
        for (int i = 0; i < times; i++) {
            // Each delete is sent as a down and up pair, as a keyboard sends it.
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String text(int id, Object... args) {
        // Resource strings are read the same way the app reads them, so the comparisons do not
        // depend on the language the tests run in.
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /**
     * The list's row that shows label; the screen is tall enough to show every row.
     */
    private static View row(RecyclerView list, String label) {
        // Only child views that are attached are searched. The tall screen set in the
        // configuration keeps every row attached, so no row is missed off screen.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(label)) {
                return list.getChildAt(i);
            }
        }
        // A missing label fails the test here, naming the label, and not later as a null view.
        throw new AssertionError("no row " + label);
    }

    /**
     * The texts that view shows, itself and within.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not visible is skipped with everything inside it, so a hidden error
        // message does not count as shown.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

}
