/*
 * Holds a named polyline as a list of GeoLocation points plus maxPrjDist; the list starts empty
 * and maxPrjDist starts at 50.
 */
package com.selverix.domain;

import java.util.ArrayList;
import java.util.List;

public class AvoidPolyline {
	public String name;
	public List<GeoLocation> polyline;
	public int maxPrjDist;
	public AvoidPolyline() {
		polyline = new ArrayList<GeoLocation>();
		maxPrjDist = 50;
	}
}
