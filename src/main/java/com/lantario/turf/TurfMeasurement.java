package com.lantario.turf;

import com.lantario.geojson.Point;

public final class TurfMeasurement {
    /** Mean earth radius in meters. */
    private static final double EARTH_RADIUS = 6371008.8;

    private TurfMeasurement() {
    }

    /**
     * The point reached from origin after distance (in units: "meters" or "kilometers") along the
     * great circle that starts at bearing degrees clockwise from north.
     */
    public static Point destination(Point origin, double distance, double bearing, String units) {
        double meters;
        if ("meters".equals(units)) {
            meters = distance;
        } else if ("kilometers".equals(units)) {
            meters = distance * 1000;
        } else {
            throw new IllegalArgumentException("unknown units: " + units);
        }
        double angle = meters / EARTH_RADIUS;
        double lat1 = Math.toRadians(origin.latitude());
        double lon1 = Math.toRadians(origin.longitude());
        double brg = Math.toRadians(bearing);
        double lat2 = Math.asin(Math.sin(lat1) * Math.cos(angle)
                + Math.cos(lat1) * Math.sin(angle) * Math.cos(brg));
        double lon2 = lon1 + Math.atan2(Math.sin(brg) * Math.sin(angle) * Math.cos(lat1),
                Math.cos(angle) - Math.sin(lat1) * Math.sin(lat2));
        return Point.fromLngLat(Math.toDegrees(lon2), Math.toDegrees(lat2));
    }
}
