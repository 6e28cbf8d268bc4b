/*
 * Splits each gap between neighbouring cells so that every cell gives up the same width.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.component.recordchannel;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps of spacing pixels between the cells of a grid with spanCount columns, none at the
 * outer edges.
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int spanCount;

    public GridDividerDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // The right offset of one column plus the left offset of the next always add up to
        // spacing. For example, with spacing 12 and spanCount 3, the left/right offsets are 0/8
        // for column 0, 4/4 for column 1 and 8/0 for column 2.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        // The first row stays flush with the top edge.
        outRect.top = position >= spanCount ? spacing : 0;
    }
}
