/*
 * Adds paging to the wrap fragment in the same way as the recycler variant. After binding, a
 * combined listener on the already bound RefreshLayout sets a flag for refresh or load-more.
 * stopRefresh uses the flag to close the matching indicator, and notifyDataSetChanged allows
 * load-more only when arrayList is not empty.
 */
package com.frame.library.base.fragment;

import android.util.Log;

import com.frame.library.base.adapter.BaseWrapRecyclerAdapter;
import com.frame.library.refresh.api.RefreshLayout;
import com.frame.library.refresh.listener.OnRefreshLoadMoreListener;

public abstract class BaseSwipeWrapMoreFragment<T> extends BaseSwipeWrapFragment<T> {

    /**
     * Records whether the last gesture was load-more, so stopRefresh finishes the footer instead
     * of the header.
     */
    private boolean loadMoreFlag = false;

    public void bindSwipeMoreWrap(int viewId, BaseWrapRecyclerAdapter adapter) {
        super.bindSwipeWrap(viewId, adapter);

        // bindRefreshLayout must run first; without it, a warning is logged and paging stays
        // disabled.
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setEnableAutoLoadMore(true);

            // This replaces the plain refresh listener from bindRefreshLayout; each gesture sets
            // the flag before calling its handler.
            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    loadMoreFlag = true;
                    loadMore();
                }

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    loadMoreFlag = false;
                    BaseSwipeWrapMoreFragment.this.onRefresh();
                }
            });
        } else {
            Log.w("BaseSwipeMoreTable", "You must implement it first 'bindRefreshLayout()' mothed !");
        }
    }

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
        // An empty list turns load-more off. For example, a refresh that returns no rows stops
        // further paging until data arrives.
        setLoadMoreState(arrayList.size() > 0);
    }

    public void setLoadMoreState(boolean enable) {
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(enable);
        }
    }
}
