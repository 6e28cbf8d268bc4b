package com.dallatia.camviewplus.remotesetting.nat.sub.system.user;

import android.app.Activity;

import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.customwidget.dialog.CustomDialog;

/**
 * Helpers of the password screens.
 */
public class PasswordTextUtils {

    /**
     * text without its Chinese characters, which a device password may not hold.
     */
    public static String removeChinese(String text) {
        return text == null ? "" : text.replaceAll("[\u4e00-\u9fa5]", "");
    }

    /**
     * How strong a password is, as the bars the strength row fills: 0 for none, 1 weak (shorter
     * than 8 or of one kind of character), 2 medium (two kinds), 3 strong (three or four kinds
     * among digits, lower case, upper case and other characters).
     */
    public static int getPasswordStrength(String password) {
        if (password == null || password.isEmpty()) {
            return 0;
        }
        int kinds = 0;
        for (String kind : new String[]{".*[0-9].*", ".*[a-z].*", ".*[A-Z].*", ".*[^0-9a-zA-Z].*"}) {
            kinds += password.matches(kind) ? 1 : 0;
        }
        return password.length() < 8 ? 1 : Math.min(Math.max(kinds, 1), 3);
    }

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
