/*
 * Callback contract for pull-to-refresh: onRefresh receives the RefreshLayout that triggered the
 * refresh.
 */
package com.frame.library.refresh.listener;

import com.frame.library.refresh.api.RefreshLayout;

/**
 * 下拉刷新监听
 */
public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
