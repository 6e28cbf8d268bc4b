/*
 * Shows a single-line masked text field for re-entering the password. The field is made once in
 * the constructor, so the caller reads its text through getVerifyPasswordView from an action
 * listener, and repeated show() calls reuse the same field.
 */
package com.dallatia.camviewplus.customwidget.dialog;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

/**
 * A dialog that asks for the device password again before an action that needs it.
 */
public class VerifyPasswordDialogBuilder extends DialogBuilder<VerifyPasswordDialogBuilder> {
    private final EditText mVerifyPasswordView;

    public VerifyPasswordDialogBuilder(Context context) {
        super(context);
        mVerifyPasswordView = new EditText(context);
        mVerifyPasswordView.setSingleLine(true);
        mVerifyPasswordView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    public EditText getVerifyPasswordView() {
        return mVerifyPasswordView;
    }

    @Override
    protected View onCreateContent(Context context) {
        return mVerifyPasswordView;
    }
}
