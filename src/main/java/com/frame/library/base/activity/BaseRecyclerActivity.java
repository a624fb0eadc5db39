/*
 * List screen on top of BaseLoadActivity. bindRecycler looks up the RecyclerView and attaches the
 * layout manager and adapter. When the adapter is a BaseRecyclerAdapter, this activity becomes its
 * item click listener, and onItemClick does nothing until overridden. The notify helpers forward
 * to the stored adapter, so bindRecycler must run first.
 */
package com.frame.library.base.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.library.base.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表使用基类
 */
public abstract class BaseRecyclerActivity<T> extends BaseLoadActivity implements BaseRecyclerAdapter.OnItemClickListener {

    protected RecyclerView.Adapter adapter;

    protected RecyclerView recyclerView;

    protected List<T> arrayList = new ArrayList<>();

    public RecyclerView bindRecycler(int resId, RecyclerView.Adapter adapter) {
        // Defaults to a vertical LinearLayoutManager.
        return bindRecycler(resId, new LinearLayoutManager(BaseRecyclerActivity.this), adapter);
    }

    public RecyclerView bindRecycler(int resId, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter adapter) {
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
        // The "item" payload asks the adapter for a partial rebind of that position.
        adapter.notifyItemChanged(position, "item");
    }

}
