/*
 * One route position with its traffic status and a pass flag that defaults to true.
 */
package com.lantario.minenavi.cus;

import com.lantario.minenavi.comm.GeoLoc;

public class CusPos {
	public GeoLoc pos;           // 位置
	public int tmcStatus;        // 交通状态
	public boolean isPass;       // 是否可以通过
	
	public CusPos() {
		pos = new GeoLoc();
		tmcStatus = 0;
		isPass = true;
	}
	
	public CusPos( GeoLoc _pos, int _tmcStatus, boolean _isPass ) {
		// Copies the coordinates into a new GeoLoc so the caller's object is not shared; a null
		// argument throws.
		pos = new GeoLoc( _pos.longitude, _pos.latitude);
		tmcStatus = _tmcStatus;
		isPass = _isPass;
	}
}
