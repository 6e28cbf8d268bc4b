/*
 * Runs the smart-home screen's bind, stream and unbind actions against DeviceStandIn, checking
 * each result both on screen and in the per-assistant state that the device's smart-home page
 * holds for Google and Amazon. Each test saves a device on the port of the device that @Before
 * starts, then opens SmartHomeActivity from the device list or straight from an intent. The
 * protocol set on the saved model, "http" or "media", picks how the app reaches the device. Reads
 * and edits of the device's state lock the device object, and the checks wait on conditions rather
 * than assume an order.
 */
package com.dallatia.camviewplus.serverlist.smarthome;

import static com.dallatia.camviewplus.TestDevices.clickDialog;
import static com.dallatia.camviewplus.TestDevices.findEditText;
import static com.dallatia.camviewplus.TestDevices.latestToast;
import static com.dallatia.camviewplus.TestDevices.saveDevice;
import static com.dallatia.camviewplus.TestDevices.useBrand;
import static com.dallatia.camviewplus.TestDevices.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.camviewplus.MainActivity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.databinding.DeviceListItemBinding;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import stubs.device.DeviceStandIn;
import stubs.device.SmartHomePages;

/** Smart-home binding against the device stand-in, over the HTTP API and the device SDK. */
@RunWith(RobolectricTestRunner.class)
public class SmartHomeTest {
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
    public void bindsAnAccountSavesTheStreamAndUnbinds() {
        useBrand("CardDeviceConfig");
        // Saved before MainActivity is built, so the list shows it as the only row.
        saveDevice(device.getPort(), "admin", "admin123");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rv_device_list);
        waitFor(() -> list.getChildCount() == 1);
        DeviceListItemBinding row = DataBindingUtil.getBinding(list.getChildAt(0));
        // With the card-device brand the row's third icon is shown, and clicking it starts
        // SmartHomeActivity for that device.
        assertEquals(View.VISIBLE, row.iconThree.getVisibility());
        row.iconThree.performClick();
        SmartHomeActivity screen = Robolectric.buildActivity(SmartHomeActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Waits for the row's device to connect before any action.
        waitFor(row.getDevice().isConnected::get);

        // While unbound, the button opens a dialog for the account, and the dialog's bind button
        // sends it.
        screen.findViewById(R.id.tv_smart_home_bind).performClick();
        findEditText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("me@example.com");
        clickDialog(ShadowDialog.getLatestDialog(), text(R.string.SMARTHOME_BIND));
        waitFor(() -> "me@example.com".equals(text(screen, R.id.tv_smart_home_user)));
        // Checked on the device side too: Google's BindEnable turned true, and the same button now
        // reads unbind.
        assertTrue(state("Google").get("BindEnable").getAsBoolean());
        assertEquals(text(R.string.SMARTHOME_UNBIND), text(screen, R.id.tv_smart_home_bind));

        screen.findViewById(R.id.rb_main_stream).performClick();
        screen.findViewById(R.id.tv_smart_home_apply).performClick();
        // Apply counts as done only once the device holds Mainstream and the progress bar is gone,
        // so the unbind below cannot overlap it.
        waitFor(() -> "Mainstream".equals(state("Google").get("ScreenStream").getAsString())
                && screen.findViewById(R.id.pb_smart_home).getVisibility() == View.GONE);

        // A second click on the same button unbinds without a dialog and clears the account on
        // screen and in UserName.
        screen.findViewById(R.id.tv_smart_home_bind).performClick();
        waitFor(() -> "".equals(text(screen, R.id.tv_smart_home_user)));
        assertEquals("", state("Google").get("UserName").getAsString());
        assertEquals(text(R.string.SMARTHOME_BIND), text(screen, R.id.tv_smart_home_bind));
    }

    @Test
    public void readsAppliesAndUnbindsThroughTheSdk() {
        // Amazon is bound with the main stream before the screen opens, so the screen can only
        // learn this by reading the device.
        JsonObject amazon = state("Amazon");
        amazon.addProperty("UserName", "alexa@example.com");
        amazon.addProperty("BindEnable", true);
        amazon.addProperty("ScreenStream", "Mainstream");
        SmartHomeActivity screen = open("media");
        // the Google read that the screen starts ends before the user switches the tab
        waitFor(() -> screen.findViewById(R.id.pb_smart_home).getVisibility() == View.GONE);
        // The Amazon tab reads Amazon's state; Mainstream shows as the main-stream radio checked.
        screen.findViewById(R.id.rb_amazon).performClick();
        waitFor(() -> "alexa@example.com".equals(text(screen, R.id.tv_smart_home_user)));
        assertTrue(((RadioButton) screen.findViewById(R.id.rb_main_stream)).isChecked());

        screen.findViewById(R.id.rb_sub_stream).performClick();
        screen.findViewById(R.id.tv_smart_home_apply).performClick();
        waitFor(() -> "Substream".equals(state("Amazon").get("ScreenStream").getAsString()));

        // Unbinding sets BindEnable false on the device and reports success in a toast.
        screen.findViewById(R.id.tv_smart_home_bind).performClick();
        waitFor(() -> "".equals(text(screen, R.id.tv_smart_home_user)));
        assertTrue(!state("Amazon").get("BindEnable").getAsBoolean());
        assertEquals(text(R.string.IDS_SAVE_SUCCESS), latestToast());
    }

    @Test
    public void saysSoWhenTheDeviceRefuses() {
        JsonObject google = state("Google");
        google.addProperty("UserName", "me@example.com");
        google.addProperty("BindEnable", true);
        SmartHomeActivity screen = open("http");
        waitFor(() -> "me@example.com".equals(text(screen, R.id.tv_smart_home_user)));
        // Google's binding is cleared on the device under the same lock that state() takes, while
        // the screen still shows the account, so the unbind click is expected to end in the
        // save-failed toast with the progress bar hidden.
        synchronized (device) {
            google.addProperty("UserName", "");
            google.addProperty("BindEnable", false);
        }

        screen.findViewById(R.id.tv_smart_home_bind).performClick();
        waitFor(() -> text(R.string.IDS_SAVE_FAILED).equals(latestToast()));
        assertEquals(View.GONE, screen.findViewById(R.id.pb_smart_home).getVisibility());
    }

    @Test
    public void saysSoWhenTheDeviceCannotAnswer() {
        // Every request to the page's Range path now throws, so the screen opened next is expected
        // to show the query-failed toast.
        device.handle(SmartHomePages.PAGE + "/Range", (session, request) -> {
            throw new IOException("device busy");
        });
        open("http");
        waitFor(() -> text(R.string.ALERT_QUERY_DATA_FAILED).equals(latestToast()));
    }

    /** The screen for a device saved with that protocol, as the device list opens it. */
    private SmartHomeActivity open(String protocol) {
        // The protocol is changed on the saved model before the screen is built; the screen finds
        // the device by primary key, and it is returned only once the device reports connected.
        RSDevice rsDevice = saveDevice(device.getPort(), "admin", "admin123");
        rsDevice.getModel().setProtocol(protocol);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmartHomeActivity.class)
                .putExtra("DevicePrimaryKey", rsDevice.getModel().getPrimaryKey());
        SmartHomeActivity screen = Robolectric.buildActivity(SmartHomeActivity.class, intent).setup().get();
        waitFor(rsDevice.isConnected::get);
        return screen;
    }

    private JsonObject state(String assistant) {
        synchronized (device) {
            return device.getPage(SmartHomePages.PAGE).getAsJsonObject(assistant);
        }
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
