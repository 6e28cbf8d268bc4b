package com.dallatia.camviewplus.remotesetting.nat.sub;

import static com.dallatia.camviewplus.TestDevices.clickDialog;
import static com.dallatia.camviewplus.TestDevices.findEditText;
import static com.dallatia.camviewplus.TestDevices.findText;
import static com.dallatia.camviewplus.TestDevices.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.remotesetting.nat.menu.RemoteSettingNativeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the system and storage screens' tests share: opening a screen as a user does (the
 * device's remote-setting menu, a section, a row), a row of a settings list, and the device
 * password dialog.
 */
public final class Screens {

    private Screens() {
    }

    /**
     * The Intent that the row rowId of section starts, once the menu has logged the device in.
     */
    public static Intent open(RSDevice device, String section, int rowId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RemoteSettingNativeActivity.class);
        intent.putExtra("DevicePrimaryKey", device.getModel().getPrimaryKey());
        RemoteSettingNativeActivity menu = Robolectric.buildActivity(RemoteSettingNativeActivity.class, intent).setup().get();
        LinearLayout rows = menu.findViewById(R.id.ll_setting_menu);
        waitFor(() -> findText(rows, section) != null);
        findText(rows, section).performClick();
        menu.findViewById(rowId).performClick();
        return shadowOf(menu).getNextStartedActivity();
    }

    public static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * The row of a settings list that shows label, once the list is laid out; null when none does.
     */
    public static View row(RecyclerView list, String label) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (findText(list.getChildAt(i), label) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Types text into the open dialog's field and taps its button named action.
     */
    public static void answerDialog(String text, int action) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        findEditText(dialog.getWindow().getDecorView()).setText(text);
        clickDialog(dialog, text(action));
    }
}
