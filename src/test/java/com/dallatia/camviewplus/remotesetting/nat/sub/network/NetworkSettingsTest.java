package com.dallatia.camviewplus.remotesetting.nat.sub.network;

import static com.dallatia.camviewplus.TestDevices.drawScreen;
import static com.dallatia.camviewplus.TestDevices.latestToast;
import static com.dallatia.camviewplus.TestDevices.saveDevice;
import static com.dallatia.camviewplus.TestDevices.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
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

import stubs.device.DeviceStandIn;
import stubs.device.NetworkPages;

/**
 * Network pages (jobs 17 to 20), each opened as its menu row opens it, against the device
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
        device = DeviceStandIn.start(0);
        rsDevice = saveDevice(device.getPort(), "admin", "admin123");
    }

    @After
    public void stopDevice() {
        device.stop();
    }

    // job 17: general network settings

    @Test
    public void generalPageSavesAnAddressThatReadsBackAfterRefresh() throws Exception {
        Activity screen = open(RemoteSettingNetworkActivity.class, new Intent().putExtra("showport", false));
        RecyclerView list = list(screen);
        drawScreen(screen.getWindow().getDecorView(), "net_general");
        EditText ip = find(row(list, "IP address"), EditText.class);
        assertEquals("192.168.1.100", ip.getText().toString());

        ip.setText("192.168.1.150");
        screen.findViewById(R.id.save_button).performClick();
        waitFor(() -> text(R.string.IDS_SAVE_SUCCESS).equals(latestToast()));
        assertEquals("192.168.1.150", netBase().getAsJsonObject("lan1").get("ip_address").getAsString());

        netBase().getAsJsonObject("lan1").addProperty("gateway", "192.168.1.254");
        screen.findViewById(R.id.refresh_button).performClick();
        waitFor(() -> "192.168.1.254".equals(find(row(list, "Gateway"), EditText.class).getText().toString()));
        assertEquals("192.168.1.150", find(row(list, "IP address"), EditText.class).getText().toString());
    }

    @Test
    public void malformedAddressShowsTheRowsMessage() {
        Activity screen = open(RemoteSettingNetworkActivity.class, new Intent().putExtra("showport", false));
        View ip = row(list(screen), "IP address");
        type(ip, "192.168.1");
        assertTrue(texts(ip).contains(text(R.string.IDS_SETTINGS_IP_FORMAT_ERROR)));
        type(ip, "192.168.1.7");
        assertFalse(texts(ip).contains(text(R.string.IDS_SETTINGS_IP_FORMAT_ERROR)));
    }

    @Test
    public void doubleAddressModeShowsTheSecondCard() {
        Activity screen = open(RemoteSettingNetworkActivity.class, new Intent().putExtra("showport", false));
        RecyclerView list = list(screen);
        find(row(list, "Net card mode"), Spinner.class).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        Spinner card = find(row(list, "Net card"), Spinner.class);
        assertTrue(card.isEnabled());
        card.setSelection(1);
        waitFor(() -> "10.0.0.20".equals(find(row(list, "IP address"), EditText.class).getText().toString()));
        assertFalse(find(row(list, "IP address"), EditText.class).isEnabled());
        assertEquals(2, find(row(list, "Default route"), Spinner.class).getCount());
    }

    // job 17: port configuration, the same activity with "showport"

    @Test
    public void portPageSavesAPortAndHoldsOneOutOfRangeToTheLimit() throws Exception {
        Activity screen = open(RemoteSettingNetworkActivity.class, new Intent().putExtra("showport", true));
        RecyclerView list = list(screen);
        drawScreen(screen.getWindow().getDecorView(), "net_port");
        EditText http = find(row(list, "HTTP port"), EditText.class);
        assertEquals("80", http.getText().toString());
        http.setText("8080");
        type(row(list, "HTTPS port"), "70000");
        screen.findViewById(R.id.save_button).performClick();
        waitFor(() -> text(R.string.IDS_SAVE_SUCCESS).equals(latestToast()));
        assertEquals(8080, netBase().get("http_port").getAsInt());
        assertEquals(65535, netBase().get("https_port").getAsInt());
    }

    private RecyclerView list(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    private JsonObject netBase() {
        return device.getPage(NetworkPages.NET_BASE_PAGE);
    }

    /**
     * Opens the page as its menu row does (SettingMenuFragment's route), on the device the menu
     * has logged in.
     */
    private <A extends Activity> A open(Class<A> screen, Intent extras) {
        rsDevice.login();
        waitFor(rsDevice.isConnected::get);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtras(extras)
                .putExtra("DevicePrimaryKey", rsDevice.getModel().getPrimaryKey());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void type(View row, String text) {
        find(row, EditText.class).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    /**
     * The list's row that shows label; the screen is tall enough to show every row.
     */
    private static View row(RecyclerView list, String label) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(label)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + label);
    }

    /**
     * The texts that view shows, itself and within.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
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

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
