/*
 * Named line of positions to avoid, with a maxPrjDist that stays 50 when the no-argument
 * constructor is used.
 */
package com.lantario.minenavi.cus;

import com.lantario.minenavi.comm.GeoLoc;

import java.util.ArrayList;
import java.util.List;

public class CusAvoidPolyline {
	public List<GeoLoc> polyline = new ArrayList<GeoLoc>();
	public String name = "";		// 可选
	public int maxPrjDist = 50;        // 默认50
	
	public CusAvoidPolyline() {
		;
	}
	
	public CusAvoidPolyline( String _name, List<GeoLoc> _polyline, int _maxPrjDist ) {
		// Assigned as given, so a null name here replaces the empty-string default.
		name = _name;
		maxPrjDist = _maxPrjDist;
		if ( _polyline != null )
			polyline.addAll( _polyline );		
	}
}
