/*
 * Holds one GPS fix for the engine: a date and time split into separate int fields, a position,
 * speed, angle, altitude and satellite count. Every field is public and is set either directly or
 * through the all-fields constructor.
 */
package com.selverix.domain;

// 送入引擎的一个GPS点
public class NitSigGPSData {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public GeoLocation pos = new GeoLocation();
    public int speed;
    public int angle;
    public int altitude;
    public int satNum;

    public NitSigGPSData() {
    }

    public NitSigGPSData(int year, int month, int day, int hour, int minute, int second,
            GeoLocation pos, int speed, int angle, int altitude, int satNum) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        // The value passes through set on the GeoLocation this object already owns, so the field
        // never holds the caller's object.
        this.pos.set(pos);
        this.speed = speed;
        this.angle = angle;
        this.altitude = altitude;
        this.satNum = satNum;
    }
}
