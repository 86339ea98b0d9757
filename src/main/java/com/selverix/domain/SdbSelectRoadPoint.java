/*
 * Pairs a position with an SdbSelectRoadId. The constructor creates both, so neither field starts
 * null.
 */
package com.selverix.domain;

public class SdbSelectRoadPoint {
    public GeoLocation pos;
    public SdbSelectRoadId rid;

    public SdbSelectRoadPoint() {
        pos = new GeoLocation();
        rid = new SdbSelectRoadId();
    }
}
