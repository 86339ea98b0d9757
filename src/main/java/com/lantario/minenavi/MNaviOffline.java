/*
 * Links the offline map-data download layer to UI listeners. makeOfflineCityList builds the city
 * catalogue on a background executor. The handler then turns each CityRec into a DBCity and a
 * DBCityEx, caches both, and passes the DBCity list to the city-list listener. Start, pause,
 * resume and remove find cities by zone code, either in that cache or in NaviDownload's task
 * records, and forward the request to DownloadService. Progress statuses and removal notices are
 * posted to the same handler, which passes zone code and status to the offline-update listener.
 */
package com.lantario.minenavi;

import android.os.Handler;
import android.os.Message;

import com.lantario.itface.IRemoveDBDownloadListener;
import com.lantario.minenavi.offline.DBCity;
import com.lantario.minenavi.offline.DBCityEx;
import com.lantario.minenavi.offline.DBUnit;
import com.lantario.minenavi.offline.OnCityListListener;
import com.lantario.minenavi.offline.OnOfflineUpdateListener;
import com.selverix.common.CLog;
import com.selverix.dbdownload.CityRec;
import com.selverix.dbdownload.CityUnit;
import com.selverix.dbdownload.DownloadService;
import com.selverix.dbdownload.IDownloadProgressListener;
import com.selverix.dbdownload.MapDataCityList;
import com.selverix.dbdownload.MapDataFileManager;
import com.selverix.jni.NaviDownload;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One shared instance acts as both DownloadService's progress listener and NaviDownload's removal
 * listener. Callbacks can therefore arrive as soon as getInstance first creates it, even before
 * any UI listener is set.
 */
public class MNaviOffline implements IDownloadProgressListener, IRemoveDBDownloadListener{
	private static final String TAG = "MNaviOffline";
	private OnCityListListener mOnCityListListener = null;
	private OnOfflineUpdateListener mOnOfflineUpdateListener = null;
	/**
	 * Filled only by the handler on EVT_CITY_LIST_FINISH, at the same positions as mListDBCity;
	 * remove() does not reset its entries.
	 */
	private List<DBCityEx> mListDBCityEx = new ArrayList<DBCityEx>(300);
	/**
	 * Cache that start() searches by zone code, so start finds nothing until a city-list build has
	 * been delivered to the handler.
	 */
	private List<DBCity> mListDBCity = new ArrayList<DBCity>(300);
	private static MNaviOffline mInstance = null;
	/**
	 * For this message, arg1 is 1 when makeCityList succeeded, 0 when it returned false and -1
	 * when the build threw.
	 */
	private static final int EVT_CITY_LIST_FINISH = 0x02;
	/**
	 * For this message, arg1 carries the zone code and arg2 the status: 1, 1000 or 1001 from
	 * progress, or 1003 after a removal.
	 */
	private static final int EVT_DOWNLOAD_UPDATE  = 0x03;
	private ExecutorService mES = Executors.newFixedThreadPool(1);
	/**
	 * Runs on the single-thread executor, so repeated makeOfflineCityList calls build the list one
	 * at a time. The versions are read after makeCityList() and are pushed to DownloadService and
	 * NaviDownload even when isOk is false. If anything throws, a finish message with arg1 -1 is
	 * posted and the city-list listener receives an empty list.
	 */
	private Runnable mCityListRunnable = new Runnable(){
		@Override
		public void run() {
			try {
				String oldDataVer = NaviDownload.getUseDBVer();// oldVer
				CLog.i(TAG, "NaviDownload.getUseDBVer:" + ((null == oldDataVer) ? "" : oldDataVer));
				// The same "S1.1.7" string is handed to DownloadService.setDataVer below together
				// with the network zone version.
				boolean isOk = MapDataCityList.instance("4.0.0.1", "S1.1.7").makeCityList();
				String networkVer = MapDataCityList.getInstance().getNetworDBVer(); // 取当前最新版本号
				String networkZoneVer = MapDataCityList.getInstance().getNetworZoneVer();

				DownloadService.getInstance().setDataVer("S1.1.7", networkZoneVer);
				NaviDownload.setDBVer(networkVer,networkZoneVer); 
				
				Message message = Message.obtain();
				message.what = EVT_CITY_LIST_FINISH;
				if (isOk) {
					message.arg1 = 1;
				} else {
					message.arg1 = 0;
				}
				mHandler.sendMessage(message);
			} catch (Exception e) {
				try {
					e.printStackTrace();
				} catch (Exception e2) {
					e2.printStackTrace();
				}
				Message message = Message.obtain();
				message.what = EVT_CITY_LIST_FINISH;
				message.arg1 = -1;
				mHandler.sendMessage(message);
			}
		}
	};
	
	/**
	 * Private so that instances come only from getInstance; registering here wires both callback
	 * paths at once.
	 */
	private MNaviOffline(){
		DownloadService.getInstance().regsterProgress(this);
		NaviDownload.getInstance().registerIRemoveDBDownloadListener(this);
	}
	
	/**
	 * Created on the first call; every later call returns that same object, so its listeners and
	 * caches are shared by all callers.
	 */
	public static MNaviOffline getInstance(){
		if (null == mInstance) {
			mInstance = new MNaviOffline();
		}
		
		return mInstance;
	}
	
	/**
	 * 设置离线升级监听
	 * @param listener 监听
	 * */
	public void setOnOfflineUpdateListener(OnOfflineUpdateListener listener){
		mOnOfflineUpdateListener = listener;
	}
	
	/**
	 * 创建离线城市列表
	 * @param listener 监听
	 * */
	public void makeOfflineCityList(OnCityListListener listener){
		// Overwrites any earlier listener, so if two builds are queued, both finish messages are
		// delivered to the most recent listener.
		mOnCityListListener = listener;
		mES.execute(mCityListRunnable);
	}
	
	/**
	 * 获取网络离线地图数据版本
	 * @return String 版本
	 * */
	public String getNetworkOfflineDBVersion(){
		String netVer = null;
		// Yields null when MapDataCityList has no instance yet, for example before any city-list
		// build has run.
		if (null != MapDataCityList.getInstance()) {
			netVer = MapDataCityList.getInstance().getNetworDBVer();
		}
		
		CLog.i(TAG, "getNetworkOfflineDBVersion:" + netVer);
		return netVer;
	}
	
	/**
	 * 根据状态和地区代码获取城市的索引
	 * @param ZoneCode 地区代码
	 * @param isFinish 是否下载完成
	 * @return int 索引
	 * */
	private int getDownloadCityRecIdx(int ZoneCode, boolean isFinish) {
		// Returns the position inside NaviDownload's finished or unfinished record list, not
		// inside mListDBCity, because remove() passes it to selectCityRecByIdx. Yields -1 when no
		// record has the zone code; the first match wins.
		int numTaskCount = NaviDownload.getCityRecCountByStatus(isFinish);
		for (int i=0;i<numTaskCount;i++) {
			CityRec cityRec;
			cityRec = NaviDownload.getCityRecByStatus(isFinish, i);
			if (cityRec != null) {
				if (cityRec.mZoneCode == ZoneCode) {
					return i;
				}
			}
		}
		
		return -1;
	}
	
	/**
	 * 获取未完成下载任务城市
	 * @param ZoneCode 地区代码
	 * @return CityRec 城市任务
	 * */
	private CityRec getNotDownloadFinishCityRec(int ZoneCode) {
		// Searches only unfinished records, so a city whose download is complete is never paused
		// or resumed.
		CityRec cityRec;
		int numTaskCount = NaviDownload.getCityRecCountByStatus(false);
		for (int i=0;i<numTaskCount;i++) {
			cityRec = NaviDownload.getCityRecByStatus(false, i);
			if (cityRec != null) {
				if (cityRec.mZoneCode == ZoneCode) {
					return cityRec;
				}
			}
		}
		
		return null;
	}
	
	/**
	 * 获取到城市的索引
	 * @param ZoneCode 地区代码
	 * @return int 索引
	 * */
	private int getDBCityIdx(int ZoneCode) {
		// Linear scan of the cached list; the first matching zone code wins and -1 means the city
		// is not cached.
		int numTaskCount = mListDBCity.size();
		for (int i=0;i<numTaskCount;i++) {
			if (ZoneCode == mListDBCity.get(i).zoneCode) {
				return i;
			}
		}
		
		return -1;
	}
	
	/**
	 * 根据地区代码获取到数据库城市
	 * @param ZoneCode 地区代码
	 * @return DBCity 数据库查询到的City
	 * */
	private DBCity getDBCity(int ZoneCode) {
		int numTaskCount = mListDBCity.size();
		for (int i=0;i<numTaskCount;i++) {
			if (ZoneCode == mListDBCity.get(i).zoneCode) {
				return mListDBCity.get(i);
			}
		}
		
		return null;
	}
	
	/**
	 * 开始请求下载该城市
	 * @param ZoneCode 城市
	 * */
	private void start(int ZoneCode) {
		// Of the four converted units, only navUnit is sent. Zone 1 is requested as kind 1 and
		// every other zone as kind 8.
		CLog.i(TAG, "start:" + ZoneCode);
		DBCity cNavUnitityRec = getDBCity(ZoneCode);
		if (cNavUnitityRec == null) {
			return;
		}

		CityUnit mapUnit = DBUnit2CityUnit(cNavUnitityRec.mapUnit);
		CityUnit navUnit = DBUnit2CityUnit(cNavUnitityRec.navUnit);
		CityUnit poiUnit = DBUnit2CityUnit(cNavUnitityRec.poiUnit);
		CityUnit rbmpUnit = DBUnit2CityUnit(cNavUnitityRec.rbmpUnit);
		if (ZoneCode == 1) {
			DownloadService.getInstance().requestDL(1, cNavUnitityRec.zoneCode, cNavUnitityRec.distCode, cNavUnitityRec.name, cNavUnitityRec.nameFirst, navUnit);
		} else {
			DownloadService.getInstance().requestDL(8, cNavUnitityRec.zoneCode, cNavUnitityRec.distCode, cNavUnitityRec.name, cNavUnitityRec.nameFirst, navUnit);
		}
	}
	
	/**
	 * 开始请求下载该城市
	 * @param ZoneCode 城市
	 * @param mapKind 地图类型
	 * */
	public void start(int ZoneCode, int mapKind){
		// mapKind is read as bit flags, except for zone 1, which ignores it and requests kind 1
		// with navUnit. For example, mapKind 24 (8|16) requests kind 8 with navUnit and kind 16
		// with poiUnit, while mapKind 16 requests only kind 16.
		CLog.i(TAG, "start zoneCode:" + ZoneCode + " mapKind:" + mapKind);
		DBCity cNavUnitityRec = getDBCity(ZoneCode);
		if (cNavUnitityRec == null) {
			return;
		}
		
		CityUnit mapUnit = DBUnit2CityUnit(cNavUnitityRec.mapUnit);
		CityUnit navUnit = DBUnit2CityUnit(cNavUnitityRec.navUnit);
		CityUnit poiUnit = DBUnit2CityUnit(cNavUnitityRec.poiUnit);
		CityUnit rbmpUnit = DBUnit2CityUnit(cNavUnitityRec.rbmpUnit);
		
		if (ZoneCode == 1) {
			DownloadService.getInstance().requestDL(1, cNavUnitityRec.zoneCode, cNavUnitityRec.distCode, cNavUnitityRec.name, cNavUnitityRec.nameFirst, navUnit);
		}else {
			if ((mapKind&8) != 0) {
				DownloadService.getInstance().requestDL(8, cNavUnitityRec.zoneCode, cNavUnitityRec.distCode, cNavUnitityRec.name, cNavUnitityRec.nameFirst, navUnit);
			}
			
			if ((mapKind&0x10) != 0) {
				DownloadService.getInstance().requestDL(16, cNavUnitityRec.zoneCode, cNavUnitityRec.distCode, cNavUnitityRec.name, cNavUnitityRec.nameFirst, poiUnit);
			}
		}
	}
	
	/**
	 * 暂停下载城市
	 * @param ZoneCode 城市
	 * */
	public void pause(int ZoneCode){
		CLog.i(TAG, "pause zoneCode:" + ZoneCode);
		CityRec cRec = getNotDownloadFinishCityRec(ZoneCode);
		if (cRec == null) {
			return;
		}

		// Only the first unit in status 2 is paused, checked in the order map, nav, POI, rbmp, so
		// one call pauses at most one unit.
		if (cRec.mMapUnit.mStatus == 2) {
			DownloadService.getInstance().pauseDL(cRec.mMapUnit.mZoneCode, cRec.mMapUnit.mMapKind);
		}else if (cRec.mNavUnit.mStatus == 2) {
			DownloadService.getInstance().pauseDL(cRec.mNavUnit.mZoneCode, cRec.mNavUnit.mMapKind);
		}else if (cRec.mPoiUnit.mStatus == 2) {
			DownloadService.getInstance().pauseDL(cRec.mPoiUnit.mZoneCode, cRec.mPoiUnit.mMapKind);
		}else if (cRec.mRbmpUnit.mStatus == 2) {
			DownloadService.getInstance().pauseDL(cRec.mRbmpUnit.mZoneCode, cRec.mRbmpUnit.mMapKind);
		}
	}
	
	/**
	 * 恢复下载城市
	 * @param ZoneCode 城市
	 * */
	public void resume(int ZoneCode){
		CLog.i(TAG, "resume zoneCode:" + ZoneCode);
		CityRec cRec = getNotDownloadFinishCityRec(ZoneCode);
		if (cRec == null) {
			return;
		}

		// Unlike pause, every unit in status 3 is resumed, so several units can restart in a
		// single call.
		if (cRec.mMapUnit.mStatus == 3) {
			DownloadService.getInstance().resumeDL(cRec.mMapUnit.mZoneCode, cRec.mMapUnit.mMapKind);
		}
		if (cRec.mNavUnit.mStatus == 3) {
			DownloadService.getInstance().resumeDL(cRec.mNavUnit.mZoneCode, cRec.mNavUnit.mMapKind);
		}
		if (cRec.mPoiUnit.mStatus == 3) {
			DownloadService.getInstance().resumeDL(cRec.mPoiUnit.mZoneCode, cRec.mPoiUnit.mMapKind);
		}
		if (cRec.mRbmpUnit.mStatus == 3) {
			DownloadService.getInstance().resumeDL(cRec.mRbmpUnit.mZoneCode, cRec.mRbmpUnit.mMapKind);
		}
	}
	
	/**
	 * 删除城市
	 * @param ZoneCode 城市
	 * */
	public void remove(int ZoneCode){
		CLog.i(TAG, "remove zoneCode:" + ZoneCode);
		// The city is removed from the unfinished and the finished record lists in turn, each time
		// by selecting the record at its index and then removing the selection.
		int nTaskIdx = getDownloadCityRecIdx(ZoneCode, false);
		if (nTaskIdx >= 0) {
			NaviDownload.selectCityRecByIdx(false, nTaskIdx, true);
			NaviDownload.removeSelectCityRec(false);
		}

		nTaskIdx = getDownloadCityRecIdx(ZoneCode, true);
		if (nTaskIdx >= 0) {
			NaviDownload.selectCityRecByIdx(true, nTaskIdx, true);
			NaviDownload.removeSelectCityRec(true);
		}

		// Resets sizes and statuses of the first cached DBCity with this zone so a list the UI
		// already holds shows the city as not downloaded.
		int numTaskCount = mListDBCity.size();
		for (int i=0;i<numTaskCount;i++) {
			if (ZoneCode == mListDBCity.get(i).zoneCode) {
				mListDBCity.get(i).mapUnit.downloadSize = 0;
				mListDBCity.get(i).mapUnit.status = 0;

				mListDBCity.get(i).navUnit.downloadSize = 0;
				mListDBCity.get(i).navUnit.status = 0;

				mListDBCity.get(i).poiUnit.downloadSize = 0;
				mListDBCity.get(i).poiUnit.status = 0;

				mListDBCity.get(i).rbmpUnit.downloadSize = 0;
				mListDBCity.get(i).rbmpUnit.status = 0;
				break;
			}
		}
	}
	
	/**
	 * 获取离线指定城市
	 * @param ZoneCode 城市
	 * @return DBCity 城市
	 * */
	public DBCity getOfflineCity(int ZoneCode){
		CLog.i(TAG, "getOfflineCity zoneCode:" + ZoneCode);
		DBCity re = new DBCity();

		CityRec cCityRec;
		int mode;

		mode = 56;  // 导航城市
		if (ZoneCode == 1) {
			mode = 1;
		}

		// When no record exists this may be null, and cityRec2DBCity then returns a blank DBCity
		// instead of null.
		cCityRec = NaviDownload.getCityRecByCode(ZoneCode, mode);

		re = cityRec2DBCity(cCityRec);

		return re;
	}

	/**
	 * 获取离线未完成城市
	 * @return List<DBCity> 城市列表
	 * */
	public List<DBCity> getOfflineNotFinishCity(){
		CLog.i(TAG, "getOfflineNotFinishCity");
		return getDownloadCity(false);
	}

	/**
	 * 获取离线完成城市
	 * @return List<DBCity> 城市列表
	 * */
	public List<DBCity> getOfflineFinishCity(){
		CLog.i(TAG, "getOfflineFinishCity");
		return getDownloadCity(true);
	}

	/**
	 * 根据状态获取离线缓存城市
	 * @param isFinish 是否已下载
	 * @return List<DBCity> 城市列表
	 * */
	private List<DBCity> getDownloadCity(boolean isFinish) {
		// A new list is built on every call, so callers can keep or change it without touching
		// NaviDownload's records; null records are skipped.
		List<DBCity> listCities = new ArrayList<DBCity>();
		listCities.clear();

		int numTaskCount = NaviDownload.getCityRecCountByStatus(isFinish);
		for (int i=0;i<numTaskCount;i++) {
			CityRec cityRec;
			cityRec = NaviDownload.getCityRecByStatus(isFinish, i);
			if (cityRec != null) {
				DBCity cCity = cityRec2DBCity(cityRec);
				listCities.add(cCity);
			}
		}

		for(int i=0;i<listCities.size();i++){
			CLog.i(TAG, "isFinish:" + isFinish + ":" + listCities.get(i).provName + ":" + listCities.get(i).name);  
		}

		return listCities;
	}

	@SuppressWarnings("unused")
	private DBCityEx getOfflineCityEx(int ZoneCode) {
		DBCityEx cityEx = new DBCityEx();

		CityRec cCityRec;
		int mode;

		mode = 56;  // 导航城市
		if (ZoneCode == 1) {
			mode = 1;
		}

		cCityRec = NaviDownload.getCityRecByCode(ZoneCode, mode);
		// Unlike getOfflineCity, a missing record yields null here rather than an empty object.
		if (cCityRec == null) {
			return null;
		}

		cityEx = cityRec2DBCityEx(cCityRec);

		return cityEx;
	}

	@SuppressWarnings("unused")
	private List<DBCityEx> getOfflineNotFinishCityEx() {
		return getDownloadCityEx(false);
	}

	@SuppressWarnings("unused")
	private List<DBCityEx> getOfflineFinishCityEx() {
		return getDownloadCityEx(true);
	}

	private List<DBCityEx> getDownloadCityEx(boolean isFinish) {
		// Same walk as getDownloadCity, but it produces the summary form that carries only
		// navigation-unit sizes and status.
		List<DBCityEx> listCities = new ArrayList<DBCityEx>();
		listCities.clear();

		int numTaskCount = NaviDownload.getCityRecCountByStatus(isFinish);
		for (int i=0;i<numTaskCount;i++) {
			CityRec cityRec;
			cityRec = NaviDownload.getCityRecByStatus(isFinish, i);
			if (cityRec != null) {
				DBCityEx cCityEx = cityRec2DBCityEx(cityRec);
				listCities.add(cCityEx);
			}
		}

		for(int i=0;i<listCities.size();i++){
			CLog.i(TAG, "isFinish:" + isFinish + ":" + listCities.get(i).provName + ":" + listCities.get(i).name
					+ ":" + listCities.get(i).dataSize + ":" + listCities.get(i).downloadSize);  
		}

		return listCities;
	}

	/**
	 * A null record yields a DBCity with default fields, so callers must not assume zoneCode or
	 * the units are set.
	 */
	private DBCity cityRec2DBCity(CityRec cCityRec){
		DBCity cCity = new DBCity();

		if (cCityRec != null) {
			cCity.mapKind = cCityRec.mMapKind;					
			cCity.zoneCode = cCityRec.mZoneCode;
			cCity.distCode = cCityRec.mDistCode;
			cCity.name = cCityRec.mName;
			cCity.nameFirst = cCityRec.mNameFirst;	
			cCity.mapUnit = cityUnit2DBUnit(cCityRec.mMapUnit);
			cCity.navUnit = cityUnit2DBUnit(cCityRec.mNavUnit);
			cCity.poiUnit = cityUnit2DBUnit(cCityRec.mPoiUnit);	
			cCity.rbmpUnit = cityUnit2DBUnit(cCityRec.mRbmpUnit);
			cCity.provName = cCityRec.mProvName;
		}   

		return cCity;
	}

	/**
	 * Needs a non-null record with a non-null nav unit. Sizes and status come only from the
	 * navigation unit. Status is copied only for values 1 to 4; for example, nav status 0 leaves
	 * the DBCityEx default in place.
	 */
	private DBCityEx cityRec2DBCityEx(CityRec cCityRec){
		DBCityEx cityEx = new DBCityEx();

		cityEx.zoneCode = cCityRec.mZoneCode;
		cityEx.name = cCityRec.mName;
		cityEx.nameFirst = cCityRec.mNameFirst;	
		cityEx.provName = cCityRec.mProvName;
		cityEx.dataSize = cCityRec.mNavUnit.mDataSize;
		cityEx.downloadSize = cCityRec.mNavUnit.mDownloadSize;
		if (cCityRec.mNavUnit.mStatus == 2) {
			cityEx.status = 2;
		}
		if (cCityRec.mNavUnit.mStatus == 4) {
			cityEx.status = 4;
		}
		if (cCityRec.mNavUnit.mStatus == 1) {
			cityEx.status = 1;
		}
		if (cCityRec.mNavUnit.mStatus == 3) {
			cityEx.status = 3;
		}

		return cityEx;
	}

	/**
	 * Copies fields one by one between the download layer's unit and the UI's DBUnit;
	 * DBUnit2CityUnit below does the reverse.
	 */
	private DBUnit cityUnit2DBUnit(CityUnit cCityUnit){
		DBUnit dbUnit = new DBUnit();
		dbUnit.mapKind = cCityUnit.mMapKind;
		dbUnit.zoneCode = cCityUnit.mZoneCode;
		dbUnit.downloadSize = cCityUnit.mDownloadSize;
		dbUnit.dataSize = cCityUnit.mDataSize;
		dbUnit.status = cCityUnit.mStatus;
		dbUnit.fileName = cCityUnit.mFileName;		
		dbUnit.subDir = cCityUnit.mSubDir;
		return dbUnit;
	}

	private CityUnit DBUnit2CityUnit(DBUnit dbUnit){
		CityUnit cCityUnit = new CityUnit();
		cCityUnit.mMapKind = dbUnit.mapKind;
		cCityUnit.mZoneCode = dbUnit.zoneCode;
		cCityUnit.mDownloadSize = dbUnit.downloadSize;
		cCityUnit.mDataSize = dbUnit.dataSize;
		cCityUnit.mStatus = dbUnit.status ;
		cCityUnit.mFileName = dbUnit.fileName;		
		cCityUnit.mSubDir = dbUnit.subDir;
		return cCityUnit;
	}

	private Handler mHandler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);

			if (msg.what == EVT_CITY_LIST_FINISH) {
				// Both caches are cleared before refilling, so a repeated build replaces the
				// catalogue rather than appending duplicates.
				mListDBCityEx.clear();
				mListDBCity.clear();
				
				// 填充List
				int i = 0;
				// After a failed build (arg1 -1) the list is empty and the listener still fires.
				// When makeCityList only returned false (arg1 0), whatever getCityList holds is
				// used.
				List<CityRec> listCityRec = (msg.arg1 < 0) ? new ArrayList<CityRec>() : MapDataCityList.getInstance().getCityList();
				CLog.i(TAG, "listCityRec.size():" + listCityRec.size());
				for (i=0;i<listCityRec.size();i++) {
					DBCity cCity;
					cCity = cityRec2DBCity(listCityRec.get(i));
					mListDBCity.add(cCity);

					DBCityEx cCityEx;
					cCityEx = cityRec2DBCityEx(listCityRec.get(i));
					mListDBCityEx.add(cCityEx);
					String logStr =  cCity.provName + "-" + 
							cCity.name + "-" + cCity.zoneCode + "-" + 
							cCity.navUnit.subDir + "-" + cCity.poiUnit.subDir;
					CLog.i(TAG, logStr);
				}
				
				if(null != mOnCityListListener){
					// The listener receives the live cache, which a later remove() changes in
					// place and the next build clears.
					mOnCityListListener.cityListInfo(mListDBCity);
				}
			}else if(msg.what == EVT_DOWNLOAD_UPDATE){
				if (null != mOnOfflineUpdateListener) {
					int arg1 = msg.arg1;
					int arg2 = msg.arg2;
	                
	                // arg1 is the zone code and arg2 the status code set by doProgressStatus or
	                // removeDownloadDB.
	                mOnOfflineUpdateListener.offlineUpdate(arg1, arg2);
				}
				
			}
		};
	};

	@Override
	public void doProgressValue(float progress, int eventID, int reserve) {
		// 不处理进度值
		
	}

	/**
	 * Runs on the download service's thread and only posts to mHandler. If an update message is
	 * still queued, a status of 1 is dropped rather than queued. The listener can therefore miss
	 * intermediate progress statuses; other statuses are always posted.
	 */
	@Override
	public void doProgressStatus(int status, int mapKind, int zoneCode) {
		// 将状态转发到主线程，已有未处理的更新消息时丢弃本次进度状态
		
		if(status != 1 || !mHandler.hasMessages(EVT_DOWNLOAD_UPDATE)){
			Message msg = Message.obtain();
			msg.arg1 = zoneCode;
			// Status 1 and 1000 pass through unchanged, while 1001 and any other value, such as 5,
			// become 1001; mapKind is not forwarded.
			if(status == 1){
	            msg.arg2 = 1;
	        }else if(status == 1000){
	            msg.arg2 = 1000;
	        }else if(status == 1001){
	            msg.arg2 = 1001;
	        }else{
	            msg.arg2 = 1001;
	        }
			
			msg.what = EVT_DOWNLOAD_UPDATE;
			mHandler.sendMessage(msg);
		}
	}

	@Override
	public boolean removeDownloadDB(int zoneCode, int mapKind) {
		boolean re = false;
		CityUnit cCityUnit = null;
		// When no unit exists for this zone and kind, nothing is touched and false is returned.
		cCityUnit = NaviDownload.getCityUnit(zoneCode, mapKind);
		if (null != cCityUnit) {
			// 1.停止下载
            if (cCityUnit.mStatus == 2) {
				DownloadService.getInstance().stopDL(zoneCode, mapKind);
				re = true;
			}else if (cCityUnit.mStatus == 4) {
				NaviDownload.clearMap(zoneCode, mapKind);
			}
			
            // 2.更新地图
			NaviDownload.refreshMap();
			
			// 3.删除文件
			String zipFileName = MapDataFileManager.getZipFileName(cCityUnit.mSubDir, cCityUnit.mFileName);
			DownloadService.getInstance().deleteFile(zipFileName);
			
			// 4.通知删除
			Message msg = Message.obtain();
			msg.what = EVT_DOWNLOAD_UPDATE;
			msg.arg1 = zoneCode;
			msg.arg2 = 1003;
			mHandler.sendMessage(msg);
		}
		
		return re;
	}
}
