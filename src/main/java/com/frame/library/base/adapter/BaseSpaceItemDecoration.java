package com.frame.library.base.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.library.FrameApplication;
import com.frame.library.utils.UIUtils;

/**
 * Gaps between the cells of a grid or linear list. Outer edges get none, inner edges share one
 * full space, and every row after the first gets the space above it.
 */
public class BaseSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int space;

    /**
     * @param spanCount column count of the grid, 1 for a linear list
     * @param space     gap in dp, as in StaggeredItemDecoration
     */
    public BaseSpaceItemDecoration(int spanCount, int space) {
        this.spanCount = Math.max(1, spanCount);
        this.space = UIUtils.dip2px(FrameApplication.getContext(), space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }
        // A grid gives each cell's column, width in spans and row, full-width rows included; a
        // linear list has one column and a row per item.
        int column = 0;
        int size = 1;
        int row = position;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) manager).getSpanSizeLookup();
            int spans = ((GridLayoutManager) manager).getSpanCount();
            column = lookup.getSpanIndex(position, spans);
            size = lookup.getSpanSize(position);
            row = lookup.getSpanGroupIndex(position, spans);
        }
        // Column c gets c/n of the space on its left and the rest of its share on the right, so
        // every cell keeps the same width.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + size) * space / spanCount;
        if (row > 0) {
            outRect.top = space;
        }
    }
}
