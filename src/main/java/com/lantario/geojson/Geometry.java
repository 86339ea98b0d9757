package com.lantario.geojson;

/**
 * A GeoJSON geometry (Point, LineString, Polygon).
 */
public interface Geometry {
}
