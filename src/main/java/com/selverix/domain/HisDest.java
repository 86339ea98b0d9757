/*
 * Holds one saved destination: its index, a time string, kind code, charge pile id, two positions
 * and text fields, with accessors for each. The no-argument constructor gives non-null zero
 * positions, while the full constructor stores the given position objects directly, so they may be
 * null or shared with the caller. sn and id are not constructor parameters and start at 0.
 */
package com.selverix.domain;

import android.text.TextUtils;

public class HisDest {
	/**
	 * Two fixed marker values; nothing in this class compares against them.
	 */
	public final static int INVALID_POS = 0xFF;
	
	public final static int HISTORY_INPUT_KINDCODE = 0xEFFF;
	
	public int sn;
	public int id;
	public int destIdx;
	public String time;
	public int poiKind;
	public GeoLocation pos;
	public GeoLocation guidePos;
	public String name;
	public String addr;
	public String tel;
	public int chargePileId;
	public HisDest() {
		pos = new GeoLocation();
		guidePos = new GeoLocation();
	}
	public HisDest(
			int destIdx,
			String time,
			int poiKind,
			int chargePileId,
			GeoLocation pos, 
			GeoLocation guidePos,
			String name,
			String addr,
			String tel
	) {
		sn = 0;
		id = 0;
		this.destIdx = destIdx;
		this.time = time;
		this.poiKind = poiKind;
		this.chargePileId = chargePileId;
		this.pos = pos;
		this.guidePos = guidePos;
		// A null or empty name is replaced with a fixed placeholder name, so name is never empty
		// after this constructor; addr and tel may stay null.
		if (TextUtils.isEmpty(name))
			this.name = "无名称道路";
		else
			this.name = name;
		this.addr = addr;
		this.tel = tel;
	}
	
	public int getSn() {
		return sn;
	}

	public void setSn(int sn) {
		this.sn = sn;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getDestIdx() {
		return destIdx;
	}

	public void setDestIdx(int destIdx) {
		this.destIdx = destIdx;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public int getPoiKind() {
		return poiKind;
	}

	public void setPoiKind(int poiKind) {
		this.poiKind = poiKind;
	}

	public GeoLocation getPos() {
		return pos;
	}

	/**
	 * Replaces the reference without copying, as setGuidePos does.
	 */
	public void setPos(GeoLocation pos) {
		this.pos = pos;
	}

	public GeoLocation getGuidePos() {
		return guidePos;
	}

	public void setGuidePos(GeoLocation guidePos) {
		this.guidePos = guidePos;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public int getChargePileId() {
		return chargePileId;
	}
	public void setChargePileId(int chargePileId) {
		this.chargePileId = chargePileId;
	}
}
