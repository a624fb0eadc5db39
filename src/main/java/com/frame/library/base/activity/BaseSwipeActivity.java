/*
 * Pull-to-refresh screen. bindRefreshLayout stores the RefreshLayout, turns load-more off and
 * routes its pull gesture to the abstract onRefresh. Each failure, no-network or no-content
 * callback stops the refresh indicator before the inherited handling shows a toast and closes the
 * loading dialog. startRefresh and stopRefresh do nothing until a layout is bound.
 */
package com.frame.library.base.activity;

import com.frame.library.api.https.BaseResponse;
import com.frame.library.refresh.api.RefreshLayout;
import com.frame.library.refresh.listener.OnRefreshListener;

/**
 * 可下拉刷新的界面的基类
 * 使用refrenshlayout的
 * Activity基类
 */
public abstract class BaseSwipeActivity extends BaseLoadActivity {

    protected RefreshLayout refreshLayout;

    public RefreshLayout bindRefreshLayout(int resId) {
        return bindRefreshLayout((RefreshLayout) findViewById(resId));
    }

    public RefreshLayout bindRefreshLayout(RefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        this.refreshLayout.setEnableLoadMore(false); // 设置没有更多
        this.refreshLayout.setEnableAutoLoadMore(false); // 设置没有更多
        this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The qualified call makes the activity's onRefresh run, not the listener's own.
                BaseSwipeActivity.this.onRefresh();
            }
        });
        return this.refreshLayout;
    }

    /**
     * 开始刷新
     */
    public void startRefresh() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    /**
     * 关闭刷新
     */
    public void stopRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    public abstract void onRefresh();

    @Override
    public void requestFailure(BaseResponse response) {
        // stopRefresh is overridden in the load-more subclasses, so there it ends whichever of
        // refresh or load-more is running.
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
