/*
 * Java side of native route calculation: callers register one finish listener per request kind,
 * then call startCalc, and the static CalcFinishNotify later delivers the outcome. startCalc
 * records the requested kind in the static mCalcKind before handing points to native code.
 * CalcFinishNotify reads that field to choose which listener gets the result and fail flags. The
 * constants name request kinds, search conditions, point attribute bits and result bits.
 */
package com.selverix.jni;

import com.lantario.itface.IAvoidCalcFinishListener;
import com.lantario.itface.ICusCalcFinishListener;
import com.lantario.itface.IDetourCalcFinishListener;
import com.lantario.itface.IGobackCalcFinishListener;
import com.lantario.itface.IOneCusClacFinishListener;
import com.lantario.itface.IRerouteCalcFinishListener;
import com.lantario.itface.IRestoreRouteCalcFinishListener;
import com.lantario.itface.ITtsOneCusCalcFinishListener;
import com.selverix.common.CLog;
import com.selverix.domain.CusSwLinkId;
import com.selverix.domain.GeoLocation;
import com.selverix.domain.SdbPoiId;

import java.util.List;

/**
 * 功能: 定制化操作类
 * This class should be implemented as a singleton class.
 *
 */
public class NaviCus {

	private static final String TAG = "NaviCus";
	/**
	 * Bounds 1 and 6; nothing in this class checks cusIds against them.
	 */
	public final static int CUS_MIN                          = 1;
	public final static int CUS_MAX                          = 6;
	
	/**
	 * Condition codes 0 to 5; SDB_CUS_COND_NUM is their count, 6, usable as an array size.
	 */
	public final static int SDB_CUS_COND_RECOMMEND  = 0;
	public final static int SDB_CUS_COND_DIST       = 1;
	public final static int SDB_CUS_COND_HIGHWAY    = 2;
	public final static int SDB_CUS_COND_GENERAL    = 3;
	public final static int SDB_CUS_COND_EXP_OFTEN  = 4;
	public final static int SDB_CUS_COND_EXP_PRIO   = 5;
	public final static int SDB_CUS_COND_NUM        = 6;
	
	/**
	 * Request kinds stored in mCalcKind. startCalc sends kinds 4 to 7 to native code as 0, yet
	 * CalcFinishNotify still routes each to its own listener.
	 */
	public final static int COURSE_REQST_KIND_REGULAR            =0;  //< 通常算路   
	public final static int COURSE_REQST_KIND_DETOUR             =1;  //< detour算路   
	public final static int COURSE_REQST_KIND_AUTO_RECALC        =2;  //< 自动重算路 
	public final static int COURSE_REQST_KIND_AUTO_REROUTE       =3;  //< 自动换路
	public final static int COURSE_REQST_KIND_REGULAR_EX_GOBACK  =4;  //< 回头算路 
	public final static int COURSE_REQST_KIND_REGULAR_EX_AVOID   =5;  //< 避让算路 
	public final static int COURSE_REQST_KIND_REGULAR_EX_RESTORE =6;  //< 恢复算路 
	public final static int COURSE_REQST_KIND_REGULAR_EX_ONE_CUS =7;  //单算  
	public final static int COURSE_REQST_KIND_REGULAR_EX_TTS_ONECUS =8;  //tts的单算 
	
	//路径属性
	public final static int COURSE_POINT_ATTR_NORMAL      =(1);       //< 普通点                
	/**
	 * Attribute values are single bits, so one point can carry several, e.g. POI|PILE = 2|4 = 6.
	 * ROAD shifts PILE by 2, giving 16, so no constant here takes 8.
	 */
	public final static int COURSE_POINT_ATTR_NULL        =(0);       //< 无属性点                 
	public final static int COURSE_POINT_ATTR_POI         =(COURSE_POINT_ATTR_NORMAL<<1);       //< POI点   
	public final static int COURSE_POINT_ATTR_PILE        =(COURSE_POINT_ATTR_POI<<1);       //<桩点	
	public final static int COURSE_POINT_ATTR_ROAD        =(COURSE_POINT_ATTR_PILE<<2);       //<道路点
	
	
	//算路结果
	public final static int COURSE_RSLT_FAIL_NET_NATIVE        =(1);       //< 本地网络问题 //0x00000001
	/**
	 * Result codes double at each step from 1 to 0x200, so several can share one int and be tested
	 * with &, for example (x & COURSE_RSLT_HAS_RESTRICT_S) != 0.
	 */
	public final static int COURSE_RSLT_FAIL_NET_INTERCONNECT  =(COURSE_RSLT_FAIL_NET_NATIVE<<1);       //< 连接中心网络问题 //0x00000002
	public final static int COURSE_RSLT_FAIL_CENTI_ERR         =(COURSE_RSLT_FAIL_NET_INTERCONNECT<<1);       //< 中心返回错误信息 //0x00000004
	public final static int COURSE_RSLT_FAIL_NO_SURRPORT       =(COURSE_RSLT_FAIL_CENTI_ERR<<1);       //< 不支持该属性 //0x00000008
	public final static int COURSE_RSLT_FAIL_PROTOCOL_VER      =(COURSE_RSLT_FAIL_NO_SURRPORT<<1);       //< 协议不一致 //0x00000010	
	public final static int COURSE_RSLT_HAS_RESTRICT           =(COURSE_RSLT_FAIL_PROTOCOL_VER<<1);       //< 起点车辆没有限行 //0x00000020	
	public final static int COURSE_RSLT_HAS_RESTRICT_S         =(COURSE_RSLT_HAS_RESTRICT<<1);       //< 起点车辆有限行 车辆ID无效,有中心控制，起点ID无效 //0x00000040
	public final static int COURSE_RSLT_HAS_RESTRICT_E         =(COURSE_RSLT_HAS_RESTRICT_S<<1);       //< 终点车辆有限行 车辆ID无效,有中心控制，终点ID无效 //0x00000080		
	public final static int COURSE_RSLT_FAIL_RESTRICT_TERM_S   =(COURSE_RSLT_HAS_RESTRICT_E<<1);       //< 起点车辆限行终端限制 //0x00000100		
	public final static int COURSE_RSLT_FAIL_RESTRICT_TERM_E   =(COURSE_RSLT_FAIL_RESTRICT_TERM_S<<1);       //< 终点车辆限行终端限制 //0x00000200	
	
	/**
	 * Calculation outcome values, 0 for success and -1 for failure.
	 */
	public final static int CUS_CALC_SUCCESS 			 = 0;
	public final static int CUS_CALC_FAILURE 			 = -1;
	
	/**
	 * startCalc calls this once per point index before startCalcCus, so each from/to pair and its
	 * poi id are set first.
	 */
	public native void setCalcCusDest(int index, GeoLocation fromLocation, GeoLocation toLocation, SdbPoiId poiId);
	public native void startCalcCus(int calcKind, int[] cusIds, int cusIdNum, int[] cusCrsrIdxs,
			GeoLocation[] fromLocation, GeoLocation[] toLocation, SdbPoiId [] poiIdVector, int[] pointLevel,
			int mileage, GeoLocation  carLocation, String  roadClass, List<CusSwLinkId>swLinks, int[] batteryIntfo);
	public native int   isCalcSucc(int courseIndex);
	public native void  stopCalcCus();
	public native List<GeoLocation> getTrsPointList(int cusId);
	public native void setBatteryValue(float value);
	public native void setRestMileage(int restMileage);

	/**
	 * Static because CalcFinishNotify is static. Each kind holds at most one listener: registering
	 * again replaces it, and registering null silences that kind.
	 */
	private static  ICusCalcFinishListener mCusCalcFinishListener;
	private static IRerouteCalcFinishListener mRerouteCalcFinishListener;
	private static IDetourCalcFinishListener mDetourCalcFinishListener;
	private static IGobackCalcFinishListener mGobackCalcFinishListener;
	private static IAvoidCalcFinishListener mAvoidCalcFinishListener;
	private static IRestoreRouteCalcFinishListener mRestoreRouteCalcFinishListener;
	private static  IOneCusClacFinishListener   mOneCusCalcFinishListener;
	private static ITtsOneCusCalcFinishListener mTtsOneCusCalcFinishListener;
	/**
	 * Kind of the most recent startCalc. It is written before the native start, read when the
	 * finish notification arrives, and not reset afterwards.
	 */
	private static int  mCalcKind ;


	private static NaviCus mInstance = null;

	private NaviCus() {
	}

	/**
	 * synchronized so concurrent first calls create only one instance.
	 */
	public static synchronized NaviCus getInstance() {
		if (mInstance == null)
			mInstance = new NaviCus();

		return mInstance;
	}

	public void registerCusCalcFinishListener(ICusCalcFinishListener listener) {
		mCusCalcFinishListener = listener;
	}

	public void registerRerouteCalcFinishListener(IRerouteCalcFinishListener listener) {
		mRerouteCalcFinishListener = listener;
	}

	public void registerDetourCalcFinishListener(IDetourCalcFinishListener listener) {
		mDetourCalcFinishListener = listener;
	}
	
	public void registerGobackCalcFinishListener(IGobackCalcFinishListener listener){
		mGobackCalcFinishListener = listener;
	}
	
	public void registerAvoidCalcFinishListener(IAvoidCalcFinishListener listener){
		mAvoidCalcFinishListener = listener;
	}
	
	public void registerRestoreRouteCalcFinishListener(IRestoreRouteCalcFinishListener listener){
		mRestoreRouteCalcFinishListener = listener;
	}
	
	public void registerOneCusCalcFinishListener(IOneCusClacFinishListener listener){
		mOneCusCalcFinishListener = listener;
	}
	
	public void registerTtsOneCusCalcFinishListener(ITtsOneCusCalcFinishListener listener){
		mTtsOneCusCalcFinishListener = listener;
	}

	/**
	 * Dispatches on the stored mCalcKind, not on its arguments, and passes result and failType
	 * through unchanged; AUTO_RECALC and unknown kinds are only logged. Example: after
	 * startCalc(5, ...) the call reaches avoidCalcFinish, even though native code was asked for
	 * kind 0.
	 */
	public static void CalcFinishNotify(int result, int failType) {
		CLog.i(TAG, "CalcFinishNotify calcResult:" + result + " failReason" + failType);
		switch (mCalcKind) {
		case COURSE_REQST_KIND_REGULAR:
			if (mCusCalcFinishListener != null) {
				mCusCalcFinishListener.calcFinish(result, failType);
			}
			break;

		case COURSE_REQST_KIND_DETOUR:
			if (mDetourCalcFinishListener != null) {
				mDetourCalcFinishListener.detourCalcFinish(result, failType);
			}
			break;

		case COURSE_REQST_KIND_AUTO_RECALC:
			break;

		case COURSE_REQST_KIND_AUTO_REROUTE:
			if (mRerouteCalcFinishListener != null) {
				mRerouteCalcFinishListener.rerouteCalcFinish(result, failType);
			}
			break;
			
		case COURSE_REQST_KIND_REGULAR_EX_GOBACK:
			if(mGobackCalcFinishListener != null){
				mGobackCalcFinishListener.gobackCalcFinish(result, failType);
			}
			break;
			
		case COURSE_REQST_KIND_REGULAR_EX_AVOID:
			if(mAvoidCalcFinishListener != null)
			{
				mAvoidCalcFinishListener.avoidCalcFinish(result, failType);
			}
			break;
			
		case COURSE_REQST_KIND_REGULAR_EX_RESTORE:
			if(mRestoreRouteCalcFinishListener != null)
			{
				mRestoreRouteCalcFinishListener.restoreRouteCalcFinish(result, failType);
			}
			break;
			
		case COURSE_REQST_KIND_REGULAR_EX_ONE_CUS:
			if(mOneCusCalcFinishListener != null)
			{
				mOneCusCalcFinishListener.oneCusCalcFinish(result, failType);
			}
			break;
			
		case COURSE_REQST_KIND_REGULAR_EX_TTS_ONECUS:
			if(mTtsOneCusCalcFinishListener != null)
			{
				mTtsOneCusCalcFinishListener.ttsOneCusCalcFinish(result, failType);
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * toLocation and dstPoiId are read index by index alongside fromLocation, so both need at
	 * least fromLocation.length entries, else ArrayIndexOutOfBoundsException. A null fromLocation
	 * throws NullPointerException.
	 */
	public void startCalc(int calcKind, int[] cusIds, int cusIdNum, int[] cusCrsrIdxs,
			GeoLocation[] fromLocation, GeoLocation[] toLocation, SdbPoiId[] dstPoiId, int[] pointLevel,
			int mileage, GeoLocation  carLocation, String roadClass, List<CusSwLinkId>swLinks, int[] batteryIntfo){
		//修改calkKind      
    	mCalcKind = calcKind;
    	// Kinds 4, 5, 6 and 7 go to native code as regular (0), while kinds 1, 2, 3 and 8 pass as
    	// given. Example: goback (4) goes out as 0, and mCalcKind keeps 4 for dispatch.
    	int request = calcKind;
    	if(request == NaviCus.COURSE_REQST_KIND_REGULAR_EX_GOBACK
    			|| request == NaviCus.COURSE_REQST_KIND_REGULAR_EX_AVOID
    			|| request == NaviCus.COURSE_REQST_KIND_REGULAR_EX_RESTORE
    			|| request == NaviCus.COURSE_REQST_KIND_REGULAR_EX_ONE_CUS ){
    		request = NaviCus.COURSE_REQST_KIND_REGULAR;
    	}
    	

    	// An empty fromLocation sets no destinations but still starts the calculation.
    	for (int i = 0; i < fromLocation.length; i ++)
    		setCalcCusDest(i, fromLocation[i], toLocation[i], dstPoiId[i]);
    	
    	startCalcCus(request, cusIds, cusIdNum,
    			cusCrsrIdxs, fromLocation, toLocation, dstPoiId, 
    			pointLevel, mileage, 
    			carLocation, roadClass, swLinks, batteryIntfo);
	}
}
