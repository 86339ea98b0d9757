/*
 * Approximates a circle as a GeoJSON polygon by placing points at equal bearings around a center
 * and closing the ring.
 */
package com.lantario.turf;

import com.lantario.geojson.Point;
import com.lantario.geojson.Polygon;

import java.util.ArrayList;
import java.util.List;

public final class TurfTransformation {
    private static final int DEFAULT_STEPS = 64;

    private TurfTransformation() {
    }

    /**
     * Uses 64 steps and kilometers; the other overload keeps 64 steps but takes the units.
     */
    public static Polygon circle(Point center, double radius) {
        return circle(center, radius, 64, "kilometers");
    }

    public static Polygon circle(Point center, double radius, String units) {
        return circle(center, radius, 64, units);
    }

    public static Polygon circle(Point center, double radius, int steps, String units) {
        List<Point> coordinates = new ArrayList<>();

        // With steps of 0 the list stays empty and the get(0) below throws
        // IndexOutOfBoundsException.
        for(int i = 0; i < steps; ++i) {
            // The bearing for point i is i*360/steps, so 64 steps space the points 5.625 degrees
            // apart.
            coordinates.add(TurfMeasurement.destination(center, radius, (double)i * 360.0 / (double)steps, units));
        }

        // close the ring by repeating the first point
        coordinates.add(coordinates.get(0));
        // The single ring becomes the polygon's outer boundary.
        List<List<Point>> rings = new ArrayList<>();
        rings.add(coordinates);
        return Polygon.fromLngLats(rings);
    }
}
