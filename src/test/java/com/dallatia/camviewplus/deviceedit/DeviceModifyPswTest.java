package com.dallatia.camviewplus.deviceedit;

import static com.dallatia.camviewplus.TestDevices.dialogShows;
import static com.dallatia.camviewplus.TestDevices.latestToast;
import static com.dallatia.camviewplus.TestDevices.saveDevice;
import static com.dallatia.camviewplus.TestDevices.useBrand;
import static com.dallatia.camviewplus.TestDevices.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.databinding.DataBindingUtil;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.databinding.DeviceAddActBinding;
import com.dallatia.camviewplus.model.data.DeviceRepostiory;
import com.dallatia.camviewplus.model.data.RSDevice;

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
import stubs.device.UserPages;

/** Change a device's password, from the device form, against the device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DeviceModifyPswTest {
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
    public void changesThePasswordAndLogsInWithIt() throws Exception {
        // Goes the full route through the device form, which is opened for device index 0 and so
        // relies on the device just saved holding index 0.
        RSDevice rsDevice = saveAndLogIn("http");
        DeviceAddActivity form = Robolectric.buildActivity(DeviceAddActivity.class,
                new Intent().putExtra(DeviceAddActivity.EXTRA_DEVICE_INDEX, 0)).setup().get();
        // A condition that is already true makes waitFor idle the main looper once and return,
        // which lets the form's posted work run before its binding is read.
        waitFor(() -> true);
        // The form's inflated layout is the first child of android.R.id.content, and its data
        // binding is fetched from that view.
        DeviceAddActBinding formBinding = DataBindingUtil.getBinding(((ViewGroup) form.findViewById(android.R.id.content)).getChildAt(0));
        formBinding.saveText.performClick();
        // The intent the form started for a result is reused to build the password screen, so the
        // screen gets exactly the form's extras.
        Intent intent = shadowOf(form).getNextStartedActivityForResult().intent;
        DeviceModifyPswActivity screen = Robolectric.buildActivity(DeviceModifyPswActivity.class, intent).setup().get();
        // The fields are filled only after the max-login spinner has an adapter, so the screen's
        // own loading has run first.
        waitFor(() -> ((Spinner) screen.findViewById(R.id.spinner_max_login_num)).getAdapter() != null);

        fill(screen, "admin123", "secret99", "secret99");
        screen.findViewById(R.id.tv_save_device).performClick();
        // Finishing alone is not enough: the checks below also need the device connected again,
        // and it logs in again with the new password.
        waitFor(() -> screen.isFinishing() && rsDevice.isConnected.get());

        // Result code 2 and the "data_return" extra are what the form reads back; handing them to
        // receiveResult further down shows the form's password field taking the new value.
        assertEquals(2, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals("secret99", result.getStringExtra("data_return"));
        assertEquals("secret99", DeviceRepostiory.INSTANCE.getDeviceByPrimaryKey(rsDevice.getModel().getPrimaryKey()).getPassword());
        assertFalse(rsDevice.isLoginFailed());
        assertEquals("secret99", adminPassword());
        shadowOf(form).receiveResult(intent, 2, result);
        assertEquals("secret99", formBinding.passwordView.getText().toString());
    }

    @Test
    public void refusesMismatchedPasswordsThenSetsItThroughTheSdk() throws Exception {
        // The first save has a verify field that differs from the new password, so it is refused
        // with a toast before anything reaches the device, and the same screen is then used again
        // with matching values.
        RSDevice rsDevice = saveAndLogIn("media");
        DeviceModifyPswActivity screen = open(rsDevice);

        fill(screen, "admin123", "secret99", "secret98");
        screen.findViewById(R.id.tv_save_device).performClick();
        // One main-looper pass is enough for the mismatch toast, because the device is never
        // asked.
        waitFor(() -> true);
        assertEquals(text(R.string.SERVERLIST_MODIFY_DEVICE_VERIFY_NEW_PASSWORD_ERROR_TIP), latestToast());
        assertEquals("admin123", adminPassword());

        fill(screen, "admin123", "secret99", "secret99");
        screen.findViewById(R.id.tv_save_device).performClick();
        waitFor(() -> screen.isFinishing() && rsDevice.isConnected.get());
        assertEquals("secret99", adminPassword());
        assertEquals("secret99", rsDevice.getPassword());
    }

    @Test
    public void setsThePasswordOnFirstLogin() throws Exception {
        device.getDevice().addProperty("first_login", true);
        RSDevice rsDevice = saveAndLogIn("http");
        DeviceModifyPswActivity screen = open(rsDevice);
        waitFor(() -> true);
        assertEquals(View.GONE, screen.findViewById(R.id.dev_original_password).getVisibility());

        fill(screen, "", "secret99", "secret99");
        screen.findViewById(R.id.tv_save_device).performClick();
        waitFor(() -> screen.isFinishing() && rsDevice.isConnected.get());
        assertEquals("secret99", adminPassword());
        // After the change the device no longer counts as logging in for the first time.
        assertFalse(rsDevice.isFirstLogin());
    }

    @Test
    public void setsThePasswordOnFirstLoginOnTheHomeSafeBuild() throws Exception {
        // Puts the HomeSafeView brand config in force before the device is saved, so the same
        // first-login flow runs under that brand.
        useBrand("HomeSafeView");
        device.getDevice().addProperty("first_login", true);
        RSDevice rsDevice = saveAndLogIn("http");
        DeviceModifyPswActivity screen = open(rsDevice);
        waitFor(() -> true);

        fill(screen, "", "secret99", "secret99");
        screen.findViewById(R.id.tv_save_device).performClick();
        waitFor(() -> screen.isFinishing() && rsDevice.isConnected.get());
        assertEquals("secret99", adminPassword());
    }

    @Test
    public void saysSoWhenTheDeviceCannotAnswer() throws Exception {
        RSDevice rsDevice = saveAndLogIn("http");
        // Every request to the user page's "/Range" path throws, so the save fails: the screen
        // shows the failure toast, stays open, and the device keeps admin123.
        device.handle(UserPages.USER_PAGE + "/Range", (session, request) -> {
            throw new IOException("device busy");
        });
        DeviceModifyPswActivity screen = open(rsDevice);
        waitFor(() -> true);

        fill(screen, "admin123", "secret99", "secret99");
        screen.findViewById(R.id.tv_save_device).performClick();
        waitFor(() -> text(R.string.SERVERLIST_Modify_DEVICE_INFO_FAILED).equals(latestToast()));
        assertFalse(screen.isFinishing());
        assertEquals("admin123", adminPassword());
    }

    @Test
    public void showsTheRuleAndTheDevicesRefusal() throws Exception {
        RSDevice rsDevice = saveAndLogIn("http");
        DeviceModifyPswActivity screen = open(rsDevice);
        // The rule text is formatted with 6 and 16, so "abc12", five characters long, is below the
        // minimum of 6 and must be refused with the not-rule toast while the device keeps
        // admin123.
        waitFor(() -> ((Spinner) screen.findViewById(R.id.spinner_max_login_num)).getAdapter() != null);

        // The rule is a read of its own: until it is there, the link does nothing, so tap again.
        String rule = RuntimeEnvironment.getApplication().getString(R.string.IDS_SETTINGS_SYS_USER_PASSWORD_LENGTH_MUST_BE, 6, 16);
        // Polls by tapping the rule link on every round that the rule dialog is not yet showing;
        // taps made before the rule has arrived do nothing.
        waitFor(() -> {
            if (dialogShows(ShadowDialog.getLatestDialog(), rule)) {
                return true;
            }
            screen.findViewById(R.id.tv_password_rule).performClick();
            return false;
        });
        fill(screen, "admin123", "abc12", "abc12");
        screen.findViewById(R.id.tv_save_device).performClick();
        waitFor(() -> text(R.string.SERVERLIST_MODIFY_DEVICE_PSW_NOTRULE_TIP).equals(latestToast()));
        assertFalse(screen.isFinishing());
        assertEquals("admin123", adminPassword());
    }

    /**
     * Saves the device, checks that it is in the repository, sets the protocol on its model before
     * login() so the login uses it, and blocks until isConnected.
     */
    private RSDevice saveAndLogIn(String protocol) {
        RSDevice rsDevice = saveDevice(device.getPort(), "admin", "admin123");
        assertTrue(DeviceRepostiory.INSTANCE.getList().contains(rsDevice));
        rsDevice.getModel().setProtocol(protocol);
        rsDevice.login();
        waitFor(rsDevice.isConnected::get);
        return rsDevice;
    }

    /** The password screen with the extras that DeviceAddViewModel.modifyDevicePsw puts. */
    private DeviceModifyPswActivity open(RSDevice rsDevice) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceModifyPswActivity.class)
                .putExtra("DevicePrimaryKey", rsDevice.getModel().getPrimaryKey())
                .putExtra("isFromDeviceAddView", true)
                .putExtra("userName", "admin");
        return Robolectric.buildActivity(DeviceModifyPswActivity.class, intent).setup().get();
    }

    /**
     * Sets all three password fields by id; callers pass "" for the original when that field is
     * hidden.
     */
    private static void fill(DeviceModifyPswActivity screen, String original, String password, String verify) {
        ((EditText) screen.findViewById(R.id.dev_original_password)).setText(original);
        ((EditText) screen.findViewById(R.id.dev_new_password)).setText(password);
        ((EditText) screen.findViewById(R.id.dev_verify_password)).setText(verify);
    }

    private String adminPassword() {
        synchronized (device) {
            return device.getDevice().getAsJsonArray("users").get(0).getAsJsonObject().get("password").getAsString();
        }
    }

    /**
     * Resolves a string resource through the Robolectric application, so toasts and dialogs are
     * compared with the app's own text.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
