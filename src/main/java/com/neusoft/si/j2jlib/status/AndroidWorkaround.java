/*
 * Keeps a scroll view clear of whatever covers the bottom of the window, such as a soft keyboard.
 * The constructor adds a global layout listener to the given content view. On every layout pass
 * the listener measures the gap between the root view's height and the bottom of the visible
 * display frame. It then applies that gap as the scroll view's bottom margin.
 */
package com.neusoft.si.j2jlib.status;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ScrollView;

public class  AndroidWorkaround {
	private View mChildOfContent;
	private int usableHeightPrevious;
	private ViewGroup.LayoutParams frameLayoutParams;

	/**
	 * The new instance stays reachable only through the listener it registers. If content is null,
	 * nothing is registered.
	 */
	public static void assistActivity(View content, final ScrollView scrollView) {
		new AndroidWorkaround(content, scrollView);
	}
	
	private AndroidWorkaround(View content, final ScrollView scrollView){ 
		mChildOfContent = content;
		if(mChildOfContent != null ) {
		mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						possiblyResizeChildOfContent(scrollView);
					}
				});
		}
	}
	private void possiblyResizeChildOfContent(ScrollView scrollView) {
		Rect r = new Rect();
		mChildOfContent.getWindowVisibleDisplayFrame(r);
		int contentBottom = r.bottom;
		View v = mChildOfContent.getRootView();
		int rootBottom = v.getHeight();
		// For example, a root height of 1920 and a visible bottom of 1200 give a margin of 720.
		// When the visible bottom reaches the root height, the margin drops to 0.
		int heightDiff = rootBottom - contentBottom;
		int distanceToBottom = heightDiff;
		// The cast requires the scroll view's parent to be a FrameLayout; any other parent throws
		// ClassCastException here.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) scrollView.getLayoutParams();
		params.setMargins(0, 0, 0, distanceToBottom);// 设置distanceToBottom的margin值
		scrollView.requestLayout();//请求重新布局
		}
	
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
