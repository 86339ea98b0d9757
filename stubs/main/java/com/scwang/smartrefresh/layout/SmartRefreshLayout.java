// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh, not served by any registry): pull down to refresh, pull up to load more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.SmartUtil;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private final View header;
    private View footer;
    private View content;
    private int headerHeight = SmartUtil.dp2px(60);
    private int footerHeight = SmartUtil.dp2px(50);
    private final int touchSlop;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private boolean dragging;
    private float downY;
    /** Positive while pulled down (header shows), negative while pulled up (footer shows). */
    private int offset;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The header is always a plain ProgressBar that cannot be replaced, where the library
        // shows its own header and lets one be set.
        header = new ProgressBar(context);
        addView(header);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findContent();
    }

    private void findContent() {
        for (int i = 0; i < getChildCount() && content == null; i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                content = child;
            }
        }
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter refreshFooter) {
        if (footer != null) {
            removeView(footer);
        }
        footer = (View) refreshFooter;
        if (footer.getMinimumHeight() > 0) {
            footerHeight = footer.getMinimumHeight();
        }
        addView(footer);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setHeaderHeight(float heightDp) {
        headerHeight = SmartUtil.dp2px(heightDp);
        requestLayout();
        return this;
    }

    /** As in the library, callers may finish from a network thread: the views are changed on their own thread. */
    @Override
    public RefreshLayout finishRefresh() {
        post(() -> {
            refreshing = false;
            if (!loading) {
                moveTo(0);
            }
        });
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        post(() -> {
            loading = false;
            if (!refreshing) {
                moveTo(0);
            }
        });
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content == null) {
            findContent();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging = canDrag(ev.getY() - downY);
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    dragging = canDrag(ev.getY() - downY);
                }
                if (dragging) {
                    int pulled = (int) ((ev.getY() - downY) / 2);
                    moveTo(Math.max(-footerHeight * 2, Math.min(headerHeight * 2, pulled)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** Pulling down needs content scrolled to its top; pulling up needs a footer and content scrolled to its end. */
    private boolean canDrag(float dy) {
        if (refreshing || loading || content == null) {
            return false;
        }
        boolean pullDown = dy > touchSlop && !content.canScrollVertically(-1);
        boolean pullUp = dy < -touchSlop && enableLoadMore && footer != null && !content.canScrollVertically(1);
        return pullDown || pullUp;
    }

    /** A pull past the header (or footer) height starts the refresh (or load-more) and keeps it shown. */
    private void release() {
        if (offset >= headerHeight) {
            refreshing = true;
            moveTo(headerHeight);
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        } else if (offset <= -footerHeight && footer != null) {
            loading = true;
            moveTo(-footerHeight);
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore(this);
            }
        } else {
            moveTo(0);
        }
    }

    /**
     * Offsets change in one jump through a new layout, with no scroll animation, where the library
     * animates the header and footer in and out.
     */
    private void moveTo(int newOffset) {
        offset = newOffset;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        header.measure(exactWidth, MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        if (footer != null) {
            footer.measure(exactWidth, MeasureSpec.makeMeasureSpec(footerHeight, MeasureSpec.EXACTLY));
        }
        if (content != null) {
            content.measure(exactWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        header.layout(0, offset - headerHeight, width, offset);
        if (footer != null) {
            footer.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
            // The footer learns that loading is under way only through its activated flag; the
            // library tells a footer through the RefreshFooter calls, which this stub's interface
            // leaves out.
            footer.setActivated(loading);
            footer.layout(0, height + offset, width, height + offset + footerHeight);
        }
        if (content != null) {
            content.layout(0, offset, width, height + offset);
        }
    }
}
