/*
 * ViewPager that ignores swipe gestures while its flag is false; page changes made in code still
 * work.
 */
package com.neusoft.si.fp.chongqing.sjcj.base.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 可以关闭手势滑动的 ViewPager
 */
public class NoGlideViewPager extends ViewPager {

    /**
     * Starts true, so the pager swipes normally until setScanScroll(false) is called.
     */
    private boolean isCanScroll = true;

    public NoGlideViewPager(Context context) {
        super(context);
    }

    public NoGlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanScroll(boolean isCanScroll) {
        this.isCanScroll = isCanScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // With scrolling off, false returns before the parent sees the event, so no drag starts
        // here.
        return isCanScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Also refuses to intercept, so touches go on to the child views.
        return isCanScroll && super.onInterceptTouchEvent(ev);
    }
}
