/*
 * Sizes itself to its content description set in 13sp text, and draws that text centred over
 * whatever the image view draws first. A missing description counts as an empty word.
 */
package com.dallatia.camviewplus.customwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.dallatia.camviewplus.R;

/**
 * Placeholder art for an icon button: shows its word (its content description) where the icon
 * would be, over the view's background.
 */
public class WordImageView extends AppCompatImageView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WordImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
        mPaint.setColor(ContextCompat.getColor(context, R.color.textColorInColorView));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    private String word() {
        return getContentDescription() == null ? "" : getContentDescription().toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The natural size is the text width and the font's line spacing, plus padding;
        // resolveSize lets an exact or at-most spec from the parent override it.
        int width = (int) Math.ceil(mPaint.measureText(word())) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(mPaint.getFontSpacing()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics metrics = mPaint.getFontMetrics();
        // Puts the baseline so the glyphs centre vertically. Ascent is negative, so with ascent
        // -12 and descent 3 the baseline sits 4.5px below the middle.
        canvas.drawText(word(), getWidth() / 2f, getHeight() / 2f - (metrics.ascent + metrics.descent) / 2, mPaint);
    }
}
