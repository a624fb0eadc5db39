/*
 * Binds a WrapRecylcerView found in the fragment's view to a BaseWrapRecyclerAdapter and sends
 * item clicks to an overridable callback. Subclasses keep the rows in arrayList.
 */
package com.frame.library.base.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.frame.library.base.adapter.BaseWrapRecyclerAdapter;
import com.frame.library.widget.wrap.WrapRecylcerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSwipeWrapFragment<T> extends BaseSwipeFragment implements BaseWrapRecyclerAdapter.OnItemClickListener {

    protected WrapRecylcerView recyclerView;
    private BaseWrapRecyclerAdapter adapter;

    protected List<T> arrayList = new ArrayList<>();

    public WrapRecylcerView bindSwipeWrap(int viewId, BaseWrapRecyclerAdapter adapter) {
        // Needs the fragment's view, so call this from onViewCreated or later. No layout manager
        // is set here.
        recyclerView = (WrapRecylcerView) getView().findViewById(viewId);
        this.adapter = adapter;

        //绑定点击事件
        if (adapter instanceof BaseWrapRecyclerAdapter) {
            // The instanceof check passes for any non-null adapter, so only a null adapter skips
            // the listener.
            adapter.setOnItemClickListener(this);
        }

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

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

}
