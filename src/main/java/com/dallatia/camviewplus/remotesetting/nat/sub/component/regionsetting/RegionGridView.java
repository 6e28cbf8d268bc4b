/*
 * Keeps one int bit mask per grid row, paints set bits as translucent red cells under white grid
 * lines, and edits the masks from touches. Until setRegion gives a non-zero column and row count,
 * onDraw draws nothing and onTouchEvent ignores touches. getRegion returns the masks in the same
 * row order that setRegion received them.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.component.regionsetting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of blocks over a video picture, each on or off. A stroke that starts on an off block
 * turns the blocks it passes on, one that starts on an on block turns them off. The region is one
 * number per row, whose bit n is the block in column n.
 */
public class RegionGridView extends View {
    private final Paint mOn = new Paint();
    private final Paint mLine = new Paint();
    private int mCols;
    private int mRows;
    /**
     * Sized to the row count by setRegion, and empty until then.
     */
    private int[] mRegion = new int[0];
    /**
     * Chosen on ACTION_DOWN and applied to every later event of the same stroke, so a drag either
     * paints every cell it crosses or erases every one.
     */
    private boolean mStrokeOn;

    public RegionGridView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mOn.setColor(Color.argb(0x70, 0xE0, 0x30, 0x30));
        mLine.setColor(Color.argb(0x60, 0xFF, 0xFF, 0xFF));
    }

    public void setRegion(List<Integer> region, int cols, int rows) {
        mCols = cols;
        mRows = rows;
        mRegion = new int[rows];
        // A list shorter than rows leaves the remaining rows off, and entries beyond rows are
        // dropped.
        for (int row = 0; row < rows && row < region.size(); row++) {
            mRegion[row] = region.get(row);
        }
        invalidate();
    }

    public ArrayList<Integer> getRegion() {
        ArrayList<Integer> region = new ArrayList<>();
        for (int row : mRegion) {
            region.add(row);
        }
        return region;
    }

    /**
     * Turns every block on or off.
     */
    public void setAll(boolean on) {
        for (int row = 0; row < mRows; row++) {
            // The shift is done in long so that 32 columns still work: (1L << 32) - 1 cast to int
            // is -1, all bits set, whereas an int shift by 32 wraps to 1 and would give 0.
            mRegion[row] = on ? (int) ((1L << mCols) - 1) : 0;
        }
        invalidate();
    }

    private boolean isOn(int col, int row) {
        return (mRegion[row] & (1 << col)) != 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCols == 0 || mRows == 0) {
            return;
        }
        float w = (float) getWidth() / mCols;
        float h = (float) getHeight() / mRows;
        for (int row = 0; row < mRows; row++) {
            for (int col = 0; col < mCols; col++) {
                if (isOn(col, row)) {
                    canvas.drawRect(col * w, row * h, (col + 1) * w, (row + 1) * h, mOn);
                }
            }
            canvas.drawLine(0, row * h, getWidth(), row * h, mLine);
        }
        for (int col = 0; col < mCols; col++) {
            canvas.drawLine(col * w, 0, col * w, getHeight(), mLine);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCols == 0 || mRows == 0) {
            return false;
        }
        // Maps the touch to a cell and clamps it, so a drag past the edge still hits the border
        // cell. For example, a width of 440, 22 columns and x = 100 give 100 * 22 / 440 = column
        // 5.
        int col = Math.max(0, Math.min(mCols - 1, (int) (event.getX() * mCols / getWidth())));
        int row = Math.max(0, Math.min(mRows - 1, (int) (event.getY() * mRows / getHeight())));
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Only the stroke's first event decides between painting and erasing; MOVE and UP
            // events reuse that choice.
            mStrokeOn = !isOn(col, row);
        }
        if (mStrokeOn) {
            mRegion[row] |= 1 << col;
        } else {
            mRegion[row] &= ~(1 << col);
        }
        invalidate();
        // Returning true on ACTION_DOWN is what keeps the rest of the stroke's events coming to
        // this view.
        return true;
    }
}
