package com.dallatia.camviewplus.customwidget.schedulesview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * A week grid that also shows the spans taken by the types that exclude the one shown (the mutex
 * data, [column][row], 1 for taken): those are drawn grey and can't be set.
 */
public class ScrollMutexTypeSchedulesView extends ScrollSchedulesView {
    private int[][] mMutexData = new int[0][0];

    public ScrollMutexTypeSchedulesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sizes the spans from the grid's size; see getExcelWidth and getExcelHeight.
     */
    public interface SpanSize {
        float getSpanHeight(ScrollMutexTypeSchedulesView view, int rowCount);

        float getSpanWidth(ScrollMutexTypeSchedulesView view, int columnCount);
    }

    public void setSpanSize(SpanSize spanSize) {
        setSpanSize(new ScrollSchedulesView.SpanSize() {
            @Override
            public float getSpanHeight(ScrollSchedulesView view, int rowCount) {
                return spanSize.getSpanHeight(ScrollMutexTypeSchedulesView.this, rowCount);
            }

            @Override
            public float getSpanWidth(ScrollSchedulesView view, int columnCount) {
                return spanSize.getSpanWidth(ScrollMutexTypeSchedulesView.this, columnCount);
            }
        });
    }

    public void setUpMutexSpanData(int[][] mutexData) {
        mMutexData = mutexData;
        invalidate();
    }

    private boolean isMutex(int column, int row) {
        return column < mMutexData.length && row < mMutexData[column].length && mMutexData[column][row] == 1;
    }

    @Override
    protected boolean isEditable(int column, int row) {
        return super.isEditable(column, row) && !isMutex(column, row);
    }

    @Override
    protected void drawSpan(Canvas canvas, Paint paint, int column, int row, float left, float top, float right, float bottom) {
        if (isMutex(column, row)) {
            paint.setColor(Color.GRAY);
            canvas.drawRect(left, top, right, bottom, paint);
        } else {
            super.drawSpan(canvas, paint, column, row, left, top, right, bottom);
        }
    }
}
