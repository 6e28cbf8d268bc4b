/*
 * Robolectric tests of the Users screen, opened from its System menu row against a DeviceStandIn
 * server that serves a user named user1. The same activity swaps its content between the user
 * list, a user's password page and the permission policy page, so list looks up the current
 * RecyclerView each time. Tests type into rows found by label, press the control showing the Save
 * text, answer the admin-password dialog with answerDialog, and then read what standIn stored
 * through UserPages or the permission page. Refreshing after a save checks the values read back,
 * and two tests stop the server before saving to check the failure toast.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.system.user;

import static com.dallatia.camviewplus.TestDevices.latestToast;
import static com.dallatia.camviewplus.TestDevices.saveDevice;
import static com.dallatia.camviewplus.TestDevices.waitFor;
import static com.dallatia.camviewplus.remotesetting.nat.sub.Screens.answerDialog;
import static com.dallatia.camviewplus.TestDevices.clickDialog;
import static com.dallatia.camviewplus.TestDevices.dialogShows;
import static com.dallatia.camviewplus.TestDevices.findEditText;
import static com.dallatia.camviewplus.remotesetting.nat.sub.Screens.row;
import static com.dallatia.camviewplus.remotesetting.nat.sub.Screens.text;
import static com.dallatia.camviewplus.TestDevices.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.TestDevices;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.remotesetting.nat.sub.schedules.ScheduleScreens;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.adapter.RemoteSettingMultiAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import stubs.device.DeviceStandIn;
import stubs.device.UserPages;

/**
 * System > Users, opened from its menu row: the user list, a user's password page and
 * its permission policy page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserTest {
    private DeviceStandIn standIn;
    private UserActivity screen;

    @Before
    public void openScreen() throws Exception {
        standIn = DeviceStandIn.start(0);
        RSDevice device = saveDevice(standIn.getPort(), "admin", "admin123");
        screen = Robolectric.buildActivity(UserActivity.class,
                ScheduleScreens.menuRow(device, "System", R.id.setting_item_system_account)).setup().get();
        // Setup returns only after user1's row has loaded.
        waitFor(() -> row(list(), "user1") != null);
    }

    @After
    public void stopDevice() {
        standIn.stop();
    }

    /**
     * Returns user_recycler_view while it exists, otherwise the policy page's recycler_policy.
     */
    private RecyclerView list() {
        View users = screen.findViewById(R.id.user_recycler_view);
        return users != null ? (RecyclerView) users : screen.findViewById(R.id.recycler_policy);
    }

    /**
     * The confirm-password row appearing marks the password page as loaded.
     */
    private void openPasswordPage() {
        row(list(), "user1").findViewById(R.id.tv_user_password).performClick();
        waitFor(() -> row(list(), text(R.string.SERVERLIST_CONFIRM_PASSWORD)) != null);
    }

    /**
     * Types into the first text field under the row whose label matches.
     */
    private void type(int label, String text) {
        findEditText(row(list(), text(label))).setText(text);
    }

    /**
     * Save is found by its visible text under the content view.
     */
    private void save() {
        findText(screen.findViewById(android.R.id.content), text(R.string.IDS_SAVE)).performClick();
    }

    @Test
    public void changesAUsersPasswordAndLoginCount() throws Exception {
        TestDevices.drawScreen(screen.getWindow().getDecorView(), "users");
        openPasswordPage();
        TestDevices.drawScreen(screen.getWindow().getDecorView(), "user_password");
        type(R.string.IDS_PASSWORD, "secret99");
        type(R.string.SERVERLIST_CONFIRM_PASSWORD, "secret98");
        save();
        // A confirmation that differs is refused locally, before any password dialog.
        assertEquals(text(R.string.SERVERLIST_MODIFY_DEVICE_VERIFY_NEW_PASSWORD_ERROR_TIP), latestToast());

        type(R.string.SERVERLIST_CONFIRM_PASSWORD, "secret99");
        ((Spinner) ((ViewGroup) row(list(), text(R.string.IDS_MAX_LOGIN_NUMBER))).getChildAt(1)).setSelection(4);
        // The login-count spinner is set to index 4 and must read back as 4 after the reload.
        save();
        answerDialog("admin", R.string.IDS_OK);
        // The wrong admin password is refused with its own toast and nothing is stored.
        assertEquals(text(R.string.SERVERLIST_MODIFY_DEVICE_VERIFY_ORIGINAL_PASSWORD_ERROR_TIP), latestToast());
        save();
        answerDialog("admin123", R.string.IDS_OK);
        // A successful save returns to the user list, so the wait also needs user1's row.
        waitFor(() -> text(R.string.IDS_SAVE_SUCCESS).equals(latestToast()) && row(list(), "user1") != null);
        // UserPages reads the stored user under the key USER1 in capitals.
        assertEquals("secret99", UserPages.user(standIn, "USER1", null).get("password").getAsString());

        List<?> users = ((BaseQuickAdapter<?, ?>) list().getAdapter()).getData();
        findText(screen.findViewById(android.R.id.content), text(R.string.REMOTESETTING_REFRESH)).performClick();
        // The refresh is done when the adapter holds a new data list.
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list().getAdapter()).getData() != users);
        openPasswordPage();
        assertEquals("4", ((Spinner) ((ViewGroup) row(list(), text(R.string.IDS_MAX_LOGIN_NUMBER))).getChildAt(1)).getSelectedItem());
    }

    @Test
    public void refusesPasswordsTheRulesOrTheDeviceRefuse() {
        openPasswordPage();
        type(R.string.IDS_PASSWORD, "user1");
        type(R.string.SERVERLIST_CONFIRM_PASSWORD, "user1");
        save();
        // A password equal to the user name is refused locally.
        assertEquals(text(R.string.SERVERLIST_MODIFY_DEVICE_VERIFY_USERNAME_PASSWORD_SAME_TIP), latestToast());

        type(R.string.IDS_PASSWORD, "abc");
        type(R.string.SERVERLIST_CONFIRM_PASSWORD, "abc");
        save();
        // A three-character password fails the length rule, and the message is built with the
        // bounds 6 and 16.
        assertEquals(screen.getString(R.string.IDS_SETTINGS_SYS_USER_PASSWORD_LENGTH_MUST_BE, 6, 16), latestToast());

        // another user's name is the device's to refuse
        type(R.string.IDS_USERNAME, "admin");
        // The local checks pass here, so it is the device that refuses the taken name.
        type(R.string.IDS_PASSWORD, "secret99");
        type(R.string.SERVERLIST_CONFIRM_PASSWORD, "secret99");
        save();
        answerDialog("admin123", R.string.IDS_OK);
        waitFor(() -> text(R.string.IDS_SETTINGS_USER_NAME_EXIST).equals(latestToast()));
        // The refusal leaves user1's stored password at its first value.
        assertEquals("user1234", UserPages.user(standIn, "USER1", null).get("password").getAsString());
    }

    @Test
    public void grantsEveryRightAndReadsItBack() throws Exception {
        row(list(), "user1").findViewById(R.id.tv_user_policy).performClick();
        // The policy page is ready once recycler_policy exists and shows the PTZ row.
        waitFor(() -> screen.findViewById(R.id.recycler_policy) != null && row(list(), text(R.string.IDS_SETTINGS_SYS_USER_PTZ)) != null);
        TestDevices.drawScreen(screen.getWindow().getDecorView(), "user_policy");

        findText(screen.findViewById(android.R.id.content), text(R.string.IDS_SELECT_ALL)).performClick();
        waitFor(() -> ((CheckBox) row(list(), text(R.string.IDS_SETTINGS_SYS_USER_PTZ)).findViewById(R.id.cb_select)).isChecked());
        screen.onBackPressed();
        assertTrue(dialogShows(ShadowDialog.getLatestDialog(), text(R.string.IDS_DATA_CHANGE)));
        // Choosing Save in the data-change dialog saves the policy, the same as the save control
        // would.
        clickDialog(ShadowDialog.getLatestDialog(), text(R.string.IDS_SAVE));
        waitFor(() -> text(R.string.IDS_SAVE_SUCCESS).equals(latestToast()));
        // Rights are stored under user_permission, keyed by the capitalised user name.
        JsonObject rights = standIn.getPage("/API/SystemConfig/User/Permission")
                .getAsJsonObject("user_permission").getAsJsonObject("USER1");
        assertTrue(rights.get("parameter").getAsBoolean());
        assertTrue(rights.get("ptz_enable").getAsBoolean());
        // Select-all grants PTZ on all four channels the device lists.
        assertEquals(4, rights.getAsJsonArray("ptz_channel").size());

        RemoteSettingMultiAdapter adapter = (RemoteSettingMultiAdapter) list().getAdapter();
        List<MultiItemEntity> before = adapter.getData();
        findText(screen.findViewById(android.R.id.content), text(R.string.REMOTESETTING_REFRESH)).performClick();
        waitFor(() -> adapter.getData() != before);
        assertTrue(((CheckBox) row(list(), text(R.string.IDS_SETTINGS_SYS_USER_PTZ)).findViewById(R.id.cb_select)).isChecked());
        // Every stored right must be either a channel array or true, and the key is the failure
        // message.
        for (Map.Entry<String, JsonElement> right : rights.entrySet()) {
            assertTrue(right.getKey(), right.getValue().isJsonArray() || right.getValue().getAsBoolean());
        }
    }

    @Test
    public void aPasswordSaveThatCannotReachTheDeviceSaysSo() {
        openPasswordPage();
        type(R.string.IDS_PASSWORD, "secret99");
        type(R.string.SERVERLIST_CONFIRM_PASSWORD, "secret99");
        // Stopping the server after typing makes the save request fail once the password is
        // answered.
        standIn.stop();
        save();
        answerDialog("admin123", R.string.IDS_OK);
        waitFor(() -> text(R.string.IDS_SAVE_FAILED).equals(latestToast()));
        // On failure the dialog is dismissed and the failure toast shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aPolicySaveThatCannotReachTheDeviceSaysSo() {
        row(list(), "user1").findViewById(R.id.tv_user_policy).performClick();
        waitFor(() -> screen.findViewById(R.id.recycler_policy) != null && row(list(), text(R.string.IDS_SETTINGS_SYS_USER_PTZ)) != null);
        standIn.stop();
        // The policy save needs no password dialog and fails straight away.
        save();
        waitFor(() -> text(R.string.IDS_SAVE_FAILED).equals(latestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
