/*
 * Connects a RefreshLayout to the fragment's abstract onRefresh and closes the refresh indicator
 * on failure, no network or no content. Binding turns load-more off, and subclasses that page
 * their data turn it back on.
 */
package com.frame.library.base.fragment;

import com.frame.library.api.https.BaseResponse;
import com.frame.library.refresh.api.RefreshLayout;
import com.frame.library.refresh.listener.OnRefreshListener;

public abstract class BaseSwipeFragment extends BaseLoadFragment {

    protected RefreshLayout refreshLayout;

    /**
     * Returns null without binding when the fragment has no view yet, or no longer has one.
     */
    public RefreshLayout bindRefreshLayout(int viewId) {
        if(getView() != null){
            return bindRefreshLayout((RefreshLayout)getView().findViewById(viewId));
        }
        return null;
    }

    public RefreshLayout bindRefreshLayout(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;

        // Pull-to-refresh only; the load-more subclasses enable paging after this.
        this.refreshLayout.setEnableLoadMore(false);
        this.refreshLayout.setEnableAutoLoadMore(false);
        this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                BaseSwipeFragment.this.onRefresh();
            }
        });

        return this.refreshLayout;
    }

    public abstract void onRefresh();

    public void startRefresh() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    public void stopRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void requestFailure(BaseResponse response) {
        // The indicator is stopped before the loading dialog is handled by the parent.
        stopRefresh();
        super.requestFailure(response);
    }

    @Override
    public void requestNoNetwork(BaseResponse response) {
        stopRefresh();
        super.requestNoNetwork(response);
    }

    @Override
    public void requestNoContent(BaseResponse response) {
        stopRefresh();
        super.requestNoContent(response);
    }
}
