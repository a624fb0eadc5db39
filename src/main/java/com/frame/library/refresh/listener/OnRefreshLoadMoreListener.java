/*
 * Adds a load-more callback, so one listener can handle both refresh and load-more for a
 * RefreshLayout.
 */
package com.frame.library.refresh.listener;

import com.frame.library.refresh.api.RefreshLayout;

/**
 * 下拉刷新和上拉加载更多监听
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener {
    void onLoadMore(RefreshLayout refreshLayout);
}
