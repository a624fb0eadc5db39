/*
 * Same RecyclerView binding as the plain list base, but on top of the pull-to-refresh base, so a
 * subclass can bind both a RefreshLayout and a list. This activity becomes the item click listener
 * of any BaseRecyclerAdapter passed in. The notify helpers use the stored adapter and need
 * bindSwipeRecycler to have run.
 */
package com.frame.library.base.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.library.base.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 可下拉刷新的列表基类
 */
public abstract class BaseSwipeRecyclerActivity<T> extends BaseSwipeActivity implements BaseRecyclerAdapter.OnItemClickListener {

    protected RecyclerView.Adapter adapter;

    protected RecyclerView recyclerView;

    protected List<T> arrayList = new ArrayList<>();

    public RecyclerView bindSwipeRecycler(int resId, RecyclerView.Adapter adapter) {
        return bindSwipeRecycler(resId, new LinearLayoutManager(BaseSwipeRecyclerActivity.this), adapter);
    }

    public RecyclerView bindSwipeRecycler(int resId, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter adapter) {
        recyclerView = (RecyclerView) findViewById(resId);
        this.adapter = adapter;
        if (adapter instanceof BaseRecyclerAdapter) {
            ((BaseRecyclerAdapter) adapter).setOnItemClickListener(this);
        }
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }


    @Override
    public void onItemClick(RecyclerView.ViewHolder vh, View view, int position) {

    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    public void notifyItemChanged(int position) {
        // Negative positions, such as a not-found index of -1, are ignored.
        if (position >= 0)
            adapter.notifyItemChanged(position, "item");
    }
}
