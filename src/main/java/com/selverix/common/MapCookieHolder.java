/*
 * Keeps the map display settings in one process-wide instance. The constructor builds the
 * major-map cookie from the scale and azimuth stored in NaviStore. It then calls init, which reads
 * font size, colour mode and car style back from NaviStore and applies them to NaviMap. The font,
 * colour, car-style and double-map setters write the field first and then NaviStore. None of the
 * setters calls NaviMap, so init is the only place here where stored values reach the map.
 */
package com.selverix.common;

import com.selverix.jni.NaviMap;
import com.selverix.jni.NaviStore;

import java.util.Calendar;

public class MapCookieHolder {

	private static MapCookieHolder mInstance;

	private MapCookie majorMapCookie;
	private MapCookie minorMapCookie;

	private boolean doubleMap; 	// 是否显示多底图
	
	private int fontSize;   //字体大小
	private int mapColor;	//夜间、白天模式
	private int carSytle;	//小车样式
	
	/**
	 * Scale and azimuth of one map, tagged by cookieType. setScale and setAzimuth write through to
	 * NaviStore's major or minor keys depending on that tag. azimuthAngle lives only in memory and
	 * starts at 76.
	 */
	public class MapCookie{
		public final static int COOKIE_MAJOR = 0;  
		public final static int COOKIE_MINOR = 1;  
		private int scale;
		private int azimuth;
		private int azimuthAngle = 76;	//大地图3D角度
		private int cookieType;
		/**
		 * Leaves cookieType at 0, which equals COOKIE_MAJOR, so this cookie's setters write the
		 * major keys in NaviStore.
		 */
		public MapCookie(){}
		/**
		 * The scale and azimuth arguments are provisional: both are overwritten with NaviStore's
		 * stored values for the type. So new MapCookie(COOKIE_MAJOR, 2, 1) ends up with whatever
		 * the store holds. Any type other than COOKIE_MAJOR reads the minor keys.
		 */
		public MapCookie(int type,int scale,int azimuth){
			this.scale = scale;
			this.azimuth = azimuth;
			this.cookieType = type;
			if(type == COOKIE_MAJOR) {
				this.scale = NaviStore.getInstance().getMajorMapScale();
				this.azimuth = NaviStore.getInstance().getMajorMapAzimuth();
			} else {
				this.scale = NaviStore.getInstance().getMinorMapScale();
				this.azimuth = NaviStore.getInstance().getMinorMapAzimuth();
			}
		}
		public int getScale() {
			return scale;
		}
		//比例尺
		public void setScale(int scale) {
			this.scale = scale;
			if(this.cookieType == COOKIE_MAJOR){
				NaviStore.getInstance().setMajorMapScale(this.scale);
			}else{
				NaviStore.getInstance().setMinorMapScale(this.scale);
			}
		}
		public int getAzimuth() {
			return azimuth;
		}
		//方位角
		public void setAzimuth(int azimuth) {
			this.azimuth = azimuth;
			if(this.cookieType==COOKIE_MAJOR){
				NaviStore.getInstance().setMajorMapAzimuth(this.azimuth);
			}else{
				NaviStore.getInstance().setMinorMapAzimuth(this.azimuth);
			}
		}
		public int getAzimuthAngle() {
			return azimuthAngle;
		}
		public void setAzimuthAngle(int azimuthAngle) { 
			this.azimuthAngle = azimuthAngle;
		}
	}
	
	/**
	 * Synchronized so that concurrent first calls create one holder, and init with its NaviStore
	 * reads and NaviMap calls runs once.
	 */
	public static synchronized MapCookieHolder getInstance() {
		if(mInstance==null){
			mInstance = new MapCookieHolder();
		}
		return mInstance;
	}
	
	private MapCookieHolder() {
		// Only the major cookie is built here; minorMapCookie stays null until setMinorMapCookie
		// is called.
		majorMapCookie = new MapCookie(MapCookie.COOKIE_MAJOR,2,1);
		init();
	}

	public MapCookie getMajorMapCookie() {
		return majorMapCookie;
	}

	public void setMajorMapCookie(MapCookie majorMapCookie) {
		this.majorMapCookie = majorMapCookie;
	}

	public MapCookie getMinorMapCookie() {
		return minorMapCookie;
	}

	public void setMinorMapCookie(MapCookie minorMapCookie) {
		this.minorMapCookie = minorMapCookie;
	}
	
	public int getFontSize() {
		return fontSize;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;		
		NaviStore.getInstance().setFontSize(this.fontSize);
	}

	public int getMapColor() {
		return mapColor;
	}

	public void setMapColor(int mapColor) {
		this.mapColor = mapColor;
		NaviStore.getInstance().setMapColor(this.mapColor);
	}
	
	/**
	 * init does not read doubleMap back from NaviStore, so it reports false until setDoubleMap is
	 * called in this process.
	 */
	public boolean isDoubleMap() {
		return doubleMap;
	}

	
	public int getCarSytle() {
		return carSytle;
	}

	public void setCarSytle(int carSytle) {
		this.carSytle = carSytle;
		NaviStore.getInstance().setCarStyle(this.carSytle);
	}
	
	public void setDoubleMap(boolean doubleMap) {
		this.doubleMap = doubleMap;
		NaviStore.getInstance().setDoubleMap(this.doubleMap);
	}
	
	// 从存储读取设置并应用到地图
	private void init(){
		   fontSize = NaviStore.getInstance().getFontSize();
		   mapColor = NaviStore.getInstance().getMapColor();
		   carSytle = NaviStore.getInstance().getCarStyle();
		   
		   NaviMap.getInstance().setMapFont(fontSize);
		   NaviMap.getInstance().setCarStyle(carSytle);
		   
		   // Modes 0 and 1 pass straight to NaviMap. Mode 2 picks 0 or 1 from the clock and the
		   // stored start and end times. Any other value leaves the map colour untouched.
		   switch (this.mapColor) {
			case 0:
				NaviMap.getInstance().setMapColor(0);
				break;
			case 1:
				NaviMap.getInstance().setMapColor(1);
				break;
			case 2:
				int startHour = NaviStore.getInstance().getStartTimeHour();
				int startMin = NaviStore.getInstance().getStartTimeMinute();
				int endHour = NaviStore.getInstance().getEndTimeHour();
				int endMin = NaviStore.getInstance().getEndTimeMinute();
				Calendar calendar = Calendar.getInstance();
				int nowHour = calendar.get(Calendar.HOUR_OF_DAY);
				int nowMin = calendar.get(Calendar.MINUTE);
				// Inside the window gives colour 0, outside gives 1. Whole hours strictly between
				// start and end count, on the start hour the minute must be past startMin, and on
				// the end hour it must be before endMin. Example with start 06:30 and end 18:00:
				// 12:10 hits the first branch (true), 06:45 the start-hour branch (true), and
				// 18:00 the end-hour branch where 0 > 0 is false. When start and end share an
				// hour, only the start-minute test runs.
				boolean isInTime = false;
				if( startHour < nowHour && endHour > nowHour) {
					isInTime = true;
				} else if(startHour == nowHour) {
					isInTime = startMin < nowMin ? true:false;
				} else if(endHour == nowHour) {
					isInTime = endMin > nowMin ? true:false;
				}
				
				if(isInTime){
					NaviMap.getInstance().setMapColor(0);
				}else{
					NaviMap.getInstance().setMapColor(1);
				}
				break;
			default:
				break;
		}
		   
	}
}
