package com.dallatia.camviewplus.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;

import java.util.Locale;

/**
 * App-wide constants and locale helpers.
 */
public class AppConstants {
    /**
     * Where the app keeps pictures: the shared pictures folder.
     */
    public static final String PICTURE_DIR = Environment.DIRECTORY_PICTURES;

    /**
     * Opens the system page of this app's settings, where the user grants what was refused.
     */
    public static void gotoAppSettingPage(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    /**
     * The locale as language and country joined by a hyphen, for example "de-DE" or "zh-CN".
     */
    public static String getLocaleLanguage() {
        Locale locale = Locale.getDefault();
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    /**
     * The locale's language, for example "de" or "ru".
     */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
