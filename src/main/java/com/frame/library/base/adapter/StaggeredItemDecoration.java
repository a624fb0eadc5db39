/*
 * Sets staggered-grid item gaps: every item gets a top gap, and the horizontal gap is split by
 * span position. Each view must carry StaggeredGridLayoutManager layout params.
 */
package com.frame.library.base.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.frame.library.FrameApplication;
import com.frame.library.utils.UIUtils;

/**
 * 瀑布流，item 分割线
 *
 */
public class StaggeredItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    private int columnCount;

    private int halfSpace;

    /**
     * The space argument is the full gap in dp. It is converted once through dip2px, and the
     * half is taken from the converted value.
     */
    public StaggeredItemDecoration(int columnCount, int space) {
        this.space = UIUtils.dip2px(FrameApplication.getContext(), space);
        // Stores the index of the last span, e.g. 3 columns give 2; with 1 column it is 0, and the
        // spanIndex == 0 branch handles it.
        this.columnCount = columnCount - 1;
        // Taken as the integer half of the constructor's space argument, e.g. 10 gives 5.
        this.halfSpace = space/2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Applied to every item, the first row included.
        outRect.top = space;

        // The cast throws ClassCastException if the RecyclerView uses another layout manager.
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int spanIndex = params.getSpanIndex();
        // With 3 columns, span 0 gets left 0 and right half, span 2 gets left half and right 0,
        // and span 1 gets half on both sides, so each inner gap adds up to two halves.
        if(spanIndex == 0){
            outRect.left = 0;
            outRect.right = halfSpace;
        }else if(spanIndex==columnCount){
            outRect.left = halfSpace;
            outRect.right = 0;
        }else {
            outRect.left = halfSpace;
            outRect.right = halfSpace;
        }
    }
}
