/*
 * Holds a city's codes and names plus four CityUnit download records, one per map kind; the
 * constructor creates every unit but leaves the province names null.
 */
package com.selverix.dbdownload;

public class CityRec {
	public int mMapKind;
	public int mZoneCode;
	public int mDistCode;
	public int mCookie;
	public String mName;
	public String mNameFirst;
	public String mProvName;
	public String mProvNameFirst;
	
	public CityUnit mMapUnit;
	public CityUnit mNavUnit;
	public CityUnit mPoiUnit;
	public CityUnit mRbmpUnit;
	
	public CityRec() {
		mMapKind = 0; 
		mZoneCode = 0;
		mDistCode = 0;
		mCookie = 0;
		mName = "";
		mNameFirst = "";
		mMapUnit = new CityUnit();
		mNavUnit  = new CityUnit();
		mPoiUnit = new CityUnit();
		mRbmpUnit = new CityUnit();
	}
}
