/*
 * Carries one point's kind code, charge pile id, display position, guide position, name, address
 * and phone as a mutable record with public fields and matching accessors. Both positions start as
 * fresh zero locations, so they are non-null after the no-argument constructor.
 */
package com.selverix.domain;

public class CommLocus {
	public int poiKind;
	public GeoLocation pos = new GeoLocation();
	public GeoLocation guidePos = new GeoLocation();
	public String name;
	public String addr;
	public String tel;
	public int chargePileId;
	public CommLocus() {}
	/**
	 * Stores pos as the given reference but copies guidePos's values into its own object, so
	 * guidePos must be non-null, and later changes to the caller's guidePos do not reach this
	 * record.
	 */
	public CommLocus(int poiKind, int chargePileId, GeoLocation pos, GeoLocation guidePos, String name, String addr, String tel) {
		this.poiKind = poiKind;
		this.chargePileId = chargePileId;
		this.pos = pos;
		this.guidePos.set(guidePos);
		this.name = name;
		this.addr = addr;
		this.tel = tel;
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
	 * Setters replace the reference rather than copying, so the record then shares the caller's
	 * GeoLocation.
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
