/*
 * Remaining distance plus remaining time split into hours, minutes and seconds; the default
 * constructor sets all four to 0.
 */
package com.lantario.minenavi.cus;

public class CusRemain {
	public int dist;		// 剩余距离
	public int hour;		// 小时
	public int minute;	// 分钟
	public int second;	// 秒
	
	public CusRemain() {
		dist = 0;
		hour = 0;
		minute = 0;
		second = 0;
	}
	
	public CusRemain( int _dist, int _hour, int _minute, int _second ) {
		dist = _dist;
		hour = _hour;
		minute = _minute;
		second = _second;
	}
}
