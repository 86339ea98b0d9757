// Stand-in for the map renderer's lat/lng value (the renderer itself is not rebuilt).
package com.lantario.minemapsdk.geometry;

public class ImplLatLng {
    private final double latitude;
    private final double longitude;
    private final double altitude;

    public ImplLatLng(double latitude, double longitude, double altitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }
}
