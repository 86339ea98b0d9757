/*
 * Wraps the native route-calculation, guidance, store and map-database singletons behind one
 * app-side singleton for planning one or more routes. setStart, setDest and addVia fill the start
 * field and the destination DAO. startCalcCus then packs the valid destinations into fixed
 * 201-slot arrays, registers this object as the native finish listener and starts the calculation.
 * The native side answers through calcFinish or rerouteCalcFinish, which post messages to mHandle
 * so the results reach the listeners on the handler's thread. The remaining methods mostly convert
 * between GeoLoc degree doubles and GeoLocation long coordinates for route shapes, avoid lines and
 * polygons, offline tracks and extended-use points.
 */
package com.lantario.minenavi;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lantario.itface.ICusCalcFinishListener;
import com.lantario.itface.IRerouteCalcFinishListener;
import com.lantario.minenavi.comm.GeoLoc;
import com.lantario.minenavi.comm.SwLink;
import com.lantario.minenavi.cus.CusAvoidPolygon;
import com.lantario.minenavi.cus.CusAvoidPolyline;
import com.lantario.minenavi.cus.CusDetail;
import com.lantario.minenavi.cus.CusOption;
import com.lantario.minenavi.cus.CusPos;
import com.lantario.minenavi.cus.Destination;
import com.lantario.minenavi.cus.OfflineTrsDetail;
import com.lantario.minenavi.cus.OfflineTrsRect;
import com.lantario.minenavi.cus.OnCusCalcFinishListener;
import com.lantario.minenavi.cus.SelectRoadId;
import com.lantario.minenavi.cus.SelectRoadPoint;
import com.lantario.minenavi.cus.TrsPoint;
import com.lantario.minenavi.gid.OnRerouteListener;
import com.selverix.common.CLog;
import com.selverix.common.Depot;
import com.selverix.dao.DestInfoDao;
import com.selverix.domain.AvoidPolygon;
import com.selverix.domain.AvoidPolyline;
import com.selverix.domain.CusSwLinkId;
import com.selverix.domain.DestInfo;
import com.selverix.domain.GeoLocation;
import com.selverix.domain.RemainInfo;
import com.selverix.domain.SdbCusDispPos;
import com.selverix.domain.SdbOfflineTrsRect;
import com.selverix.domain.SdbPoiId;
import com.selverix.domain.SdbSelectRoadPoint;
import com.selverix.jni.NaviCus;
import com.selverix.jni.NaviGuide;
import com.selverix.jni.NaviPoi;
import com.selverix.jni.NaviSdb;
import com.selverix.jni.NaviStore;

import java.util.ArrayList;
import java.util.List;

/**
 * 多路线类
 * 
 * 所有关于多路线的操作均必须通过这里
 */
public class MNaviCus implements ICusCalcFinishListener, IRerouteCalcFinishListener {
	private final static String TAG = "MNaviCus";
	
	/**
	 * Message codes that calcFinish and rerouteCalcFinish post to mHandle; the two values only
	 * need to differ from each other.
	 */
	private static final int EVT_CALC_FINISH        = 1;	// 多路径计算完成事件
	private static final int EVT_REROUTE_CALC_FINISH= 2;	// 偏航重算完成事件
	
	/**
	 * Created by the first getInstance call. That call also creates mHandle, so it fixes the
	 * thread on which the handler runs.
	 */
	private static MNaviCus  mInstance = null;
	
	/**
	 * Replaced on every startCalcCus call, reroute calls included, but the handler only calls it
	 * for EVT_CALC_FINISH.
	 */
	private OnCusCalcFinishListener  mOnCalcFinishListener	= null;
	
    private NaviCus        mNaviCus				= null; 
	/**
	 * Comes from MNaviMain, which must be initialised first. startCalcCus and setDestPos read it
	 * by slot index 0..200.
	 */
	private DestInfoDao    mDestInfoDao			= null;         // 目的地数据
    @SuppressWarnings("unused")
	private Context			mContext 				= null;
    /**
     * Set only by setStart. Every non-reroute startCalcCus dereferences it, so setStart must be
     * called before the first such calculation.
     */
    private Destination      mStartInfo;
    private CusOption       mCalcCusOption      		= null;     // 路径规划参数
    
	/**
	 * A Handler built without a Looper argument binds to the Looper of the thread that constructs
	 * MNaviCus, so that thread needs a Looper. Native callbacks are replayed there in posting
	 * order.
	 */
	private Handler mHandle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The normal-finish path pushes the destinations to guidance through setDestPos before
			// looking at calcRes, so this also runs when the calculation failed, as long as at
			// least one destination is valid.
			if (msg.what == EVT_CALC_FINISH) {
	        	// 多路径算路完成处理
	        	setDestPos();
	        	
			    int calcRes = msg.arg1;
			    int failReason = msg.arg2;
			    CLog.i(TAG, "EVT_CALC_FINISH calcRes:" + calcRes + " failReason:" + failReason);
		        // Translates native failReason bits into listener memo bits: 0x20 to 1, 0x40 to 2,
		        // 0x80 to 4, 0x100 to 8, 0x200 to 0x10. All other bits are dropped. Example:
		        // failReason 0x120 sets bits 0x20 and 0x100, so memo becomes 1 | 8 = 9.
		        int memo = 0;
		        // 当前请求算路的参数有经过无高速请求，但算路换高速成功
		        if((failReason & 0x20) != 0) {
		            memo |= 1;
		        }
		        // 当前请求算路的参数有经过无摄像头请求，但算路换摄像头成功
		        if((failReason & 0x100) != 0) {
		            memo |= 8;
		        }
		        // 当前请求算路的参数有经过无轮渡请求，但算路换轮渡成功
		        if((failReason & 0x200) != 0) {
		            memo |= 0x10;
		        }
		        // 终点距离最近的路不适合行车
		        if ((failReason & 0x40) != 0) {
					memo |= 2;
				}
		        // 起点距离最近的路不适合行车
		        if ((failReason & 0x80) != 0) {
					memo |= 4;
				}
		        
		        // The finish listener is one-shot. startCalcCus registers it again for each normal
		        // calculation, so it is unregistered before the callback, which may start the next one.
		        NaviCus.getInstance().registerCusCalcFinishListener(null);
		        // With no listener the result is only logged, but the native listener is still
		        // unregistered and setDestPos has already run.
		        if (null != mOnCalcFinishListener) {
					mOnCalcFinishListener.calcFinish(calcRes, memo);
					CLog.i(TAG, "calc finish calcRes:" + calcRes + " memo:" + memo);
				}
			    
			} else if (msg.what == EVT_REROUTE_CALC_FINISH) {
	        	// 偏航算路完成处理
                // The reroute listener is unregistered even when no OnRerouteListener is set, and
                // before the callback, which may start the next reroute.
                NaviCus.getInstance().registerRerouteCalcFinishListener(null);
               	// Reroute results go to the listener held by MNaviGid, not to
               	// mOnCalcFinishListener.
               	OnRerouteListener reRouteListener = MNaviGid.getInstance()
						.getOnRerouteListener();
               	if (reRouteListener != null) {
               		// Only three bits are mapped here. 0x40 and 0x80, the start and end road flags
               		// of the normal path, never reach the reroute memo. Example: arg2 0x220 gives
               		// memo 1 | 0x10 = 0x11.
               		int arg1 = msg.arg1;
               		int arg2 = msg.arg2;
               		
					// 偏航换原因
					int memo = 0;
					// 当前请求算路的参数有经过无高速请求，但算路换高速成功
					if ((arg2 & 0x20) != 0) {
						memo |= 1;
					}
					// 当前请求算路的参数有经过无摄像头请求，但算路换摄像头成功
					if ((arg2 & 0x100) != 0) {
						memo |= 8;
					}
					// 当前请求算路的参数有经过无轮渡请求，但算路换轮渡成功
					if ((arg2 & 0x200) != 0) {
						memo |= 0x10;
					}
               		// Guidance learns the reroute result before the listener is told, so the
               		// listener sees guidance already updated. This call is skipped when no reroute
               		// listener is set.
               		NaviGuide.getInstance().rerouteCalcFinish(arg1);
                    reRouteListener.rerouteFinish(arg1, memo);
               	}
                CLog.i(TAG, "rerouteFinish");
			}
		}
	};

    /**
     * 构造函数
     */
	private MNaviCus() {
		// Both collaborators are captured once. mDestInfoDao requires MNaviMain to exist before
		// the first getInstance call.
		mNaviCus  = NaviCus.getInstance();
		mDestInfoDao  = MNaviMain.getInstance().getDestInfoDao();
	}
	
	/**
     * 多路线唯一实例获取接口
     * 
     * @return 多路线唯一实例
     */
	public static MNaviCus getInstance() {
		// No lock guards creation, so the first call decides both the instance and the handler
		// thread.
		if (null == mInstance) {
			mInstance = new MNaviCus();
		}
		return mInstance;
	}
	
	
    // ======================= 多路径外部事件接口 ===============================
    /**
     * 设置起点 选中Poi 作为出发地
     * 
     * @param start
     *            起点信息
     */
    public void setStart(Destination start) {
    	CLog.i(TAG, "setStart");
		// Builds a new Destination from six of the start's fields. idx is not passed, and later
		// reassignment of fields on the caller's object does not reach mStartInfo.
		mStartInfo = new Destination(start.name, start.addr, start.tel,
				start.pos, start.poiKindCode, start.poiId);
    }


    /**
     * 设置终点
     * 
     * @param Destination
     *            目的地信息
     */
	public void setDest(Destination Destination) {
		CLog.i(TAG, "setDest");
		// Clears every DAO entry, vias included, before adding the destination. setDest must
		// therefore come before addVia, or the vias are lost.
		mDestInfoDao.removeAll();
		DestInfo destInfo = destination2DestInfo(Destination);
		mDestInfoDao.addDest(destInfo);
    }
    
    /**
     * 添加途经点
     * 
     * @param Destination
     *            途经点信息
     * @return 是否成功
     */
    public boolean addVia(Destination Destination) {
    	CLog.i(TAG, "addVia");
    	// Refuses a via once the DAO reports 200 ordinary vias. The arrays in startCalcCus and
    	// setDestPos have 201 slots.
    	int NorViaCnt = mDestInfoDao.getNorViaCnt();
    	if(NorViaCnt >= 200) {
    		return false;
    	}
    	
    	DestInfo destInfo = destination2DestInfo(Destination);
    	mDestInfoDao.addVia(destInfo);
    	return true;
    }
    
    /**
     * 启动路径规划
     *
     * @param option
     *            路径规划参数
     * @return 0 调用成功
     * @return -1 调用失败
     */
    public int startCalcCus(CusOption option, OnCusCalcFinishListener calcFinishListener) {
    	// A null option returns -1 before any listener or store setting is touched.
    	if(option == null)
    		return -1;
    	
		CLog.i(TAG, "startCalcCus isReroute:" + option.isReroute + " isAvoidFreey:"
				+ option.isAvoidFreey + " isAvoidTraffic:"
				+ option.isAvoidTraffic + " isMutilCus:" + option.isMutilCus
				+ " calcCond:" + option.calcCond + " carNumber:"
				+ option.carNumber);
		// Logs the first five avoid numbers, so avoidNoArray must have at least five entries or
		// this throws.
		for (int i = 0; i < 5; i++) {
			CLog.i(TAG, "avoidNoArray[" + i + "]:" + option.avoidNoArray[i]);
		}
    	
        // 设置是否经过交通
        if (option.isAvoidTraffic) {
            NaviStore.getInstance().setTmcRp(true);
        } else {
            NaviStore.getInstance().setTmcRp(false);
        }
        // 设置是否经过轮渡
        if (option.isAvoidFreey) {
            NaviStore.getInstance().setAovidFerry(true);
        } else {
            NaviStore.getInstance().setAovidFerry(false);
        }
    	
        // Reroute registers the reroute listener and keeps the stored calculation condition. A
        // normal calculation registers the calc listener and stores option.calcCond, which the
        // loop at 264 reads back.
        if (option.isReroute) {
            NaviCus.getInstance().registerRerouteCalcFinishListener(this);
        } else {
            NaviCus.getInstance().registerCusCalcFinishListener(this);
            NaviStore.getInstance().setCalcCond(option.calcCond);
        }
        
        // Stored before any validation below. An early -1 return still leaves this listener and
        // the native registration in place.
        mOnCalcFinishListener = calcFinishListener;
        
        // Only two values occur: 0 for a normal calculation and 3 for a reroute.
        int calcType = 0; 	// 算路类型
        if (option.isReroute) {
        	calcType = 3;
            // 重算时使用存储信息
            option.isAvoidTraffic = NaviStore.getInstance().isTMC();
            option.isAvoidFreey = NaviStore.getInstance().isAvoidFerry();
            option.carNumber = Depot.getInstance().getCarNumber();
        } 
        
        // 算路条件(避让方式)条件数组初始化
        int[] calcCond = new int[6];
        // Every condition slot starts as the stored calcCond. For a single or reroute calculation
        // only slot 0 matters, because count stays 1.
        for (int i = 0; i < 6; i++) {
        	calcCond[i] = NaviStore.getInstance().getCalcCond();
		}
        
        int count = 1;
        
        // Every non-reroute call leads to case 0 here, so a normal calculation always stops
        // guidance and saves the start before the destinations are checked.
        switch (calcType) {
			case 3: // 偏航重算
				break;
				
			case 0: // 普通多路线
				// 停止引导
				NaviGuide.getInstance().stopGuide();
				// 保存起点
				NaviPoi.getInstance().saveHisStart();
				
				// Multi-route asks for six routes, one per condition 0..5, overwriting the stored
				// value in every slot.
				if (option.isMutilCus) {
					for (int i = 0; i < 6; i++) {
						calcCond[i] = i;
					}
					count = 6;
				} else {
					// 单条算路
					count = 1;
				}
				break;
		}
				
       	// Unused slots keep freshly constructed placeholders. Only the first destNum entries of
       	// each array are filled from the DAO.
       	GeoLocation[] destPos = new GeoLocation[201]; 
       	for (int i = 0; i < 201; i++) {
			destPos[i] = new GeoLocation();
		}
       	
       	GeoLocation[] realDestPos = new GeoLocation[201]; 
       	for (int i = 0; i < 201; i++) {
			realDestPos[i] = new GeoLocation();
		}
       	
       	SdbPoiId[] poiId = new SdbPoiId[201]; 
       	for (int i = 0; i < 201; i++) {
			poiId[i] = new SdbPoiId();
		}
       	
       	int[] chargingPileId = new int[201]; 
       	
       	int[] destIdx = new int[201]; 
       	// 目的地个数
		int destNum = 0;
		
		// Compacts the DAO entries that are valid and have status 1 into the leading slots, in
		// slot order. Example: if only slots 0 and 3 qualify, destNum is 2 and destIdx holds slot
		// 0's idx, then slot 3's. destPos and realDestPos share the same pos objects.
		for (int i = 0; i < 201; i++) {
			DestInfo destInfo = mDestInfoDao.get(i);
			CLog.i(TAG, "i=" + i + " valid=" + destInfo.valid + " status="
					+ destInfo.status 
					+ " lon:" + destInfo.pos.getLongitude()
					+ " lat:" + destInfo.pos.getLatitude());
			if (destInfo.valid && destInfo.status == 1) {
				destPos[destNum] = destInfo.pos;
				realDestPos[destNum] = destInfo.pos;
				destIdx[destNum] = destInfo.idx;
				chargingPileId[destNum] = destInfo.chargePileId; 
				poiId[destNum] = destInfo.poiId; 
		
				destNum++;
			}
		}
		
		//目的地定位结束
		mDestInfoDao.resetSectIdx();
		
		// On this return the finish listener is already registered, and for a normal calculation
		// guidance has already been stopped.
		if (0 >= destNum) {
			CLog.i(TAG, "startCalcCus destCnt <= 0");
			return -1;
		}
		
		//设置起点
		GeoLocation sPos = new GeoLocation();
		
		// For a reroute sPos stays as constructed. For a normal calculation it is converted from
		// mStartInfo's degree values with double2Long.
		if(!option.isReroute) {
			sPos.set(GeoLoc.double2Long(mStartInfo.pos.longitude),
					GeoLoc.double2Long(mStartInfo.pos.latitude));
		}
		
		// 避让线
        List<CusSwLinkId> avoidLink = new ArrayList<CusSwLinkId>();
		// avoidSwLinkList must not be null. Each link is copied field by field into the domain
		// type that startCalc takes.
		for(int i=0;i< option.avoidSwLinkList.size();i++){
			CusSwLinkId citylink= new CusSwLinkId();
     	   citylink.dir=option.avoidSwLinkList.get(i).dir;
     	   citylink.meshCode=option.avoidSwLinkList.get(i).meshCode;
     	   citylink.swLinkId=option.avoidSwLinkList.get(i).swLinkId;
     	   avoidLink.add(citylink);
        }
        
        // A return of 0 only means the request was issued. The outcome arrives later through
        // calcFinish or rerouteCalcFinish, and then through mHandle.
        NaviCus.getInstance().startCalc(calcType,
        		 calcCond, count, 
        		destIdx, destPos, realDestPos, 
        		poiId, chargingPileId, destNum, 
        		sPos, option.carNumber,
        		avoidLink, option.avoidNoArray);
        
        CLog.i(TAG, "startCalcCus success");
        return 0;
    }
    
    /**
     * 停止多路径计算
     *
     */
    public void cancelCus() {
    	CLog.i(TAG, "cancelCus");
        // Stops the calculation first, then deletes the guidance course.
        mNaviCus.stopCalcCus();
        NaviGuide.getInstance().deleteCourse();
    }
    
    /**
	 * 获得多路线每条路径的形状点信息
	 * 
     * @param index
     *            路线的索引
     * @return 形状点列表
     */
    public List<CusPos> getCusPosList(int index) {
    	CLog.i(TAG, "getCusPosList");
        List<CusPos>   cusPosList      = new ArrayList<CusPos>();
        // Asks guidance for the shape count of route index, then fetches and converts each shape
        // point in order. Zero shapes give an empty list.
        int cusShapeCount = NaviGuide.getInstance().getCusShapeCount(index);
        for (int i = 0; i < cusShapeCount; i++) {
            SdbCusDispPos cusDispPos = NaviGuide.getInstance().getCusShapeByIdx(index, i);
            cusPosList.add(sdbCusDispPos2CusPos(cusDispPos));
        }
        CLog.i(TAG, "listGeoLoc.size:" + cusPosList.size());
        return cusPosList;
    }
    
    /**
     * 获得多路线的SWLINKID信息
	 * 
	 * @param index
     *            路线的索引
     * @return SWLINKID列表
     */
    private List<SwLink> getCusSwLinkList(int index) {
    	
    	CLog.i(TAG, "getCusSwLinkList");
        List<SwLink> listSwLink = new ArrayList<SwLink>();
        // Each CusSwLinkId becomes a SwLink with the same meshCode, dir and swLinkId, kept in the
        // order guidance returned them.
        List<CusSwLinkId> list = NaviGuide.getInstance().getCusSwLinkId(index);
        CLog.i(TAG, "getGidCusSwLinkList SwLink size:" + listSwLink.size());
        for(CusSwLinkId temp : list) {
     	   SwLink link = new SwLink(temp.meshCode, temp.dir, temp.swLinkId);
     	   listSwLink.add(link);
        }
        return listSwLink;
    }
    
    
    /**
	 * 判断多路线是否计算成功
	 * 
     * @param index
     *            路线的索引
     * @return true成功，false失败
     */
    public boolean isCusCalcSucc(int index) {
    	CLog.i(TAG, "isCusCalcSucc");
        // Only a native value of exactly 1 counts as success. Any other value gives false.
        return (mNaviCus.isCalcSucc(index) == 1);
    }
    
    /**
	 * 仅保留所选的那条路线，并去除多路径
     */
    public void selectOneCus(int index) {
    	CLog.i(TAG, "selectOneCus");
        NaviGuide.getInstance().selectOneCus(index);
    }
    
    /**
	 * 获得指定路径的各种信息
	 * 
     * @param index
     *            路线的索引
     * @return 路线的详细信息
     */
    public CusDetail getCusDetail(int index) {
    	
        CusDetail cusDetail = new CusDetail();
        // The time is taken straight from guidance except minute, which gets 1 added. Example: 0 h
        // 12 min 40 s becomes minute 13 with second still 40, and 12 min 0 s also becomes 13.
        RemainInfo remainInfo = NaviGuide.getInstance().getRemainInfo(index, false);
        cusDetail.cusRemain.dist 	 = (int)remainInfo.dist;
        cusDetail.cusRemain.hour 	 = (int)remainInfo.hour;
        cusDetail.cusRemain.minute   = (int)remainInfo.minute + 1;
        cusDetail.cusRemain.second   = (int)remainInfo.second;
        cusDetail.redLightCount = NaviGuide.getInstance().getCusLamp(index);
        
        CLog.i(TAG, "getCusDetail dist:" + cusDetail.cusRemain.dist + " hour:" + cusDetail.cusRemain.hour
        		 + " minuit:" + cusDetail.cusRemain.minute + " second:" + cusDetail.cusRemain.second 
				 + " redLightCount:" + cusDetail.redLightCount);
        return cusDetail;
    }
    
    /**
	 * 获得多路线算路合并条件值
     */
    public List<Integer> getMergeCusCalcCond() {
    	CLog.i(TAG, "getMergeCusCalcCond");
        List<Integer> list = new ArrayList<Integer>();
        // One entry per merged route, each holding the calculation condition guidance reports for
        // that merged index.
        int cnt = NaviGuide.getInstance().getMergeCusCnt();
        for (int i = 0; i < cnt; i++) {
        	list.add(NaviGuide.getInstance().getMergeCusCalcCond(i));
        }
        return list;
    }
    
    // ======================== 多路径调用 SDB 的内部接口 =========================
    /**
     * 根据折线取回所在Mesh和道路信息
     * 
     * @param pos
     *            折线数组
     * @param flag
     *            选路标志
     * @return 所在Mesh和道路信息
     */
    private List<SelectRoadPoint> selectRoadByPolyline(List<GeoLoc> pos, int flag) {
    	CLog.i(TAG, "selectRoadByPolyline");
    	List<GeoLocation> geoLocationList = new ArrayList<GeoLocation>();
    	List<SdbSelectRoadPoint> sdbSelectRoadPointList = new ArrayList<SdbSelectRoadPoint>();
    	List<SelectRoadPoint> listSelectRoadPoint = new ArrayList<SelectRoadPoint>();
    	
    	for (GeoLoc temp : pos) {
    		// Degrees become the long coordinate form the map database expects, through
    		// GeoLoc.double2Long.
    		GeoLocation geo = new GeoLocation(GeoLoc.double2Long(temp.longitude), GeoLoc.double2Long(temp.latitude));
    		geoLocationList.add(geo);
		}
    	CLog.i(TAG, "selectRoadByPolyline geoLocationList size():" + geoLocationList.size());
    	
    	//调用SDB接口
    	sdbSelectRoadPointList = NaviSdb.getInstance().selectRoadByPolyline(geoLocationList, flag);
    	
    	// A null reply from the database gives an empty list rather than null.
    	if (null != sdbSelectRoadPointList) {
    		CLog.i(TAG, "selectRoadByPolyline sdbSelectRoadPointList size():" + sdbSelectRoadPointList.size());
			for (SdbSelectRoadPoint sdbRoadPoint : sdbSelectRoadPointList) {
				GeoLoc pos1 = new GeoLoc(GeoLoc.long2Double(sdbRoadPoint.pos.Longitude), 
						GeoLoc.long2Double(sdbRoadPoint.pos.Latitude));
				SelectRoadId roadId = new SelectRoadId(sdbRoadPoint.rid.id1, sdbRoadPoint.rid.id2, sdbRoadPoint.rid.id3);
				SelectRoadPoint selectRoadPoint = new SelectRoadPoint(pos1, roadId);
				listSelectRoadPoint.add(selectRoadPoint);
			}
		}

    	return listSelectRoadPoint;
    }
    
    /**
     * 设置离线线轨迹
     * 
     * @param trackName
     *            轨迹名称
     * @param polyLine
     *            折线数组
     * @param selRoad
     *            Mesh和道路信息数组
     * @return 离线线轨迹编号
     */
    private int setOfflineLineTrs(String trackName, List<GeoLoc> polyLine, List<SelectRoadPoint> selRoad) {
    	
    	CLog.i(TAG, "setOfflineLineTrs name:" + trackName);
    	List<GeoLocation> geoLocationList = new ArrayList<GeoLocation>();
    	List<SdbSelectRoadPoint> sdbSelectRoadPointList = new ArrayList<SdbSelectRoadPoint>();
    	
    	for (GeoLoc temp : polyLine) {
    		GeoLocation geo = new GeoLocation(GeoLoc.double2Long(temp.longitude), GeoLoc.double2Long(temp.latitude));
    		geoLocationList.add(geo);
		}
    	
    	// Road points go the opposite way: degrees become longs, and the three road id parts are
    	// copied unchanged.
    	for (SelectRoadPoint temp : selRoad) {
    		SdbSelectRoadPoint sdbSelectRoadPoint = new SdbSelectRoadPoint();
    		sdbSelectRoadPoint.pos.set(GeoLoc.double2Long(temp.pos.longitude), GeoLoc.double2Long(temp.pos.latitude));
    		sdbSelectRoadPoint.rid.set(temp.roadId.id1, temp.roadId.id2, temp.roadId.id3);
    		sdbSelectRoadPointList.add(sdbSelectRoadPoint);
		}
    	
    	//调用SDB接口
    	int trsNo = NaviSdb.getInstance().setOfflineLineTrs(trackName, geoLocationList, sdbSelectRoadPointList);
    	
    	CLog.i(TAG, "trsNo:" + trsNo + " geoLocationList.size():" + geoLocationList.size() + " sdbSelectRoadPointList.size():" + sdbSelectRoadPointList.size());
		return trsNo;
    }
    
    /**
     * 获取离线线轨迹
     * 
     * @param trsNo
     *            轨迹编号
     * @return 指定轨迹详细信息
     */
    private OfflineTrsDetail getOfflineLineTrs(int trsNo) {
    	
    	CLog.i(TAG, "getOfflineLineTrs trsNo:" + trsNo);
    	List<GeoLocation> geoLocationList = new ArrayList<GeoLocation>();
    	List<SdbSelectRoadPoint> sdbSelectRoadPointList = new ArrayList<SdbSelectRoadPoint>();
    	// Loads track trsNo into the database first, and only a result of 0 allows the two getters
    	// below to be read. Any other result, or a null list from either getter, gives null.
    	int flag = NaviSdb.getInstance().getOfflineLineTrs(trsNo);
    	OfflineTrsDetail offlineTrsDetail = null;
    	if (flag == 0) {
			geoLocationList = NaviSdb.getInstance().getOfflineLineTrsPolyline();
			sdbSelectRoadPointList = NaviSdb.getInstance().getOfflineLineTrsRoadPoint();
			
			if (null != geoLocationList && null != sdbSelectRoadPointList) {
				offlineTrsDetail = new OfflineTrsDetail();
				
				for (GeoLocation temp : geoLocationList) {
					GeoLoc geo = new GeoLoc(GeoLoc.long2Double(temp.Longitude), GeoLoc.long2Double(temp.Latitude));
					offlineTrsDetail.polyLine.add(geo);
				}
				
				for (SdbSelectRoadPoint temp : sdbSelectRoadPointList) {
					GeoLoc geo = new GeoLoc(GeoLoc.long2Double(temp.pos.Longitude), GeoLoc.long2Double(temp.pos.Latitude));
					SelectRoadId roadId = new SelectRoadId(temp.rid.id1, temp.rid.id2, temp.rid.id3);
					SelectRoadPoint selectRoadPoint = new SelectRoadPoint(geo, roadId);
					
					offlineTrsDetail.selectRoad.add(selectRoadPoint);
				}
				CLog.i(TAG, "getOfflineLineTrs polyLine size:" + offlineTrsDetail.polyLine.size() + 
						" selectRoad size:" + offlineTrsDetail.selectRoad.size());
			}
		}
    	return offlineTrsDetail;
    }
    
    /**
     * 获取全部离线线轨迹
     * 
     * @return 离线线轨迹Rect列表
     */
    private List<OfflineTrsRect> getOfflineLineTrsList() {
    	List<OfflineTrsRect> offlineTrsRectList = new ArrayList<OfflineTrsRect>();
    	List<SdbOfflineTrsRect> sdbOfflineTrsRectList = new ArrayList<SdbOfflineTrsRect>();
    	
    	sdbOfflineTrsRectList = NaviSdb.getInstance().getOfflineLineTrsList();
    	// A null database reply is passed on as null, unlike the empty list returned by
    	// selectRoadByPolyline.
    	if (null == sdbOfflineTrsRectList) {
			return null;
		} else {
			for (SdbOfflineTrsRect temp : sdbOfflineTrsRectList) {
				OfflineTrsRect offlineTrsRect = new OfflineTrsRect(temp.trsNo, temp.name);
				offlineTrsRectList.add(offlineTrsRect);
			}
		}
    	
    	CLog.i(TAG, "offlineTrsRectList.size:" + offlineTrsRectList.size());
    	return offlineTrsRectList;
    }
    
    /**
     * 删除指定离线线轨迹
     * 
     * @param trsNo
     *            轨迹编号
     */
    private void delOfflineLineTrs(int trsNo) {
    	
    	CLog.i(TAG, "delOfflineLineTrs trsNo:" + trsNo);
    	NaviSdb.getInstance().delOfflineLineTrs(trsNo);
    	
    }
    
    /**
     * 删除全部离线线轨迹
     */
    private void delOfflineLineTrsAll() {
    	CLog.i(TAG, "delOfflineLineTrsAll");
    	NaviSdb.getInstance().delOfflineLineTrsAll();
    }
    
    /**
     * 设置离线面轨迹
     * 
     * @param trackName
     *            轨迹名称
     * @param pos
     *            面的顶点数组
     * @return 离线面轨迹编号
     */
    private int setOfflineAreaTrs(String trackName, List<GeoLoc> pos) {
    	List<GeoLocation> geoLocationList = new ArrayList<GeoLocation>();
    	
    	// Polygon vertices are converted in order with double2Long.
    	for (GeoLoc temp : pos) {
    		GeoLocation geo = new GeoLocation(GeoLoc.double2Long(temp.longitude), GeoLoc.double2Long(temp.latitude));
    		geoLocationList.add(geo);
		}

    	//调用SDB接口
    	int trsNo = NaviSdb.getInstance().setOfflineAreaTrs(trackName, geoLocationList);
    	CLog.i(TAG, "setOfflineAreaTrs trsNo:" + trsNo);
		return trsNo;
    }
    
    /**
     * 获取离线面轨迹
     * 
     * @param trsNo
     *            轨迹编号
     * @return 离线面轨迹
     */
    private List<GeoLoc> getOfflineAreaTrs(int trsNo) {
    	List<GeoLocation> geoLocationList = new ArrayList<GeoLocation>();
    	List<GeoLoc> geoLocList = new ArrayList<GeoLoc>();

    	geoLocationList = NaviSdb.getInstance().getOfflineAreaTrs(trsNo);
    	// Null from the database stays null. Otherwise each vertex is converted back to degrees.
    	if (null == geoLocationList) {
			return null;
		} else {
			for (GeoLocation temp : geoLocationList) {
				GeoLoc geoLoc = new GeoLoc(GeoLoc.long2Double(temp.Longitude), GeoLoc.long2Double(temp.Latitude));
				geoLocList.add(geoLoc);
			}
		}

		CLog.i(TAG, "getOfflineAreaTrs size:" + geoLocList.size());
    	return geoLocList;
    }
    
    /**
     * 获取全部离线面轨迹
     * 
     * @return 离线面轨迹Rect列表
     */
    private List<OfflineTrsRect> getOfflineAreaTrsList() {
    	List<OfflineTrsRect> offlineTrsRectList = new ArrayList<OfflineTrsRect>();
    	List<SdbOfflineTrsRect> sdbOfflineTrsRectList = new ArrayList<SdbOfflineTrsRect>();
    	
    	sdbOfflineTrsRectList = NaviSdb.getInstance().getOfflineAreaTrsList();
    	if (null == sdbOfflineTrsRectList) {
			return null;
		} else {
			for (SdbOfflineTrsRect temp : sdbOfflineTrsRectList) {
				OfflineTrsRect offlineTrsRect = new OfflineTrsRect(temp.trsNo, temp.name);
				offlineTrsRectList.add(offlineTrsRect);
			}
		}
    	
    	CLog.i(TAG, "getOfflineAreaTrsList .size:" + offlineTrsRectList.size());
    	return offlineTrsRectList;
    }
    
    /**
     * 删除指定离线面轨迹
     * 
     * @param trsNo
     *            轨迹编号
     */
    private void delOfflineAreaTrs(int trsNo) {

    	CLog.i(TAG, "delOfflineAreaTrs trsNo:" + trsNo);
		NaviSdb.getInstance().delOfflineAreaTrs(trsNo); 	
    }
    
    /**
     * 删除全部离线面轨迹
     */
    private void delOfflineAreaTrsAll() {
    	CLog.i(TAG, "delOfflineAreaTrsAll");
		NaviSdb.getInstance().delOfflineAreaTrsAll(); 
    }
    
    
    /**
     * 把自定义避让线结构体转换成定义在domain里的避让线结构
     * 
     * @param avoidPolyline
     *            自定义避让线信息
     * @return  避让线结构
     */
    private AvoidPolyline conv2AvoidPolyline(CusAvoidPolyline avoidPolyline) {
    	AvoidPolyline polyline = new AvoidPolyline();
    	GeoLocation temp;
    	GeoLoc geoLoc;
    	
    	polyline.name = avoidPolyline.name;
    	// maxPrjDist is copied unchanged, with no unit conversion. Only the vertices are
    	// converted, in order.
    	polyline.maxPrjDist = avoidPolyline.maxPrjDist;
    	
    	for(int i=0;i<avoidPolyline.polyline.size();i++) {
    		geoLoc = avoidPolyline.polyline.get(i);
    		temp = new GeoLocation(GeoLoc.double2Long(geoLoc.longitude), 
    				GeoLoc.double2Long(geoLoc.latitude));
    		polyline.polyline.add(temp);
    	}
    	return polyline;
    }
    
    /**
     * 把避让线结构体转换成自定义避让线结构
     * 
     * @param avoidPolyline
     *            避让线信息
     * @return  自定义避让线结构
     */
    private CusAvoidPolyline conv2CusAvoidPolyline(AvoidPolyline avoidPolyline) {
    	CusAvoidPolyline polyline = new CusAvoidPolyline();
    	GeoLocation temp;
    	GeoLoc geoLoc;
    	
    	polyline.name = avoidPolyline.name;
    	// The inverse of conv2AvoidPolyline: long coordinates go back to degrees through
    	// long2Double, and the name and maxPrjDist are copied.
    	polyline.maxPrjDist = avoidPolyline.maxPrjDist;
    	
    	for(int i=0;i<avoidPolyline.polyline.size();i++) {
    		temp = avoidPolyline.polyline.get(i);
    		geoLoc = new GeoLoc(GeoLoc.long2Double(temp.Longitude), 
    				GeoLoc.long2Double(temp.Latitude));
    		polyline.polyline.add(geoLoc);
    	}
    	return polyline;
    }
    
    /**
     * 把自定义避让面结构体转换成定义在domain里的避让面结构
     * 
     * @param avoidPolygon
     *            自定义避让面信息
     * @return  避让面结构
     */
    private AvoidPolygon conv2AvoidPolygon(CusAvoidPolygon avoidPolygon) {
    	AvoidPolygon polygon = new AvoidPolygon();
    	GeoLocation temp;
    	GeoLoc geoLoc;
    	
    	polygon.name = avoidPolygon.name;
    	for(int i=0;i<avoidPolygon.polygon.size();i++) {
    		geoLoc = avoidPolygon.polygon.get(i);
    		temp = new GeoLocation(GeoLoc.double2Long(geoLoc.longitude), 
    				GeoLoc.double2Long(geoLoc.latitude));
    		polygon.polygon.add(temp);
    	}
    	return polygon;
    }
    
    /**
     * 把避让面结构体转换成自定义避让面结构
     * 
     * @param avoidPolygon
     *            避让面信息
     * @return  自定义避让面结构
     */
    private CusAvoidPolygon conv2CusAvoidPolygon(AvoidPolygon avoidPolygon) {
    	CusAvoidPolygon polygon = new CusAvoidPolygon();
    	GeoLocation temp;
    	GeoLoc geoLoc;
    	
    	polygon.name = avoidPolygon.name;
       	for(int i=0;i<avoidPolygon.polygon.size();i++) {
    		temp = avoidPolygon.polygon.get(i);
    		geoLoc = new GeoLoc(GeoLoc.long2Double(temp.Longitude), 
    				GeoLoc.long2Double(temp.Latitude));
    		polygon.polygon.add(geoLoc);
    	}
    	return polygon;
    }
    
    /**
     * 写入避让线
     * 
     * @param polyline
     *            避让线信息
     * @return 避让线编号
     */
    public int putCusAvoidPolyline(CusAvoidPolyline polyline) {
    	AvoidPolyline avoidPolyline = conv2AvoidPolyline(polyline);
    	
    	// The number returned by the database identifies the line for getCusAvoidPolylineByNo and
    	// delCusAvoidPolylineByNo.
    	int avoidNo = NaviSdb.getInstance().putAvoidPolyline(avoidPolyline);
    	CLog.i(TAG, "putCusAvoidPolyline avoidNo:" + avoidNo);
    	return avoidNo;
    }
    
    /**
     * 根据编号查询避让线
     * 
     * @param avoidNo
     *            避让线编号
     * @return null 未找到
     * @return != null  避让线信息
     */
    public CusAvoidPolyline getCusAvoidPolylineByNo(int avoidNo) {
    	// Returns null when the database has no line with this number.
    	AvoidPolyline polyline = NaviSdb.getInstance().getAvoidPolylineByNo(avoidNo);
    	if (null != polyline) {
			return conv2CusAvoidPolyline(polyline);
		} else {
			return null;
		}
    }
    
    /**
     * 查询避让线编号列表
     * 
     * @return 避让线编号列表
     */
    public List<Integer> getAllCusAvoidPolylineNoList() {
    	return NaviSdb.getInstance().getAvoidPolylineAvoidNoList();
    }
    
    /**
     * 删除指定编号避让线
     * 
     * @param avoidNo
     *            避让线编号
     */
    public void delCusAvoidPolylineByNo(int avoidNo) {
    	NaviSdb.getInstance().delAvoidPolylineByNo(avoidNo);
    }
    
    /**
     * 清空所有避让线
     */
    public void delCusAvoidPolylineAll() {
    	NaviSdb.getInstance().delAvoidPolylineAll();
    }
    
    /**
     * 写入避让面
     * 
     * @param polygon
     *            避让面信息
     * @return 避让面编号
     */
    public int putCusAvoidPolygon(CusAvoidPolygon polygon) {
    	AvoidPolygon avoidPolygon = conv2AvoidPolygon(polygon);

    	// The number returned by the database identifies the polygon for getCusAvoidPolygonByNo
    	// and delCusAvoidPolygonByNo.
    	int avoidNo = NaviSdb.getInstance().putAvoidPolygon(avoidPolygon);
		return avoidNo;
    }
    
    /**
     * 根据编号查询避让面
     * 
     * @param avoidNo
     *            避让面编号
     * @return 避让面信息，未找到时返回空的避让面
     */
    public CusAvoidPolygon getCusAvoidPolygonByNo(int avoidNo) {
    	// Unlike the polyline lookup, a missing polygon returns this empty CusAvoidPolygon, never
    	// null.
    	CusAvoidPolygon cusPolygon = new CusAvoidPolygon();
    	AvoidPolygon polygon = NaviSdb.getInstance().getAvoidPolygonByNo(avoidNo);
    	if (null != polygon) {
    		cusPolygon = conv2CusAvoidPolygon(polygon);
    		return cusPolygon;
    	} else {
    		return cusPolygon;
    	}
    }
    
    /**
     * 查询避让面编号列表
     * 
     * @return 避让面编号列表
     */
    public List<Integer> getAllCusAvoidPolygonNoList() {
    	return NaviSdb.getInstance().getAvoidPolygonAvoidNoList();
    }
    
    /**
     * 删除指定编号避让面
     * 
     * @param avoidNo
     *            避让面编号
     */
    public void delCusAvoidPolygonByNo(int avoidNo) {
    	NaviSdb.getInstance().delAvoidPolygonByNo(avoidNo);
    }
    
    /**
     * 清空所有避让面
     */
    public void delCusAvoidPolygonAll() {
    	NaviSdb.getInstance().delAvoidPolygonAll();
    }
    
    /**
     * 查询扩展用途点列表
     * 
     * @param type
     *            点类型
     * @return  扩展用途点列表
     */
	public List<TrsPoint> getTrsPointList(int type) {
		List<GeoLocation> locList = new ArrayList<GeoLocation>();
		List<TrsPoint> trsPointList = new ArrayList<TrsPoint>();
		TrsPoint trsPoint;

		// The native list mixes headers with points. An entry with Longitude 0 is a header whose
		// Latitude gives the kind of the points after it, and every other entry is a point.
		// Example: (0,1),A,B,(0,2),C gives a kind 1 group holding A and B, then a kind 2 group
		// holding C. A null list gives an empty result.
		locList = mNaviCus.getTrsPointList(type);
		if (null == locList) {
			return trsPointList;
		} else {
			trsPoint = new TrsPoint();
			for (GeoLocation temp : locList) {
				if (temp.Longitude == 0) { // 点类型信息
					// A header closes the current group only if that group has points. A copy is
					// stored, because trsPoint itself is cleared and reused. A group that
					// contains() finds already listed is not stored again.
					if (trsPoint.avoidPosList.size() > 0) {
						if(!trsPointList.contains(trsPoint)) {
							trsPointList.add(trsPoint.copy());
						}
						trsPoint.clear();
					}
					// Header latitudes other than 1 or 2 leave kind as it was. Points that appear
					// before any header go into a group with TrsPoint's default kind.
					if (temp.Latitude == 1) {
						trsPoint.kind = 1;
					} else if (temp.Latitude == 2) {
						trsPoint.kind = 2;
					}
				} else {
					GeoLoc geoLoc = new GeoLoc(GeoLoc.long2Double(temp.Longitude), GeoLoc.long2Double(temp.Latitude));
					trsPoint.avoidPosList.add(geoLoc);
				}
			}
			// The last group has no header after it, so it is stored here.
			if (trsPoint.avoidPosList.size() > 0) {
				// This last group is stored without the contains() check and without a copy.
				trsPointList.add(trsPoint);
			}
		}
		CLog.i(TAG, "getTrsPointList size:" + trsPointList.size());
		return trsPointList;
	}
    
    
    // ================================ 内部事件接口 ==========================================
    @Override
    public void calcFinish(int calcResult, int failReason) 
    {
    	// Hands the native result to mHandle, so the conversion and the listener call run on the
    	// handler's thread rather than on the caller's.
    	Message msg = Message.obtain();
    	msg.what = EVT_CALC_FINISH;
    	msg.arg1 = calcResult;
    	msg.arg2 = failReason;
    	CLog.i(TAG, "calcFinish calcResult:" + calcResult + " failReason:" + failReason);
    	
    	mHandle.sendMessage(msg);
    }
    
    /**
     * 多路径偏航重算完成事件
     * 
     * @param result
     *            计算结果
     * @param memo
     *            失败原因标志
     */
    @Override
    public void rerouteCalcFinish(int result, int memo) 
    {
    	// The memo from native is forwarded unchanged as arg2. The handler reduces it to the three
    	// reroute bits.
    	Message msg = Message.obtain();
    	msg.what = EVT_REROUTE_CALC_FINISH;
    	msg.arg1 = result;
    	msg.arg2 = memo;
    	
    	mHandle.sendMessage(msg);
    }

    
    
    /**
     * 类型转换  计算数据结对象
     * 
     * @param Destination
     * 			目的地信息
     * @return
     * 			计算数据接口对象
     */
    private DestInfo destination2DestInfo(Destination Destination) {
    	
    	DestInfo ret = new DestInfo();
    	
    	// The flags are set so the entry passes the valid-and-status-1 filter in startCalcCus and
    	// setDestPos. Without valid true and status 1 the destination would be skipped there.
    	ret.passed = false; // 经过状态
		ret.idx = Destination.idx;
		ret.valid = true;
		ret.calcCond = 0;
		ret.name = Destination.name;
		ret.addr = Destination.addr;
		ret.tel = Destination.tel;
		ret.poiKindCode = Destination.poiKindCode;
        
        // pos and guidePos get the same converted coordinates from the single Destination.pos.
        ret.pos.set(GeoLoc.double2Long(Destination.pos.longitude),
				GeoLoc.double2Long(Destination.pos.latitude));
        ret.guidePos.set(GeoLoc.double2Long(Destination.pos.longitude),
				GeoLoc.double2Long(Destination.pos.latitude));
        ret.sectIdx = 0;
        
        ret.status = 1;

        // The POI id's four parts are copied into the DestInfo's own poiId object.
        ret.poiId.set(Destination.poiId.kindCode, Destination.poiId.id1, Destination.poiId.id2, Destination.poiId.zc);
		
        return ret;
    }
    
    /**
     * 类型转换  计算数据结对象
     * @param pos
     * 			路径的形状点
     * @return
     * 			相关显示信息
     */
    private CusPos sdbCusDispPos2CusPos(SdbCusDispPos pos) {
    	
    	CusPos ret = new CusPos();

		ret.pos.longitude = GeoLoc.long2Double(pos.pos.Longitude);
		ret.pos.latitude = GeoLoc.long2Double(pos.pos.Latitude);

		ret.tmcStatus = pos.tmcKind;
		// A passDir of 3 marks the point as not passed. Any other value gives isPass true.
		ret.isPass = pos.passDir != 3;

        return ret;
    }
    
    /**
     * 把有效的目的地设置给引导模块
     */
    private boolean setDestPos() {
		GeoLocation []destPos = new GeoLocation[201];
		GeoLocation []realDestPos = new GeoLocation[201];
		String []destPOI = new String [201];
		int []destIdx = new int[201];
		int []destStatus = new int[201];

        // 目的地个数
		int destNum = 0;
		
		int destCnt = 201;
		// Uses the same valid-and-status-1 filter and slot order as startCalcCus, so guidance gets
		// the same destinations that were sent to the calculation.
		for(int i = 0; i < destCnt; i++) {
			DestInfo destInfo = mDestInfoDao.get(i);
			if(destInfo.valid && destInfo.status == 1) {
				destPos[destNum] = new GeoLocation();
				destPos[destNum] = destInfo.pos;
				
				realDestPos[destNum] = new GeoLocation();
				realDestPos[destNum] = destInfo.pos;
				
				destPOI[destNum] = new String();
				destPOI[destNum] = destInfo.name;
				
				destIdx[destNum] = destInfo.idx;
				destStatus[destNum] = destInfo.status;
				
				destNum++;
			}
		}
		
   		// With no qualifying destination guidance is not updated and false is returned. Otherwise
   		// arrays of exactly destNum entries carry positions and names to setTargetPos.
   		if (destNum > 0) {
   			GeoLocation []realPos = new GeoLocation[destNum];
   			GeoLocation []realRealPos = new GeoLocation[destNum];
   			String []name = new String[destNum];
   			
   			for (int i=0; i<destNum; i++) {
   				realPos[i]= new GeoLocation();
   				realRealPos[i] = new GeoLocation();
   				name[i] = new String();
   				
   				realPos[i]= destPos[i];
   				realRealPos[i] = realDestPos[i];
   				name[i]= destPOI[i];
			}   			
			
			NaviGuide.getInstance().setTargetPos(realPos, realRealPos, name);
		}else {
			return false;
		}
   		
   		return true;
	}
}
