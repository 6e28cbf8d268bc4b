package com.dallatia.camviewplus.base.binding;

import android.widget.TextView;

import androidx.databinding.BindingAdapter;

/**
 * Binding adapter for a text colour given as a colour value.
 */
public class TextColorUtil {

    @BindingAdapter("textColor")
    public static void setTextColor(TextView view, int color) {
        view.setTextColor(color);
    }
}
