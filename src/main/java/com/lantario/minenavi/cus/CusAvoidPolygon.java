/*
 * Named list of positions describing an area to avoid.
 */
package com.lantario.minenavi.cus;

import com.lantario.minenavi.comm.GeoLoc;

import java.util.ArrayList;
import java.util.List;

public class CusAvoidPolygon {
	public List<GeoLoc> polygon = new ArrayList<GeoLoc>();
	public String name;
	
	public CusAvoidPolygon( ) {
		;
	}
	
	public CusAvoidPolygon( String _name, List<GeoLoc> _polygonList ) {
		name = _name;
		// A null list leaves the polygon empty; otherwise the caller's GeoLoc objects are added by
		// reference, not copied.
		if ( _polygonList != null )
			polygon.addAll( _polygonList );
	}
}
