/*
 * Reports a Spinner's drop-down opening and closing to one listener: a click marks it open and
 * notifies before the drop-down shows, and the next regain of window focus while marked open
 * counts as the close.
 */
package com.dallatia.camviewplus.customwidget.schedulesview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * A Spinner that tells its listener when its drop-down opens and when it closes again.
 */
public class RSSpinner extends AppCompatSpinner {
    private OnSpinnerEventsListener mListener;
    /**
     * Set by a click and cleared by the first focus regain after it, so each open yields at most
     * one close.
     */
    private boolean mOpened;

    public RSSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpinnerEventsListener(OnSpinnerEventsListener listener) {
        mListener = listener;
    }

    @Override
    public boolean performClick() {
        mOpened = true;
        if (mListener != null) {
            mListener.onSpinnerOpened(this);
        }
        return super.performClick();
    }

    /**
     * The window gets its focus back when the drop-down closes.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Focus can return for other reasons; without a prior open, such a regain reports nothing.
        if (mOpened && hasWindowFocus) {
            mOpened = false;
            if (mListener != null) {
                mListener.onSpinnerClosed(this);
            }
        }
    }

    public interface OnSpinnerEventsListener {
        void onSpinnerOpened(Spinner spinner);

        void onSpinnerClosed(Spinner spinner);
    }
}
