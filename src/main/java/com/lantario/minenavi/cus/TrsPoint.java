/*
 * Avoid shape whose kind marks it as a polygon (1) or line (2), with 0 meaning unset, as clear
 * restores.
 */
package com.lantario.minenavi.cus;

import com.lantario.minenavi.comm.GeoLoc;

import java.util.ArrayList;
import java.util.List;

public class TrsPoint {
	public static final int TRS_POINT_KIND_POLY = 1;
	public static final int TRS_POINT_KIND_LINE = 2;
	public int kind = 0;
	public List<GeoLoc> avoidPosList = new ArrayList<GeoLoc>();
	
	public TrsPoint copy( ) {
		TrsPoint point = new TrsPoint();
		point.kind = this.kind;
		// The copy gets its own list, but the GeoLoc objects in it are shared with this one.
		point.avoidPosList.addAll(this.avoidPosList);
		return point;
	}
	
	public void clear() {
		kind = 0;
		avoidPosList.clear();
	}
}
