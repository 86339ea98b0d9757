/*
 * Truck dimensions, weight, axle count and type; the default type is CUS_TRUCK_TYPE_MIDDLE (2)
 * with every size at 0.
 */
package com.lantario.minenavi.cus;

public class CusTruck {
	
	/**
	 * These constants are instance fields, not static, so they are read through an object; the
	 * constructor stores any type value unchecked.
	 */
	public final int CUS_TRUCK_TYPE_MINI = 0;
	public final int CUS_TRUCK_TYPE_LIGHT = 1;
	public final int CUS_TRUCK_TYPE_MIDDLE = 2;
	public final int CUS_TRUCK_TYPE_HEAVY = 3;
	
	public int length;
	public int width;
	public int height;
	public int weigh;
	public int axCnt;
	public int type;
	
	public CusTruck() {
		length = 0;
		width = 0;
		height = 0;
		weigh = 0;
		axCnt = 0;
		type = CUS_TRUCK_TYPE_MIDDLE;
	}
	
	public CusTruck( int _length, int _width, int _height, int _weigh, int _axCnt, int _type ) {
		length = _length;
		width = _width;
		height = _height;
		weigh = _weigh;
		axCnt = _axCnt;
		type = _type;
	}
}
