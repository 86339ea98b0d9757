/*
 * Immutable GPS fix for navigation. The constructor takes all six values, and the getters only
 * read them back, so a fix never changes once it is built.
 */
package com.talrirex.minenavi.navi;

/**
 * 导航用GPS定位点
 */
public class GidLocation {
    private double latitude;
    private double longitude;
    /** 速度（米/秒） */
    private float speed;
    /** 定位时间（毫秒） */
    private long time;
    /**
     * Bearing and altitude are whole numbers, so callers must convert any fractional source value
     * before calling the constructor.
     */
    private int bearing;
    private int altitude;

    public GidLocation(double latitude, double longitude, float speed, long time, int bearing, int altitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.speed = speed;
        this.time = time;
        this.bearing = bearing;
        this.altitude = altitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getSpeed() {
        return speed;
    }

    public long getTime() {
        return time;
    }

    public int getBearing() {
        return bearing;
    }

    public int getAltitude() {
        return altitude;
    }
}
