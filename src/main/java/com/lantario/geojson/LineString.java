package com.lantario.geojson;

import java.util.List;

/**
 * A GeoJSON line through the given points, in order.
 */
public final class LineString implements Geometry {
    private final List<Point> points;

    private LineString(List<Point> points) {
        this.points = points;
    }

    public static LineString fromLngLats(List<Point> points) {
        return new LineString(points);
    }

    public List<Point> coordinates() {
        return points;
    }
}
