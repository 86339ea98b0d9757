/*
 * Named area that offline route planning should avoid. The name and boundary points are fixed at
 * construction, and the list is kept and returned as the same reference the caller passed in.
 */
package com.talrirex.minenavi.offline;

import com.talrirex.minenavi.common.GeoPoint;

import java.util.List;

/**
 * 离线避让区域
 */
public class OfflineAvoidArea {
    private String name;
    private List<GeoPoint> points;

    public OfflineAvoidArea(String name, List<GeoPoint> points) {
        this.name = name;
        this.points = points;
    }

    public String getName() {
        return name;
    }

    public List<GeoPoint> getPoints() {
        return points;
    }
}
