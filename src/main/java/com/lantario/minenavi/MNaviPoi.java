/*
 * Wraps the native NaviPoi engine for district lookups, POI searches (city keyword, class, around,
 * tips) and reverse geocoding, converting between engine records with long coordinates and
 * app-facing records with double coordinates. District lookups are synchronous and return at once.
 * Each asynchronous query stores its listener in a field, releases the engine's previous results,
 * registers this object as the engine callback and then starts the query. The engine reports
 * completion through searchFinish or poiSearchFinish, which post a message to mHandle.
 * handleMessage unregisters the callbacks, reads results for the first non-null listener of that
 * message group, delivers them and clears that listener.
 */
package com.lantario.minenavi;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lantario.itface.IPoiSearchFinishListener;
import com.lantario.itface.ISearchFinishListener;
import com.lantario.minenavi.comm.GeoLoc;
import com.lantario.minenavi.poi.AroundOption;
import com.lantario.minenavi.poi.CityOption;
import com.lantario.minenavi.poi.ClassOption;
import com.lantario.minenavi.poi.DistDesc;
import com.lantario.minenavi.poi.KindDesc;
import com.lantario.minenavi.poi.OnAroundSearchFinishListener;
import com.lantario.minenavi.poi.OnCitySearchFinishListener;
import com.lantario.minenavi.poi.OnClassSearchFinishListener;
import com.lantario.minenavi.poi.OnReverseGeoListener;
import com.lantario.minenavi.poi.OnTipsSearchFinishListener;
import com.lantario.minenavi.poi.PoiNumRec;
import com.lantario.minenavi.poi.PoiRec;
import com.lantario.minenavi.poi.ReverseGeo;
import com.lantario.minenavi.poi.TipsOption;
import com.selverix.common.CLog;
import com.selverix.custom.CityManager;
import com.selverix.domain.GeoLocation;
import com.selverix.domain.RevGeo;
import com.selverix.domain.SdbDistDesc;
import com.selverix.domain.SdbKindDesc;
import com.selverix.domain.SdbPoiNumRec;
import com.selverix.domain.SdbPoiRec;
import com.selverix.jni.NaviPoi;

import java.util.ArrayList;
import java.util.List;

/**
 * POI search, district lookup and reverse geocoding on top of the native
 * NaviPoi engine.
 */
public class MNaviPoi implements ISearchFinishListener, IPoiSearchFinishListener {
	/**
	 * Log tag passed to every CLog call in this class.
	 */
	private static final String TAG = "MNaviPoi";

	/**
	 * Keyword length cap in chars; distSrchCityByKey, tipsQuery and cityQuery cut longer keywords
	 * to the first 100 chars, while aroundQuery passes its key unchanged.
	 */
	private static final int POI_KEY_MAX = 100;
	/**
	 * Message code posted by searchFinish; the handler treats it as completion of a city, class or
	 * around search.
	 */
	private static final int EVT_SERCH_FINISH = 1;
	/**
	 * Message code posted by poiSearchFinish; the handler treats it as completion of a reverse
	 * geocode or a tips search.
	 */
	private static final int EVT_POI_SERCH_FINISH = 2;

	/**
	 * Pending-query listeners: each is set when its query starts and set back to null after
	 * delivery, so a completion with no pending listener does nothing. Starting a second query of
	 * the same kind replaces the earlier listener.
	 */
	private OnReverseGeoListener mOnReverseGeoListener = null;
	private OnCitySearchFinishListener mCitySrchFinishListener = null;
	private OnClassSearchFinishListener mClassSrchFinishListener = null;
	private OnAroundSearchFinishListener mAroundSrchFinishListener = null;
	private OnTipsSearchFinishListener mOnTipsSearchFinishListener = null;

	/**
	 * Lazily created by getInstance.
	 */
	private static MNaviPoi mInstance = null;

	private NaviPoi mNaviPoi = null;

	/**
	 * Position of the latest getReverseGeo call in engine long units; the handler uses it for the
	 * district fallback when the engine returns no text.
	 */
	private GeoLocation mReverPos = new GeoLocation();

	/**
	 * initialization method
	 */
	private MNaviPoi() {
		mNaviPoi = NaviPoi.getInstance();
	}

	/**
	 * get MNaviPoi object
	 * 
	 * @return MNaviPoi object
	 */
	public static MNaviPoi getInstance() {
		// The first call also builds mHandle, and a Handler made with the no-argument constructor
		// binds to the calling thread's Looper, so this first call must run on a thread that has
		// one.
		if (mInstance == null) {
			mInstance = new MNaviPoi();
		}
		return mInstance;
	}

	@Override
	public void searchFinish(int resType) {
		// Called by the engine; posting a message moves result delivery onto mHandle's thread
		// instead of the engine's calling thread.
		Message msg = Message.obtain();
		msg.what = EVT_SERCH_FINISH;

		msg.arg1 = resType;
		mHandle.sendMessage(msg);
	}

	@Override
	public void poiSearchFinish(boolean isNear, int resCount) {
		// isNear and resCount are not forwarded; the handler rereads results straight from the
		// engine.
		Message msg = Message.obtain();
		msg.what = EVT_POI_SERCH_FINISH;
		mHandle.sendMessage(msg);
	}

	/**
	 * get a specific address based on the geographical location; the result
	 * is delivered to the listener
	 * 
	 * @param position
	 *            geographical location
	 * @param listener
	 *            receives the query result
	 */
	public void getReverseGeo(GeoLoc position, OnReverseGeoListener listener) {
		new ReverseGeo();
		// Set before registering and querying so the listener is in place when the completion
		// message is handled.
		mOnReverseGeoListener = listener;
		mNaviPoi.registerReverseGeo(this);
		// Each coordinate goes through GeoLoc.double2Long and is then narrowed to int for the
		// engine call.
		mNaviPoi.reverseGeoQuery((int) GeoLoc.double2Long(position.longitude),
				(int) GeoLoc.double2Long(position.latitude));

		// The same converted values are kept as longs for the fallback district walk in
		// handleMessage.
		mReverPos.Longitude = GeoLoc.double2Long(position.longitude);
		mReverPos.Latitude = GeoLoc.double2Long(position.latitude);
	}

	/**
	 * get current default city code
	 * 
	 * @return city code.
	 */
	public int distGetDefaultDistrict() {
		return mNaviPoi.getDefaultDistrict();
	}

	/**
	 * get the city based on the geographical location
	 * 
	 * @param loc
	 *            geographical location
	 * @return city.
	 */
	public DistDesc distGetCity(GeoLoc loc) {
		int lon = (int) GeoLoc.double2Long(loc.longitude);
		int lat = (int) GeoLoc.double2Long(loc.latitude);

		// Finds the lowest district containing the point, then returns the district one level
		// above it via getDistUpper; null if either step finds nothing.
		SdbDistDesc dd = NaviPoi.getInstance().getLowestDistByPos(lon, lat);
		if (dd != null) {
			dd = NaviPoi.getInstance().getDistUpper(dd.code);
			if (dd != null) {
				return sdbDistDesc2DestDesc(dd);
			} else {
				return null;
			}
		} else {
			return null;
		}
	}

	/**
	 * get all the cities of the nation
	 * 
	 * @return a list of cities.
	 */
	public List<DistDesc> distGetNationCity() {
		List<SdbDistDesc> cityNameLst = CityManager.getInstance()
				.getWholeCity();
		// Every entry from CityManager is converted in order; nothing is filtered.
		List<DistDesc> nationLst = new ArrayList<DistDesc>();

		for (int index = 0; index < cityNameLst.size(); index++) {
			nationLst.add(sdbDistDesc2DestDesc(cityNameLst.get(index)));
		}
		return nationLst;
	}

	/**
	 * get the city DistDesc object based on the city code.
	 * 
	 * @param distCode
	 *            city code
	 * @return city.
	 */
	public DistDesc distGetRecByCode(int distCode) {
		// Null when the engine knows no district with this code.
		SdbDistDesc sdb = mNaviPoi.getDistByCode(distCode);
		if (sdb == null) {
			return null;
		}
		return sdbDistDesc2DestDesc(sdb);
	}

	/**
	 * get a list of province cities
	 * 
	 * @return province cities lst.
	 */
	public List<DistDesc> distGetProv() {
		SdbDistDesc[] sdb = mNaviPoi.getDistProv();
		List<DistDesc> dll = new ArrayList<DistDesc>();
		// An engine null becomes an empty list, so callers never get null.
		if (sdb == null) {
			return dll;
		}
		for (int i = 0; i < sdb.length; i++) {
			dll.add(sdbDistDesc2DestDesc(sdb[i]));
		}
		return dll;
	}

	/**
	 * get the lower cities
	 * 
	 * @param code
	 *            upper city code
	 * @return a cities list.
	 */
	public List<DistDesc> distGetLower(int code) {
		// Lists the districts directly under code; an engine null gives an empty list.
		SdbDistDesc[] sdbArr = mNaviPoi.getDistLower(code);
		List<DistDesc> dll = new ArrayList<DistDesc>();
		if (sdbArr == null) {
			return dll;
		}
		for (int i = 0; i < sdbArr.length; i++) {
			dll.add(sdbDistDesc2DestDesc(sdbArr[i]));
		}
		return dll;
	}

	/**
	 * search the cities by keywords.
	 * 
	 * @param keyWord
	 *            keywords
	 * @param isFirstPy
	 *            whether the keyword is given as pinyin initials
	 * 
	 * @return search cities results.
	 */
	public List<DistDesc> distSrchCityByKey(String keyWord, boolean isFirstPy) {
		// keyWord must be non-null because length() is called on it.
		if (keyWord.length() > POI_KEY_MAX) {
			keyWord = keyWord.substring(0, POI_KEY_MAX);
		}

		int i, count = 0;
		List<DistDesc> retLst = new ArrayList<DistDesc>();
		// The search fills the engine's shared district result buffer, which is read straight
		// after by count and index, so the results belong to this call only if no other search
		// runs in between.
		mNaviPoi.distSrchByKeyword(keyWord, isFirstPy, true);
		count = mNaviPoi.getDistCount();
		for (i = 0; i < count; i++) {
			retLst.add(sdbDistDesc2DestDesc(mNaviPoi.getDistByIdx(i)));
		}
		return retLst;
	}

	/**
	 * get the province for a province-level code; municipalities, special
	 * regions and other codes give null
	 * 
	 * @return province object.
	 */
	public DistDesc distIsProvinceCode(int distCode) {
		// A code counts as province level only if it is a multiple of 10000 and not one of the six
		// codes listed below. For example, 440000 is looked up, while 440100 and 110000 both give
		// null.
		DistDesc dd = null;
		// 直辖市或特别行政区code
		if (distCode == 110000 || distCode == 120000 || distCode == 310000
				|| distCode == 500000 || distCode == 810000
				|| distCode == 820000) {
		} else if (distCode % 10000 == 0) {
			SdbDistDesc sdd = mNaviPoi.getDistByCode(distCode);
			if (sdd != null) {
				dd = sdbDistDesc2DestDesc(sdd);
			}
		}

		// Only logs the outcome; the return value is dd either way.
		if (dd == null) {
			CLog.i(TAG, "distIsProvinceCode distDesc = null distCode:"
					+ distCode);
		} else {
			CLog.i(TAG, "distIsProvinceCode distCode:" + distCode
					+ " : distDesc:" + dd.name + " [" + dd.pos.longitude + ","
					+ dd.pos.latitude + "]");
		}
		return dd;
	}

	/**
	 * get the city for a city-level code (municipalities and special regions
	 * included); other codes give null
	 * 
	 * @return city object.
	 */
	public DistDesc distIsCityCode(int distCode) {

		// Opposite split to distIsProvinceCode: the six listed codes resolve, any other multiple
		// of 10000 gives null, and other multiples of 100 resolve. For example, 440100 (440100 %
		// 10000 = 100, % 100 = 0) is looked up, and 440103 gives null.
		DistDesc dd = null;
		// 直辖市或特别行政区code
		if (distCode == 110000 || distCode == 120000 || distCode == 310000
				|| distCode == 500000 || distCode == 810000
				|| distCode == 820000) {
			SdbDistDesc sdd = mNaviPoi.getDistByCode(distCode);
			if (sdd != null) {
				dd = sdbDistDesc2DestDesc(sdd);
			}

		} else if (distCode % 10000 == 0) {
			// 省级code
		} else if (distCode % 100 == 0) {
			// 普通城市
			SdbDistDesc sdd = mNaviPoi.getDistByCode(distCode);
			if (sdd != null) {
				dd = sdbDistDesc2DestDesc(sdd);
			}
		}

		if (dd == null) {
			CLog.i(TAG, "distIsCityCode distDesc = null distCode:" + distCode);
		} else {
			CLog.i(TAG, "distIsCityCode distCode:" + distCode + " : distDesc:"
					+ dd.name + " [" + dd.pos.longitude + ","
					+ dd.pos.latitude + "]");
		}

		return dd;
	}

	public int tipsQuery(TipsOption tipsOption, OnTipsSearchFinishListener listener) {

		// Returns -1 for a null option and 0 once the query has started; results arrive later
		// through the listener.
		if (tipsOption == null) {
			return -1;
		}
		mOnTipsSearchFinishListener = listener;
		// Earlier tips results are released before the new query refills the buffer that
		// tipsGetRes reads.
		mNaviPoi.releaseTipsRes();
		mNaviPoi.registerTips(this);
		// The truncation writes back into the caller's TipsOption object.
		if (tipsOption.keyword.length() > POI_KEY_MAX) {
			tipsOption.keyword = tipsOption.keyword.substring(0, POI_KEY_MAX);
		}
		mNaviPoi.tipsQuery(tipsOption.keyword, tipsOption.distCode, 0L, 0L);

		return 0;
	}

	public int cityQuery(CityOption cityOption,
			OnCitySearchFinishListener listener) {
		if (cityOption == null) {
			return -1;
		}

		mCitySrchFinishListener = listener;
		NaviPoi.getInstance().releaseCityRes();
		NaviPoi.getInstance().registerNameSearch(this);
		// Truncates the caller's CityOption key in place, like tipsQuery.
		if (cityOption.key.length() > POI_KEY_MAX) {
			cityOption.key = cityOption.key.substring(0, POI_KEY_MAX);
		}

		// The sort base position is converted to engine long units and passed along with the flags
		// unchanged.
		long lon = GeoLoc.double2Long(cityOption.sortBasePos.longitude);
		long lat = GeoLoc.double2Long(cityOption.sortBasePos.latitude);

		CLog.i(TAG, "lon:" + lon + " " + "lat:" + lat);

		NaviPoi.getInstance().cityQuery(cityOption.distCode, cityOption.key,
				cityOption.isFirstPy, cityOption.isSrhRoad,
				cityOption.isUseRecomm, lon, lat);

		return 0;
	}

	/**
	 * Reads the engine's per-city hit counts from its current buffer and logs each one; it starts
	 * no search of its own.
	 */
	public List<PoiNumRec> getKeywordPoiNumList() {
		List<PoiNumRec> listPoiNum = new ArrayList<PoiNumRec>();

		int count = mNaviPoi.getPoiNumCount();
		for (int index = 0; index < count; index++) {
			PoiNumRec poiNumRec = sdbPoiNumRec2PoiNumRec(mNaviPoi
					.getPoiNumRec(index));
			listPoiNum.add(poiNumRec);
			CLog.i(TAG, poiNumRec.cityName + " 件数:" + poiNumRec.count);
		}

		return listPoiNum;
	}

	/**
	 * Reads the engine's city result buffer; null entries are skipped, so the list can be shorter
	 * than the reported count.
	 */
	private List<PoiRec> cityGetRes() {
		List<PoiRec> list = new ArrayList<PoiRec>();

		int count = mNaviPoi.getCityResCount();

		for (int idx = 0; idx < count; idx++) {
			SdbPoiRec poiRec = mNaviPoi.getCityResByIdx(idx);
			if (poiRec != null) {
				list.add(sdbPoiRec2PoiRec(poiRec));
			}
		}
		return list;
	}

	/**
	 * get a list of POI category
	 * 
	 * @return category list.
	 */
	public List<KindDesc> getPoiClassBig() {
		// Converts each top-level kind from the engine in order.
		List<KindDesc> listKind = new ArrayList<KindDesc>();

		SdbKindDesc[] kindDescs = mNaviPoi.getPoiKindBig();
		for (int i = 0; i < kindDescs.length; i++) {
			listKind.add(sdbKindDesc2KindDesc(kindDescs[i]));
		}
		return listKind;
	}

	/**
	 * get a list of sub-POI category
	 * 
	 * @param bigKind
	 *            large class
	 * 
	 * @return category list.
	 */
	public List<KindDesc> getPoiClassLower(int bigKind) {
		List<KindDesc> listKind = new ArrayList<KindDesc>();
		// Converts each sub-kind the engine returns for bigKind.
		SdbKindDesc[] kindDescs = mNaviPoi.getPoiKindLow(bigKind);
		for (int i = 0; i < kindDescs.length; i++) {
			listKind.add(sdbKindDesc2KindDesc(kindDescs[i]));
		}
		return listKind;
	}

	public int classQuery(ClassOption classOption,
			OnClassSearchFinishListener listener) {

		// Same start sequence as cityQuery, with no keyword to truncate.
		if (classOption == null) {
			return -1;
		}

		mClassSrchFinishListener = listener;
		mNaviPoi.releaseClassRes();
		mNaviPoi.registerClassSearch(this);

		long lon = GeoLoc.double2Long(classOption.sortBasePos.longitude);
		long lat = GeoLoc.double2Long(classOption.sortBasePos.latitude);

		mNaviPoi.classQuery(classOption.distCode, classOption.poiCode, lon, lat);

		return 0;
	}

	/**
	 * Reads the class result buffer and skips null entries, like cityGetRes.
	 */
	private List<PoiRec> classGetRes() {
		List<PoiRec> list = new ArrayList<PoiRec>();

		int count = mNaviPoi.getClassResCount();

		for (int idx = 0; idx < count; idx++) {
			SdbPoiRec poiRec = mNaviPoi.getClassResByIdx(idx);
			if (poiRec != null) {
				list.add(sdbPoiRec2PoiRec(poiRec));
			}
		}

		return list;
	}

	/**
	 * Reads the tips result buffer and skips null entries.
	 */
	private List<PoiRec> tipsGetRes() {

		List<PoiRec> list = new ArrayList<PoiRec>();
		int count = mNaviPoi.getTipsResCount();
		for (int idx = 0; idx < count; idx++) {
			SdbPoiRec poiRec = mNaviPoi.getTipsResByIdx(idx);
			if (poiRec != null) {
				list.add(sdbPoiRec2PoiRec(poiRec));
			}
		}
		return list;
	}

	/**
	 * Returns the engine's recommended district code for the latest tips query; the handler rounds
	 * it before delivery.
	 */
	private int tipsGetRecommCode() {

		return mNaviPoi.getTipsRecommCode();
	}

	public int aroundQuery(AroundOption aroundOption,
			OnAroundSearchFinishListener listener) {
		// Returns -1 for a null option and 0 once the query has started.
		if (aroundOption == null) {
			return -1;
		}
		mAroundSrchFinishListener = listener;
		mNaviPoi.releaseAroundRes();
		mNaviPoi.registerAruondSearch(this);

		GeoLocation geoLoc = new GeoLocation(
				GeoLoc.double2Long(aroundOption.centerPos.longitude),
				GeoLoc.double2Long(aroundOption.centerPos.latitude));
		// arndKind 0 maps to engine kind 3; any other value maps to 4.
		int arndKind = 0;
		if (aroundOption.arndKind == 0) {
			arndKind = 3;
		} else {
			arndKind = 4;
		}

		// An empty key is sent as null, not as an empty string.
		String key = null;
		if (!TextUtils.isEmpty(aroundOption.key)) {
			key = aroundOption.key;
		}
		CLog.i(TAG, "aroundQuery aroundOption.poiCode:"
				+ aroundOption.poiCode + " key:" + key);

		mNaviPoi.aroundQuery(key, aroundOption.poiCode, aroundOption.arndRange,
				arndKind, false, geoLoc);
		CLog.i(TAG, "aroundQuery end");

		return 0;
	}

	private List<PoiRec> aroundGetRes() {
		List<PoiRec> list = new ArrayList<PoiRec>();

		int count = mNaviPoi.getAroundResCount();

		for (int idx = 0; idx < count; idx++) {
			SdbPoiRec poiRec = mNaviPoi.getAroundResByIdx(idx);
			if (poiRec != null) {
				list.add(sdbPoiRec2PoiRec(poiRec));
			}
		}
		return list;
	}

	/**
	 * Coordinates go from engine longs to doubles through GeoLoc.long2Double, and distance is
	 * narrowed to int.
	 */
	private PoiRec sdbPoiRec2PoiRec(SdbPoiRec src) {
		PoiRec dest = new PoiRec();

		dest.name = src.name;
		dest.addr = src.addr;
		dest.tel = src.tel;
		dest.district = src.district;
		dest.distance = (int) src.distance;

		dest.pos.set(GeoLoc.long2Double(src.pos.Longitude),
				GeoLoc.long2Double(src.pos.Latitude));
		dest.guidePos.set(GeoLoc.long2Double(src.guide_pos.Longitude),
				GeoLoc.long2Double(src.guide_pos.Latitude));

		dest.kindCode = src.kind_code;

		dest.isLeftSide = src.isLeftSide;

		dest.poiId.set(src.poiId.kind_code, src.poiId.id1, src.poiId.id2,
				src.poiId.zc);

		return dest;
	}

	/**
	 * Inverse of sdbPoiRec2PoiRec for the fields it copies; guide_pos is left at whatever new
	 * SdbPoiRec sets.
	 */
	private SdbPoiRec poiRec2SdbPoiRec(PoiRec porc) {
		SdbPoiRec sdb = new SdbPoiRec();

		sdb.name = porc.name;
		sdb.addr = porc.addr;
		sdb.tel = porc.tel;
		sdb.district = porc.district;
		sdb.distance = porc.distance;
		sdb.kind_code = porc.kindCode;
		sdb.isLeftSide = porc.isLeftSide;
		sdb.pos.set(GeoLoc.double2Long(porc.pos.longitude),
				GeoLoc.double2Long(porc.pos.latitude));
		sdb.poiId.set(porc.poiId.kindCode, porc.poiId.id1, porc.poiId.id2,
				porc.poiId.zc);

		return sdb;
	}

	private DistDesc sdbDistDesc2DestDesc(SdbDistDesc src) {
		DistDesc dest = new DistDesc();
		// The engine code is narrowed to int.
		dest.code = (int) src.code;
		dest.name = src.name;
		dest.pos.set(GeoLoc.long2Double(src.pos.Longitude),
				GeoLoc.long2Double(src.pos.Latitude));
		dest.pinyinFirst = src.pinyinFirst;
		return dest;
	}

	private KindDesc sdbKindDesc2KindDesc(SdbKindDesc src) {
		KindDesc dest = new KindDesc();
		dest.code = src.code;
		dest.name = src.name;

		return dest;
	}

	/**
	 * Every listener callback runs on the thread whose Looper this Handler bound to when the
	 * singleton was built.
	 */
	private Handler mHandle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int arg1 = 0;
			if (msg.what == EVT_SERCH_FINISH) {
				// All four search callbacks are unregistered whichever search finished. Only the
				// first non-null listener, in the order city, class, around, is served, and it is
				// then cleared so a later message cannot deliver to it again.
				mNaviPoi.unregisterNameSearch();
				mNaviPoi.unregisterAroundSearch();
				mNaviPoi.unregisterClassSearch();
				mNaviPoi.unregisterCrossSearch();
				arg1 = msg.arg1;

				if (mCitySrchFinishListener != null) {
					List<PoiRec> list = cityGetRes();
					// The district code for the city results comes from the engine and goes out
					// with the list.
					int distCode = mNaviPoi.getCityResCode();
					mCitySrchFinishListener.citySearchFinish(list, distCode);
					mCitySrchFinishListener = null;
				} else if (mClassSrchFinishListener != null) {
					List<PoiRec> list = classGetRes();
					mClassSrchFinishListener.classSearchFinish(list);
					mClassSrchFinishListener = null;
				} else if (mAroundSrchFinishListener != null) {
					List<PoiRec> list = aroundGetRes();
					mAroundSrchFinishListener.aroundSearchFinish(list);
					mAroundSrchFinishListener = null;
				}
			} else if (msg.what == EVT_POI_SERCH_FINISH) {
				// Tips and reverse-geo callbacks are both unregistered; a pending reverse geocode
				// is served ahead of a pending tips query.
				mNaviPoi.unregisterTips();
				RevGeo revGeo = null;
				mNaviPoi.unregisterReverseGeo();
				if (mOnReverseGeoListener != null) {
					revGeo = mNaviPoi.getReverseGeo();
					// revGeo2ReverseGeo accepts a null engine result and returns a ReverseGeo with
					// every field at its default, which makes the all-empty test below true.
					ReverseGeo rg = revGeo2ReverseGeo(revGeo);

					// nothing resolved: fall back to the district hierarchy at the queried position
					if (TextUtils.isEmpty(rg.prov)
							&& TextUtils.isEmpty(rg.city)
							&& TextUtils.isEmpty(rg.country)
							&& TextUtils.isEmpty(rg.nearbyPoiName)
							&& TextUtils.isEmpty(rg.nearbyPoiHouseNum)
							&& TextUtils.isEmpty(rg.nearbyPoiAddr)
							&& TextUtils.isEmpty(rg.nearbyPoiTel)
							&& TextUtils.isEmpty(rg.nearbyRoadName)) {
						// Walks up from the lowest district at mReverPos, filling country, city
						// and prov from successive levels, and stops at the first level that
						// returns null.
						SdbDistDesc dd = NaviPoi.getInstance()
								.getLowestDistByPos(mReverPos.Longitude,
										mReverPos.Latitude);
						if (dd != null) {
							rg.country = dd.name;
							dd = NaviPoi.getInstance().getDistUpper(dd.code);
							if (dd != null) {
								rg.city = dd.name;
								dd = NaviPoi.getInstance().getDistUpper(dd.code);
								if (dd != null) {
									rg.prov = dd.name;
								}
							}
						}
					}

					mOnReverseGeoListener.reverseGeoInfo(rg);
					mOnReverseGeoListener = null;
				} else if (mOnTipsSearchFinishListener != null) {
					List<PoiRec> poiRecList = tipsGetRes();
					int tipsCode = tipsGetRecommCode();
					// Rounds the recommended code by its first two digits (code / 10000). For 11,
					// 31, 50 or 12 it rounds down to a multiple of 10000, otherwise to a multiple
					// of 100. For example, 110105 becomes 110000 and 440305 becomes 440300, since
					// integer division drops the remainder.
					if (tipsCode / 10000 == 11 || tipsCode / 10000 == 31
							|| tipsCode / 10000 == 50 || tipsCode / 10000 == 12) {
						tipsCode /= 10000;
						tipsCode *= 10000;
					} else {
						tipsCode = tipsCode / 100;
						tipsCode = tipsCode * 100;
					}
					mOnTipsSearchFinishListener.tipsSearchFinish(poiRecList,
							tipsCode);
					mOnTipsSearchFinishListener = null;
				}
			}
		}
	};

	/**
	 * Copies the text and code fields; a null input gives a blank ReverseGeo and does not fail.
	 */
	private ReverseGeo revGeo2ReverseGeo(RevGeo revGeo) {
		ReverseGeo rGeo = new ReverseGeo();

		if (revGeo != null) {
			rGeo.prov = revGeo.province;
			rGeo.city = revGeo.city;
			rGeo.country = revGeo.country;
			rGeo.nearbyPoiName = revGeo.poiName;
			rGeo.nearbyPoiAddr = revGeo.poiAddr;
			rGeo.nearbyPoiTel = revGeo.poiTel;
			rGeo.nearbyPoiHouseNum = revGeo.poiHouseNo;
			rGeo.nearbyRoadName = revGeo.roadName;

			rGeo.provCode = revGeo.provinceCode;
			rGeo.cityCode = revGeo.cityCode;
			rGeo.countryCode = revGeo.countryCode;
		}
		return rGeo;
	}

	private PoiNumRec sdbPoiNumRec2PoiNumRec(SdbPoiNumRec sdb) {
		PoiNumRec pnr = new PoiNumRec(sdb.count, sdb.cityCode, sdb.cityName);
		return pnr;
	}
}
