package com.lantario.geojson;

import java.util.List;

/**
 * A GeoJSON polygon: the outer ring first, then any holes. Each ring repeats its first point last.
 */
public final class Polygon implements Geometry {
    private final List<List<Point>> rings;

    private Polygon(List<List<Point>> rings) {
        this.rings = rings;
    }

    public static Polygon fromLngLats(List<List<Point>> rings) {
        return new Polygon(rings);
    }

    public List<List<Point>> coordinates() {
        return rings;
    }
}
