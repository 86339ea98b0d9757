/*
 * LRecyclerView.refresh calls this when a refresh starts and no network-error listener is pending.
 */
package vallavia.com.cn.lrecyclerview_library.interfaces;

public interface OnRefreshListener {
    void onRefresh();
}
