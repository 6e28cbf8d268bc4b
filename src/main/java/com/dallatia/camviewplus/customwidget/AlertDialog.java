/*
 * Wraps the AppCompat alert dialog builder in chained calls whose button listeners receive the
 * clicked Button view. builder() must be called first, because every setter writes into the
 * builder it creates. show() then creates the dialog and keeps it, so the button callbacks, which
 * can only run after show(), can look up their button by index.
 */
package com.dallatia.camviewplus.customwidget;

import android.content.Context;
import android.view.View;

/**
 * A message dialog with up to two buttons, built in a chain:
 * new AlertDialog(ctx).builder().setTitle(..).setMsg(..).setPositiveButton(..).show().
 */
public class AlertDialog {
    private final Context context;
    private androidx.appcompat.app.AlertDialog.Builder builder;
    private androidx.appcompat.app.AlertDialog dialog;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        return this;
    }

    public AlertDialog setTitle(int titleRes) {
        builder.setTitle(titleRes);
        return this;
    }

    public AlertDialog setMsg(int msgRes) {
        builder.setMessage(msgRes);
        return this;
    }

    public AlertDialog setPositiveButton(int textRes, View.OnClickListener listener) {
        // The framework passes which, a button constant; dialog.getButton turns it into the Button
        // view that a View.OnClickListener expects. With a null listener the button only closes
        // the dialog.
        builder.setPositiveButton(textRes, (d, which) -> {
            if (listener != null) {
                listener.onClick(dialog.getButton(which));
            }
        });
        return this;
    }

    public AlertDialog setNegativeButton(int textRes, View.OnClickListener listener) {
        builder.setNegativeButton(textRes, (d, which) -> {
            if (listener != null) {
                listener.onClick(dialog.getButton(which));
            }
        });
        return this;
    }

    public AlertDialog setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public void show() {
        dialog = builder.create();
        dialog.show();
    }
}
