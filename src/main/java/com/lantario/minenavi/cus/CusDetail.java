/*
 * Route summary: remaining distance and time, traffic light count, whether a toll gate exists, and
 * cost.
 */
package com.lantario.minenavi.cus;

public class CusDetail {
	public CusRemain cusRemain;		// 剩余距离和时间
	public int redLightCount;  	// 信号灯个数
	public boolean isHaveTollGate;  // 是否有收费站
	public int money;				// 费用
	
	public CusDetail() {
		cusRemain = new CusRemain();
		redLightCount = 0;
		isHaveTollGate = false;
		money = 0;
	}
	
	public CusDetail( CusRemain _cusRemain, int _redLightCount, boolean _isHaveTollGate, int _money ) {
		// Copies the four remaining-time fields into a new object, so later changes to the
		// caller's CusRemain do not reach this one; a null argument throws NullPointerException.
		cusRemain = new CusRemain(_cusRemain.dist, _cusRemain.hour, _cusRemain.minute, _cusRemain.second);
		redLightCount = _redLightCount;
		isHaveTollGate = _isHaveTollGate;
		money = _money;
	}
	
}
