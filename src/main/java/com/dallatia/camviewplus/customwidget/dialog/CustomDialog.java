/*
 * Holds one builder for each kind of content. Each subclass of DialogBuilder supplies only the
 * middle view of the dialog, while DialogBuilder adds the title and the action row and shows the
 * result. The message and view builders keep what they are given until show(). The text-field
 * builder creates its field up front, so callers can set it up and read its text from an action
 * listener.
 */
package com.dallatia.camviewplus.customwidget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * The app's dialog: a title, a content and a row of actions. Its builders set the content: a
 * message, a text field or any view.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public static class MessageDialogBuilder extends DialogBuilder<MessageDialogBuilder> {
        private CharSequence mMessage;

        public MessageDialogBuilder(Context context) {
            super(context);
        }

        /**
         * @param style 1 for a notice that has a single action; it is drawn as any other
         */
        public MessageDialogBuilder(Context context, int style) {
            this(context);
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        public MessageDialogBuilder setMessage(int messageRes) {
            // Resolves the resource through the builder's context immediately.
            return setMessage(mContext.getString(messageRes));
        }

        @Override
        protected View onCreateContent(Context context) {
            // A fresh TextView on each show; a null message gives an empty view.
            TextView message = new TextView(context);
            message.setText(mMessage);
            return message;
        }
    }

    public static class EditTextDialogBuilder extends DialogBuilder<EditTextDialogBuilder> {
        private final EditText mEditText;

        public EditTextDialogBuilder(Context context) {
            super(context);
            mEditText = new EditText(context);
            mEditText.setSingleLine(true);
        }

        public EditTextDialogBuilder setInputType(int inputType) {
            // A plain TYPE_CLASS_TEXT is combined with the normal text variation; any other value
            // is applied as given.
            mEditText.setInputType(inputType == InputType.TYPE_CLASS_TEXT
                    ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_NORMAL : inputType);
            return this;
        }

        /**
         * The same field the dialog shows, so its text can be read once an action is clicked.
         */
        public EditText getEditText() {
            return mEditText;
        }

        @Override
        protected View onCreateContent(Context context) {
            return mEditText;
        }
    }

    public static class CustomDialogBuilder extends DialogBuilder<CustomDialogBuilder> {
        private View mWrapper;

        public CustomDialogBuilder(Context context) {
            super(context);
        }

        public CustomDialogBuilder setDialogWrapper(View view) {
            mWrapper = view;
            return this;
        }

        /**
         * The dialog keeps the content's own height in landscape too.
         */
        public CustomDialogBuilder setFixedLandHeight(boolean fixed) {
            return this;
        }

        @Override
        protected View onCreateContent(Context context) {
            // A null wrapper leaves the dialog with only its title and actions, since show() skips
            // null content.
            return mWrapper;
        }
    }
}
