/*
 * Stand-in for me.yokeyword.indexablerv (IndexableRecyclerView), a library no registry serves.
 * Own code, written from its callers: the adapter of the entries of an IndexableLayout.
 */
package me.yokeyword.indexablerv;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the rows of an IndexableLayout: a title row per letter and a content row per entity.
 */
public abstract class IndexableAdapter<T extends IndexableEntity> {

    private List<T> datas = new ArrayList<>();
    private OnItemContentClickListener<T> contentClickListener;
    private Runnable dataObserver;

    /**
     * The layout regroups the list at once.
     */
    public void setDatas(List<T> datas) {
        this.datas = datas != null ? datas : new ArrayList<T>();
        if (dataObserver != null) {
            dataObserver.run();
        }
    }

    public List<T> getItems() {
        return datas;
    }

    void setDataObserver(Runnable dataObserver) {
        this.dataObserver = dataObserver;
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        this.contentClickListener = listener;
    }

    OnItemContentClickListener<T> getOnItemContentClickListener() {
        return contentClickListener;
    }

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    /**
     * @param indexTitle the letter of the group
     */
    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public interface OnItemContentClickListener<T> {
        /**
         * @param originalPosition the entity's index in the list given to setDatas
         * @param currentPosition  its row in the shown list
         */
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }
}
