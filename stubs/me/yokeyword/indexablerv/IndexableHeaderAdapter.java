/*
 * Stand-in for me.yokeyword.indexablerv (IndexableRecyclerView), a library no registry serves.
 * Own code, written from its callers: rows shown above the letter groups of an IndexableLayout.
 */
package me.yokeyword.indexablerv;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A header block of an IndexableLayout: an optional title row and one row per entry.
 */
public abstract class IndexableHeaderAdapter<T> {

    private String index;
    private String indexTitle;
    private List<T> datas;
    private OnItemHeaderClickListener<T> headerClickListener;

    /**
     * @param index      the entry of the side index that jumps here; empty or null for none
     * @param indexTitle the title row above the entries; null for none
     * @param datas      the entries
     */
    public IndexableHeaderAdapter(String index, String indexTitle, List<T> datas) {
        this.index = index;
        this.indexTitle = indexTitle;
        this.datas = datas != null ? datas : new ArrayList<T>();
    }

    public String getIndex() {
        return index;
    }

    public String getIndexTitle() {
        return indexTitle;
    }

    public List<T> getItems() {
        return datas;
    }

    public void setOnItemHeaderClickListener(OnItemHeaderClickListener<T> listener) {
        this.headerClickListener = listener;
    }

    OnItemHeaderClickListener<T> getOnItemHeaderClickListener() {
        return headerClickListener;
    }

    /**
     * The view type of this block's rows; it must differ from other blocks' types.
     */
    public abstract int getItemViewType();

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public interface OnItemHeaderClickListener<T> {
        /**
         * @param currentPosition the row in the shown list
         */
        void onItemClick(View v, int currentPosition, T entity);
    }
}
