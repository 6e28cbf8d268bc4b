package com.dallatia.camviewplus.remotesetting.nat.sub.system.user;

import android.app.Activity;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.customwidget.dialog.CustomDialog;

/**
 * Helpers of the password screens.
 */
public class PasswordTextUtils {

    /**
     * Shows the device's password rule in a dialog that the user closes.
     */
    public static void showPasswordTipDialog(Activity activity, String rule) {
        new CustomDialog.MessageDialogBuilder(activity)
                .setTitle(R.string.IDS_PASSWORD_RULE)
                .setMessage(rule)
                .addAction(0, R.string.IDS_CONFIRM, 0, (dialog, index) -> dialog.dismiss())
                .show();
    }
}
