/*
 * Holds process-wide navigation state in one lazily created object: window size and DPI, map
 * center, time, GPS fix and satellites, small-map data, car number and the service connection
 * kind. Most members are plain getters and setters with no checks. setDestIcon reads destination
 * slots from DestInfoDao and passes the valid ones to NaviMap. updateSmallMapBmp has NaviMap paint
 * into the stored bitmap.
 */
package com.selverix.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.location.GpsSatellite;
import android.location.Location;

import com.lantario.itface.IOpenMapMaster;
import com.selverix.dao.DestInfoDao;
import com.selverix.domain.DestInfo;
import com.selverix.domain.GeoLocation;
import com.selverix.domain.TourLink;
import com.selverix.jni.NaviMap;

import java.util.ArrayList;
import java.util.List;

public class Depot {
	private static Depot mInstance;

	private boolean naviStartup = false;
	private String DBPath;

	private int winWidth;
	private int winHeight;
	private int dpiValue;
	private long time;
	private GeoLocation mapCenter;
	private IOpenMapMaster openMapMaster;
	private boolean resetMap;

	public static final int SVC_CONN_KIND_NULL = 0;
	public static final int SVC_CONN_KIND_AOA = 1;
	public static final int SVC_CONN_KIND_WIFI = 2;
	public static final int MAG_WIDTH = 800;
	public static final int MAG_HEIGHT = 480;

	private Depot() {
	}

	/**
	 * Because the method is synchronized, concurrent first calls share one instance.
	 */
	public static synchronized Depot getInstance() {
		if (mInstance == null) {
			mInstance = new Depot();
		}
		return mInstance;
	}

	public void setCarNumber(String mCarNumber) {
		this.mCarNumber = mCarNumber;

	}

	public String getCarNumber() {
		return mCarNumber;

	}

	public boolean isNaviStartup() {
		return naviStartup;
	}

	public void setNaviStartup(boolean naviStartup) {
		this.naviStartup = naviStartup;
	}

	public String getDBPath() {
		return DBPath;
	}

	public void setDBPath(String dBPath) {
		DBPath = dBPath;
	}

	public int getWinWidth() {
		return winWidth;
	}

	public void setWinWidth(int winWidth) {
		this.winWidth = winWidth;
	}

	public int getWinHeight() {
		return winHeight;
	}

	public void setWinHeight(int winHeight) {
		this.winHeight = winHeight;
	}

	/**
	 * The magnifier size comes from the window: full width and half height, so an 800 x 480 window
	 * gives 800 x 240.
	 */
	public int getMagWidth() {
		return winWidth;
	}

	public int getMagHeight() {
		return winHeight/2;
	}
	public void setMagDist(int dist) {
		magDist = dist;
	}
	public int getMagDist() {
		return magDist;
	}
	public void setDpi(int dpi) {
		this.dpiValue = dpi;
	}

	public int getDpi() {
		return dpiValue;
	}

	public GeoLocation getMapCenter() {
		return mapCenter;
	}

	public void setMapCenter(GeoLocation mapCenter) {
		this.mapCenter = mapCenter;
	}

	public IOpenMapMaster getOpenMapMaster() {
		return openMapMaster;
	}

	public void setOpenMapMaster(IOpenMapMaster openMapMaster) {
		this.openMapMaster = openMapMaster;
	}

	public boolean isResetMap() {
		return resetMap;
	}

	public void setResetMap(boolean resetMap) {
		this.resetMap = resetMap;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

    /**
     * Scans slots 0 to 200 and packs each valid entry at the front of three parallel arrays,
     * passing index as the count so NaviMap reads only the filled part. For example, if only slots
     * 4 and 9 are valid, they land at positions 0 and 1 and index is 2. A null DAO is replaced
     * with a new one built from context.
     */
    public void setDestIcon(Context context, DestInfoDao i_pDIdao) {
		int[] l_pIdx = new int[201];
		GeoLocation[] l_pPos = new GeoLocation[201];
		boolean[] l_pFlag = new boolean[201];
		DestInfoDao l_pDI = i_pDIdao;
		DestInfo l_tDestInfo;
		if (l_pDI == null) {
			l_pDI = new DestInfoDao(context);
		}
		int index = 0;
		for (int i = 0; i < 201; i++) {
			l_tDestInfo = l_pDI.get(i);
			if (l_tDestInfo.valid) {

				// Status 1 gives flag false and any other status gives true. idx and pos are
				// copied the same way in both branches.
				if (l_tDestInfo.status == 1) {
					l_pIdx[index] = l_tDestInfo.idx;
					l_pPos[index] = l_tDestInfo.pos;
					l_pFlag[index] = false;
				} else {
					l_pIdx[index] = l_tDestInfo.idx;
					l_pPos[index] = l_tDestInfo.pos;
					l_pFlag[index] = true;
				}
				index ++;

			}

		}
		NaviMap.getInstance().setDestIconToMap(l_pIdx, l_pPos, l_pFlag, index);


	}
    /**
     * setGpsData stores the caller's list itself, so later changes the caller makes to that list
     * show up through getGpsData.
     */
    List<GpsSatellite> useGpsList = new ArrayList<GpsSatellite>();
    public void setGpsData(List<GpsSatellite> list)
    {
    	useGpsList = list;
    }
    public List<GpsSatellite> getGpsData()
    {
    	return useGpsList;
    }
    Location location;
    public void setGpsLocation(Location location)
    {
    	this.location = location;
    }
    public Location getGpsLocation()
    {
    	return location;
    }
    

	private boolean isShowMap = false;
	int magDist = 0;
	public void setIsShowMap(boolean isShowMap)
	{
		this.isShowMap = isShowMap;
	}
	public boolean isShowMap()
	{
		return isShowMap;
	}
	private String smallMapCarName;
	public void setSmallMapCarName(String carName)
	{
		this.smallMapCarName = carName;

	}
	public String getSmallMapCarName()
	{
		return smallMapCarName;

	}

	private TourLink smallMapTour;
	public void setSmallMapTour(TourLink tour)
	{
		this.smallMapTour = tour;

	}
	public TourLink getSmallMapTour()
	{
		return smallMapTour;
	}
	private Bitmap smallMapBmp;
	public void setSmallMapBmp(Bitmap bmp)
	{
		this.smallMapBmp = bmp;
		
	}
	/**
	 * Locks on the bitmap so painting and getSmallMapBmp do not overlap. setSmallMapBmp must have
	 * stored a non-null bitmap first, because synchronizing on null throws NullPointerException.
	 */
	public void updateSmallMapBmp()
	{
		synchronized (smallMapBmp)
		{
			NaviMap.getInstance().onPaintSamllMap(smallMapBmp);
		}
	}
    public Bitmap getSmallMapBmp()
    {
    	synchronized (smallMapBmp)
    	{
        return smallMapBmp;
    	}
    }
    
    /**
     * Starts as SVC_CONN_KIND_NULL. setSvcConnKind accepts any int, not only the three
     * SVC_CONN_KIND values.
     */
    private int mConnKind = SVC_CONN_KIND_NULL;
    private String mCarNumber = "";
    
    public void setSvcConnKind(int connKind) {

    	mConnKind = connKind;
    }
    
    public int getSvcConnKind() {

    	return mConnKind;
    }
    
}
