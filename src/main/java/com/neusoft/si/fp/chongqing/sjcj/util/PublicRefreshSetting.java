/*
 * Applies two shared settings to a pull-to-refresh layout, whether load-more is on and the header
 * height. Nothing is stored; each call sets the layout directly.
 */
package com.neusoft.si.fp.chongqing.sjcj.util;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class PublicRefreshSetting {

    /**
     * 列表刷新的公共设置：是否可上拉加载更多，下拉头的高度（dp）
     */
    public static void setRefreshAttribute(Context context, RefreshLayout refreshLayout, boolean enableLoadMore, int headerHeight) {
        refreshLayout.setEnableLoadMore(enableLoadMore);
        refreshLayout.setHeaderHeight(headerHeight);
    }
}
