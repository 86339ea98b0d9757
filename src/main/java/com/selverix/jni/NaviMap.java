/*
 * Wraps a native map engine: native instance methods take a map handle (hMap) or a global setting
 * and handle painting, view changes, touch input and queries, while the Java side keeps one
 * process-wide instance and the listeners that map events go to. All listener state lives in
 * static fields. The lists are built in the private constructor, so the list-based static
 * notifiers return without doing anything until getInstance has first run. Each static notify
 * method needs no instance and calls its listeners directly on the caller's thread, in
 * registration order. Frame, update, attribute, scroll and open-point events use lists that reject
 * duplicates by equals, while small-map, custom-browse and map-ready events each hold a single
 * listener.
 */
package com.selverix.jni;

import android.graphics.Bitmap;

import com.lantario.itface.ICusBrowseListener;
import com.lantario.itface.IMajorMapAttributeChgNotifyListener;
import com.lantario.itface.IMajorUpdateNotifyListener;
import com.lantario.itface.IMapFrameReadyListener;
import com.lantario.itface.IMapReadyListener;
import com.lantario.itface.IOpenPointReadyNotifyListener;
import com.lantario.itface.IScrollBeginNotifyListener;
import com.lantario.itface.IScrollEndNotifyListener;
import com.lantario.itface.ISmallMapListener;
import com.selverix.common.CLog;
import com.selverix.domain.GeoLocation;
import com.selverix.domain.Location_t;
import com.selverix.domain.MapAttribute;
import com.selverix.domain.PickUpInfo;
import com.selverix.domain.WdSearchPoint;

import java.util.ArrayList;
import java.util.List;

public class NaviMap {

    public static final int STATE_INVALID = 0;
    public static final int STATE_PLAY = 1;
    public static final int STATE_TRAVEL = 2;
    public static final int STATE_SCROLL = 3;

    public static final int FONT_MIN = 0;
    public static final int FONT_MID = 1;
    public static final int FONT_MAX = 2;

    public static final int MAP_COLOR_DAY = 0;
    public static final int MAP_COLOR_NIGHT = 1;
    public static final int MAP_COLOR_AUTO = 10;
    /**
     * AZIMUTH_ANGLE_INVALID and AZIMUTH_HEADUP both equal 0, so a value of 0 cannot tell them
     * apart on its own.
     */
    public static final int AZIMUTH_ANGLE_INVALID = 0;
    public static final int AZIMUTH_HEADUP = 0;
    public static final int AZIMUTH_NORTH = 1;
    public static final int AZIMUTH_3D = 2;
    public static final int AZIMUTH_ANGLE_44 = 76;
    public static final int AZIMUTH_ANGLE_50 = 78;
    public static final int AZIMUTH_ANGLE_56 = 80;
    public static final int AZIMUTH_ANGLE_62 = 82;
    public static final int AZIMUTH_ANGLE_68 = 84;

    /**
     * BDB_SCALE_* values run from 0 to 15 and index ScaleValue directly; BDB_SCALE_NUM (16) is the
     * count, equal to ScaleValue.length, and is not itself a valid index.
     */
    public static final int BDB_SCALE_NULL = 0;
    public static final int BDB_SCALE_25 = 1;
    public static final int BDB_SCALE_50 = 2;
    public static final int BDB_SCALE_100 = 3;
    public static final int BDB_SCALE_200 = 4;
    public static final int BDB_SCALE_500 = 5;
    public static final int BDB_SCALE_1K = 6;
    public static final int BDB_SCALE_2K = 7;
    public static final int BDB_SCALE_5K = 8;
    public static final int BDB_SCALE_10K = 9;
    public static final int BDB_SCALE_20K = 10;
    public static final int BDB_SCALE_50K = 11;
    public static final int BDB_SCALE_100K = 12;
    public static final int BDB_SCALE_200K = 13;
    public static final int BDB_SCALE_500K = 14;
    public static final int BDB_SCALE_800K = 15;
    public static final int BDB_SCALE_NUM = 16;

    /**
     * Display labels indexed by the BDB_SCALE_* constants, e.g. ScaleValue[BDB_SCALE_1K] is
     * ScaleValue[6], "1km", and index 0 gives "NULL" for BDB_SCALE_NULL; a new scale needs its
     * constant and its label at the same position, or every later label shifts.
     */
    public static final String[] ScaleValue = { 
            "NULL", 
            "25m", 
            "50m", 
            "100m", 
            "200m",
            "500m", 
            "1km", 
            "2km", 
            "5km", 
            "10km",
            "20km", 
            "50km", 
            "100km", 
            "200km", 
            "500km",
            "800km" };

    public static final int TYPE_MAJOR = 0;
    public static final int TYPE_MINOR = 1;

    public static final int CUS_BROWSE_SPEED_ONE = 1;
    public static final int CUS_BROWSE_SPEED_TWO = 2;
    public static final int CUS_BROWSE_SPEED_THREE = 3;

    public static final int RES_IMG_KIND_POI_ICON = 2;
    public static final int POI_ICONCODE_CHARGEPILE = 20705;
    
    /**
     * Java-side copy of the last value given to setSmallMapOk; isSmallMapOk reads only this field
     * and never asks the native side, so a direct call to setSmallMapEnable does not change it.
     */
    private boolean mIsSmallMapOk = false;

    // 充电桩功能设置
    public native void setChargePileFlag(boolean setChargePilePoi);

    // 视点模式变更
    public native void azimuthChange(long hMap, int nType, double Angle);

    // 视角角度变更
    public native void azimuthAngleChange(long hMap, double Angle);

    // 地图比例尺变更
    public native void scaleChange(long hMap, double scale);

    // 设置地图几何位置
    public native void setGeometry(long hMap, int x, int y, int w, int h);

    // 刷新地图
    public native void refresh(long hMap);

    // 设置地图显示状态
    public native void setMapVisible(long hMap, boolean bVisible);

    // 打开地图并设置参数
    public native void openMapWithParams(long hData, long hDB, long hMap,
            double wx, int wy, double wd, double wz);

    // 打开地图并设置中心点
    public native void openMapWithPos(long hMap, long wx, long wy);
    
    // 跟随车辆
    public native void followCar(long hMap);

    // 恢复地图状态
    public native void restoreMapStatus(boolean enable);

    // 地图绘制
    public native void doPaint(long hMap);

    // OpenGL初始化
    public native void openglInit(long hMap);

    // 地图绕Z轴旋转
    public native void rotateZAngle(long hMap, double Angle);

    // 鼠标按下
    public native void mouseDown(long hMap, int screenX, int screenY);

    // 鼠标移动
    public native void mouseMove(long hMap, int screenX, int screenY);

    // 鼠标弹起
    public native void mouseUp(long hMap, int screenX, int screenY);

    // 定时器回调
    public native void onDriverTimer();

    // 获取地图比例尺
    public native int getScale(long hMap);

    // 保存地图状态
    public native void saveMapStatus();

    // 获取拾取信息
    public native PickUpInfo getPickUpInfo(long hMap);

    public native MapAttribute getMapAttribute(long hMap);

    // 获取地图旋转角度
    public native int getRotateAngle(long hMap);

    // 重绘
    public native void onPaint(long hMap, Bitmap byteBuffer);

    // 使能地图罗盘自动改变
    public native void enableCompassChangeAllMapPage(boolean bEnable);

    // 使能保存罗盘状态
    public native void enableSaveCompass(boolean bEnable);

    // 使能保存比例尺状态
    public native void enableSaveScale(boolean bEnable);

    // 绘制小地图
    public native void onPaintSamllMap(Bitmap byteBuffer);

    /**
     * Private, so getInstance is the only way to get an instance; only the six list fields are
     * created here, and the single-listener slots start out null.
     */
    private NaviMap()
    {
         mMapFrameReadyList = new ArrayList<IMapFrameReadyListener>();
         mMajorUpdateNotifyListener = new ArrayList<IMajorUpdateNotifyListener>();
         mScrollBeginNotifyListener = new ArrayList<IScrollBeginNotifyListener>();
         mScrollEndNotifyListener = new ArrayList<IScrollEndNotifyListener>();
         mOpenPointReadyNotifyListener = new ArrayList<IOpenPointReadyNotifyListener>();
         mMajorMapAttributeChgNotifyListener = new ArrayList<IMajorMapAttributeChgNotifyListener>();
    }

    /**
     * Stores the flag first and then passes the same value to native setSmallMapEnable, so
     * isSmallMapOk reports what was last requested.
     */
    public void setSmallMapOk(boolean ok) {
        mIsSmallMapOk = ok;
        this.setSmallMapEnable(ok);
       
    }
    
    public boolean isSmallMapOk() {
        return mIsSmallMapOk;
    }
    /**
     * Lazy singleton; synchronized so two threads calling it for the first time at once still get
     * one instance, and so one set of static listener lists.
     */
    public static synchronized NaviMap getInstance() {
        if (mInstance == null) {
            mInstance = new NaviMap();
        }
        return mInstance;
    }

    /**
     * Adds the listener only if no registered entry is equal to it by equals, so a second
     * registration of the same listener still gives one frameReady call per frame; if the list was
     * never created, nothing is added.
     */
    public void registerFrameReadyListener(IMapFrameReadyListener listener) {
        if (mMapFrameReadyList == null) {
            return;
        }
        boolean isExistList = false;
        for (IMapFrameReadyListener l : mMapFrameReadyList) {
            if (l.equals(listener)) {
                isExistList = true;
                break;
            }
        }
        
        if (!isExistList) {
            mMapFrameReadyList.add(listener);
        }
    }

    /**
     * Removes the first entry equal to the listener; breaking right after remove keeps the
     * for-each iterator from advancing over the changed list, which would throw
     * ConcurrentModificationException. A listener that is not registered is ignored.
     */
    public void unregisterFrameReadyListener(IMapFrameReadyListener listener) {
        if (mMapFrameReadyList == null) {
            return;
        }
        for (IMapFrameReadyListener l : mMapFrameReadyList) {
            if (l.equals(listener)) {
                mMapFrameReadyList.remove(listener);
                break;
            }
        }
    }
    
    /**
     * Calls frameReady on each listener in registration order on the calling thread; a listener
     * must not register or unregister from inside frameReady, since changing the list during this
     * for-each loop throws ConcurrentModificationException.
     */
    public static void FrameReady() {
        if (mMapFrameReadyList == null) {
            return;
        }
        for (IMapFrameReadyListener l : mMapFrameReadyList) {
            l.frameReady();
        }
    }
    /**
     * Static, so they are shared by the whole process; the lists stay null until the constructor
     * runs, which is why every list-based notifier checks for null first.
     */
    private static List<IMapFrameReadyListener> mMapFrameReadyList;
    private static ISmallMapListener mSmallMapListener;
    private static ICusBrowseListener mCusBrowseListener;
    private static IMapReadyListener mMapReadyListener;
    private static List<IMajorUpdateNotifyListener> mMajorUpdateNotifyListener;
    private static List<IScrollBeginNotifyListener> mScrollBeginNotifyListener;
    private static List<IScrollEndNotifyListener> mScrollEndNotifyListener;
    private static List<IOpenPointReadyNotifyListener> mOpenPointReadyNotifyListener;
    private static List<IMajorMapAttributeChgNotifyListener> mMajorMapAttributeChgNotifyListener;
    private static NaviMap mInstance;
    private static final String TAG = "NaviMap";
    
    /**
     * Single slot that keeps the first listener: while one is held, later calls are ignored, so a
     * new listener takes effect only after unregisterSmallMapListener has cleared the slot.
     */
    public void registerSmallMapListener(ISmallMapListener listener) {
        if (mSmallMapListener == null) {
            mSmallMapListener = listener;
        }
    }
    
    /**
     * Clears the slot whatever listener is passed; the argument is not compared with the one held.
     */
    public void unregisterSmallMapListener(ISmallMapListener listener) {
       
        mSmallMapListener = null;
       
    }
    
  /**
   * Forwards to the held small-map listener; with none registered the event is dropped.
   */
  public static void SmallMapNotify() {
        
        if(mSmallMapListener != null) {
            mSmallMapListener.SmallMapNotify();
        }
    }

    /**
     * Replaces any earlier listener; passing null stops delivery, because CusBrowseNotify checks
     * for null.
     */
    public void registerCusBrowseListener(ICusBrowseListener listener) {
        mCusBrowseListener = listener;
    }

    /**
     * Passes nType and status unchanged to the single browse listener, or drops them if none is
     * set.
     */
    public static void CusBrowseNotify(int nType, String status) {
        if (mCusBrowseListener != null) {
            mCusBrowseListener.cusBrowseNotify(nType, status);
        }
    }

    /**
     * Overwrites the previous listener instead of keeping a list, so only the last one registered
     * receives mapReady.
     */
    public void registerMapReadyListener(IMapReadyListener listener) {
        mMapReadyListener = listener;
        
    }

    public void unregisterMapReadyListener() {
        mMapReadyListener = null;
        
    }

    public static void ReadyNotify() {
        if (mMapReadyListener != null) {
            mMapReadyListener.mapReady();
        }
    }

    /**
     * Same equals-based de-duplication as registerFrameReadyListener, applied to major-update
     * listeners.
     */
    public void registerMajorUpdateNotifyListener(
            IMajorUpdateNotifyListener listener) {
        if (mMajorUpdateNotifyListener == null) {
            return;
        }
        boolean isExistList = false;
        for (IMajorUpdateNotifyListener l : mMajorUpdateNotifyListener) {
            if (l.equals(listener)) {
                isExistList = true;
                break;
            }
        }
        
        if (!isExistList) {
            mMajorUpdateNotifyListener.add(listener);
        }
    }

    /**
     * Same remove-then-break pattern as unregisterFrameReadyListener.
     */
    public void unregisterMajorUpdateNotifyListener(
            IMajorUpdateNotifyListener listener) {
        if (mMajorUpdateNotifyListener == null) {
            return;
        }
        for (IMajorUpdateNotifyListener l : mMajorUpdateNotifyListener) {
            if (l.equals(listener)) {
                mMajorUpdateNotifyListener.remove(listener);
                break;
            }
        }
        
    }

    /**
     * Only a true bUpdate reaches the listeners; false returns without calling anyone.
     * MajorUpdateNotify takes no argument, so listeners learn only that an update happened.
     */
    public static void UpdateNotify(boolean bUpdate) {
        if (bUpdate) {
            if (mMajorUpdateNotifyListener == null) {
                return;
            }
            for (IMajorUpdateNotifyListener l : mMajorUpdateNotifyListener) {
                l.MajorUpdateNotify();
            }
            
        }
    }

    /**
     * Same equals-based de-duplication as registerFrameReadyListener, applied to attribute-change
     * listeners.
     */
    public void registerMajorMapAttributeChgNotifyListener(
            IMajorMapAttributeChgNotifyListener listener) {
        if (mMajorMapAttributeChgNotifyListener == null) {
            return;
        }
        boolean isExistList = false;
        for (IMajorMapAttributeChgNotifyListener l : mMajorMapAttributeChgNotifyListener) {
            if (l.equals(listener)) {
                isExistList = true;
                break;
            }
        }
        
        if (!isExistList) {
            mMajorMapAttributeChgNotifyListener.add(listener);
        }
    }

    /**
     * Same remove-then-break pattern as unregisterFrameReadyListener.
     */
    public void unregisterMajorMapAttributeChgNotifyListener(
            IMajorMapAttributeChgNotifyListener listener) {
        if (mMajorMapAttributeChgNotifyListener == null) {
            return;
        }
        for (IMajorMapAttributeChgNotifyListener l : mMajorMapAttributeChgNotifyListener) {
            if (l.equals(listener)) {
                mMajorMapAttributeChgNotifyListener.remove(listener);
                break;
            }
        }
        
    }

    /**
     * Gated on bUpdate like UpdateNotify, but every listener receives the same mapAttribute
     * reference, in registration order.
     */
    public static void MapAttributeChgNotify(boolean bUpdate,
            MapAttribute mapAttribute) {
        if (bUpdate) {
            if (mMajorMapAttributeChgNotifyListener == null) {
                return;
            }
            for (IMajorMapAttributeChgNotifyListener l : mMajorMapAttributeChgNotifyListener) {
                l.MajorMapAttributeChgNotify(mapAttribute);
            }
            
        }
    }

    /**
     * Same equals-based de-duplication as registerFrameReadyListener, applied to scroll-begin
     * listeners.
     */
    public void registerScrollBeginNotifyListener(
            IScrollBeginNotifyListener listener) {
        if (mScrollBeginNotifyListener == null) {
            return;
        }
        boolean isExistList = false;
        for (IScrollBeginNotifyListener l : mScrollBeginNotifyListener) {
            if (l.equals(listener)) {
                isExistList = true;
                break;
            }
        }
        
        if (!isExistList) {
            mScrollBeginNotifyListener.add(listener);
        }
    }

    /**
     * Same remove-then-break pattern as unregisterFrameReadyListener.
     */
    public void unregisterScrollBeginNotifyListener(
            IScrollBeginNotifyListener listener) {
        if (mScrollBeginNotifyListener == null) {
            return;
        }
        for (IScrollBeginNotifyListener l : mScrollBeginNotifyListener) {
            if (l.equals(listener)) {
                mScrollBeginNotifyListener.remove(listener);
                break;
            }
        }
        
    }

    /**
     * Logs before the null check, so the log line appears even when the list does not exist yet
     * and no listener is called.
     */
    public static void ScrollBeginNotify() {
        CLog.i(TAG, "ScrollBeginNotify");
        if (mScrollBeginNotifyListener == null) {
            return;
        }
        for (IScrollBeginNotifyListener l : mScrollBeginNotifyListener) {
            l.ScrollBeginNotify();
        }
        
    }

    /**
     * Same equals-based de-duplication as registerFrameReadyListener, applied to scroll-end
     * listeners.
     */
    public void registerScrollEndNotifyListener(IScrollEndNotifyListener listener) {
        if (mScrollEndNotifyListener == null) {
            return;
        }
        boolean isExistList = false;
        for (IScrollEndNotifyListener l : mScrollEndNotifyListener) {
            if (l.equals(listener)) {
                isExistList = true;
                break;
            }
        }
        
        if (!isExistList) {
            mScrollEndNotifyListener.add(listener);
        }
    }

    /**
     * Same remove-then-break pattern as unregisterFrameReadyListener.
     */
    public void unregisterScrollEndNotifyListener(
            IScrollEndNotifyListener listener) {
        if (mScrollEndNotifyListener == null) {
            return;
        }
        for (IScrollEndNotifyListener l : mScrollEndNotifyListener) {
            if (l.equals(listener)) {
                mScrollEndNotifyListener.remove(listener);
                break;
            }
        }
        
    }

    /**
     * Logs before the null check, as ScrollBeginNotify does, then calls each scroll-end listener
     * in registration order.
     */
    public static void ScrollEndNotify() {
        CLog.i(TAG, "ScrollEndNotify");
        if (mScrollEndNotifyListener == null) {
            return;
        }
        for (IScrollEndNotifyListener l : mScrollEndNotifyListener) {
            l.ScrollEndNotify();
        }
        
    }

    /**
     * Same equals-based de-duplication as registerFrameReadyListener, applied to open-point
     * listeners.
     */
    public void registerOpenPointReadyNotifyListener(
            IOpenPointReadyNotifyListener listener) {
        if (mOpenPointReadyNotifyListener == null) {
            return;
        }
        boolean isExistList = false;
        for (IOpenPointReadyNotifyListener l : mOpenPointReadyNotifyListener) {
            if (l.equals(listener)) {
                isExistList = true;
                break;
            }
        }
        
        if (!isExistList) {
            mOpenPointReadyNotifyListener.add(listener);
        }
    }

    /**
     * Same remove-then-break pattern as unregisterFrameReadyListener.
     */
    public void unregisterOpenPointReadyNotifyListener(
            IOpenPointReadyNotifyListener listener) {
        if (mOpenPointReadyNotifyListener == null) {
            return;
        }
        for (IOpenPointReadyNotifyListener l : mOpenPointReadyNotifyListener) {
            if (l.equals(listener)) {
                mOpenPointReadyNotifyListener.remove(listener);
                break;
            }
        }
        
    }

    /**
     * Calls each open-point listener in registration order; returns silently if the list was never
     * created.
     */
    public static void OpenPointReadyNotify() {
        if (mOpenPointReadyNotifyListener == null) {
            return;
        }
        for (IOpenPointReadyNotifyListener l : mOpenPointReadyNotifyListener) {
            l.OpenPointReadyNotify();
        }
        
    }

    /**
     * Travel events are only logged; no listener list or slot exists for them.
     */
    public static void TravelBeginNotify() {
        CLog.i(TAG, "TravelBeginNotify");
    }

    /**
     * nType and info are not used beyond the fixed log message.
     */
    public static void TravelLinkInfoNotify(int nType, String info) {
        CLog.i(TAG, "TravelLinkInfoNotify");

    }

    public static void TravelEndNotify() {
        CLog.i(TAG, "TravelEndNotify");
    }

    // -----------------获取绘图图片数据

    // 获取POI图标
    // iconCode 外部编码
    // kind 图片类型
    // retByte 图片数据
    public native void getPoiIconBitmap(int iconCode, int kind, Bitmap retByte);

    public native int calcLocationScale(long hMap);

    public native Location_t getMapCenterScreenLocation();

    // -----------------获取当前地图范围经纬度
    public native GeoLocation getCalcLocationScaleCenter();

    // 设置路线擦除
    public native void setRouteErase(boolean rc);

    // 直线选项设置
    public native void setStrightLineOption(boolean setStrightLine);

    // 拾取请求
    public native void mouseTo(long hMap, float wx, float wy);

    // 单击跳转地图
    public native void jumpTo(long hMap, float wx, float wy);

    // 车标偏移量    
    public native void setCarOffset(int nx, int ny);    

    // 使能道路拾取
    public native void enablePickupLink(boolean enablePickup);

    // 使能特殊道路显示
    public native void enableDisplaySpecialLink(boolean enableDisplay);

    // 使能光标动画显示
    public native void enableDisplayCursorAnimate(boolean enableDisplay);
    
    // 获取屏幕坐标
    public native Location_t getScreenLocation(int nx, int ny);
    
    // 设置小地图大小
    public native void setSmallMapSize(int nWidth, int nHeight);
    
    // 设置小地图显示状态
    public native void setSmallMapEnable(boolean nEnable);
    
    // 获取地图视角角度
    public native int getAzimuthAngle(long maphandle);
    
    // 获取地图视点模式
    public native int getAzimuth(long maphandle);
    
    // 获取地图中心位置
    public native GeoLocation getCenterPos(long maphandle);
    
    // 地图车标样式
    public native void setCarStyle(int index);

    // 设置检索点
    public native void setSearchPoint(WdSearchPoint point,boolean bSetPoint);
    
    // 设置常用点到地图
    public native void setCommPointToMap();
    
    // 设置目的地图标
    public native void setDestIconToMap(int [] point, GeoLocation[] pointData, boolean[] isNaviPoint, int destPoiCount);

    // 获取地图颜色
    public native int getMapColor();
 
    // 设置地图颜色（日夜模式）    
    public native void setMapColor(int mapColor);

    // 设置地图字号
    public native void setMapFont(int mapFont);

    public native void tmcReqDataByCity();
    
    /**
     * The only speed constants defined in this class are CUS_BROWSE_SPEED_ONE to
     * CUS_BROWSE_SPEED_THREE, values 1 to 3.
     */
    public native void cusBrowsePlay(int speed);
    
    public native void cusBrowsePause();
    
    public native void cusBrowseStop();
    
    public native void cusBrowseSpeed(int speed);
    
    public native void cusBrowseContinue();
    
    public native void setTmcFlag(boolean flag);
}
