/*
 * Named line that offline route planning should avoid, with a range in metres around it. All three
 * values are fixed at construction, and the point list is kept as the caller's own reference.
 */
package com.talrirex.minenavi.offline;

import com.talrirex.minenavi.common.GeoPoint;

import java.util.List;

/**
 * 离线避让线
 */
public class OfflineAvoidRoute {
    private String name;
    private List<GeoPoint> points;
    /** 避让范围（米） */
    private int range;

    public OfflineAvoidRoute(String name, List<GeoPoint> points, int range) {
        this.name = name;
        this.points = points;
        this.range = range;
    }

    public String getName() {
        return name;
    }

    public List<GeoPoint> getPoints() {
        return points;
    }

    public int getRange() {
        return range;
    }
}
