/*
 * Describes one route point with its positions, name, address, phone, POI id and status, plus
 * index and status constants. The default constructor leaves every object field non-null. The full
 * constructor copies the position values into fresh objects. init resets an existing instance in
 * place, and copy pulls values from another instance into this one.
 */
package com.selverix.domain;

import android.text.TextUtils;

public class DestInfo {
	public final static int DEST_MAX 			= 201;
	/**
	 * One less than DEST_MAX: 201 minus 1 gives 200.
	 */
	public final static int VIA_MAX 			= DEST_MAX - 1;
	public final static int START_POINT_IDX 	= 0;
	public final static int DEST_POINT_IDX_ONE	= 1;
	public final static int DEST_POINT_IDX_TWO	= 2;
	public final static int DEST_POINT_IDX_THREE = 3;
	public final static int DEST_POINT_IDX_FOUR	= 4;
	public final static int DEST_POINT_IDX_DEST	= 5;
	
	public final static int DEST_STATUS_INVALID = 0;
	public final static int DEST_STATUS_NORMAL	= 1;
	public final static int DEST_STATUS_ARRIVE	= 2;
	public final static int DEST_STATUS_PASS	= 3;
	
	public boolean valid;			// 有效状态
	public int idx;
	public boolean passed;			// 是否过路点
	public int cusPointAttr;
	public int calcCond;
	public int sectIdx;
	public GeoLocation pos;			// 客户点坐标
	public GeoLocation guidePos;	// 客户点的匹配道路坐标
	public int poiKindCode;
	public String name;
	public String addr;
	public String tel;
	public SdbPoiId poiId;
	public int chargePileId;
	public int status;
	
	public final static int DEST_POINT_INVALID	= -1;
	/**
	 * Six slots, covering indices 0 (START_POINT_IDX) through 5 (DEST_POINT_IDX_DEST).
	 */
	public final static int DEST_POINT_MAX		= 6;

	
	public void set(DestInfo info) {}
	
	public DestInfo()
	{
		pos = new GeoLocation();
		guidePos = new GeoLocation();
		
		name = new String();
		addr = new String();
		tel = new String();
		
		// -1 is the same value init restores for sectIdx.
		sectIdx = -1;
		
		poiId = new SdbPoiId();
	}
	
	/**
	 * The pos and guidePos values are copied into new GeoLocations, so pos and guidePos must be
	 * non-null and the record never shares the caller's objects; id is handed to the new poiId's
	 * set.
	 */
	public DestInfo(boolean valid, boolean passed, int calcCond, int cusPointAttr, String name, String addr,
			String tel, GeoLocation pos, GeoLocation guidePos, SdbPoiId id, int poiKindCode, int chargePileId, int status) {
		this.pos = new GeoLocation();
		this.guidePos = new GeoLocation();
		this.poiId = new SdbPoiId();
		
		this.valid = valid;
		this.passed = passed;
		this.calcCond = calcCond;
		this.cusPointAttr = cusPointAttr;
		this.chargePileId = chargePileId;
		// A null or empty name becomes a fixed placeholder name; addr and tel are stored as given,
		// even when null.
		if (TextUtils.isEmpty(name))
			this.name = "无名称道路";
		else
			this.name = name;
		this.addr = addr;
		this.tel = tel;
		this.pos.set(pos);
		this.guidePos.set(guidePos);
		this.poiId.set(id);
		this.poiKindCode = poiKindCode;
		this.status = status;
	}
	
	/**
	 * Resets in place: the existing pos, guidePos and poiId objects are zeroed rather than
	 * replaced, so any reference others hold sees the reset, and idx becomes DEST_POINT_INVALID.
	 */
	public void init() {
		this.valid = false;
		this.passed = false;
		this.idx = DEST_POINT_INVALID;
		this.calcCond = 0;
		this.cusPointAttr = 0;
		this.chargePileId = 0;
		this.name = "";
		this.addr = "";
		this.tel = "";
		this.sectIdx = -1;
		if (pos != null) {
			pos.Latitude = 0;
			pos.Longitude = 0;
		}
		if (guidePos != null) {
			guidePos.Latitude = 0;
			guidePos.Longitude = 0;
		}
		this.poiKindCode = 0;
		if (poiId != null) {
			poiId.kind_code = 0;
			poiId.id1 = 0;
			poiId.id2 = 0;
			poiId.zc = 0;
		}
	}
	
	/**
	 * Coordinates go into this object's own GeoLocations and poiId is updated through its set, so
	 * the two instances stay separate objects; destInfo and its positions must be non-null, and
	 * idx and sectIdx are not copied.
	 */
	public void copy(DestInfo destInfo) {
		valid = destInfo.valid;
		passed = destInfo.passed;
		calcCond = destInfo.calcCond;
		cusPointAttr = destInfo.cusPointAttr;
		chargePileId = destInfo.chargePileId;
		name = destInfo.name;
		addr = destInfo.addr;
		tel = destInfo.tel;
		pos.Latitude = destInfo.pos.Latitude;
		pos.Longitude = destInfo.pos.Longitude;
		guidePos.Latitude = destInfo.guidePos.Latitude;
		guidePos.Longitude = destInfo.guidePos.Longitude;
		poiKindCode = destInfo.poiKindCode;
		status = destInfo.status;
		poiId.set(destInfo.poiId);
	}
}
