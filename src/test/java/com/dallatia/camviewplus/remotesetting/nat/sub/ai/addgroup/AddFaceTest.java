package com.dallatia.camviewplus.remotesetting.nat.sub.ai.addgroup;

import static com.dallatia.camviewplus.TestDevices.clickDialog;
import static com.dallatia.camviewplus.TestDevices.drawScreen;
import static com.dallatia.camviewplus.TestDevices.findEditText;
import static com.dallatia.camviewplus.TestDevices.findText;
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
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubs.device.DeviceStandIn;

/**
 * Add a face to a face group, from the face-database menu row: pick a picture, name it,
 * save.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddFaceTest {
    private DeviceStandIn standIn;
    /**
     * The add-face form that every test acts on, built in openForm.
     */
    private AddFaceActivity screen;
    /**
     * The form's three rows: name field, remark field and group picker.
     */
    private RecyclerView list;

    @Before
    public void openForm() throws Exception {
        standIn = DeviceStandIn.start(0);
        RSDevice device = saveDevice(standIn.getPort(), "admin", "admin123");
        FaceDatabaseActivity database = Robolectric.buildActivity(FaceDatabaseActivity.class,
                menuRow(device, "AI", R.id.setting_item_ai_database_management)).setup().get();
        ListView groups = database.findViewById(R.id.group_list);
        // The database screen is usable once its group list holds the one group, "Family".
        waitFor(() -> groups.getAdapter().getCount() == 1);
        assertEquals("Family", groups.getAdapter().getItem(0));
        drawScreen(database.getWindow().getDecorView(), "face_database");

        database.findViewById(R.id.add_button).performClick();
        Intent pick = shadowOf(database).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Four pixels, red, green, blue and white, in a 2×2 ARGB_8888 bitmap, written as a PNG
        // into the app's files dir and returned as a file Uri.
        File picture = new File(database.getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(new int[]{Color.RED, Color.GREEN, Color.BLUE, Color.WHITE}, 2, 2, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Answering the picker with RESULT_OK and the picture's Uri makes the database start the
        // add-face screen, fetched next with getNextStartedActivity.
        shadowOf(database).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        screen = Robolectric.buildActivity(AddFaceActivity.class, shadowOf(database).getNextStartedActivity()).setup().get();
        list = screen.findViewById(R.id.recycler_view);
        // Waits until all three rows are laid out, since the tests pick them by index.
        waitFor(() -> list.getChildCount() == 3);
    }

    @After
    public void stopDevice() {
        standIn.stop();
    }

    /**
     * The Family group's faces, or an empty array when the group has no "Faces" key yet, as before
     * any save.
     */
    private JsonArray faces() {
        JsonObject family = standIn.getDevice().getAsJsonArray("face_groups").get(0).getAsJsonObject();
        return family.has("Faces") ? family.getAsJsonArray("Faces") : new JsonArray();
    }

    @Test
    public void addsTheNamedPictureToTheGroup() throws Exception {
        drawScreen(screen.getWindow().getDecorView(), "add_face");
        findEditText(list.getChildAt(0)).setText("Alice");
        findEditText(list.getChildAt(1)).setText("Neighbour");
        screen.findViewById(R.id.save_view).performClick();

        // Success is signalled by the IDS_SAVE_SUCCESS toast, after which the device must hold
        // exactly one face.
        waitFor(() -> screen.getString(R.string.IDS_SAVE_SUCCESS).equals(latestToast()));
        assertEquals(1, faces().size());
        JsonObject face = faces().get(0).getAsJsonObject();
        assertEquals("Alice", face.get("Name").getAsString());
        assertEquals("Neighbour", face.get("Remark").getAsString());
        // A non-empty Image1 shows that the picked picture was sent with the name and remark.
        assertFalse(face.get("Image1").getAsString().isEmpty());
        assertTrue(screen.isFinishing());
    }

    /**
     * A group made in the picker holds the face that is saved next; a name in use is refused.
     */
    @Test
    public void aGroupMadeInThePickerTakesTheFace() {
        // Row 2 opens the group list, and item 1 of that alert list leads to the dialog for naming
        // a new group.
        list.getChildAt(2).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Dialog nameDialog = ShadowDialog.getLatestDialog();
        findEditText(nameDialog.getWindow().getDecorView()).setText("Family");
        // "Family" already exists, so the name is refused with IDS_CANNOT_ADD_SAME_GROUP and the
        // same dialog is used for the next try.
        clickDialog(nameDialog, screen.getString(R.string.FACE_GROUP_ADD_ALERT_CONFIRM));
        assertEquals(screen.getString(R.string.IDS_CANNOT_ADD_SAME_GROUP), latestToast());

        findEditText(nameDialog.getWindow().getDecorView()).setText("Friends");
        clickDialog(nameDialog, screen.getString(R.string.FACE_GROUP_ADD_ALERT_CONFIRM));
        // The group is created and the picker row then shows "Friends".
        waitFor(() -> screen.getString(R.string.FACE_FACES_ADD_SUCCESS).equals(latestToast()));
        assertTrue(findText(list.getChildAt(2), "Friends") != null);
        // the groups are read again
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        findEditText(list.getChildAt(0)).setText("Bob");
        screen.findViewById(R.id.save_view).performClick();
        // The face goes to the new group, index 1 in face_groups, and Family keeps no faces.
        waitFor(() -> screen.getString(R.string.IDS_SAVE_SUCCESS).equals(latestToast()));
        JsonObject friends = standIn.getDevice().getAsJsonArray("face_groups").get(1).getAsJsonObject();
        assertEquals("Friends", friends.get("Name").getAsString());
        assertEquals("Bob", friends.getAsJsonArray("Faces").get(0).getAsJsonObject().get("Name").getAsString());
        assertEquals(0, faces().size());
    }

    @Test
    public void refusesAnEmptyName() {
        // An empty name is refused at once with a toast, so nothing reaches the device and the
        // form stays open.
        findEditText(list.getChildAt(0)).setText("");
        screen.findViewById(R.id.save_view).performClick();

        assertEquals(screen.getString(R.string.LIVE_FAVORITE_EDITGROUP_NOTICE_NULL), latestToast());
        assertEquals(0, faces().size());
        assertFalse(screen.isFinishing());
    }

    /**
     * A save that cannot reach the device is told as failed, and the form stays.
     */
    @Test
    public void aSaveThatCannotReachTheDeviceKeepsTheForm() {
        standIn.stop();
        screen.findViewById(R.id.save_view).performClick();

        waitFor(() -> screen.getString(R.string.IDS_SAVE_FAILED).equals(latestToast()));
        assertFalse(screen.isFinishing());
    }
}
