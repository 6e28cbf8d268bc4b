package com.dallatia.camviewplus.utils;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.Utils;

/**
 * The app's resources where no context is at hand.
 */
public class ResourceUtils {

    public static String getStringByResId(@StringRes int resId) {
        return Utils.getApp().getString(resId);
    }
}
