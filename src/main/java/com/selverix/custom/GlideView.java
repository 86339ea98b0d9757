/*
 * A LinearLayout that feeds its touch events to a GestureDetector whose listener slides the view
 * horizontally. onTouchEvent passes each event to the detector. The listener's onDown returns
 * true, which makes the view claim the gesture so that the move events reach onScroll.
 */
package com.selverix.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class GlideView extends LinearLayout {

	private GestureDetector mGestureDetector;
	private GlideView mGlideView;
	private IGlideListener mGlideListener;

	public interface IGlideListener {
		public void glideFinish(int position);
	}

	// 初始X坐标
	private float mStandX = 0f;

	// 位置
	private int mPosition = 0;

	public GlideView(Context context) {
		super(context);
		init(context);
	}

	public GlideView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public GlideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mGlideView = this;

		mGestureDetector = new GestureDetector(context,
				new GlideGestureDetecotr(context));
		mGestureDetector.setIsLongpressEnabled(true);
		mStandX = mGlideView.getX();
	}

	public void setPosition(int position) {
		this.mPosition = position;
	}

	public void setGlideListener(IGlideListener glideListener) {
		this.mGlideListener = glideListener;
	}

	/**
	 * Keeps its own running X in mViewX and adds each positive distanceX to it. GestureDetector
	 * reports distanceX as previous X minus current X, so leftward finger movement moves the view
	 * right. Zero or negative steps leave it where it is. Example: starting at 0, steps of 12 and
	 * 8 put the view at 20, then a step of -5 changes nothing.
	 */
	private class GlideGestureDetecotr extends GestureDetector.SimpleOnGestureListener {
		private float mMoveX, mViewX;

		private Context mContext;

		public GlideGestureDetecotr() {
			super();
		}

		public GlideGestureDetecotr(Context context) {
			super();
			mContext = context;
			// mViewX is read from getX only here, so a later setX made outside this listener is
			// not reflected in it.
			mViewX = mGlideView.getX();
		}

		@Override
		public boolean onDown(MotionEvent e) {
			mMoveX = e.getX();
			super.onDown(e);
			return true;
		}

		@Override
		public void onShowPress(MotionEvent e) {
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			// Taps and flings are not consumed; the fling handler only logs.
			return false;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			Log.e("在哪里？", "onFling");
			return false;

		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			if (distanceX > 0) {
				mViewX = mViewX + distanceX;
				mGlideView.setX(mViewX);
			}
			super.onScroll(e1, e2, distanceX, distanceY);
			return true;
		}

		@Override
		public void onLongPress(MotionEvent e) {
			Log.e("在哪里？", "onLongPress");
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The detector sees every event on its own line before the superclass runs, and the event
		// counts as handled if either of them returns true.
		boolean handled = mGestureDetector.onTouchEvent(event);
		return super.onTouchEvent(event) || handled;
	}

	float mPrveX = 0f;
	float mMoveX = 0f;
	float mViewX = 0f;
	boolean mIsGlideEnd = false;
}
