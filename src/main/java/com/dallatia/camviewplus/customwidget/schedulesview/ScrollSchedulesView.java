package com.dallatia.camviewplus.customwidget.schedulesview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * The week grid of a schedule: one column per column title (the days), one row per row title
 * (the half hours), under a fixed header of column titles and beside a column of row titles.
 * The data is indexed [column][row], 1 for a span that is on, drawn in the span colour.
 * Dragging over the spans sets the rectangle from the first span touched to the one under the
 * finger: on when the first span was off, off when it was on; the listener hears the whole grid
 * when the finger lifts. Dragging over the row titles scrolls the rows.
 */
public class ScrollSchedulesView extends View {
    private final List<String> mColumnTitles = new ArrayList<>();
    private final List<ExcelTitle> mRowTitles = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mTitleWidth;
    private final float mHeaderHeight;
    private SpanSize mSpanSize;
    private OnScheduleChangeListener mListener;
    private int mSpanColor = Color.BLUE;
    protected int[][] mData = new int[0][0];
    private int[][] mDragStartData;
    private int mStartColumn;
    private int mStartRow;
    private int mPaintValue;
    private boolean mScrolling;
    private float mLastY;
    private float mScrollY;

    public ScrollSchedulesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTitleWidth = 52 * density;
        mHeaderHeight = 32 * density;
        mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Sizes the spans from the grid's size; see getExcelWidth and getExcelHeight.
     */
    public interface SpanSize {
        float getSpanHeight(ScrollSchedulesView view, int rowCount);

        float getSpanWidth(ScrollSchedulesView view, int columnCount);
    }

    public interface OnScheduleChangeListener {
        void onScheduleChange(int[][] data);
    }

    /**
     * The title of a row.
     */
    public static class ExcelTitle {
        private String title;

        public ExcelTitle setTitle(String title) {
            this.title = title;
            return this;
        }
    }

    public void clearColumnTitle() {
        mColumnTitles.clear();
    }

    public void addColumnTitle(String title) {
        mColumnTitles.add(title);
    }

    public void clearRowTitle() {
        mRowTitles.clear();
    }

    public ExcelTitle newTitle() {
        return new ExcelTitle();
    }

    public void addRowTitle(ExcelTitle title) {
        mRowTitles.add(title);
    }

    public void setSpanSize(SpanSize spanSize) {
        mSpanSize = spanSize;
    }

    /**
     * The width of the spans' area, beside the row titles.
     */
    public float getExcelWidth() {
        return getWidth() - mTitleWidth;
    }

    /**
     * The height of the spans' area on screen, under the column titles.
     */
    public float getExcelHeight() {
        return getHeight() - mHeaderHeight;
    }

    public int getSpanRowCount() {
        return mRowTitles.size();
    }

    /**
     * Shows the titles and sizes set before.
     */
    public void commit() {
        mScrollY = 0;
        invalidate();
    }

    public void setSpanColor(@ColorRes int colorRes) {
        mSpanColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    public void setUpSpanData(int[][] data) {
        mData = copy(data);
        invalidate();
    }

    public void setOnScheduleChangeListener(OnScheduleChangeListener listener) {
        mListener = listener;
    }

    private float spanWidth() {
        return mSpanSize == null || mColumnTitles.isEmpty() ? 0 : mSpanSize.getSpanWidth(this, mColumnTitles.size());
    }

    private float spanHeight() {
        return mSpanSize == null ? 0 : mSpanSize.getSpanHeight(this, mRowTitles.size());
    }

    /**
     * Whether the span at column, row may be set by touch.
     */
    protected boolean isEditable(int column, int row) {
        return inData(column, row);
    }

    private boolean inData(int column, int row) {
        return column < mData.length && row < mData[column].length;
    }

    /**
     * Draws the span at column, row in the rectangle given; the on spans in the span colour.
     */
    protected void drawSpan(Canvas canvas, Paint paint, int column, int row, float left, float top, float right, float bottom) {
        if (inData(column, row) && mData[column][row] == 1) {
            paint.setColor(mSpanColor);
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float spanWidth = spanWidth();
        float spanHeight = spanHeight();
        canvas.drawColor(Color.WHITE);
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.save();
        canvas.clipRect(0, mHeaderHeight, getWidth(), getHeight());
        for (int row = 0; row < mRowTitles.size(); row++) {
            float top = mHeaderHeight + row * spanHeight - mScrollY;
            if (top + spanHeight < mHeaderHeight || top > getHeight()) {
                continue;
            }
            for (int column = 0; column < mColumnTitles.size(); column++) {
                float left = mTitleWidth + column * spanWidth;
                mPaint.setStyle(Paint.Style.FILL);
                drawSpan(canvas, mPaint, column, row, left, top, left + spanWidth, top + spanHeight);
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(Color.LTGRAY);
                canvas.drawRect(left, top, left + spanWidth, top + spanHeight, mPaint);
            }
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.DKGRAY);
            canvas.drawText(mRowTitles.get(row).title == null ? "" : mRowTitles.get(row).title,
                    mTitleWidth / 2, top + (spanHeight + mPaint.getTextSize()) / 2 - 2, mPaint);
        }
        canvas.restore();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.DKGRAY);
        for (int column = 0; column < mColumnTitles.size(); column++) {
            canvas.drawText(mColumnTitles.get(column), mTitleWidth + (column + 0.5f) * spanWidth,
                    (mHeaderHeight + mPaint.getTextSize()) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float spanWidth = spanWidth();
        float spanHeight = spanHeight();
        int column = spanWidth <= 0 ? -1 : (int) Math.floor((event.getX() - mTitleWidth) / spanWidth);
        int row = spanHeight <= 0 ? -1 : (int) Math.floor((event.getY() - mHeaderHeight + mScrollY) / spanHeight);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScrolling = event.getX() < mTitleWidth;
                mLastY = event.getY();
                mDragStartData = null;
                if (!mScrolling && column >= 0 && row >= 0 && isEditable(column, row)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    mDragStartData = copy(mData);
                    mStartColumn = column;
                    mStartRow = row;
                    mPaintValue = mData[column][row] == 1 ? 0 : 1;
                    paintTo(column, row);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mScrolling) {
                    float max = Math.max(0, mRowTitles.size() * spanHeight - getExcelHeight());
                    mScrollY = Math.max(0, Math.min(max, mScrollY + mLastY - event.getY()));
                    mLastY = event.getY();
                    invalidate();
                } else if (mDragStartData != null) {
                    paintTo(column, row);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragStartData != null && mListener != null) {
                    mListener.onScheduleChange(copy(mData));
                }
                mDragStartData = null;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragStartData != null) {
                    mData = mDragStartData;
                    mDragStartData = null;
                    invalidate();
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Sets the rectangle from the first span touched to column, row (kept inside the grid).
     */
    private void paintTo(int column, int row) {
        mData = copy(mDragStartData);
        column = Math.max(0, Math.min(column, mColumnTitles.size() - 1));
        row = Math.max(0, Math.min(row, mRowTitles.size() - 1));
        for (int c = Math.min(column, mStartColumn); c <= Math.max(column, mStartColumn); c++) {
            for (int r = Math.min(row, mStartRow); r <= Math.max(row, mStartRow); r++) {
                if (isEditable(c, r)) {
                    mData[c][r] = mPaintValue;
                }
            }
        }
        invalidate();
    }

    private static int[][] copy(int[][] data) {
        int[][] copy = new int[data.length][];
        for (int i = 0; i < data.length; i++) {
            copy[i] = data[i].clone();
        }
        return copy;
    }
}
