/*
 * Wraps the NaviGuide engine and the NaviMagView singleton for the guidance screen. The
 * constructor registers this object for the engine's callbacks. Each callback only posts a Message
 * to mHandle, and handleMessage then calls the matching UI listener on the handler's thread. Query
 * methods read engine data on demand, convert fixed-point coordinates with GeoLoc.long2Double, and
 * turn TourLink records into GidPoint through tourLink2GidPoint. Shared state is small:
 * mPrevSimpleTourLink remembers the last accepted guidance point, mIsDemoRun tracks demo running
 * versus paused, and mGidMag holds one reused magnifier result.
 */
package com.lantario.minenavi;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.lantario.itface.IArrivedListener;
import com.lantario.itface.IContinueNewSimuListener;
import com.lantario.itface.IEEyeUpdateListener;
import com.lantario.itface.ILaneUpdateListener;
import com.lantario.itface.IMagViewUpdateListener;
import com.lantario.itface.IRerouteListener;
import com.lantario.itface.IRoadNameChangeListener;
import com.lantario.itface.ITmcUpdateListener;
import com.lantario.itface.ITourUpdateListener;
import com.lantario.minenavi.comm.GeoLoc;
import com.lantario.minenavi.comm.SwLink;
import com.lantario.minenavi.cus.CusOption;
import com.lantario.minenavi.cus.CusPos;
import com.lantario.minenavi.cus.CusRemain;
import com.lantario.minenavi.gid.GidEEye;
import com.lantario.minenavi.gid.GidLane;
import com.lantario.minenavi.gid.GidMag;
import com.lantario.minenavi.gid.GidOption;
import com.lantario.minenavi.gid.GidPoint;
import com.lantario.minenavi.gid.OnArriveListener;
import com.lantario.minenavi.gid.OnCusArrowUpdateListener;
import com.lantario.minenavi.gid.OnEEyeUpdateListener;
import com.lantario.minenavi.gid.OnGPUpdateListener;
import com.lantario.minenavi.gid.OnLaneUpdateListener;
import com.lantario.minenavi.gid.OnMagUpdateListener;
import com.lantario.minenavi.gid.OnRerouteListener;
import com.lantario.minenavi.gid.OnRoadNameChangeListener;
import com.lantario.minenavi.gid.OnTmcUpdateListener;
import com.lantario.minenavi.gid.OnVoicePlayListener;
import com.lantario.minenavi.gid.TmcBarSection;
import com.selverix.common.CLog;
import com.selverix.dao.DestInfoDao;
import com.selverix.domain.CusSwLinkId;
import com.selverix.domain.EEyeInfo;
import com.selverix.domain.GeoLocation;
import com.selverix.domain.LaneData;
import com.selverix.domain.RemainInfo;
import com.selverix.domain.SdbCusDispPos;
import com.selverix.domain.SdbCusTmcSegment;
import com.selverix.domain.TourLink;
import com.selverix.jni.NaviGuide;
import com.selverix.jni.NaviMagView;

import java.util.ArrayList;
import java.util.List;

public class MNaviGid implements ITourUpdateListener, IArrivedListener, IContinueNewSimuListener,
		IRerouteListener, ILaneUpdateListener, IEEyeUpdateListener, IRoadNameChangeListener,
		ITmcUpdateListener, IMagViewUpdateListener {
	private final static String TAG = "MNaviGid";

	private Context mContext = null;			// 上下文信息
	private DestInfoDao mDestInfoDao = null;

	private NaviGuide mNaviGuide = null;		// 导航引擎对象

	private GidOption mGidOption = new GidOption();		// 导航配置信息

	/**
	 * Remembers the last guidance point that raised an arrow update. A position of (0,0) means
	 * nothing is remembered, so the next point at any other position counts as new.
	 */
	private TourLink mPrevSimpleTourLink = new TourLink();		// 上一次的提示点
	/**
	 * Set true by startDemo and resumeDemo and false by stopDemo and pauseDemo. isDemoRun returns
	 * this flag without asking the engine, unlike isDemo.
	 */
	private boolean mIsDemoRun = false;			// 模拟导航状态暂停、启动。

	private OnGPUpdateListener mOnGPUpdateListener = null;			// 道路变化
	private OnEEyeUpdateListener mOnGEEyeUpdateListener = null;		// 电子眼变化
	private OnLaneUpdateListener mOnGLaneUpdateListener = null;		// 车道信息变化更新
	private OnRerouteListener mOnRerouteListener = null;			// 重新路径计算
	private OnArriveListener mOnArriveListener = null;				// 到达监听
	private OnMagUpdateListener mOnMagUpdateListener = null;		// 放大图更新
	private OnVoicePlayListener mOnVoicePlayListener = null;		// 语音播放更新
	private OnCusArrowUpdateListener mOnCusArrowUpdateListener = null; // 轨迹更新
	private OnRoadNameChangeListener mOnRoadNameChangeListener = null; // 道路名称变化
	private OnTmcUpdateListener mOnTmcUpdateListener = null;			// 路况更新
	private List<TmcBarSection> mPrevTmcBarList = new ArrayList<TmcBarSection>();
    /**
     * Created on the first successful getGidMag call and returned again on every later call, with
     * its fields overwritten each time.
     */
    private GidMag mGidMag = null;

	/**
	 * Size last accepted by setMagSize. It stays 0 until then, so the first setMagSize call always
	 * creates the surface.
	 */
	private int mGidMagWidth = 0;
	private int mGidMagHeight = 0;
	// 实例化单实例
	private static MNaviGid mInstance = null;

	/**
	 * Multipliers passed unchanged to NaviGuide.setDemoSpeed.
	 */
	public static final int DEMO_SPEED_RATE_1X = 1;
	public static final int DEMO_SPEED_RATE_2X = 2;
	public static final int DEMO_SPEED_RATE_4X = 4;
	public static final int DEMO_SPEED_RATE_8X = 8;

	/**
	 * Scheme codes passed unchanged to NaviGuide.setETAScheme.
	 */
	public static final int ETA_SCHEME_COMMON = 0;	// 普通方案
	public static final int ETA_SCHEME_HUAWEI_TIANJIN = 1;	// 项目定制方案

	/**
	 * @function 获取实例化对象，单实例模式
	 * @return MNaviGid
	 * mInstance 实例化对象
	 */
	public static MNaviGid getInstance() {
		// The first call builds the instance. mHandle is built by the no-argument Handler
		// constructor during that construction, so it binds to the Looper of the thread making
		// this first call, and every engine event is later dispatched on that thread.
		if (mInstance == null) {
			mInstance = new MNaviGid();
		}
		return mInstance;
	}

	/**
	 * @function 导航默认构造函数
	 */
	private MNaviGid() {
		// The DestInfoDao is fetched once and kept. Arrival handling, stopDemo and demo restart
		// all update it.
		mDestInfoDao = MNaviMain.getInstance().getDestInfoDao();
		mNaviGuide = NaviGuide.getInstance();
		// 监听各种消息
		mNaviGuide.registerRerouteListener(this);
		// Registers this object for each engine event. The callbacks below only post messages, so
		// engine calls never reach the UI listeners directly.
		mNaviGuide.registerContinueNewSimuListener(this);
		mNaviGuide.registerArrivedListener(this);
		mNaviGuide.registerEEyeUpdate(this);
		mNaviGuide.registerLaneUpdate(this);
		mNaviGuide.registerTourUpdate(this);
		mNaviGuide.registerRoadNameChangeListener(this);
		mNaviGuide.registerTmcUpdateListener(this);
		// Magnifier updates come from the separate NaviMagView singleton, not from NaviGuide.
		NaviMagView.getInstance().registerMagViewUpdate(this);
	}

	/**
	 * @function 设置导航提示点变化监听
	 * @param listener 具体监听
	 */
	public void setOnGPUpdateListener(OnGPUpdateListener listener) {
		CLog.i(TAG, "setOnGPUpdateListener");
		// Each setter replaces the stored reference. Passing null turns that dispatch off, because
		// handleMessage checks every listener for null before calling it.
		mOnGPUpdateListener = listener;
	}

	/**
	 * @function 设置电子眼变化监听
	 * @param listener 具体监听
	 */
	public void setOnGEEyeUpdateListener(OnEEyeUpdateListener listener) {
		CLog.i(TAG, "setOnGEEyeUpdateListener");
		mOnGEEyeUpdateListener = listener;
	}
	/**
	 * @function 设置车道信息变化监听
	 * @param listener 具体监听
	 */
	public void setOnGLaneUpdateListener(OnLaneUpdateListener listener) {
		CLog.i(TAG, "setOnGLaneUpdateListener");
		mOnGLaneUpdateListener = listener;
	}

	/**
	 * @function 设置重新路径规划监听
	 * @param listener 具体监听
	 */
	public void setOnRerouteListener(OnRerouteListener listener) {
		CLog.i(TAG, "setOnRerouteListener");
		mOnRerouteListener = listener;
	}

	/**
	 * @function 获取重新路径规划监听
	 * @return mOnRerouteListener 重新路径规划监听
	 */
	public OnRerouteListener getOnRerouteListener(){
		CLog.i(TAG, "getOnRerouteListener");
		return mOnRerouteListener;
	}

	/**
	 * @function 设置到达监听
	 * @param listener 具体监听
	 */
	public void setOnArriveListener(OnArriveListener listener) {
		CLog.i(TAG, "setOnArriveListener");
		mOnArriveListener = listener;
	}

	/**
	 * @function 设置放大图变化监听
	 * @param listener 具体监听
	 */
	public void setOnMagUpdateListener(OnMagUpdateListener listener) {
		CLog.i(TAG, "setOnMagUpdateListener");
		mOnMagUpdateListener = listener;
	}

	/**
	 * @function 设置语音播放监听
	 * @param listener 具体监听
	 */
	public void setOnVoicePlayListener(OnVoicePlayListener listener) {
		CLog.i(TAG, "setOnVoicePlayListener");
		mOnVoicePlayListener = listener;
	}

	/**
	 * @function 获取语音播放监听
	 * @return mOnVoicePlayListener 语音播放监听
	 */
	public OnVoicePlayListener getOnVoicePlayListener() {
		CLog.i(TAG, "getOnVoicePlayListener");
		return mOnVoicePlayListener;
	}

	/**
	 * @function 设置行车轨迹更新监听
	 * @param listener 具体监听
	 */
	public void setCusArrowUpdateListener(OnCusArrowUpdateListener listener) {
		CLog.i(TAG, "setCusArrowUpdateListener");
		mOnCusArrowUpdateListener = listener;
	}

	/**
	 * @function 设置路名变化监听
	 * @param listener 具体监听
	 * */
	public void setOnRoadNameChangeListener(OnRoadNameChangeListener listener) {
		CLog.i(TAG, "setOnRoadNameChangeListener");
		mOnRoadNameChangeListener = listener;
	}

	/**
	 * @function 设置路况变化监听器
	 * @param listener 具体监听
	 * */
	public void setOnTmcUpdateListener(OnTmcUpdateListener listener) {
		CLog.i(TAG, "setOnTmcUpdateListener");
		mOnTmcUpdateListener = listener;
	}

	/**
	 * @function 开始导航
	 * */
	public void startGuide() {
		CLog.i(TAG, "startGuide");
		mNaviGuide.startGuide();
		// An arrow update is raised right after the engine starts, so the listener can redraw
		// without waiting for the first point-change event.
		if (mOnCusArrowUpdateListener != null) {
			mOnCusArrowUpdateListener.cusArrowUpdate();
		}
	}

	/**
	 * @function 结束导航
	 * */
	public void stopGuide() {
		CLog.i(TAG, "stopGuide");
		mNaviGuide.stopGuide();
		// Clears the remembered TMC bars and the remembered point. With the position back at
		// (0,0), the next point update in a later session compares as new.
		mPrevTmcBarList.clear();
		mPrevSimpleTourLink.pos.set(0, 0);
	}

	/**
	 * @function 获取导航状态
	 * @return ture 开始状态 false结束状态
	 * */
	public boolean isGuide() {
		CLog.i(TAG, "isGuide");
		return mNaviGuide.isGuide();
	}

	/**
	 * @function 开始虚拟导航
	 * */
	public void startDemo() {
		CLog.i(TAG, "startDemo");
		mIsDemoRun = true;
		mNaviGuide.startDemo();
	}

	/**
	 * @function 结束虚拟导航
	 * */
	public void stopDemo() {
		CLog.i(TAG, "stopDemo");
		mIsDemoRun = false;
		mNaviGuide.stopDemo();
		// Restores destination data and the section index. EVT_CONTINUE_DEMO makes the same pair
		// of calls before starting a new circle.
		mDestInfoDao.restore();
		mDestInfoDao.resetSectIdx();
		mPrevSimpleTourLink.pos.set(0, 0);

	}

	/**
	 * @function 暂停虚拟导航
	 * */
	public void pauseDemo() {
		CLog.i(TAG, "pauseDemo");
		// Pausing keeps the engine in demo mode, so isDemo can still report true while isDemoRun
		// reports false.
		mIsDemoRun = false;
		mNaviGuide.pauseDemo();
	}

	/**
	 * @function 继续虚拟导航
	 * */
	public void resumeDemo() {
		CLog.i(TAG, "resumeDemo");
		mIsDemoRun = true;
		mNaviGuide.resumeDemo();
	}

	/**
	 * @function 设置虚拟导航倍数
	 * @param speedRate 虚拟导航速度设置
	 * 		@see:DEMO_SPEED_RATE_1X 设置1倍速度
	 *      @see:DEMO_SPEED_RATE_2X 设置2倍速度
	 *      @see:DEMO_SPEED_RATE_4X 设置4倍速度
	 *      @see:DEMO_SPEED_RATE_8X 设置8倍速度
	 */
	public void setDemoSpeed(int speedRate) {
		CLog.i(TAG, "setDemoSpeed speedRate:" + speedRate);
		// Forwarded without a range check; the DEMO_SPEED_RATE constants are the values offered.
		mNaviGuide.setDemoSpeed(speedRate);
	}

	/**
	 * @function 设置ETA信息
	 * @param etaScheme 计算方式
	 * 		@see:ETA_SCHEME_COMMON 普通时间和距离算法
	 *      @see:ETA_SCHEME_HUAWEI_TIANJIN 定制方案算法
	 */
	public void setETAScheme(int etaScheme) {
		CLog.i(TAG, "setETAScheme etaScheme:" + etaScheme);
		NaviGuide.getInstance().setETAScheme(etaScheme);
	}

	/**
	 * @function 获取是否是虚拟导航状态
	 * @return true 虚拟导航状态 false 不是虚拟导航状态
	 * */
	public boolean isDemo() {
		CLog.i(TAG, "isDemo");
		return mNaviGuide.isDemo();
	}

	/**
	 * @function 获取是否是虚拟导航开始状态
	 * @return true 虚拟导航开始状态 false 虚拟导航暂停状态
	 * */
	public boolean isDemoRun() {
		CLog.i(TAG, "isDemoRun");
		return mIsDemoRun;
	}

	/**
	 * @function 获取行车剩余信息
	 * @return 行车的剩余距离，时间
	 * */
	public CusRemain getCusRemain() {
		CLog.i(TAG, "getCusRemain");
        // Arguments 0 and false go to the engine as they are. Each field is cast to int, which
        // drops any fractional part.
        RemainInfo info = mNaviGuide.getRemainInfo(0, false);
        return new CusRemain((int)info.dist, (int)info.hour, (int)info.minute, (int)info.second);
    }

	/**
	 * @function 获取路线显示点列表，含路况及通过状态
	 * @return CusPos列表
	 * */
    public List<CusPos> getGidCusPosList() {
		CLog.i(TAG, "getGidCusPosList");
		List<CusPos> cusPos = new ArrayList<CusPos>();

		// Shape points for route index 0 are read by index up to the count the engine reports.
		// Each coordinate is converted from fixed-point to double.
		int count = mNaviGuide.getCusShapeCount(0);
		for (int i = 0; i < count; i++) {
			SdbCusDispPos cusDispPos = mNaviGuide.getCusShapeByIdx(0, i);
			CusPos pos = new CusPos();
			pos.pos.longitude = GeoLoc.long2Double(cusDispPos.pos.Longitude);
			pos.pos.latitude = GeoLoc.long2Double(cusDispPos.pos.Latitude);
			pos.tmcStatus = cusDispPos.tmcKind;
			// isPass is true for every passDir value except 3.
			pos.isPass = (cusDispPos.passDir != 3);
			cusPos.add(pos);
    	}
		return cusPos;
	}

	public List<GeoLoc> getGidCusArrowPosList() {
		CLog.i(TAG, "getGidCusArrowPosList");
        List<GeoLoc> cusArrowPos = new ArrayList<GeoLoc>();

		// Uses the same count-then-index walk as getGidCusPosList, but over the arrow shape and
		// with no route index.
		int count = mNaviGuide.getCusArrowShapeCount();
		for (int i = 0; i < count; i++) {
			GeoLocation geo = mNaviGuide.getCusArrowShapeByIdx(i);
            cusArrowPos.add(new GeoLoc(GeoLoc.long2Double(geo.Longitude), GeoLoc.long2Double(geo.Latitude)));
		}

		return cusArrowPos;
	}

    /**
     * Returns null, not an empty list, when the engine gives no list. Items are built with the
     * three-argument SwLink constructor, so distFromStart is not passed on.
     */
    private List<SwLink> getGidPointInSwLinkList(int tourIdx){
		CLog.i(TAG, "getGidPointInSwLinkList");
        List<SwLink> swLinkId = new ArrayList<SwLink>();
        List<CusSwLinkId> cusSwLinkId = mNaviGuide.getTourInSwLinkList(tourIdx);
        if(cusSwLinkId == null){
            return null;
        }
        for (CusSwLinkId id : cusSwLinkId)
        {
            SwLink sid = new SwLink(id.meshCode,id.dir,id.swLinkId);
            swLinkId.add(sid);
        }
        return swLinkId;
    }
    
    private List<SwLink> getGidCusSwLinkList(){
		CLog.i(TAG, "getGidCusSwLinkList");
        List<SwLink>swLinkId =new ArrayList<SwLink>();
        // Reads route 0's link IDs and logs each converted item. A null list from the engine gives
        // null.
        List<CusSwLinkId> cusSwLinkId = mNaviGuide.getCusSwLinkId(0);
		CLog.i(TAG, "getGidCusSwLinkList SwLink size:" + swLinkId.size());
        if(cusSwLinkId == null){
            return null;
        }

        for(CusSwLinkId item :  cusSwLinkId){
        	SwLink sid = new SwLink(item.meshCode,item.dir,item.swLinkId);
			CLog.i(TAG, sid.meshCode + " ::" + sid.dir + ":"+ sid.swLinkId);
        	
        	swLinkId.add(sid);
        }
        return swLinkId;
    }

    /**
     * getGidPointInSwLinkList:根据设置的swlinkid，范围内的绕行点.<br/>
     * @return 
     * List<SwLink>
     */
    public List<SwLink> getGidPointInSwLinkList(){
		CLog.i(TAG, "getGidPointInSwLinkList");

    	List<SwLink> swLinkId = new ArrayList<SwLink>();
        // Fixed to tour index 0. Unlike the private overload, this keeps distFromStart, which
        // getGidPointBySwLink later sends back to the engine.
        List<CusSwLinkId> cusSwLinkId = mNaviGuide.getTourInSwLinkList(0);
        if(cusSwLinkId == null){
            return null;
        }
		CLog.i(TAG, "getGidPointInSwLinkList SwLink size:" + swLinkId.size());

        for (CusSwLinkId id : cusSwLinkId)
        {
            SwLink sid = new SwLink(id.meshCode,id.dir,id.swLinkId,id.distFromStart);
			CLog.i(TAG, sid.meshCode + " ::" + sid.dir + ":"+ sid.swLinkId + ":" + sid.distFromStart);
            swLinkId.add(sid);
        }
        return swLinkId;
    }

    /**
	 * @function 根据彩路ID查找绕行点位
	 * @param swLink 彩路ID
	 * @param weight 计算权重
	 * @return GidPoint
	 * */
    public GidPoint getGidPointBySwLink(SwLink swLink, int weight){
		CLog.i(TAG, "getGidPointBySwLink");

        GidPoint gidPoint = new GidPoint();
        // The SwLink fields, distFromStart included, are copied into the engine's CusSwLinkId
        // type. The weight is passed through unchanged.
        CusSwLinkId cusSwLink = new CusSwLinkId(swLink.meshCode,swLink.dir,swLink.swLinkId,swLink.distFromStart);
        TourLink tourLink = mNaviGuide.getTourByInSwLink(cusSwLink,weight);
        // A TourLink whose distance is 0 or less is treated like null, and the method returns
        // null.
        if(tourLink != null && tourLink.distance > 0){
            gidPoint = tourLink2GidPoint(tourLink);
			CLog.i(TAG, "getGidPointBySwLink name:" + gidPoint.name + " time:" + gidPoint.timeFromCar + " timeNode:" + gidPoint.timeNode + " timeAddNode:" + gidPoint.timeAddNode);
        }else{
			CLog.i(TAG, "getGidPointBySwLink null");
            return null;
        }
        return gidPoint;
    }

    public void setGidOption(GidOption gidOption) {
		CLog.i(TAG, "setGidOption");

		// Only voiceKind and isMute are copied into the held option. voiceKind alone is sent to
		// the engine as the guidance level; isMute is kept for callers of getGidOption.
		mGidOption.voiceKind = gidOption.voiceKind;
		mGidOption.isMute = gidOption.isMute;
		mNaviGuide.setGidLevel(mGidOption.voiceKind);
	}

	public GidOption getGidOption() {
		CLog.i(TAG, "getGidOption");
		// Returns the held object itself, not a copy.
		return mGidOption;
	}

	/**
	 * @function 获取最近的下一个提示点信息
	 * @return 返回GidPoint
	 * */
	public GidPoint getSimpleGidPoint() {
		CLog.i(TAG, "getSimpleGidPoint");
		TourLink tourLink = mNaviGuide.getSimpleTour();
		// Null from the engine is passed on as null.
		if (tourLink == null) {
			return null;
		}

        GidPoint gidPoint = tourLink2GidPoint(tourLink);
		CLog.i(TAG, "getSimpleGidPoint name:" + gidPoint.name + " dist:" + gidPoint.distance + " kind:" + gidPoint.type + " dir:" + (int) gidPoint.dir);

		return gidPoint;
	}

	public List<GidPoint> getSAGidPoint() {
		CLog.i(TAG, "getSAGidPoint");
        List<GidPoint> gidPoints = new ArrayList<GidPoint>();

		// true goes to the engine as it is. A null array gives an empty list rather than null.
		TourLink[] tourLink = mNaviGuide.getHWTourLink(true);
        if(tourLink == null){
            return gidPoints;
        }

        for (int i=0; i<tourLink.length; i++)
        {
			// Keeps only links flagged isSapa, in engine order.
			if (tourLink[i].isSapa == true)
            {
                GidPoint pt = tourLink2GidPoint(tourLink[i]);
			    gidPoints.add(pt);
            }
			
        }
		
		return gidPoints;
    }
	
	/**
	 * @function 获取所有的下次导航提示点位
	 * @return GidPoint列表
	 * */
	public List<GidPoint> getGidPointList() {
        List<GidPoint> gidPoints = new ArrayList<GidPoint>();
		GidPoint gidPoint = null;
		TourLink tourLink = null;
		int allDist = 0;

		int count = mNaviGuide.getTourCount();
		CLog.i(TAG, "count:" + count);
		for (int i = 0; i < count; i++) {
			tourLink = mNaviGuide.getTourLinkByIdx(i);
			// Null links are skipped without updating allDist, so the next gap is measured from
			// the last non-null link.
			if (tourLink == null)
				continue;

			// Turns the engine's running distances into gaps between points by subtracting the
			// previous raw distance. For example, raw 300, 800 and 1500 give 300, 500 and 700.
			int dist = (int) tourLink.distance;
			tourLink.distance = tourLink.distance - allDist;
			gidPoint = tourLink2GidPoint(tourLink);
			Log.i(TAG,tourLink.name);
			gidPoints.add(gidPoint);
            // Saves the raw value read before the subtraction, so each gap is taken from the
            // previous link's own distance.
            allDist = dist;
		}

        return gidPoints;
	}

	/**
	 * @function 获取前方电子眼信息
	 * @return 返回GidPoint
	 * */
	public GidEEye getGidEEye() {
		// 首先获取最近的电子眼
		EEyeInfo eeyeInfo = mNaviGuide.getEEyeInfo();
		// No camera ahead gives null.
		if (eeyeInfo == null) {
			return null;
		}

		// The camera position is converted from fixed-point to double in the same way as the route
		// shape points.
		GidEEye gidEEye = new GidEEye(eeyeInfo.kind, eeyeInfo.limitSpeed,
				new GeoLoc(GeoLoc.long2Double(eeyeInfo.pos.Longitude), GeoLoc.long2Double(eeyeInfo.pos.Latitude)));

		CLog.i(TAG, "eeye kind "
				+ gidEEye.kind + " limitSpeed:"
				+ gidEEye.limitSpeed
				+ " lon:" + gidEEye.pos.longitude
				+ " lat" + gidEEye.pos.latitude);

        return gidEEye;
	}

	/**
	 * @function 获取当前车道信息
	 * @return 返回GidLane列表
	 * */
	public List<GidLane> getGidLane() {
        List<GidLane> gidLanes = new ArrayList<GidLane>();
		LaneData[] laneArray = mNaviGuide.getLaneData();

		// Unlike getSAGidPoint, a null array returns null rather than an empty list.
		if (laneArray == null) {
			return null;
		}

		for (int i=0; i<laneArray.length; i++)
        {
			gidLanes.add(new GidLane(laneArray[i].leftAhead, laneArray[i].left, laneArray[i].leftBehind,
									laneArray[i].behind, laneArray[i].rightBehind, laneArray[i].right, 
										laneArray[i].rightAheand, laneArray[i].straight));
        }
        return gidLanes;
	}

	/**
	 * @function 获取推荐车道信息
	 * @return 返回GidLane
	 * */
	public GidLane getRecomLane(){
		LaneData lMNGuide = mNaviGuide.getRecommLane();
		// Only null is checked here. The lane handler additionally rejects a recommended lane that
		// reports isNull.
		if(lMNGuide == null){
			return null;
		}else{
			GidLane lMNGL = new GidLane(lMNGuide.leftAhead, lMNGuide.left, lMNGuide.leftBehind,
					lMNGuide.behind, lMNGuide.rightBehind, lMNGuide.right,
					lMNGuide.rightAheand, lMNGuide.straight);
			return lMNGL;
		}
	}
	// 设置放大图尺寸，尺寸变化时重新创建绘制面
	public void setMagSize(int width, int height) {
		// Recreates the surface when either stored side is 0 or the size changed. Starting from
		// 0x0, a call with 400x300 creates it, a repeat of 400x300 is skipped, and 480x300 creates
		// it again.
		if (mGidMagWidth == 0 || mGidMagHeight == 0 || mGidMagWidth != width || mGidMagHeight != height) {
			NaviMagView.getInstance().createSurface(width,height);
			mGidMagWidth = width;
			mGidMagHeight = height;
		}
	}

	public GidMag getGidMag() {
		// When the view is not ready, null is returned and the held GidMag is left untouched.
		if (NaviMagView.getInstance().isReady(true) == false) {
			return null;
		}

		if (mGidMag == null) {
			mGidMag = new GidMag();
		}
		if (mGidMag.magBmp == null || mGidMag.magBmp.getWidth() != mGidMagWidth
				|| mGidMag.magBmp.getHeight() != mGidMagHeight) {
			// The bitmap is created at the size currently held, and is then reused for every
			// frame until that size changes. setMagSize must already have set a positive width and
			// height, because createBitmap rejects zero.
			mGidMag.magBmp = Bitmap.createBitmap(mGidMagWidth, mGidMagHeight, Bitmap.Config.RGB_565);
		}
		// The engine draws into the existing bitmap before title and distances are read. A caller
		// keeping the returned object sees it change on the next call.
		NaviMagView.getInstance().getBitmap(mGidMag.magBmp);
		mGidMag.title = NaviMagView.getInstance().getTitle();
		mGidMag.maxDist = NaviMagView.getInstance().getMaxDist();
		mGidMag.restDist = NaviMagView.getInstance().getRestDist();

		return mGidMag;
	}



	/**
	 * @function 获取当前车辆所在道路名称
	 * @return 道路名称
	 * */
	public String getCarRoadName(){
		String MapName = "";
		MapName = mNaviGuide.getCarName();
		CLog.i(TAG, "Car RoadName :" + MapName);
		return MapName;
	}

	public void touchGidVoice() {
		NaviGuide.getInstance().touchVoice();
	}

	private int getCusRedLight(int dist){
		int lightdist = mNaviGuide.getCusLamp(dist);
		CLog.i(TAG, "getCusRedLight :" + lightdist);
		return lightdist;
	}

	// 是否播放区域提示信息。
	public void playAreaNameFlag(boolean flag) {
		NaviGuide.getInstance().enableAreaNamePlay(flag);
	}

	// 是否播放电子眼提示信息
	public void playEEyeFlag(boolean flag) {
		NaviGuide.getInstance().enableEEyePlay(flag);
	}

	@Override
	public void arrived() {
		sendMessage(EVT_ARRIVED, 0);
	}

	@Override
	public void reroute(int result) {
		// The result code is not forwarded. The handler starts a new calculation for any value.
		sendMessage(EVT_AUTO_REROUTE, 0);
	}
	// 电子眼位置变化
	@Override
	public void EEyeUpdate(boolean isUpdate) {
		// The boolean travels as arg1 (1 or 0) and is turned back into a boolean in the handler.
		sendMessage(EVT_GID_EEYE_UPDATE, isUpdate ? 1 : 0);
	}
	// 车道变化
	@Override
	public void LaneUpate(boolean isUpdate) {
		sendMessage(EVT_GID_LANE_UPDATE, isUpdate ? 1 : 0);
	}
	// 导航提示变化
	@Override
	public void TourUpdate() {
		sendMessage(EVT_GID_POINT_UPDATE, 0);
	}
	// 道路名称变化
	@Override
	public void roadNameChange() {
		sendMessage(EVT_ROAD_NAME_CHANGE, 0);
	}

	@Override
	public void continueNewSimu() {
		sendMessage(EVT_CONTINUE_DEMO, 0);
	}
	
	// 放大图更新
	@Override
	public void MagViewUpdate() {
		CLog.i(TAG, "MagViewUpdate----------");
		sendMessage(EVT_MAG_UPDATE, 0);

	}
	// 路况更新
	@Override
	public void tmcUpdate() {
		// Posted directly instead of through sendMessage, so arg1 keeps the default 0 from
		// Message.obtain.
		Message msg = Message.obtain();
		msg.what = EVT_TMC_UPDATE;
		mHandle.sendMessage(msg);

	}
	// 轨迹更新
	@Override
	public void tmcCusUpdate() {
		Message msg = Message.obtain();
		msg.what = EVT_TMC_CUS_UPDATE;
		mHandle.sendMessage(msg);

	}

	/**
	 * Message codes for mHandle. Each engine callback posts exactly one code, and handleMessage
	 * branches on it.
	 */
	private static final int EVT_GID_POINT_UPDATE = 1;
	private static final int EVT_GID_LANE_UPDATE = 2;
	private static final int EVT_GID_EEYE_UPDATE = 3;
	private static final int EVT_AUTO_REROUTE = 4;
	private static final int EVT_ARRIVED = 5;
	private static final int EVT_CONTINUE_DEMO = 6;
	private static final int EVT_MAG_UPDATE = 7;
	private static final int EVT_ROAD_NAME_CHANGE = 8;
	private static final int EVT_TMC_UPDATE = 9;
	private static final int EVT_TMC_CUS_UPDATE = 10;



	// 处理消息相关函数
	private Handler mHandle = new Handler() {
		// Runs on the handler's Looper thread. Each branch reads fresh engine data there instead
		// of carrying it in the Message.
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == EVT_GID_POINT_UPDATE) {
				// The point listener is told before the new point is read, so it is notified even
				// when getSimpleTour then returns null.
				if (mOnGPUpdateListener != null) {
					mOnGPUpdateListener.gidPointUpdate();
                }
				TourLink tourLink = NaviGuide.getInstance().getSimpleTour();
				CLog.i(TAG, "EVT_GID_POINT_UPDATE mOnGPUpdateListener:" + mOnGPUpdateListener + " tourLink:" + tourLink);
				// 导航下一提示点变化
				if (tourLink == null) {
					return;
				}

				// An arrow update fires only when the next point's position differs from the
				// remembered one. A repeat of the same point raises nothing more.
				if (mPrevSimpleTourLink.pos.Latitude != tourLink.pos.Latitude
					|| mPrevSimpleTourLink.pos.Longitude != tourLink.pos.Longitude) {
					if (mOnCusArrowUpdateListener != null) {
						mOnCusArrowUpdateListener.cusArrowUpdate();
					}
					// The point is remembered only when both raw coordinates exceed 1000, it is
					// not the destination, and the arrow shape is non-empty. An empty arrow list
					// resets the memory to (0,0), so the next update fires again.
					if (tourLink.pos.Longitude > 1000
							&& tourLink.pos.Latitude > 1000
							&& !tourLink.is_dest) {
						if(MNaviGid.getInstance().getGidCusArrowPosList().size()>0){
							mPrevSimpleTourLink.set(tourLink);
						}else{
							mPrevSimpleTourLink.pos.set(0, 0);
						}
					}
				}
            } else if (msg.what == EVT_GID_LANE_UPDATE) {//车道变化

				if (mOnGLaneUpdateListener != null) {
					// The value sent to the listener ends true only when the lane array is
					// non-null, at least one lane isValid, and the recommended lane is non-null
					// and not isNull. Every other case sends false.
					boolean isInvalidLane = true;
					LaneData[] laneArray = mNaviGuide.getLaneData();

					// 判断是不是都是无效值 有任何一个有效都显示
					if (laneArray != null) {
						// Counts invalid lanes. With three lanes all invalid, k == 3 == nLen and
						// the flag becomes false; an empty array gives k == nLen == 0 and also
						// false.
						int nLen = laneArray.length;
						int k = 0;
						for (int i = 0; i < nLen; i++) {
							if (!laneArray[i].isValid()) {
								k++;
							}
						}
						if (k == nLen) {
							isInvalidLane = false;
						}
					} else {
						isInvalidLane = false;
					}


					if (isInvalidLane == true) {
						// The recommended lane is fetched only when at least one lane is valid.
						LaneData changeLane = mNaviGuide.getRecommLane();

					    if (changeLane == null) {
						    isInvalidLane = false;
							// 判断推荐车道是不是无效。
                        } else if (changeLane.isNull()) {
							isInvalidLane = false;
                        }
                    }

					mOnGLaneUpdateListener.laneUpdate(isInvalidLane);
				}
            } else if (msg.what == EVT_GID_EEYE_UPDATE) {//电子眼变化
				if (mOnGEEyeUpdateListener != null) {
					// arg1 is turned back into the boolean the engine reported.
					mOnGEEyeUpdateListener.eeyeUpdate(msg.arg1 == 1);
                }

            } else if (msg.what == EVT_AUTO_REROUTE) {
				// With no reroute listener nothing happens, because the recalculation below starts
				// only when a listener is set.
				if (mOnRerouteListener != null) {
					// 该功能是重新计算
					CLog.i(TAG, "rerouteStart");
					mOnRerouteListener.rerouteStart();
					// A new CusOption with only isReroute set is passed to MNaviCus, with null as
					// the second argument.
					CusOption cusOption = new CusOption();
					cusOption.isReroute = true;
					MNaviCus.getInstance().startCalcCus(cusOption, null);
                }

            }  else if (msg.what == EVT_ARRIVED) {
				// The first index returned for argument 1 gets status 2. The third argument is
				// false in demo mode and true otherwise, and the status is written even when no
				// arrive listener is set.
				int idx = mDestInfoDao.getFirstIdx(1);

				if (NaviGuide.getInstance().isDemo()) {
					mDestInfoDao.setStatus(idx, 2, false);
				} else {
					mDestInfoDao.setStatus(idx, 2, true);
				}

				// 处理首节点,到达目的地后设置成已完成
				CLog.i(TAG, "arrived idx:" + idx);
                if (mOnArriveListener != null) {
					mOnArriveListener.arrived(idx);
                }

            } else if (msg.what == EVT_CONTINUE_DEMO) {
				// Destination data and the section index are restored before the engine starts a
				// new circle, matching the reset in stopDemo.
				mDestInfoDao.restore();
				mDestInfoDao.resetSectIdx();
				NaviGuide.getInstance().continueNewCircle();
            } else if (msg.what == EVT_MAG_UPDATE) {
				if (mOnMagUpdateListener != null) {
					// The listener receives the readiness checked at dispatch time, not a fixed
					// true.
					boolean isUpdate = NaviMagView.getInstance().isReady(true);
					mOnMagUpdateListener.magUpdate(isUpdate);
				}
            } else if (msg.what == EVT_ROAD_NAME_CHANGE) {
				if (mOnRoadNameChangeListener != null) {
					mOnRoadNameChangeListener.roadNameUpdate();
				}
            } else if (msg.what == EVT_TMC_CUS_UPDATE) {
				if (mOnTmcUpdateListener != null) {
					mOnTmcUpdateListener.tmcCusUpdate();
				}
            } else if (msg.what == EVT_TMC_UPDATE) {
				// While guidance is active this route TMC update is dropped and the listener is
				// not called. EVT_TMC_CUS_UPDATE has no such check.
				if (mNaviGuide.isGuide()) {
					return;
				}

				CLog.i(TAG, "=================> mOnTmcUpdateListener.tmcUpdate() mOnTmcUpdateListener:" + mOnTmcUpdateListener);

				if (mOnTmcUpdateListener != null) {
					mOnTmcUpdateListener.tmcUpdate();
				}

			}
		}
	};

	private void sendMessage(int evtId, int arg) {
		// Message.obtain takes a pooled message. Once it is sent, the handler owns it, and this
		// method does not touch it again.
		Message msg = Message.obtain();
		msg.what = evtId;
		msg.arg1 = arg;
		mHandle.sendMessage(msg);
	}

	private GidPoint tourLink2GidPoint(TourLink tourLink) {
		// 类型

		int kind = 0;
		// The first true flag in the order is_dest, is_ra, isFerry, isHWIn, isHWOut, isIc, isJct,
		// isSapa, isTollGate picks the kind. A link flagged both is_dest and isTollGate gets 1; a
		// link with no flag keeps 0.
		if (tourLink.is_dest) {
			kind = 1;
		} else if (tourLink.is_ra) {
			kind = 2;
		} else if (tourLink.isFerry) {
			kind = 10;
		} else if (tourLink.isHWIn) {
			kind = 7;
		} else if (tourLink.isHWOut){
			kind = 8;
		} else if (tourLink.isIc) {
			kind = 3;
		} else if (tourLink.isJct) {
			kind = 4;
		} else if (tourLink.isSapa){
			kind = 9;
		} else if (tourLink.isTollGate) {
			kind = 5;
		}

		GeoLoc pos = new GeoLoc(
				GeoLoc.long2Double(tourLink.pos.Longitude),
				GeoLoc.long2Double(tourLink.pos.Latitude));

		//判断是否需要判断绕行米数的点位。
		SwLink swLink = new SwLink(tourLink.inCusSwLink.meshCode,tourLink.inCusSwLink.dir,
				tourLink.inCusSwLink.swLinkId, tourLink.inCusSwLink.distFromStart);

		// The entry link, including distFromStart, is carried in the point, so it can later be
		// passed to getGidPointBySwLink.
		GidPoint gidPoint = new GidPoint(tourLink.name, tourLink.distance, pos, kind, tourLink.dir,
				swLink, tourLink.timeNode, tourLink.timeAddNode,
				tourLink.timeAddLink);

		return gidPoint;
	}

	private TmcBarSection sdbTmcSegment2TmcBarSection(SdbCusTmcSegment sdbTmcSegment) {
		// dist_precent and tmc_sts are passed through unchanged.
		TmcBarSection tmcBarSection = new TmcBarSection(sdbTmcSegment.dist_precent,
				sdbTmcSegment.tmc_sts);

		return tmcBarSection;
	}

	/**
	 * @function 获取路况信息
	 * @return 返回路况信息列表
	 * */
	public List<TmcBarSection> getTmcBarList() {
		List<TmcBarSection> tmcSectionList = new ArrayList<TmcBarSection>();

		int count = mNaviGuide.getTmcSegCount();
		for (int i = 0; i < count; i++) {
			SdbCusTmcSegment tmcSegment = mNaviGuide.getTmcSegInfo(i);
			// If any segment comes back null, the list is cleared and returned empty, so a caller
			// never receives a partial bar.
			if (tmcSegment == null) {
				tmcSectionList.clear();

				break;
			}
			tmcSectionList.add(sdbTmcSegment2TmcBarSection(tmcSegment));
		}
		
		return tmcSectionList;
	}

	/**
	 * @function 获取车所在位置处的路况信息
	 * @return 返回车所在位置处的路况信息
	 * */
	public float getCarTmcPercent() {
		// Returned as the engine gives it, with no conversion.
		return mNaviGuide.getTmcCar();
	}

}
