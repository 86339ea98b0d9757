/*
 * A SwipeRefreshLayout whose refresh check can be pointed at a chosen view through
 * setScrollUpChild. When that view is set, canChildScrollUp answers from its scroll position; when
 * it is null, the base class check applies.
 */
package com.neusoft.si.fp.chongqing.sjcj.util;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {
    private View mScrollUpChild;

    public VerticalSwipeRefreshLayout(Context context) {
        super(context);
    }

    public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置上下滚动子view
     */
    public void setScrollUpChild(View scrollUpChild) {
        this.mScrollUpChild = scrollUpChild;
    }

    /**
     * SwipeRefreshLayout only starts a refresh when this returns false. A true result means the
     * child still has content above and handles the pull itself.
     */
    @Override
    public boolean canChildScrollUp() {
        if (mScrollUpChild != null) {
            //小于14
            if (Build.VERSION.SDK_INT < 14) {
                // Before API 14 a list is judged from its layout. For example, with first visible
                // position 0, child 0 at top 0 and paddingTop 8, the test 0 < 8 makes it
                // scrollable up. An empty list returns false, so refresh is allowed.
                if (mScrollUpChild instanceof AbsListView) {
                    final AbsListView absListView = (AbsListView) mScrollUpChild;
                    //有子项，且首项不可见或首项顶部高于paddingTop时可上滚
                    return absListView.getChildCount() > 0
                            && (absListView.getFirstVisiblePosition() > 0 || absListView.getChildAt(0)
                            .getTop() < absListView.getPaddingTop());
                } else {
                    // -1 asks about the upward direction. Other views also count as scrollable
                    // when scrollY is above 0.
                    return ViewCompat.canScrollVertically(mScrollUpChild, -1) || mScrollUpChild.getScrollY() > 0;
                }
            } else {
                //大于等于14
                return ViewCompat.canScrollVertically(mScrollUpChild, -1);
            }
        } else {
            return super.canChildScrollUp();
        }
    }

}
