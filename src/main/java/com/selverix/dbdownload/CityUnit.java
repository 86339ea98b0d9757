package com.selverix.dbdownload;

public class CityUnit {	
    /**
     * Each kind is a distinct power of two; the same values are repeated as the data-kind
     * constants below.
     */
    public static final int MAP_KIND_MAN = 1;
    public static final int MAP_KIND_NATOL = 2;
    public static final int MAP_KIND_MAP = 4;
    public static final int MAP_KIND_NAV = 8;
    public static final int MAP_KIND_POI = 16;
    public static final int MAP_KIND_RBMP = 32;
    
    public static final int MAP_DATA_KIND_MAN = 1;
    public static final int MAP_DATA_KIND_NATOL = 2;
    public static final int MAP_DATA_KIND_MAP = 4;
    public static final int MAP_DATA_KIND_NAV = 8;
    public static final int MAP_DATA_KIND_POI = 16;
    public static final int MAP_DATA_KIND_RBMP = 32;
    
    /**
     * A unit moves from WAIT to DOING, then to PAUSE or FINISH; FINISH is set only after the
     * archive unzips.
     */
    public static final int DOWNLOAD_LOAD_STAUS_INVALID = 0; /// not download
    public static final int DOWNLOAD_LOAD_STAUS_WAIT = 1; /// waiting for download
    public static final int DOWNLOAD_LOAD_STAUS_DOING = 2; /// downloading data
    public static final int DOWNLOAD_LOAD_STAUS_PAUSE = 3; /// pause download data
    public static final int DOWNLOAD_LOAD_STAUS_FINISH = 4; /// Arrive download data size
    
    public int mMapKind;      /// map kind MAP, NAV, POI , RBMP
    public int mZoneCode;    /// City And Prov Zone Code, not Dist Code
    public int mDataSize;      /// Download All Data Size
    public int mDownloadSize; /// Download curent Data Size
    public int mStatus;        /// download status 
    public String mFileName;    /// download file name
    public String mSubDir;    /// down file sub directory
	
	public CityUnit() {
		mMapKind = 0;
		mZoneCode = 0;
		mDataSize = 0;
		mDownloadSize = 0;
		mStatus = 0;
		mFileName = "";
		mSubDir = "";
	}
	
	/**
	 * Builds the lookup key "zone:kind", for example zone 1101 with kind 8 gives "1101:8".
	 */
	public static String Key(Integer zoneCode, Integer mapKind){
		return zoneCode.toString() + ":" + mapKind.toString();
	}
	
	public static String Key(int zoneCode, int mapKind){
		return String.valueOf(zoneCode) + ":" + String.valueOf(mapKind);
	}
}
