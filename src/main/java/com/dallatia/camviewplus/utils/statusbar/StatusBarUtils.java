package com.dallatia.camviewplus.utils.statusbar;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Window;

/**
 * Colours the status bar.
 */
public class StatusBarUtils {

    /**
     * Gives the status bar the colour of drawable, which is a solid colour or a solid shape.
     */
    public static void setDrawable(Activity activity, Drawable drawable) {
        Window window = activity.getWindow();
        if (drawable instanceof ColorDrawable) {
            window.setStatusBarColor(((ColorDrawable) drawable).getColor());
        } else if (drawable instanceof android.graphics.drawable.GradientDrawable
                && ((android.graphics.drawable.GradientDrawable) drawable).getColor() != null) {
            window.setStatusBarColor(((android.graphics.drawable.GradientDrawable) drawable).getColor().getDefaultColor());
        }
    }
}
