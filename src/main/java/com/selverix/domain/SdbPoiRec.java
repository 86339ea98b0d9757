/*
 * Holds one POI result with its text fields, distance and kind code. The position, the guide
 * position and the id are created with the object, so they are non-null to begin with.
 */
package com.selverix.domain;

// POI记录
public class SdbPoiRec {
    public String name;
    public String addr;
    public String tel;
    public String district;
    public int distance;
    public int kind_code;
    public boolean isLeftSide;
    public GeoLocation pos = new GeoLocation();
    public GeoLocation guide_pos = new GeoLocation();
    public SdbPoiId poiId = new SdbPoiId();
    public int[] keyPos;
}
