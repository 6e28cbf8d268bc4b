package com.dallatia.camviewplus.utils;

import java.util.Locale;

/**
 * App-wide constants and locale helpers.
 */
public class AppConstants {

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
