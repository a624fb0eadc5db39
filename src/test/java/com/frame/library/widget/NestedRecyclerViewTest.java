/*
 * Builds a NestedRecyclerView with a plain 50-row adapter and lays it out at a fixed 300 px
 * square. It then scrolls the list 20 px and compares the alpha passed to its scroll-alpha
 * listener with that distance divided by 100dp in pixels.
 */
package com.frame.library.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.library.utils.UIUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * NestedRecyclerView fades its scroll alpha in over 100dp unless setMoveCount says otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class NestedRecyclerViewTest {

    @Test
    public void alphaFadesOverTheDefaultDistance() {
        final Context context = RuntimeEnvironment.getApplication();
        NestedRecyclerView list = new NestedRecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        // Fifty rows of 100 px (raw pixels, not dp) make 5000 px of content against a 300 px
        // viewport, so scrollBy below can move the full 20 px without being clamped at an end.
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(context);
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 50;
            }
        });
        // LinearLayoutManager scrolls nothing while it has no children, so the list must be
        // measured and laid out before scrolling; 300x300 px fills it with three 100 px rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 300);
        // A one-element array lets the lambda store the reported value; starting at -1 means a
        // listener that never fires fails the assertion.
        final float[] alpha = {-1};
        list.setOnScrollAlphaListener((scrollY, a) -> alpha[0] = a);
        list.addScrollAplhaState();
        list.scrollBy(0, 20);
        // The expected alpha is the 20 px scrolled over 100dp converted to pixels. If dip2px gives
        // 100 px (density 1), that is 20 / 100 = 0.2, and the 0.001 tolerance absorbs float
        // division.
        assertEquals(20f / UIUtils.dip2px(context, 100f), alpha[0], 0.001f);
    }
}
