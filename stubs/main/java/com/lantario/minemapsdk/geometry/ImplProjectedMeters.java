// Stand-in for the map renderer's spherical-mercator meters value.
package com.lantario.minemapsdk.geometry;

public class ImplProjectedMeters {
    public final double northing;
    public final double easting;

    public ImplProjectedMeters(double northing, double easting) {
        this.northing = northing;
        this.easting = easting;
    }
}
