/*
 * Wraps a GeoJSON feature from a map query and supplies package helpers that turn LatLng values
 * into the GeoJSON geometry the overlay layers build their features from.
 */
package com.talrirex.lantario.overlay;

import com.talrirex.lantario.geometry.LatLng;
import com.lantario.geojson.Feature;
import com.lantario.geojson.Geometry;
import com.lantario.geojson.LineString;
import com.lantario.geojson.Point;
import com.lantario.geojson.Polygon;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 地图查询得到的要素
 */
public class OverlayFeature {
    private final Feature feature;

    public OverlayFeature(Feature feature) {
        this.feature = feature;
    }

    public Geometry getGeometry() {
        return feature.geometry();
    }

    public Object getProperty(String key) {
        return feature.getProperty(key);
    }

    /**
     * GeoJSON puts longitude first, so the LatLng parts are swapped into that order here.
     */
    static Point point(LatLng latLng) {
        return Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude());
    }

    static LineString line(List<LatLng> latLngs) {
        List<Point> points = new ArrayList<>();
        for (LatLng latLng : latLngs) {
            points.add(point(latLng));
        }
        return LineString.fromLngLats(points);
    }

    /**
     * One ring, closed by repeating the first point when the caller did not.
     */
    static Polygon polygon(List<LatLng> latLngs) {
        // The points are copied into a new list so that the closing point can be appended. For
        // example, A, B, C becomes A, B, C, A, while A, B, C, A stays as it is, since the
        // coordinates are compared exactly.
        List<Point> ring = new ArrayList<>(line(latLngs).coordinates());
        Point first = ring.get(0), last = ring.get(ring.size() - 1);
        if (first.longitude() != last.longitude() || first.latitude() != last.latitude()) {
            ring.add(first);
        }
        // Polygon here is the GeoJSON type from the single-type import, which shadows this
        // package's Polygon wrapper.
        return Polygon.fromLngLats(Collections.singletonList(ring));
    }
}
