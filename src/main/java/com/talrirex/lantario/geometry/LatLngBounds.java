/*
 * An immutable latitude and longitude rectangle that only the nested Builder can create. The
 * Builder widens its edges to take in each included point and refuses to build after fewer than
 * two include calls.
 */
package com.talrirex.lantario.geometry;

import com.lantario.minemapsdk.geometry.ImplLatLngBounds;

/**
 * 经纬度矩形范围
 */
public class LatLngBounds {
    private final double latNorth;
    private final double lonEast;
    private final double latSouth;
    private final double lonWest;

    private LatLngBounds(double latNorth, double lonEast, double latSouth, double lonWest) {
        this.latNorth = latNorth;
        this.lonEast = lonEast;
        this.latSouth = latSouth;
        this.lonWest = lonWest;
    }

    public double getLatNorth() {
        return latNorth;
    }

    public double getLonEast() {
        return lonEast;
    }

    public double getLatSouth() {
        return latSouth;
    }

    public double getLonWest() {
        return lonWest;
    }

    public LatLng getCenter() {
        // Averages opposite edges; for example north 40, south 30, east 120 and west 110 give a
        // center of (35, 115).
        return new LatLng((latNorth + latSouth) / 2, (lonEast + lonWest) / 2);
    }

    public ImplLatLngBounds getImpl() {
        return new ImplLatLngBounds(latNorth, lonEast, latSouth, lonWest);
    }

    /**
     * 包含所有点的最小范围；至少需要两个不同的点
     */
    public static class Builder {
        /**
         * The edges start inverted (north at the lowest latitude, west at the highest longitude),
         * so the first include sets all four edges to that point.
         */
        private double north = -90, east = -180, south = 90, west = 180;
        private int count;

        public Builder include(LatLng latLng) {
            north = Math.max(north, latLng.getLatitude());
            south = Math.min(south, latLng.getLatitude());
            east = Math.max(east, latLng.getLongitude());
            west = Math.min(west, latLng.getLongitude());
            // Counts calls, not distinct points: including the same point twice passes the check
            // in build and yields a box of zero size.
            count++;
            return this;
        }

        public LatLngBounds build() {
            if (count < 2) {
                throw new IllegalStateException("at least two points are needed");
            }
            return new LatLngBounds(north, east, south, west);
        }
    }
}
