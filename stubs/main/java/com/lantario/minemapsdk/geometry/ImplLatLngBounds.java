// Stand-in for the map renderer's lat/lng bounds value.
package com.lantario.minemapsdk.geometry;

public class ImplLatLngBounds {
    public final double latNorth;
    public final double lonEast;
    public final double latSouth;
    public final double lonWest;

    public ImplLatLngBounds(double latNorth, double lonEast, double latSouth, double lonWest) {
        this.latNorth = latNorth;
        this.lonEast = lonEast;
        this.latSouth = latSouth;
        this.lonWest = lonWest;
    }
}
