// Stand-in for SmartRefreshLayout's footer type (com.scwang.smartrefresh, not served by any registry); a footer is a View.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
