/*
 * An edit text held to one line with password input, so typed characters are masked; the
 * one-argument constructor passes null attributes to the XML constructor.
 */
package com.dallatia.camviewplus.customwidget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A single-line text field whose text is hidden as a password.
 */
public class PasswordView extends AppCompatEditText {

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
