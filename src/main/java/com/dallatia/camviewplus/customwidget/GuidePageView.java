/*
 * Builds a guide page in code as a vertical column of two picture-and-tip pairs. setGuideData
 * fills the first pair from image1 and tip1 and the second from image2 and tip2.
 */
package com.dallatia.camviewplus.customwidget;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * One page of a guide: two pictures, each above its tip.
 */
public class GuidePageView extends LinearLayout {
    private final ImageView[] mImages = new ImageView[2];
    private final TextView[] mTips = new TextView[2];

    public GuidePageView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // 16dp in pixels, used around the page and, halved, above each tip: at density 2 that is
        // 32px of padding and a 16px gap.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        for (int i = 0; i < 2; i++) {
            mImages[i] = new ImageView(context);
            // Height 0 with weight 1 makes the two pictures share equally whatever height is left
            // once the tips take their text height.
            addView(mImages[i], new LayoutParams(LayoutParams.WRAP_CONTENT, 0, 1));
            mTips[i] = new TextView(context);
            mTips[i].setGravity(Gravity.CENTER);
            // A plain float size is in scaled pixels (sp), so the tip text follows the user's font
            // scale.
            mTips[i].setTextSize(15);
            mTips[i].setPadding(0, padding / 2, 0, padding);
            addView(mTips[i], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setGuideData(GuideData data) {
        mImages[0].setImageResource(data.image1);
        mTips[0].setText(data.tip1);
        mImages[1].setImageResource(data.image2);
        mTips[1].setText(data.tip2);
    }

    /**
     * The pictures and tips of a page.
     */
    public static class GuideData {
        @DrawableRes
        private final int image1;
        @StringRes
        private final int tip1;
        @DrawableRes
        private final int image2;
        @StringRes
        private final int tip2;

        public GuideData(@DrawableRes int image1, @StringRes int tip1, @DrawableRes int image2, @StringRes int tip2) {
            this.image1 = image1;
            this.tip1 = tip1;
            this.image2 = image2;
            this.tip2 = tip2;
        }
    }
}
