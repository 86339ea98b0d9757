/*
 * Describes a via point or the destination: position, name, address, phone, POI kind and id, and a
 * slot index.
 */
package com.lantario.minenavi.cus;

import com.lantario.minenavi.comm.GeoLoc;
import com.lantario.minenavi.poi.PoiId;

public class Destination {
	public static final int VIA1_IDX = 0;
	public static final int VIA2_IDX = 1;
	public static final int VIA3_IDX = 2;
	public static final int VIA4_IDX = 3;
	public static final int VIA_MAX = 200;
	/**
	 * Via slots run below VIA_MAX (200), the destination takes slot 200, and DEST_MAX (201) is one
	 * past it.
	 */
	public static final int DEST_IDX = 200;
	public static final int DEST_MAX = 201;
	
	public GeoLoc pos = new GeoLoc();			// 经纬度
	public String name;			// 名称
	public String addr;			// 地址
	public String tel;			// 电话
	public int poiKindCode;	// poi 种类码
	public PoiId poiId = new PoiId();			// poiId
	public int idx;				// 索引
	
	public Destination() {
		name = "";
		addr = "";
		tel = "";
		poiKindCode = 0;
	}
	
	public Destination( String _name, String _addr, String _tel, GeoLoc _pos, int _poiKindCode, PoiId _poiId ) {
		name = _name;
		addr = _addr;
		tel = _tel;
		// pos and poiId are filled through their own set methods instead of keeping the caller's
		// objects; a null position becomes 0,0, and idx stays 0.
		pos.set(_pos);
		poiKindCode = _poiKindCode;
		poiId.set(_poiId);		
	}
}
