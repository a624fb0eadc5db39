/*
 * Drives a BaseSectionRecyclerAdapter subclass by hand, without a RecyclerView. It creates and
 * binds a holder for each row and records which header, item or footer each row became. Section
 * titles come from the heads list, and item counts per section come from the counts array. The
 * test then checks a click on one row and the row mapping after the sections change.
 */
package com.frame.library.base.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.frame.library.base.holder.BaseRecyclerHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A sectioned list maps each row onto its section's header, items and footer.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseSectionRecyclerAdapterTest {

    /**
     * Every kind of row uses the same platform layout, so the test only checks which bind method
     * runs for each row, not what the row shows.
     */
    private static class Adapter extends BaseSectionRecyclerAdapter<String, String, BaseRecyclerHolder, BaseRecyclerHolder> {
        /**
         * Not final, so the test can swap in new counts once the sections change; the base class
         * reads them through getOnlyItemCount.
         */
        int[] counts;
        List<String> bound = new ArrayList<>();

        Adapter(Context context, List<String> heads, int... counts) {
            // The item list passed to the base class stays empty; the number of rows per section
            // comes only from getOnlyItemCount.
            super(context, heads, new ArrayList<String>());
            this.counts = counts;
        }

        @Override
        public BaseRecyclerHolder createHeadHolder(View headView) {
            return new BaseRecyclerHolder(headView);
        }

        @Override
        public BaseRecyclerHolder createViewHolder(View view) {
            return new BaseRecyclerHolder(view);
        }

        @Override
        public int getHeadLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public int getViewLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void onBindHeadViewHolder(BaseRecyclerHolder holder, int section) {
            bound.add(getHeadItem(section));
        }

        @Override
        protected void onBindItemViewHolder(BaseRecyclerHolder holder, int section, int position) {
            // super runs the base adapter's item binding, and the override only adds a label such
            // as A0 after it.
            super.onBindItemViewHolder(holder, section, position);
            bound.add(getHeadItem(section) + position);
        }

        @Override
        public int getOnlyItemCount(int section) {
            return counts[section];
        }

        @Override
        public boolean isFooter() {
            // With the footer turned on, every section gets one footer row, even a section with no
            // items.
            return true;
        }

        @Override
        public int getFooterLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public RecyclerView.ViewHolder createFooterHolder(View footView) {
            return new BaseRecyclerHolder(footView);
        }

        @Override
        public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int section) {
            bound.add(getHeadItem(section) + "-end");
        }

        /**
         * Asks the adapter for the view type of each row, creates a holder for it and binds it,
         * the way a RecyclerView would, so bound lists the rows in order.
         */
        List<String> bindAll(FrameLayout parent) {
            bound.clear();
            // getItemCount is read on every pass of the loop, so it reflects the current heads and
            // counts.
            for (int i = 0; i < getItemCount(); i++) {
                RecyclerView.ViewHolder holder = onCreateViewHolder(parent, getItemViewType(i));
                onBindViewHolder(holder, i);
            }
            return bound;
        }
    }

    @Test
    public void rowsMapOntoHeadersItemsAndFooters() {
        Context context = RuntimeEnvironment.getApplication();
        FrameLayout parent = new FrameLayout(context);
        List<String> heads = new ArrayList<>(Arrays.asList("A", "B", "C"));
        Adapter adapter = new Adapter(context, heads, 2, 0, 3);
        final List<String> clicks = new ArrayList<>();
        adapter.setOnItemViewClickListener(new BaseSectionRecyclerAdapter.OnItemViewClickListener() {
            @Override
            public void onItemViewClick(RecyclerView.ViewHolder holder, View v, int section, int position) {
                clicks.add(section + ":" + position);
            }
        });

        // Counts 2, 0 and 3 give (1+2+1) + (1+0+1) + (1+3+1) = 11 rows, so section B still has its
        // header and footer.
        assertEquals(Arrays.asList("A", "A0", "A1", "A-end", "B", "B-end", "C", "C0", "C1", "C2", "C-end"),
                adapter.bindAll(parent));

        // Row 8 is the second item of the third section.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(8));
        // Rows 0 to 3 belong to A and rows 4 to 5 to B; row 6 is C's header, so row 8 is C1, and
        // the listener receives section 2 and position 1.
        adapter.onBindViewHolder(holder, 8);
        holder.itemView.performClick();
        assertEquals(Arrays.asList("2:1"), clicks);

        // After a change and a notify, the rows follow the new sections.
        heads.remove("C");
        // heads and counts must shrink together, because getOnlyItemCount reads counts by section
        // index.
        adapter.counts = new int[]{0, 1};
        adapter.notifyDataSetChanged();
        // A has no items and B has one, giving A, A-end, B, B0 and B-end.
        assertEquals(Arrays.asList("A", "A-end", "B", "B0", "B-end"), adapter.bindAll(parent));
    }
}
