/*
 * A mutable latitude, longitude and altitude point that converts to and from the engine's
 * ImplLatLng. Altitude stays 0 unless it is set or copied from an engine point.
 */
package com.talrirex.lantario.geometry;

import com.lantario.minemapsdk.geometry.ImplLatLng;

/**
 * 地理坐标点（纬度、经度、高度）
 */
public class LatLng {
    private double latitude;
    private double longitude;
    private double altitude;

    public LatLng() {
    }

    /**
     * Leaves altitude at its default of 0.
     */
    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public LatLng(ImplLatLng impl) {
        this(impl.getLatitude(), impl.getLongitude());
        // The delegated constructor sets only latitude and longitude, so altitude is copied
        // afterwards.
        this.altitude = impl.getAltitude();
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    /** 转为地图引擎的坐标 */
    public ImplLatLng getImpl() {
        // Passes all three values, altitude included, into a new engine point.
        return new ImplLatLng(latitude, longitude, altitude);
    }
}
