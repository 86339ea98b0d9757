/*
 * Gives Java code access to navigation settings that live in native code, through one shared
 * instance. Every setter and getter is a JNI call, and the Java side keeps no copy of any value.
 * The constants at the end give the symbolic values, bit flags and stepped ranges that go with
 * these settings.
 */
package com.selverix.jni;

public class NaviStore {
	/**
	 * Created on the first getInstance call; the private constructor means no other code can make
	 * a second instance.
	 */
	private static NaviStore mInstance;

	private NaviStore() {
	}

	/**
	 * Synchronized so that two threads making the first call at once cannot each create and return
	 * a different instance.
	 */
	public static synchronized NaviStore getInstance() {
		if (mInstance == null) {
			mInstance = new NaviStore();
		}

		return mInstance;
	}

	/**
	 * Native; the Java side does nothing before or after this call.
	 */
	public native void init();


	/**
	 * Each accessor from here on goes straight to native code, so a getter returns whatever the
	 * native side holds at the moment of the call.
	 */
	public native void setVoiceValue(int val);

	public native int getVoiceValue();

	public native void setVoiceLevel(int val);

	public native int getVoiceLevel();

	public native void setVoiceMute(boolean val);

	public native boolean isVoiceMute();


	public native void setTMC(boolean use);

	public native boolean isTMC();

	public native void setTmcRp(boolean on);

	public native boolean isTmcRp();

	public native void setStrightLine(boolean on);

	public native boolean isStrightLine();

	public native void setDoubleMap(boolean on);

	public native boolean isDoubleMap();
	
	public native void setVoiceRole(int val);
	
	public native int getVoiceRole();
	
	public native void setInputChg(int val);
	
	public native int getInputChg();
	
	public native void setMajorMapScale(int scale);
	
	public native int getMajorMapScale();
	
	public native void setMinorMapScale(int scale);
	
	public native int getMinorMapScale();
	
	public native void setFontSize(int val);
	
	public native int getFontSize();
	
	public native void setMajorMapAzimuth(int val);
	
	public native int getMajorMapAzimuth();
	
	
	public native void setMinorMapAzimuth(int val);
	
	public native int getMinorMapAzimuth();

	public native void setMapColor(int val);
    
    public native int getMapColor();
    
    public native void setCalcCond(int val);
    
    public native int getCalcCond();
    
    public native void setAovidFerry(boolean on);
    
    public native boolean isAvoidFerry();
    
    public native void setAutoBackCar(boolean on);
    
    public native boolean isAutoBackCar();
    
    public native void setEraseRoute(boolean on);
    
    public native boolean isEraseRoute();
    
    public native void setChargeCalc(boolean on);
    
    public native boolean isChargeCalc();
    
    public native void setChargePileShow(boolean on);
    
    public native boolean isChargePileShow();
    
    public native void setChargePileDist(int val);
    
    public native int getChargePileDist();
    
    public native int getShakeKind();
    
    public native void setShakeKind(int val);

	/**
	 * Start and end times are split into separate hour and minute values, so changing one time
	 * takes two setter calls.
	 */
	public native void setStartTimeHour(int val);
	
	public native void setStartTimeMinute(int val);
	
	public native void setEndTimeHour(int val);
	
	public native void setEndTimeMinute(int val);
	
	public native int getStartTimeHour();
	
	public native int getStartTimeMinute();
	
	public native int getEndTimeHour();
	
	public native int getEndTimeMinute();

	/**
	 * The version strings come from native code as returned; no check or default is applied on the
	 * Java side.
	 */
	public native String getDBVer();

	public native String getZoneVer();

	public native void setDBVer(String dbVer);

    public native void setZoneVer(String zoneVer);
    
    public native int getOverSpeedNormal();
    
    public native void setOverSpeedNormal(int val);
    
    public native int getOverSpeedHighway();
    
    public native void setOverSpeedHighway(int val);
    
    public native int getOverSpeedExpress();
    
    public native void setOverSpeedExpress(int val);
    
    public native boolean isOverSpeedFlag();
    
    public native void setOverSpeedFlag(boolean val);
    
    public native boolean isParkingGuide();
    
    public native void setParkingGuide(boolean val);
    
    public native int getCarStyle();
    
    public native void setCarStyle(int val);

	public native void setSortKind(int kind);

	public native int getSortKind();
    
    public native void setAroundRange(int val);

    public native int getAroundRange();

    public native void setPoiAreaCode(int val);

    public native int getPoiAreaCode();

    public native void setTryout(int val);

    public native int getTryout();

    public native boolean isGpsRec();

    public native void setGpsRec(boolean on);

    public native boolean isGpsPlay();

    public native void setGpsPlay(boolean on);

    public native boolean isMagView();

    public native void setMagView(boolean on);

    public native boolean isShowCompass();

    public native void setShowCompass(boolean on);

    public native boolean isEEyeOverspeed();

    public native boolean isHciTts();

    public native boolean isMutilCus();

    public native void setMutilCus(boolean on);

    public native boolean isEEyeTunnel();

    public native boolean isEEyeOther();

    public native void setEEyeOverspeed(boolean on);

    public native void setEEyeTunnel(boolean on);

    public native void setEEyeRedlight(boolean on);

    public native void setEEyeOther(boolean on);

    public native boolean isEEyeRedlight();

    public native boolean isDriverWarning();

    public native void setDriverWarning(boolean on);

	public native boolean getNetMode();
	
	public native void setNetMode(boolean mode);

	/**
	 * Voice level is a two-way choice between detailed and simple.
	 */
	public static final int VOICE_LEVEL_DETAIL = 0;
	public static final int VOICE_LEVEL_SIMPLE = 1;
	/**
	 * The voice value spans 0 to 100 in steps of 10, which gives 11 positions: (100 - 0) / 10 + 1.
	 */
	public static final int VOICE_VAL_MIN = 0;
	public static final int VOICE_VAL_MAX = 100;
	public static final int VOICE_VAL_STEP = 10;
	/**
	 * Voice role values start at 1, so 0 is not one of the named roles.
	 */
	public static final int VOICE_ROLE_FEMALE = 1;
	public static final int VOICE_ROLE_MALE = 2;
	public static final int VOICE_ROLE_CHILD = 3;
	public static final int INPUT_KIND_WRITE = 0;
	public static final int INPUT_KIND_PINYIN = 1;
	public static final int INPUT_KIND_PY_FIRST = 2;
	public static final int MAP_COLOR_DAY = 0;
	public static final int MAP_COLOR_NIGHT = 1;
	public static final int MAP_COLOR_AUTO = 2;
	/**
	 * Each SHAKE constant is a distinct single bit, so several can be combined in one int with OR;
	 * for example SHAKE_FOOD | SHAKE_GAS = 1 | 128 = 129.
	 */
	public static final int SHAKE_FOOD = 1;
	public static final int SHAKE_HOTEL = 1<<1;
	public static final int SHAKE_SCENIC = 1<<2;
	public static final int SHAKE_PARK = 1<<3;
	public static final int SHAKE_BANK = 1<<4;
	public static final int SHAKE_HOSPTIL = 1<<5;
	public static final int SHAKE_STATION = 1<<6;
	public static final int SHAKE_GAS = 1<<7;
	/**
	 * The sort kinds are consecutive values from 0 to 3.
	 */
	public static final int SORT_KIND_DISTANCE = 0;
	public static final int SORT_KIND_COMMEND = 1;
	public static final int SORT_KIND_FIRST_PY = 2;
	public static final int SORT_KIND_POI_CODE = 3;
	/**
	 * The charge distance spans 10000 to 100000 in steps of 5000, which gives (100000 - 10000) /
	 * 5000 + 1 = 19 positions.
	 */
	public static final int CHARGE_DIST_MIN = 10000;
    public static final int CHARGE_DIST_MAX = 100000;
    public static final int CHARGE_DIST_STEP = 5000;
    /**
     * The over-speed thresholds span 40 to 180 in steps of 5, which gives (180 - 40) / 5 + 1 = 29
     * positions.
     */
    public static final int OVER_SPEED_MIN = 40;
    public static final int OVER_SPEED_MAX = 180;
    public static final int OVER_SPEED_STEP = 5;
    /**
     * Upper limit that goes with the value read by getTryout.
     */
    public static final int TRY_OUT_MAX = 10;
}
