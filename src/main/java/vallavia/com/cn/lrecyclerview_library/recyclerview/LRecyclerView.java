/*
 * RecyclerView with a simple refresh gate. refresh runs only when pull refresh is enabled and no
 * refresh is in progress; it marks a refresh as running and calls either the one-shot
 * network-error listener or the refresh listener. refreshComplete clears the flag so the next
 * refresh can start. The progress style and arrow image values are only stored.
 */
package vallavia.com.cn.lrecyclerview_library.recyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import vallavia.com.cn.lrecyclerview_library.interfaces.OnNetWorkErrorListener;
import vallavia.com.cn.lrecyclerview_library.interfaces.OnRefreshListener;

/**
 * 可刷新的列表：refresh() 在允许刷新时开始一次刷新，refreshComplete() 结束它
 */
public class LRecyclerView extends RecyclerView {

    private boolean mPullRefreshEnabled = true;
    private boolean mRefreshing = false;
    private int mRefreshProgressStyle;
    private int mArrowImageRes;
    private OnRefreshListener mRefreshListener;
    private OnNetWorkErrorListener mNetWorkErrorListener;

    public LRecyclerView(Context context) {
        super(context);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setRefreshProgressStyle(int style) {
        mRefreshProgressStyle = style;
    }

    public void setArrowImageView(int resId) {
        mArrowImageRes = resId;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    /** 网络错误时，再次刷新改为调用 reload */
    public void setOnNetWorkErrorListener(OnNetWorkErrorListener listener) {
        mNetWorkErrorListener = listener;
    }

    public void refresh() {
        // While mRefreshing is true, repeated refresh calls are ignored, so a refresh that never
        // reaches refreshComplete blocks every later one.
        if (!mPullRefreshEnabled || mRefreshing) {
            return;
        }
        mRefreshing = true;
        if (mNetWorkErrorListener != null) {
            OnNetWorkErrorListener listener = mNetWorkErrorListener;
            // The field is cleared before reload, so the error listener fires only once. The
            // following refresh goes to onRefresh unless the error listener is set again.
            mNetWorkErrorListener = null;
            listener.reload();
        } else if (mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    /** 本次刷新结束，pageSize 为本页条数 */
    public void refreshComplete(int pageSize) {
        mRefreshing = false;
    }
}
