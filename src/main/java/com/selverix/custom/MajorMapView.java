/*
 * Draws a native map engine into an offscreen RGB_565 bitmap, copies it onto the view's canvas,
 * and forwards single-finger touches to the engine. Engine callbacks arrive through the listener
 * interfaces and become Handler messages. The handler invalidates the view, refreshes the pick-up
 * info and notifies the registered surface listeners. A self-reposting frame tick starts when the
 * first surface listener registers and stops when the last one is removed. It drives the engine
 * timer, caches the map center and, under map color mode 2, switches day and night colors at most
 * every three minutes. createMap must succeed before anything is drawn.
 */
package com.selverix.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lantario.itface.IMajorUpdateNotifyListener;
import com.lantario.itface.IMapSurfaceListener;
import com.lantario.itface.INitMatchUpdateListener;
import com.lantario.itface.IOpenPointReadyNotifyListener;
import com.lantario.itface.IScrollBeginNotifyListener;
import com.lantario.itface.IScrollEndNotifyListener;
import com.selverix.common.CLog;
import com.selverix.common.Depot;
import com.selverix.common.MapCookieHolder;
import com.selverix.domain.GeoLocation;
import com.selverix.domain.NITMatchResult;
import com.selverix.domain.PickUpInfo;
import com.selverix.domain.WdSearchPoint;
import com.selverix.jni.NaviMap;
import com.selverix.jni.NaviStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

//地图主视图
public class MajorMapView extends View
		implements INitMatchUpdateListener, IMajorUpdateNotifyListener, IScrollBeginNotifyListener,
		IScrollEndNotifyListener, IOpenPointReadyNotifyListener {
	/**
	 * Message codes handled by mHandler; the notify methods and the frame runnable send the same
	 * values as literals (1, 4, 5, 6, 7), so changing a constant here means changing those
	 * literals too.
	 */
	protected static final int EVT_FRAME_TIMER = 1;
	protected static final int EVT_NIT_MATCH_UPDTTE = 3;
	protected static final int EVT_UPDATE_NOTIFY = 4;
	protected static final int EVT_OPEN_POINT_READY_NOTIFY = 5;
	protected static final int EVT_SCROLL_START_NOTIFY = 6;
	protected static final int EVT_SCROLL_END_NOTIFY = 7;
	/**
	 * Base delay in milliseconds between frame ticks.
	 */
	private static final int MAP_DRIVIER_TIMER = 70;
	private static final String TAG = "MajorMapView";
	private Bitmap mBitmap;
	private boolean mIsTouchDown = false;
	private Point mTouchPos;
	private boolean mEnableScroll = true;
	private boolean mIsScrolling = false;
	private boolean mIsSaveStatus = false;
	private PickUpInfo mPickUpInfo;
	private List<IMapSurfaceListener> mMapSurfaceListenerList;

	/**
	 * Passed as the last argument of openMapWithParams by openMapBy3D only; the other openMap
	 * overloads pass -1 there.
	 */
	private int mXAngle = 76;
	public GeoLocation mCenterGeoLoc;
	private NITMatchResult mNitMatchResult = new NITMatchResult();

	public static final int MAP_MODE_FOCUS = 1; //地图跟随
	public static final int MAP_MODE_OPEN_BYPOINT = 2; //地图不跟随
	public static final int MAP_MODE_SCROLL = 3; //地图滚动
	public static final int MAP_MODE_BROWSE = 4; //地图浏览
	/**
	 * Mode saved by cusBrowsePlay and put back by cusBrowseStop.
	 */
	private int mProvBrowseMapMode;
	private int mMapMode = MAP_MODE_FOCUS;

	public MajorMapView(Context context) {
		super(context);
		CLog.i(TAG, "MajorMapView 1");
	}

	/**
	 * Only this constructor creates the listener list, touch point and center location; with the
	 * other two, register and unregister return early and the frame tick never starts.
	 */
	public MajorMapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		CLog.i(TAG, "MajorMapView 2");
		this.mMapSurfaceListenerList = new ArrayList<IMapSurfaceListener>();
		this.mTouchPos = new Point();
		mCenterGeoLoc = new GeoLocation();
		NaviMap.getInstance().setMapFont(MapCookieHolder.getInstance().getFontSize());
		NaviMap.getInstance().setMapVisible(0, true);
	}

	public MajorMapView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		CLog.i(TAG, "MajorMapView 3");
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mBitmap == null)
			return;
		// The engine paints map 0 into the bitmap, which is then copied unscaled at the view
		// origin.
		NaviMap.getInstance().onPaint(0, mBitmap);
		canvas.drawBitmap(mBitmap, 0f, 0f, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only single-pointer events are handled here; multi-touch falls through to the base View.
		if (1 == event.getPointerCount()) {
			int xx = (int) event.getX();
			int yy = (int) event.getY();
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				mIsTouchDown = true;
				CLog.i(TAG, "Down x=" + event.getX() + "y=" + event.getY());
				// With scrolling disabled, a press is reported to the listeners as a click instead
				// of starting a drag; resetting the flag afterwards means a disable lasts for one
				// press only.
				if (mEnableScroll) {
					NaviMap.getInstance().mouseDown(0, xx, yy);
				} else {
					clickMap();
				}
				mEnableScroll = true;
				return true;
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				mIsTouchDown = false;
				CLog.i(TAG, "Up x=" + event.getX() + "y=" + event.getY());
				NaviMap.getInstance().mouseUp(0, xx, yy);
				return true;
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				NaviMap.getInstance().mouseMove(0, xx, yy);
				return true;
			}
		}
		return super.onTouchEvent(event);
	}

	public void createMap() {
		int width = Depot.getInstance().getWinWidth();
		int height = Depot.getInstance().getWinHeight();
		// A zero or negative window size keeps the previous bitmap and engine geometry.
		if (width > 0 && height > 0) {
			this.mBitmap = null;
			// RGB_565 uses 2 bytes per pixel, so an 800x480 window needs 768,000 bytes.
			this.mBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
			NaviMap.getInstance().setGeometry(0, 0, 0, width, height);
		}
	}

	private static int mTimerCnt;

	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case EVT_FRAME_TIMER:
				//2: 根据设置的时间自动切换白天和黑夜颜色
				if (NaviStore.getInstance().getMapColor() == 2) {
					Calendar cal = Calendar.getInstance();
					int currentHour = cal.get(Calendar.HOUR_OF_DAY);
					int currentMinute = cal.get(Calendar.MINUTE);
					// 3 * 60 * 1000 = 180,000 ms; the timestamp starts at 0, so the first tick in
					// mode 2 always evaluates.
					if (System.currentTimeMillis() - mPrevJudgeColorMinute >= 3 * 60 * 1000) {//不能频繁刷新，会有闪烁
						int startHour = NaviStore.getInstance().getStartTimeHour();
						int startMin = NaviStore.getInstance().getStartTimeMinute();
						int endHour = NaviStore.getInstance().getEndTimeHour();
						int endMin = NaviStore.getInstance().getEndTimeMinute();
						// Day when the time is strictly inside the start and end hours, or in the
						// start hour after startMin, or in the end hour before endMin. With
						// 06:30–18:00: 12:10 gives true, 06:45 gives true (30 < 45), 06:20 gives
						// false, 18:00 gives false (0 > 0 fails).
						boolean isDayShow = ((startHour < currentHour && endHour > currentHour)
								|| (startHour == currentHour ? startMin < currentMinute
										: (endHour == currentHour && endMin > currentMinute)));
						int mapColor = NaviMap.getInstance().getMapColor();
						// Day sets engine color 0 and night sets 1, each only when switching from
						// the other value, so refresh runs only on a real change.
						if (isDayShow) {
							if (mapColor == 1) {//1: 白色
								NaviMap.getInstance().setMapColor(0);//0: 黑色
								refresh();
							}
						} else if (mapColor == 0) {
							NaviMap.getInstance().setMapColor(1);
							refresh();
						}
						mPrevJudgeColorMinute = System.currentTimeMillis();
					}
				}
				// Each tick advances the engine and caches the center that getCenterPos returns.
				NaviMap.getInstance().onDriverTimer();
				mCenterGeoLoc = NaviMap.getInstance().getCenterPos(0);
				long frameGap = MAP_DRIVIER_TIMER;
				if (!mEnableScroll) {
					frameGap = MAP_DRIVIER_TIMER * 4;
				}
				// Each frame tick re-posts itself, so the timer keeps running until stopTimer
				// removes the callback and any queued tick. The gap is 70 ms, or 280 ms while
				// scrolling is disabled.
				mHandler.postDelayed(mFreamTimerRunnable, frameGap);
				break;
			// invalidate schedules onDraw, which repaints the bitmap from the engine.
			case EVT_UPDATE_NOTIFY:
				invalidate();
				break;
			case EVT_OPEN_POINT_READY_NOTIFY:
				// Both this and scroll end reread the pick-up info, clear the scrolling flag and
				// notify the listeners with an empty id.
				mPickUpInfo = NaviMap.getInstance().getPickUpInfo(0);
				mIsScrolling = false;
				scrollEnd("");
				break;
			case EVT_SCROLL_START_NOTIFY:
				// A scroll start switches the mode to MAP_MODE_SCROLL.
				mMapMode = MAP_MODE_SCROLL;
				mIsScrolling = true;
				scrollStart();
				break;
			case EVT_SCROLL_END_NOTIFY:
				mIsScrolling = false;
				mPickUpInfo = NaviMap.getInstance().getPickUpInfo(0);
				scrollEnd("");
				break;
			default:
				break;
			}

			super.handleMessage(msg);
		}

	};

	/**
	 * Wall-clock time in milliseconds of the last day/night evaluation.
	 */
	private long mPrevJudgeColorMinute = 0;//避免频繁刷新
	Runnable mFreamTimerRunnable = new Runnable() {
		@Override
		public void run() {
			// Sends what = 1, i.e. EVT_FRAME_TIMER, so the tick runs inside handleMessage.
			Message msg = Message.obtain();
			msg.what = 1;
			mHandler.sendMessage(msg);
		}
	};

	private void startTimer() {
		mTimerCnt++;
		mHandler.postDelayed(mFreamTimerRunnable, 1);
	}

	private void stopTimer() {
		mTimerCnt--;
		// Both the pending runnable and any queued tick message are removed, because a tick
		// already in the queue would post the runnable again.
		mHandler.removeCallbacks(mFreamTimerRunnable);
		mHandler.removeMessages(EVT_FRAME_TIMER);
	}

	private void clickMap() {
		if (mMapSurfaceListenerList == null) {
			return;
		}
		// Each registered listener gets the click in registration order; the scroll helpers below
		// do the same.
		for (IMapSurfaceListener mapListener : mMapSurfaceListenerList) {
			mapListener.clickMap();
		}
	}

	private void scrollStart() {
		if (mMapSurfaceListenerList == null) {
			return;
		}
		for (IMapSurfaceListener mapListener : mMapSurfaceListenerList) {
			mapListener.scrollStart();
		}
	}

	private void scrollEnd(String id) {
		if (mMapSurfaceListenerList == null) {
			return;
		}
		for (IMapSurfaceListener mapListener : mMapSurfaceListenerList) {
			mapListener.scrollEnd(id);
		}
	}

	public void setMapVisible(boolean bFlag) {
		NaviMap.getInstance().setMapVisible(0, bFlag);
	}

	public void refresh() {
		NaviMap.getInstance().refresh(0);
	}

	/**
	 * Unlike openMap, this passes mXAngle instead of -1 and sets the search point before raising
	 * the scrolling flag.
	 */
	public void openMapBy3D(GeoLocation geoLoc, int isInCar, WdSearchPoint startPoint) {
		mMapMode = MAP_MODE_OPEN_BYPOINT;
		NaviMap.getInstance().setSearchPoint(startPoint, true);
		mIsScrolling = true;
		NaviMap.getInstance()
				.openMapWithParams(0, geoLoc.getLongitude(), geoLoc.getLatitude(), isInCar, -1, -1, mXAngle);
	}

	public void openMap(GeoLocation geoLoc, int isInCar, WdSearchPoint startPoint) {
		mMapMode = MAP_MODE_OPEN_BYPOINT;
		mIsScrolling = true;
		NaviMap.getInstance().setSearchPoint(startPoint, true);
		NaviMap.getInstance().openMapWithParams(0, geoLoc.getLongitude(), geoLoc.getLatitude(), isInCar, -1, -1, -1);
	}

	/**
	 * Same as the three-argument openMap, without setting a search point.
	 */
	public void openMap(GeoLocation geoLoc, int isInCar) {
		mMapMode = MAP_MODE_OPEN_BYPOINT;
		mIsScrolling = true;
		NaviMap.getInstance().openMapWithParams(0, geoLoc.getLongitude(), geoLoc.getLatitude(), isInCar, -1, -1, -1);
	}

	/**
	 * Opens by position only and, unlike the other overloads, leaves mIsScrolling unchanged.
	 */
	public void openMap(GeoLocation geoLoc) {
		mMapMode = MAP_MODE_OPEN_BYPOINT;
		NaviMap.getInstance().openMapWithPos(0, geoLoc.getLongitude(), geoLoc.getLatitude());
	}

	public void followCar() {
		mMapMode = MAP_MODE_FOCUS;
		NaviMap.getInstance().followCar(0);
	}

	//全屏
	public void switchToFullMode() {
		int width = Depot.getInstance().getWinWidth();
		int height = Depot.getInstance().getWinHeight();
	}

	//分屏
	public void switchToRightMode() {
		int width = Depot.getInstance().getWinWidth();
		int height = Depot.getInstance().getWinHeight();
	}

	public void saveMapStatus() {
		// A second save before a restore is ignored, so the first saved state is the one restored;
		// a restore without a save does nothing.
		if (!mIsSaveStatus) {
			mIsSaveStatus = true;
			NaviMap.getInstance().saveMapStatus();
		}
	}

	public void restoreMapStatus(boolean bAnimate) {
		if (mIsSaveStatus) {
			mIsSaveStatus = false;
			NaviMap.getInstance().restoreMapStatus(bAnimate);
		}
	}

	public void registerMapSurfaceListener(IMapSurfaceListener mapListener) {
		if (mMapSurfaceListenerList == null) {
			return;
		}
		boolean find = false;
		for (IMapSurfaceListener listener : mMapSurfaceListenerList) {
			// Duplicates are detected with equals, not identity.
			if (listener.equals(mapListener)) {
				find = true;
				break;
			}
		}
		// A listener is added at most once, and the first one calls startTimer, which posts the
		// first tick after 1 ms.
		if (!find) {
			if (mMapSurfaceListenerList.isEmpty()) {
				startTimer();
			}
			mMapSurfaceListenerList.add(mapListener);
		}
	}

	public void unregisterMapSurfaceListener(IMapSurfaceListener mapListener) {
		if (mMapSurfaceListenerList == null) {
			return;
		}
		for (IMapSurfaceListener listener : mMapSurfaceListenerList) {
			if (listener.equals(mapListener)) {
				// Removing the only listener stops the frame tick; a listener that is not
				// registered changes nothing.
				if (mMapSurfaceListenerList.size() == 1) {
					stopTimer();
				}
				mMapSurfaceListenerList.remove(mapListener);
				// Breaking right after the removal keeps the for-each loop from touching the
				// modified list.
				break;
			}
		}
	}

	public void enableScroll(boolean bFlag) {
		this.mEnableScroll = bFlag;
	}

	public PickUpInfo getPickUpInfo() {
		return this.mPickUpInfo;
	}

	public GeoLocation getCenterPos() {
		return this.mCenterGeoLoc;
	}

	public void setMapFont(int font) {
		// The font is stored in MapCookieHolder first, so getMapFont returns it and the
		// two-argument constructor reapplies it.
		MapCookieHolder.getInstance().setFontSize(font);
		NaviMap.getInstance().setMapFont(font);
		refresh();
	}

	public int getMapFont() {
		return MapCookieHolder.getInstance().getFontSize();
	}

	public void setMapCarStyle(int style) {
		// Persisted like the font, then applied to the engine and redrawn.
		MapCookieHolder.getInstance().setCarSytle(style);
		NaviMap.getInstance().setCarStyle(style);
		refresh();
	}

	public int getMapCarStyle() {
		return MapCookieHolder.getInstance().getCarSytle();
	}

	public void cusBrowsePlay(int kmMin) {
		// The current mode is saved before entering browse mode so cusBrowseStop can restore it.
		mProvBrowseMapMode = mMapMode;
		mMapMode = MAP_MODE_BROWSE;
		NaviMap.getInstance().cusBrowsePlay(kmMin);
	}

	public void cusBrowsePause() {
		NaviMap.getInstance().cusBrowsePause();
	}

	public void cusBrowseContinue() {
		NaviMap.getInstance().cusBrowseContinue();
	}

	public void cusBrowseStop() {
		mMapMode = mProvBrowseMapMode;
		NaviMap.getInstance().cusBrowseStop();
	}

	public void cusBrowseSpeed(int kmMin) {
		NaviMap.getInstance().cusBrowseSpeed(kmMin);
	}

	@Override
	public void NitMatchUpdate(NITMatchResult result) {
		// Stores the latest match result from the engine callback.
		synchronized (mNitMatchResult) {
			mNitMatchResult = result;
		}
		int cmd = EVT_NIT_MATCH_UPDTTE;
		Message msg = Message.obtain();
		msg.what = cmd;
	}

	@Override
	public void MajorUpdateNotify() {
		// Sends EVT_UPDATE_NOTIFY and also calls postInvalidate, which works from any thread; both
		// lead to onDraw.
		Message msg = Message.obtain();
		msg.what = 4;
		mHandler.sendMessage(msg);
		postInvalidate();
	}

	@Override
	public void OpenPointReadyNotify() {
		// Engine callbacks are moved onto mHandler, created with the no-argument Handler
		// constructor and so bound to the looper of the thread that created the view.
		Message msg = Message.obtain();
		msg.what = 5;
		mHandler.sendMessage(msg);
	}

	@Override
	public void ScrollEndNotify() {
		// Sends EVT_SCROLL_END_NOTIFY; the handler rereads the pick-up info and notifies the
		// listeners.
		Message msg = Message.obtain();
		msg.what = 7;
		mHandler.sendMessage(msg);
	}

	@Override
	public void ScrollBeginNotify() {
		// Sends EVT_SCROLL_START_NOTIFY, which puts the view in scroll mode.
		Message msg = Message.obtain();
		msg.what = 6;
		mHandler.sendMessage(msg);
	}

}
