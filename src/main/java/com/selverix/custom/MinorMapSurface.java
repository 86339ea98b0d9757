/*
 * Shows a map frame on a SurfaceView by copying an offscreen RGB_565 bitmap onto the surface
 * canvas whenever frameReady posts EVT_FRAME_READY to mHandler, which runs on the thread that
 * built the view. The surface callbacks keep a static count of live surfaces shared by every
 * instance, call the native init/uninit, and register this object with NaviNit for match updates.
 * NitMatchUpdate stores the newest position and heading under mNitLock and posts a message, so
 * followCar then runs on the handler's thread and sets mDrawParam and the view angles from the
 * minor map cookie's azimuth. While a surface is live, a tick reposts itself every 150 ms.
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
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lantario.itface.IMapSurfaceListener;
import com.lantario.itface.INitMatchUpdateListener;
import com.selverix.common.CLog;
import com.selverix.common.Depot;
import com.selverix.common.MapCookieHolder;
import com.selverix.domain.DrawParam;
import com.selverix.domain.GeoLocation;
import com.selverix.domain.NITMatchResult;
import com.selverix.domain.PickUpInfo;
import com.selverix.domain.WdSearchPoint;
import com.selverix.jni.NaviNit;

import java.util.Timer;

public class MinorMapSurface extends SurfaceView implements SurfaceHolder.Callback, INitMatchUpdateListener {
    private static final String TAG = "MinorMapSurface";
    private SurfaceHolder mSfHolder;
    private Bitmap mBitmap = null;
    private int mBmpWidth;
    private int mBmpHeight;
    private boolean mSurfaceEnable = false;
    private boolean mIsTouchDown = false;
    /**
     * Written by NitMatchUpdate under mNitLock and read by the EVT_NIT_MATCH_UPDTTE branch of the
     * handler under the same lock.
     */
    public long mCarAngle;
    private PickUpInfo mPickUpInfo;
    private boolean mCursorAnimate;  //光标动画
    private boolean mPickUp;           //是否启用拨取
    private WdSearchPoint mSearchPoint;  //搜索点信息
    /**
     * Set by followCar according to the azimuth and by azimuthTo3D. The starting value 76 matches
     * the value that azimuth case 2 assigns.
     */
    private long xAngle = 76;
    public long zAngle = 0;
    private Point mTouchPos = null;
    private IMapSurfaceListener mMapSurfaceListener = null;
    private boolean mEnableScroll = true;
    private boolean mIsScrolling = false;
    public static final int MAP_MODE_FOCUS = 1;
    public static final int MAP_MODE_OPEN_BYPOINT = 2;
    public static final int MAP_MODE_SCROLL = 3;
    /**
     * mMapMode is assigned only MAP_MODE_FOCUS in this class, at declaration and in followCar.
     */
    private int mMapMode = MAP_MODE_FOCUS;
    /**
     * Replaced as a whole by NitMatchUpdate. followCar reads getDir from it to set zAngle.
     */
    private NITMatchResult mNitMatchResult = new NITMatchResult();
    private final Object mNitLock = new Object();

    /**
     * Message codes for mHandler. The frame-ready and match-update codes move work posted from
     * other threads onto the handler's thread.
     */
    private static final int EVT_FRAME_READY = 0x100;
    private static final int EVT_FRAME_TIMER = 0x101;
    private static final int EVT_NIT_MATCH_UPDTTE = 0x102;
    public  DrawParam mDrawParam;
    public  GeoLocation mCenterGeoLoc;
    public  GeoLocation mCarGeoLoc;

    /**
     * Static, so the count covers every MinorMapSurface instance. It goes up in surfaceCreated and
     * down in surfaceDestroyed, and native teardown happens only when the count is 1 after an
     * increment or 0 after a decrement.
     */
    private static int mSurfaceRef = 0;

    public MinorMapSurface(Context context) {
        this(context, null);
    }

    /**
     * The one-argument constructor also passes through here, so both it and this constructor end
     * up creating mTimer after the three-argument setup.
     */
    public MinorMapSurface(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        CLog.i(TAG,"MinorMapSurface");
        mTimer = new Timer();
    }

    public MinorMapSurface(Context context, AttributeSet attrs,
                           int defStyle) {
        super(context, attrs, defStyle);
        mTouchPos = new Point();
        mDrawParam = new DrawParam();
        mCenterGeoLoc = new GeoLocation();
        mCarGeoLoc = new GeoLocation();

        // These are fixed starting coordinates. mCarGeoLoc and mDrawParam.CarGeoPos point to this
        // same object, so the field writes in followCar and playGeoLocation also change what
        // getCenterPos returns, until playGeoLocationScaleZX swaps CarGeoPos for another object.
        mCenterGeoLoc.Longitude = 1137421056L;
        mCenterGeoLoc.Latitude = 385271680L;
        mCarGeoLoc = mCenterGeoLoc;

        mDrawParam.FollowCar = false;
        mDrawParam.CarGeoPos = mCenterGeoLoc;
        mDrawParam.EnableCenterSink = true;
        // Registers this object as the holder callback, so surfaceCreated and surfaceDestroyed
        // drive the native and bitmap lifecycle.
        setHolder();
    }

    private void setHolder() {
        mSfHolder = getHolder();
        mSfHolder.addCallback(this);
    }

    /**
     * The first tick fires after 1 ms. Each EVT_FRAME_TIMER then reposts the runnable after 150
     * ms.
     */
    private void setTimerTask() {
        mHandler.postDelayed(mFreamTimerRunnable, 1);
    }

    public void setCursorAnimate(boolean cursorAnimate){
        this.mCursorAnimate = cursorAnimate;
    }

    public void setPickUp(boolean pickUp){
        this.mPickUp = pickUp;
    }

    /**
     * The point reaches mDrawParam only when playGeoLocationScaleZX runs later.
     */
    public void setSearchPoint(WdSearchPoint wdSearchPoint){
        this.mSearchPoint = wdSearchPoint;
        mIsScrolling = true;
    }

    /**
     * Stores the caller's GeoLocation object itself as CarGeoPos. Later field writes from
     * followCar or playGeoLocation therefore go into that object, not into mCenterGeoLoc.
     */
    public void playGeoLocationScaleZX(GeoLocation pos, long angle) {
        mDrawParam.CarGeoPos = pos;
        mDrawParam.CarAngle = angle;
        mDrawParam.FollowCar = false;
        mDrawParam.EnableDispCar = true;
        mDrawParam.EnableCenterSink = false;
        mDrawParam.SearchPoint = mSearchPoint;
    }

    /**
     * Copies the coordinates into the existing CarGeoPos object. The first parameter is not read.
     */
    public void playGeoLocation(GeoLocation geoLocation, GeoLocation pos, long angle) {
        mDrawParam.CarGeoPos.Longitude = pos.Longitude;
        mDrawParam.CarGeoPos.Latitude = pos.Latitude;
        mDrawParam.CarAngle = angle;
        mDrawParam.FollowCar = false;
        mDrawParam.EnableDispCar = true;
    }

    /**
     * Runs on the handler's thread after each match update, and once from surfaceCreated.
     */
    public void followCar(GeoLocation pos, long angle) {
        mMapMode = MAP_MODE_FOCUS;
        mDrawParam.CarGeoPos.Longitude = pos.Longitude;
        mDrawParam.CarGeoPos.Latitude = pos.Latitude;
        mDrawParam.CarAngle = angle;
        mDrawParam.FollowCar = true;
        mDrawParam.EnableDispCar = true;
        mDrawParam.EnableStraightGuideLine = true;
        MapCookieHolder.getInstance().getMinorMapCookie().getScale();
        int azimuth = MapCookieHolder.getInstance().getMinorMapCookie().getAzimuth();
        // Azimuth 0 sets zAngle to the stored heading and xAngle to 0. Azimuth 1 sets both to 0.
        // Azimuth 2 sets zAngle to the heading and xAngle to 76. Any other value leaves both
        // angles unchanged. For example, azimuth 2 with a heading of 90 gives zAngle 90 and xAngle
        // 76.
        switch (azimuth) {
            case 0:
                zAngle = mNitMatchResult.getDir();
                xAngle = 0;
                break;
            case 1:
                zAngle = 0;
                xAngle = 0;
                break;
            case 2:
                zAngle = mNitMatchResult.getDir();
                xAngle = 76;
                break;
        }
    }

    public void azimuthToNorth() {
        mDrawParam.EnableCenterSink = false;
    }

    public void azimuthToHeadUp() {
        mDrawParam.EnableCenterSink = true;
    }

    /**
     * Unlike azimuthToNorth and azimuthToHeadUp, this also resets xAngle.
     */
    public void azimuthTo3D() {
        xAngle = 76;
        mDrawParam.EnableCenterSink = true;
    }

    /**
     * Can be called from any thread. Sending a message makes drawMap run on the handler's thread.
     */
    public void frameReady() {
        Message msg = Message.obtain();
        msg.what = EVT_FRAME_READY;
        mHandler.sendMessage(msg);
    }

    public GeoLocation getCenterPos() {
        return mCenterGeoLoc;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public int getMapMode() {
        return mMapMode;
    }

    /**
     * Returns at once while the surface is disabled. The bitmap is copied at (0,0), and the canvas
     * is posted in finally only if lockCanvas returned one, so the holder is released even when
     * drawing throws.
     */
    private void drawMap() {
        if (!mSurfaceEnable) {
            return;
        }
        Canvas c = null;
        try {
            synchronized (mSfHolder) {
                c = mSfHolder.lockCanvas();
                if (mBitmap != null) {
                    c.drawBitmap(mBitmap, 0, 0, null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null)
                mSfHolder.unlockCanvasAndPost(c);
        }
    }

    public native void init();

    public native void uninit();

    /**
     * The bitmap size comes from Depot's window size, not from the view's size.
     */
    public void switchToFullMode() {
        mBmpWidth = Depot.getInstance().getWinWidth();
        mBmpHeight = Depot.getInstance().getWinHeight();
        mBitmap = null;
        if (mBitmap == null) {
            mBitmap = Bitmap.createBitmap(mBmpWidth, mBmpHeight, Bitmap.Config.RGB_565);
        }
    }

    /**
     * Uses half the window width. For a 800x480 window the bitmap is 400x480, drawn from the left
     * edge by drawMap.
     */
    public void switchToRightMode() {
        mBmpWidth = Depot.getInstance().getWinWidth();
        mBmpHeight = Depot.getInstance().getWinHeight();
        mBitmap = null;
        if (mBitmap == null) {
            mBitmap = Bitmap.createBitmap(mBmpWidth/2, mBmpHeight, Bitmap.Config.RGB_565);
        }

    }
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {
        CLog.i(TAG,"surfaceChanged " + mSurfaceRef);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        NaviNit.getInstance().registerNitMatchUpdateListener(this);
        // Cancels any pending tick before adding this surface to the count.
        mHandler.removeCallbacks(mFreamTimerRunnable);
        mSurfaceRef++;
        CLog.i(TAG,"surfaceCreated " + mSurfaceRef);
        // Native state is torn down before init when no other surface is live, so a recreated
        // surface starts from scratch.
        // mSurfaceEnable is set before drawMap so the first draw is not skipped.
        if (mSurfaceRef == 1) {
            uninit();
        }
        mBitmap = null;
        mSurfaceEnable = true;
        init();
        // The bitmap is sized to the view's current size. followCar is seeded with NaviNit's
        // current match so the first draw has a car position, and only then is the tick started.
        if (mBitmap == null) {
            mBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
                    Bitmap.Config.RGB_565);
            NITMatchResult matchResult = NaviNit.getInstance().getMatchResult();
            followCar(matchResult.getPos(),matchResult.getDir());
            drawMap();
            setTimerTask();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        NaviNit.getInstance().unregisterNitMatchUpdateListener(this);
        mSurfaceRef--;
        CLog.i(TAG,"surfaceDestroyed " +  mSurfaceRef);
        if (mSurfaceRef == 0) {
            uninit();
            mSurfaceEnable = false;
            mBitmap = null;
        }
        mHandler.removeCallbacks(mFreamTimerRunnable);
    }

    /**
     * Holds a single listener, so a new one replaces the old one. Passing null also stops the
     * pending tick.
     */
    public void registerMapSurfaceListener(IMapSurfaceListener listener) {
        mMapSurfaceListener = listener;
        if (listener == null)
            mHandler.removeCallbacks(mFreamTimerRunnable);
    }

    public void enableScroll(boolean enableScroll) {
        mEnableScroll = enableScroll;
    }

    public void playScale(int size) {
    }

    public PickUpInfo getPickUpInfo() {
        return mPickUpInfo;
    }

    private Timer mTimer;

    Runnable mFreamTimerRunnable = new Runnable() {
        @Override
        public void run() {
            Message msg = Message.obtain();
            msg.what = EVT_FRAME_TIMER;
            mHandler.sendMessage(msg);
        }
    };

    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // EVT_FRAME_TIMER only reposts the runnable, which keeps the 150 ms chain going until
            // removeCallbacks cuts it. The match-update branch calls followCar under mNitLock, so
            // it reads mCarGeoLoc and mCarAngle as one consistent pair written by NitMatchUpdate.
            switch (msg.what) {
                case EVT_FRAME_TIMER: {
                    mHandler.postDelayed(mFreamTimerRunnable, 150);
                }
                break;
                case EVT_FRAME_READY: {
                    drawMap();
                }
                break;
                case EVT_NIT_MATCH_UPDTTE:
                    synchronized (mNitLock) {
                        followCar(mCarGeoLoc, mCarAngle);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void NitMatchUpdate(NITMatchResult result) {
        synchronized (mNitLock) {
            mNitMatchResult = result;
            mCarGeoLoc = mNitMatchResult.pos;
            mCarAngle = mNitMatchResult.dir;
        }
        Message msg = Message.obtain();
        msg.what = EVT_NIT_MATCH_UPDTTE;
        mHandler.sendMessage(msg);
    }

}
