package com.dallatia.camviewplus.utils;

import androidx.annotation.StringRes;

import com.blankj.utilcode.util.StringUtils;

/**
 * Reads the app's resources where no Context is at hand.
 */
public class ResourceUtils {

    public static String getStringByResId(@StringRes int resId) {
        return StringUtils.getString(resId);
    }
}
