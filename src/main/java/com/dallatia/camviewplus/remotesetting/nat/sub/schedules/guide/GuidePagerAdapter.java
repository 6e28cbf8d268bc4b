/*
 * Serves a fixed list of views built beforehand as ViewPager pages. Each view object is its own
 * page key: it is added to the container when its page is created and removed when it is
 * destroyed.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.schedules.guide;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * The pages of the schedule guide, one view each.
 */
public class GuidePagerAdapter extends PagerAdapter {
    private final List<View> mViews;

    public GuidePagerAdapter(List<View> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The views are compared by identity, which works because instantiateItem returns the view
        // itself.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(mViews.get(position));
        return mViews.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
