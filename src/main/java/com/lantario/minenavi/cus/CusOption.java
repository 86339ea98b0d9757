/*
 * Collects the options for one route calculation: calculation condition, reroute flag, avoid
 * flags, plate number, optional truck data and links to avoid. Every constructor zeroes the five
 * avoid numbers. The argument-taking constructors also set the remaining flags explicitly, using
 * the same values the field initializers give unless arguments override them.
 */
package com.lantario.minenavi.cus;

import com.lantario.minenavi.comm.SwLink;

import java.util.ArrayList;
import java.util.List;

public class CusOption {
	
	public static final int CUS_CALC_COND_RECOMMEND = 0;
	public static final int CUS_CALC_COND_DIST = 1;
	public static final int CUS_CALC_COND_HIGHWAY = 2;
	public static final int CUS_CALC_COND_GENERAL = 3;
	public static final int CUS_CALC_COND_EXP_OFTEN = 4;
	public static final int CUS_CALC_COND_EXP_PRIO = 5;
	/**
	 * Count of the condition values above, 0 through 5, usable as a bound when checking calcCond.
	 */
	public static final int CUS_CALC_COND_NUM = 6;
	
	public boolean is_use_truck;					// 是否使用车信息
	public CusTruck truck = new CusTruck();       // 车信息
	public List<SwLink> avoidSwLinkList = new ArrayList<SwLink>();
	public int[] avoidNoArray = new int[5];
	public int calcCond = CUS_CALC_COND_RECOMMEND;			// 算路条件
	public boolean isReroute = false;					// 是否重算路
	public boolean isAvoidFreey = false;
	public boolean isAvoidTraffic = false;
	public String carNumber = "";		// 车牌号
	public boolean isMutilCus = true;
	
	public CusOption() {		
		initAvoidNo();
	}
	
	public CusOption( boolean _isReroute, int _calcCond ) {
		isReroute = _isReroute;
		calcCond = _calcCond;
		isAvoidFreey = false;
		isAvoidTraffic = false;
		carNumber = "";
		isMutilCus = true;
		initAvoidNo();
	}
	
	public CusOption( boolean _isReroute, int _calcCond, 
			boolean _isAvoidFreey, boolean _isAvoidTraffic, String _carNumber ) {
		isReroute = _isReroute;
		calcCond = _calcCond;
		isAvoidFreey = _isAvoidFreey;
		isAvoidTraffic = _isAvoidTraffic;
		carNumber = _carNumber;
		isMutilCus = true;
		initAvoidNo();
	}
	
	private void initAvoidNo() {
		for ( int i = 0; i < 5; i++ )
			avoidNoArray[i] = 0;
	}
	
	public void setAvoidSwLinkList(List<SwLink> swLinkList){
		// Replaces the whole list with the caller's SwLink objects, which are shared, not copied.
		// A null argument throws NullPointerException after clear has already emptied the list.
		avoidSwLinkList.clear();
		avoidSwLinkList.addAll(swLinkList);
	}
}
