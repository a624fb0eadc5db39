/*
 * Extends the swipe fragment with a RecyclerView and its adapter. The bind overloads default to a
 * LinearLayoutManager and finish in one method that wires click callbacks, the animator, the
 * layout manager and the adapter. The empty click callbacks are for subclasses to override. The
 * notify methods check positions against arrayList, which subclasses fill as the adapter's data.
 */
package com.frame.library.base.fragment;

import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.library.base.adapter.BaseRecyclerAdapter;
import com.frame.library.base.adapter.BaseSectionRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSwipeRecyclerFragment<T> extends BaseSwipeFragment implements BaseRecyclerAdapter.OnItemClickListener, BaseSectionRecyclerAdapter.OnItemHeadClickListener, BaseSectionRecyclerAdapter.OnItemViewClickListener {

    protected RecyclerView recyclerView;
    /**
     * Kept private; subclasses reach it through getAdapter() or the notify methods.
     */
    private RecyclerView.Adapter adapter;

    protected List<T> arrayList = new ArrayList<>();

    /**
     * Uses a vertical LinearLayoutManager by default.
     */
    public RecyclerView bindSwipeRecycler(int viewId, RecyclerView.Adapter adapter) {
        return bindSwipeRecycler(viewId, new LinearLayoutManager(getContext()), adapter);
    }

    public RecyclerView bindSwipeRecycler(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        return bindSwipeRecycler(recyclerView, new LinearLayoutManager(getContext()), adapter);
    }

    public RecyclerView bindSwipeRecycler(int viewId, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter adapter) {
        // Needs the fragment's view to exist, so call this from onViewCreated or later.
        recyclerView = (RecyclerView) getView().findViewById(viewId);
        return bindSwipeRecycler(recyclerView, layoutManager, adapter);
    }

    public RecyclerView bindSwipeRecycler(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter adapter) {
        // Click wiring depends on the adapter type: BaseRecyclerAdapter gets the item listener,
        // BaseSectionRecyclerAdapter gets the item-view and head listeners, and any other adapter
        // gets none.
        this.recyclerView = recyclerView;
        this.adapter = adapter;

        //绑定点击事件
        if (adapter instanceof BaseRecyclerAdapter) {
            ((BaseRecyclerAdapter) adapter).setOnItemClickListener(this);
        } else if (adapter instanceof BaseSectionRecyclerAdapter) {
            ((BaseSectionRecyclerAdapter) adapter).setOnItemViewClickListener(this);
            ((BaseSectionRecyclerAdapter) adapter).setOnItemHeadClickListener(this);
        }

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        return recyclerView;
    }

    /**
     * Item点击回调
     *
     * @param view     视图
     * @param position 位置
     */
    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {

    }

    /**
     * Item的ViewId点击回调
     *
     * @param view     视图
     * @param position 位置
     */
    @Override
    public void onItemViewClick(RecyclerView.ViewHolder holder, View view, int viewType, int position) {

    }

    /**
     * Item的头点击回调
     *
     * @param view     视图
     * @param position 位置
     */
    @Override
    public void onItemHeadClick(RecyclerView.ViewHolder holder, View view, int position) {

    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    public void notifyItemChanged(int position) {
        // Positions outside arrayList are ignored. For example, with 5 items, position 5 or -1
        // does nothing.
        if (position >= 0 && position < arrayList.size()) {
            // The class's simple name is passed as the change payload. An adapter can use it for a
            // partial rebind instead of a full one.
            notifyItemChanged(position, this.getClass().getSimpleName());
        }
    }

    public void notifyItemChanged(int position, String tag) {
        if (position >= 0 && position < arrayList.size()) {
            adapter.notifyItemChanged(position, tag);
        }
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }
}
