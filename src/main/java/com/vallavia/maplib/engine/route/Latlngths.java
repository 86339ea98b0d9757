/*
 * Immutable track point holding latitude, longitude and altitude as doubles. The constructor fixes
 * the values and there are no setters, unlike the text fields of a stored Points row.
 */
package com.vallavia.maplib.engine.route;

/**
 * 轨迹中的一个点
 */
public class Latlngths {

    private double latitude;
    private double longitude;
    private double altitude;

    public Latlngths(double latitude, double longitude, double altitude) {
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
