package com.dallatia.camviewplus.remotesetting.nat.sub;

import static com.dallatia.camviewplus.TestDevices.clickDialog;
import static com.dallatia.camviewplus.TestDevices.findEditText;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the system and storage screens' tests share: a row of a settings list, and the device
 * password dialog.
 */
public final class Screens {

    private Screens() {
    }

    public static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /**
     * The row of a settings list whose label (its first text) is label, once the list is laid
     * out; null when none is.
     */
    public static View row(RecyclerView list, String label) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView first = firstText(list.getChildAt(i));
            if (first != null && label.equals(first.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static TextView firstText(View root) {
        if (root instanceof TextView) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = firstText(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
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
