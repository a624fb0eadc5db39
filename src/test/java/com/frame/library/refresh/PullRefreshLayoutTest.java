package com.frame.library.refresh;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.dorritor.shoot.R;
import com.dorritor.shoot.api.data.mine.MyMsgInfo;
import com.dorritor.shoot.ui.mine.msg.ListMyMsgAdapter;
import com.frame.library.base.activity.BaseSwipeRecyclerMoreActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Pull down refreshes, pull up loads more, as a paged list screen binds the refresh layout.
 */
@RunWith(RobolectricTestRunner.class)
public class PullRefreshLayoutTest {

    /** A paged list screen on the message list's layout, counting what the layout asks for. */
    public static class PagedActivity extends BaseSwipeRecyclerMoreActivity<MyMsgInfo> {
        int refreshes, loads;

        @Override
        public int getLayoutId() {
            return R.layout.activity_my_msg;
        }

        @Override
        public void initView() {
            bindRefreshLayout(R.id.refresh_layout);
            bindSwipeMoreRecycler(R.id.recycler_view, new ListMyMsgAdapter(this, arrayList));
            startRefresh();
        }

        @Override
        public void onRefresh() {
            refreshes++;
        }

        @Override
        public void loadMore() {
            loads++;
        }

        /** One page of two rows arrives. */
        void pageArrived() {
            stopRefresh();
            arrayList.add(new MyMsgInfo());
            arrayList.add(new MyMsgInfo());
            notifyDataSetChanged();
        }

        void emptied() {
            arrayList.clear();
            notifyDataSetChanged();
        }
    }

    /** A finger from fromY to toY (in the layout's coordinates), in steps, then lifted. */
    private static void drag(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            float y = fromY + (toY - fromY) * i / 10;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    @Test
    public void pullDownRefreshesAndPullUpLoadsMore() {
        PagedActivity activity = Robolectric.buildActivity(PagedActivity.class).setup().get();
        PullRefreshLayout layout = activity.findViewById(R.id.refresh_layout);
        float pull = 400 * activity.getResources().getDisplayMetrics().density;
        float bottom = layout.getHeight() - 5;

        // startRefresh on opening refreshes once; a pull while it runs starts nothing more, but
        // the screen asking again (a new search keyword) does.
        assertEquals(1, activity.refreshes);
        drag(layout, 5, 5 + pull);
        assertEquals(1, activity.refreshes);
        activity.startRefresh();
        assertEquals(2, activity.refreshes);

        // The first page came; pulling down again refreshes.
        activity.pageArrived();
        drag(layout, 5, 5 + pull);
        assertEquals(3, activity.refreshes);
        activity.pageArrived();

        // A short pull springs back without a refresh.
        drag(layout, 5, 5 + pull / 10);
        assertEquals(3, activity.refreshes);

        // Pulling up at the end of the list loads the next page, once, until it arrives.
        drag(layout, bottom, bottom - pull);
        assertEquals(1, activity.loads);
        drag(layout, bottom, bottom - pull);
        assertEquals(1, activity.loads);
        activity.pageArrived();
        drag(layout, bottom, bottom - pull);
        assertEquals(2, activity.loads);
        activity.pageArrived();

        // An empty list turns load more off.
        activity.emptied();
        drag(layout, bottom, bottom - pull);
        assertEquals(2, activity.loads);
        assertEquals(3, activity.refreshes);
    }
}
