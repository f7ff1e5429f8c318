/*
 * Stand-in for SmartRefreshLayout 1.x's RefreshLayout (no served package).
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishLoadMore();

    RefreshLayout finishRefresh();
}
