/*
 * Load-more counterpart for the wrap list. bindSwipeMoreWrap binds the list, then installs one
 * listener that routes pull-to-refresh to onRefresh and load-more gestures to loadMore. It records
 * the last one in loadMoreFlag so that stopRefresh finishes the right indicator.
 */
package com.frame.library.base.activity;

import android.util.Log;

import com.frame.library.base.adapter.BaseWrapRecyclerAdapter;
import com.frame.library.refresh.api.RefreshLayout;
import com.frame.library.refresh.listener.OnRefreshLoadMoreListener;

/**
 * 可上拉拉加载
 * 和下拉刷新
 * 和
 * 简单wraplayout
 * 的Activity基类
 */
public abstract class BaseSwipeWrapMoreActivity<T> extends BaseSwipeWrapActivity<T> {

    /**
     * Stays true after a load-more until the next pull-to-refresh resets it.
     */
    private boolean loadMoreFlag = false; // 是否是加载更多

    /**
     * 绑定控件
     *
     * @param resId
     * @param adapter
     */
    public void bindSwipeMoreWrap(int resId, BaseWrapRecyclerAdapter adapter) {
        // Needs bindRefreshLayout first; otherwise only a warning is logged and load-more stays
        // unconfigured.
        super.bindSwipeWrap(resId, adapter);
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(true); // 需要更多
            refreshLayout.setEnableAutoLoadMore(true); // 自动加载更多
            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    loadMoreFlag = true;
                    loadMore();
                }

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    loadMoreFlag = false;
                    BaseSwipeWrapMoreActivity.this.onRefresh();
                }
            });
        } else {
            Log.w("BaseSwipeMoreTable", "You must implement it first 'bindRefreshLayout()' mothed !");
        }
    }

    /**
     * 加载更多
     */
    public abstract void loadMore();

    @Override
    public void startRefresh() {
        super.startRefresh();
    }

    @Override
    public void stopRefresh() {
        if (loadMoreFlag) {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
        } else {
            super.stopRefresh();
        }
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // arrayList is the subclass's own data list. With 0 items load-more is disabled, and with
        // 1 or more it is enabled.
        setLoadMoreState(arrayList.size() > 0);
    }

    public void setLoadMoreState(boolean enabled) {
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(enabled);
        }
    }

}
