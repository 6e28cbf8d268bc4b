package com.dallatia.camviewplus.remotesetting.nat.sub;

import static com.dallatia.camviewplus.TestDevices.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.remotesetting.nat.menu.RemoteSettingNativeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the settings screens' tests share: opening a screen as a user does (the device's
 * remote-setting menu, a section, a row), and finding views by what they show.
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
        waitFor(() -> withText(rows, section) != null);
        withText(rows, section).performClick();
        menu.findViewById(rowId).performClick();
        return shadowOf(menu).getNextStartedActivity();
    }

    public static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * The first view under root, itself included, that shows text; null when none does.
     */
    public static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The row of a settings list that holds label, once the list is laid out; null when none does.
     */
    public static View row(RecyclerView list, String label) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), label) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Types text into the open dialog's field and taps its button named action.
     */
    public static void answerDialog(String text, int action) {
        View content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        field(content).setText(text);
        withText(content, text(action)).performClick();
    }

    /**
     * The first text field under root, or null.
     */
    public static EditText field(View root) {
        if (root instanceof EditText) {
            return (EditText) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                EditText found = field(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
