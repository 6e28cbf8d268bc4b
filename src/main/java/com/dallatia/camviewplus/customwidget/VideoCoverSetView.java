/*
 * Keeps rectangles as fractions of the view and turns them into pixels only to draw them or test
 * touches, so they stay valid when the view is resized. A touch-down picks a rectangle and whether
 * its corner is grabbed; each move then applies the change since the previous event, clamped to
 * the unit square.
 */
package com.dallatia.camviewplus.customwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Rectangles drawn over a video picture, each moved by dragging it and sized by dragging its
 * lower right corner. Areas are fractions of the view, 0 to 1 on each axis.
 */
public class VideoCoverSetView extends View {
    private static final float MIN_SIZE = 0.05f;
    private static final float HANDLE_DP = 24;
    private final List<RectF> mAreas = new ArrayList<>();
    private final Paint mFill = new Paint();
    private final Paint mStroke = new Paint();
    /**
     * Touch reach in pixels around a lower right corner; the drawn handle square is half this on a
     * side.
     */
    private final float mHandle;
    private int mDragged = -1;
    private boolean mResizing;
    private float mLastX;
    private float mLastY;

    public VideoCoverSetView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mFill.setColor(Color.argb(0x60, 0xF0, 0x8C, 0x00));
        mStroke.setColor(Color.rgb(0xF0, 0x8C, 0x00));
        mStroke.setStyle(Paint.Style.STROKE);
        mHandle = HANDLE_DP * getResources().getDisplayMetrics().density;
        mStroke.setStrokeWidth(mHandle / 8);
    }

    /**
     * Copies each rectangle so drags don't change the caller's objects; getAreas returns the live
     * list, which shows the user's edits.
     */
    public void setAreas(List<RectF> areas) {
        mAreas.clear();
        for (RectF area : areas) {
            mAreas.add(new RectF(area));
        }
        invalidate();
    }

    public List<RectF> getAreas() {
        return mAreas;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (RectF area : mAreas) {
            RectF rect = new RectF(area.left * getWidth(), area.top * getHeight(), area.right * getWidth(), area.bottom * getHeight());
            canvas.drawRect(rect, mFill);
            canvas.drawRect(rect, mStroke);
            canvas.drawRect(rect.right - mHandle / 2, rect.bottom - mHandle / 2, rect.right, rect.bottom, mStroke);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch position as a fraction of the view, the same units as the areas.
        float x = event.getX() / getWidth();
        float y = event.getY() / getHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDragged = -1;
                // The topmost area under the finger; its corner handle sizes it.
                for (int i = mAreas.size() - 1; i >= 0 && mDragged < 0; i--) {
                    RectF area = mAreas.get(i);
                    // Tested in pixels, reaching mHandle beyond the corner in each direction, so a
                    // touch just outside the rectangle still grabs it for sizing.
                    mResizing = Math.abs(event.getX() - area.right * getWidth()) < mHandle
                            && Math.abs(event.getY() - area.bottom * getHeight()) < mHandle;
                    if (mResizing || area.contains(x, y)) {
                        mDragged = i;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragged >= 0) {
                    RectF area = mAreas.get(mDragged);
                    float dx = x - mLastX;
                    float dy = y - mLastY;
                    if (mResizing) {
                        // With left 0.2, right 0.3 and dx -0.1: max(0.25, min(1, 0.2)) = 0.25, so
                        // the size never drops below MIN_SIZE or passes the edge.
                        area.right = Math.max(area.left + MIN_SIZE, Math.min(1, area.right + dx));
                        area.bottom = Math.max(area.top + MIN_SIZE, Math.min(1, area.bottom + dy));
                    } else {
                        // The step is clamped so the rectangle stays inside 0..1: with right at
                        // 0.95 and dx 0.1 it moves only 0.05.
                        area.offset(Math.max(-area.left, Math.min(1 - area.right, dx)),
                                Math.max(-area.top, Math.min(1 - area.bottom, dy)));
                    }
                    invalidate();
                }
                break;
            default:
                mDragged = -1;
                break;
        }
        // Stored on every event, so each move's delta is measured from the previous event.
        mLastX = x;
        mLastY = y;
        // True keeps the whole gesture coming to this view, even when the touch-down hit no area.
        return true;
    }
}
