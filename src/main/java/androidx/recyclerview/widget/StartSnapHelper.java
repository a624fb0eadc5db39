/*
 * Snaps a RecyclerView so the target item's decorated start edge lines up with the list's start
 * padding, instead of centering it as the inherited PagerSnapHelper would.
 * calculateDistanceToFinalSnap gets that offset per scrollable axis from cached
 * OrientationHelpers, which are rebuilt whenever a different layout manager is passed in.
 */
package androidx.recyclerview.widget;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * 一次翻一页、让项的起始边对齐列表起始边的SnapHelper。<br>
 * 放在androidx包内，以便moveToCenter调用SnapHelper包内可见的snapToTargetExistingView。
 */
public class StartSnapHelper extends PagerSnapHelper {

    /**
     * Cached per axis and reused across calls; horizontal() and vertical() replace it when the
     * layout manager it wraps is not the one passed in.
     */
    private OrientationHelper horizontalHelper;
    private OrientationHelper verticalHelper;

    @Override
    public int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        // An axis the layout manager cannot scroll stays 0, so a vertical list yields {0, dy}.
        int[] out = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(targetView, horizontal(layoutManager));
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(targetView, vertical(layoutManager));
        }
        return out;
    }

    private int distanceToStart(View targetView, OrientationHelper helper) {
        // Positive when the item starts after the padded start and must move back. For example, a
        // decorated start of 120 with a start padding of 16 gives 104 pixels to scroll.
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
    }

    private OrientationHelper horizontal(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null || horizontalHelper.getLayoutManager() != layoutManager) {
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    private OrientationHelper vertical(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null || verticalHelper.getLayoutManager() != layoutManager) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

    /**
     * 滚动到最近的一项，使其对齐
     */
    public void moveToCenter() {
        // The snap goes through calculateDistanceToFinalSnap above, so the chosen view ends with
        // its start edge aligned, not its center.
        snapToTargetExistingView();
    }
}
