/*
 * Static native entry points for a per-city map download store, plus one static Java hook for
 * removal. Records are addressed by provinceCode and cityCode, by selection status, or by position
 * idx. removeCityRec passes a removal request on to the registered listener.
 */
package com.selverix.jni;

import com.lantario.itface.IRemoveDBDownloadListener;
import com.selverix.dbdownload.CityRec;
import com.selverix.dbdownload.CityUnit;

public class NaviDownload {
	private static NaviDownload mInstance = null;
	private static IRemoveDBDownloadListener mIRemoveDBDownloadListener;
	
	/**
	 * Each construction runs native init. getInstance constructs once, on its first call, but the
	 * constructor is public, so any other construction runs init again.
	 */
	public NaviDownload(){
		init();
	}
	
	public static NaviDownload getInstance(){
		if(mInstance == null){
			mInstance = new NaviDownload();
		}
		
		return mInstance;
	}
	
	/**
	 * Stores one listener in a static field; a later call replaces it.
	 */
	public void registerIRemoveDBDownloadListener(IRemoveDBDownloadListener listener){
		mIRemoveDBDownloadListener = listener;
	}
	
	/**
	 * Static, so it works without an instance. It returns the listener's answer, or false when no
	 * listener is registered; for example, removeCityRec(p, c) before any registration yields
	 * false.
	 */
	public static boolean removeCityRec(int provinceCode, int cityCode){
		if(mIRemoveDBDownloadListener != null){
			return mIRemoveDBDownloadListener.removeDownloadDB(provinceCode, cityCode);
		}
		
		return false;
	}

	/**
	 * The int results of these methods come straight from native code, and this class does not
	 * check them.
	 */
	public static native int init() ;
	public static native int setDBVer(String version, String zoneVersion);
	public static native String getDBVer();
	public static native String getZoneVer();
	public static native int add(int provinceCode, int cityCode, int level, String dst, String remark, CityUnit cityUnit) ;
	public static native CityRec getCityRecByCode(int provinceCode, int cityCode) ;
	public static native CityRec getCityRecByStatus(boolean isSelect, int type);
    public static native int update(int provinceCode, int cityCode, CityUnit cityUnit, boolean isFinishFlag) ;
    public static native CityUnit getCityUnit(int provinceCode, int cityCode) ;
    public static native CityUnit getCityUnitWithStatus(int provinceCode, int cityCode);
    public static native boolean remove(int provinceCode, int cityCode) ;
    public static native int selectAllCityRec(boolean isSelect, boolean isSelectAllFlag) ;
    public static native int removeSelectCityRec(boolean isFinishFlag);
    public static native int selectCityRecByIdx(boolean isFinishFlag, int idx, boolean isSelect) ;
    public static native boolean isSelectCityRecByIdx(boolean isFinishFlag, int idx);
    public static native boolean isSelectAllCityRec(boolean isFinishFlag);
    public static native boolean isHasSelectCityRec(boolean isFinishFlag);
    public static native int getCityRecCountByStatus(boolean isFinishFlag);
    public static native String getSelectCityRecSize(boolean isFinishFlag);
    public static native boolean isHasDoingCityRec();
    public static native boolean isHasFinishCityRec();
    public static native int pause(int provinceCode, int cityCode);
    public static native int start(int provinceCode, int cityCode);
    public static native int resume(int provinceCode, int cityCode);
    public static native int reset(int provinceCode, int cityCode);
    public static native String getUseDBVer();
    public static native void refreshMap();
    public static native void setMapUsing(int provinceCode, int cityCode);
    public static native void clearMap(int provinceCode, int cityCode);
    public static native CityUnit getWaitCityUnit(int idx);
}
