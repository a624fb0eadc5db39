package com.frame.library.refresh.api;

import com.frame.library.refresh.listener.OnRefreshListener;
import com.frame.library.refresh.listener.OnRefreshLoadMoreListener;

/**
 * 下拉刷新、上拉加载控件的接口，布局中由 {@link com.frame.library.refresh.PullRefreshLayout} 实现
 */
public interface RefreshLayout {

    /**
     * 是否可以上拉加载更多
     */
    void setEnableLoadMore(boolean enabled);

    /**
     * 列表滚动到底部时是否自动加载更多
     */
    void setEnableAutoLoadMore(boolean enabled);

    void setOnRefreshListener(OnRefreshListener listener);

    /**
     * Replaces the refresh listener as well, since it gets both callbacks.
     */
    void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    /**
     * 显示刷新头并开始刷新
     *
     * @return true when the refresh listener was called
     */
    boolean autoRefresh();

    /**
     * 结束刷新
     */
    void finishRefresh();

    /**
     * 结束加载更多
     */
    void finishLoadMore();
}
