/*
 * Collects a title, a cancelable flag and actions through chained setters. show() then builds a
 * new CustomDialog in code: a vertical column holding the optional title, the subclass's content
 * and a right-aligned row of text buttons. The type parameter is the concrete builder, so each
 * setter returns it and subclass calls can follow in the same chain. Buttons don't close the
 * dialog on their own; a listener receives the dialog and dismisses it.
 */
package com.dallatia.camviewplus.customwidget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dallatia.camviewplus.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a CustomDialog: the subclass gives the content, this the title and the actions. The
 * left action sits first in the row, the added ones after it.
 */
public abstract class DialogBuilder<T extends DialogBuilder> {
    protected final Context mContext;
    private CharSequence mTitle;
    private boolean mCancelable = true;
    private final List<Action> mActions = new ArrayList<>();
    /**
     * Kept apart from mActions so it always comes first in the row, whenever it was set; setting
     * it again replaces it.
     */
    private Action mLeftAction;
    /**
     * The most recently built dialog; button clicks pass it to the action listener.
     */
    private CustomDialog mDialog;

    public DialogBuilder(Context context) {
        mContext = context;
    }

    protected abstract View onCreateContent(Context context);

    @SuppressWarnings("unchecked")
    public T setTitle(CharSequence title) {
        mTitle = title;
        return (T) this;
    }

    public T setTitle(int titleRes) {
        return setTitle(mContext.getString(titleRes));
    }

    @SuppressWarnings("unchecked")
    public T setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return (T) this;
    }

    /**
     * @param iconRes unused: actions show their text
     * @param prop    0 for an action that confirms, 2 for one that declines
     */
    @SuppressWarnings("unchecked")
    public T addAction(int iconRes, int textRes, int prop, CustomDialogAction.ActionListener listener) {
        mActions.add(new Action(textRes, prop, listener));
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setLeftAction(int textRes, int prop, CustomDialogAction.ActionListener listener) {
        mLeftAction = new Action(textRes, prop, listener);
        return (T) this;
    }

    public CustomDialog show() {
        mDialog = new CustomDialog(mContext);
        mDialog.setCancelable(mCancelable);
        // 16dp in pixels, for example 48px at density 3. The bottom gets half because the buttons
        // carry their own padding.
        int padding = (int) (16 * mContext.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding / 2);
        if (mTitle != null) {
            TextView title = new TextView(mContext);
            title.setText(mTitle);
            title.setTextSize(18);
            title.setPadding(0, 0, 0, padding / 2);
            root.addView(title);
        }
        View content = onCreateContent(mContext);
        if (content != null) {
            // When a builder keeps one view, such as a text field, it may still sit in the dialog
            // of an earlier show(). A view can have only one parent, so it is detached first.
            if (content.getParent() != null) {
                ((ViewGroup) content.getParent()).removeView(content);
            }
            root.addView(content);
        }
        LinearLayout buttons = new LinearLayout(mContext);
        buttons.setGravity(Gravity.END);
        List<Action> actions = new ArrayList<>();
        if (mLeftAction != null) {
            actions.add(mLeftAction);
        }
        actions.addAll(mActions);
        // index counts over the combined list: with a left action set, the first added action
        // reports 1; without one, it reports 0.
        for (int i = 0; i < actions.size(); i++) {
            Action action = actions.get(i);
            TextView button = new TextView(mContext);
            button.setText(action.textRes);
            button.setPadding(padding, padding / 2, padding, padding / 2);
            // prop 2 gets the plain text colour; every other value gets the primary colour.
            button.setTextColor(ContextCompat.getColor(mContext, action.prop == 2 ? R.color.textColor : R.color.colorPrimary));
            int index = i;
            button.setOnClickListener(v -> {
                if (action.listener != null) {
                    action.listener.onClick(mDialog, index);
                }
            });
            buttons.addView(button);
        }
        root.addView(buttons);
        mDialog.setContentView(root);
        mDialog.show();
        return mDialog;
    }

    private static class Action {
        final int textRes;
        final int prop;
        final CustomDialogAction.ActionListener listener;

        Action(int textRes, int prop, CustomDialogAction.ActionListener listener) {
            this.textRes = textRes;
            this.prop = prop;
            this.listener = listener;
        }
    }
}
