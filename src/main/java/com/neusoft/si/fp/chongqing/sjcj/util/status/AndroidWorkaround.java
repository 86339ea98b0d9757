/*
 * Keeps a scroll view clear of whatever covers the bottom of the window, such as a soft keyboard,
 * by recomputing its bottom margin after every global layout pass of the given content view.
 * assistActivity builds an instance whose only lasting reference is the layout listener it
 * registers. Each callback measures the gap between the root view's height and the bottom of the
 * visible display frame, and applies that gap as the scroll view's bottom margin.
 */
package com.neusoft.si.fp.chongqing.sjcj.util.status;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ScrollView;

public class AndroidWorkaround {
    private View mChildOfContent;
    private int usableHeightPrevious;
    private ViewGroup.LayoutParams frameLayoutParams;

    public static void assistActivity (View content, ScrollView scrollView) {
        new AndroidWorkaround(content, scrollView);
    }

    private AndroidWorkaround(View content, final ScrollView scrollView) {
        // A null content view registers nothing, so the scroll view is never adjusted.
        if (content != null) {
            mChildOfContent = content;
            mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    possiblyResizeChildOfContent(scrollView);
                }
            });
        }
    }


    private void possiblyResizeChildOfContent(ScrollView scrollView) {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
        // With the keyboard open, a root height of 1920 and a visible bottom of 1200 give a margin
        // of 720; with nothing covering the window both values match and the margin drops to 0.
        int heightDifference = usableHeightSansKeyboard - r.bottom;
        // The cast requires the scroll view's parent to be a FrameLayout, otherwise a
        // ClassCastException is thrown on the first layout pass.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)scrollView.getLayoutParams();
        params.setMargins(0,0,0,heightDifference);
        scrollView.requestLayout();
    }

    /**
     * Sets the content view's height to the bottom of the visible display frame
     * whenever that value changes.
     */
    private void possiblyResizeChildOfContent() {
        frameLayoutParams = mChildOfContent.getLayoutParams();
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            frameLayoutParams.height = usableHeightNow;
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return r.bottom;
    }
}
