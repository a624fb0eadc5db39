/*
 * Feeds an IndexableLayout a city adapter and a one-row header adapter, then reads back every row
 * the list would show by binding each position into a new holder. It checks the order: header
 * first, then letter groups, each under a bracketed title. It also checks that a tap on a city
 * reports that city's index in the list passed to setDatas, and that a second setDatas replaces
 * the groups while the header stays.
 */
package me.yokeyword.indexablerv;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.dorritor.shoot.api.data.mine.CityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The city list: the located city on top, then the cities grouped by the first letter of their
 * pinyin, each group under its letter.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexableLayoutTest {

    /**
     * Each row is a single TextView, so rows() can read what was bound as plain text.
     */
    private static class Holder extends RecyclerView.ViewHolder {
        Holder(ViewGroup parent) {
            super(new TextView(parent.getContext()));
        }

        void show(String text) {
            ((TextView) itemView).setText(text);
        }
    }

    /**
     * Titles are wrapped in brackets so they can be told apart from city names in the expected
     * list.
     */
    private static class CityAdapter extends IndexableAdapter<CityInfo> {
        @Override
        public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
            return new Holder(parent);
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            return new Holder(parent);
        }

        @Override
        public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
            ((Holder) holder).show("[" + indexTitle + "]");
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CityInfo entity) {
            ((Holder) holder).show(entity.getName());
        }
    }

    /**
     * Header rows are prefixed "located " so they stand out from the same city listed under its
     * letter.
     */
    private static class LocatedAdapter extends IndexableHeaderAdapter<String> {
        LocatedAdapter(List<String> datas) {
            super("", null, datas);
        }

        /**
         * This view type is what rows() passes back into the layout's adapter for the header
         * position when creating its holder.
         */
        @Override
        public int getItemViewType() {
            return 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            return new Holder(parent);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, String entity) {
            ((Holder) holder).show("located " + entity);
        }
    }

    /**
     * Only the name is set on each CityInfo; the grouping below works from names alone.
     */
    private static List<CityInfo> cities(String... names) {
        List<CityInfo> list = new ArrayList<>();
        for (String name : names) {
            CityInfo city = new CityInfo();
            city.setName(name);
            list.add(city);
        }
        return list;
    }

    /** The rows as shown, each bound into a fresh holder; the last holders are kept in shown. */
    private static List<String> rows(RecyclerView rv, List<RecyclerView.ViewHolder> shown) {
        // Calls the layout's adapter directly instead of letting RecyclerView lay out, so every
        // position is visited without measuring. The holders are kept so the test can click a
        // bound row.
        RecyclerView.Adapter adapter = rv.getAdapter();
        List<String> rows = new ArrayList<>();
        shown.clear();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(rv, adapter.getItemViewType(i));
            adapter.onBindViewHolder(holder, i);
            rows.add(((TextView) holder.itemView).getText().toString());
            shown.add(holder);
        }
        return rows;
    }

    @Test
    public void citiesAreGroupedByFirstLetterUnderTheLocatedCity() {
        Context context = RuntimeEnvironment.getApplication();
        IndexableLayout layout = new IndexableLayout(context);
        CityAdapter adapter = new CityAdapter();
        layout.setAdapter(adapter);
        layout.setCompareMode(IndexableLayout.MODE_FAST);
        layout.addHeaderAdapter(new LocatedAdapter(Arrays.asList("杭州")));
        // One-element array so the anonymous listener can record the position it receives.
        final int[] clicked = {-1};
        adapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<CityInfo>() {
            @Override
            public void onItemClick(android.view.View v, int originalPosition, int currentPosition, CityInfo entity) {
                clicked[0] = originalPosition;
            }
        });
        // Expects the RecyclerView to be the layout's first child; the casts fail if that changes.
        RecyclerView rv = (RecyclerView) layout.getChildAt(0);
        List<RecyclerView.ViewHolder> shown = new ArrayList<>();

        // The cities arrive from the server in any order; "#" takes what has no letter, last.
        adapter.setDatas(cities("杭州", "北京", "安庆", "上海", "1号城", "鞍山", "Baoding"));
        // Within each letter the cities keep the order they were given, e.g. 北京 before Baoding. A
        // Latin name joins the pinyin group of its first letter, and 1号城, whose name starts with a
        // digit, falls under "#" at the end. 杭州 appears twice: once as the header and once under
        // H.
        assertEquals(Arrays.asList("located 杭州",
                "[A]", "安庆", "鞍山",
                "[B]", "北京", "Baoding",
                "[H]", "杭州",
                "[S]", "上海",
                "[#]", "1号城"), rows(rv, shown));

        // A tap reports the city's place in the list that was given.
        shown.get(5).itemView.performClick();
        // Row 5 is 北京 (located header, [A], 安庆, 鞍山, [B], then 北京), which was index 1 in the list
        // given to setDatas, so the listener gets 1.
        assertEquals(1, clicked[0]);

        // A new list (a search) replaces the groups.
        adapter.setDatas(cities("上海"));
        // The header row survives the new data; only the letter groups are rebuilt, leaving the S
        // group alone.
        assertEquals(Arrays.asList("located 杭州", "[S]", "上海"), rows(rv, shown));
    }
}
