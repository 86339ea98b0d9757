/*
 * Acts as the Java side of a native navigation engine. Most methods are native declarations for
 * starting and stopping guidance, choosing routes, running a simulated drive and reading route,
 * lane, camera, TMC and voice data. Static notify methods pass engine events to listeners kept in
 * static fields, each set by a matching register method. TTSPlay pulls the pending prompt text
 * from getTTS and hands it to TtsPlayer. setDestPos reads stored destinations and passes the valid
 * ones to setTargetPos, while the simulation methods keep status and speed in Java fields next to
 * the native demo calls.
 */
package com.selverix.jni;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lantario.itface.IArrivedListener;
import com.lantario.itface.IContinueNewSimuListener;
import com.lantario.itface.IEEyeUpdateListener;
import com.lantario.itface.ILaneUpdateListener;
import com.lantario.itface.IRerouteListener;
import com.lantario.itface.IRoadNameChangeListener;
import com.lantario.itface.ITmcUpdateListener;
import com.lantario.itface.ITourUpdateListener;
import com.selverix.common.CLog;
import com.selverix.dao.DestInfoDao;
import com.selverix.domain.CusSwLinkId;
import com.selverix.domain.DestInfo;
import com.selverix.domain.EEyeInfo;
import com.selverix.domain.GeoLocation;
import com.selverix.domain.LaneData;
import com.selverix.domain.RemainInfo;
import com.selverix.domain.SdbCusDispPos;
import com.selverix.domain.SdbCusTmcSegment;
import com.selverix.domain.TourLink;
import com.selverix.sound.TtsPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航类
 */
public class NaviGuide {
	/**
	 * Single shared instance, created lazily by getInstance.
	 */
	private static NaviGuide mInstance;
	private static final String TAG = "NaviGuide";

	/**
	 * Java-side demo state, set only by startSimu, stopSimu, pauseSimu and resumeSimu;
	 * getDemoStatus returns this field rather than asking the engine, so it reflects only changes
	 * made through those methods.
	 */
	private int mDemoStatus = DEMO_STATUS_INVALID;
	/**
	 * Current simulation multiplier, one of DEMO_SPEED_*; every speed method except startSimu
	 * pushes its new value to the engine through setDemoSpeed.
	 */
	private int mDemoSpeed = DEMO_SPEED_2X;			// 默认演示的速度

	/**
	 * Listener fields are static so the static notify methods can reach them; a new registration
	 * replaces the previous listener for all callers, and registering null silences that event.
	 */
	private static IRerouteListener mRerouteListener;
	private static IContinueNewSimuListener mContinueNewSimuListener;
	private static IArrivedListener mArrivedListener;
	private static IRoadNameChangeListener mRoadNameChangeListener;
	/**
	 * Unlike the other listeners this is a list of several tour observers; it stays null until the
	 * first getInstance call builds it in the constructor.
	 */
	private static List<ITourUpdateListener> mTourUpdateListener;
	private static IEEyeUpdateListener mEEyeUpdateListener;
	private static ILaneUpdateListener mLaneUpdateListener;
	private static boolean mIsBTConnect;
	private static ITmcUpdateListener mTmcUpdateListener;
    /**
     * Values for the type argument of TmcUpdateNotify: SIGN_TMC_UPD_SEG selects tmcUpdate and
     * SIGN_TMC_UPD_CUS selects tmcCusUpdate.
     */
    public static final int SIGN_TMC_UPD_SEG = 0;
	public static final int SIGN_TMC_UPD_CUS = 1;

	// 演示状态
	public static final int DEMO_STATUS_INVALID = 0;
	public static final int DEMO_STATUS_RUN = 1;
	public static final int DEMO_STATUS_PAUSE = 2;
	
	// 演示速度
	public static final int DEMO_SPEED_1X = 1;
	public static final int DEMO_SPEED_2X = 2;
	public static final int DEMO_SPEED_4X = 4;
	public static final int DEMO_SPEED_8X = 8;
	public static final int DEMO_SPEED_16X = 16;
	
    // 重算路径类型
    public static final int REROUTE_KIND_NORMAL = 0;
    /**
     * Kinds passed to RerouteNotify and forwarded unchanged to IRerouteListener.reroute.
     */
    public static final int REROUTE_KIND_JUMP = 1;
    public static final int REROUTE_KIND_TMC = 2;
    public static final int REROUTE_KIND_CHARGE = 3;
	
    static long mPrevTime = 0;
    public final int NOTE_ETA_SCHEME_COMMON = 0;	// 公版ETA
	public final int NOTE_ETA_SCHEME_HUAWEI_TIANJIN = 1;
	
	

	private NaviGuide() {
		// Because the list is built here, TourUpdateNotify does nothing until getInstance has run
		// once.
		mTourUpdateListener = new ArrayList<ITourUpdateListener>();
	}

	/**
	 * Synchronized so concurrent first calls cannot build two instances and replace the tour
	 * listener list.
	 */
	public synchronized static NaviGuide getInstance() {
		if (mInstance == null) {
			mInstance = new NaviGuide();
		}
		return mInstance;
	}

	// 目的地信息
	public boolean setDestPos(Context context) {
		// Reads the 201 stored destination slots, keeps the valid ones in slot order and passes
		// them to setTargetPos; for example, if only slots 3 and 7 are valid, destIdx ends at 2
		// and the engine gets two-element arrays with slot 3 first.
		GeoLocation[] pos = new GeoLocation[201];
		GeoLocation[] guidePos = new GeoLocation[201];
		String[] name = new String[201];
		int[] idxs = new int[201];
		DestInfoDao destInfoDao = new DestInfoDao(context);
		int destIdx = 0;
		// The loop bound must match the 201-element buffers above, and slot i is fetched from
		// DestInfoDao by its index.
		for (int i = 0; i < 201; i++) {
			DestInfo destInfo = destInfoDao.get(i);
			if (destInfo.valid) {
				pos[destIdx] = new GeoLocation();
				pos[destIdx] = destInfo.pos;
				guidePos[destIdx] = new GeoLocation();
				guidePos[destIdx] = destInfo.guidePos;
				name[destIdx] = destInfo.name;
				idxs[destIdx] = destInfo.idx;
				destIdx++;
			}
		}
		boolean ret = false;
		// With no valid slot the engine is not called and false is returned; otherwise the data is
		// copied into arrays sized exactly destIdx, since the buffers hold null past the last
		// valid entry.
		if (destIdx > 0) {
			GeoLocation destPos[] = new GeoLocation[destIdx];
			GeoLocation destGuidePos[] = new GeoLocation[destIdx];
			String destName[] = new String[destIdx];

			for (int i = 0; i < destIdx; i++) {
				destPos[i] = new GeoLocation();
				destGuidePos[i] = new GeoLocation();
				destPos[i] = pos[i];
				destGuidePos[i] = guidePos[i];
				destName[i] = name[i];
			}

			NaviGuide.getInstance().setTargetPos(destPos, destGuidePos,
					destName);
			ret = true;
		}

		return ret;
	}

	// 1.开始导航
	public native void startGuide();

	// 2.停止导航
	public native void stopGuide();

	// 3.路径选择
	public native void showAllCourse(int courseType);
	public native void showOneCourse(int courseIdx);

	// 4. 是否导航
	public native boolean isGuide();
	
	// 5.是否演示
	public native boolean isDemo();

	// 6.角度引导
	public native void setGidLevel(int level);

	// 7.设置目的地
	public native void setTargetPos(GeoLocation[] geoPos,
			GeoLocation[] guideGeoPos, String[] destName);

	// 8.删除导航路径
	public native void deleteCourse();

    // 9.重新计算回调
	public native void rerouteCalcFinish(int result);

    //10.精细回避结束回调
	public native void avoidCalcFinish(int result);
    
    //11.精细迂回结束回调
	public native void detourCalcFinish(int result);

    //12.回去路返回结束回调
	public native void goBackCalcFinish(int result);
	
	//13.恢复原路返回结束回调
    public native void restoreRouteCalcFinish(int result);
    
    //14.多充电站计算结果回调
    public native void oneCusCalcFinish(int courseIdx);

    //15.选择一条高速
    public native void setAvoidTourLink(int tourLinkIdx);
    
    // 16.重新算路
    public void registerRerouteListener(IRerouteListener rerouteListener) {
    	this.mRerouteListener = rerouteListener;
    }
    
    /**
     * 通知重新计算路径
     * @param kind REROUTE_KIND_*
     */
    public static void RerouteNotify(int kind) {
    	// Logs every call, even when no listener is registered, in which case the reroute event is
    	// dropped.
    	CLog.i("NaviGuide", "RerouteNotify");
    	if (mRerouteListener != null) {
			mRerouteListener.reroute(kind);
		}
	}
    
    
    // 17. 连续模拟导航
    public void registerContinueNewSimuListener(IContinueNewSimuListener continueNewSimuListener) {
    	this.mContinueNewSimuListener = continueNewSimuListener;
    }
    
    public static void ContinueNewSimuNotify() {
    	if (mContinueNewSimuListener != null) {
			mContinueNewSimuListener.continueNewSimu();
		}
    }
    
    // 18. 终点到达
    public void registerArrivedListener(IArrivedListener arrivedListener) {
    	this.mArrivedListener = arrivedListener;
    }
    
    public static void ArrivedNotify() {
    	if (mArrivedListener != null) {
			mArrivedListener.arrived();
		}
    }
    
    
    // 19. 道路名变化
    public void registerRoadNameChangeListener(IRoadNameChangeListener roadNameChangeListener) {
    	this.mRoadNameChangeListener = roadNameChangeListener;
    }
    
    public static void RoadNameChangeNotify() {
    	if (mRoadNameChangeListener != null) {
			mRoadNameChangeListener.roadNameChange();
		}
    }

    // 20. tour更新,里程更新
    public void registerTourUpdate(ITourUpdateListener tourUpdateListener) {
    	if(mTourUpdateListener == null)
    		return;
    	// Duplicates are found with equals, so a listener already in the list is not added again
    	// and receives each TourUpdate once.
    	boolean isLive = false;
    	for (ITourUpdateListener itLtu : mTourUpdateListener) {
			if(itLtu.equals(tourUpdateListener)){
				isLive = true;
				break;
			}
		}
    	if(!isLive)
    		mTourUpdateListener.add(tourUpdateListener);
    }
    public void unregisterTourUpdate(ITourUpdateListener tourUpdateListener) {
    	if(mTourUpdateListener == null)
    		return;
    	
    	// Removes only the first matching entry, and the break ends the loop right after the
    	// removal, before iteration continues over the changed list.
    	for (ITourUpdateListener itLtu : mTourUpdateListener) {
			if(itLtu.equals(tourUpdateListener)){
				mTourUpdateListener.remove(tourUpdateListener);
				break;
			}
		}
	}
    public static void TourUpdateNotify() {
        if (mTourUpdateListener == null)
            return;

        // Listeners are called in registration order on the thread that called TourUpdateNotify.
        for (ITourUpdateListener itLtu : mTourUpdateListener) {
            itLtu.TourUpdate();
        }

    }
    
    // 21. lane更新
    public void registerLaneUpdate(ILaneUpdateListener laneUpdateListener) {
    	this.mLaneUpdateListener = laneUpdateListener;
    }
    
    /**
     * show is passed straight through; without a registered listener nothing happens.
     */
    public static void LaneUpdateNotify(boolean show) {
    	if (mLaneUpdateListener != null) {
			mLaneUpdateListener.LaneUpate(show);
		}
    }
    
    
    // 22. eye更新
    public void registerEEyeUpdate(IEEyeUpdateListener eEyeUpdateListener) {
    	this.mEEyeUpdateListener = eEyeUpdateListener;
    }
    
    public static void EEyeUpdateNotify(boolean show) {
    	if (mEEyeUpdateListener != null) {
			mEEyeUpdateListener.EEyeUpdate(show);
		}
    }
    
    
    // 23. TTS播放通知
    public static void TTSPlay() {
    	// The prompt text is fetched from the engine through the shared instance, so this static
    	// method needs no arguments.
    	String tts = NaviGuide.getInstance().getTTS();
    	// Null, empty or prompts of at most two characters are skipped; for example "ab" is not
    	// played while "abc" is.
    	if(!TextUtils.isEmpty(tts) && tts.length() > 2) {
				CLog.i("NaviGuide", tts);
				// Passes true to TtsPlayer.play, where playBTVoice passes false for the text it is
				// given.
				TtsPlayer.getInstance().play(true, tts);
		}
    }
    
    // 24. TTS播放通知
    public static void SoundPlayNotify(byte[] data, int length) {
    }
    
    public void setBTConnect(boolean connect) {
    	mIsBTConnect = connect;
    }
    
    // 25. 双TerminalPlay
    public static void playBTVoice(String tts) {
    	// Same length rule as TTSPlay, but the text comes from the caller and is logged with
    	// android.util.Log instead of CLog.
    	if(!TextUtils.isEmpty(tts) && tts.length() > 2) {
			Log.i("NaviGuide", tts);
			TtsPlayer.getInstance().play(false, tts);
		}
    }
    
    
    // 30. TMC更新
    public void registerTmcUpdateListener(ITmcUpdateListener tmcUpdateListener) {
    	this.mTmcUpdateListener = tmcUpdateListener;
    }
    
    /**
     * cpp tmc路况更新通知
     *
     * @param type SIGN_TMC_UPD_SEG 或 SIGN_TMC_UPD_CUS
     */
    public static void TmcUpdateNotify(int type) {
    	// Any type other than SIGN_TMC_UPD_SEG or SIGN_TMC_UPD_CUS is ignored, as is every update
    	// while no listener is registered.
    	if (mTmcUpdateListener != null) {
			if (type == SIGN_TMC_UPD_SEG) {
		    	CLog.i("NaviGuide", "================>TmcUpdateNotify tmcUpdate:" + mTmcUpdateListener);
				mTmcUpdateListener.tmcUpdate();
			} else if (type == SIGN_TMC_UPD_CUS) {
				mTmcUpdateListener.tmcCusUpdate();
		    	CLog.i("NaviGuide", "================>TmcUpdateNotify tmcCusUpdate:" + mTmcUpdateListener);
			}
		}
    }
    
    // ===============Demo=========================================
 	public int getDemoStatus() {
 		return mDemoStatus;
 	}

 	//30.1 开始模拟
 	public void startSimu() {
 		// Skip mode is cleared before starting, and the field is reset to 4X so later speed
 		// changes step from 4X.
 		setDemoSkip(false); 
 		mDemoStatus = DEMO_STATUS_RUN;
 		mDemoSpeed = DEMO_SPEED_4X;
 		startDemo();		// 以4倍速开始模拟
 	}
 	
 	//30.2 停止模拟
 	public void stopSimu() {
 		// The Java status changes before the native call here and in pauseSimu and resumeSimu, so
 		// getDemoStatus already reports the new state while the engine call runs.
 		mDemoStatus = DEMO_STATUS_INVALID;
 		stopDemo();
 	}
 	
 	//30.3 暂停模拟
 	public void pauseSimu() {
 		mDemoStatus = DEMO_STATUS_PAUSE;
 		pauseDemo();
 	}
 	
 	//30.4 继续模拟
 	public void resumeSimu() {
 		mDemoStatus = DEMO_STATUS_RUN;
 		resumeDemo();
 	}
 	
 	//30.5 切换模拟导航速度
 	public void changeSimuSpeed() {
 		// From the 4X set by startSimu, repeated calls go 4X, 8X, 8X with skip on, 2X with skip
 		// off, then 4X again; leaving skip mode always resets to 2X.
 		if (isDemoSkip()) {
 			mDemoSpeed = DEMO_SPEED_2X;
 			setDemoSkip(false);
 			setDemoSpeed(mDemoSpeed);
 			return;
 		}
 		
 		// At 8X the next step turns skip on instead of changing the speed, and 8X is sent to the
 		// engine again.
 		if (mDemoSpeed == DEMO_SPEED_8X) {
			setDemoSkip(true);
			setDemoSpeed(mDemoSpeed);
			return;
 		}
 		
 		// Reached only with skip off and a speed other than 8X; 1X or 16X fall to default and are
 		// resent unchanged.
 		switch (mDemoSpeed) {
 		case DEMO_SPEED_2X:
 			mDemoSpeed = DEMO_SPEED_4X;
 			break;
		case DEMO_SPEED_4X:
			mDemoSpeed = DEMO_SPEED_8X;
			break;
		case DEMO_SPEED_8X:
			mDemoSpeed = DEMO_SPEED_2X;
			break;
		default:
			break;
		}
		setDemoSpeed(mDemoSpeed);
 	}
 	
 	//30.6 加模拟导航速度
 	public void addSimuSpeed() {
 		// Steps up 1X, 2X, 4X, 8X and stops at 8X; 8X and 16X stay as they are, but setDemoSpeed
 		// is still called.
 		switch (mDemoSpeed) {
		case DEMO_SPEED_1X:
			mDemoSpeed = DEMO_SPEED_2X;
			break;
		case DEMO_SPEED_2X:
			mDemoSpeed = DEMO_SPEED_4X;
			break;
		case DEMO_SPEED_4X:
			mDemoSpeed = DEMO_SPEED_8X;
			break;
		default:
			break;
		}
		setDemoSpeed(mDemoSpeed);
 	}
 	
 	//30.7 减模拟导航速度
 	public void minusSimuSpeed() {
 		// Steps down 8X, 4X, 2X, 1X, with 16X dropping to 8X; 1X stays 1X and is resent.
 		switch (mDemoSpeed) {
		case DEMO_SPEED_8X:
			mDemoSpeed = DEMO_SPEED_4X;
			break;
		case DEMO_SPEED_4X:
			mDemoSpeed = DEMO_SPEED_2X;
			break;
		case DEMO_SPEED_2X:
			mDemoSpeed = DEMO_SPEED_1X;
			break;
		case DEMO_SPEED_16X:
			mDemoSpeed = DEMO_SPEED_8X;
			break;
		default:
			break;
		}
		setDemoSpeed(mDemoSpeed);
 	}

 //30.7 当前模拟导航速度
 	public int getSimuSpeedVal() {
 		return mDemoSpeed;
 	}
 	
 	//30.8 当前模拟导航速度
 	public String getSimuSpeed() {
 		// Any value outside DEMO_SPEED_* is shown as "1X".
 		String speed = "1X";
 		switch (mDemoSpeed) {
		case DEMO_SPEED_1X:
			speed = "1X";
			break;
		case DEMO_SPEED_2X:
			speed = "2X";
			break;
		case DEMO_SPEED_4X:
			speed = "4X";
			break;
		case DEMO_SPEED_8X:
			speed = "8X";
			break;
		case DEMO_SPEED_16X:
			speed = "16X";
			break;
		default:
			break;
		}
 		return speed;
 	}

 	public native void startDemo();
 	public native void pauseDemo();
 	public native void stopDemo();
 	public native void resumeDemo();
 	public native void setDemoSkip(boolean demoSkip);
 	public native void setDemoSpeed(int mDemoSpeed);
 	public native boolean isDemoSkip();
 	public native TourLink[] getTourLink(int beginIdx, int count);
 	public native TourLink getLaneTour();
 	public native String getTTS();
 	public native int getTourCount();
 	/**
	 * 正在算路过程中，需要等待算路完成
	 * @param index
	 * @param needWait
	 */
 	public native RemainInfo getRemainInfo(int index, boolean needWait);
 	public native TourLink getTourLinkByIdx(int idx);
 	public native String getCarName(); 
 	// 车标
 	public native int getCusArrowShapeCount();//获取车标的数量
 	public native GeoLocation getCusArrowShapeByIdx(int idx);//获取车标的坐标
 	// 点
 	public native int getCusShapeCount(int shapeType);
 	public native SdbCusDispPos getCusShapeByIdx(int shapeType, int idx);
 	public native int getTourByInSwLinkTime();
 	public native List<CusSwLinkId> getCusSwLinkId(int tourIdx);
 	// 测试无感保持充电
 	public native TourLink getTourByInSwLink(CusSwLinkId cusSwLinkId, int tourIdx);
 	public native List<CusSwLinkId> getTourInSwLinkList(int tourIdx);
 	public native int getTourByInSwLinkNodeTime();

    public native int getCusLamp(int idx); // 获取该点的灯状态
    public native int getFirstTourChargePileId(); // 获取首个充电桩ID
    
    // EEye
    public native EEyeInfo getEEyeInfo();
    // Lane
    public native LaneData getRecommLane();
    public native LaneData[] getLaneData();
    
    // navi
    public native String getSimpleInName();
    public native TourLink getSimpleTour();
    

    public native void selectOneCus(int idx);
    public native void continueNewCircle();

    // ETA 更新通知
    public native int getMergeCusCnt();
    public native int getMergeCusCalcCond(int cusIdx);
    public native void setETAScheme(int scheme);
    
    public native void setEEyeGuideType(boolean show1, boolean show2, boolean show3, boolean show4);
    public native void enableEEyePlay(boolean play);
    public native void enableAreaNamePlay(boolean play);
    public native TourLink[] getHWTourLink(boolean suffixFree);

    public native void touchVoice();
    
    /**
     * 获取车前TMC
     * @return
     */
    public native float getTmcCar();

    /**
     * 获取TMC段数
     * @return
     */
    public native int getTmcSegCount();

    /**
     * 获取TMC段信息
     * @param idx
     * @return
     */
    public native SdbCusTmcSegment getTmcSegInfo(int idx);
}
