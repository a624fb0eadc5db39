/*
 * Pull-to-refresh screen that binds a WrapRecylcerView to a BaseWrapRecyclerAdapter without
 * setting a layout manager of its own. It registers this activity as the adapter's item click
 * listener.
 */
package com.frame.library.base.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.frame.library.base.adapter.BaseWrapRecyclerAdapter;
import com.frame.library.widget.wrap.WrapRecylcerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新
 * 和
 * 简单wraplayout
 * 的Activity基类
 * 基类
 */
public abstract class BaseSwipeWrapActivity<T> extends BaseSwipeActivity implements BaseWrapRecyclerAdapter.OnItemClickListener {

    /**
     * Private and set only in bindSwipeWrap, so notifyDataSetChanged throws NullPointerException
     * if called before binding.
     */
    private BaseWrapRecyclerAdapter adapter;

    protected WrapRecylcerView recyclerView;

    protected List<T> arrayList = new ArrayList<>();

    public WrapRecylcerView bindSwipeWrap(int resId, BaseWrapRecyclerAdapter adapter) {
        recyclerView = (WrapRecylcerView) findViewById(resId);
        this.adapter = adapter;
        if (adapter instanceof BaseWrapRecyclerAdapter) {
            adapter.setOnItemClickListener(this);
        }
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }


    @Override
    public void onItemClick(RecyclerView.ViewHolder vh, View view, int position) {

    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

}
