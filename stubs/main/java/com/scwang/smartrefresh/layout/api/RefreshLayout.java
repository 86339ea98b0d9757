// Stand-in for SmartRefreshLayout's layout interface (com.scwang.smartrefresh, not served by any registry).
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Declares only these seven methods; the library's RefreshLayout has many more, such as
 * autoRefresh.
 */
public interface RefreshLayout {
    RefreshLayout setRefreshFooter(RefreshFooter footer);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setHeaderHeight(float heightDp);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
