/*
 * Shows a minor map in a plain View by drawing a half-window RGB_565 bitmap in onDraw. frameReady
 * posts EVT_FRAME_READY so that invalidate runs on the handler's thread. Listeners added through
 * registerMapSurfaceListener get clickMap on every touch-down. Each newly added listener starts a
 * 150 ms tick, and each removal stops it. NitMatchUpdate stores the latest match under mMatchLock,
 * then a message makes followCar copy it into mDrawParam and pick view angles from the cookie's
 * azimuth.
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

import com.lantario.itface.IMapFrameReadyListener;
import com.lantario.itface.IMapSurfaceListener;
import com.lantario.itface.INitMatchUpdateListener;
import com.selverix.common.CLog;
import com.selverix.common.Depot;
import com.selverix.common.MapCookieHolder;
import com.selverix.domain.DrawParam;
import com.selverix.domain.GeoLocation;
import com.selverix.domain.NITMatchResult;
import com.selverix.jni.NaviMap;
import com.selverix.jni.NaviNit;

import java.util.ArrayList;
import java.util.List;

public class MinorMapView extends View implements IMapFrameReadyListener, INitMatchUpdateListener {
    private static final String TAG = "MinorMapView";
    private Bitmap mBitmap;
    private boolean mCursorAnimate = false;
    private boolean mPickUp = false;
    private long mXAngle = 76;
    private long mZAngle = 0;
    private Point mTouchPos = null;
    private List<IMapSurfaceListener> mMapSurfaceListenerList;
    protected static final int EVT_FRAME_TIMER = 1;
    protected static final int EVT_FRAME_READY = 2;
    private static final int EVT_NIT_MATCH_UPDTTE = 3;
    private DrawParam mDrawParam = new DrawParam();
    private GeoLocation mCenterGeoLoc;
    private GeoLocation mCarGeoLoc;
    private long mCarAngle;
    private NITMatchResult mNitMatchResult = new NITMatchResult();
    private final Object mMatchLock = new Object();
    /**
     * Static, shared by every instance. startTimer adds one and stopTimer subtracts one.
     */
    private static int mTimerCnt = 0;

    public MinorMapView(Context context) {
        super(context);
        CLog.i(TAG,"MinorMapView 1");
    }

    /**
     * Only this constructor creates the listener list. Views built with the other constructors
     * keep it null, so clickMap and listener registration return at once. The car position and
     * heading are seeded from NaviNit's current match, so followCar has values before the first
     * update arrives.
     */
    public MinorMapView(Context context,
                        AttributeSet attrs) {
        super(context, attrs);
        mMapSurfaceListenerList = new ArrayList<IMapSurfaceListener>();
        mDrawParam = new DrawParam();
        mCenterGeoLoc = new GeoLocation();
        mCarGeoLoc = new GeoLocation();
        NITMatchResult result = NaviNit.getInstance().getMatchResult();
        mCarGeoLoc = result.getPos();
        mCarAngle = result.getDir();
        mNitMatchResult = result;
    }

    public MinorMapView(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        CLog.i(TAG,"MinorMapView 3");
    }

    /**
     * Draws nothing until createMap has allocated the bitmap.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            return;
        }
        canvas.drawBitmap(mBitmap, 0, 0, null);
    }

    /**
     * Each ACTION_DOWN notifies all listeners before the event goes to View's default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                clickMap();
            }
            break;
        }
        return super.onTouchEvent(event);
    }

    private void clickMap() {
        if (mMapSurfaceListenerList == null)
            return;
        for (IMapSurfaceListener listener : mMapSurfaceListenerList) {
            listener.clickMap();
        }
    }

    public void playScale(int size) {
    }

    /**
     * Returns without changes when Depot reports a non-positive size. For a 1280x720 window the
     * bitmap is 640x720.
     */
    public void createMap() {
        int width = Depot.getInstance().getWinWidth();
        int height = Depot.getInstance().getWinHeight();
        if (width <= 0 || height <= 0)
            return;
        mBitmap = null;
        mBitmap = Bitmap.createBitmap(width/2, height, Bitmap.Config.RGB_565);
    }

    private void startTimer() {
        mTimerCnt++;
        mHandler.postDelayed(mFreamTimerRunnable, 1);
    }

    private void stopTimer() {
        mTimerCnt--;
        mHandler.removeCallbacks(mFreamTimerRunnable);
    }

    public void refresh() {
        NaviMap.getInstance().refresh(1);
    }

    /**
     * The position and heading are copied under mMatchLock as a pair. The angles use a fresh
     * NaviNit match result, not the stored mNitMatchResult. Azimuth values other than 0, 1 or 2
     * leave both angles unchanged.
     */
    public void followCar(){
        synchronized (mMatchLock) {
            mDrawParam.CarGeoPos = mCarGeoLoc;
            mDrawParam.CarAngle = mCarAngle;
        }
        mDrawParam.FollowCar = true;
        mDrawParam.EnableDispCar = true;
        mDrawParam.EnableStraightGuideLine = true;
        MapCookieHolder.getInstance().getMinorMapCookie().getScale();
        int azimuth = MapCookieHolder.getInstance().getMinorMapCookie().getAzimuth();
        NITMatchResult result = NaviNit.getInstance().getMatchResult();
        switch (azimuth) {
            case 0:
                mZAngle = result.getDir();
                mXAngle = 0;
                break;
            case 1:
                mZAngle = 0;
                mXAngle = 0;
                break;
            case 2:
                mZAngle = result.getDir();
                mXAngle = 76;
                break;
        }
    }

    public void azimuthToNorth() {
        mDrawParam.EnableCenterSink = false;
    }

    /**
     * Both this method and azimuthTo3D take the current heading from NaviNit at call time.
     */
    public void azimuthToHeadUp() {
        mZAngle = NaviNit.getInstance().getMatchResult().getDir();
        mDrawParam.EnableCenterSink = true;
    }

    public void azimuthTo3D() {
        mXAngle = 76;
        mDrawParam.EnableCenterSink = true;
        mZAngle = NaviNit.getInstance().getMatchResult().getDir();
    }

    /**
     * Duplicates are detected with equals and ignored, so a listener already in the list neither
     * starts another tick nor is added twice.
     */
    public void registerMapSurfaceListener(IMapSurfaceListener listener) {
        if (mMapSurfaceListenerList == null)
            return;
        boolean find = false;
        for (IMapSurfaceListener mapSurfaceListener : mMapSurfaceListenerList) {
            if (mapSurfaceListener.equals(listener)) {
                find = true;
                break;
            }
        }

        if (!find) {
            startTimer();
            mMapSurfaceListenerList.add(listener);
        }
    }

    /**
     * The break right after remove ends the loop before the iterator moves again, so the list is
     * not iterated after it changes.
     */
    public void unregisterMapSurfaceListener(IMapSurfaceListener listener) {
        if (mMapSurfaceListenerList == null)
            return;

        for (IMapSurfaceListener mapSurfaceListener : mMapSurfaceListenerList) {
            if (mapSurfaceListener.equals(listener)) {
                stopTimer();
                mMapSurfaceListenerList.remove(listener);
                break;
            }
        }
    }

    @Override
    public void frameReady() {
        Message msg = Message.obtain();
        msg.what = EVT_FRAME_READY;
        mHandler.sendMessage(msg);
    }
    Runnable mFreamTimerRunnable = new Runnable() {
        public void run() {
            Message msg = Message.obtain();
            msg.what = EVT_FRAME_TIMER;
            mHandler.sendMessage(msg);
        }
    };

    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The tick reposts itself only while the view is VISIBLE. Once the view is hidden
                // the chain stops until startTimer posts again. Each tick also sets mCenterGeoLoc
                // to null.
                case EVT_FRAME_TIMER:
                    mCenterGeoLoc = null;
                    if (getVisibility() == View.VISIBLE)
                        mHandler.postDelayed(mFreamTimerRunnable, 150);

                    break;
                case EVT_FRAME_READY:
                    invalidate();
                    break;
                case EVT_NIT_MATCH_UPDTTE:
                    followCar();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void NitMatchUpdate(NITMatchResult result) {
        synchronized (mMatchLock) {
            mNitMatchResult = result;
            mCarGeoLoc = mNitMatchResult.pos;
            mCarAngle = mNitMatchResult.dir;
        }
        Message msg = Message.obtain();
        msg.what = EVT_NIT_MATCH_UPDTTE;
        mHandler.sendMessage(msg);
    }
}
