/*
 * Holds a named polygon as a list of GeoLocation vertices, starting empty.
 */
package com.selverix.domain;

import java.util.ArrayList;
import java.util.List;

public class AvoidPolygon {
	public String name;
	public List<GeoLocation> polygon;
	public AvoidPolygon() {
		polygon = new ArrayList<GeoLocation>();
	}
}
