/*
 * Plain coordinate pair, latitude then longitude. The no-argument constructor leaves both at 0.0,
 * and there are no setters.
 */
package com.talrirex.minenavi.common;

/**
 * 地理坐标点（纬度在前）
 */
public class GeoPoint {
    private double latitude;
    private double longitude;

    public GeoPoint() {
    }

    public GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
