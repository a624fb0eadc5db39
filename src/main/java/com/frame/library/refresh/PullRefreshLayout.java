/*
 * FrameLayout that shifts its content children up or down to reveal a text header or footer, and
 * drives the refresh and load-more callbacks. onInterceptTouchEvent takes over a drag only at a
 * content edge. onTouchEvent then moves the content by half the finger distance, and on release
 * either starts an action or springs back. The state field allows one action at a time. It returns
 * to idle only through finishRefresh or finishLoadMore, both of which reset the offset. An
 * attached RecyclerView can also start load more by scrolling to its end.
 */
package com.frame.library.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.library.refresh.api.RefreshLayout;
import com.frame.library.refresh.listener.OnRefreshListener;
import com.frame.library.refresh.listener.OnRefreshLoadMoreListener;

/**
 * 下拉刷新、上拉加载更多的布局。<br>
 * 布局中的子控件为内容，下拉到顶部时露出刷新头，上拉到底部时露出加载更多脚；
 * 拉过头部高度松手即开始刷新或加载，直到finishRefresh/finishLoadMore。
 */
public class PullRefreshLayout extends FrameLayout implements RefreshLayout {

    /**
     * Drags move the content only in STATE_NONE; the other two states mark the single running
     * action.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;
    /**
     * The content moves half as far as the finger.
     */
    private static final float DRAG_RATE = 0.5f;

    private TextView headerView;
    private TextView footerView;
    /**
     * 60 dp in pixels. It is also the drag offset past which a release triggers an action. For
     * example, at density 3 this gives 180 px, which the finger reaches after moving 360 px at
     * DRAG_RATE 0.5.
     */
    private int indicatorHeight;
    /**
     * The smallest move, in pixels, that counts as a drag rather than a tap.
     */
    private int touchSlop;

    private int state = STATE_NONE;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private OnRefreshListener refreshListener;
    private OnRefreshLoadMoreListener loadMoreListener;

    /**
     * Start point of the current gesture. Moves are measured from here, not from the previous
     * event.
     */
    private float downY;
    /**
     * Current translation of the content. Release reads it to decide between refresh, load more
     * and spring-back.
     */
    private float offset;
    /**
     * Keeps a second scroll listener from being added when the view is attached again.
     */
    private boolean scrollListenerAdded;

    public PullRefreshLayout(Context context) {
        this(context, null);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        indicatorHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Added before the children of the layout, so the content is drawn above them.
        headerView = addIndicator(Gravity.TOP);
        footerView = addIndicator(Gravity.BOTTOM);
        // Hides both indicators and gives them their idle texts.
        moveContent(0);
    }

    private TextView addIndicator(int gravity) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.GRAY);
        // Fixed height, pinned to the top or bottom edge. The content covers the indicator until
        // it moves.
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight, gravity));
        return tv;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        this.enableLoadMore = enabled;
    }

    @Override
    public void setEnableAutoLoadMore(boolean enabled) {
        this.enableAutoLoadMore = enabled;
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    @Override
    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.refreshListener = listener;
        this.loadMoreListener = listener;
    }

    /**
     * Asks again even while a refresh or load more runs, so the newest request (e.g. a new search
     * keyword) is the one that ends it.
     */
    @Override
    public boolean autoRefresh() {
        // A load more in progress turns into a refresh, so a later finishLoadMore does nothing.
        startRefresh();
        return true;
    }

    @Override
    public void finishRefresh() {
        // Ignored unless a refresh is running, so a late finish cannot end a load more that
        // replaced it.
        if (state == STATE_REFRESHING) {
            state = STATE_NONE;
            moveContent(0);
        }
    }

    @Override
    public void finishLoadMore() {
        if (state == STATE_LOADING) {
            state = STATE_NONE;
            moveContent(0);
        }
    }

    private void startRefresh() {
        state = STATE_REFRESHING;
        // Holds the content exactly one indicator height down for as long as the refresh runs.
        moveContent(indicatorHeight);
        headerView.setText("正在刷新...");
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        state = STATE_LOADING;
        // Holds the content one indicator height up, exposing the footer.
        moveContent(-indicatorHeight);
        footerView.setText("正在加载...");
        // Both callers need canLoadMore() first: the scroll listener checks it, and a negative
        // offset only arises while it holds.
        loadMoreListener.onLoadMore(this);
    }

    private boolean canLoadMore() {
        // Needs both the switch and a listener from setOnRefreshLoadMoreListener;
        // setOnRefreshListener alone leaves load more off.
        return enableLoadMore && loadMoreListener != null;
    }

    /**
     * Moves every content child by y; positive shows the header, negative the footer.
     */
    private void moveContent(float y) {
        offset = y;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                // Uses translation only, so layout positions and the list's scroll position stay
                // unchanged.
                child.setTranslationY(y);
            }
        }
        headerView.setVisibility(y > 0 ? VISIBLE : INVISIBLE);
        footerView.setVisibility(y < 0 ? VISIBLE : INVISIBLE);
        // Hint texts change only while idle, so the running action's text stays in place. With
        // indicatorHeight 180, an offset of 200 shows the release hint and 150 shows the pull
        // hint.
        if (state == STATE_NONE) {
            headerView.setText(y >= indicatorHeight ? "释放立即刷新" : "下拉刷新");
            footerView.setText(-y >= indicatorHeight ? "释放立即加载" : "上拉加载更多");
        }
    }

    /**
     * The first scrolling view among the content, looked up depth first; the content child itself
     * when none scrolls.
     */
    private View getScrollTarget() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only the first content child is examined.
            if (child != headerView && child != footerView) {
                View target = findScrollable(child);
                return target != null ? target : child;
            }
        }
        return null;
    }

    private static View findScrollable(View view) {
        // ScrollingView covers RecyclerView and NestedScrollView, and AbsListView covers ListView
        // and GridView.
        if (view instanceof ScrollingView || view instanceof AbsListView
                || view instanceof ScrollView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean canContentScroll(int direction) {
        View target = getScrollTarget();
        // Direction -1 asks about scrolling toward the top and 1 toward the bottom. No content
        // counts as unable to scroll, so the layout treats it as being at an edge.
        return target != null && target.canScrollVertically(direction);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        View target = getScrollTarget();
        // The target is looked up once at attach time, so a RecyclerView added later is not
        // watched.
        if (!scrollListenerAdded && target instanceof RecyclerView) {
            scrollListenerAdded = true;
            // Reaching the end of the list by scrolling loads more when auto load more is on.
            ((RecyclerView) target).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // dy > 0 means scrolling toward the end. The state check stops repeated
                    // load-more calls until finishLoadMore.
                    if (dy > 0 && enableAutoLoadMore && state == STATE_NONE && canLoadMore()
                            && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
    }

    /**
     * A drag is taken from the content only when it is at its top (pull down) or, with load more
     * on, at its bottom (pull up). While refreshing or loading the content scrolls as usual.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || state != STATE_NONE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Recorded here because onTouchEvent misses the DOWN event when a child takes it.
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // With touchSlop 24, a 30 px move down while the list sits at its top is taken
                // over; a 20 px move stays with the child.
                if (dy > touchSlop && !canContentScroll(-1)) {
                    return true;
                }
                if (dy < -touchSlop && canLoadMore() && !canContentScroll(1)) {
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state == STATE_NONE) {
                    // 200 px of finger travel down gives an offset of 100.
                    float y = (ev.getY() - downY) * DRAG_RATE;
                    // Pulling up while load more is unavailable leaves the content still.
                    moveContent(y < 0 && !canLoadMore() ? 0 : y);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == STATE_NONE) {
                    // Released past the indicator's height: refresh or load; else spring back.
                    if (offset >= indicatorHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else if (-offset >= indicatorHeight && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startLoadMore();
                    } else {
                        moveContent(0);
                    }
                }
                return true;
        }
        // Other actions, such as a second pointer, get FrameLayout's default handling.
        return super.onTouchEvent(ev);
    }
}
