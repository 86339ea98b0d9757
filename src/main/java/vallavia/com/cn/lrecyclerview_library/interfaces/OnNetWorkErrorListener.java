/*
 * LRecyclerView calls this once, instead of onRefresh, on the next refresh after the listener is
 * set.
 */
package vallavia.com.cn.lrecyclerview_library.interfaces;

public interface OnNetWorkErrorListener {
    void reload();
}
