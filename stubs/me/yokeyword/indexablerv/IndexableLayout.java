/*
 * Stand-in for me.yokeyword.indexablerv (IndexableRecyclerView), a library no registry serves.
 * Own code, written from its callers: a list grouped by the first letter of each entry (pinyin for
 * Chinese), with header blocks on top, a letter index at the side and a letter overlay.
 */
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.icu.text.Transliterator;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Shows the entries of an IndexableAdapter grouped by letter, each group under a title row, after
 * the blocks of the header adapters. Touching the side index scrolls to a letter.
 */
public class IndexableLayout extends FrameLayout {

    /**
     * Groups by first letter, keeping the given order inside a group.
     */
    public static final int MODE_FAST = 0;
    /**
     * Groups by first letter and sorts each group by the whole pinyin.
     */
    public static final int MODE_ALL_LETTERS = 1;

    private static final int TYPE_TITLE = Integer.MAX_VALUE;
    private static final int TYPE_CONTENT = Integer.MAX_VALUE - 1;
    private static final String OTHER = "#";

    private static Transliterator toLatin;

    private RecyclerView recyclerView;
    private IndexBar indexBar;
    private TextView overlay;
    private boolean showOverlay;
    private int compareMode = MODE_FAST;

    private IndexableAdapter adapter;
    private List<IndexableHeaderAdapter> headerAdapters = new ArrayList<>();
    private List<Row> rows = new ArrayList<>();
    private RowAdapter rowAdapter = new RowAdapter();

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds only the list, the side index and the center overlay; unlike the library, which keeps
     * the current group's title row pinned at the top while the list scrolls, this stub has no
     * sticky title.
     */
    public IndexableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(rowAdapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indexBar = new IndexBar(context);
        addView(indexBar, new LayoutParams((int) (24 * density), LayoutParams.MATCH_PARENT, Gravity.END));

        overlay = new TextView(context);
        overlay.setGravity(Gravity.CENTER);
        overlay.setTextColor(Color.WHITE);
        overlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#99000000"));
        bg.setCornerRadius(8 * density);
        overlay.setBackground(bg);
        overlay.setVisibility(GONE);
        int size = (int) (72 * density);
        addView(overlay, new LayoutParams(size, size, Gravity.CENTER));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Shows the touched letter of the side index large in the middle.
     */
    public void setOverlayStyle_Center() {
        showOverlay = true;
    }

    /**
     * @param mode MODE_FAST or MODE_ALL_LETTERS
     */
    public void setCompareMode(int mode) {
        this.compareMode = mode;
        rebuild();
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.setDataObserver(new Runnable() {
            @Override
            public void run() {
                rebuild();
            }
        });
        rebuild();
    }

    public <T> void addHeaderAdapter(IndexableHeaderAdapter<T> headerAdapter) {
        headerAdapters.add(headerAdapter);
        rebuild();
    }

    /**
     * One shown row: a title (a letter, or a header block's title), an entry, or a header entry.
     */
    private static class Row {
        int type;
        String index;
        String title;
        Object entity;
        int originalPosition = -1;
        IndexableHeaderAdapter header;
    }

    /**
     * The pinyin of text in lower case, e.g. "杭州" gives "hang zhou"; latin text stays as it is.
     */
    static String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        synchronized (IndexableLayout.class) {
            if (toLatin == null) {
                toLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            }
            return toLatin.transliterate(text).toLowerCase(Locale.ROOT).trim();
        }
    }

    /**
     * "A" to "Z" by the first letter of the pinyin, "#" for anything else.
     */
    static String indexOf(String pinyin) {
        char c = pinyin.isEmpty() ? ' ' : Character.toUpperCase(pinyin.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : OTHER;
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        rows = new ArrayList<>();
        List<String> indexes = new ArrayList<>();
        if (adapter == null) {
            rowAdapter.notifyDataSetChanged();
            indexBar.setIndexes(indexes);
            return;
        }
        for (IndexableHeaderAdapter header : headerAdapters) {
            String index = header.getIndex();
            if (index != null && !index.isEmpty()) {
                indexes.add(index);
            }
            if (header.getIndexTitle() != null) {
                rows.add(title(index, header.getIndexTitle()));
            }
            List items = header.getItems();
            for (int i = 0; i < items.size(); i++) {
                Row row = new Row();
                row.type = header.getItemViewType();
                row.index = index;
                row.entity = items.get(i);
                row.header = header;
                rows.add(row);
            }
        }

        final List<Row> entries = new ArrayList<>();
        List<IndexableEntity> datas = adapter.getItems();
        for (int i = 0; i < datas.size(); i++) {
            IndexableEntity entity = datas.get(i);
            String pinyin = toPinyin(entity.getFieldIndexBy());
            entity.setFieldPinyinIndexBy(pinyin);
            Row row = new Row();
            row.type = TYPE_CONTENT;
            row.index = indexOf(pinyin);
            row.title = pinyin;
            row.entity = entity;
            row.originalPosition = i;
            entries.add(row);
        }
        // A stable sort: letters A to Z, "#" last; the whole pinyin only in MODE_ALL_LETTERS.
        Collections.sort(entries, new Comparator<Row>() {
            @Override
            public int compare(Row a, Row b) {
                if (!a.index.equals(b.index)) {
                    return OTHER.equals(a.index) ? 1 : OTHER.equals(b.index) ? -1 : a.index.compareTo(b.index);
                }
                return compareMode == MODE_ALL_LETTERS ? a.title.compareTo(b.title) : 0;
            }
        });
        String last = null;
        for (Row row : entries) {
            if (!row.index.equals(last)) {
                last = row.index;
                indexes.add(last);
                rows.add(title(last, last));
            }
            rows.add(row);
        }
        rowAdapter.notifyDataSetChanged();
        indexBar.setIndexes(indexes);
    }

    private static Row title(String index, String title) {
        Row row = new Row();
        row.type = TYPE_TITLE;
        row.index = index;
        row.title = title;
        return row;
    }

    /**
     * Scrolls so the first row of the index is on top.
     */
    private void scrollToIndex(String index) {
        for (int i = 0; i < rows.size(); i++) {
            if (index.equals(rows.get(i).index)) {
                RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
                if (manager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) manager).scrollToPositionWithOffset(i, 0);
                } else if (manager != null) {
                    manager.scrollToPosition(i);
                }
                return;
            }
        }
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).type;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                return adapter.onCreateTitleViewHolder(parent);
            } else if (viewType == TYPE_CONTENT) {
                return adapter.onCreateContentViewHolder(parent);
            }
            for (IndexableHeaderAdapter header : headerAdapters) {
                if (header.getItemViewType() == viewType) {
                    return header.onCreateContentViewHolder(parent);
                }
            }
            throw new IllegalStateException("No header adapter for view type " + viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            final Row row = rows.get(position);
            if (row.type == TYPE_TITLE) {
                adapter.onBindTitleViewHolder(holder, row.title);
                holder.itemView.setOnClickListener(null);
            } else if (row.type == TYPE_CONTENT) {
                adapter.onBindContentViewHolder(holder, (IndexableEntity) row.entity);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IndexableAdapter.OnItemContentClickListener listener = adapter.getOnItemContentClickListener();
                        if (listener != null) {
                            listener.onItemClick(v, row.originalPosition, holder.getAdapterPosition(), row.entity);
                        }
                    }
                });
            } else {
                row.header.onBindContentViewHolder(holder, row.entity);
                holder.itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IndexableHeaderAdapter.OnItemHeaderClickListener listener = row.header.getOnItemHeaderClickListener();
                        if (listener != null) {
                            listener.onItemClick(v, holder.getAdapterPosition(), row.entity);
                        }
                    }
                });
            }
        }
    }

    /**
     * The column of letters at the side.
     */
    private class IndexBar extends View {
        private List<String> indexes = new ArrayList<>();
        private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        IndexBar(Context context) {
            super(context);
            paint.setColor(Color.DKGRAY);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                    getResources().getDisplayMetrics()));
        }

        void setIndexes(List<String> indexes) {
            this.indexes = indexes;
            invalidate();
        }

        private float itemHeight() {
            return Math.min(getHeight() / (float) Math.max(1, indexes.size()), paint.getTextSize() * 1.6f);
        }

        private float top() {
            return (getHeight() - itemHeight() * indexes.size()) / 2;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float h = itemHeight();
            float y = top();
            for (String index : indexes) {
                canvas.drawText(index, getWidth() / 2f, y + h / 2 - (paint.ascent() + paint.descent()) / 2, paint);
                y += h;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (indexes.isEmpty()) {
                return false;
            }
            int action = event.getActionMasked();
            // A drag on the index belongs to it, not to a pull-to-refresh around the list.
            getParent().requestDisallowInterceptTouchEvent(true);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                overlay.setVisibility(GONE);
                return true;
            }
            int i = (int) ((event.getY() - top()) / itemHeight());
            String index = indexes.get(Math.max(0, Math.min(indexes.size() - 1, i)));
            scrollToIndex(index);
            if (showOverlay) {
                overlay.setText(index);
                overlay.setVisibility(VISIBLE);
            }
            return true;
        }
    }
}
