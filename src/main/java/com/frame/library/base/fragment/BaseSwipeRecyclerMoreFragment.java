/*
 * Adds paging to the swipe recycler fragment. After the usual recycler binding, it installs a
 * combined refresh and load-more listener on the RefreshLayout, which must already have been
 * bound. A flag records which gesture started the current load, so stopRefresh closes the matching
 * indicator. notifyDataSetChanged allows load-more only when the list has items.
 */
package com.frame.library.base.fragment;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.frame.library.refresh.api.RefreshLayout;
import com.frame.library.refresh.listener.OnRefreshLoadMoreListener;

public abstract class BaseSwipeRecyclerMoreFragment<T> extends BaseSwipeRecyclerFragment<T> {

    /**
     * True after a load-more gesture and false after a pull-to-refresh gesture, so one stopRefresh
     * call serves both.
     */
    private boolean loadMoreFlag = false;

    public void bindSwipeMoreRecycler(int viewId, RecyclerView.Adapter adapter) {
        bindSwipeMoreRecycler(viewId, new LinearLayoutManager(getContext()), adapter);
    }

    public void bindSwipeMoreRecycler(RecyclerView recyclerView, RecyclerView.Adapter adapter) {
        bindSwipeMoreRecycler(recyclerView, new LinearLayoutManager(getContext()), adapter);
    }

    public void bindSwipeMoreRecycler(int viewId, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter adapter) {
        RecyclerView recyclerView = (RecyclerView) getView().findViewById(viewId);
        bindSwipeMoreRecycler(recyclerView, layoutManager, adapter);
    }

    public void bindSwipeMoreRecycler(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager, RecyclerView.Adapter adapter) {
        // bindRefreshLayout must have run before this; otherwise only a warning is logged and
        // load-more stays off.
        super.bindSwipeRecycler(recyclerView, layoutManager, adapter);

        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(true);
            refreshLayout.setEnableAutoLoadMore(true);

            // This listener takes over refresh handling from the one set in bindRefreshLayout, so
            // both gestures update the flag.
            refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    loadMoreFlag = true;
                    loadMore();
                }

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    loadMoreFlag = false;
                    BaseSwipeRecyclerMoreFragment.this.onRefresh();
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
        // For example, if a load-more request fails, requestFailure calls this, the flag is true,
        // and only the footer indicator is finished.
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
        // With an empty list, paging has nothing to continue, so load-more is turned off. For
        // example, a refresh that returns zero items disables it.
        setLoadMoreState(arrayList.size() > 0);
    }

    public void setLoadMoreState(boolean enable) {
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(enable);
        }
    }
}
